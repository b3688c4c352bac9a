/*
 * Builds the image grid for ImagesActivity from either one scanned folder's list in imageFolders
 * or the restore folder's files. Picks are tracked by grid position in
 * ImagesActivity.selectedImages, which decides each cell's check mark and which RestoreTask maps
 * back to files through getItem.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivatec.recoverphotos.recoverimages.ImagesActivity;
import com.mivatec.recoverphotos.recoverimages.ImagesHeightAdjuster;
import com.mivatec.recoverphotos.recoverimages.R;
import com.mivatec.recoverphotos.recoverimages.helper.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

// One cell an image of a scanned folder, or of the restore folder for position -1.
public class ImagesGridAdapter extends BaseAdapter {
    private final ImagesActivity activity;
    private final ArrayList<File> images;

    public ImagesGridAdapter(ImagesActivity activity, int position) {
        this.activity = activity;
        // For a scanned folder the list is shared with imageFolders, not copied.
        if (position != -1) {
            ArrayList<ArrayList<File>> folders = ((MyApp) activity.getApplication()).imageFolders;
            // A recreated process has no scan yet, and then the grid is empty.
            this.images = position < folders.size() ? folders.get(position) : new ArrayList<>();
        } else {
            // listFiles gives null when the folder is missing or can't be read, which becomes an
            // empty grid; the platform does not fix the order of the files it returns.
            File[] restored = RestoreTask.getRestoreFolder().listFiles();
            this.images = restored == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(restored));
        }
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : LayoutInflater.from(this.activity).inflate(R.layout.images_grid_item, parent, false);
        ((ImageView) cell.findViewById(R.id.image)).setImageBitmap(DrawableLoader.decodeThumbnail(this.images.get(position), ImagesHeightAdjuster.thumbnailSize));
        // The mark follows the position, so a recycled cell gets its check hidden again when its
        // new position is not picked.
        cell.findViewById(R.id.check).setVisibility(ImagesActivity.selectedImages.contains(position) ? View.VISIBLE : View.GONE);
        return cell;
    }
}
