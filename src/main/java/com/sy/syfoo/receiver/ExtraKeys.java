/*
 * String constants, implicitly public static final because they sit in an interface, used as
 * shared names for Intent extras and their values; nothing here has behavior.
 */
package com.sy.syfoo.receiver;

public interface ExtraKeys {
    String noAds = "noads";

    String interUrl = "interurl";

    /**
     * urlKey and url below hold the same string, so either constant names the same extra.
     */
    String urlKey = "url";

    String playMType = "playmtype";

    String playTT = "playTT";
    String flixerTT = "flixerTT";
    String homeMType = "homemtype";
    String homeTT = "homeTT";
    String flag = "flag";
    String pid = "pid";
    String sid = "sid";
    String songName = "songname";
    String word = "word";
    String url = "url";
    String mid = "mid";
    String mname = "mname";
    String ttId = "TTid";
    String ttEps = "TTeps";
    String ttName = "TTname";
    String jobId = "jobid";
    String text = "text";
    String type = "type";
    String pushType = "push_type";

    /**
     * These values are all lowercase and differ from every key above.
     */
    String mainPage = "mainpage";
    String playList = "playlist";
    String playSong = "playsong";
    String msgBox = "msgbox";
    String searchResult = "searchresult";
    String search = "search";
    String offlineAudio = "offlineaudio";
    String offlineVideo = "offlinevideo";
    String recently = "recently";
    String favorite = "favorite";
    String signUp = "signup";

}
