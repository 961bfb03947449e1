/*
 * Creates new search record activity models, each starting with a page size of 100; every other
 * attribute keeps the factory default.
 */
package com.tibco.bw.palette.netsuite.design.activity.search;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;

import org.eclipse.emf.ecore.EObject;

public class SearchRecordModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {

		SearchRecord activity = NetsuiteFactory.eINSTANCE.createSearchRecord();
		activity.setPagesize(100);

		return activity;
	}
}
