package com.tibco.bw.sharedresource.adbplugin.design.utils;

import org.eclipse.emf.ecore.EObject;

/**
 * The model object of the detail page shown in the schemas block, set when the page binds to the
 * entry selected in the master tree.
 */
public class SelectionModelObjectProvider {

	public static final SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();

	private EObject modelObject;

	public void updateModelObject(EObject modelObject) {
		this.modelObject = modelObject;
	}
}
