/*
 * Passes the clicked grid position to ImagesActivity as the position extra, an index into
 * imageFolders.
 */
package common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivatec.recoverphotos.recoverimages.FirstActivity;
import com.mivatec.recoverphotos.recoverimages.ImagesActivity;

// Opens the folder's images.
public class FirstItemClickListener implements AdapterView.OnItemClickListener {
    private final FirstActivity activity;

    public FirstItemClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions start at 0, so this cannot send -1, the value the images grid keeps for
        // the restore folder.
        this.activity.startActivity(new Intent(this.activity, ImagesActivity.class).putExtra("position", position));
    }
}
