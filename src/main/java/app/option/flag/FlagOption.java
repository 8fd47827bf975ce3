/*
 * Implements FlagProvider; the boolean given to the constructor is not stored.
 */
package app.option.flag;

public class FlagOption implements FlagProvider {

  public FlagOption(boolean val) {
  }
}
