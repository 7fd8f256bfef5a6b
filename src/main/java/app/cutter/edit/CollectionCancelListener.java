/*
 * Dismisses the dialog when its button is pressed; the activity given to the constructor is
 * neither stored nor used.
 */
package app.cutter.edit;

import android.content.DialogInterface;

import com.veldalia.Mp3Cutter.activities.MyCollectionActivity;

public class CollectionCancelListener implements DialogInterface.OnClickListener {
    public CollectionCancelListener(MyCollectionActivity myCollectionActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
