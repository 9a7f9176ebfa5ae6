/*
 * Data holder for one hero ability, filled from JSON by HeroHelper.
 */
package com.almelio.owacademy.Helpers;

public class Ability {
    public String title;
    public String imagename;
    public String text;
    public String video;
    public String type;
}
