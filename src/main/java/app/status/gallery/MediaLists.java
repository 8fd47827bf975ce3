package app.status.gallery;

import java.util.ArrayList;

public class MediaLists {
    // every status path
    public static ArrayList<String> allPaths;

    // images for all
    public static ArrayList<String> imagePaths;

    static {
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        allPaths = new ArrayList<String>();
        new ArrayList<String>();
        imagePaths = new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
        new ArrayList<String>();
    }
}
