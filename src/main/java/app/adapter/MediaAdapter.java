package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import c.f.a.b.c_2;
import c.f.a.b.d_2;

import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;

import app.cutter.core.utils.AppUtils;
import app.cutter.core.scroll.SectionIndexer;
import app.cutter.core.listener.OnItemActionListener;
import app.cutter.core.model.MediaItem;

/**
 * Lists tracks with title, artist, duration and album art. It also supplies a first-letter section
 * title for each row.
 */
public class MediaAdapter extends RecyclerView.d_2 implements SectionIndexer {
    public Context context;
    public c_2 imageOptions;
    public OnItemActionListener listener;
    public ArrayList<MediaItem> tracks;

    public class MediaViewHolder extends RecyclerView.z implements View.OnClickListener {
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
            this.rootLayout.setOnClickListener(this);
            this.overflowView.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            int id = view.getId();
            // Action 0 = row tapped, 1 = overflow menu tapped
            if (id != R.id.overflow) {
                if (id == R.id.rlMainClMediaList) {
                    MediaAdapter.this.listener.onItemAction(view, 0, e());
                    return;
                }
                return;
            }
            MediaAdapter.this.listener.onItemAction(view, 1, e());
        }
    }

    public MediaAdapter(Context context, ArrayList<MediaItem> arrayList, OnItemActionListener onItemActionListener) {
        this.context = context;
        this.tracks = arrayList;
        this.listener = onItemActionListener;
        c_2.b_2 builder = new c_2.b_2();
        builder.h = true;
        builder.c_4 = R.drawable.ic_music_default;
        builder.a = R.drawable.ic_music_default;
        builder.g = true;
        // These display options are built once and shared by every row.
        this.imageOptions = builder.a();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.d_2
    public int b() {
        ArrayList<MediaItem> arrayList = this.tracks;
        // A null list counts as empty rather than throwing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // app.cutter.core.scroll.SectionIndexer
    public String getSectionTitle(int i) {
        try {
            // An empty or null title, or an out-of-range index, yields "-".
            return String.valueOf(this.tracks.get(i).title.charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.d_2
    public void e(RecyclerView.z zVar, int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) zVar;
        try {
            // The duration text is treated as milliseconds, so "215000" becomes 215 seconds before
            // formatting. A non-numeric value leaves the duration text unchanged.
            mediaViewHolder.durationView.setText(AppUtils.formatDuration(this.context.getApplicationContext(), Integer.parseInt(this.tracks.get(i).duration) / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each field is bound in its own try, so one bad value does not stop the other fields from
        // binding.
        try {
            mediaViewHolder.titleView.setText(this.tracks.get(i).title);
            mediaViewHolder.artistView.setText(this.tracks.get(i).artist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            d_2.c().b(AppUtils.getAlbumArtUri(this.tracks.get(i).albumArtPath).toString(), mediaViewHolder.albumArtView, this.imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tags are reset on every bind, so a recycled view never keeps an earlier row's position.
        mediaViewHolder.rootLayout.setTag(Integer.valueOf(i));
        mediaViewHolder.overflowView.setTag(Integer.valueOf(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.d_2
    public RecyclerView.z f(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_media_list, viewGroup, false);
        return new MediaViewHolder(inflate);
    }

    /**
     * The given list itself is kept, not a copy, so later changes made by the caller show up in
     * this adapter.
     */
    public void setTracks(ArrayList<MediaItem> arrayList) {
        this.tracks = arrayList;
        a.b();
    }
}
