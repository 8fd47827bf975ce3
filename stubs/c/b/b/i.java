// A small replacement for the networking library the app calls under these shrunk names.
package c.b.b;

/**
 * Request priority. The replacement runs every request at once, so the priority is only kept.
 */
public enum i {
    MEDIUM
}
