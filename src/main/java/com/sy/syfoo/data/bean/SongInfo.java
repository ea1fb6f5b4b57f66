/*
 * Holds one song's yid, song name and artist name as strings.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class SongInfo implements Serializable {
	public String yid;
	public String song_name;
	public String artist_name;
}
