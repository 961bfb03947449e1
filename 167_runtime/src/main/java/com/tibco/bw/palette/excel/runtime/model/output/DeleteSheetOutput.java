/*
 * Holds the outcome of removing sheets as plain fields with getters and setters, doing no work of
 * its own.
 */
package com.tibco.bw.palette.excel.runtime.model.output;

import java.util.List;

/**
 * What Delete Sheets did: the sheets removed, and the workbook (its file, or its bytes as process data).
 */
public class DeleteSheetOutput {

	private String filePath;
	private byte[] excelByteArray;
	/**
	 * Not tied to successfulSheetNames: nothing here keeps the count equal to the list's size, and
	 * the array and list are handed back as the same objects that were set.
	 */
	private int successfulSheetSize;
	private List<String> successfulSheetNames;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public byte[] getExcelByteArray() {
		return excelByteArray;
	}

	public void setExcelByteArray(byte[] excelByteArray) {
		this.excelByteArray = excelByteArray;
	}

	public int getSuccessfulSheetSize() {
		return successfulSheetSize;
	}

	public void setSuccessfulSheetSize(int successfulSheetSize) {
		this.successfulSheetSize = successfulSheetSize;
	}

	public List<String> getSuccessfulSheetNames() {
		return successfulSheetNames;
	}

	public void setSuccessfulSheetNames(List<String> successfulSheetNames) {
		this.successfulSheetNames = successfulSheetNames;
	}
}
