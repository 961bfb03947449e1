// Stand-in for the designer's base of participants in the rename of a schema's target namespace:
// the schema, its namespace before the rename and the new one (the rename's new name).
package com.tibco.zion.common.refactoring.participant;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.xsd.XSDSchema;

public abstract class RenameXSDSchemaNamespaceParticipant extends RenameParticipant {

	private XSDSchema xsdSchema;
	private String oldNamespace;

	@Override
	protected boolean initialize(Object element) {
		if (element instanceof XSDSchema) {
			xsdSchema = (XSDSchema) element;
			oldNamespace = xsdSchema.getTargetNamespace();
			return true;
		}
		return false;
	}

	public XSDSchema getXSDSchema() {
		return xsdSchema;
	}

	public String getOldNamespace() {
		return oldNamespace;
	}

	public String getNewNamespace() {
		return getArguments() == null ? null : getArguments().getNewName();
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}
}
