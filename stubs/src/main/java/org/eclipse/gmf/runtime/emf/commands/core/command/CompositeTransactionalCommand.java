// Stand-in for GMF's composite transactional command (GMF's runtime is not on Maven Central): the workspace
// library's composite EMF operation, run in one transaction of its editing domain.
package org.eclipse.gmf.runtime.emf.commands.core.command;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.CompositeEMFOperation;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

public class CompositeTransactionalCommand extends CompositeEMFOperation implements ICommand {

	public CompositeTransactionalCommand(TransactionalEditingDomain domain, String label) {
		super(domain, label);
	}
}
