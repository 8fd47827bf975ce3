// A small replacement for the networking library the app calls under these shrunk names.
package c.b.f;

import org.json.JSONObject;

/**
 * Answer of a request, called on the main thread: b with the parsed JSON object, a with the error.
 */
public interface f_2 {
    void b(JSONObject response);

    void a(c.b.d.a error);
}
