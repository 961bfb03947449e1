/*
 * Creates a new Delete activity model through the generated factory and presets its object to
 * "Post", one of the kinds for which the general section shows the unlike checkbox.
 */
package com.tibco.bw.palette.facebook.design.delete;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;

import org.eclipse.emf.ecore.EObject;

public class DeleteModelHelper extends BWAbstractModelHelper
{

	public DeleteModelHelper()
	{
	}

	@Override
	public EObject createInstance()
	{
		Delete activity = FacebookFactory.eINSTANCE.createDelete();
		activity.setObject("Post");
		return activity;
	}
}
