/*
 * Creates the model object for a new upsert-record activity by asking the generated NetSuite EMF
 * factory singleton for a fresh UpsertRecord.
 */
package com.tibco.bw.palette.netsuite.design.activity.upsert;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord;

import org.eclipse.emf.ecore.EObject;

public class UpsertRecordModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		UpsertRecord activity =  NetsuiteFactory.eINSTANCE.createUpsertRecord();

		return activity;
	}

}
