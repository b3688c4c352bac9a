/*
 * Grid data comes straight from the application's imageFolders list, which the storage scan sets
 * before this screen opens. A position in that list is what the click listener passes on as the
 * folder to show.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.recoverphotos.recoverimages.FirstActivity;
import com.mivatec.recoverphotos.recoverimages.R;
import com.mivatec.recoverphotos.recoverimages.SquareImageView;
import com.mivatec.recoverphotos.recoverimages.helper.MyApp;

import java.io.File;
import java.util.ArrayList;

// One cell a scanned folder: its first image, its name and how many images it holds.
public class FirstGridAdapter extends BaseAdapter {
    private final FirstActivity activity;
    private final ArrayList<ArrayList<File>> folders;

    public FirstGridAdapter(FirstActivity activity) {
        this.activity = activity;
        // Holds the list itself, not a copy, so a later scan that replaces imageFolders is not
        // seen here until a new adapter is built.
        this.folders = ((MyApp) activity.getApplication()).imageFolders;
    }

    @Override
    public int getCount() {
        return this.folders.size();
    }

    @Override
    public Object getItem(int position) {
        return this.folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : LayoutInflater.from(this.activity).inflate(R.layout.first_grid_item, parent, false);
        // The scan stores only folders with at least one image, so get(0) finds a file. The
        // thumbnail is decoded again on every call, halved while its smaller side stays at least
        // SquareImageView.size.
        ArrayList<File> images = this.folders.get(position);
        ((ImageView) cell.findViewById(R.id.image)).setImageBitmap(DrawableLoader.decodeThumbnail(images.get(0), SquareImageView.size));
        ((TextView) cell.findViewById(R.id.name)).setText(images.get(0).getParentFile().getName() + " (" + images.size() + ")");
        return cell;
    }
}
