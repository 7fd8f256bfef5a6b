/*
 * Shows a list of images full-screen in a swipeable pager, opening at a chosen index. The list and
 * start index arrive as the Intent extras "list" and "pos". onCreate hands the list to the inner
 * pager adapter, which inflates one ImageView per page and loads its path with Glide.
 */
package com.veldalia.MusicPlayer.VideoPlayer.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.media.player.ui.model.ImageItem;

import com.bumptech.glide.Glide;

import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;
import java.util.List;

public class acTIvity_FULL_IMAGE_View extends AppCompatActivity {
    public ViewPager viewPager;
    public List<ImageItem> images;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bag_activity_full_image_view);
        // The extra must be a serialized ArrayList of ImageItem, or this cast throws
        // ClassCastException.
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("list");
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter(images));
        // This is set after the adapter so the pager has pages. ViewPager clamps an index outside
        // 0..count-1 to the nearest end.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    public class ImagePagerAdapter extends PagerAdapter {
        public List<ImageItem> images;

        public ImagePagerAdapter(List<ImageItem> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false so the inflated view itself is returned and added below. The
            // layout's root must be an ImageView for the cast.
            ImageView page = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.bag_page_image, container, false);
            Glide.with(container.getContext()).load(images.get(position).path).into(page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, because instantiateItem returns the ImageView as
            // the page object.
            return view == object;
        }
    }
}
