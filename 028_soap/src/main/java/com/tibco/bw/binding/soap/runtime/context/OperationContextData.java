package com.tibco.bw.binding.soap.runtime.context;

import java.util.HashMap;

/**
 * Class to hold Input/Output/Fault message context data, 
 * for a given operation
 */

public final class OperationContextData {
	
	/**
	 * Input and output contexts are also null until set, and nothing here checks for that.
	 */
	private MessageContextData inputMessageContext;
	private MessageContextData outputMessageContext;
	/**
	 * Null until set. The getter hands out this same map, so changes made through it alter this
	 * object.
	 */
	private HashMap<String, MessageContextData> faultMessageContexts;
	
	/**
	 * Unset flags default to false, directory to null and thresholdDataSize to 0.
	 */
	private boolean writeToFile;
	private String directory;
	private boolean createNonExistingDir;
	
	private int thresholdDataSize;
	
	/**
	 * Kept as a plain string, and no format is checked when it is set.
	 */
	private String soapVersion;
	
	public String getSoapVersion() {
		return soapVersion;
	}

	public void setSoapVersion(String soapVersion) {
		this.soapVersion = soapVersion;
	}

	public MessageContextData getInputMessageContext() {
		return inputMessageContext;
	}
	
	public void setInputMessageContext(MessageContextData inputMessageContext) {
		this.inputMessageContext = inputMessageContext;
	}
	
	public MessageContextData getOutputMessageContext() {
		return outputMessageContext;
	}
	
	public void setOutputMessageContext(MessageContextData outputMessageContext) {
		this.outputMessageContext = outputMessageContext;
	}
	
	public HashMap<String, MessageContextData> getFaultMessageContexts() {
		return faultMessageContexts;
	}
	
	public void setFaultMessageContexts(
			HashMap<String, MessageContextData> faultMessageContexts) {
		// Stores the caller's map without copying it.
		this.faultMessageContexts = faultMessageContexts;
	}

	/**
	 * @return the writeToFile
	 */
	public boolean isWriteToFile() {
		return writeToFile;
	}

	/**
	 * @param writeToFile the writeToFile to set
	 */
	public void setWriteToFile(boolean writeToFile) {
		this.writeToFile = writeToFile;
	}

	/**
	 * @return the directory
	 */
	public String getDirectory() {
		return directory;
	}

	/**
	 * @param directory the directory to set
	 */
	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/**
	 * @return the createNonExistingDir
	 */
	public boolean isCreateNonExistingDir() {
		return createNonExistingDir;
	}

	/**
	 * @param createNonExistingDir the createNonExistingDir to set
	 */
	public void setCreateNonExistingDir(boolean createNonExistingDir) {
		this.createNonExistingDir = createNonExistingDir;
	}

	/**
	 * @return the thresholdDataSize
	 */
	public int getThresholdDataSize() {
		return thresholdDataSize;
	}

	/**
	 * @param thresholdDataSize the thresholdDataSize to set
	 */
	public void setThresholdDataSize(int thresholdDataSize) {
		this.thresholdDataSize = thresholdDataSize;
	}




}
