package com.tibco.bw.palette.sap.design.xsd;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;

/**
 * Carries the wrapping options that SAPWrapElementHelper reads: the wrapper element name, the
 * configuration and activity used for the import and compilation, whether to add a body element,
 * and an input/output flag.
 */
public class XSDWrapperInfo {

	String wrapperName;
	
	Configuration config;
	
	public static int INPUT_WRAPPER = 0x01;
	public static int OUTPUT_WRAPPER = 0x02;
	
	/**
	 * The default equals INPUT_WRAPPER; OUTPUT_WRAPPER is 0x02.
	 */
	private int messageIO = 0x01;
	
	/**
	 * When true, the wrapped elements are placed inside an optional "body" element.
	 */
	boolean havingBodyElement = false;


	public XSDWrapperInfo(Configuration config,SAPActivity activity,String wrapperName) {
		this.config = config;
		this.sapActivity = activity;
		this.wrapperName = wrapperName;
	}

	SAPActivity sapActivity;
	
	public SAPActivity getSapActivity() {
		return sapActivity;
	}

	public String getWrapperName() {
		return wrapperName;
	}

	public void setWrapperName(String wrapperName) {
		this.wrapperName = wrapperName;
	}
	
	public boolean isHavingBodyElement() {
		return havingBodyElement;
	}

	public void setHavingBodyElement(boolean havingBodyElement) {
		this.havingBodyElement = havingBodyElement;
	}

	public Configuration getConfig() {
		return config;
	}

	public int getMessageIO() {
		return messageIO;
	}

	public void setMessageIO(int messageIO) {
		this.messageIO = messageIO;
	}


	
	
}
