package app.media.video.core.helper;

import android.content.Context;

import java.util.Locale;

/**
 * Holds the context the video list queries the MediaStore with, and formats its file sizes.
 */
public class MediaLoader {
    public final Context context;

    public MediaLoader(Context context) {
        this.context = context;
    }

    /** "820 KB", "12.3 MB" or "1.2 GB" for a size in bytes; "" when it is not a number. */
    public String formatSize(String bytes) {
        double size;
        try {
            size = Double.parseDouble(bytes);
        } catch (NullPointerException | NumberFormatException e) {
            return "";
        }
        // Binary units: 1 << 30 is 1073741824, so 1610612736 bytes gives "1.5 GB". Locale.US keeps
        // the decimal point a dot.
        if (size >= 1 << 30) return String.format(Locale.US, "%.1f GB", size / (1 << 30));
        if (size >= 1 << 20) return String.format(Locale.US, "%.1f MB", size / (1 << 20));
        // Below 1 MB, whole KB rounded: 1536 bytes gives "2 KB".
        return String.format(Locale.US, "%d KB", Math.round(size / 1024));
    }
}
