package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import org.eclipse.emf.ecore.EObject;

/**
 * The model object of the detail page shown in the schema block, set when the page binds to the
 * selector or updator selected in the master tree.
 */
public class SelectionModelObjectProvider {

	public static final SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();

	private EObject modelObject;

	public void updateModelObject(EObject modelObject) {
		this.modelObject = modelObject;
	}
}
