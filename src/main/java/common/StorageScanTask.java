/*
 * Runs under a progress dialog. The walk happens off the main thread; then the result replaces the
 * application's imageFolders, and either FirstActivity opens or a toast says nothing was found.
 * Roots are walked in the given order, each one fully and depth first.
 */
package common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mivatec.recoverphotos.recoverimages.FirstActivity;
import com.mivatec.recoverphotos.recoverimages.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

// Finds the image files under the storage roots, one list a folder, and opens FirstActivity on them.
public class StorageScanTask extends AsyncTask<Void, Void, ArrayList<ArrayList<File>>> {
    private final ArrayList<String> roots;
    private final SplashActivity activity;
    private final Context context;
    private ProgressDialog dialog;

    public StorageScanTask(ArrayList<String> roots, SplashActivity activity, Context context) {
        this.roots = roots;
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.activity, null, "Scanning for photos...", true);
    }

    @Override
    protected ArrayList<ArrayList<File>> doInBackground(Void... params) {
        ArrayList<ArrayList<File>> folders = new ArrayList<>();
        // A root given twice, or one lying inside another, is walked again, and its folders are
        // listed twice.
        for (String root : this.roots) {
            scan(new File(root), folders);
        }
        return folders;
    }

    // Hidden folders are walked too: copies and thumbnails of deleted photos stay there. A folder
    // that can't be listed is passed over; one with images comes before those under it.
    private static void scan(File folder, ArrayList<ArrayList<File>> folders) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Taking the index before recursing puts this folder ahead of its subfolders. For DCIM
        // holding Sub, Sub is inserted at 0 first, then DCIM is inserted at 0, giving DCIM, Sub.
        int index = folders.size();
        ArrayList<File> images = new ArrayList<>();
        for (File file : files) {
            // Lower-casing with the root locale makes b.JPEG match whatever the device language;
            // only these three endings count.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                scan(file, folders);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file);
            }
        }
        if (!images.isEmpty()) {
            folders.add(index, images);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<File>> folders) {
        this.dialog.dismiss();
        // Stored even when empty, so the previous scan is dropped. It is set before FirstActivity
        // starts because that screen's adapter reads the list when it is built.
        SplashActivity.getApp(this.activity).imageFolders = folders;
        if (folders.isEmpty()) {
            Toast.makeText(this.context, "No photos found", Toast.LENGTH_LONG).show();
        } else {
            this.activity.startActivity(new Intent(this.activity, FirstActivity.class));
        }
    }
}
