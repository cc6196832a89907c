/*
 * Runs CustomGalleryActivity against images served by DeviceImages and checks each launch action.
 * A multiple pick starts the editor with the tapped paths in tap order, a single pick returns one
 * path, an empty device shows the no-media view, and no action closes the gallery. A further check
 * waits for the gallery's background query thread to end.
 */
package com.calmetra.photo.editor.videomusic.multipleimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.calmetra.photo.editor.videomusic.MasterActivity;
import com.image.to.videos.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

    @Before
    public void reset() {
        // With the flag false the gallery starts a new editor rather than returning a result,
        // which the first test depends on.
        MasterActivity.addingMoreImages = false;
    }

    private static CustomGalleryActivity open(String action) {
        Intent intent = new Intent(action).putExtra("Album_title", "Trip");
        return Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
    }

    @Test
    public void multiplePickStartsEditorWithTappedPathsAndTitle() throws Exception {
        DeviceImages.serve("/a.jpg", "/b.jpg", "/c.jpg");
        CustomGalleryActivity gallery = open("luminous.ACTION_MULTIPLE_PICK");
        GridView grid = DeviceImages.loaded(gallery);
        assertEquals(3, grid.getCount());
        // the loader has started on the thumbnail, which shows the placeholder meanwhile
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imgQueue)).getDrawable());

        // The grid lists the served paths in reverse, so position 0 is /c.jpg and 2 is /a.jpg;
        // /b.jpg, tapped twice, ends deselected, which leaves c then a in tap order.
        DeviceImages.tap(grid, 0);
        DeviceImages.tap(grid, 2);
        DeviceImages.tap(grid, 1);
        DeviceImages.tap(grid, 1);
        assertTrue(grid.getChildAt(0).findViewById(R.id.imgQueueMultiSelected).isSelected());
        gallery.findViewById(R.id.btnGalleryOk).performClick();

        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new String[] {"/c.jpg", "/a.jpg"}, started.getStringArrayExtra("all_path"));
        assertEquals("Trip", started.getStringExtra("Album_title"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void singlePickReturnsTappedPath() throws Exception {
        DeviceImages.serve("/a.jpg", "/b.jpg");
        CustomGalleryActivity gallery = open("luminous.ACTION_PICK");
        GridView grid = DeviceImages.loaded(gallery);
        // In single-pick mode the bottom bar with the OK button is hidden, and a tap alone ends
        // the pick.
        assertEquals(View.GONE, gallery.findViewById(R.id.llBottomContainer).getVisibility());

        // Of the two served paths, reversed, position 1 is /a.jpg.
        DeviceImages.tap(grid, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("/a.jpg", shadowOf(gallery).getResultIntent().getStringExtra("single_path"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void noImagesShowsNoMediaView() throws Exception {
        DeviceImages.serve();
        CustomGalleryActivity gallery = open("luminous.ACTION_MULTIPLE_PICK");
        DeviceImages.loaded(gallery);

        assertEquals(View.VISIBLE, gallery.findViewById(R.id.imgNoMedia).getVisibility());
    }

    @Test
    public void queryThreadEndsOnceItHasPosted() throws Exception {
        DeviceImages.serve();
        DeviceImages.loaded(open("luminous.ACTION_PICK"));
        // Starts above zero so the loop runs at least once.
        long alive = 1;
        // Polls up to 200 times at 10 ms, about two seconds, for any live stack frame in a nested
        // or anonymous class of the gallery.
        for (int i = 0; i < 200 && alive > 0; i++) {
            Thread.sleep(10);
            alive = Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                    .filter(frame -> frame.getClassName().startsWith(CustomGalleryActivity.class.getName() + "$")).count();
        }
        assertEquals(0, alive);
    }

    @Test
    public void noActionClosesGallery() {
        // Built with no intent action, the gallery should close at once.
        CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class).setup().get();

        assertTrue(gallery.isFinishing());
    }
}
