/*
 * Concrete delete-record model object with no state of its own; it only reports DELETE_RECORD as
 * its EClass and is built by NetsuiteFactoryImpl.createDeleteRecord.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;

import org.eclipse.emf.ecore.EClass;

public class DeleteRecordImpl extends AbstractObjectImpl implements DeleteRecord {

	protected DeleteRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.DELETE_RECORD;
	}

}
