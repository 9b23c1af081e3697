package vstc.BDRD.bean;

import java.util.List;

/**
 * One line (a row or a column) of a grid: the indexes of its cells, in order.
 */
public class LineSortBean {
    private final List<Integer> indexes;

    public LineSortBean(List<Integer> indexes) {
        this.indexes = indexes;
    }

    public List<Integer> getIndexes() {
        return indexes;
    }

    @Override
    public String toString() {
        return indexes.toString();
    }
}
