package app.option.context;

import app.option.base.Option;

/**
 * Marker type for options built from a context; it declares no members.
 */
public interface ContextProvider extends Option {
}
