package com.tibco.bw.palette.excel.runtime.model;

import java.util.List;

/**
 * A sheet of a workbook's metadata: its name, its rows, and the number of cells of each.
 */
public class SheetDetailModel {

	private String sheetName;
	private int noOfRows;
	private List<XSSFRow> row;

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public int getNoOfRows() {
		return noOfRows;
	}

	public void setNoOfRows(int noOfRows) {
		this.noOfRows = noOfRows;
	}

	public List<XSSFRow> getRow() {
		return row;
	}

	public void setRow(List<XSSFRow> row) {
		this.row = row;
	}

	/** A row of the sheet, by its number of cells. */
	public class XSSFRow {

		private int noOfColumn;

		public int getNoOfColumn() {
			return noOfColumn;
		}

		public void setNoOfColumn(int noOfColumn) {
			this.noOfColumn = noOfColumn;
		}
	}

}
