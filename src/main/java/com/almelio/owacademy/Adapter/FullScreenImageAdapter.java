/*
 * Pager adapter that shows each wallpaper as its own full-page ImageView. instantiateItem builds
 * the view, starts a Picasso load from that wallpaper's url, adds the view to the container and
 * returns the view itself as the page key. isViewFromObject and destroyItem rely on that key being
 * the view. The page count follows the list passed in, which is kept as given rather than copied.
 */
package com.almelio.owacademy.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.almelio.owacademy.Helpers.Wallpaper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page a wallpaper: an ImageView that Picasso fills from the wallpaper's url.
 */
public class FullScreenImageAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<Wallpaper> wallpapers;

    public FullScreenImageAdapter(Activity activity, ArrayList<Wallpaper> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The load runs asynchronously, so the page is shown before its image arrives.
        Picasso.with(activity).load(wallpapers.get(position).url).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
