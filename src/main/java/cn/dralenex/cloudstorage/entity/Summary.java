package cn.dralenex.cloudstorage.entity;

/**
 * One day of a camera's cloud recordings as the service sums them up: the day and how many
 * recordings it holds.
 */
public class Summary {

    private String date;
    private int count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
