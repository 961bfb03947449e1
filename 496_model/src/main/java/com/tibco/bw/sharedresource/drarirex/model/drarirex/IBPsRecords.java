/*
 * A named integration broker record whose fields and child records are lists, so a record can hold
 * other records of the same type.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface IBPsRecords extends SubstitutableObject{
	public String getRecordName();

	public void setRecordName(String value);

	public EList<IBPsFields> getFields();

	public EList<IBPsRecords> getRecords() ;

}
