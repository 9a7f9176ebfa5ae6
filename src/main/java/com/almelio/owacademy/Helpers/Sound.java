package com.almelio.owacademy.Helpers;

/**
 * Title and URL of one hero sound, read from JSON.
 */
public class Sound {
    public String title;
    public String url;
}
