// Stand-in for the process editor's command of a drop on the diagram: GMF's transactional command, with the side
// of the drop.
package com.tibco.bw.core.design.process.editor.ext.diagram.command;

import java.util.List;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public abstract class DnDTransactionalCommand extends AbstractTransactionalCommand {

	/** A command in the editing domain, with its label, the files that it changes and the side of the drop. */
	public DnDTransactionalCommand(TransactionalEditingDomain domain, String label, List<?> affectedFiles, int side) {
		super(domain, label, affectedFiles);
	}
}
