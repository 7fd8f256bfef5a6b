/*
 * Closes the dialog it is attached to with dismiss alone. The collection activity passed to the
 * constructor is not kept.
 */
package app.cutter.edit;

import android.content.DialogInterface;

import com.veldalia.Mp3Cutter.activities.MyCollectionActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(MyCollectionActivity activity){
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
