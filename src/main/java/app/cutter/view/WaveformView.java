/*
 * Turns a SoundFile's frame gains into bar heights and draws one vertical line per waveform frame,
 * starting at frame offset, with the selection and playback line laid over it. recomputeHeights
 * must run after setSoundFile before anything is drawn, and setParameters and setPlayback each
 * trigger a redraw. Pixels and waveform frames are the same unit, so the conversions only switch
 * between time and frames.
 */
package app.cutter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.cutter.sound.SoundFile;

import com.setacallertunetace.cutterDemo.R;

/**
 * Draws a SoundFile's waveform, one pixel per waveform frame, from the given offset, with the
 * selection between the start and end positions and the playback position marked.
 */
public class WaveformView extends View {
    private final Paint selectedPaint = new Paint(), unselectedPaint = new Paint(), playbackPaint = new Paint();
    private SoundFile soundFile;
    private float[] heights = new float[0];
    private int selectionStart, selectionEnd, offset, playbackPos = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(context.getColor(R.color.waveform_selected));
        unselectedPaint.setColor(context.getColor(R.color.waveform_unselected));
        playbackPaint.setColor(context.getColor(R.color.playback_indicator));
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
    }

    public boolean isInitialized() {
        return soundFile != null;
    }

    /** Scales the frame gains to 0..1 of the half height, the loudest frame filling it. */
    public void recomputeHeights(float density) {
        int[] gains = soundFile.getFrameGains();
        // Starting at 1 keeps the division defined when every gain is zero.
        int max = 1;
        for (int gain : gains) max = Math.max(max, gain);
        heights = new float[gains.length];
        for (int i = 0; i < gains.length; i++) heights[i] = gains[i] / (float) max;
        playbackPaint.setStrokeWidth(2 * density);
        invalidate();
    }

    /** The last position, in pixels. */
    public int maxPos() {
        return heights.length;
    }

    public double pixelsToSeconds(int pixels) {
        return pixels * (double) soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public int secondsToFrames(double seconds) {
        // Rounded to the nearest frame; 1 second at 44100 Hz with 1024-sample frames gives 43.07 +
        // 0.5, so 43.
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    public int secondsToPixels(double seconds) {
        return secondsToFrames(seconds);
    }

    public int millisecsToPixels(int millis) {
        return secondsToFrames(millis / 1000.0);
    }

    public int pixelsToMillisecs(int pixels) {
        // Rounded to the nearest millisecond; 43 pixels at 44100 Hz are 44032 / 44100 seconds,
        // giving 998.
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        selectionStart = start;
        selectionEnd = end;
        this.offset = offset;
        invalidate();
    }

    /** The playback position in pixels, or -1 while nothing plays. */
    public void setPlayback(int pos) {
        playbackPos = pos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        // Pixel x shows frame offset + x, and drawing stops at the view's width or the last frame.
        for (int x = 0; x < getWidth() && offset + x < heights.length; x++) {
            int i = offset + x;
            // At least one pixel each way, so silent frames still show.
            float h = Math.max(1, heights[i] * middle);
            // The selection is half-open: the start frame is inside it, the end frame is not.
            canvas.drawLine(x, middle - h, x, middle + h, i >= selectionStart && i < selectionEnd ? selectedPaint : unselectedPaint);
            // A position of -1 matches no frame, so no line is drawn while nothing plays.
            if (i == playbackPos) canvas.drawLine(x, 0, x, getHeight(), playbackPaint);
        }
    }
}
