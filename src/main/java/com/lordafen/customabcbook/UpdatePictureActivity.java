/*
 * Lets the user replace the picture of the letter chosen in Global.Selected_Item_No, either by
 * taking a photo with a camera app or by picking an image through a chooser. init looks up the
 * letter's MultimediaM record, wires the buttons, and on API 23+ asks for write-storage
 * permission; the screen closes if that permission is refused. Both paths return through
 * onActivityResult, which saves a full picture and a thumbnail against the record through
 * ImageManipulation, then reopens SettingActivity and finishes. Between launching the camera and
 * handling its result, the photo's file path is carried in the static
 * ImageManipulation.mCurrentPhotoPath.
 */
package com.lordafen.customabcbook;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lordafen.customabcbook.dbmodel.MultimediaM;
import com.lordafen.customabcbook.utility.BaseActivity;
import com.lordafen.customabcbook.utility.GenericUtility;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.ImageManipulation;

import java.io.File;
import java.io.IOException;

public class UpdatePictureActivity extends BaseActivity implements View.OnClickListener
{
    LinearLayout llTakePicture, llUploadPicture;
    /* * The request code must be 0 or greater.*/
    private int REQUEST_CAMERA = 0, SELECT_FILE_IMAGE = 1, SELECT_FILE_AUDIO=2;
    MultimediaM multimedia;
    private AdView mAdView;
    /**
     * LEVEL_ID and CATEGORY_ID stay at 1. ORDER_NO is overwritten in init with the selected item.
     */
    int LEVEL_ID=1,CATEGORY_ID=1, ORDER_NO=0;
    // Requesting permission to write external storage
    private boolean permissionToRecordAccepted = false;
    private boolean permissionToWriteAccepted = false;
    private String [] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_picture);
        GenericUtility.FullScreencall(UpdatePictureActivity.this);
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

        //Check permission to write external storage
        // Marshmallow+
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(UpdatePictureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ) {
                // The request is asynchronous: init carries on wiring the screen while the dialog
                // is up, and the answer arrives in onRequestPermissionsResult under code 200.
                requestPermissions(permissions,200);

            }
        }

        LinearLayout llMain = findViewById(R.id.llParent);
        GenericUtility.ScaleView(this,llMain);//Scale the viewGroup
        findViewById(R.id.ivBackButton).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvName)).setText(GenericUtility.GetValueFromStringArray(this,Global.Selected_Item_No));
        //Pick Specific Letter
        ORDER_NO = Global.Selected_Item_No;
        // Every save in this activity writes to the record fetched here.
        multimedia = MultimediaM.getRandomByCriteria(LEVEL_ID,CATEGORY_ID,ORDER_NO);



        llTakePicture = findViewById(R.id.llTakePicture);
        llTakePicture.setOnClickListener(this);

        llUploadPicture = findViewById(R.id.llUploadPicture);
        llUploadPicture.setOnClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 200:
                // An empty grantResults array, as when the request is cancelled, counts as a
                // refusal.
                permissionToWriteAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;

        }
        // The flag starts false, so a result under any code other than 200 also closes the screen.
        if (!permissionToWriteAccepted )
            super.finish();

    }

    //get album name
    private String getAlbumName()
    {
        return getString(R.string.album_name);
    }


    /**
     * Launches a camera app that writes the full-size photo into a new file, not into the returned
     * Intent. For this reason handleBigCameraPhoto works from the stored path.
     */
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
        // Continue only if the File was successfully created
        if (photoFile == null)
            return;
        // Save a file: path for use with ACTION_VIEW intents
        ImageManipulation.mCurrentPhotoPath = photoFile.getAbsolutePath();

        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws. The content URI lets the camera app write to a file it could not
        // otherwise reach.
        Uri  photoURI = FileProvider.getUriForFile(this, "com.lordafen.customabcbook.provider",photoFile);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        startActivityForResult(takePictureIntent, REQUEST_CAMERA);

    }

    private void galleryIntent4Image() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back as a content URI in data.getData(), handled by
        // onSelectFromGalleryResult.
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
            // Uses the default back behaviour, which finishes this screen without saving.
            onBackPressed();
        }
        else if (id == R.id.llTakePicture)
        {
            dispatchTakePictureIntent();

        }
        else if (id == R.id.llUploadPicture)
        {
            galleryIntent4Image();
        }
    }



    public void refreshSettingActivity() {
        Intent intent = new Intent(UpdatePictureActivity.this, SettingActivity.class);
        // If a SettingActivity is already in the task, CLEAR_TOP removes it and everything above
        // it, then starts it again, so its list reloads with the new picture.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// Clears the activities on top of SettingActivity
        startActivity(intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo saves nothing and leaves this screen open.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == SELECT_FILE_IMAGE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                handleBigCameraPhoto();

            // Runs for every OK result, so the screen reopens SettingActivity even if nothing was
            // saved.
            refreshSettingActivity();
        }
    }



    /*
     * Called when photo capture is done.
     */
    private void handleBigCameraPhoto() {

        if (ImageManipulation.mCurrentPhotoPath != null) {
            Bitmap bitmap = ImageManipulation.setPic(0,0,true);
            //save image to file+Database
            //Resized bitmap to bytearray
            Bitmap picture = bitmap;
            // getByteCount is width times height times bytes per pixel. For example, a 4000x3000
            // ARGB_8888 photo is 48,000,000 bytes, and only a value above Global.Max_Pic_Size
            // triggers the shrink to Max_Pic_Height by Max_Pic_Width.
            if(bitmap.getByteCount()> Global.Max_Pic_Size)
            {
                picture = ImageManipulation.getResizedBitmap(bitmap, Global.Max_Pic_Height , Global.Max_Pic_Width);
            }
            // The full picture is saved before bitmap is reassigned, and the thumbnail is then cut
            // from the original bitmap, not from the shrunk copy.
            ImageManipulation.saveImage(this, picture,multimedia);

            //Thumb
            bitmap = ImageManipulation.getResizedBitmap(bitmap,Global.Thumb_Pic_Height, Global.Thumb_Pic_Width);
            ImageManipulation.saveThumbnailImage(this, bitmap,multimedia);
        }
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                // Unlike the camera path, the gallery path passes the picked file's MIME type from
                // the content resolver to both save calls.
                String mime = getApplicationContext().getContentResolver().getType(data.getData());
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(),
                        data.getData());

                //Resized bitmap to bytearray
                Bitmap picture = bm;
                // Uses the same byte-size rule as the camera path: over Global.Max_Pic_Size, save
                // a shrunk copy, otherwise save the bitmap as it is.
                if(bm.getByteCount()> Global.Max_Pic_Size)
                {
                    picture = ImageManipulation.getResizedBitmap(bm, Global.Max_Pic_Height , Global.Max_Pic_Width);
                }
                ImageManipulation.saveImage(this, picture,multimedia,mime);

                //Thumb
                bm = ImageManipulation.getResizedBitmap(bm,Global.Thumb_Pic_Height, Global.Thumb_Pic_Width);
                ImageManipulation.saveThumbnailImage(this, bm,multimedia,mime);

            } catch (IOException e) {
                // A read or save failure is only logged; onActivityResult still reopens
                // SettingActivity afterwards.
                e.printStackTrace();
            }
        }
    }


}
