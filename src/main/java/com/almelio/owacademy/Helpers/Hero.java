/*
 * Mutable record for one hero, filled by HeroHelper from one object of the "heroes" JSON array.
 * The three lists start empty, so a hero whose parsing stopped early still has non-null, possibly
 * partial, lists.
 */
package com.almelio.owacademy.Helpers;

import java.util.ArrayList;

public class Hero {
    public String id;
    public String image;
    public String name;
    public String role;
    public int health;
    public int armor;
    public int shield;
    public String realname;
    public String age;
    public String occupation;
    public String baseofoperations;
    public String affiliation;
    public ArrayList<Ability> abilities = new ArrayList<Ability>();
    public ArrayList<Skin> skins = new ArrayList<Skin>();
    public ArrayList<Sound> sounds = new ArrayList<Sound>();

    public String storytitle;
    public String storycontent;

    public String passive;
    public String breakdown;
    public String quickmelee;

    public String notes;
}
