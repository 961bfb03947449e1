package com.tibco.bw.palette.excel.runtime.model.output;

/**
 * What Update Rows did: the rows changed, and the workbook (its file, or its bytes as process data).
 */
public class UpdateRowOutput {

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
