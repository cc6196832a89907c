/*
 * Lists the bundled music names from a string-array resource, one row with a radio button each;
 * the checked row is the one whose index equals MasterActivity's static selectedMusicPosition.
 */
package com.calmetra.photo.editor.videomusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.image.to.videos.pro.R;

public final class MusicAdapter extends BaseAdapter {

	Context context;
	String[] soundNamesList;
	/**
	 * These hold only the views of the row bound most recently; each getView overwrites them.
	 */
	TextView tVSoundName = null;
	RadioButton rbtnSound = null;
	LayoutInflater inflater;

	public MusicAdapter(Context context) {
		this.context = context;
		soundNamesList = this.context.getResources().getStringArray(R.array.musicArray);

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return soundNamesList.length;
	}

	@Override
	public final Object getItem(int position) {
		return soundNamesList[position];

	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// Recycled rows are reused as they are and fully rebound below.
		if (convertView == null) {
			row = inflater.inflate(R.layout.audio_row, null);
		}

		tVSoundName = (TextView) row.findViewById(R.id.audioName);
		rbtnSound = (RadioButton) row.findViewById(R.id.audioRadio);

		tVSoundName.setText(soundNamesList[position]);
		// The tag carries the row index, so code reading the button can tell which track it
		// belongs to.
		rbtnSound.setTag(Integer.valueOf(position));
		rbtnSound.setChecked(position == MasterActivity.selectedMusicPosition);

		if (rbtnSound.isChecked())
			MasterActivity.selectedMusicPosition = position;

		rbtnSound.setTag(Integer.valueOf(position));

		return row;
	}

}
