/*
 * Lists the files of the status folder in a grid with multi-select deletion. onCreateView inflates
 * the views and starts a background task that makes the saved-status folder. Every onResume starts
 * LoadStatusesTask, which shows a blocking dialog and scans the folder off the UI thread. Back on
 * the UI thread it installs a new StatusAdapter, the selection mode, the empty-state views and
 * ItemClickHandler. The scan also refills the shared MediaLists.allPaths with every path and
 * MediaLists.imagePaths with the image ones.
 */
package app.status.gallery;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarenor.statusdownloader.R;

import java.io.File;
import java.util.ArrayList;

public class StatusTabFragment extends Fragment {
   public ImageView whatsAppButton;
   /**
    * Raw listFiles result of the last scan that found the folder.
    */
   public java.io.File[] statusFiles;
   public StatusAdapter rowAdapter;
   public GridView gridView;
   public ArrayList<StatusFile> statuses = new ArrayList<>();
   public TextView noFoundText,descriptionText;
   
   public static StatusTabFragment newInstance(int position) {
      Bundle args = new Bundle();
      args.putInt("status_a", position);
      StatusTabFragment fragment = new StatusTabFragment();
      fragment.setArguments(args);
      return fragment;
   } 
   
   
   public void onResume() {
      super.onResume();
      // Rescans on each onResume() call, so the list is rebuilt on every pass.
      new LoadStatusesTask().execute();
   }
   
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View v=inflater.inflate(R.layout.fragment_status1,container,false);
      // Touches only the file system, so it does not depend on the view lookups that follow.
      new FolderCreateTask().execute();
      gridView=v.findViewById(R.id.grid);
      descriptionText=v.findViewById(R.id.description);
      noFoundText=v.findViewById(R.id.nofound);
      whatsAppButton =v.findViewById(R.id.image11);
      whatsAppButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            Context context = StatusTabFragment.this.getActivity();
            try {
               // getLaunchIntentForPackage returns null when the package is absent or has no
               // launcher entry; any exception from the launch is only printed and the screen
               // stays as it was.
               context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });

      return v;
   }

   /**
    * A new instance is built for each scan, because an AsyncTask can execute only once.
    */
   public class LoadStatusesTask extends AsyncTask<String,Void,String> {
      public StatusTabFragment tab = StatusTabFragment.this;
      public ProgressDialog progressDialog;


      protected void onPreExecute() {
         this.progressDialog = new ProgressDialog(getActivity());
         // Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
         this.progressDialog.setMessage("Please Wait...");
         this.progressDialog.setCancelable(false);
         this.progressDialog.show();
      }
      
      protected java.lang.String doInBackground(java.lang.String... strings) {
         try {
            java.io.File statusDir = new java.io.File(Environment.getExternalStorageDirectory() + getActivity().getResources().getString(R.string.whatsapp_folsername), ".Statuses");
            // Fresh lists are filled here, so the grid's adapter keeps the previous scan's list
            // until onPostExecute; the shared static lists are replaced with it to stay in step.
            StatusTabFragment.this.statuses = new ArrayList<>();
            MediaLists.allPaths = new ArrayList<>();
            MediaLists.imagePaths = new ArrayList<>();
            // When the path is not a directory, the lists stay empty and onPostExecute shows the
            // empty-state views.
            if (statusDir.isDirectory()) {
               StatusTabFragment.this.statusFiles = statusDir.listFiles();
               for (int i = 0; i < StatusTabFragment.this.statusFiles.length; i++) {
                  StatusFile statusFile = new StatusFile(StatusTabFragment.this.statusFiles[i].getAbsolutePath());
                  MediaLists.allPaths.add(statusFile.path);
                  StatusTabFragment.this.statuses.add(statusFile);
                  String absolutePath = StatusTabFragment.this.statusFiles[i].getAbsolutePath();
                  // The extension is everything after the last dot, with a dot prepended:
                  // /x/IMG_1.jpg gives .jpg. A name with no dot gives a dot followed by the whole
                  // path, which matches no listed extension.
                  String ext=("").concat("."+absolutePath.substring(absolutePath.lastIndexOf(".") + 1));
                  // Matching is exact per listed spelling, so .jpg and .JPG match but .Jpg does
                  // not; .mp4 files reach allPaths only.
                  if (ext.equals(".png")  || ext.equals(".PNG") || ext.equals(".jpg") ||  ext.equals(".JPG") || ext.equals(".jpeg")  || ext.equals(".JPEG") || ext.equals(".gif") || ext.equals(".GIF") ||  ext.equals(".bmp")  || ext.equals( ".BMP")  || ext.equals( ".webp")  || ext.equals( ".WEBP") || ext.equals(".jfif") ||
                          ext.equals(".JFIF") || ext.equals(".Exif") || ext.equals(".TIFF") ||  ext.equals(".tiff") || ext.equals(".PPM") || ext.equals( ".ppm")  || ext.equals(".pgm") || ext.equals(".PGM") || ext.equals( ".PBM") || ext.equals( ".pbm") ||
                          ext.equals(".pnm") || ext.equals(".PNM") || ext.equals(".WebP") || ext.equals(".HEIF") || ext.equals( ".heif")  || ext.equals( ".BAT") ||  ext.equals(".bat") || ext.equals(".BPG")  || ext.equals(".bpg")    ) {
                     MediaLists.imagePaths.add(absolutePath);
                  }
               }
            }
         } catch (Exception e) {
         }
         return null;
      }

      @SuppressLint("WrongConstant")
      protected void onPostExecute(java.lang.String str) {
         super.onPostExecute(str);
         progressDialog.dismiss();

         // Built after the scan, so the grid always reflects the freshly filled list.
         rowAdapter = new StatusAdapter(getActivity(), R.layout.rowforstatusfragment, statuses);
         gridView.setAdapter(StatusTabFragment.this.rowAdapter);
         gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
         // A long press starts the selection; Delete removes the checked statuses and rescans.
         gridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
               menu.add(0, R.id.delete, 0, "Delete").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
               return true;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
               // The array can hold false entries for positions that were unchecked, hence the
               // valueAt test; for example, {2:true, 5:false} selects only statuses[2].
               SparseBooleanArray checked = gridView.getCheckedItemPositions();
               ArrayList<StatusFile> chosen = new ArrayList<>();
               for (int i = 0; i < checked.size(); i++) {
                  if (checked.valueAt(i)) chosen.add(statuses.get(checked.keyAt(i)));
               }
               // Removal happens only after all choices are collected, so it cannot shift
               // positions that are still being read.
               for (StatusFile status : chosen) rowAdapter.remove(status);
               mode.finish();
               new LoadStatusesTask().execute();
               return true;
            }

            // Returning false tells the framework the menu needs no update.
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) { }
            public void onDestroyActionMode(ActionMode mode) { }
         });
         // Shows the help only when the folder holds no statuses; view changes stay on the UI thread.
         if (StatusTabFragment.this.statuses.size()==0){
            descriptionText.setVisibility(View.VISIBLE);
            noFoundText.setVisibility(View.VISIBLE);
            whatsAppButton.setVisibility(View.VISIBLE);
         }else {
            descriptionText.setVisibility(View.GONE);
            noFoundText.setVisibility(View.GONE);
            whatsAppButton.setVisibility(View.GONE);
         }
         // Re-attached after every scan, each time built from the task that has just finished.
         StatusTabFragment.this.gridView.setOnItemClickListener(new ItemClickHandler(this));

      }
   }

   public class FolderCreateTask extends AsyncTask<Void,Void,Void>{

       @Override
       protected Void doInBackground(Void... voids) {
          String storage = String.valueOf(Environment.getExternalStorageDirectory());
          String folder = StatusTabFragment.this.getContext().getResources().getString(R.string.save_foldername_with) + "/WhatsApp Statuses";
          // This is the same path SavedStatusFragment scans; mkdirs also creates missing parents,
          // and nothing is done if the folder already exists.
          File file = new File(storage + folder);
          if (!file.exists()) {
             file.mkdirs();
          }
          return null;
       }
   }
}
