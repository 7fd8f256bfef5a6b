/*
 * Shows a full-screen custom ad dialog on click, at most once per second. The settings come from
 * AdManager.prefs. SkipAfter drives a SkipCountdownTimer that reveals the close button, and
 * Dialog_Img_Link supplies the image that Picasso loads. The image gets a RedirectClickListener
 * and the close button gets a DismissDialogClickListener. A subclass must be
 * x1_ThankyouActivity.AdDialogClickListener, because the activity is taken from its outer field.
 */
package app.ads.interstitial;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.AdManager;

import com.squareup.picasso.Picasso;
import com.veldalia.callertunes.myads.x1_ThankyouActivity;
import com.setacallertunetace.cutterDemo.R;

public abstract class InterstitialClickListener implements View.OnClickListener {
    public long mLastClickTime = 0;
    public int minClickInterval = 1000;

    @Override
    public void onClick(View view) {
        // A click within minClickInterval (1000 ms) of the last accepted one is dropped. For
        // example, a second tap 400 ms later does nothing, so a double tap opens only one dialog.
        if (SystemClock.elapsedRealtime() - mLastClickTime >= minClickInterval) {
            mLastClickTime = SystemClock.elapsedRealtime();

            // Any other subclass makes this cast throw ClassCastException.
            x1_ThankyouActivity mainActivity = ((x1_ThankyouActivity.AdDialogClickListener) this).outer;

            final Dialog dialog = new Dialog(mainActivity, R.style.Adfulldialog);
            dialog.setContentView(R.layout.festsk_sdk_native_dialog_ad_view);
            // Back presses and outside touches cannot close the dialog, so it ends only through
            // the close button or the ad image.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            TextView tvTimer = (TextView) dialog.findViewById(R.id.tv_timer);
            ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBarCircle);
            RelativeLayout rlClose = (RelativeLayout) dialog.findViewById(R.id.rlClose);
            CardView imgClose = (CardView) dialog.findViewById(R.id.ImgClose);
            ImageView NativeAdsInterstitalLayout = (ImageView) dialog.findViewById(R.id.NativeAdsInterstitalLayout);

            // SkipAfter is milliseconds, plus one; a non-numeric value throws
            // NumberFormatException, and a blank value skips the countdown and shows the close
            // button at once.
            if (!AdManager.prefs.getString("SkipAfter", "").trim().equalsIgnoreCase("")) {
                SkipCountdownTimer timer = new SkipCountdownTimer(Integer.parseInt(AdManager.prefs.getString("SkipAfter", "")) + 1, 100, tvTimer, progressBar, rlClose, mainActivity, imgClose);
                timer.start().start();
            } else {
                new SkipCountdownTimer(0, 100, tvTimer, progressBar, rlClose, mainActivity, imgClose).onFinish();
            }
            // With a blank link no image is loaded, but the view still redirects on click.
            if (!AdManager.prefs.getString("Dialog_Img_Link", "").equals("")) {
                Picasso.get().load(AdManager.prefs.getString("Dialog_Img_Link", "")).into(NativeAdsInterstitalLayout, null);
            }

            NativeAdsInterstitalLayout.setOnClickListener(new RedirectClickListener(dialog, mainActivity));
            imgClose.setOnClickListener(new DismissDialogClickListener(dialog));

            dialog.show();
        }
    }
}
