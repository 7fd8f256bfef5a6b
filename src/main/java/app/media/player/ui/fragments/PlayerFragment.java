/*
 * Groups the MediaStore videos by bucket (folder) in a single query sorted newest-modified first.
 * Each folder's row is taken from its first, and therefore newest, video, and the videos are
 * counted per folder. The folder order and the bucketIds list are then fixed together. A tap sends
 * the folder's bucket id to the video list screen.
 */
package app.media.player.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_VIDEO_LIST;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The video tab: the device's video folders with their number of videos, the folder of the
 * newest video first; a tap lists the folder's videos.
 */
public class PlayerFragment extends MediaListFragment {
    public final List<String> bucketIds = new ArrayList<>();

    @Override
    protected List<Row> load(Context context) {
        // LinkedHashMap keeps the order buckets are first seen in, which under the DESC sort is
        // the folder of the newest video first.
        Map<String, Row> folders = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        String[] columns = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        try (Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String bucket = c.getString(0);
                // Only a bucket's first video sets its row, so the folder's name and picture come
                // from its newest video.
                if (!folders.containsKey(bucket)) folders.put(bucket, new Row(c.getString(1), "", c.getString(2)));
                // Counts each video in its bucket: three videos in one bucket give 1, then 2, then
                // 3.
                counts.put(bucket, counts.containsKey(bucket) ? counts.get(bucket) + 1 : 1);
            }
        }
        for (Map.Entry<String, Row> folder : folders.entrySet()) {
            int count = counts.get(folder.getKey());
            // The subtitle is filled only after all counts are known: 1 gives "1 video", 4 gives
            // "4 videos".
            folder.getValue().subtitle = count + (count == 1 ? " video" : " videos");
            // bucketIds is filled in the same iteration order as folders.values(), so row i
            // belongs to bucketIds.get(i).
            bucketIds.add(folder.getKey());
        }
        return new ArrayList<>(folders.values());
    }

    @Override
    protected void open(int position) {
        // Sends the folder's bucket id as extra "Bucket".
        startActivity(new Intent(getActivity(), acTIvity_VIDEO_LIST.class).putExtra("Bucket", bucketIds.get(position)));
    }
}
