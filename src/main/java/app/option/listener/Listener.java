/*
 * Empty marker interface that declares no methods.
 */
package app.option.listener;

public interface Listener {
}
