/*
 * Lets the user give the letter chosen in Global.Selected_Item_No a new sound, either by recording
 * from the microphone or by picking an audio file. Both paths write a file in the app's private
 * storage, named from the record's order number, category and level (for example 3_1_1.mp3). They
 * store that name in the record's audioPath only if none was set. init fetches the record, shows
 * the letter's image and wires the buttons; on API 23+ it asks for microphone and storage
 * permission, and the screen closes if either is refused. A recording keeps its MediaRecorder and
 * output stream in fields from startRecording until stopRecording, and releaseRecorder frees them
 * on failure or on destroy. After a save, the screen reopens SettingActivity and finishes.
 */
package com.lordafen.customabcbook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lordafen.customabcbook.dbmodel.MultimediaM;
import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.ImageManipulation;
import com.lordafen.customabcbook.utility.MediaHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

public class UpdateSoundActivity extends BaseActivity implements View.OnClickListener
{
    LinearLayout llTake, llUpload, llStopRecording, llRecordsound;
    private GifImageView ivRecordsoundGif;
    MediaRecorder recorder;
    MultimediaM multimedia;
    /**
     * Stays open for the whole recording. It is closed in stopRecording, or in releaseRecorder
     * when something fails.
     */
    FileOutputStream fosC=null;
    private AdView mAdView;
    /* * The request code must be 0 or greater.*/
    private int REQUEST_CAMERA = 0, SELECT_FILE_IMAGE = 1, SELECT_FILE_AUDIO=2;

    /**
     * LEVEL_ID and CATEGORY_ID stay at 1. ORDER_NO is overwritten in init with the selected item.
     */
    int LEVEL_ID=1,CATEGORY_ID=1, ORDER_NO=0;
    TextView tvRecroding;
    // Requesting permission to RECORD_AUDIO and WRITE_EXTERNAL_STORAGE
    private boolean permissionToRecordAccepted = false;
    private boolean permissionToWriteAccepted = false;
    private String [] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sound);
        GenericUtility.FullScreencall(UpdateSoundActivity.this);
        //Banner Ad on the bottom
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        init();

        //intialize the directories and image files
        ImageManipulation.init();
    }

    private void init() {

        //Check permission to record audio
        // Marshmallow+
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(UpdateSoundActivity.this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(UpdateSoundActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ) {
                // The request is asynchronous: init carries on wiring the screen, and the answer
                // arrives in onRequestPermissionsResult under code 200.
                requestPermissions(permissions,200);

            }
        }

        LinearLayout llMain = findViewById(R.id.llParent);
        GenericUtility.ScaleView(this,llMain);//Scale the viewGroup
        findViewById(R.id.ivBackButton).setOnClickListener(this);
        ImageView ivImage = findViewById(R.id.ivImage);
        MediaHelper.setImage(this, Global.Selected_Item_No, ivImage);

        //Pick Specific Letter
        ORDER_NO = Global.Selected_Item_No;
        // Its order number, category and level make up the file name used by every save in this
        // activity.
        multimedia = MultimediaM.getRandomByCriteria(LEVEL_ID,CATEGORY_ID,ORDER_NO);



        llTake = findViewById(R.id.llTake);
        llTake.setOnClickListener(this);

        llUpload = findViewById(R.id.llUpload);
        llUpload.setOnClickListener(this);

        llStopRecording = findViewById(R.id.llStopRecording);
        llStopRecording.setOnClickListener(this);

        llRecordsound =findViewById(R.id.llRecordsound);
        ivRecordsoundGif = findViewById(R.id.ivRecordsoundGif);
        // startRecording and stopRecording swap the record button for the animated gif and the
        // stop button, and back again.
        tvRecroding = findViewById(R.id.tvRecroding);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 200:
                // An empty grantResults array, as when the request is cancelled, counts as a
                // refusal of both.
                permissionToRecordAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // Index 1 holds the result for WRITE_EXTERNAL_STORAGE because that is its position
                // in the permissions array; the two must stay in the same order.
                permissionToWriteAccepted = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                break;

        }
        // Either refusal closes the screen, and so does a result under any code other than 200,
        // since both flags start false.
        if (!permissionToRecordAccepted )
            super.finish();
        if (!permissionToWriteAccepted )
            super.finish();

    }

    //get album name
    private String getAlbumName()
    {
        return getString(R.string.album_name);
    }


    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = ImageManipulation.setUpPhotoFile(getAlbumName());
        } catch (IOException ex) {
            // Error occurred while creating the File
            ex.printStackTrace();
        }
        // Save a file: path for use with ACTION_VIEW intents
        ImageManipulation.mCurrentPhotoPath = photoFile.getAbsolutePath();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }

    private void galleryIntent4Image() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE_IMAGE);
    }


    @Override
    public void onClick(View view)
    {
        GenericUtility.animateView(view);
        int id = view.getId();
        if(id == R.id.ivBackButton)
        {
            Global.IS_BACK_Ok=true;
            onBackPressed();
        }
        else if (id == R.id.llUpload)
        {
            // The picked file is handled when the chooser returns in onActivityResult.
            galleryIntent4Audio();
        }
        else if (id == R.id.llTake)
        {
            startRecording();
        }
        else if (id == R.id.llStopRecording)
        {
            stopRecording();
        }

    }

    /**
     * Switches the screen to its recording state before starting, so a failure below has to switch
     * it back through stopRecording.
     */
    private void startRecording() {
        tvRecroding.setText(R.string.recording_a_sound);
        llRecordsound.setVisibility(View.GONE);
        ivRecordsoundGif.setVisibility(View.VISIBLE);
        llStopRecording.setVisibility(View.VISIBLE);

        // For order number 3, category 1 and level 1 this gives 3_1_1.mp3, the same name saveAudio
        // stores. A new recording therefore overwrites the file the record already points to.
        String recordingName=Integer.toString(multimedia.orderNumber)+"_"+Integer.toString(multimedia.categoryID)+"_"+Integer.toString(multimedia.level)+".mp3";
        try{
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // MODE_PRIVATE replaces any existing file of that name in the app's internal files
            // directory.
            fosC = openFileOutput(recordingName,Context.MODE_PRIVATE);
            // The recorder writes through the open stream's file descriptor, so fosC must stay
            // open until recording stops.
            recorder.setOutputFile(fosC.getFD());
            // MediaRecorder requires source, format, encoder and output to be set before prepare,
            // and prepare before start; reordering these calls throws.
            recorder.prepare();
            recorder.start();

        }catch(Exception e){
            e.printStackTrace();
            // Nothing is recording: the screen goes back to its record state and the recorder
            // and file are let go.
            stopRecording();
        }

    }


    private void stopRecording() {

        try{
            tvRecroding.setText(R.string.record_a_sound);
            llRecordsound.setVisibility(View.VISIBLE);
            ivRecordsoundGif.setVisibility(View.GONE);
            llStopRecording.setVisibility(View.GONE);

            // MediaRecorder.stop throws when no valid audio was captured, for example when stopped
            // right after start. The catch then releases the recorder and file without saving.
            recorder.stop();
            recorder.release();
            fosC.close();
            // The recorder has already written the audio, so this call only records the file name
            // if the record has none.
            saveAudio(multimedia);//update the path in the database
            refreshSettingActivity();
        }catch (Exception ex){
            ex.printStackTrace();
            releaseRecorder();
        }
    }

    /** Releases the recorder and closes its file, also when a recording failed or was left. */
    private void releaseRecorder() {
        // Null when no recording was ever started on this screen.
        if (recorder == null)
            return;
        recorder.release();
        try {
            fosC.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees a recorder still held when the screen goes away, for example if it closes
        // mid-recording.
        releaseRecorder();
    }



    /**
     * Sets audioPath only when it is null. Once a name is stored, later saves overwrite the file
     * under that same name and leave the record alone. Failures are only logged.
     */
    public static void saveAudio(MultimediaM multimedia) {
        String audioName = Integer.toString(multimedia.orderNumber)+"_"+Integer.toString(multimedia.categoryID)+"_"+Integer.toString(multimedia.level)+".mp3";

        try {
            //update in database
            if(multimedia.audioPath==null) {
                multimedia.audioPath = audioName;
                multimedia.save();
            }

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void refreshSettingActivity() {
        Intent intent = new Intent(UpdateSoundActivity.this, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// Clears the activities on top of SettingActivity
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            // Only a picked audio file is saved here, but any OK result still reopens
            // SettingActivity.
            if (requestCode == SELECT_FILE_AUDIO)
                onSelectFromGalleryResultAudio(data);

            refreshSettingActivity();
        }
    }

    /***
     * Opens a picker to select an audio file
     */

    private void galleryIntent4Audio(){
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked file comes back as a content URI in data.getData().
        startActivityForResult(Intent.createChooser(intent, "Select Audio "), SELECT_FILE_AUDIO);
    }

    private void onSelectFromGalleryResultAudio(Intent data) {
        InputStream audioStream=null;
        if (data != null) {
            try {
                Uri uri = data.getData();
                // Reads the picked file through the content resolver, since the URI may not point
                // to a plain file path.
                audioStream=getContentResolver().openInputStream(uri);
                saveAudio(this,audioStream,multimedia);
                audioStream.close();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole stream into memory before opening the output file, so a read failure writes
     * nothing. Like the one-argument version, it sets audioPath only when it is null.
     */
    public static void saveAudio(Context context,InputStream audioInputStream,MultimediaM multimedia) {
        String audioName = Integer.toString(multimedia.orderNumber)+"_"+Integer.toString(multimedia.categoryID)+"_"+Integer.toString(multimedia.level)+".mp3";
        FileOutputStream fosC;

        try {
            //copy the audio file from input stream to local storage
            byte [] data = readBytes(audioInputStream);
            fosC = context.openFileOutput(audioName,Context.MODE_PRIVATE);
            fosC.write(data);
            fosC.close();

            //update in database
            if(multimedia.audioPath==null) {
                multimedia.audioPath = audioName;
                multimedia.save();
            }

        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1. A 2500-byte stream is read as
     * 1024, 1024 and 452 bytes and returned as one 2500-byte array. The stream is left open;
     * closing it is up to the caller.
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
}
