/*
 * Writes the selected range of activity.soundFile to a new file named from the title, trying MP3
 * first and WAV if that fails. It then decodes the written file again as a check. After that it
 * posts onSaveSuccess to activity.handler, which registers the file in MediaStore and finishes
 * according to activity.newFileKind. Every failure dismisses activity.progressDialog, posts
 * showError through the handler and returns early, so onSaveSuccess runs only after a write and
 * reload both succeed. State is shared with the activity through progressDialog, infoText,
 * savedUri and newFileKind.
 */
package app.cutter.edit;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.cutter.sound.SoundFile;
import app.cutter.core.utils.AppUtils;
import app.cutter.view.MessageDialog;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;
import com.setacallertunetace.cutterDemo.R;

import java.io.File;

/**
 * Save a cut segment
 */
public class SaveThread extends Thread {
    /**
     * The editor whose soundFile, progress dialog, handler and result fields this thread uses.
     */
    public final MediaEditActivity activity;
    public final CharSequence title;
    /**
     * Start and end positions as SaveHandler computes them with waveformView.secondsToFrames. The
     * writers receive the start and the count endMs - startMs.
     */
    public final int startMs;
    public final int endMs;
    /**
     * Whole seconds, used only for the MediaStore DURATION value.
     */
    public final int durationSec;
    
    public SaveThread(MediaEditActivity activity, CharSequence title, int startMs, int endMs, int durationSec) {
        this.activity = activity;
        this.title = title;
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationSec = durationSec;
    }
    
    @Override
    public void run() {
        // Set when the MP3 write throws, switching the save to the WAV path below.
        boolean fallbackToWAV = false;
        // Try MP3 first.
        String outPath = AppUtils.makeFilename(title, ".mp3");
        // A null name means no free file name exists, so nothing is written and the user sees an
        // error in place of the progress dialog.
        if (outPath == null) {
            activity.progressDialog.dismiss();
            Runnable runnable = new Runnable() {
                public void run() {
                    activity.showError(new Exception(), activity.getResources().getText(R.string.no_unique_filename));
                }
            };
            activity.handler.post(runnable);
            return;
        }
        File outFile = new File(outPath);
        try {
            // Write the new file
            SoundFile soundFile = activity.soundFile;
            // For example, startMs 1000 and endMs 4000 pass start 1000 and count 3000.
            soundFile.writeFile(outFile, startMs, endMs - startMs);
        } catch (Exception e) {
            // try to create a .wav file instead
            if (outFile.exists()) {
                // A partly written MP3 is removed so it is not left beside the WAV copy.
                outFile.delete();
            }
            e.printStackTrace();

            fallbackToWAV = true;
        }
        
        // Try to create a .wav file if creating a .mp3 file failed.
        if (fallbackToWAV) {
            // A fresh name with the .wav extension; it can also be null, which ends the save with
            // the same no-unique-filename error.
            outPath = AppUtils.makeFilename(title, ".wav");
            if (outPath == null) {
                activity.progressDialog.dismiss();
                Runnable runnable = new Runnable() {
                    public void run() {
                        activity.showError(new Exception(), activity.getResources().getText(R.string.no_unique_filename));
                    }
                };
                activity.handler.post(runnable);
                return;
            }
            outFile = new File(outPath);
            try {
                SoundFile soundFile = activity.soundFile;
                soundFile.writeWavFile(outFile, startMs, endMs - startMs);
            } catch (Exception e) {
                activity.progressDialog.dismiss();
                if (outFile.exists()) {
                    outFile.delete();
                }

                // infoText is set before runOnUiThread so the UI runnable shows this exception's
                // text.
                activity.infoText = e.toString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.infoView.setText(activity.infoText);

                    }
                });
                final CharSequence errorMessage;
                final Exception finalException;
                // A message naming the out-of-space error selects the out-of-space string, and the
                // exception is then left out of the error.
                if (e.getMessage() != null && e.getMessage().contains("No space left on device")) {
                    errorMessage = activity.getResources().getText(R.string.no_space_error);
                    finalException = null;
                } else {
                    errorMessage = activity.getResources().getText(R.string.write_error);
                    finalException = e;
                }
                Runnable runnable = new Runnable() {
                    public void run() {
                        activity.showError(finalException, errorMessage);
                    }
                };
                activity.handler.post(runnable);
                return;
            }
        }

        // Try to load the new file to make sure it worked
        try {
            // The callback always returns true, so the check decode is never asked to stop early.
            SoundFile.ProgressCallback progressListener =
                    new SoundFile.ProgressCallback() {
                        @Override
                        public boolean reportProgress(double fractionComplete) {
                            return true;
                        }
                    };
            // The decoded result is discarded; only a thrown exception counts, marking the written
            // file as unreadable.
            SoundFile.create(outPath, progressListener);
        } catch(Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();

            activity.infoText = e.toString();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.infoView.setText(activity.infoText);
                }
            });
            Runnable runnable = new Runnable() {
                public void run() {
                    activity.showError(e, activity.getResources().getText(R.string.write_error));
                }
            };
            activity.handler.post(runnable);
            return;
        }
        
        activity.progressDialog.dismiss();
        
        // A final copy is needed because outPath is reassigned above and the anonymous runnable
        // can only capture final locals.
        final String outPath2 = outPath;
        Runnable runnable = new Runnable() {
            public void run() {
                onSaveSuccess(title, durationSec, outPath2);
            }
        };
        // onSaveSuccess is posted to the handler so its dialogs, toasts and finish calls run
        // through the activity's handler.
        activity.handler.post(runnable);
    }

    private void onSaveSuccess(CharSequence title, int durationSec, String outPath) {
        Uri uri = null;
        File result = new File(outPath);
        long fileSize = result.length();
        // Files of 512 bytes or less are deleted and reported in an alert. No MediaStore entry is
        // made and the editor stays open.
        if (fileSize <= 512) {
            result.delete();
            AppUtils.showAlertDialog(activity,false,"Error","Can't save a file that small, try making it longer.",true, "Ok", false, "");
        } else {
            if (!outPath.endsWith(".mp3")) {
                outPath.endsWith(".wav");
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outPath);
            values.put(MediaStore.MediaColumns.TITLE, title.toString());
            values.put(MediaStore.MediaColumns.SIZE, fileSize);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Ringtones/MyCuttings");
            // The MIME type comes from the source item's uri through the content resolver, not
            // from outPath.
            String type = activity.getContentResolver().getType(AppUtils.getUri(activity.mediaItem.uri));
            values.put(MediaStore.MediaColumns.MIME_TYPE, type);
            values.put(MediaStore.Audio.Media.ARTIST, activity.getResources().getString(R.string.app_name));
            // Seconds to milliseconds; for example, 4 becomes 4000.
            values.put(MediaStore.Audio.Media.DURATION, durationSec * 1000);
            // newFileKind 3, 2, 1 and 0 map to ringtone, notification, alarm and music; exactly
            // one flag is true for those values.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, activity.newFileKind == 3);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, activity.newFileKind == 2);
            values.put(MediaStore.Audio.Media.IS_ALARM, activity.newFileKind == 1);
            values.put(MediaStore.Audio.Media.IS_MUSIC, activity.newFileKind == 0);
            values.put(MediaStore.Audio.Media.ALBUM, activity.albumName);
            values.put(MediaStore.Audio.Media.ALBUM_ID, activity.mediaItem.albumId);
            // Seconds since the epoch, cast to int.
            values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
            values.put(MediaStore.Audio.Media.DATE_MODIFIED, (int) (System.currentTimeMillis() / 1000));
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, title.toString());
            String albumId = activity.mediaItem.albumId;

            uri = activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(outPath), values);
            // savedUri is what ActionHandler and SetRingtoneOnClickListener later pass to
            // RingtoneManager or ChooseContactActivity.
            activity.savedUri = uri;

            MediaScannerConnection.scanFile(
                    activity,
                    new String[]{outPath},
                    null,
                    new ScanCompletedListener(activity)
            );
            // The result carries the new uri and a RecordUpdated extra for the activity that
            // opened the editor.
            activity.setResult(Activity.RESULT_OK, new Intent().setData(uri).putExtra("RecordUpdated", true));
            // Music and alarm saves show a toast and close at once. Notification saves ask about
            // becoming the default notification sound. Any other kind, including 3, goes to
            // MessageDialog.
            if (activity.newFileKind == 0 || activity.newFileKind == 1) {
                Toast.makeText(activity, R.string.save_success_message, Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if (activity.newFileKind == 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Success");
                builder.setMessage("Saved! set this as your default notification tone?");
                builder.setPositiveButton("Yes, please!", new SetRingtoneOnClickListener(activity));
                builder.setNegativeButton("No, thanks.", new FinishOnClickListener(activity));
                builder.setCancelable(false);
                builder.show();
            } else {
                // The Message targets a new ActionHandler, which acts on the button id placed in
                // arg1.
                Message response = Message.obtain(
                        new ActionHandler(activity));

                new MessageDialog(activity, response).show();
            }
        }
    }
}
