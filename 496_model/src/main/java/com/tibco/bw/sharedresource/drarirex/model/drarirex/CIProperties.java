/*
 * Holds a component interface's properties as lists of fields and records, with a flag for runtime
 * input.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface CIProperties extends SubstitutableObject{
	public EList<PsFields> getFields();

	public EList<PsRecords> getRecords();

	public boolean isRuntimeInput();

	public void setRuntimeInput(boolean reuntimeInput);

}
