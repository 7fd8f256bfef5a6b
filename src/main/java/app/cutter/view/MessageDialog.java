package app.cutter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.setacallertunetace.cutterDemo.R;

/**
 * After a ringtone is saved: make it the default, give it to a contact, or do nothing. The
 * pressed button's id goes back in the message's arg1.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    private final Message response;

    public MessageDialog(Context context, Message response) {
        super(context);
        this.response = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView: Android throws if a window feature is asked for after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        findViewById(R.id.button_make_default).setOnClickListener(this);
        findViewById(R.id.button_choose_contact).setOnClickListener(this);
        findViewById(R.id.button_do_nothing).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The receiver tells the choice apart by comparing arg1 with the three button ids.
        response.arg1 = view.getId();
        response.sendToTarget();
        // One Message per dialog, so the dialog closes on the first click and sends only once.
        dismiss();
    }
}
