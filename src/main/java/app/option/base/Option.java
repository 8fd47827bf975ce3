/*
 * Empty marker interface implemented by DefaultOption and IntOption.
 */
package app.option.base;

public interface Option {
}
