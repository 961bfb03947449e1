// Stand-in for the designer's refactoring helper: only what the project calls.
package com.tibco.zion.common.refactoring.base;

import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.ecore.EObject;

public class RefactoringHelper {

	public static final RefactoringHelper INSTANCE = new RefactoringHelper();

	/** The working copy of the file that holds the object. */
	public WorkingCopy getWorkingCopy(EObject eObject) {
		return WorkingCopyUtil.getWorkingCopyFor(eObject);
	}
}
