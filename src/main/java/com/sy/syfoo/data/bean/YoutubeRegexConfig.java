/*
 * Holds ten public String fields, each null until assigned; nothing here validates, compiles or
 * applies them.
 */
package com.sy.syfoo.data.bean;

public class YoutubeRegexConfig {

    public String playlist_init_data;
    public String song_title_ytb;
    public String song_ytb_title;
    public String ytmusic_init_data;
    public String youtube_mix;
    public String youtube_mix_simple;
    public String youtube_mix_title;
    public String youtube_album_title;
    public String list_id_reg;
    public String trending_reg;
}
