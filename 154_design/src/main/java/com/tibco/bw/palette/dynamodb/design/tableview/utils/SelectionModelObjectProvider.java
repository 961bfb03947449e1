package com.tibco.bw.palette.dynamodb.design.tableview.utils;

import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * The model object of the DynamoDB section on show, which its attribute table's actions and cell editors change
 * through its editing domain.
 */
public class SelectionModelObjectProvider {

	public static final SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();

	private EObject modelObject;

	private SelectionModelObjectProvider() {
	}

	public void updateModelObject(EObject object) {
		this.modelObject = object;
	}

	public EObject getModelObject() {
		return modelObject;
	}

	/** The transactional editing domain of the model object, or null when none is on show. */
	public TransactionalEditingDomain getEditingDomain() {
		return modelObject == null ? null : (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(modelObject);
	}
}
