package com.almelio.owacademy.Helpers;

/**
 * Media entry; MediaHelper fills only link, preview and title.
 */
public class Media {
    @Deprecated
    public String preview;
    public String os;
    @Deprecated
    public String link;
    public String title;
    public String youtubeID;
    public String youtubeChannelImage;
    public String youtubeChannelName;
}
