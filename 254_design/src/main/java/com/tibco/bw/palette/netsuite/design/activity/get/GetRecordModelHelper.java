package com.tibco.bw.palette.netsuite.design.activity.get;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;

import org.eclipse.emf.ecore.EObject;

public class GetRecordModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		GetRecord activity = NetsuiteFactory.eINSTANCE.createGetRecord();
		return activity;
	}

}
