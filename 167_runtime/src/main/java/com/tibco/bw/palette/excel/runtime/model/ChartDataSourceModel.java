/*
 * Holds one chart series' settings as plain mutable fields behind getters and setters, with no
 * checks. Its range can be given two ways, by four numeric coordinates or by start and end tags
 * with their cell addresses; this class stores both sets side by side and neither picks between
 * them nor keeps them consistent.
 */
package com.tibco.bw.palette.excel.runtime.model;

/**
 * One series of a chart: its legend and the cell range of its values, given by cells or by the tags that start and end it.
 */
public class ChartDataSourceModel {

	private String legendName;
	/**
	 * Like every int here, these default to 0 until set, which cannot be told apart from an
	 * explicit 0.
	 */
	private int firstCellRow;
	private int firstCellColumn;
	private int secondCellRow;
	private int secondCellColumn;
	/**
	 * A plain flag stored next to the tag fields; nothing in this class reads it to choose between
	 * the tag and coordinate fields.
	 */
	private boolean cellTagName;
	private String startTag;
	private String endTag;
	private String startTagCellAddress;
	private String endTagCellAddress;

	public String getLegendName() {
		return legendName;
	}

	public void setLegendName(String legendName) {
		this.legendName = legendName;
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

	public boolean isCellTagName() {
		return cellTagName;
	}

	public void setCellTagName(boolean cellTagName) {
		this.cellTagName = cellTagName;
	}

	public String getStartTag() {
		return startTag;
	}

	public void setStartTag(String startTag) {
		this.startTag = startTag;
	}

	public String getEndTag() {
		return endTag;
	}

	public void setEndTag(String endTag) {
		this.endTag = endTag;
	}

	public String getStartTagCellAddress() {
		return startTagCellAddress;
	}

	public void setStartTagCellAddress(String startTagCellAddress) {
		this.startTagCellAddress = startTagCellAddress;
	}

	public String getEndTagCellAddress() {
		return endTagCellAddress;
	}

	public void setEndTagCellAddress(String endTagCellAddress) {
		this.endTagCellAddress = endTagCellAddress;
	}
}
