package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StorageUtils {

    // The primary storage's root as the device names it, or null.
    public static String getPrimaryStoragePath(Context context) {
        return System.getenv("EXTERNAL_STORAGE");
    }

    // The further storage roots that the device names, or null.
    public static ArrayList<String> getStoragePaths() {
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (TextUtils.isEmpty(secondary)) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(secondary.split(File.pathSeparator)));
    }

    // Asks whether to leave. With "Don't show again" ticked, later back presses leave at once.
    public static void showExitDialog(final Activity activity, String title) {
        final CheckBox doNotShow = new CheckBox(activity);
        doNotShow.setText("Don't show again");
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(doNotShow)
                .setPositiveButton("Exit", (dialog, which) -> {
                    if (doNotShow.isChecked()) {
                        activity.getSharedPreferences("PHOTO_RECOVER", Context.MODE_PRIVATE).edit().putBoolean("donotshow", true).apply();
                    }
                    activity.finish();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
