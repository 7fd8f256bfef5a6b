/*
 * A base for the player's tabs, in which a subclass supplies the rows, the column count and what a
 * tap does. onCreateView inflates the list and its empty-state text, sets a grid of columns()
 * columns, and runs load on an AsyncTask worker thread. The rows then come back on the main
 * thread, which shows the empty-state text when there are none and sets a RowAdapter over them.
 * The adapter binds each row's title, subtitle and picture, and passes a tapped row's adapter
 * position to open, so each subclass's open must index the same order its load returned.
 */
package app.media.player.ui.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.setacallertunetace.cutterDemo.R;

import java.util.List;

/**
 * A player tab: a list of rows loaded from the MediaStore off the main thread; a tap opens the
 * row's screen.
 */
public abstract class MediaListFragment extends Fragment {
    /** One row: its title, its second line and the file its picture comes from (null for none). */
    public static class Row {
        /**
         * picture is a file path for Glide; null makes the row show the default music icon.
         */
        public String title, subtitle, picture;

        Row(String title, String subtitle, String picture) {
            this.title = title;
            this.subtitle = subtitle;
            this.picture = picture;
        }
    }

    public RecyclerView list;
    public TextView noData;

    /** The rows, read off the main thread. */
    protected abstract List<Row> load(Context context);

    protected abstract void open(int position);

    /**
     * One column gives a plain vertical list; subclasses override this for a grid.
     */
    protected int columns() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bag_fragment_list, container, false);
        list = view.findViewById(R.id.rvList);
        noData = view.findViewById(R.id.txtNoData);
        // columns() is read once, here, before any rows are loaded.
        list.setLayoutManager(new GridLayoutManager(getActivity(), columns()));
        // load gets the application context, not the activity, because it runs on a worker thread
        // and may outlive this view.
        Context context = getActivity().getApplicationContext();
        new AsyncTask<Void, Void, List<Row>>() {
            @Override
            protected List<Row> doInBackground(Void... voids) {
                // load runs off the main thread, so it must not touch views; it only returns rows.
                return load(context);
            }

            @Override
            protected void onPostExecute(List<Row> rows) {
                // An empty result shows txtNoData and hides nothing else; the list is still given
                // an adapter over zero rows.
                noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter is set on each load; rows are not updated in place afterwards.
                list.setAdapter(new RowAdapter(rows));
            }
        }.execute();
        return view;
    }

    class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Row> rows;

        RowAdapter(List<Row> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.bag_row_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the row view.
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
            };
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time rather than captured at creation,
                    // since one holder is reused for many positions.
                    open(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(row.title);
            ((TextView) holder.itemView.findViewById(R.id.tvDetails)).setText(row.subtitle);
            ImageView picture = holder.itemView.findViewById(R.id.ivThumbnail);
            // Rows with no picture, such as songs, get the bundled icon instead of a Glide load.
            if (row.picture == null) picture.setImageResource(R.drawable.ic_music_default);
            else Glide.with(holder.itemView).load(row.picture).centerCrop().into(picture);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
