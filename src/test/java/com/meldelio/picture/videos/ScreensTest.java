/*
 * Drives the app's screens under Robolectric one at a time. Each test builds an activity directly,
 * presses its buttons and checks the intent it starts next, the preferences it writes and the
 * files it leaves on external storage. The tests seed the preferences tipo, media and ruta_selecc
 * directly, so each screen starts in a chosen state without passing through the earlier ones.
 * Background work is awaited with waitFor, and timed delays are run by advancing the clock with
 * idle.
 */
package com.meldelio.picture.videos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.VideoView;

import com.meldelio.picture.videos.utils.GridViewItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Joins the storage path and the resource string with no separator, so any separator must come
     * from the string. mkdirs changes nothing for a folder that already exists, which lets tests
     * call this repeatedly.
     */
    private File folder(int name) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + app.getString(name));
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the file's own name as its content, so every test file is non-empty and its bytes
     * identify it.
     */
    private static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    /**
     * commit writes synchronously, so an activity built right afterwards reads the new values;
     * putString with null removes ruta_selecc.
     */
    private void prefs(int tipo, int media, File selected) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("tipo", tipo).putInt("media", media)
                .putString("ruta_selecc", selected == null ? null : selected.getAbsolutePath()).commit();
    }

    /**
     * Advances the main looper's clock by the given time and runs the delayed posts that fall due,
     * whereas waitFor only runs tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchCreatesTheSavedFolderAndShowsTheConfiguredBanner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String saved = app.getString(R.string.carpeta_guardados);
        assertTrue(new File(Environment.getExternalStorageDirectory(), saved + ".nomedia").isFile());
        // The banner arrives asynchronously, so the slot is polled with waitFor rather than
        // checked right after setup.
        LinearLayout slot = main.findViewById(R.id.hueco_banner);
        // admob (order 1) loads first and facebook (order 2) replaces it; startapp has no identity.
        assertTrue(waitFor(5000, () -> slot.getChildAt(0) instanceof com.facebook.ads.AdView));
    }

    @Test
    public void startOpensTheRatingPromptOnceThenTheTutorial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_start).performClick();
        assertEquals(StarsDialogo.class.getName(), next(main));
        // The second press is on the same instance; next already consumed the first intent, so
        // this reads only the new one.
        main.findViewById(R.id.bt_start).performClick();
        assertEquals(InfoActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingPromptOpensTheStorePage() {
        StarsDialogo stars = Robolectric.buildActivity(StarsDialogo.class).setup().get();
        stars.findViewById(R.id.bt_stars_valorar).performClick();
        // The expected URI is built from the test application's package name, the same source
        // abre_tienda uses.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(stars).getNextStartedActivity().getData());
        assertTrue(stars.isFinishing());
    }

    @Test
    public void tutorialStepsReachTheMenu() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Advances the clock so any delayed posts from creation have run before the first press.
        idle(500);
        // Four presses reach the fifth step, whose text image iv_txt5 is then visible.
        for (int i = 0; i < 4; i++) info.findViewById(R.id.bt_next_ok).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_txt5).getVisibility());
        info.findViewById(R.id.bt_next_ok).performClick();
        // The fifth press starts no screen at once; the menu opens only after the clock moves on,
        // so that transition is posted with a delay of at most 500 ms.
        assertNull(next(info));
        idle(500);
        assertEquals(MenuActivity.class.getName(), next(info));
    }

    @Test
    public void menuChoiceOpensImagesAndVideosWithItsTitle() {
        // Each row pairs a menu button with the header mipmap that the image and video screen
        // should then show.
        int[][] choices = {
                {R.id.iv_bt_cur, R.mipmap.cabecera_estados_current},
                {R.id.iv_bt_dow, R.mipmap.cabecera_estados_downloaded}};
        for (int[] choice : choices) {
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
            menu.findViewById(choice[0]).performClick();
            assertEquals(ImageVideoActivity.class.getName(), next(menu));
            // A fresh ImageVideoActivity is built instead of being started from the menu's intent,
            // so the header choice must come from state that outlives the menu, not from intent
            // extras.
            ImageVideoActivity screen = Robolectric.buildActivity(ImageVideoActivity.class).setup().get();
            ImageView title = screen.findViewById(R.id.iv_titulo_ima_vid);
            assertEquals(choice[1], shadowOf(title.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void imagesOrVideosOpenTheGalleryOnlyWhenTheMessagingFolderExists() {
        ImageVideoActivity screen = Robolectric.buildActivity(ImageVideoActivity.class).setup().get();
        // The messaging folder does not exist yet, so the images button only shows the no_whaspp
        // toast and starts nothing.
        screen.findViewById(R.id.iv_bt_ima).performClick();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(app.getString(R.string.no_whaspp), toast.getText().toString());
        assertNull(next(screen));
        folder(R.string.carpeta_general);
        screen.findViewById(R.id.iv_bt_vid).performClick();
        assertEquals(GaleriaActivity.class.getName(), next(screen));
        // After the folder is created, the videos press opens the gallery and stores media 2, the
        // value later tests use for videos.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("media", 0));
    }

    /**
     * Collects tile names into a TreeSet, so the result is sorted whatever order the gallery uses;
     * folders get a trailing slash, and duplicate names collapse into one.
     */
    private static String tiles(GridView grid) {
        Set<String> names = new TreeSet<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            GridViewItem item = (GridViewItem) adapter.getItem(i);
            names.add(new File(item.getPath()).getName() + (item.isDirectory() ? "/" : ""));
        }
        return names.toString();
    }

    @Test
    public void galleryListsMatchingFilesAndFoldersAndOpensTheTappedFile() throws Exception {
        // A folder that is missing shows an empty grid and an error.
        prefs(1, 1, null);
        GridView empty = Robolectric.buildActivity(GaleriaActivity.class).setup().get().findViewById(R.id.gridView);
        // An adapter is set even when the folder is missing, so waiting for it finishes on that
        // path too; the grid then has zero tiles.
        assertTrue(waitFor(5000, () -> empty.getAdapter() != null));
        assertEquals(0, empty.getAdapter().getCount());
        assertEquals("internal error", ShadowToast.getTextOfLatestToast());

        File statuses = folder(R.string.carpeta_estados);
        File sub = new File(statuses, "sub");
        sub.mkdirs();
        File inner = file(sub, "d.mp4");
        for (String name : new String[]{"a.mp4", "b.gif", "c.jpg", "e.txt"}) file(statuses, name);
        // tipo 1 with media 2 lists the status folder's videos: a.mp4 and b.gif match, c.jpg and
        // e.txt do not, and sub appears as a folder tile without its contents.
        prefs(1, 2, null);
        GaleriaActivity gallery = Robolectric.buildActivity(GaleriaActivity.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridView);
        assertTrue(waitFor(5000, () -> grid.getAdapter() != null));
        assertEquals("[a.mp4, b.gif, sub/]", tiles(grid));

        ListAdapter top = grid.getAdapter();
        for (int i = 0; i < top.getCount(); i++) {
            // The folder tile is opened through the GridView's item click, passing a null view and
            // the tile's position as both position and id.
            if (((GridViewItem) top.getItem(i)).isDirectory()) grid.performItemClick(null, i, i);
        }
        // Opening a folder swaps in a new adapter, so a different adapter instance marks the
        // folder's listing as done.
        assertTrue(waitFor(5000, () -> grid.getAdapter() != top));
        assertEquals("[d.mp4]", tiles(grid));
        // A freshly built tile view carries the click listener that stores ruta_selecc and opens
        // SelectedItem.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(SelectedItem.class.getName(), next(gallery));
        assertEquals(inner.getAbsolutePath(),
                PreferenceManager.getDefaultSharedPreferences(app).getString("ruta_selecc", null));

        File saved = folder(R.string.carpeta_guardados);
        for (String name : new String[]{"x.png", "y.mp4"}) file(saved, name);
        // tipo 2 with media 1 lists the saved folder's images only: x.png shows and y.mp4 does
        // not.
        prefs(2, 1, null);
        GridView savedGrid = Robolectric.buildActivity(GaleriaActivity.class).setup().get().findViewById(R.id.gridView);
        assertTrue(waitFor(5000, () -> savedGrid.getAdapter() != null));
        assertEquals("[x.png]", tiles(savedGrid));
    }

    @Test
    public void itemSavesAStatusIntoTheSavedFolder() throws Exception {
        File status = file(folder(R.string.carpeta_estados), "a.jpg");
        prefs(1, 1, status);
        SelectedItem item = Robolectric.buildActivity(SelectedItem.class).setup().get();
        // For a status file the second button saves a copy into the saved folder.
        item.findViewById(R.id.iv_bt2_res).performClick();
        File saved = new File(folder(R.string.carpeta_guardados), "a.jpg");
        // Comparing lengths waits until the copy is complete; since file never writes empty files,
        // a saved file that exists but is still empty cannot pass early.
        assertTrue(waitFor(5000, () -> saved.length() == status.length()));
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        // Returning to the gallery is delayed, so the clock is advanced before reading the next
        // intent.
        idle(500);
        assertEquals(GaleriaActivity.class.getName(), next(item));
    }

    @Test
    public void itemDeletesASavedFileAfterConfirmation() throws Exception {
        File saved = file(folder(R.string.carpeta_guardados), "v.mp4");
        // tipo 2 with media 2 selects a saved video: the video frame is shown and plays the saved
        // path.
        prefs(2, 2, saved);
        SelectedItem item = Robolectric.buildActivity(SelectedItem.class).setup().get();
        assertEquals(View.VISIBLE, item.findViewById(R.id.fr_video).getVisibility());
        VideoView video = item.findViewById(R.id.iv_video_result);
        assertEquals(saved.getAbsolutePath(), shadowOf(video).getVideoPath());
        // For a saved file the same button deletes it, but only after the dialog's OK; the file
        // still exists right after the press.
        item.findViewById(R.id.iv_bt2_res).performClick();
        assertTrue(saved.exists());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion is awaited with waitFor rather than checked at once.
        assertTrue(waitFor(5000, () -> !saved.exists()));
    }

    @Test
    public void itemSharesTheFileThroughAChooserAndOpensTheMenu() throws Exception {
        File status = file(folder(R.string.carpeta_estados), "s.jpg");
        prefs(1, 1, status);
        SelectedItem item = Robolectric.buildActivity(SelectedItem.class).setup().get();
        item.findViewById(R.id.iv_bt1_res).performClick();
        // Sharing starts a chooser whose wrapped intent carries the status as a file URI in
        // EXTRA_STREAM.
        Intent chooser = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(status), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The third button leaves for the menu.
        item.findViewById(R.id.iv_bt3_res).performClick();
        assertEquals(MenuActivity.class.getName(), next(item));
    }

    @Test
    public void backReturnsToThePreviousScreen() {
        // Each row is a screen and the screen its back press should open; back both starts that
        // screen and finishes the current one.
        Class<?>[][] steps = {
                {InfoActivity.class, MainActivity.class},
                {MenuActivity.class, MainActivity.class},
                {ImageVideoActivity.class, MenuActivity.class},
                {GaleriaActivity.class, ImageVideoActivity.class},
                {SelectedItem.class, GaleriaActivity.class}};
        folder(R.string.carpeta_guardados);
        for (Class<?>[] step : steps) {
            Activity screen = Robolectric.buildActivity(step[0].asSubclass(Activity.class)).setup().get();
            screen.onBackPressed();
            assertEquals(step[1].getName(), next(screen));
            assertTrue(screen.isFinishing());
        }
        // Only the main screen answers back with a dialog instead of another screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
