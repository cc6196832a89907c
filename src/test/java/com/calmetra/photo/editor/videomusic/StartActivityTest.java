/*
 * Checks the launcher's two outcomes: a new name starts the gallery with the multiple-pick action
 * and the name, while a saved one shows the album_exists toast and starts nothing.
 */
package com.calmetra.photo.editor.videomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calmetra.photo.editor.videomusic.multipleimage.CustomGalleryActivity;
import com.image.to.videos.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private static StartActivity submit(String name) {
		// setup brings the activity to resumed, so its views and click listener exist before text
		// is typed.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		((EditText) start.findViewById(R.id.albumName)).setText(name);
		start.findViewById(R.id.btnCreateAlbum).performClick();
		return start;
	}

	@Test
	public void newNameOpensGalleryForMultiplePick() {
		Intent started = shadowOf(submit("Trip")).getNextStartedActivity();

		assertEquals(CustomGalleryActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("luminous.ACTION_MULTIPLE_PICK", started.getAction());
		assertEquals("Trip", started.getStringExtra("Album_title"));
	}

	@Test
	public void savedNameIsRefused() {
		// The album is saved first, through the application context, so the lookup on submit finds
		// it.
		new AlbumDatabaseHelper(RuntimeEnvironment.getApplication()).addAlbum("Trip", 0, "Summer Road");

		StartActivity start = submit("Trip");
		// No started intent shows the early return was taken.
		assertNull(shadowOf(start).getNextStartedActivity());
		assertEquals(start.getString(R.string.album_exists), ShadowToast.getTextOfLatestToast());
	}
}
