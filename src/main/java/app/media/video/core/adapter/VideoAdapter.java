/*
 * Binds a list of VideoItems to row views, each showing a frame Glide loads from the video's file,
 * the title, and a details line of its preformatted duration, size and date. A tap on a row starts
 * the video player with that video's path and title.
 */
package app.media.video.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.video.core.model.VideoItem;

import com.bumptech.glide.Glide;
import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_VIDEO_PLAYER;

import java.util.List;

/**
 * A folder's videos with their frame, title, duration, size and date; a tap plays the video.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    /**
     * Used to inflate the rows, to load thumbnails with Glide and to start the player.
     */
    public final Context context;
    public final List<VideoItem> videos;

    public VideoAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Looks up the row's three views once, when the holder is created, rather than on every bind.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title, details;

        public VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivThumbnail);
            title = view.findViewById(R.id.tvName);
            details = view.findViewById(R.id.tvDetails);
            // One click listener per holder; the position is read when the tap happens, so
            // recycled holders open the right video.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItem video = videos.get(getAdapterPosition());
                    // The player gets the file path as "path" and the display title as "title".
                    context.startActivity(new Intent(context, acTIvity_VIDEO_PLAYER.class).putExtra("path", video.path).putExtra("title", video.title));
                }
            });
        }
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.bag_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoItem video = videos.get(position);
        holder.title.setText(video.title);
        // The fields are already formatted strings and are joined with two spaces; a null field
        // shows as "null".
        holder.details.setText(video.duration + "  " + video.size + "  " + video.date);
        // Glide is given the video's file path and draws a frame of it, cropped to fill the
        // thumbnail.
        Glide.with(context).load(video.path).centerCrop().into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
