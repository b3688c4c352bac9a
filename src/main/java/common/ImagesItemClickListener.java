/*
 * Keeps two shared lists in step on each click: grid positions in ImagesActivity.selectedImages
 * and File objects in SelectedImages.items. RestoreTask clears both after a restore.
 */
package common;

import android.view.View;
import android.widget.AdapterView;

import com.mivatec.recoverphotos.recoverimages.ImagesActivity;
import com.mivatec.recoverphotos.recoverimages.R;

import java.io.File;

// A click picks the image, a second click un-picks it.
public class ImagesItemClickListener implements AdapterView.OnItemClickListener {
    private final ImagesActivity activity;

    public ImagesItemClickListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File image = (File) parent.getItemAtPosition(position);
        boolean picked = !ImagesActivity.selectedImages.contains(position);
        if (picked) {
            ImagesActivity.selectedImages.add(position);
            SelectedImages.items.add(image);
        } else {
            // Boxing the position makes remove drop that value; remove with a bare int would drop
            // the element at that index instead.
            ImagesActivity.selectedImages.remove(Integer.valueOf(position));
            SelectedImages.items.remove(image);
        }
        // Only this cell's mark changes; the adapter is not told to redraw.
        view.findViewById(R.id.check).setVisibility(picked ? View.VISIBLE : View.GONE);
    }
}
