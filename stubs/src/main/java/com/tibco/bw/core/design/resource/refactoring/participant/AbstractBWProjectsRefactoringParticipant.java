// Stand-in for the designer's refactoring participant on the projects it upgrades (com.tibco.bw.core.design.resource.refactoring.participant): only what the project calls.
package com.tibco.bw.core.design.resource.refactoring.participant;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;

/**
 * A step of the designer's project upgrade: it takes part when the refactoring is of its type and
 * the user left it enabled, and gives the change it makes to the projects selected.
 */
public abstract class AbstractBWProjectsRefactoringParticipant extends RefactoringParticipant {

	private BWProjectsRefactoringArguments arguments;

	@Override
	protected boolean initialize(Object element) {
		return true;
	}

	/** The refactoring's arguments, kept when the refactoring is of the participant's type. */
	@Override
	protected void initialize(RefactoringArguments arguments) {
		if (arguments instanceof BWProjectsRefactoringArguments
				&& ((BWProjectsRefactoringArguments) arguments).hasType(getType())) {
			this.arguments = (BWProjectsRefactoringArguments) arguments;
		}
	}

	public BWProjectsRefactoringArguments getArguments() {
		return arguments;
	}

	public boolean isEnabled() {
		return arguments != null && arguments.isEnabled(getName());
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}

	public String getDescription() {
		return getName();
	}

	/** The kinds of refactoring (bits) that the participant takes part in; 0 for all. */
	protected abstract int getType();
}
