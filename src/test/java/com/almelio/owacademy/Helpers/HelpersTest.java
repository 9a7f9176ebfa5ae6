/*
 * Robolectric tests of the hero and media helpers against the data bundled in assets. Robolectric
 * gives each test a fresh application, so every test starts from the bundled copy. storeHeroData
 * overrides that copy through the SharedPreferences entry that stored data is read from.
 * storeWithout derives a variant with one key removed from one hero, to show how parsing reacts to
 * an incomplete entry.
 */
package com.almelio.owacademy.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void storeHeroData(String data) {
        // commit finishes the write before returning, so the helper call that follows reads the
        // new value.
        context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit()
                .putString("herodata", data).commit();
    }

    /** Stores the bundled data with one key removed from the hero at the given array index. */
    private void storeWithout(int index, String key) throws JSONException {
        // Always starts from the bundled copy, so repeated calls never stack their removals.
        JSONObject data = new JSONObject(HeroHelper.getHeroData(context));
        // Index is the position in the "heroes" array: 1 is the second hero, "Drifter".
        data.getJSONArray("heroes").getJSONObject(index).remove(key);
        storeHeroData(data.toString());
    }

    @Test
    public void heroDataAndVersionComeFromTheServedCopy() {
        assertTrue(HeroHelper.getHeroData(context).contains("\"heroname\": \"Sentinel\""));
        assertEquals(3, HeroHelper.getHeroDataVersion(context));
        // Once a copy is stored, the version comes from it instead of from the bundled data.
        storeHeroData("{\"version\": 7, \"heroes\": []}");
        assertEquals(7, HeroHelper.getHeroDataVersion(context));
        storeHeroData("not json");
        // Stored text that does not parse as JSON gives version 0, not an exception.
        assertEquals(0, HeroHelper.getHeroDataVersion(context));
    }

    @Test
    public void getHeroesV2ParsesEveryHeroAndStopsAtAMissingKey() throws JSONException {
        ArrayList<Hero> heroes = HeroHelper.getHeroesV2(context);
        assertEquals(2, heroes.size());
        Hero second = heroes.get(1);
        assertEquals("2", second.id);
        assertEquals("Drifter", second.name);
        assertEquals(200, second.health);
        assertEquals(50, second.shield);
        assertEquals("Mending Pulse", second.abilities.get(0).title);
        assertEquals("ultimate", second.abilities.get(0).type);
        assertEquals("500", second.skins.get(0).price);
        assertEquals("Patched up", second.sounds.get(0).title);
        assertEquals("Sample hero.", second.notes);

        // Removing "notes" from the second hero cuts the list before that hero, so only "Sentinel"
        // is left.
        storeWithout(1, "notes");
        heroes = HeroHelper.getHeroesV2(context);
        assertEquals(1, heroes.size());
        assertEquals("Sentinel", heroes.get(0).name);
    }

    @Test
    public void getSingleHeroV2ReadsByPosition() throws JSONException {
        // The id is used as a position into the bundled array: "2" gives the second entry.
        Hero hero = HeroHelper.getSingleHeroV2(context, "2");
        assertEquals("Drifter", hero.name);
        assertEquals("support", hero.role);
        assertEquals(1, hero.sounds.size());
        assertEquals("Open Roads", hero.storytitle);

        // Without "skins", fields read before that key are still filled, while skins, sounds and
        // storytitle stay empty or null.
        storeWithout(1, "skins");
        hero = HeroHelper.getSingleHeroV2(context, "2");
        assertEquals("Free Clinics", hero.affiliation);
        assertEquals(1, hero.abilities.size());
        assertTrue(hero.skins.isEmpty());
        assertTrue(hero.sounds.isEmpty());
        assertNull(hero.storytitle);

        // "3" lies past the two bundled heroes, yet the result is a Hero object with no fields
        // set, not null.
        hero = HeroHelper.getSingleHeroV2(context, "3");
        assertNotNull(hero);
        assertNull(hero.id);
    }

    @Test
    public void imagesOfTheBundledHeroesAreShipped() {
        // Every bundled hero must have its portrait, role icon, ability preview and all ability
        // images shipped, while the name "nobody" must find none.
        for (Hero hero : HeroHelper.getHeroesV2(context)) {
            assertTrue(HeroHelper.isHeroDrawableAvailable(context, hero.image));
            assertNotNull(HeroHelper.getHeroDrawable(context, hero.image));
            assertTrue(HeroHelper.isHeroRoleAvailable(context, hero.role));
            assertNotNull(HeroHelper.getHeroRole(context, hero.role));
            assertNotNull(AbilityHelper.getAbilityPreview(context, hero.id));
            for (Ability ability : hero.abilities) {
                assertTrue(HeroHelper.isHeroAbilityAvailable(context, ability.imagename));
                assertNotNull(HeroHelper.getHeroAbility(context, ability.imagename));
                assertNotNull(AbilityHelper.getAbilityImage(context, ability.imagename));
            }
        }
        assertFalse(HeroHelper.isHeroDrawableAvailable(context, "nobody"));
        assertFalse(HeroHelper.isHeroRoleAvailable(context, "nobody"));
        assertFalse(HeroHelper.isHeroAbilityAvailable(context, "nobody"));
        assertNull(HeroHelper.getHeroDrawable(context, "nobody"));
        assertNull(AbilityHelper.getAbilityImage(context, "nobody"));
        // An id with no hero behind it has no preview.
        assertNull(AbilityHelper.getAbilityPreview(context, "99"));
    }

    @Test
    public void mediaListAndPreviews() {
        // The bundled media list holds two entries, in file order.
        ArrayList<Media> media = MediaHelper.getMediaList(context);
        assertEquals(2, media.size());
        assertEquals("First look", media.get(0).title);
        assertEquals("https://media.example/videos/patch-notes", media.get(1).link);
        for (Media entry : media) {
            assertNotNull(MediaHelper.getMediaPreview(context, entry.preview));
        }
        // An unknown preview name gives null rather than throwing.
        assertNull(MediaHelper.getMediaPreview(context, "nothing"));
    }
}
