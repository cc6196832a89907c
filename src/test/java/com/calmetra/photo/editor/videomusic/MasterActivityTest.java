/*
 * Drives MasterActivity under Robolectric and checks that its paths, slides and list stay in step
 * through adding, removing, cancelling, choosing a transition or music, and saving. Editors are
 * built from an intent carrying paths and the title Trip, and dialogs are driven by clicking their
 * list rows. Adding images runs a real CustomGalleryActivity over DeviceImages and feeds its
 * result back to the editor.
 */
package com.calmetra.photo.editor.videomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmetra.photo.editor.videomusic.multipleimage.CustomGalleryActivity;
import com.calmetra.photo.editor.videomusic.multipleimage.DeviceImages;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Transformers.CubeInTransformer;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.image.to.videos.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {

	@Before
	public void reset() {
		// Both fields are static, so a value left by one test would carry into the next.
		MasterActivity.addingMoreImages = false;
		MasterActivity.selectedMusicPosition = 0;
	}

	private static MasterActivity open(String... paths) {
		Intent intent = new Intent().putExtra("all_path", paths).putExtra("Album_title", "Trip");
		return Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
	}

	private static ViewPagerEx pager(MasterActivity editor) {
		// The slider's ViewPagerEx is found by the library's own view id.
		return editor.sliderLayout.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
	}

	// the paths, the slides and the image list all hold exactly these paths
	private static void assertShows(MasterActivity editor, String... paths) {
		assertEquals(Arrays.asList(paths), editor.imagePaths);
		// The pager's adapter wraps the real one, so counts and urls come from getRealAdapter.
		SliderAdapter slides = ((InfinitePagerAdapter) pager(editor).getAdapter()).getRealAdapter();
		assertEquals(paths.length, slides.getCount());
		for (int i = 0; i < paths.length; i++) {
			assertEquals("file://" + paths[i], slides.getSliderView(i).getUrl());
		}
		assertEquals(paths.length, ((ListView) editor.findViewById(R.id.imageList)).getCount());
	}

	private static ListView choose(MasterActivity editor, int button, int row) {
		editor.findViewById(button).performClick();
		ListView rows = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
		// An item click with the row as both position and id reaches the dialog's listener with
		// which equal to row.
		rows.performItemClick(null, row, row);
		return rows;
	}

	@Test
	public void showsTitleAndOneSlideAndRowPerPath() {
		MasterActivity editor = open("/a.jpg", "/b.jpg");

		assertEquals("Trip", ((TextView) editor.findViewById(R.id.albumTitle)).getText().toString());
		assertShows(editor, "/a.jpg", "/b.jpg");
	}

	@Test
	public void removalRebuildsSlidesAndStopsAtLastImage() {
		MasterActivity editor = open("/a.jpg", "/b.jpg");
		ListView list = editor.findViewById(R.id.imageList);

		// A fresh row view for position 0 is built each time and its close button clicked; the
		// second click, on the only image left, is expected to change nothing.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_close).performClick();
		assertShows(editor, "/b.jpg");
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_close).performClick();
		assertShows(editor, "/b.jpg");
	}

	@Test
	public void addedImagesReturnThroughGallery() throws Exception {
		// Served before the editor opens so the gallery's query finds one image, which sits at
		// grid position 0.
		DeviceImages.serve("/c.jpg");
		MasterActivity editor = open("/a.jpg");
		editor.findViewById(R.id.btnAddImages).performClick();
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals("luminous.ACTION_MULTIPLE_PICK", request.getAction());

		// The gallery is built from the editor's own request, so it sees the multiple-pick action
		// with addingMoreImages still true and answers with a result.
		CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, request).setup().get();
		DeviceImages.tap(DeviceImages.loaded(gallery), 0);
		gallery.findViewById(R.id.btnGalleryOk).performClick();
		// Hands the gallery's result code and intent to the editor's onActivityResult.
		shadowOf(editor).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

		assertShows(editor, "/a.jpg", "/c.jpg");
		assertFalse(MasterActivity.addingMoreImages);
	}

	@Test
	public void cancelledAddChangesNothing() {
		MasterActivity editor = open("/a.jpg");
		editor.findViewById(R.id.btnAddImages).performClick();

		// A cancel with null data should leave the single image and clear the flag.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

		assertShows(editor, "/a.jpg");
		assertFalse(MasterActivity.addingMoreImages);
	}

	@Test
	public void tappedTransitionRowSetsThatTransformer() {
		MasterActivity editor = open("/a.jpg");

		choose(editor, R.id.btnTransition, 3);

		// ViewPagerEx keeps the transformer in a private field, read here by reflection.
		assertTrue(ReflectionHelpers.getField(pager(editor), "mPageTransformer") instanceof CubeInTransformer);
	}

	@Test
	public void tappedMusicRowMovesCheckedRadio() {
		MasterActivity editor = open("/a.jpg");

		// Choosing twice means the second dialog is built after row 2 was stored, so its radios
		// show the stored choice.
		choose(editor, R.id.btnMusic, 2);
		ListView rows = choose(editor, R.id.btnMusic, 2);

		assertEquals(2, MasterActivity.selectedMusicPosition);
		assertTrue(((RadioButton) rows.getAdapter().getView(2, null, rows).findViewById(R.id.audioRadio)).isChecked());
		assertFalse(((RadioButton) rows.getAdapter().getView(0, null, rows).findViewById(R.id.audioRadio)).isChecked());
	}

	@Test
	public void saveStoresAlbumAndCloses() {
		MasterActivity editor = open("/a.jpg");
		// Transition row 5 and music row 1 should appear in the saved row as translatorName 5 and
		// musicArray[1], with isBrowsedAudio 0.
		choose(editor, R.id.btnTransition, 5);
		choose(editor, R.id.btnMusic, 1);

		editor.findViewById(R.id.btnSave).performClick();

		AlbumDatabaseHelper albums = new AlbumDatabaseHelper(editor);
		assertTrue(albums.albumExists("Trip"));
		Cursor row = albums.getReadableDatabase().rawQuery("SELECT translatorName, audioPath, isBrowsedAudio FROM table_album", null);
		assertTrue(row.moveToFirst());
		assertEquals(5, row.getInt(0));
		assertEquals(editor.getResources().getStringArray(R.array.musicArray)[1], row.getString(1));
		assertEquals(0, row.getInt(2));
		assertTrue(editor.isFinishing());
	}
}
