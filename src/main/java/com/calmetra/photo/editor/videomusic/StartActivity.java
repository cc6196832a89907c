/*
 * The typed name is checked against saved albums, then travels as the Album_title extra into the
 * gallery, which hands it on to the editor.
 */
package com.calmetra.photo.editor.videomusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calmetra.photo.editor.videomusic.multipleimage.CustomGalleryActivity;
import com.image.to.videos.pro.R;

/**
 * The launcher: names a new album and opens the gallery to pick its images. A name already saved is
 * refused.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		findViewById(R.id.btnCreateAlbum).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// No other check is made, so an empty name goes through the same lookup.
				String name = ((EditText) findViewById(R.id.albumName)).getText().toString();
				if (new AlbumDatabaseHelper(StartActivity.this).albumExists(name)) {
					Toast.makeText(StartActivity.this, R.string.album_exists, Toast.LENGTH_SHORT).show();
					// Returning here keeps the gallery from opening for a taken name.
					return;
				}
				Intent intent = new Intent(StartActivity.this, CustomGalleryActivity.class);
				intent.setAction("luminous.ACTION_MULTIPLE_PICK");
				intent.putExtra("Album_title", name);
				startActivity(intent);
			}
		});
	}
}
