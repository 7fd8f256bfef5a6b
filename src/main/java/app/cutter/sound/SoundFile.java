/*
 * Decodes an MP3 or 16-bit PCM WAV file in memory into one interleaved short array, then reduces
 * it to one gain per block of SAMPLES_PER_FRAME samples per channel for drawing. create picks the
 * reader by extension. The reader fills channels, sampleRate, samples and numSamples, and
 * computeGains must run after it because it reads all four. For MP3, the raw bytes and a scan of
 * their frame boundaries are kept too, so writeFile can copy whole compressed frames for a range
 * of waveform frames without re-encoding. writeWavFile writes any range from the decoded samples.
 */
package app.cutter.sound;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * A decoded audio file: its 16-bit samples (channels interleaved) and one gain per waveform frame
 * of SAMPLES_PER_FRAME samples. MP3 is decoded with JLayer, WAV (PCM, 16 bit) is read directly.
 * A cut of an MP3 is written by copying its whole MP3 frames; any cut can be written as WAV.
 */
public class SoundFile {
    /**
     * Samples per channel in one waveform frame; it is the unit of getNumFrames, of the gains, and
     * of startFrame and numFrames in both write methods.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    /** Told how far the decoding is (0..1); returning false stops it. */
    public interface ProgressCallback {
        boolean reportProgress(double fractionComplete);
    }

    public String fileType;
    public int sampleRate;
    public int avgBitrateKbps;
    private int channels;
    private short[] samples = new short[0];
    private int numSamples;
    private int[] frameGains = new int[0];
    private byte[] source;
    /**
     * Entries from scanMp3Frames, each {byte offset, byte length, samples per channel, 1 for a
     * Xing/Info frame or 0 otherwise}; it stays null for WAV, which writeFile refuses.
     */
    private List<int[]> mp3Frames;

    /** Opens an MP3 or WAV file; null for any other extension. */
    public static SoundFile create(String path, ProgressCallback progress) throws IOException {
        // The extension check ignores case because it runs on a lower-cased copy, while the
        // original path is still the one read.
        String name = path.toLowerCase();
        SoundFile soundFile = new SoundFile();
        if (name.endsWith(".mp3")) {
            soundFile.readMp3(Files.readAllBytes(new File(path).toPath()), progress);
        } else if (name.endsWith(".wav")) {
            soundFile.readWav(Files.readAllBytes(new File(path).toPath()), progress);
        } else {
            return null;
        }
        // Runs after either reader, since it needs numSamples, channels and samples set.
        soundFile.computeGains();
        return soundFile;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getChannels() {
        return channels;
    }

    /** The samples of each channel. */
    public int getNumSamples() {
        return numSamples;
    }

    /** All channels' samples, interleaved. */
    public short[] getSamples() {
        return samples;
    }

    // MPEG audio bitrates (kbps) of Layer III: MPEG-1, then MPEG-2 and 2.5.
    private static final int[][] BITRATES = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    /** The Layer III frames: offset, length, samples per channel, and 1 for a Xing/Info header frame. */
    static List<int[]> scanMp3Frames(byte[] data) {
        List<int[]> frames = new ArrayList<>();
        int pos = 0;
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // An ID3v2 size is four bytes of seven bits each, plus the 10-byte tag header; size
            // bytes 0,0,2,1 give 2<<7|1 = 257, so the scan starts at 267.
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        // A valid header makes the scan jump a whole frame, and anything else moves it one byte on
        // until the next sync.
        while (pos + 4 <= data.length) {
            int h = (data[pos] & 0xff) << 24 | (data[pos + 1] & 0xff) << 16 | (data[pos + 2] & 0xff) << 8 | (data[pos + 3] & 0xff);
            int version = (h >> 19) & 3;
            int layer = (h >> 17) & 3;
            int bitrateIndex = (h >> 12) & 15;
            int rateIndex = (h >> 10) & 3;
            // Rejects bytes without the 11 sync bits, the reserved version, any layer but III, a
            // free or invalid bitrate, or the reserved sample rate.
            if ((h & 0xffe00000) != 0xffe00000 || version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            // MPEG-2 halves and MPEG-2.5 quarters the base rate, so rate index 0 gives 44100,
            // 22050 or 11025 Hz.
            int rate = SAMPLE_RATES[rateIndex] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
            int frameSamples = mpeg1 ? 1152 : 576;
            // Frame bytes are samples/8 times the bitrate over the rate, plus the padding bit;
            // MPEG-1 at 128 kbps and 44100 Hz gives 144 * 128000 / 44100 = 417 bytes, or 418 when
            // padded.
            int length = frameSamples / 8 * BITRATES[mpeg1 ? 0 : 1][bitrateIndex] * 1000 / rate + ((h >> 9) & 1);
            // A frame cut short by the end of the data ends the scan and is not listed.
            if (pos + length > data.length) break;
            boolean mono = ((h >> 6) & 3) == 3;
            // A Xing/Info tag follows the side information, which takes 17 or 32 bytes for MPEG-1
            // mono or not, and 9 or 17 for MPEG-2 and 2.5.
            int tag = pos + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            String marker = tag + 4 <= data.length ? new String(data, tag, 4, StandardCharsets.ISO_8859_1) : "";
            frames.add(new int[]{pos, length, frameSamples, marker.equals("Xing") || marker.equals("Info") ? 1 : 0});
            pos += length;
        }
        return frames;
    }

    private void readMp3(byte[] data, ProgressCallback progress) throws IOException {
        fileType = "MP3";
        source = data;
        mp3Frames = scanMp3Frames(data);
        Bitstream bitstream = new Bitstream(new ByteArrayInputStream(data));
        Decoder decoder = new Decoder();
        ShortList pcm = new ShortList();
        long audioBytes = 0;
        try {
            for (int frame = 0; ; frame++) {
                Header header = bitstream.readFrame();
                if (header == null) break;
                // The decoded shorts are copied out right away, taking only the first
                // getBufferLength of them.
                SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                pcm.add(output.getBuffer(), output.getBufferLength());
                // Channels and rate are set from every decoded frame, so the last frame's values
                // are the ones kept.
                channels = output.getChannelCount();
                sampleRate = output.getSampleFrequency();
                audioBytes += header.calculate_framesize() + 4;
                bitstream.closeFrame();
                // Progress is decoded frames over scanned frames, reported every 20th frame; a
                // false answer stops decoding and keeps the samples decoded so far.
                if (frame % 20 == 0 && !progress.reportProgress(mp3Frames.isEmpty() ? 0 : Math.min(1.0, frame / (double) mp3Frames.size()))) {
                    break;
                }
            }
        } catch (JavaLayerException e) {
            throw new IOException("Cannot decode the MP3: " + e.getMessage(), e);
        } finally {
            try {
                bitstream.close();
            } catch (JavaLayerException ignored) {
            }
        }
        // Still zero only when no frame was decoded, which would also break the divisions below.
        if (channels == 0) throw new IOException("No MP3 audio frames");
        samples = pcm.toArray();
        numSamples = samples.length / channels;
        double seconds = numSamples / (double) sampleRate;
        // Rounded kilobits per second; 1,000,000 bytes over 62.5 seconds give 8,000,000 / 62.5 /
        // 1000 = 128.
        avgBitrateKbps = seconds > 0 ? (int) (audioBytes * 8 / seconds / 1000 + 0.5) : 0;
    }

    private void readWav(byte[] data, ProgressCallback progress) throws IOException {
        fileType = "WAV";
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The first 12 bytes must hold the RIFF and WAVE tags, and chunks follow from byte 12.
        if (data.length < 12 || in.getInt(0) != 0x46464952 || in.getInt(8) != 0x45564157) throw new IOException("Not a RIFF WAVE file");
        int pos = 12;
        int bits = 0;
        while (pos + 8 <= data.length) {
            int id = in.getInt(pos);
            int size = in.getInt(pos + 4);
            int body = pos + 8;
            if (id == 0x20746d66) { // "fmt "
                // Format tag 1 is uncompressed PCM; channels, rate and bit depth sit at fixed
                // offsets in the chunk body.
                if (in.getShort(body) != 1) throw new IOException("Only PCM WAV files can be opened");
                channels = in.getShort(body + 2);
                sampleRate = in.getInt(body + 4);
                bits = in.getShort(body + 14);
            } else if (id == 0x61746164) { // "data"
                // The fmt chunk must come before data, or bits is still 0 here and the file is
                // refused.
                if (bits != 16 || channels == 0) throw new IOException("Only 16-bit PCM WAV files can be opened");
                // Clamped to the bytes present, so a declared data size past the end reads only
                // what exists.
                int count = Math.min(size, data.length - body) / 2;
                samples = new short[count];
                for (int i = 0; i < count; i++) {
                    samples[i] = in.getShort(body + 2 * i);
                    // Progress is reported every 65536 samples, and a false answer stops the copy.
                    if (i % 65536 == 0 && !progress.reportProgress(i / (double) count)) break;
                }
                numSamples = count / channels;
                // The bitrate of 16-bit PCM, e.g. 44100 * 2 * 16 / 1000 = 1411 kbps for stereo.
                avgBitrateKbps = sampleRate * channels * 16 / 1000;
                return;
            }
            // A chunk body of odd size is followed by one pad byte, which size & 1 skips.
            pos = body + size + (size & 1);
        }
        throw new IOException("No audio data in the WAV file");
    }

    /** Each frame's gain: the mean loudness of its samples, all channels mixed. */
    private void computeGains() {
        // Rounded up so a partial last frame still gets a gain; 2500 samples per channel give 3
        // frames, the last covering 452.
        int frames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[frames];
        for (int f = 0; f < frames; f++) {
            long sum = 0;
            // Offsets count interleaved shorts, so one frame spans SAMPLES_PER_FRAME * channels
            // entries.
            int from = f * SAMPLES_PER_FRAME * channels;
            int to = Math.min(samples.length, from + SAMPLES_PER_FRAME * channels);
            for (int i = from; i < to; i++) sum += Math.abs(samples[i]);
            frameGains[f] = to > from ? (int) (sum / (to - from)) : 0;
        }
    }

    /** Writes the waveform frames [startFrame, startFrame + numFrames) as MP3, from an MP3 source only. */
    public void writeFile(File out, int startFrame, int numFrames) throws IOException {
        if (mp3Frames == null || mp3Frames.isEmpty()) throw new IOException("Only a cut of an MP3 can be written as MP3");
        // The range in samples per channel, the same unit as each scanned frame's third entry.
        long startSample = (long) startFrame * SAMPLES_PER_FRAME;
        long endSample = (long) (startFrame + numFrames) * SAMPLES_PER_FRAME;
        long frameStart = 0;
        int written = 0;
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
            for (int[] frame : mp3Frames) {
                long frameEnd = frameStart + frame[2];
                // Copies every audio frame overlapping the range and skips the Xing/Info frame;
                // startFrame 10 and numFrames 5 cover samples 10240 to 15360, which with
                // 1152-sample frames keeps frames 8 through 13.
                if (frame[3] == 0 && frameEnd > startSample && frameStart < endSample) {
                    os.write(source, frame[0], frame[1]);
                    written++;
                }
                frameStart = frameEnd;
            }
        }
        if (written == 0) throw new IOException("The selection holds no MP3 frame");
    }

    /** Writes the waveform frames [startFrame, startFrame + numFrames) as a 16-bit PCM WAV file. */
    public void writeWavFile(File out, int startFrame, int numFrames) throws IOException {
        // Both ends are clamped to the decoded length, so a range past the end is shortened or
        // empty.
        int from = Math.min(numSamples, startFrame * SAMPLES_PER_FRAME);
        int to = Math.min(numSamples, (startFrame + numFrames) * SAMPLES_PER_FRAME);
        int dataBytes = (to - from) * channels * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts all bytes after its own 8: the 36 remaining header bytes plus the
        // data.
        wav.putInt(0x46464952).putInt(36 + dataBytes).putInt(0x45564157);
        // A 16-byte PCM fmt chunk; byte rate is rate * channels * 2 and block align channels * 2,
        // so 176400 and 4 for 44100 Hz stereo.
        wav.putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        wav.putInt(0x61746164).putInt(dataBytes);
        for (int i = from * channels; i < to * channels; i++) wav.putShort(samples[i]);
        try (OutputStream os = new FileOutputStream(out)) {
            os.write(wav.array());
        }
    }

    /** A growing array of samples. */
    private static class ShortList {
        /**
         * Starts at 65536 shorts and at least doubles when full, so repeated adds stay cheap on
         * average.
         */
        short[] data = new short[1 << 16];
        int size;

        void add(short[] values, int count) {
            if (size + count > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, size + count));
            System.arraycopy(values, 0, data, size, count);
            size += count;
        }

        short[] toArray() {
            // A trimmed copy holding only the size shorts added.
            return Arrays.copyOf(data, size);
        }
    }
}
