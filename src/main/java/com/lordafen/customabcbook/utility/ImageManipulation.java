/*
 * Captures and stores media for MultimediaM records. It creates timestamped camera files in an
 * external album directory, decodes and scales bitmaps, and writes images and audio to app-private
 * storage under names built from a record's order number, category and level. init must run before
 * setUpPhotoFile, because getAlbumDir reads the factory that init picks. setUpPhotoFile stores the
 * new file's path in mCurrentPhotoPath, and setPic later decodes that same path. The save methods
 * fill a record's path field only while it is still null, then persist the record.
 */
package com.lordafen.customabcbook.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.lordafen.customabcbook.dbmodel.MultimediaM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageManipulation {

	
	/**
	 * Picks the album directory factory by platform level: FroyoAlbumDirFactory on Froyo and
	 * newer, BaseAlbumDirFactory below. It must be called once before the first photo file is
	 * created.
	 */
	@SuppressLint("NewApi")
	public static void init() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
		} else {
			mAlbumStorageDirFactory = new BaseAlbumDirFactory();
		}		
	}
	
	/**
	 * Creates an empty photo file and keeps its absolute path in mCurrentPhotoPath, so the next
	 * setPic call decodes this file. Throws IOException when the file cannot be created.
	 */
	public static File setUpPhotoFile(String albumName) throws IOException {
		
		File f = createImageFile(albumName);
		mCurrentPhotoPath = f.getAbsolutePath();
		
		return f;
	}
	
	private static File createImageFile(String albumName) throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// The prefix is IMG_ plus a yyyyMMdd_HHmmss timestamp and an underscore.
		String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
		File albumF = getAlbumDir(mAlbumStorageDirFactory, albumName);
		// createTempFile appends a unique part and .jpg, so two calls in the same second still get
		// separate files; a null album directory makes it fall back to the system temp directory.
		File imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
		return imageF;
	}

	/**
	 * Returns the album directory, creating it when needed. It returns null when external storage
	 * is not mounted, when the factory gives null, or when the directory can neither be made nor
	 * already exists.
	 */
	private static File getAlbumDir(AlbumStorageDirFactory storageDirFactory, String albumName) {
		File storageDir = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			storageDir = storageDirFactory.getAlbumStorageDir(albumName);

			if (storageDir != null) {
				// mkdirs also returns false when the directory already exists, so only a directory
				// that is still missing counts as a failure.
				if (! storageDir.mkdirs()) {
					if (! storageDir.exists()){
						Log.d("CameraSample", "failed to create directory");
						return null;
					}
				}
			}

		}

		return storageDir;
	}

	/**
	 * Decodes the file at mCurrentPhotoPath in two passes: the first reads only its size, the
	 * second decodes pixels. Sampling is applied only for photo files; other files decode at full
	 * size. The result is null if decoding fails.
	 */
	public static Bitmap setPic(int requestedWidth, int requestedheight, boolean isPhotoFile) {
		int targetW = requestedWidth;
		int targetH = requestedheight;

		// Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight are
		// filled in.
		BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		
		if (isPhotoFile) {
			// Determine how much to scale down the image
			int scaleFactor = 1;
			if (targetW > 0 && targetH > 0) {
				// Integer division, taking the smaller ratio so neither side drops below the
				// target. For example, 3264x2448 aimed at 800x600 gives min(4, 4) = 4. A photo
				// smaller than the target gives 0, which the decoder treats like 1.
				scaleFactor = Math.min(photoW/targetW, photoH/targetH);
				
			}
			// Set bitmap options to scale the image decode target
			bmOptions.inSampleSize = scaleFactor;
		}

		// The same options object is reused, so the flag has to be reset or the second pass would
		// again return only bounds.
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inPurgeable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

		return bitmap;
	}

	/**
	 * Height comes before width in the parameters. Each axis scales on its own, so the aspect
	 * ratio can change: 400x200 resized to height 100 and width 200 scales by 0.5 on both axes,
	 * while height 100 and width 100 scales x by 0.25 and y by 0.5.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// Filtering is off, so pixels are sampled without smoothing.
		Bitmap resizedBitmap = Bitmap.createBitmap(
				bm, 0, 0, width, height,
				matrix, false);

		return resizedBitmap;
	}
	
	/**
	 * Writes the thumbnail as JPEG at quality 65 under a t_-prefixed name. Saving again for the
	 * same order, category and level overwrites the same file, and the stored path stays
	 * unchanged.
	 */
	public static void saveThumbnailImage(Context context, Bitmap bitmap, MultimediaM mediaM){
		String fileName = "t_"+Integer.toString(mediaM.orderNumber) + "_" 
				+ Integer.toString(mediaM.categoryID) + "_"
				+ Integer.toString(mediaM.level) + ".png";
		
		try {
			// Use the compress method on the BitMap object to write image to the OutputStream
			FileOutputStream fos;
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 65, fos);
			
			fos.close();
			
			if (mediaM != null && mediaM.imagePathThumbnail==null) {	// if not already set
				mediaM.imagePathThumbnail = fileName;
				mediaM.save();
			}
			
        } catch (Exception e) {
        	// Any failure is only printed, and the caller is not told; the record is not updated
        	// in that case.
        	e.printStackTrace();
        }
	}
	
	/**
	 * Writes at JPEG quality 65 under the same name that the other full-image save methods use, so
	 * whichever one runs last sets the file on disk.
	 */
	public static void saveImage(Context context, Bitmap bitmap, MultimediaM mediaM){
		String fileName = Integer.toString(mediaM.orderNumber) + "_" 
				+ Integer.toString(mediaM.categoryID) + "_"
				+ Integer.toString(mediaM.level) + ".png";

		try {
			// Use the compress method on the BitMap object to write image to the OutputStream
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);			
			bitmap.compress(Bitmap.CompressFormat.JPEG, 65, fos);
			
			fos.close();
			
			if (mediaM != null && mediaM.imagePath==null) {	// if not already set
				mediaM.imagePath = fileName;
				mediaM.save();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Same as saveImage but at JPEG quality 100.
	 */
	public static void saveImage100Percent(Context context, Bitmap bitmap, MultimediaM mediaM){
		String fileName = Integer.toString(mediaM.orderNumber) + "_" 
				+ Integer.toString(mediaM.categoryID) + "_"
				+ Integer.toString(mediaM.level) + ".png";

		try {
			// Use the compress method on the BitMap object to write image to the OutputStream
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);			
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			
			fos.close();
			
			if (mediaM != null && mediaM.imagePath==null) {	// if not already set
				mediaM.imagePath = fileName;
				mediaM.save();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * The name always ends in .png; fileType decides only the encoder.
	 */
	public static void saveImage(Context context, Bitmap bitmap, MultimediaM mediaM, String fileType){
		String fileName = Integer.toString(mediaM.orderNumber) + "_" 
				+ Integer.toString(mediaM.categoryID) + "_"
				+ Integer.toString(mediaM.level) + ".png";

		try {
			// Use the compress method on the BitMap object to write image to the OutputStream
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);			
			// Any fileType containing "png", in any case, selects PNG, which is lossless and
			// ignores the quality value; everything else is written as JPEG at quality 80.
			if (fileType.toLowerCase().contains("png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
			} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			}
			
			
			fos.close();
			
			if (mediaM.imagePath==null) {	// if not already set
				mediaM.imagePath = fileName;
				mediaM.save();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Thumbnail counterpart of the fileType-aware saveImage, using the t_ prefix and quality 80.
	 */
	public static void saveThumbnailImage(Context context, Bitmap bitmap, MultimediaM mediaM, String fileType){
		String fileName = "t_"+Integer.toString(mediaM.orderNumber) + "_" 
				+ Integer.toString(mediaM.categoryID) + "_"
				+ Integer.toString(mediaM.level) + ".png";

		try {
			// Use the compress method on the BitMap object to write image to the OutputStream
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);			
			if (fileType.toLowerCase().contains("png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
			} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			}
			
			fos.close();
			
			if (mediaM.imagePathThumbnail==null) {	// if not already set
				mediaM.imagePathThumbnail = fileName;
				mediaM.save();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Like the fileType-aware saveImage, but JPEG output uses quality 100.
	 */
	public static void saveImage100Percent(Context context, Bitmap bitmap, MultimediaM mediaM, String fileType){
		String fileName = Integer.toString(mediaM.orderNumber) + "_" 
				+ Integer.toString(mediaM.categoryID) + "_"
				+ Integer.toString(mediaM.level) + ".png";

		try {
			// Use the compress method on the BitMap object to write image to the OutputStream
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);			
			if (fileType.toLowerCase().contains("png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
			
			fos.close();
			
			if (mediaM.imagePath==null) {	// if not already set
				mediaM.imagePath = fileName;
				mediaM.save();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Copies the whole stream into a private .mp3 file named from the record. The input stream is
	 * not closed here, so the caller keeps ownership of it.
	 */
	public static void saveAudio(Context context, InputStream is, MultimediaM mediaM){
		String fileName = Integer.toString(mediaM.orderNumber) + "_" 
				+ Integer.toString(mediaM.categoryID) + "_"
				+ Integer.toString(mediaM.level) + ".mp3";
		
		try {					
			// The full stream is held in memory before anything is written.
			byte[] binarydata = readBytes(is);
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(binarydata);
			fos.close();
			if (mediaM.audioPath == null) {
				mediaM.audioPath = fileName;
				mediaM.save();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Writes no file; it only records the expected .mp3 name on the record when none is set, for
	 * audio that is stored under that name elsewhere.
	 */
	public static void saveAudio(MultimediaM multimediaM) {
		String fileName = Integer.toString(multimediaM.orderNumber) + "_" 
				+ Integer.toString(multimediaM.categoryID) + "_"
				+ Integer.toString(multimediaM.level) + ".mp3";
		
		try {					
			
			
			if (multimediaM.audioPath == null) {
				multimediaM.audioPath = fileName;
				multimediaM.save();
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Decodes a file from app-private storage. It returns null on any exception, including a
	 * missing file, and also when the data cannot be decoded.
	 */
	public static Bitmap getImageBitmap(Context context, String imageName) {
	    try {
	        FileInputStream fis = context.openFileInput(imageName);
	        Bitmap b  = BitmapFactory.decodeStream(fis);
	        fis.close();
	        return b;
	    }
	    catch (Exception e) {	       
	        return null;
	    }
	}
	
	/**
	 * Decodes the private file, re-encodes it as PNG in memory with the given quality, and decodes
	 * that again. If the first decode gives null, compress throws and the method returns null.
	 */
	public static Bitmap getCompresssedImageBitmap(Context context, String imageName, int percentage) {
	    try {
	        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        FileInputStream fis = context.openFileInput(imageName);
	        Bitmap bitmap  = BitmapFactory.decodeStream(fis);
	        fis.close();
	        bitmap.compress(Bitmap.CompressFormat.PNG, percentage, stream);
	        ByteArrayInputStream bs = new ByteArrayInputStream(stream.toByteArray());
	        Bitmap bitmapToReturn = BitmapFactory.decodeStream(bs);
	        return bitmapToReturn;
	    }
	    catch (Exception e) {	       
	        return null;
	    }
	}

	
	/**
	 * Reads in 1024-byte chunks until read returns -1 and returns every byte read; an empty stream
	 * gives an empty array. The stream is left open.
	 */
	public static byte[] readBytes(InputStream inputStream) throws IOException {
	  // this dynamically extends to take the bytes you read
	  ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
	  
	  // this is storage overwritten on each iteration with bytes
	  int bufferSize = 1024;
	  byte[] buffer = new byte[bufferSize];
	  
	  // we need to know how may bytes were read to write them to the byteBuffer
	  int len = 0;
	  while ((len = inputStream.read(buffer)) != -1) {
	    byteBuffer.write(buffer, 0, len);
	  }
	  
	  // and then we can return your byte array.
	  return byteBuffer.toByteArray();
	}
	
	private static final String JPEG_FILE_PREFIX = "IMG_";
	private static final String JPEG_FILE_SUFFIX = ".jpg";
	/**
	 * Set only by init; stays null until init runs.
	 */
	private static AlbumStorageDirFactory mAlbumStorageDirFactory;
	/**
	 * Written by setUpPhotoFile and read by setPic; it is public, so callers can also point setPic
	 * at another file.
	 */
	public static String mCurrentPhotoPath;
}
