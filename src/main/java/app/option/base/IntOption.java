/*
 * Option type whose constructor takes an int flag but stores nothing.
 */
package app.option.base;

public class IntOption implements Option {

  public IntOption(int flag) {
  }
}
