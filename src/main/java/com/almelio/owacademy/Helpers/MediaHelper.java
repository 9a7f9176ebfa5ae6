/*
 * Reads the media list and its preview images from the assets folder. getMediaList parses
 * Data/owmedia.txt as a top-level JSON array and returns it in file order. getMediaPreview loads
 * MediaPreviews/<id>.png and returns null after printing the trace if that fails.
 */
package com.almelio.owacademy.Helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.almelio.owacademy.Utils.Util;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaHelper {

    public static Drawable getMediaPreview(Context context, String id) {
        Drawable drawable = null;
        try {
            InputStream ims = context.getAssets().open("MediaPreviews/" + id + ".png");
            drawable = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Each entry needs "link", "preview" and "title"; a missing key or unparsable file ends
     * parsing, and only the entries read before it are returned, possibly none.
     */
    public static ArrayList<Media> getMediaList(Context context) {
        ArrayList<Media> medialist = new ArrayList<Media>();
        try {
            InputStream ims = context.getApplicationContext().getAssets().open("Data/owmedia.txt");
            JSONArray array = new JSONArray(Util.getStringFromInputStream(ims));
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = array.getJSONObject(i);
                Media media = new Media();
                media.link = object.getString("link");
                media.preview = object.getString("preview");
                media.title = object.getString("title");
                medialist.add(media);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return medialist;
    }
}
