/*
 * Tests the parent-gated settings: the sum gate, the letter-case and sound switches, and each
 * letter row's play, reset, picture and sound actions. settings() passes the gate by reading its
 * two addends and typing their sum, and row() finds a letter's row by its 1-based number. A
 * letter's own media is checked three ways. The MultimediaM record for letter c holds file names
 * such as 3_1_1.png. Those files exist in the app's files folder. The settings row, ABC card and
 * letter page show a bitmap of their own instead of a bundled resource. Picked files arrive
 * through the PickedFiles provider.
 */
package com.lordafen.customabcbook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.customabcbook.dbmodel.MultimediaM;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.ImageManipulation;
import com.lordafen.customabcbook.utility.MediaHelper;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class SettingsTest extends AppTest {

    /**
     * Both flags must be present; the tests check this by masking the intent's flags with their
     * union.
     */
    private static final int NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private static int answer(ParentControlActivity gate) {
        // The gate's expected answer: the sum of the two numbers it shows.
        return Integer.parseInt(((EditText) gate.findViewById(R.id.etLeft)).getText().toString())
                + Integer.parseInt(((EditText) gate.findViewById(R.id.etRight)).getText().toString());
    }

    /** Opens the settings from the home screen, through the parent gate. */
    private SettingActivity settings() throws Exception {
        ParentControlActivity gate = tap(home().get(), R.id.llBookSetting, ParentControlActivity.class).get();
        ((EditText) gate.findViewById(R.id.etAnswer)).setText("" + answer(gate));
        gate.findViewById(R.id.llVerify).performClick();
        return open(gate, SettingActivity.class).get();
    }

    private static View row(SettingActivity settings, int letter) {
        RecyclerView rv = settings.findViewById(R.id.rv);
        // Letters are 1-based and positions 0-based, so letter 3, c, is position 2. Only rows
        // already laid out are found.
        return rv.getLayoutManager().findViewByPosition(letter - 1);
    }

    @Test
    public void parentGateOpensTheSettingsOnlyForTheRightSum() throws Exception {
        ParentControlActivity gate = tap(home().get(), R.id.llBookSetting, ParentControlActivity.class).get();
        int left = Integer.parseInt(((EditText) gate.findViewById(R.id.etLeft)).getText().toString());
        int right = Integer.parseInt(((EditText) gate.findViewById(R.id.etRight)).getText().toString());
        // The gate must draw two different numbers, each from 1 to 9.
        assertNotEquals(left, right);
        assertTrue(left >= 1 && left <= 9 && right >= 1 && right <= 9);

        EditText answer = gate.findViewById(R.id.etAnswer);
        // An empty answer and a sum off by one both show the invalid-code toast and start nothing.
        for (String wrong : new String[]{"", "" + (left + right + 1)}) {
            answer.setText(wrong);
            gate.findViewById(R.id.llVerify).performClick();
            assertEquals(gate.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(gate).getNextStartedActivity());
        }

        answer.setText("" + (left + right));
        // The keyboard's Done action verifies just as the button does. The settings open as a new
        // task, with the old task cleared.
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(NEW_TASK, settings.getFlags() & NEW_TASK);

        gate.findViewById(R.id.ivPrivacyPolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(gate).getNextStartedActivity().getAction());
        gate.findViewById(R.id.ivBackButton).performClick();
        assertTrue(gate.isFinishing());
    }

    @Test
    public void settingsSaveTheCaseAndTheSoundAndLeadBackHome() throws Exception {
        SettingActivity settings = settings();
        assertEquals(26, ((RecyclerView) settings.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("c", text(row(settings, 3), R.id.tvName));
        // Opening the settings plays the setting_info instruction.
        assertTrue(played().contains(R.raw.setting_info));

        settings.findViewById(R.id.rCapital).performClick();
        // Frames are run so the list rebinds with the new case before the row is read.
        frames(100);
        assertTrue(SharedPreferenceHelper.getSharedPreferenceBoolean(settings, Global.Letter_Case, false));
        assertEquals("C", text(row(settings, 3), R.id.tvName));

        settings.findViewById(R.id.toggleButton).performClick();
        assertFalse(SharedPreferenceHelper.IsSoundPlay(settings));
        // With sound off, each of these screens leaves its background player null.
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().mediaPlayerBG);
        assertNull(Robolectric.buildActivity(DigitCountingActivity.class).setup().get().mediaPlayerBG);
        assertNull(Robolectric.buildActivity(MatchingActivity.class).setup().get().mediaPlayerBG);

        // Both the back key and the back button start MainActivity; the key's intent also clears
        // the task.
        settings.onBackPressed();
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(NEW_TASK, home.getFlags() & NEW_TASK);
        settings.findViewById(R.id.ivBackButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Building another settings screen adds no setting_info play.
        int instructions = (int) played().stream().filter(id -> id == R.raw.setting_info).count();
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(instructions, played().stream().filter(id -> id == R.raw.setting_info).count());
    }

    @Test
    public void rowPlaysTheLetterAndResetRestoresTheBundledPicture() throws Exception {
        SettingActivity settings = settings();
        row(settings, 3).findViewById(R.id.ivSound).performClick();
        assertEquals(R.raw.cat, lastSound());

        // Sets the record for letter c to its own file names directly and writes only the
        // thumbnail. The row shows that thumbnail after a rebind.
        MultimediaM cat = MultimediaM.getRandomByCriteria(1, 1, 3);
        cat.imagePath = "3_1_1.png";
        cat.imagePathThumbnail = "t_3_1_1.png";
        cat.audioPath = "3_1_1.mp3";
        cat.save();
        writePicture(new File(settings.getFilesDir(), "t_3_1_1.png"));
        settings.mAdapter.notifyDataSetChanged();
        frames(100);
        assertOwnBitmap(row(settings, 3).findViewById(R.id.ivImage));

        // Reset clears all three paths, shows the restore toast and brings back the bundled cat_s
        // picture.
        row(settings, 3).findViewById(R.id.llReset).performClick();
        frames(100);
        cat = MultimediaM.getRandomByCriteria(1, 1, 3);
        assertNull(cat.imagePath);
        assertNull(cat.imagePathThumbnail);
        assertNull(cat.audioPath);
        assertEquals(settings.getString(R.string.restore_message), ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.cat_s, pictureOf(row(settings, 3).findViewById(R.id.ivImage)));
    }

    private UpdatePictureActivity pictureScreen(SettingActivity settings) {
        // Storage is granted first, so the screen goes straight to its actions instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(settings, 3).findViewById(R.id.llPicture).performClick();
        return open(settings, UpdatePictureActivity.class).get();
    }

    /** The letter's own picture shows on its settings row, its card and its page. */
    private void assertOwnPictureShows(UpdatePictureActivity screen) throws Exception {
        MultimediaM cat = MultimediaM.getRandomByCriteria(1, 1, 3);
        assertEquals("3_1_1.png", cat.imagePath);
        assertEquals("t_3_1_1.png", cat.imagePathThumbnail);
        // Both the full picture and its t_ thumbnail must be written non-empty to the files
        // folder.
        assertTrue(new File(screen.getFilesDir(), "3_1_1.png").length() > 0);
        assertTrue(new File(screen.getFilesDir(), "t_3_1_1.png").length() > 0);

        SettingActivity again = open(screen, SettingActivity.class).get();
        assertOwnBitmap(row(again, 3).findViewById(R.id.ivImage));
        ABCActivity abc = openLetter(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
        assertOwnBitmap(page(abc).findViewById(R.id.ivImage));
        ABCListActivity list = Robolectric.buildActivity(ABCListActivity.class).setup().get();
        frames(100);
        assertOwnBitmap(card(list, 2).findViewById(R.id.ivImage));
    }

    private static void assertOwnBitmap(View image) {
        // -1 means the drawable was not made from a resource, and the bitmap must be present.
        assertEquals(-1, pictureOf(image));
        assertNotNull(((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap());
    }

    private static void writePicture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 PNG is enough for the screens to decode into a bitmap.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void takenPhotoBecomesTheLettersPicture() throws Exception {
        SettingActivity settings = settings();
        UpdatePictureActivity screen = pictureScreen(settings);
        screen.findViewById(R.id.llTakePicture).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is told to write to a content URI of the app's own provider authority. The
        // test then writes the photo itself to ImageManipulation.mCurrentPhotoPath.
        android.net.Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.lordafen.customabcbook.provider", output.getAuthority());

        writePicture(new File(ImageManipulation.mCurrentPhotoPath));
        // A RESULT_OK from the camera saves the picture and closes the screen.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertOwnPictureShows(screen);
    }

    @Test
    public void pickedImageBecomesTheLettersPicture() throws Exception {
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        SettingActivity settings = settings();
        writePicture(PickedFiles.fileOf(settings, "photo.png"));
        UpdatePictureActivity screen = pictureScreen(settings);
        screen.findViewById(R.id.llUploadPicture).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is a chooser wrapping a GET_CONTENT intent for any image type.
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The result carries the provider URI, and the screen reads the picked file from it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedFiles.uriOf("photo.png")));
        assertOwnPictureShows(screen);
    }

    private UpdateSoundActivity soundScreen(SettingActivity settings) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(settings, 3).findViewById(R.id.llSound).performClick();
        return open(settings, UpdateSoundActivity.class).get();
    }

    /** The letter now plays its own sound file, on its page and on its settings row. */
    private void assertOwnSoundPlays(Activity from) throws Exception {
        assertEquals("3_1_1.mp3", MultimediaM.getRandomByCriteria(1, 1, 3).audioPath);
        assertEquals(SettingActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        ABCActivity abc = openLetter(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
        // MediaHelper keeps its current player in a static field. The loop polls for up to 100
        // rounds of 50 ms until that field holds a different player that is playing. Because the
        // bundled cat sound is never created, the player must be playing the letter's own file.
        MediaPlayer before = ReflectionHelpers.getStaticField(MediaHelper.class, "player");
        page(abc).findViewById(R.id.ivSound).performClick();
        MediaPlayer player = before;
        for (int i = 0; i < 100 && (player == before || !player.isPlaying()); i++) {
            Thread.sleep(50);
            player = ReflectionHelpers.getStaticField(MediaHelper.class, "player");
        }
        assertNotSame(before, player);
        assertTrue(player.isPlaying());
        assertFalse(played().contains(R.raw.cat));
    }

    @Test
    public void recordedSoundBecomesTheLettersSound() throws Exception {
        SettingActivity settings = settings();
        UpdateSoundActivity screen = soundScreen(settings);
        screen.findViewById(R.id.llTake).performClick();
        // Recording starts at once from the microphone into 3_1_1.mp3 in the files folder, and the
        // record button gives way to the animation and the stop button.
        ShadowMediaRecorder recorder = shadowOf(screen.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertTrue(new File(screen.getFilesDir(), "3_1_1.mp3").exists());
        assertEquals(screen.getString(R.string.recording_a_sound), text(screen.findViewById(R.id.llParent), R.id.tvRecroding));
        assertEquals(View.GONE, screen.findViewById(R.id.llRecordsound).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivRecordsoundGif).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llStopRecording).getVisibility());

        screen.findViewById(R.id.llStopRecording).performClick();
        // Stopping releases the recorder, restores the record button and closes the screen.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llRecordsound).getVisibility());
        assertTrue(screen.isFinishing());
        assertOwnSoundPlays(screen);
    }

    @Test
    public void pickedSoundIsCopiedAsTheLettersSound() throws Exception {
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        SettingActivity settings = settings();
        byte[] sound = new byte[3000];
        // The last of the 3000 bytes is nonzero, so the byte comparison checks the copy right to
        // its end.
        sound[2999] = 7;
        Files.write(PickedFiles.fileOf(settings, "song.mp3").toPath(), sound);
        UpdateSoundActivity screen = soundScreen(settings);
        screen.findViewById(R.id.llUpload).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("audio/*", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedFiles.uriOf("song.mp3")));
        // The picked file must be copied byte for byte to 3_1_1.mp3 in the files folder.
        assertArrayEquals(sound, Files.readAllBytes(new File(screen.getFilesDir(), "3_1_1.mp3").toPath()));
        assertOwnSoundPlays(screen);
    }

    @Test
    public void refusedPermissionClosesTheScreen() throws Exception {
        SettingActivity settings = settings();
        row(settings, 3).findViewById(R.id.llPicture).performClick();
        UpdatePictureActivity picture = open(settings, UpdatePictureActivity.class).get();
        // Without a grant, the picture screen asks for storage alone. A denial under request code
        // 200 closes it.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(picture).getLastRequestedPermission().requestedPermissions);
        picture.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(picture.isFinishing());

        row(settings, 3).findViewById(R.id.llSound).performClick();
        UpdateSoundActivity sound = open(settings, UpdateSoundActivity.class).get();
        // The sound screen asks for its permissions together, and one denial among them is enough
        // to close it.
        sound.onRequestPermissionsResult(200, shadowOf(sound).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(sound.isFinishing());
    }
}
