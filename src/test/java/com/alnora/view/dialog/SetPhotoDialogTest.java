package com.alnora.view.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SetPhotoDialogTest {
	private Activity activity;

	/** The device's media provider, which a camera intent's file Uri is handed to; here it answers the scan with the file's own Uri. */
	public static class Media extends ContentProvider {
		public boolean onCreate() { return true; }
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	private AlertDialog show() {
		Bundle args = new Bundle();
		// The two request codes come back unchanged as the started intents' request codes: 7 for
		// the album, 8 for the camera.
		args.putString("title", "Avatar");
		args.putInt("localCode", 7);
		args.putInt("cameraCode", 8);
		SetPhotoDialog dialog = new SetPhotoDialog();
		dialog.setArguments(args);
		dialog.show(activity.getFragmentManager(), "photo");
		// Runs the pending fragment transaction so getDialog is no longer null.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) dialog.getDialog();
	}

	@Test
	public void eachChoiceStartsItsIntent() {
		// Registered under MediaStore.AUTHORITY before anything is shown, so the camera choice
		// finds a media provider.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowActivity shadow = Shadows.shadowOf(activity);
		AlertDialog dialog = show();
		assertEquals("Avatar", Shadows.shadowOf(dialog).getTitle().toString());
		// Item 0 is the album and item 1 is the camera; the clicks below rely on this order.
		assertArrayEquals(new CharSequence[] {"从相册选择", "拍照"}, Shadows.shadowOf(dialog).getItems());
		Shadows.shadowOf(dialog).clickOnItem(0);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		assertEquals(7, pick.requestCode);

		// Each check opens a fresh dialog, since the previous one was acted on.
		Shadows.shadowOf(show()).clickOnItem(1);
		ShadowActivity.IntentForResult take = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
		// The output extra must be the same Uri the dialog exposes through getPhotoUri.
		assertEquals(SetPhotoDialog.getPhotoUri(), take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(8, take.requestCode);

		dialog = show();
		// Cancelling only closes the dialog; no activity is started.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadow.getNextStartedActivityForResult());
	}
}
