/*
 * Completion listener that SaveThread passes to MediaScannerConnection.scanFile for the saved
 * file. The activity argument is not kept.
 */
package app.cutter.edit;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener(MediaEditActivity activity) {
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
