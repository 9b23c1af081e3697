package cn.dralenex.cloudstorage.entity;

/**
 * One cloud recording of a day as the service lists it: its start and end (seconds since 1970),
 * the key of its file and the address the file is downloaded from.
 */
public class GroupInfo {

    private int start;
    private int end;
    private String originalKey;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The recording as the play screens take it. */
    public GroupVideoInfo toGroupVideoInfo() {
        GroupVideoInfo info = new GroupVideoInfo();
        info.setStart(start);
        info.setEnd(end);
        info.setOriginalKey(originalKey);
        return info;
    }
}
