package com.tibco.bw.palette.bwlx.runtime.util;

import java.io.ByteArrayOutputStream;

/**
 * This is the XMLProcessorOutput object would 
 * be used to store the output of BWLX Fragment Processor.
 * It will prepare the ByteArrayOutputStream with Fragment output
 * and can be used further by the activity as needed.
 * 
 * It will also hold the output data such as Fragment Data 
 * & recoveryMetaData.
 */
public class BWLXFragmentOutput {
	
	private ByteArrayOutputStream outputStream = null;
	private boolean endOfFile = false;
	/**
	 * When recovery data is present, fragment data is read from and written to it, and the
	 * fragmentData field is ignored; the constructor used decides which one is filled.
	 */
	private BWLXFragmentRecoveryData recoveryMetaData = null;
	private BWLXFragmentData fragmentData = null;
	
	public BWLXFragmentOutput(ByteArrayOutputStream outputStream, boolean endOfFile, BWLXFragmentRecoveryData recoveryMetaData){
		this.outputStream = outputStream;
		this.endOfFile = endOfFile;
		this.recoveryMetaData = recoveryMetaData;
	}
	
	public BWLXFragmentOutput(ByteArrayOutputStream outputStream, boolean endOfFile, BWLXFragmentData fragmentData){
		this.outputStream = outputStream;
		this.endOfFile = endOfFile;
		this.fragmentData = fragmentData;
	}

	public ByteArrayOutputStream getOutputStream() {
		return outputStream;
	}

	public void setOutputStream(ByteArrayOutputStream outputStream) {
		this.outputStream = outputStream;
	}

	public boolean isEndOfFile() {
		return endOfFile;
	}
	

	public void setEndOfFile(boolean endOfFile) {
		this.endOfFile = endOfFile;
	}

	public BWLXFragmentRecoveryData getRecoveryMetaData() {
		return recoveryMetaData;
	}


	public void setRecoveryMetaData(BWLXFragmentRecoveryData recoveryMetaData) {
		this.recoveryMetaData = recoveryMetaData;
	}

	/**
	 * Reads through to the recovery data when present, so the counts returned follow later changes
	 * made to that recovery data.
	 */
	public BWLXFragmentData getFragmentData() {
		if(recoveryMetaData != null){
			return recoveryMetaData.getFragmentData();
		}else{
			return this.fragmentData;
		}
		
	}

	public void setFragmentData(BWLXFragmentData fragmentData) {
		// Writes go to the same place reads come from, so getFragmentData returns what was last
		// set.
		if(this.recoveryMetaData != null){
			this.recoveryMetaData.setFragmentData(fragmentData);
		}else{
			this.fragmentData = fragmentData;
		}
	}
}
