/*
 * Model object for an update-record activity: it adds no features of its own and only reports the
 * UPDATE_RECORD class, inheriting all its state and reflective handling from AbstractObjectImpl.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;

import org.eclipse.emf.ecore.EClass;

public class UpdateRecordImpl extends AbstractObjectImpl implements UpdateRecord {
	protected UpdateRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.UPDATE_RECORD;
	}

} //UpdateRecordImpl
