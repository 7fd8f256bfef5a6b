/*
 * Binds a list of images to grid cells, loading each by its path with Glide and cropping it to
 * fill the cell. A click on a cell starts the full-image activity with a copy of the whole list
 * and the tapped position.
 */
package app.media.browse;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.player.ui.model.ImageItem;

import com.bumptech.glide.Glide;
import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_FULL_IMAGE_View;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder's images as a grid; a tap opens them full size at the tapped one.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {
    public final Context context;
    public final List<ImageItem> images;

    public ImageGridAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the cell's current place;
                    // the list goes as an ArrayList copy under "list" and the index under "pos".
                    context.startActivity(new Intent(context, acTIvity_FULL_IMAGE_View.class)
                            .putExtra("list", new ArrayList<>(images)).putExtra("pos", getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView adds the cell itself.
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.bag_cell_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Glide.with(context).load(images.get(position).path).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
