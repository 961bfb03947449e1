/*
 * Defines the EMF model object behind a parse activity's settings: data format, input type and
 * encoding as strings, plus four boolean flags. ParseDataConfigPropsProvider reads the strings
 * through these getters and the flags reflectively with eGet.
 */
package com.tibco.bw.palette.parse.model.parse;

import org.eclipse.emf.ecore.EObject;

public interface ParseData extends EObject {
	
	public String getDataFormat();
	public void setDataFormat(String value);
	
	public String getInputType();
	public void setInputType(String value);
	
	public String getEncoding();
	public void setEncoding(String value);
	
	public boolean isSkipBlankSpaces();
	public void setSkipBlankSpaces(boolean value);
	
	public boolean isManuallySpecifiedStartRecord();
	public void setManuallySpecifiedStartRecord(boolean value);
	
	public boolean isStrictValidation();
	public void setStrictValidation(boolean value);
	
	public boolean isContinueOnError();
	public void setContinueOnError(boolean value);
}
