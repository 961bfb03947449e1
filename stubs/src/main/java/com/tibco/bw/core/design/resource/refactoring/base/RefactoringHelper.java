// Stand-in for the designer's refactoring helper: the editing domain that a refactoring changes a
// model in (the designer's one shared domain).
package com.tibco.bw.core.design.resource.refactoring.base;

import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class RefactoringHelper {

	public static final RefactoringHelper INSTANCE = new RefactoringHelper();

	public TransactionalEditingDomain getEditingDomain(EObject eObject) {
		return XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	/** The working copy of the resource that holds the model object. */
	public com.tibco.xpd.resources.WorkingCopy getWorkingCopy(EObject eObject) {
		return eObject.eResource() == null ? null : new com.tibco.xpd.resources.WorkingCopy(eObject.eResource());
	}
}
