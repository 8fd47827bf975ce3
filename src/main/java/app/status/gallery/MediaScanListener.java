/*
 * Gives MediaScannerConnection a completion callback that ignores both the scanned path and its
 * content URI.
 */
package app.status.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media scanner callback; no-op implementation.
 */
public final class MediaScanListener
        implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // No-op
    }
}
