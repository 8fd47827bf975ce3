/*
 * Final implementation of Option with no state or behavior.
 */
package app.option.base;

public final class DefaultOption implements Option {
}
