/*
 * Configuration model for the LLP response activity, holding a reply-for value and a separator as
 * strings.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import org.eclipse.emf.ecore.EObject;

public interface LLPResponse extends EObject{
	
	public String getReplyFor();
	public void setReplyFor(String value);
	
	public String getSeparator();
	public void setSeparator(String value);
}
