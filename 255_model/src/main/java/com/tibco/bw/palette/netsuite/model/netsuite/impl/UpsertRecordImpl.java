/*
 * Model object for an upsert-record activity: it adds no features of its own and only reports the
 * UPSERT_RECORD class, inheriting all its state and reflective handling from AbstractObjectImpl.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord;

import org.eclipse.emf.ecore.EClass;

public class UpsertRecordImpl extends AbstractObjectImpl implements UpsertRecord {
	protected UpsertRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.UPSERT_RECORD;
	}

} //UpsertRecordImpl
