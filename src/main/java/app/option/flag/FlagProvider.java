package app.option.flag;

import app.option.base.Option;

/**
 * Marker type for options built from a flag; it declares no members.
 */
public interface FlagProvider extends Option {
}
