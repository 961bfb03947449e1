package com.tibco.bw.palette.amqp.design.common;

import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * The model object that the sender's section shows, for its user-properties table and its cell editors, which
 * change it in commands of the designer's editing domain.
 */
public class SelectionModelObjectProvider {

	public static final SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();

	private EObject modelObject;

	/** The section's model object, set when the section is bound to it. */
	public void updateModelObject(EObject modelObject) {
		this.modelObject = modelObject;
	}

	public EObject getModelObject() {
		return modelObject;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return XpdResourcesPlugin.getDefault().getEditingDomain();
	}
}
