package com.calmetra.photo.editor.videomusic.multipleimage;

import android.app.Application;

/**
 * Adds nothing to Application.
 */
public class Action extends Application {
}
