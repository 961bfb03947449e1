/*
 * Concrete get-all-record model object with no extra fields; it only reports GET_ALL_RECORD as its
 * EClass and is built by NetsuiteFactoryImpl.createGetAllRecord.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;

import org.eclipse.emf.ecore.EClass;

public class GetAllRecordImpl extends AbstractObjectImpl implements GetAllRecord {

	protected GetAllRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.GET_ALL_RECORD;
	}

}
