/*
 * A CountDownTimer that shows the seconds left and a progress bar during the ad dialog's skip
 * delay. When it ends, it hides both, clears the background and shows the close button.
 */
package app.ads.interstitial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.setacallertunetace.cutterDemo.R;

import java.util.concurrent.TimeUnit;

public class SkipCountdownTimer extends CountDownTimer {
    public final TextView timerText;
    public final ProgressBar progressBar;
    public final RelativeLayout backgroundLayout;
    public final Context context;
    public final CardView closeButton;

    public SkipCountdownTimer(long millisInFuture, long countDownInterval, TextView timerText, ProgressBar progressBar, RelativeLayout backgroundLayout, Context context, CardView closeButton) {
        super(millisInFuture, countDownInterval);
        this.timerText = timerText;
        this.progressBar = progressBar;
        this.backgroundLayout = backgroundLayout;
        this.context = context;
        this.closeButton = closeButton;
    }

    /**
     * InterstitialClickListener also calls this directly, without a countdown, when SkipAfter is
     * blank.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onFinish() {
        progressBar.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        backgroundLayout.setBackgroundColor(context.getColor(R.color.transparent));
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds modulo one minute as two digits. For example, 5200 ms left gives 5 −
        // 0, "05", and 65000 ms gives 65 − 60, also "05".
        timerText.setText(String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        // Progress counts tenths of a second, so 3500 ms left sets 35.
        progressBar.setProgress((int) (millisUntilFinished / 100));
    }
}
