/*
 * Base of the file models: one timezone flag, feature id 0 in each subclass.
 */
package com.tibco.bw.palette.file.model.file;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>CommanClass</b></em>'. */
public interface CommanClass extends EObject {
	boolean isTimezone();

	void setTimezone(boolean newTimezone);
}
