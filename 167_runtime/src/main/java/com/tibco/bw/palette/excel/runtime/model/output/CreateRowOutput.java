package com.tibco.bw.palette.excel.runtime.model.output;

/**
 * What Create Rows did: the rows written, and the workbook (its file, or its bytes as process data).
 */
public class CreateRowOutput {

	private String filePath;
	private byte[] excelByteArray;
	private int successfulRowSize;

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

	public int getSuccessfulRowSize() {
		return successfulRowSize;
	}

	public void setSuccessfulRowSize(int successfulRowSize) {
		this.successfulRowSize = successfulRowSize;
	}
}
