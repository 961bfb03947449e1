/*
 * Carries the outcome of a WSDL download check: a success flag, whether the target file already
 * exists, and the path the file would be saved to.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

public class CheckDownloadResult {

	private boolean success;
	private boolean repeated;
	private String filePath;
	
	public boolean isResult() {
		return success;
	}
	/**
	 * Sets the success flag that isResult reads back.
	 */
	public void setResult(boolean isWSDL) {
		this.success = isWSDL;
	}
	public boolean isRepeated() {
		return repeated;
	}
	public void setRepeated(boolean repeated) {
		this.repeated = repeated;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	

	
}
