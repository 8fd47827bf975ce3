/*
 * Copies a status file byte for byte into a saved-status folder on external storage, asks the
 * media scanner to index the copy, then shows a short toast. An IOException while opening, reading
 * or writing prints its stack trace and ends the call before the scan and the toast.
 */
package app.status.gallery;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import com.drarenor.statusdownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Save control of the status viewers: copies a status into the saved folder that
 * SavedStatusFragment lists, then has the media scanner index the copy.
 */
public class StatusSaver {

    public static void save(Context context, String path) {
        // The folder path joins the external storage root, a string resource and "/WhatsApp
        // Statuses"; the result of mkdirs is not checked, and it is false when the folder already
        // exists.
        File folder = new File(Environment.getExternalStorageDirectory() + context.getResources().getString(R.string.save_foldername_with) + "/WhatsApp Statuses");
        folder.mkdirs();
        // The copy keeps the source file name, so saving the same status twice overwrites the
        // earlier copy.
        File copy = new File(folder, new File(path).getName());
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            // The loop ends when read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[] {copy.getAbsolutePath()}, null, new MediaScanListener());
        Toast.makeText(context, "Status saved", Toast.LENGTH_SHORT).show();
    }
}
