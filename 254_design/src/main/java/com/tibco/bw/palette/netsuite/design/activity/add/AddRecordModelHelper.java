/*
 * Creates the model object for a newly placed add-record activity, using the generated Netsuite
 * EMF factory to build a new AddRecord instance on each createInstance call.
 */
package com.tibco.bw.palette.netsuite.design.activity.add;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.AddRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;

import org.eclipse.emf.ecore.EObject;

public class AddRecordModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		AddRecord activity = NetsuiteFactory.eINSTANCE.createAddRecord();
		return activity;
	}

}
