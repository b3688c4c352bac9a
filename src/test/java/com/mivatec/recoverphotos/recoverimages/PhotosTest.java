/*
 * End-to-end tests of scanning, the folder grid, picking and restoring on Robolectric's external
 * storage. Background tasks run inline, and each step that ends a task idles the main looper so
 * its result callback runs before the checks. The helpers write square PNG images, click btnLoad
 * to scan, and click grid cells as a user would.
 */
package com.mivatec.recoverphotos.recoverimages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.recoverphotos.recoverimages.helper.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * Every test image is written under this directory, and RestoredPhotos beneath it is the
     * folder RestoreTask.getRestoreFolder names.
     */
    private final File storage = Environment.getExternalStorageDirectory();
    private final File restored = new File(this.storage, "RestoredPhotos");

    @Before
    public void runTasksAtOnce() {
        // With the executor replaced by a direct call, doInBackground runs as soon as a task is
        // executed; only onPostExecute is left waiting on the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private File image(String path, int size) throws Exception {
        File file = new File(this.storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A square bitmap stored as lossless PNG, so decoding reports exactly the given side
            // for the thumbnail checks.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // Clicks btnLoad on the splash and gives the activity that the scan started, if any.
    private Intent scan(SplashActivity splash) {
        splash.findViewById(R.id.btnLoad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started, which is how the empty scan is detected.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static View click(GridView grid, int position) {
        // A null convertView forces a fresh cell. The same view goes to performItemClick, so the
        // listener toggles the check mark that is returned.
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
        return cell.findViewById(R.id.check);
    }

    private static GridView grid(ActivityController<ImagesActivity> controller) {
        return controller.get().findViewById(R.id.gridView1);
    }

    @Test
    public void scanListsTheFoldersWithImages() throws Exception {
        image("DCIM/a.jpg", 400);
        image("DCIM/b.JPEG", 400);
        image("DCIM/Sub/c.png", 400);
        image(".thumbnails/d.jpg", 400);
        // Four images in three folders, one folder hidden and one file with an upper-case ending,
        // plus a text file that must not count.
        Files.write(new File(this.storage, "DCIM/notes.txt").toPath(), new byte[]{1});
        Intent next = scan(SplashActivityTest.start());
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        GridView grid = first.findViewById(R.id.gridView1);
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) cell.findViewById(R.id.name)).getText().toString());
            Bitmap thumbnail = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.image)).getDrawable()).getBitmap();
            // Halving a 400-pixel image once must still leave it at least SquareImageView.size
            // wide, so this check holds only while that size is at most 200.
            assertTrue(thumbnail.getWidth() < 400 && thumbnail.getWidth() >= SquareImageView.size);
            // Measuring with no limit in either direction still yields a square cell of
            // SquareImageView.size.
            cell.measure(0, 0);
            assertEquals(SquareImageView.size, cell.getMeasuredWidth());
            assertEquals(SquareImageView.size, cell.getMeasuredHeight());
        }
        // Compared as a set because folder order depends on the order listFiles returns.
        assertEquals(new HashSet<>(Arrays.asList("DCIM (2)", "Sub (1)", ".thumbnails (1)")), names);

        // No view is needed, since the listener uses only the position.
        grid.performItemClick(null, 2, 2);
        Intent open = shadowOf(first).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("position", -1));
    }

    @Test
    public void scanWithoutImagesSaysSo() {
        assertNull(scan(SplashActivityTest.start()));
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedImagesAreRestored() throws Exception {
        // Sides of 40, 50 and 60 make the three files differ, so the byte comparison below would
        // catch a mix-up.
        File[] images = {image("DCIM/1.png", 40), image("DCIM/2.png", 50), image("DCIM/3.png", 60)};
        scan(SplashActivityTest.start());
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class, new Intent().putExtra("position", 0)).setup();
        GridView grid = grid(controller);
        for (int i : new int[]{0, 1, 2}) {
            assertEquals(View.VISIBLE, click(grid, i).getVisibility());
        }
        // A second click on position 2 un-picks it, leaving 0 and 1 in the order they were picked.
        assertEquals(View.GONE, click(grid, 2).getVisibility());
        assertEquals(Arrays.asList(0, 1), ImagesActivity.selectedImages);

        shadowOf(controller.get()).clickMenuItem(R.id.action_backup);
        // The menu click starts RestoreTask; idling runs its onPostExecute, which shows the toast
        // and clears the picks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, this.restored.list().length);
        for (int i : new int[]{0, 1}) {
            File image = (File) grid.getAdapter().getItem(i);
            assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(this.restored, image.getName()).toPath()));
        }
        assertEquals("2 photos restored to " + this.restored.getPath(), ShadowToast.getTextOfLatestToast());
        assertTrue(ImagesActivity.selectedImages.isEmpty());
    }

    @Test
    public void restoreWithNothingPickedCopiesNothing() throws Exception {
        image("DCIM/1.png", 40);
        scan(SplashActivityTest.start());
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class, new Intent().putExtra("position", 0)).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_backup);
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal comes from the images screen itself, and the missing folder shows that no
        // restore task created it.
        assertEquals("Please select images to restore !", ShadowToast.getTextOfLatestToast());
        assertFalse(this.restored.exists());
    }

    @Test
    public void btnRestoreShowsTheRestoredPhotos() throws Exception {
        image("RestoredPhotos/1.png", 40);
        image("RestoredPhotos/2.png", 40);
        SplashActivity splash = SplashActivityTest.start();
        splash.findViewById(R.id.btnRestore).performClick();
        Intent open = shadowOf(splash).getNextStartedActivity();
        // Having no extras at all puts the images screen in restore-folder mode, where it lists
        // the two files made above.
        assertNull(open.getExtras());
        assertEquals(2, grid(Robolectric.buildActivity(ImagesActivity.class, open).setup()).getAdapter().getCount());
    }

    @Test
    public void recreatedImagesActivityKeepsItsFolder() throws Exception {
        image("DCIM/1.png", 40);
        image("DCIM/2.png", 40);
        scan(SplashActivityTest.start());
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class, new Intent().putExtra("position", 0)).setup();
        // Recreation keeps the intent, so position 0 is read again.
        controller.recreate();
        assertEquals(2, grid(controller).getAdapter().getCount());
    }

    @Test
    public void screensRecreatedInANewProcessOpen() throws Exception {
        image("DCIM/1.png", 40);
        scan(SplashActivityTest.start());
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class, new Intent().putExtra("position", 0)).setup();
        // Online, but neither the splash, the scan nor the first screen has run in this process.
        MyApp app = (MyApp) controller.get().getApplication();
        // Resetting the static screen width, the scan's folders and the ad request mimics a fresh
        // process without restarting the test.
        FirstActivity.screenWidth = 0;
        app.imageFolders.clear();
        app.adRequest = null;
        controller.recreate();
        // With no stored width, the column width is worked out again from the display: half its
        // width minus 10.
        assertEquals(controller.get().getWindowManager().getDefaultDisplay().getWidth() / 2 - 10, grid(controller).getRequestedColumnWidth());
        // Position 0 is now past the end of the empty imageFolders, so ImagesGridAdapter falls
        // back to an empty list.
        assertEquals(0, grid(controller).getAdapter().getCount());

        // Cleared again before FirstActivity starts, so it too must open with no ad request and no
        // intent extras.
        app.adRequest = null;
        Robolectric.buildActivity(FirstActivity.class).setup();
    }
}
