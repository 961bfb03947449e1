/*
 * Creates the model object for a newly placed delete-record activity, using the generated Netsuite
 * EMF factory to build a new DeleteRecord instance on each createInstance call.
 */
package com.tibco.bw.palette.netsuite.design.activity.delete;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;

import org.eclipse.emf.ecore.EObject;

public class DeleteRecordModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		DeleteRecord activity = NetsuiteFactory.eINSTANCE.createDeleteRecord();
		return activity;
	}

}
