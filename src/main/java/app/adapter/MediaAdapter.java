/*
 * Lists MediaItem tracks with title, artist, formatted duration and album art. It also serves as a
 * SectionIndexer, labelling each position with the first letter of its title. Taps on a row or on
 * its overflow icon go to the OnItemActionListener with an action code and the adapter position,
 * and the listener decides what each tap does. Image options are built once in the constructor and
 * shared by every bind. updateList swaps in a new list and rebinds all rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;

import app.cutter.core.utils.AppUtils;
import app.common.ui.scroll.SectionIndexer;
import com.veldalia.Mp3Cutter.listener.OnItemActionListener;
import app.cutter.core.model.MediaItem;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    public Context context;
    /**
     * These options cache images in memory and show the default music drawable while loading and
     * on failure. They also reset the view before loading, so a recycled row never shows the
     * previous track's art.
     */
    public DisplayImageOptions imageOptions;
    public OnItemActionListener listener;
    /**
     * This may be null; getItemCount then reports 0 and the list shows empty.
     */
    public ArrayList<MediaItem> tracks;

    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatImageView albumArtView;

        public AppCompatTextView artistView;

        public AppCompatTextView durationView;

        public AppCompatImageView overflowView;

        public RelativeLayout rootLayout;

        public AppCompatTextView titleView;

        public MediaViewHolder(View view) {
            super(view);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rlMainClMediaList);
            this.albumArtView = (AppCompatImageView) view.findViewById(R.id.album_art_image_view);
            this.titleView = (AppCompatTextView) view.findViewById(R.id.song_name);
            this.artistView = (AppCompatTextView) view.findViewById(R.id.artist_name);
            this.durationView = (AppCompatTextView) view.findViewById(R.id.song_duration);
            this.overflowView = (AppCompatImageView) view.findViewById(R.id.overflow);
            // Only these two views take clicks; the text and art views do not.
            this.rootLayout.setOnClickListener(this);
            this.overflowView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Action 0 = row tapped, 1 = overflow menu tapped
            if (id != R.id.overflow) {
                if (id == R.id.rlMainClMediaList) {
                    MediaAdapter.this.listener.onItemClick(view, 0, getAdapterPosition());
                    return;
                }
                // Any other view id produces no callback.
                return;
            }
            MediaAdapter.this.listener.onItemClick(view, 1, getAdapterPosition());
        }
    }

    public MediaAdapter(Context context, ArrayList<MediaItem> arrayList, OnItemActionListener onItemActionListener) {
        this.context = context;
        this.tracks = arrayList;
        this.listener = onItemActionListener;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.showImageOnFail(R.drawable.ic_music_default);
        builder.showImageOnLoading(R.drawable.ic_music_default);
        builder.resetViewBeforeLoading(true);
        this.imageOptions = builder.build();
    }

    @Override
    public int getItemCount() {
        ArrayList<MediaItem> arrayList = this.tracks;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public String getSectionName(int position) {
        try {
            // The label is the title's first character, so "Sunrise" gives "S". An empty or null
            // title, or a position outside the list, throws and falls through to "-".
            return String.valueOf(this.tracks.get(position).title.charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        try {
            // duration is a string of milliseconds, and integer division drops the remainder, so
            // "215999" becomes 215 seconds. A null or non-numeric string throws and leaves the
            // recycled row's old duration text in place.
            mediaViewHolder.durationView.setText(AppUtils.formatDuration(this.context.getApplicationContext(), Integer.parseInt(this.tracks.get(position).duration) / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Separate try blocks keep a bad duration from stopping the title, artist and art from
        // being set.
        try {
            mediaViewHolder.titleView.setText(this.tracks.get(position).title);
            mediaViewHolder.artistView.setText(this.tracks.get(position).artist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The art URI is built from albumId and loaded through the Universal Image Loader
            // singleton, which must be initialised before the first bind.
            ImageLoader.getInstance().displayImage(AppUtils.getAlbumArtUri(this.tracks.get(position).albumId).toString(), mediaViewHolder.albumArtView, this.imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaViewHolder.rootLayout.setTag(position);
        mediaViewHolder.overflowView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_media_list, viewGroup, false));
    }

    /**
     * The new list is used as is, and notifyDataSetChanged rebinds every visible row; passing null
     * shows an empty list.
     */
    public void updateList(ArrayList<MediaItem> arrayList) {
        this.tracks = arrayList;
        notifyDataSetChanged();
    }
}
