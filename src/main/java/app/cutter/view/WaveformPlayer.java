/*
 * Streams decoded 16-bit samples to an AudioTrack on a background thread, from a per-channel
 * sample position set by seekTo. start spawns a thread that copies chunks of samples into the
 * track until the end or until pause or stop clears keepPlaying. getCurrentPosition adds the
 * track's own head position to that start point.
 */
package app.cutter.view;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.cutter.sound.SoundFile;

/**
 * Plays a SoundFile's decoded samples through an AudioTrack, from a position it can be moved to.
 */
public class WaveformPlayer {
    public interface OnCompletionListener {
        void onCompletion();
    }

    private final short[] samples;
    private final int sampleRate, channels, numSamples;
    private final AudioTrack track;
    private final short[] buffer;
    /**
     * Set on the caller's thread and read by the playback thread between chunks, hence volatile.
     */
    private volatile boolean keepPlaying;
    private Thread playThread;
    private int playbackStart;
    private OnCompletionListener listener;

    public WaveformPlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // At least a tenth of a second of audio in bytes; 44100 Hz stereo gives 2 * 44100 / 10 * 2
        // = 17640.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT),
                channels * sampleRate / 10 * 2);
        buffer = new short[bufferSize / 2];
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT,
                buffer.length * 2, AudioTrack.MODE_STREAM);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean isPaused() {
        return track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    public void start() {
        // Keeps a second writer thread from starting while one is playing.
        if (isPlaying()) return;
        keepPlaying = true;
        track.flush();
        track.play();
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each start writes from playbackStart, counted in interleaved shorts.
                int position = playbackStart * channels;
                while (keepPlaying && position < numSamples * channels) {
                    int count = Math.min(buffer.length, numSamples * channels - position);
                    System.arraycopy(samples, position, buffer, 0, count);
                    // In streaming mode write blocks until the chunk is queued, which paces this
                    // loop to playback.
                    track.write(buffer, 0, count);
                    position += count;
                }
                // Runs on the playback thread, and only when the end was reached without a pause
                // or stop.
                if (keepPlaying && listener != null) listener.onCompletion();
            }
        });
        playThread.start();
    }

    public void pause() {
        if (isPlaying()) track.pause();
        keepPlaying = false;
    }

    public void stop() {
        if (isPlaying() || isPaused()) {
            keepPlaying = false;
            track.pause();
            track.flush();
            track.stop();
        }
    }

    public void release() {
        stop();
        track.release();
    }

    /** Moves the start of the next playback, in milliseconds. */
    public void seekTo(int millis) {
        boolean wasPlaying = isPlaying();
        stop();
        // Milliseconds become samples per channel, clamped to the end; 1500 ms at 44100 Hz gives
        // 66150.
        playbackStart = Math.min(numSamples, (int) (millis * (long) sampleRate / 1000));
        if (wasPlaying) start();
    }

    /** Where playback is, in milliseconds. */
    public int getCurrentPosition() {
        // The head position counts frames played since play began and is added to the start point;
        // long math keeps the product from overflowing.
        return (int) ((playbackStart + track.getPlaybackHeadPosition()) * 1000L / sampleRate);
    }
}
