/*
 * Carries a chart's settings as plain mutable state: each field is written through its setter and
 * read back through its getter, with no checks and no derived values. The chart kind string and
 * the line and scatter flags are stored apart, so nothing here keeps them in agreement; a caller
 * can set both flags or neither.
 */
package com.tibco.bw.palette.excel.runtime.model;

/**
 * A chart to plot: its kind (line or scatter), where it is anchored, and the cell range of its X axis.
 */
public class ChartDataModel {

	/**
	 * Kept independently of the line and scatter flags below; setting one does not change the
	 * others.
	 */
	private String chartKind;
	private boolean line;
	private boolean scatter;
	private boolean tag;
	/**
	 * These four coordinates and the four X-suffixed ones below are unbounded ints that default to
	 * 0 until set, so an unset range and a range starting at row 0, column 0 look the same.
	 */
	private int firstCellRow;
	private int firstCellColumn;
	private int secondCellRow;
	private int secondCellColumn;
	private int firstCellRowX;
	private int firstCellColumnX;
	private int secondCellRowX;
	private int secondCellColumnX;

	public String getChartKind() {
		return chartKind;
	}

	public void setChartKind(String chartKind) {
		this.chartKind = chartKind;
	}

	public boolean isLine() {
		return line;
	}

	public void setLine(boolean line) {
		this.line = line;
	}

	public boolean isScatter() {
		return scatter;
	}

	public void setScatter(boolean scatter) {
		this.scatter = scatter;
	}

	public boolean isTag() {
		return tag;
	}

	public void setTag(boolean tag) {
		this.tag = tag;
	}

	public int getFirstCellRow() {
		return firstCellRow;
	}

	public void setFirstCellRow(int firstCellRow) {
		this.firstCellRow = firstCellRow;
	}

	public int getFirstCellColumn() {
		return firstCellColumn;
	}

	public void setFirstCellColumn(int firstCellColumn) {
		this.firstCellColumn = firstCellColumn;
	}

	public int getSecondCellRow() {
		return secondCellRow;
	}

	public void setSecondCellRow(int secondCellRow) {
		this.secondCellRow = secondCellRow;
	}

	public int getSecondCellColumn() {
		return secondCellColumn;
	}

	public void setSecondCellColumn(int secondCellColumn) {
		this.secondCellColumn = secondCellColumn;
	}

	public int getFirstCellRowX() {
		return firstCellRowX;
	}

	public void setFirstCellRowX(int firstCellRowX) {
		this.firstCellRowX = firstCellRowX;
	}

	public int getFirstCellColumnX() {
		return firstCellColumnX;
	}

	public void setFirstCellColumnX(int firstCellColumnX) {
		this.firstCellColumnX = firstCellColumnX;
	}

	public int getSecondCellRowX() {
		return secondCellRowX;
	}

	public void setSecondCellRowX(int secondCellRowX) {
		this.secondCellRowX = secondCellRowX;
	}

	public int getSecondCellColumnX() {
		return secondCellColumnX;
	}

	public void setSecondCellColumnX(int secondCellColumnX) {
		this.secondCellColumnX = secondCellColumnX;
	}
}
