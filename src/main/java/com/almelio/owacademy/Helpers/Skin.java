package com.almelio.owacademy.Helpers;

/**
 * One entry of a hero's "skins" array.
 */
public class Skin {
    public String link;
    public String name;
    public String price;
}
