/*
 * Loads PNG images from the app's assets as Drawables, one method for an ability icon and one for
 * an ability preview. Each method builds an asset path from its argument, decodes the opened
 * stream, and returns null after printing the stack trace when opening or decoding throws. The
 * preview path appends "preview.png" directly to the id, so id 7 reads
 * AbilityPreviews/7preview.png.
 */
package com.almelio.owacademy.Helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class AbilityHelper {
    public static Drawable getAbilityImage(Context context, String filename) {
        Drawable drawable = null;
        try {
            InputStream ims = context.getAssets().open("AbilityImages/" + filename + ".png");
            drawable = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static Drawable getAbilityPreview(Context context, String id) {
        Drawable drawable = null;
        try {
            InputStream ims = context.getAssets().open("AbilityPreviews/" + id + "preview.png");
            drawable = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
