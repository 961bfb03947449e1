/*
 * Defines the EMF model object for a render activity, holding one data format string.
 */
package com.tibco.bw.palette.parse.model.parse;

import org.eclipse.emf.ecore.EObject;

public interface RenderData extends EObject  {

	public String getDataFormat();
	public void setDataFormat(String format);
}
