package com.almelio.owacademy;

import android.content.Context;

import com.almelio.owacademy.Helpers.HeroHelper;

public class AppPreferences {
    public static boolean isAdmobEnabled = true;

    /**
     * The hero data stored in the app's SharedPreferences ("AppPreferences", key "herodata"), or
     * the copy bundled in assets while none is stored.
     */
    public static String getHeroData(Context context) {
        String data = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
                .getString("herodata", null);
        return data != null ? data : HeroHelper.getHeroData(context);
    }
}
