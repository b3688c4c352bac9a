/*
 * Opens the images screen in its restore-folder mode by sending no position at all.
 */
package common;

import android.content.Intent;
import android.view.View;

import com.mivatec.recoverphotos.recoverimages.ImagesActivity;
import com.mivatec.recoverphotos.recoverimages.SplashActivity;

// Shows the restored photos: ImagesActivity without extras.
public class RestoreClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public RestoreClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The splash test checks that this intent has no extras and that the screen it opens
        // counts the restore folder's files.
        this.activity.startActivity(new Intent(this.activity, ImagesActivity.class));
    }
}
