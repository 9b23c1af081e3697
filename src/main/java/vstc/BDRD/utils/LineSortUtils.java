/*
 * Numbers the cells of an x-by-y grid row by row and builds one index list per row and one per
 * column, kept in a shared single instance.
 */
package vstc.BDRD.utils;

import java.util.LinkedList;
import java.util.List;

import vstc.BDRD.bean.LineSortBean;

public class LineSortUtils {

	private List<LineSortBean> verticalList = new LinkedList<>();// 垂直
	private List<LineSortBean> horizontalList = new LinkedList<>();// 水平
	
	private static class LineSortUtilsHolder {
		private static LineSortUtils utils = new LineSortUtils();
	}
	
	public static LineSortUtils getInstance() {
		return LineSortUtilsHolder.utils;
	}
	
	/**
	 * Clears the previous results first. For example, sort(3, 2) gives the rows [0,1,2] and
	 * [3,4,5] and the columns [0,3], [1,4] and [2,5], all printed to stdout.
	 */
	public void sort(int x, int y) {
		verticalList.clear();
		horizontalList.clear();
		for (int i = 0; i < y; i++) {
			List<Integer> array = new LinkedList<>();
			for (int j = 0; j < x; j++) {
				array.add(i * x + j);
			}
			LineSortBean lieBean = new LineSortBean(array);
			horizontalList.add(lieBean);
		}
		
		for (int i = 0; i < x; i++) {
			List<Integer> columns = new LinkedList<>();
			for (int j = 0; j < y; j++) {
				columns.add(j * x + i);
			}
			LineSortBean h = new LineSortBean(columns);
			verticalList.add(h);
		}
		
		for (int i = 0; i < verticalList.size(); i++) {
			System.out.println(verticalList.get(i).toString());
		}
		for (int i = 0; i < horizontalList.size(); i++) {
			System.out.println(horizontalList.get(i).toString());
		}
	}

	/**
	 * Runs a 22-by-18 grid and prints the 22 column lists and 18 row lists.
	 */
	public static void main(String []args) {
		getInstance().sort(22, 18);
	}

	/**
	 * Returns the live list, so a later sort call changes what callers already hold.
	 */
	public List<LineSortBean> getVerticalList() {
		return verticalList;
	}

	public List<LineSortBean> getHorizontalList() {
		return horizontalList;
	}
	
}
