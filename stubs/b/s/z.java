// A small replacement for the networking library the app calls under these shrunk names.
package b.s;

import android.content.Context;

/**
 * Start-up of the networking library: keeps the application context and the parser setting.
 */
public class z {
    public static Context context;
    public static c.f.a f_3;

    public static void B(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
