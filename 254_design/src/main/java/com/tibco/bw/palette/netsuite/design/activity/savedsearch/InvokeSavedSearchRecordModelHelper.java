/*
 * Creates a new saved-search activity model through the generated factory, with a preset page
 * size.
 */
package com.tibco.bw.palette.netsuite.design.activity.savedsearch;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;

import org.eclipse.emf.ecore.EObject;

public class InvokeSavedSearchRecordModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		InvokeSavedSearchRecord activity = NetsuiteFactory.eINSTANCE.createInvokeSavedSearchRecord();
		// New activities start with a page size of 100.
		activity.setPageSize(100);
		return activity;
	}
}
