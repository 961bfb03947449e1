package com.tibco.bw.palette.facebook.design.delete;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * This class is to build model instance for this activity
 * 
 */
public class DeleteModelHelper extends BWAbstractModelHelper {

	/**
	 * This method is to create model instance
	 */
	public EObject createInstance() {
		// Facebook activity create
		Delete activity = FacebookFactory.eINSTANCE.createDelete();
		// New Delete activities start with "Post" as the object to delete.
		activity.setObject("Post");
		return activity;
	}

	/**
	 * This method determines whether activity is visible in palette or not
	 */
	public boolean isActivityVisible(Object project)
				throws NoSuchMethodError {
		// The project is not checked, so the activity is always shown in the palette.
		return true;
	}
}
