/*
 * Groups download records under a name; the setter stores the given list itself, and the getter
 * returns that same list.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class DvbChannelGroup {

	public List<DownloadVideo> dvbList;
	public String name;

	public List<DownloadVideo> getDvbList() {
		return dvbList;
	}

	public String getName() {
		return name;
	}

	public void setDvbList(List<DownloadVideo> dvbList) {
		this.dvbList = dvbList;
	}

	public void setName(String name) {
		this.name = name;
	}
}
