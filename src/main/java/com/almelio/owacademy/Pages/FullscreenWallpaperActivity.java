/*
 * Full-screen pager over a list of wallpapers handed in by the launching screen, with buttons that
 * save the shown image or set it as the device wallpaper. onCreate reads the list and start
 * position from the intent extras, binds them to a ViewPager with a parallax transform, and wires
 * both buttons. Each button resolves the page shown at click time, downloads its URL with Picasso,
 * and reports the outcome with a toast. The two Target fields are the only state shared across
 * clicks, one per action, replaced on each new click.
 */
package com.almelio.owacademy.Pages;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.almelio.owacademy.Adapter.FullScreenImageAdapter;
import com.almelio.owacademy.Adapter.WallpaperParallaxTransform;
import com.almelio.owacademy.AppPreferences;
import com.almelio.owacademy.Helpers.Wallpaper;
import com.almelio.owacademy.R;
import com.almelio.owacademy.Utils.PhotoUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;

public class FullscreenWallpaperActivity extends Activity {
    // Picasso holds a Target only weakly, so the screen keeps each one until its image arrives.
    private Target downloadTarget;
    private Target wallpaperTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_wallpaper);

        ImageButton btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button downloadButton = findViewById(R.id.downloadButton);
        Button setAsWallpaperButton = findViewById(R.id.setaswallpaperButton);

        // Ads load only when the global flag is set; a failed load hides the view so no empty ad
        // area stays on screen.
        if (AppPreferences.isAdmobEnabled) {
            final AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    mAdView.setVisibility(View.GONE);
                }
            });
        }

        // The launching intent must supply an int "position" and a parcelable list "wallpapers";
        // without extras, getExtras returns null and this line throws.
        Bundle bundle = getIntent().getExtras();
        final int position = bundle.getInt("position");
        final ArrayList<Wallpaper> wallpapers = bundle.getParcelableArrayList("wallpapers");
        final ViewPager viewPager = findViewById(R.id.pager);
        // The adapter gets the same list that the buttons index, so a pager position is also a
        // valid list index.
        FullScreenImageAdapter adapter = new FullScreenImageAdapter(FullscreenWallpaperActivity.this, wallpapers);
        viewPager.setPageTransformer(false, new WallpaperParallaxTransform());
        viewPager.setAdapter(adapter);
        // Opens on the wallpaper that was tapped rather than the first one.
        viewPager.setCurrentItem(position);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the page the user has swiped to is the one saved.
                final Wallpaper wallpaper = wallpapers.get(viewPager.getCurrentItem());
                // The application context lets the load outlive this screen without holding it.
                Picasso.with(getApplicationContext())
                        .load(wallpaper.url)
                        .into(downloadTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // The name passed along is the URL with its fixed host prefix and
                                // every ".jpg" removed: a URL under that prefix ending in 42.jpg
                                // yields 42, while a URL under any other prefix keeps its full
                                // address minus ".jpg".
                                PhotoUtils.insertImage(getContentResolver(), bitmap, wallpaper.url.replace("http://www.wallpaper-host.example/api/wallpapers/", "").replace(".jpg", ""), "OwAcademy Wallpaper");
                                Toast.makeText(FullscreenWallpaperActivity.this, "Done", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                // Shown when Picasso cannot fetch or decode the image; nothing is
                                // saved.
                                Toast.makeText(FullscreenWallpaperActivity.this, "Wallpaper is not loaded", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            }
        });

        setAsWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads the current page's URL again on each click, with no reuse of the
                // earlier download.
                Picasso.with(getApplicationContext())
                        .load(wallpapers.get(viewPager.getCurrentItem()).url)
                        .into(wallpaperTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                WallpaperManager myWallpaperManager
                                        = WallpaperManager.getInstance(getApplicationContext());
                                try {
                                    // Replaces the system wallpaper with the downloaded bitmap; an
                                    // IOException is reported by a toast and the trace, and the
                                    // wallpaper stays as it was.
                                    myWallpaperManager.setBitmap(bitmap);
                                    Toast.makeText(FullscreenWallpaperActivity.this, "Done", Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    Toast.makeText(FullscreenWallpaperActivity.this, "Couldn't set as wallpaper", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                Toast.makeText(FullscreenWallpaperActivity.this, "Wallpaper is not loaded", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            }
        });
    }
}
