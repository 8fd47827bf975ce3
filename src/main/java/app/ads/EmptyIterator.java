package app.ads;

import java.util.Iterator;

/**
 * Iterator that never yields: hasNext is always false and next returns null instead of throwing.
 */
public class EmptyIterator implements Iterator {

  @Override
  public boolean hasNext() {
    return false;
  }

  @Override
  public Object next() {
    return null;
  }

  /**
   * These fields are not used by the iteration methods.
   */
  public String language,name,views;
  public int id;

  /**
   * Reads the category without storing it; no field changes.
   */
  public String getLabel(String category) {
    return views;
  }

}
