/*
 * Keeps app-wide in-memory state in one lazily created instance: a general key-to-object store,
 * downloads keyed by their downTagId, one SearchPoint per search word, a FileInfo per task id, and
 * the current search word. The getters hand out the live maps, so a change made through one is
 * seen by every other caller. The maps are plain HashMaps with no locking; only getInstance is
 * synchronized.
 */
package com.sy.syfoo.data;

import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.downservice.FileInfo;

import java.util.HashMap;
import java.util.Map;

public class DataHolder {
    private static DataHolder instance;
    private Map<String, Object> data;

    Map<Long, DownloadVideo> downVideoMap;

    Map<String, SearchPoint> searchPointMap;
    private String searchWord;

    Map<String, FileInfo> taskDownMap;

    private DataHolder() {
        data = new HashMap<>();
        downVideoMap = new HashMap<>();
        searchPointMap = new HashMap();
        taskDownMap = new HashMap<>();
        searchWord = "";
    }

    /**
     * Synchronized so that two threads racing on first use cannot each build an instance; every
     * later call returns the same one.
     */
    public static synchronized DataHolder getInstance() {
        if (null == instance) {
            instance = new DataHolder();
        }
        return instance;
    }

    public void addDownMap(DownloadVideo xDownloadBean) {
        // An entry already held under the same downTagId is replaced.
        downVideoMap.put(xDownloadBean.downTagId, xDownloadBean);
    }

    public void addTaskDownMap(String taskId) {
        // Always stores a new empty FileInfo, replacing any entry already held for taskId.
        taskDownMap.put(taskId, new FileInfo());
    }

    public Map<Long, DownloadVideo> getDownVideoBeanMap() {
        return this.downVideoMap;
    }


    /**
     * Get-or-create: a word seen for the first time gets a fresh SearchPoint with its word set,
     * and it is stored before being returned, so later calls for that word return the same object.
     */
    public SearchPoint getSearchPoint(String word) {
        SearchPoint searchPoint = searchPointMap.get(word);
        if (searchPoint == null) {
            searchPoint = new SearchPoint();
            searchPoint.setWord(word);
            searchPointMap.put(word, searchPoint);
        }
        return searchPoint;
    }

    public Map<String, SearchPoint> getSearchPointMap() {
        return searchPointMap;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public Map<String, FileInfo> getTaskDownMap() {
        return taskDownMap;
    }

    public int getTaskDownSize() {
        return taskDownMap.size();
    }

    public void putSearchPoint(SearchPoint searchPoint) {
        // Keyed by the point's own word, so it replaces any point held for that word.
        searchPointMap.put(searchPoint.getWord(), searchPoint);
    }


    public void remove(String key) {
        // Touches only the general store filled by save, not the download, search or task maps.
        this.data.remove(key);

    }

    public void removeMap(long key) {
        downVideoMap.remove(key);
    }

    public void removeSearchPointMap(String word) {
        searchPointMap.remove(word);
    }

    public void removeTaskDownMap(String key) {
        this.taskDownMap.remove(key);
    }

    public Object retrieve(String key) {
        Object obj = this.data.get(key);
        if (obj == null) {
            return null;
        }
        return obj;
    }

    public void save(String key, Object obj) {
        this.data.put(key, obj);
    }

    public void setSearchWord(String s) {
        searchWord = s;
    }
}
