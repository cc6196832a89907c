/*
 * Turns the intent's image paths into one slide and one list row each, and lets the user add more
 * through the gallery, pick a transition and a music row from dialogs, and save. The transformer
 * row lives on the instance, but the music row and the add flag are static and so shared by every
 * instance. Saving looks up the music name by its stored row and stores it with the title and
 * transformer, then finishes.
 */
package com.calmetra.photo.editor.videomusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calmetra.photo.editor.videomusic.multipleimage.CustomGalleryActivity;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.image.to.videos.pro.R;

import java.util.ArrayList;

/**
 * The editor: the picked images as a slideshow and a list, with controls to add images, choose a
 * transition and music, and save the album.
 */
public class MasterActivity extends Activity {

	/**
	 * Set in onCreate, so getInstance returns the editor created last, or null before the first
	 * one.
	 */
	private static MasterActivity instance;

	/** Row of musicArray whose radio is checked. */
	public static int selectedMusicPosition;

	/** True while the gallery is open to add images to this screen rather than start a new one. */
	public static boolean addingMoreImages;

	/**
	 * Appended to by addImages in step with the slides, one entry per slide.
	 */
	public ArrayList<String> imagePaths = new ArrayList<String>();
	public SliderLayout sliderLayout;
	public TextSliderView textSliderView;

	/** The chosen SliderLayout.Transformer ordinal. */
	int transformerPosition;
	String albumTitle;
	ImageListAdapter imageListAdapter;
	AdManager adManager;

	public static MasterActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.master);
		adManager = new AdManager(this);

		albumTitle = getIntent().getStringExtra("Album_title");
		((TextView) findViewById(R.id.albumTitle)).setText(albumTitle);

		sliderLayout = (SliderLayout) findViewById(R.id.slider);
		// Runs before the adapter is built so the list starts with every path; a missing all_path
		// extra makes the loop in addImages throw NullPointerException.
		addImages(getIntent().getStringArrayExtra("all_path"));

		imageListAdapter = new ImageListAdapter(this);
		((ListView) findViewById(R.id.imageList)).setAdapter(imageListAdapter);

		findViewById(R.id.btnAddImages).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Set before launching; with it true the gallery returns its pick as a result
				// instead of starting a new editor, as the gallery tests show, and
				// onActivityResult clears it.
				addingMoreImages = true;
				Intent intent = new Intent(MasterActivity.this, CustomGalleryActivity.class);
				intent.setAction("luminous.ACTION_MULTIPLE_PICK");
				startActivityForResult(intent, 0);
			}
		});

		findViewById(R.id.btnTransition).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new AlertDialog.Builder(MasterActivity.this).setAdapter(new TransformerAdapter(MasterActivity.this), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row index is used as the SliderLayout.Transformer ordinal, so row 3
						// gives CubeInTransformer; the dialog's rows must follow the enum's order.
						transformerPosition = which;
						sliderLayout.setPresetTransformer(which);
					}
				}).show();
			}
		});

		findViewById(R.id.btnMusic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new AlertDialog.Builder(MasterActivity.this).setAdapter(new MusicAdapter(MasterActivity.this), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the row is stored; the name is looked up at save time.
						selectedMusicPosition = which;
					}
				}).show();
			}
		});

		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The row starts at 0, so without a choice the first musicArray entry is saved.
				String music = getResources().getStringArray(R.array.musicArray)[selectedMusicPosition];
				new AlbumDatabaseHelper(MasterActivity.this).addAlbum(albumTitle, transformerPosition, music);
				adManager.showAd();
				finish();
			}
		});
	}

	/** Appends the paths, one slide each. */
	private void addImages(String[] paths) {
		for (String path : paths) {
			imagePaths.add(path);
			textSliderView = new TextSliderView(this);
			textSliderView.image("file://" + path);
			sliderLayout.addSlider(textSliderView);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cleared on every result, cancelled or not, and requestCode is not checked.
		addingMoreImages = false;
		if (resultCode == RESULT_OK && data != null) {
			addImages(data.getStringArrayExtra("all_path"));
			// The list is refreshed because imagePaths grew under its adapter; a cancel or null
			// data adds nothing.
			imageListAdapter.notifyDataSetChanged();
		}
	}
}
