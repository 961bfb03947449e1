/*
 * Creates the model object for a new update-record activity: createInstance asks the generated
 * NetSuite EMF factory singleton for a fresh UpdateRecord and returns it as an EObject.
 */
package com.tibco.bw.palette.netsuite.design.activity.update;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;

import org.eclipse.emf.ecore.EObject;

public class UpdateRecordModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		UpdateRecord activity = NetsuiteFactory.eINSTANCE.createUpdateRecord();

		return activity;
	}
}
