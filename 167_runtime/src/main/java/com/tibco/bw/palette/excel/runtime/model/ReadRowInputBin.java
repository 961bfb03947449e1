package com.tibco.bw.palette.excel.runtime.model;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The checked input of Read Rows: the workbook and sheet to read, from which row and how many rows.
 */
public class ReadRowInputBin {

	private String filePath;
	private XSSFWorkbook wb;
	private XSSFSheet st;
	private Integer startingRow;
	private Integer totRows;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public XSSFWorkbook getWb() {
		return wb;
	}

	public void setWb(XSSFWorkbook wb) {
		this.wb = wb;
	}

	public XSSFSheet getSt() {
		return st;
	}

	public void setSt(XSSFSheet st) {
		this.st = st;
	}

	public Integer getStartingRow() {
		return startingRow;
	}

	public void setStartingRow(Integer startingRow) {
		this.startingRow = startingRow;
	}

	public Integer getTotRows() {
		return totRows;
	}

	public void setTotRows(Integer totRows) {
		this.totRows = totRows;
	}
}
