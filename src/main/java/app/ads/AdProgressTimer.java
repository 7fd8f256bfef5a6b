/*
 * Counts down a custom interstitial dialog's wait, rewriting its seconds label and progress bar on
 * each tick, then hides both, clears the backdrop and shows the close view when time runs out.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.setacallertunetace.cutterDemo.R;

import java.util.concurrent.TimeUnit;

public class AdProgressTimer extends CountDownTimer {
    public final CustomInterstitialDialog dialog;

    public AdProgressTimer(CustomInterstitialDialog dialog,long time, long interval) {
        super(time,interval);
        this.dialog=dialog;
    }

    @Override
    public void onTick(long l) {
        // Shows only the seconds within the current minute, zero-padded: 5300 ms gives 5 − 0 =
        // "05", and 65300 ms gives 65 − 60 = "05".
        dialog.timerText.setText(String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));
        // Progress is the remaining time in tenths of a second, so 5300 ms left sets 53.
        dialog.progressBar.setProgress((int) (l/100));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onFinish() {
        dialog.progressBar.setVisibility(View.GONE);
        dialog.timerText.setVisibility(View.GONE);
        dialog.backgroundLayout.setBackgroundColor(dialog.context.getColor(R.color.transparent));
        dialog.closeView.setVisibility(View.VISIBLE);

    }
}
