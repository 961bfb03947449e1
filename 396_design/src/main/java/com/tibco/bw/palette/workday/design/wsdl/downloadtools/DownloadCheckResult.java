package com.tibco.bw.palette.workday.design.wsdl.downloadtools;

/**
 * Download WSDL prepare result
 *
 */
public class DownloadCheckResult {
	
	/**
	 * True only when the first line passed the header check and the whole body was read; filePath
	 * stays null if no version marker appeared.
	 */
	private boolean result;
	/**
	 * Set only together with a non-null filePath.
	 */
	private boolean repeated;
	private String filePath;
	
	/**
	 * @return true if download is prepared and ready to download
	 */
	public boolean isResult() {
		return result;
	}
	/**
	 * @param result true if download is prepared and ready to download
	 */
	public void setResult(boolean result) {
		this.result = result;
	}
	/**
	 * @return true if the wsdl is already exist
	 */
	public boolean isRepeated() {
		return repeated;
	}
	/**
	 * @param repeated true if the wsdl is already exist
	 */
	public void setRepeated(boolean repeated) {
		this.repeated = repeated;
	}
	/**
	 * @return the file path of WSDL 
	 */
	public String getFilePath() {
		return filePath;
	}
	/**
	 * @param filePath the file path of WSDL
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
