/*
 * Shows the files in the saved-status folder as a grid. The folder path is external storage plus a
 * string resource and a fixed subfolder; its direct entries are gathered into the static
 * savedPaths list, and a new StatusImageAdapter is placed on the grid. The scan runs in
 * onCreateView and again whenever the fragment becomes visible with a view in place. The grid,
 * adapter and path list are static, so every instance shares them.
 */
package app.status.gallery;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.drarenor.statusdownloader.R;

import java.util.ArrayList;

public class SavedStatusFragment extends Fragment {
    public static GridView gridView = null;
    public static StatusImageAdapter adapter = null;
    public static ArrayList<String> savedPaths = new ArrayList<>();

    /**
     * Appends every direct child, files and subfolders alike, without filtering or recursing.
     * listFiles returns null for a missing or unreadable folder, in which case the list is left
     * unchanged.
     */
    public static void collectFiles(java.io.File file) {
        java.io.File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                java.io.File child = listFiles[i];
                String path = child.toString();
                savedPaths.add(path);
                i++;
            }
        }
    }

    public static SavedStatusFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("status_a", i);
        SavedStatusFragment fragment = new SavedStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Rescans on becoming visible, so files saved in other tabs show up; before its view exists,
     * onCreateView does the scan.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            String storage = String.valueOf(Environment.getExternalStorageDirectory());
            String folder = getContext().getResources().getString(R.string.save_foldername_with) + "/WhatsApp Statuses";
            // Cleared first because collectFiles only appends; without this, each visit would list
            // every file again.
            savedPaths.clear();
            collectFiles(new java.io.File(storage + folder));
            // StatusImageAdapter stores this same list object in its static statusPaths, so a
            // later clear of savedPaths also empties what that adapter reports.
            adapter = new StatusImageAdapter(getActivity(), savedPaths);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_saved, viewGroup, false);
        gridView = (GridView) inflate.findViewById(R.id.gridView1);
        String storage = String.valueOf(Environment.getExternalStorageDirectory());
        String folder = getContext().getResources().getString(R.string.save_foldername_with) + "/WhatsApp Statuses";
        savedPaths.clear();
        collectFiles(new java.io.File(storage + folder));
        adapter = new StatusImageAdapter(getActivity(), savedPaths);
        gridView.setAdapter(adapter);
        return inflate;
    }
}
