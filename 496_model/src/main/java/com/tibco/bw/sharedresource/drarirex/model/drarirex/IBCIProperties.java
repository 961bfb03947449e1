/*
 * Properties of an integration broker: fields and records typed as the IB variants, not PsFields
 * or PsRecords.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface IBCIProperties extends SubstitutableObject{
	public EList<IBPsFields> getFields();

	public EList<IBPsRecords> getRecords();
}
