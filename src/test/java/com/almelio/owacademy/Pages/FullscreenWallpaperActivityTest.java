/*
 * Robolectric tests of FullscreenWallpaperActivity. setUp serves a bundled PNG from a local
 * HttpServer and makes the default ProxySelector route every request to it, so wallpaper urls on
 * HOST load locally; any path containing "missing" gets a 404. The screen starts with three
 * wallpapers, shown at position 1. tearDown restores the proxy, stops the server and clears
 * Picasso's singleton. Button tests click a button, then poll until a toast appears.
 */
package com.almelio.owacademy.Pages;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.almelio.owacademy.Helpers.Wallpaper;
import com.almelio.owacademy.R;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullscreenWallpaperActivityTest {
    // The host the screen cuts from gallery titles; a proxy on 127.0.0.1 serves it here.
    private static final String HOST = "http://www.wallpaper-host.example/api/wallpapers/";

    /**
     * Saved so tearDown can restore the JVM-wide selector; otherwise later tests would route
     * through a stopped server.
     */
    private final ProxySelector defaultProxy = ProxySelector.getDefault();
    private HttpServer server;
    private FullscreenWallpaperActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws IOException {
        final byte[] image = RuntimeEnvironment.getApplication().getAssets()
                .open("HeroImages/sentinel.png").readAllBytes();
        // Port 0 lets the system pick a free port; server.getAddress() then gives the real port to
        // the proxy.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Through an HTTP proxy the request carries the full url, and its path still ends in
            // "missing.jpg" for the third wallpaper.
            boolean found = !exchange.getRequestURI().getPath().contains("missing");
            // Length -1 sends the 404 with no body; a found image is sent with its exact byte
            // length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
            if (found) {
                exchange.getResponseBody().write(image);
            }
            exchange.close();
        });
        server.start();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        // Every URI maps to the local proxy, so HTTP clients that consult the default selector
        // reach the server instead of HOST.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });

        ArrayList<Wallpaper> wallpapers = new ArrayList<>();
        // Two urls are served, and "missing" gets a 404, so one page never loads.
        for (String name : new String[] {"sky", "sea", "missing"}) {
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.url = HOST + name + ".jpg";
            wallpapers.add(wallpaper);
        }
        // Position 1 opens the pager on "sea".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenWallpaperActivity.class)
                .putExtra("position", 1)
                .putParcelableArrayListExtra("wallpapers", wallpapers);
        activity = Robolectric.buildActivity(FullscreenWallpaperActivity.class, intent).setup().get();
        // Runs work posted to the main thread, such as pager layout and the ad view's failure
        // callback.
        shadowOf(getMainLooper()).idle();
        pager = activity.findViewById(R.id.pager);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Robolectric stops Picasso's threads after each test: the next test needs a new Picasso.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // With the static field cleared, the next Picasso.with call builds a fresh instance.
        singleton.set(null, null);
        ProxySelector.setDefault(defaultProxy);
        server.stop(0);
    }

    private String clickAndAwaitToast(int buttonId) throws InterruptedException {
        // Clears earlier toasts so one from a previous click is not taken as this click's result.
        ShadowToast.reset();
        activity.findViewById(buttonId).performClick();
        // The screen must hold its Picasso target itself: Picasso keeps it only weakly.
        System.gc();
        // Up to 100 rounds: each sleeps 50 ms of real time for Picasso's background thread, then
        // advances the main looper 250 ms so delivered results and toasts run; after 5 s of
        // sleeping, null comes back.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pagerHoldsEveryWallpaperAtPositionWithParallax() {
        // The count is three and the start page is 1, taken from the intent extras.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The page left of the shown one sits at -1: its image is scrolled half a page back.
        boolean parallax = false;
        // The transform clamps the left page to -1 and scrolls it by -1 × width / 2; for width
        // 481, the float -240.5 truncates to -240, the same as the integer -481 / 2.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            parallax |= page.getWidth() > 0 && page.getLeft() < pager.getScrollX()
                    && page.getScrollX() == -page.getWidth() / 2;
        }
        assertTrue(parallax);
    }

    @Test
    public void closeButtonEndsTheScreen() {
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesCurrentImageOrToastsFailure() throws InterruptedException {
        // Page 0 is "sky".
        pager.setCurrentItem(0);
        assertEquals("Done", clickAndAwaitToast(R.id.downloadButton));
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        // The title is the file name cut from the url: "sky.jpg" on HOST becomes "sky".
        assertEquals("sky", values.getAsString(MediaStore.Images.Media.TITLE));
        assertEquals("OwAcademy Wallpaper", values.getAsString(MediaStore.Images.Media.DESCRIPTION));

        pager.setCurrentItem(2);
        // Page 2 got a 404, so there is no bitmap to save: the toast reports this and the insert
        // count stays at 1.
        assertEquals("Wallpaper is not loaded", clickAndAwaitToast(R.id.downloadButton));
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void setAsWallpaperSetsCurrentImage() throws InterruptedException {
        // Uses the start page, 1 ("sea").
        assertEquals("Done", clickAndAwaitToast(R.id.setaswallpaperButton));
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(16, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void adStripIsHiddenWhenTheAdFails() {
        // The ad view reports a load failure in a callback posted to the main thread, which
        // setUp's idle already ran; the screen then hides the strip.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
