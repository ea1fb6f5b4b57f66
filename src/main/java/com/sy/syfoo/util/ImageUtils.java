/*
 * Decodes images at reduced resolution, and in the background saves a file's image to the public
 * Pictures directory. The static methods decode byte arrays and pictures embedded in media files,
 * using a bounds-only first decode to choose the sample factor for the real decode. An instance
 * holds a Context and the compression settings. saveImage starts an AsyncTask that decodes the
 * file scaled to the screen and writes it out, then reports the saved path or the error text to
 * the listener on the main thread.
 */
package com.sy.syfoo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

	/**
	 * Takes the smaller of the rounded height and width ratios, so both decoded sides stay roughly
	 * at or above the target. A 1000 x 800 source with an 80 x 80 target gives a width ratio of
	 * round(12.5) = 13 and a height ratio of 10, so 10 is used. A ratio that rounds to 0 is
	 * treated by BitmapFactory like 1.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 原始图片的宽高
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// 根据目标view的宽高来计算sample大小
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / reqHeight);
			final int widthRatio = Math.round((float) width / reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}


	/**
	 * The first pass, with inJustDecodeBounds set, only fills outWidth and outHeight, which set
	 * the sample factor for the second, real decode. Any exception, such as one caused by null
	 * data, yields null.
	 */
	public static Bitmap decodeSampledBytes(byte[] data, int width, int height) {

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = ImageUtils.calculateSampleSize(options, width, height);
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}catch (Exception e){
			return null;
		}
	}

	/**
	 * Returns the file's embedded picture sampled toward 80 x 80, or null when there is none or
	 * reading fails. The finally block releases the retriever on every path, including the early
	 * returns.
	 */
	public static Bitmap loadEmbeddedCoverThumb(String path) {

		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
		mmr.setDataSource(path);


			byte[] bytes = mmr.getEmbeddedPicture();
			if (bytes != null) {

				Bitmap b = ImageUtils.decodeSampledBytes(bytes, 80, 80);
				return b;
			} else {
				return null;
			}
		}catch (Exception e){
			Log.d("wtf", path+"                  loadingCover: " + e.getMessage());
		} finally {
			try {
				mmr.release();
			} catch (Exception ignored) {
			}
		}
		return null;
	}
	/**
	 * Same as loadEmbeddedCoverThumb, but the caller chooses the target size.
	 */
	public static Bitmap loadEmbeddedCover(String path, int w, int h) {

		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			mmr.setDataSource(path);


			byte[] bytes = mmr.getEmbeddedPicture();
			if (bytes != null) {

				Bitmap b = ImageUtils.decodeSampledBytes(bytes, w, h);
				return b;
			} else {
				return null;
			}
		}catch (Exception e){
			Log.d("wtf", path+"                  loadingCover: " + e.getMessage());
		} finally {
			try {
				mmr.release();
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	/**
	 * Written by saveBitmap on the background thread and read by onPostExecute after
	 * doInBackground finishes.
	 */
	private String savedPath;
	private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
	private int quality = 50;
	private Context context;
	
	public ImageUtils(Context context) {
		this.context = context;
	}
	
	public interface ImageSaveListener {
		void onSuccess(String imagePath);
		void onError(String errorMessage);
	}

	public void saveImage(String path, ImageSaveListener imageSaveListener) {
		new SaveImageTask(imageSaveListener).execute(path);
	}
	
	/**
	 * Save image
	 */
	class SaveImageTask extends AsyncTask<String, Void, Exception> {
		ImageSaveListener listener;
		
		SaveImageTask(ImageSaveListener imageSaveListener) {
			listener = imageSaveListener;
		}

		/**
		 * Samples the file so its longer side roughly fits the matching screen dimension, using
		 * integer division: a 4000 x 3000 image on a 1080-pixel-wide screen gives 4000 / 1080 = 3.
		 * A square image takes the height branch.
		 */
		private Bitmap decodeScaledFile(String path) {
			Bitmap bmp;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			int height = opts.outHeight;
			int width = opts.outWidth;
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			int neededHeight = metrics.heightPixels;
			int neededWidth = metrics.widthPixels;
			opts.inSampleSize = 1;
			if (width > height) {
				if (width > neededWidth) {
					opts.inSampleSize = width / neededWidth;
				}
			} else {
				if (height > neededHeight) {
					opts.inSampleSize = height / neededHeight;
				}
			}
			opts.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeFile(path, opts);
			return bmp;
		}

		/**
		 * Returns the caught exception instead of throwing it, so doInBackground can hand it to
		 * onPostExecute. A null bitmap from a failed decode surfaces here as a
		 * NullPointerException and is reported through onError.
		 */
		private Exception saveBitmap(Bitmap bmp) {
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, System.currentTimeMillis() + ".jpg");
			savedPath = file.getAbsolutePath();
			try {
				FileOutputStream out = new FileOutputStream(file);
				bmp.compress(format, quality, out);
				bmp.recycle();
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
				return e;
			}
			return null;
		}

		@Override
		protected Exception doInBackground(String... params) {
			Bitmap bmp = decodeScaledFile(params[0]);
			return saveBitmap(bmp);
		}
		
		/**
		 * Runs on the main thread; a null result means saveBitmap succeeded.
		 */
		@Override
		protected void onPostExecute(Exception result) {
			if (result == null)
				listener.onSuccess(savedPath);
			else
				listener.onError(result.getMessage());
			super.onPostExecute(result);
		}
	}
	
	public void setCompressFormat(Bitmap.CompressFormat format) {
		this.format = format;
	}
	
	public void setQuality(int quality) {
		this.quality = quality;
	}
}
