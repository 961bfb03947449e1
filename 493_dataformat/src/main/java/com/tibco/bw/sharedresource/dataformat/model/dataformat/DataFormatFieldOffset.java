/*
 * Named field span with integer start and end; the implementation defaults the name to null and
 * both ends to 0.
 */
package com.tibco.bw.sharedresource.dataformat.model.dataformat;

import org.eclipse.emf.ecore.EObject;

public interface DataFormatFieldOffset extends EObject {
	String getName();

	void setName(String value);

	int getStart();

	void setStart(int value);

	int getEnd();

	void setEnd(int value);
}
