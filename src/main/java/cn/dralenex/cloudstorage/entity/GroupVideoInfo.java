package cn.dralenex.cloudstorage.entity;

import java.io.Serializable;

/**
 * A group of cloud recordings: its start (seconds), end, the key of its first file and the
 * address of its cover picture. Groups order newest first; a group is handed to the play screen
 * as an extra.
 */
public class GroupVideoInfo implements Comparable<GroupVideoInfo>, Serializable {

    /** 0 while recordings play in portrait, 1 in landscape. */
    public static int direction = 0;

    private int start;
    private int end;
    private String originalKey;
    private String coverUrl;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getOriginalKey() {
        return originalKey;
    }

    public void setOriginalKey(String originalKey) {
        this.originalKey = originalKey;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public int compareTo(GroupVideoInfo another) {
        return Integer.compare(another.start, start);
    }
}
