// Stand-in for the designer's base of participants in the rename of a schema element: the element
// that is renamed (the new name is in the rename's arguments).
package com.tibco.zion.common.refactoring.participant;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.xsd.XSDElementDeclaration;

public abstract class AbstractRenameXSDElementParticipant extends RenameParticipant {

	private XSDElementDeclaration elementDeclaration;

	@Override
	protected boolean initialize(Object element) {
		if (element instanceof XSDElementDeclaration) {
			elementDeclaration = (XSDElementDeclaration) element;
			return true;
		}
		return false;
	}

	public XSDElementDeclaration getElementDeclaration() {
		return elementDeclaration;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}
}
