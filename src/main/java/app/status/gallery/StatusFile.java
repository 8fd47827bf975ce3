/*
 * Holds the absolute path of one file found by the status-folder scan.
 */
package app.status.gallery;

public class StatusFile {
    public String path;

    public StatusFile(String str) {
        this.path = str;
    }
}
