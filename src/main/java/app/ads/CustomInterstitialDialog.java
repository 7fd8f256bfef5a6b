/*
 * Fills a full-screen dialog from one house AdItem: name, description, button text, banner and
 * icon, with the button colours read from the shared prefs. The call-to-action button and the
 * banner share one click listener, so both open the same link. The close view is wired to
 * dismissListener, and the SkipAfter pref decides whether AdProgressTimer counts down first or
 * finishes at once.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.setacallertunetace.cutterDemo.R;

/**
 * Full-screen house interstitial for one AdItem. The close button shows once the SkipAfter
 * countdown has run (at once when SkipAfter is blank or not a number); closing goes through
 * dismissListener, and a tap on the ad opens its link.
 */
public class CustomInterstitialDialog extends Dialog {

    public interface CustomInterstitialDismissListener {
        void onDismiss();
    }

    /**
     * Called from the close view without a null check, so it must be set before the dialog can be
     * closed.
     */
    public CustomInterstitialDismissListener dismissListener;
    public final Context context;
    public final AdItem item;
    /**
     * These views are looked up in onCreate, so they stay null until the dialog is first shown.
     */
    public TextView timerText;
    public ProgressBar progressBar;
    public View backgroundLayout;
    public View closeView;

    public CustomInterstitialDialog(Context context, AdItem item) {
        super(context, R.style.fulldialog);
        this.context = context;
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because a window refuses
        // feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_interstitial_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        timerText = (TextView) findViewById(R.id.tv_timer);
        progressBar = (ProgressBar) findViewById(R.id.progressBarCircle);
        backgroundLayout = findViewById(R.id.rlClose);
        closeView = findViewById(R.id.ImgClose);

        ((TextView) findViewById(R.id.primary)).setText(item.appName);
        ((TextView) findViewById(R.id.body)).setText(item.shortDescription);
        Button cta = (Button) findViewById(R.id.cta);
        cta.setText(item.buttonName);
        try {
            // The prefs hold hex colours without the '#', so "FF0000" becomes "#FF0000". A blank
            // or malformed value makes parseColor throw, which leaves the default colours in
            // place; if the text colour fails, the background tint is skipped too.
            cta.setTextColor(ColorStateList.valueOf(Color.parseColor("#" + AdManager.prefs.getString("CTA_Buttton_TextColor", ""))));
            cta.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.prefs.getString("CTA_Buttton_Color", ""))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One listener serves both the button and the banner, so a tap on either opens the same
        // link.
        CustomNativeClickListener open = new CustomNativeClickListener(AdManager.instance, item);
        cta.setOnClickListener(open);
        ImageView banner = (ImageView) findViewById(R.id.media_view);
        banner.setOnClickListener(open);
        Glide.with(context).load(item.banner).into(banner);
        Glide.with(context).load(item.logo).into((ImageView) findViewById(R.id.icon));

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissListener.onDismiss();
            }
        });
        long skipAfter;
        try {
            // A blank, spaced or non-numeric SkipAfter falls to 0 through the catch, which means
            // no countdown.
            skipAfter = Long.parseLong(AdManager.prefs.getString("SkipAfter", "").trim());
        } catch (NumberFormatException e) {
            skipAfter = 0;
        }
        if (skipAfter > 0) {
            closeView.setVisibility(View.GONE);
            // The bar counts in 100 ms steps, so a SkipAfter of "5000" gives a max of 50 and a
            // timer of 5000 ms ticking every 100 ms.
            progressBar.setMax((int) (skipAfter / 100));
            new AdProgressTimer(this, skipAfter, 100).start();
        } else {
            // With zero or a negative value, the timer is never started; its finish step runs
            // straight away.
            new AdProgressTimer(this, 0, 100).onFinish();
        }
    }
}
