// Stand-in for the designer's refactoring changes of a module: adds the component that runs a
// process to the module's composite, in the designer's editing domain; its undo deletes it.
package com.tibco.bw.core.design.resource.refactoring.change;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Runs a recorded command on the shared editing domain's stack that adds a component for the
 * process, named from the last dotted part of the process name (a.b.Order gives OrderComponent),
 * and returns a DeleteComponentChange for the same pair as its undo.
 */
public class CreateComponentChange extends Change {

	private final Composite composite;

	private final org.eclipse.bpel.model.Process process;

	public CreateComponentChange(Composite composite, org.eclipse.bpel.model.Process process) {
		this.composite = composite;
		this.process = process;
	}

	@Override
	public String getName() {
		return "Create component for process " + process.getName();
	}

	/** The domain that the module's models are edited in. */
	protected TransactionalEditingDomain getEditingDomain() {
		return XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	@Override
	public void initializeValidationData(IProgressMonitor pm) {
	}

	@Override
	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return new RefactoringStatus();
	}

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		return performChange(pm);
	}

	public Change performChange(IProgressMonitor pm) throws CoreException {
		getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
			@Override
			protected void doExecute() {
				String name = process.getName();
				BWCompositeHelper.INSTANCE.createAMFComponent(composite, process, name.substring(name.lastIndexOf('.') + 1) + "Component");
			}
		});
		return new DeleteComponentChange(composite, process);
	}

	@Override
	public Object getModifiedElement() {
		return composite;
	}
}
