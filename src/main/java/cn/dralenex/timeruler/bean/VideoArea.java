package cn.dralenex.timeruler.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stretches of time that have video, each {start, end} in milliseconds since 1970; the time
 * ruler marks them.
 */
public class VideoArea {

    private final List<long[]> areas = new ArrayList<>();

    public void add(long startMillis, long endMillis) {
        areas.add(new long[]{startMillis, endMillis});
    }

    public List<long[]> getAreas() {
        return Collections.unmodifiableList(areas);
    }
}
