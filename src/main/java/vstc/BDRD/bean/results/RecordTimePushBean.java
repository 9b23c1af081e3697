package vstc.BDRD.bean.results;

/**
 * A recording on the device's TF card found for a push: the device, the file, its size, the
 * file's start time (the first 14 characters of its name, yyyyMMddHHmmss) with the push time it
 * is compared with, and how far apart the two are in milliseconds.
 */
public class RecordTimePushBean {
    private String uid;
    private String filename;
    private int filesize;
    private String startTime;
    private String pushTime;
    private long absValue;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public void setStartTime(String startTime, String pushTime) {
        this.startTime = startTime;
        this.pushTime = pushTime;
    }

    public long getAbsVlaue() {
        return absValue;
    }

    public void setAbsValue(long absValue) {
        this.absValue = absValue;
    }
}
