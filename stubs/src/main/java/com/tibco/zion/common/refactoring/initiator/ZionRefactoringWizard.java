// Stand-in for the designer's refactoring wizard: a refactoring wizard that either applies its change (the usual
// mode) or only reports it as a local change.
package com.tibco.zion.common.refactoring.initiator;

import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public abstract class ZionRefactoringWizard extends RefactoringWizard {

	public static final int REFACTORING_CHANGE = 0;

	public static final int LOCAL_CHANGE = 1;

	private final int mode;

	public ZionRefactoringWizard(Refactoring refactoring, int flags, int mode) {
		super(refactoring, flags);
		this.mode = mode;
	}

	public boolean isLocalChange() {
		return mode == LOCAL_CHANGE;
	}
}
