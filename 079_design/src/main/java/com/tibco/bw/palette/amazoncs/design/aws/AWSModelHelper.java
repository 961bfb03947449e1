package com.tibco.bw.palette.amazoncs.design.aws;

import com.tibco.bw.palette.amazoncs.design.base.AWSCSBaseModelHelper;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * AWSModelHelper is responsible for creating the main palette model (for each specific activity
 * palette) from the xxxFactory
 */
public class AWSModelHelper extends AWSCSBaseModelHelper {

	@Override
	public EObject createInstance() {
		// Each call returns a new AWS instance from the factory.
		AWS activity = AmazoncsFactory.eINSTANCE.createAWS();
		return activity;
	}

}
