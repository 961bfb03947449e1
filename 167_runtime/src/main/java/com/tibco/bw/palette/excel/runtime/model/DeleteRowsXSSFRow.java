package com.tibco.bw.palette.excel.runtime.model;

import org.apache.poi.xssf.usermodel.XSSFRow;

/**
 * A row to delete: a row object of its own over the same row data and sheet, so that the sheet
 * removes the row's cells through it.
 */
public class DeleteRowsXSSFRow extends XSSFRow {

	public DeleteRowsXSSFRow(XSSFRow row) {
		super(row.getCTRow(), row.getSheet());
	}
}
