/*
 * Turns hero JSON into Hero objects and probes or loads hero, role and ability images from the
 * assets folder. getHeroData only reads the bundled text file; the parsing methods instead read
 * whatever AppPreferences.getHeroData returns, expecting a top-level object with an integer
 * "version" and a "heroes" array. Every method catches all exceptions and returns a fallback
 * (empty string, 0, a blank or partial Hero, a shorter list, false or null), so callers must check
 * results rather than expect errors. The two hero parsers read the same keys in the same order, so
 * a schema change must be made in both.
 */
package com.almelio.owacademy.Helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.almelio.owacademy.AppPreferences;
import com.almelio.owacademy.Utils.Util;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeroHelper {

    /**
     * Reads the asset Data/owherodata.txt whole through Util; if opening or reading throws, the
     * trace is printed and "" is returned, so a missing file looks like an empty one.
     */
    public static String getHeroData(Context context) {
        String data = "";
        try {
            InputStream ims = context.getApplicationContext().getAssets().open("Data/owherodata.txt");
            data = Util.getStringFromInputStream(ims);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns 0 when the stored data does not parse as a JSON object or has no integer "version",
     * so 0 doubles as "unknown".
     */
    public static int getHeroDataVersion(Context context) {
        int version = 0;
        try {
            JSONObject obj = new JSONObject(AppPreferences.getHeroData(context));
            version = obj.getInt("version");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Builds one hero from the stored JSON; on any exception the Hero built so far is returned, so
     * a bad id gives a blank Hero with null strings and zero stats, and a missing key mid-way
     * leaves the later fields null.
     */
    public static Hero getSingleHeroV2(Context context, String id) {
        Hero hero = new Hero();
        try {
            JSONObject obj = new JSONObject(AppPreferences.getHeroData(context));
            JSONArray array = obj.getJSONArray("heroes");
            // The id is treated as a 1-based array position: "3" reads heroes[2], and the hero's
            // own "id" value is never compared. A non-numeric id throws NumberFormatException, and
            // 0 or a value past the end throws from getJSONObject; both are caught below.
            JSONObject object = array.getJSONObject(Integer.parseInt(id) - 1);
            hero.id = object.getString("id");
            hero.image = object.getString("imagename");
            hero.name = object.getString("heroname");
            hero.role = object.getString("role");
            // getInt throws when the value is missing or not numeric, which stops parsing here for
            // this hero.
            hero.health = object.getInt("herohealth");
            hero.armor = object.getInt("heroarmor");
            hero.shield = object.getInt("heroshield");
            hero.realname = object.getString("realname");
            hero.age = object.getString("age");
            hero.occupation = object.getString("occupation");
            hero.baseofoperations = object.getString("baseofoperations");
            hero.affiliation = object.getString("affiliation");
            // Abilities, skins and sounds are copied in JSON order; every entry must carry all of
            // its keys, or the throw leaves the remaining lists and the story fields unset.
            JSONArray abilitiesarray = object.getJSONArray("abilities");
            int abilitiessize = abilitiesarray.length();
            for (int j = 0; j < abilitiessize; j++) {
                JSONObject abilityobject = abilitiesarray.getJSONObject(j);
                Ability ability = new Ability();
                ability.title = abilityobject.getString("title");
                ability.imagename = abilityobject.getString("imagename");
                ability.text = abilityobject.getString("text");
                ability.video = abilityobject.getString("video");
                ability.type = abilityobject.getString("type");
                hero.abilities.add(ability);
            }

            JSONArray skinsarray = object.getJSONArray("skins");
            int skinssize = skinsarray.length();
            for (int j = 0; j < skinssize; j++) {
                JSONObject skinobject = skinsarray.getJSONObject(j);
                Skin skin = new Skin();
                skin.link = skinobject.getString("link");
                skin.name = skinobject.getString("name");
                skin.price = skinobject.getString("price");
                hero.skins.add(skin);
            }

            JSONArray soundsarray = object.getJSONArray("sounds");
            int soundssize = soundsarray.length();
            for (int j = 0; j < soundssize; j++) {
                JSONObject soundobject = soundsarray.getJSONObject(j);
                Sound sound = new Sound();
                sound.title = soundobject.getString("title");
                sound.url = soundobject.getString("url");
                hero.sounds.add(sound);
            }

            // These strings are read last, so any earlier failure leaves all of them null.
            hero.storytitle = object.getString("storytitle");
            hero.storycontent = object.getString("storycontent");
            hero.passive = object.getString("passive");
            hero.breakdown = object.getString("breakdown");
            hero.quickmelee = object.getString("quickmelee");
            hero.notes = object.getString("notes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hero;
    }

    /**
     * Parses every hero the same way as getSingleHeroV2 and keeps JSON order, so list index i
     * holds the hero that getSingleHeroV2 returns for id i+1. The first hero that fails to parse
     * ends the loop, and only the heroes before it are returned.
     */
    public static ArrayList<Hero> getHeroesV2(Context context) {
        ArrayList<Hero> herolist = new ArrayList<Hero>();
        try {
            JSONObject obj = new JSONObject(AppPreferences.getHeroData(context));
            JSONArray array = obj.getJSONArray("heroes");
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = array.getJSONObject(i);
                Hero hero = new Hero();
                hero.id = object.getString("id");
                hero.image = object.getString("imagename");
                hero.name = object.getString("heroname");
                hero.role = object.getString("role");
                hero.health = object.getInt("herohealth");
                hero.armor = object.getInt("heroarmor");
                hero.shield = object.getInt("heroshield");
                hero.realname = object.getString("realname");
                hero.age = object.getString("age");
                hero.occupation = object.getString("occupation");
                hero.baseofoperations = object.getString("baseofoperations");
                hero.affiliation = object.getString("affiliation");

                JSONArray abilitiesarray = object.getJSONArray("abilities");
                int abilitiessize = abilitiesarray.length();
                for (int j = 0; j < abilitiessize; j++) {
                    JSONObject abilityobject = abilitiesarray.getJSONObject(j);
                    Ability ability = new Ability();
                    ability.title = abilityobject.getString("title");
                    ability.imagename = abilityobject.getString("imagename");
                    ability.text = abilityobject.getString("text");
                    ability.video = abilityobject.getString("video");
                    ability.type = abilityobject.getString("type");
                    hero.abilities.add(ability);
                }

                JSONArray skinsarray = object.getJSONArray("skins");
                int skinssize = skinsarray.length();
                for (int j = 0; j < skinssize; j++) {
                    JSONObject skinobject = skinsarray.getJSONObject(j);
                    Skin skin = new Skin();
                    skin.link = skinobject.getString("link");
                    skin.name = skinobject.getString("name");
                    skin.price = skinobject.getString("price");
                    hero.skins.add(skin);
                }

                JSONArray soundsarray = object.getJSONArray("sounds");
                int soundssize = soundsarray.length();
                for (int j = 0; j < soundssize; j++) {
                    JSONObject soundobject = soundsarray.getJSONObject(j);
                    Sound sound = new Sound();
                    sound.title = soundobject.getString("title");
                    sound.url = soundobject.getString("url");
                    hero.sounds.add(sound);
                }

                hero.storytitle = object.getString("storytitle");
                hero.storycontent = object.getString("storycontent");
                hero.passive = object.getString("passive");
                hero.breakdown = object.getString("breakdown");
                hero.quickmelee = object.getString("quickmelee");
                hero.notes = object.getString("notes");

                // Adding only after every field is read keeps a half-parsed hero out of the list.
                herolist.add(hero);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return herolist;
    }

    /**
     * Returns true once the asset HeroImages/<filename>.png opens and decoding returns without
     * throwing; the decoded Drawable is not inspected. Exceptions are dropped silently, unlike in
     * getHeroDrawable, so probing for a missing image prints nothing.
     */
    public static boolean isHeroDrawableAvailable(Context context, String filename) {
        boolean isavailable = false;
        try {
            InputStream ims = context.getAssets().open("HeroImages/" + filename + ".png");
            Drawable.createFromStream(ims, null);
            ims.close();
            isavailable = true;
        } catch (Exception e) {
        }
        return isavailable;
    }

    /**
     * Loads the same path that isHeroDrawableAvailable probes; null on failure.
     */
    public static Drawable getHeroDrawable(Context context, String filename) {
        Drawable drawable = null;
        try {
            InputStream ims = context.getAssets().open("HeroImages/" + filename + ".png");
            drawable = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Same probe as isHeroDrawableAvailable but under Roles/, matching getHeroRole.
     */
    public static boolean isHeroRoleAvailable(Context context, String filename) {
        boolean isavailable = false;
        try {
            InputStream ims = context.getAssets().open("Roles/" + filename + ".png");
            Drawable.createFromStream(ims, null);
            ims.close();
            isavailable = true;
        } catch (Exception e) {
        }
        return isavailable;
    }

    public static Drawable getHeroRole(Context context, String filename) {
        Drawable drawable = null;
        try {
            InputStream ims = context.getAssets().open("Roles/" + filename + ".png");
            drawable = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Probes the same asset path that getHeroAbility and AbilityHelper.getAbilityImage load.
     */
    public static boolean isHeroAbilityAvailable(Context context, String filename) {
        boolean isavailable = false;
        try {
            InputStream ims = context.getAssets().open("AbilityImages/" + filename + ".png");
            Drawable.createFromStream(ims, null);
            ims.close();
            isavailable = true;
        } catch (Exception e) {
        }
        return isavailable;
    }

    /**
     * Reads the same asset as AbilityHelper.getAbilityImage, so both return equal images for one
     * name.
     */
    public static Drawable getHeroAbility(Context context, String filename) {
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
}
