/*
 * Keeps two static path lists, created empty when the class loads and shared by every reader and
 * writer in the process.
 */
package app.status.gallery;

import java.util.ArrayList;

public class MediaLists {
    // every status path
    public static ArrayList<String> allPaths;

    // images for all
    public static ArrayList<String> imagePaths;

    static {
        allPaths = new ArrayList<String>();
        imagePaths = new ArrayList<String>();
    }
}
