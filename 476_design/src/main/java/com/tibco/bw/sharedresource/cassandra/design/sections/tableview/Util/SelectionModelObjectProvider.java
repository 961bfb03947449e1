package com.tibco.bw.sharedresource.cassandra.design.sections.tableview.Util;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds the model object of the section last opened: the connection that the section edits.
 */
public class SelectionModelObjectProvider {

	public static final SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();

	private EObject modelObject;

	private SelectionModelObjectProvider() {
	}

	public void updateModelObject(EObject object) {
		this.modelObject = object;
	}
}
