package com.tibco.bw.palette.bwlx.runtime.util;

import java.io.InputStream;

/**
 * This is the XMLProcessorInput object would 
 * be used as an Input to create a BWLX Fragment Processor.
 * It holds the source file name, the name of the fragment element,
 * the XML input stream, the fragment criteria and the recovery data.
 */
public class BWLXFragmentInput {
	
	private String fileName = null;
	private String fragmentName = null;
	/**
	 * Held as given; this object never closes the stream.
	 */
	private InputStream xmlInputStream = null;
	private BWLXFragmentCriteria xmlFragmentCriteria = null;
	/**
	 * Neither constructor stores recovery data, so it stays null until setRecoveryMetaData is
	 * called.
	 */
	private BWLXFragmentRecoveryData recoveryMetaData = null;
	
	/**
	 * This form leaves fileName null.
	 */
	public BWLXFragmentInput(String fragmentName, InputStream xmlInputStream, BWLXFragmentCriteria xmlFragmentCriteria){
		this.fragmentName =fragmentName;
		this.xmlInputStream = xmlInputStream;
		this.xmlFragmentCriteria = xmlFragmentCriteria;
	}
	
	public BWLXFragmentInput(String fileName, String fragmentName, InputStream xmlInputStream, BWLXFragmentCriteria xmlFragmentCriteria){
		this.fileName = fileName;
		this.fragmentName =fragmentName;
		this.xmlInputStream = xmlInputStream;
		this.xmlFragmentCriteria = xmlFragmentCriteria;
		this.recoveryMetaData = recoveryMetaData;
	}
	


	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFragmentName() {
		return fragmentName;
	}

	public void setFragmentName(String fragmentName) {
		this.fragmentName = fragmentName;
	}

	public InputStream getXmlInputStream() {
		return xmlInputStream;
	}

	public void setXmlInputStream(InputStream xmlInputStream) {
		this.xmlInputStream = xmlInputStream;
	}

	public BWLXFragmentCriteria getXmlFragmentCriteria() {
		return xmlFragmentCriteria;
	}

	public void setXmlFragmentCriteria(BWLXFragmentCriteria xmlFragmentCriteria) {
		this.xmlFragmentCriteria = xmlFragmentCriteria;
	}

	public BWLXFragmentRecoveryData getRecoveryMetaData() {
		return recoveryMetaData;
	}

	public void setRecoveryMetaData(BWLXFragmentRecoveryData recoveryMetaData) {
		this.recoveryMetaData = recoveryMetaData;
	}
	
}
