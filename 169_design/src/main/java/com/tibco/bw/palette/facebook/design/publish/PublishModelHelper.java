/*
 * Singleton factory for new Publish activities that preselects "Feed (of a User)" as the
 * connection, so PublishSignature has a name to look up as soon as the activity exists.
 */
package com.tibco.bw.palette.facebook.design.publish;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.Publish;

import org.eclipse.emf.ecore.EObject;

public class PublishModelHelper extends BWAbstractModelHelper {
	
	public static final PublishModelHelper INSTANCE = new PublishModelHelper();

	@Override
	public EObject createInstance() {
		Publish activity = FacebookFactory.eINSTANCE.createPublish();
		activity.setConnection("Feed (of a User)");
		return activity;
	}

	
}
