package com.tibco.bw.sharedresource.hadoop.design.utils;

import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * The database or table that the detail page shows, set when the page binds to the entry selected
 * in the master tree; the property tables read their rows from it.
 */
public class SelectionModelObjectProvider {

	public static final SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();

	private EObject modelObject;

	public void updateModelObject(EObject modelObject) {
		this.modelObject = modelObject;
	}

	public EObject getModelObject() {
		return modelObject;
	}

	/** The editing domain of the shown object's working copy; null before an object is shown. */
	public TransactionalEditingDomain getEditingDomain() {
		return modelObject == null ? null : (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(modelObject);
	}
}
