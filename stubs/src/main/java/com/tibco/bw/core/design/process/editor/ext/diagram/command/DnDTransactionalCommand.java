// Stand-in for the process editor's command of a drop on the diagram: a base only, for the process
// editor that is not here.
package com.tibco.bw.core.design.process.editor.ext.diagram.command;

import java.util.List;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public abstract class DnDTransactionalCommand {

	/** A command in the editing domain, with its label, the files that it changes and the side of the drop. */
	public DnDTransactionalCommand(TransactionalEditingDomain domain, String label, List<?> affectedFiles, int side) {
	}
}
