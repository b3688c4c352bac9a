package common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.mivatec.recoverphotos.recoverimages.ImagesActivity;
import com.mivatec.recoverphotos.recoverimages.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

// Copies the picked images of a folder into the restore folder, under their own names.
public class RestoreTask extends AsyncTask<Void, Void, Integer> {
    private final Context context;
    private final ArrayList<Integer> selected;
    private final ImagesActivity activity;
    private BaseAdapter images;
    private ProgressDialog dialog;

    public RestoreTask(Context context, int position, ArrayList<Integer> selected, ImagesActivity activity) {
        // The picks index the grid that shows the folder at position, so they are read from it.
        this.context = context;
        this.selected = selected;
        this.activity = activity;
    }

    public static File getRestoreFolder() {
        return new File(Environment.getExternalStorageDirectory(), "RestoredPhotos");
    }

    @Override
    protected void onPreExecute() {
        this.images = (BaseAdapter) ((GridView) this.activity.findViewById(R.id.gridView1)).getAdapter();
        this.dialog = ProgressDialog.show(this.activity, null, "Restoring photos...", true);
    }

    // A file that can't be copied is left out of the count; one already in the restore folder is
    // not copied onto itself.
    @Override
    protected Integer doInBackground(Void... params) {
        File folder = getRestoreFolder();
        folder.mkdirs();
        int restored = 0;
        for (int index : this.selected) {
            File image = (File) this.images.getItem(index);
            File copy = new File(folder, image.getName());
            try {
                if (!copy.equals(image)) {
                    copyFile(image, copy);
                }
                restored++;
            } catch (IOException e) {
                // Not restored.
            }
        }
        return restored;
    }

    private static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    protected void onPostExecute(Integer restored) {
        this.dialog.dismiss();
        Toast.makeText(this.context, restored + " photos restored to " + getRestoreFolder().getPath(), Toast.LENGTH_LONG).show();
        this.selected.clear();
        SelectedImages.items.clear();
        this.images.notifyDataSetChanged();
    }
}
