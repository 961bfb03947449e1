package com.tibco.bw.palette.amazons3.design.getobject;

import com.tibco.bw.palette.amazons3.design.base.S3BaaeModelHelper;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Factory;
import com.tibco.bw.palette.amazons3.model.amazons3.GetObject;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;

import org.eclipse.emf.ecore.EObject;

public class GetObjectModelHelper extends S3BaaeModelHelper {

	@Override
	public EObject createInstance() {
		// New activities start as a single object fetched to a file, matching the combos' lists.
		GetObject activity = Amazons3Factory.eINSTANCE.createGetObject();
		activity.setOperation(S3Constants.AWS_S3_GET_SINGLE);
		activity.setOutputType(S3Constants.OUTPUT_TYPE_FILE);
		return activity;
	}

}
