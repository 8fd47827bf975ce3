/*
 * Static path fragments for server URLs; getResourceDir prefixes thumbnail paths in VideoAdapter.
 */
package app.ads;

public class ResourcePaths {
    public static String scriptPath = "app/VideoStatus/script/V1";

    public static String getResourceDir() {
        return "app/VideoStatus/res/";
    }
}
