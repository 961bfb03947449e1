/*
 * Builds new Publish activity models through one shared helper instance, each created with its
 * connection preset to the page feed value.
 */
package com.tibco.bw.palette.facebook.design.publish;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.Publish;

import org.eclipse.emf.ecore.EObject;

public class PublishModelHelper extends BWAbstractModelHelper {

	/**
	 * Model Helper instance
	 */
    public static final PublishModelHelper INSTANCE = new PublishModelHelper();
    
    @Override
	public EObject createInstance() {
		Publish activity = FacebookFactory.eINSTANCE.createPublish();
		// Each newly created model carries this connection string until it is changed.
		activity.setConnection("Feed (of a Page)");
		return activity;
	}
	
}
