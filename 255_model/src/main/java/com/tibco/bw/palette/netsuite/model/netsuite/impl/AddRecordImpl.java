/*
 * Concrete add-record model object: it adds no state and only reports ADD_RECORD as its EClass.
 * Its protected constructor is called by NetsuiteFactoryImpl.createAddRecord.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.AddRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;

import org.eclipse.emf.ecore.EClass;

public class AddRecordImpl extends AbstractObjectImpl implements AddRecord {

	protected AddRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.ADD_RECORD;
	}

}
