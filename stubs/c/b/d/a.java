// A small replacement for the networking library the app calls under these shrunk names.
package c.b.d;

/**
 * A failed request: an I/O error, an HTTP error status or a body that is no JSON object.
 */
public class a extends Exception {
    public a(String message, Throwable cause) {
        super(message, cause);
    }
}
