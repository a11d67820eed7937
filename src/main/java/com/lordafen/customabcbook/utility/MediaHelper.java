/*
 * Plays category sounds and loads category pictures, preferring media stored for a randomly chosen
 * level-one record and falling back to bundled resources when none is stored. Each playback path
 * keeps its own static MediaPlayer and releases the previous instance before reusing it. Stored
 * sounds and short clips play on AsyncTask worker threads.
 */
package com.lordafen.customabcbook.utility;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.lordafen.customabcbook.dbmodel.MultimediaM;
import com.lordafen.customabcbook.model.SoundInfo;

import java.io.FileInputStream;

public class MediaHelper {
	
	/**
	 * player is used for stored sounds, player2 for default resource sounds, and player3 for short
	 * clips. Each is replaced on its next use.
	 */
	private static MediaPlayer player, player2, player3;
	
	public static void PlaySound(Context context, int category) {		
		try	{
			MultimediaM mediaM = MultimediaM.getRandomByCriteria(Global.LEVEL_1, Global.CAT_ID, category);
			// Without a row or a stored sound, the bundled default sound plays.
			if (mediaM != null && mediaM.audioPath != null) {
				FileInputStream fis =  context.openFileInput(mediaM.audioPath);
				// Playback runs off the UI thread. The stream is handed to the task, which closes it.
				new BackgroundSound().execute(fis);						
			}
			else {
				playDefaultSound(context, category);
			}
		}
		catch(Exception e) {
			Message.ShowShort(context, e.getMessage());
			e.printStackTrace();
		}
	}
	
	/** Releases each player that exists; a screen calls this when it is destroyed. */
	public static void releasePlayers(MediaPlayer... players) {
		for (MediaPlayer p : players) {
			if (p != null) {
				p.release();
			}
		}
	}
	
	/**
	 * Plays a resource clip on a worker thread.
	 */
	public static void PalySoundByResId(SoundInfo info) {		
		new PlaySound().execute(info);
	}
	
	/**
	 * Releases the previous default-sound player first, so that only one plays at a time.
	 */
	private static void playDefaultSound(Context context, int category) {
		try	{			
			int audioId = GenericUtility.getSound(category);
			if (player2 != null) {
				player2.release();
			}
			player2 = MediaPlayer.create(context, audioId);
			player2.start();
		}
		catch(Exception e) {
			e.printStackTrace();
			Message.ShowShort(context, e.getMessage());
		}
	}
	
	/**
	 * A missing record leaves the view unchanged. A stored image is decoded at 50 and may set a
	 * null bitmap if decoding fails; otherwise the bundled small picture is shown.
	 */
	public static void setImageSmall(Context context, int category, ImageView view) {
		MultimediaM mediaM = MultimediaM.getRandomByCriteria(Global.LEVEL_1, Global.CAT_ID, category);
		if (mediaM == null) {
			return;
		}
		else if (mediaM.imagePath != null) {
			view.setImageBitmap(ImageManipulation.getCompresssedImageBitmap(context, mediaM.imagePath, 50));
		}
		else {
			view.setImageResource(GenericUtility.getPictureSmall(category));
		}
	}
	
	public static void setImage(Context context, int category, ImageView view) {
		MultimediaM mediaM = MultimediaM.getRandomByCriteria(Global.LEVEL_1, Global.CAT_ID, category);
		if (mediaM == null) {
			return;
		}
		else if (mediaM.imagePath != null) {
			view.setImageBitmap(ImageManipulation.getCompresssedImageBitmap(context, mediaM.imagePath, 50));
		}
		else {
			view.setImageResource(GenericUtility.getPicture(category));
		}
	}
	
	private static class BackgroundSound extends AsyncTask<FileInputStream, Void, Void> {
	    
		@Override
	    protected Void doInBackground(FileInputStream... params) {
			// Releasing the previous player stops any stored sound still playing before the new
			// one starts.
			if (player != null) {
				player.release();
			}
			
			player = new MediaPlayer();
			// Try-with-resources closes the stream once playback has started or has failed.
			try(FileInputStream fis = params[0]){
			  player.reset();
			  player.setDataSource(fis.getFD());
			  player.setVolume(1,1);
			  player.prepare();
			  player.start();        
			}catch(Exception e){
				e.printStackTrace();
			} 
	        return null;
		}
	}
	
	private static class PlaySound extends AsyncTask<SoundInfo, Void, Void> {
	    
		@Override
	    protected Void doInBackground(SoundInfo... params) {
			try {
				SoundInfo infor = params[0];
				player3 = MediaPlayer.create(infor.context, infor.resID);
				player3.start();
				// The clip is released after 600 ms, so longer sounds are cut off.
				Thread.sleep(600);
				player3.release();
				player3 = null;
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
	        return null;
	    }
	}
}
