/*
 * Concrete get-record model object with no state of its own; it only reports GET_RECORD as its
 * EClass and is built by NetsuiteFactoryImpl.createGetRecord.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;

import org.eclipse.emf.ecore.EClass;

public class GetRecordImpl extends AbstractObjectImpl implements GetRecord {

	protected GetRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.GET_RECORD;
	}

}
