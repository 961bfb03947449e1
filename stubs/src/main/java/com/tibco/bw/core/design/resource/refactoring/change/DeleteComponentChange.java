// Stand-in for the designer's refactoring changes of a module: removes the components that run a
// process from the module's composite, in the designer's editing domain; its undo creates one.
package com.tibco.bw.core.design.resource.refactoring.change;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Runs a recorded command on the shared editing domain's stack that first collects each component
 * whose process name equals the process's, so the loop never edits the list it walks, then removes
 * them all and returns a CreateComponentChange as undo.
 */
public class DeleteComponentChange extends Change {

	private final Composite composite;

	private final org.eclipse.bpel.model.Process process;

	public DeleteComponentChange(Composite composite, org.eclipse.bpel.model.Process process) {
		this.composite = composite;
		this.process = process;
	}

	@Override
	public String getName() {
		return "Delete component of process " + process.getName();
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
				List<Component> running = new ArrayList<Component>();
				for (Component component : composite.getComponents()) {
					if (process.getName().equals(BWCompositeHelper.INSTANCE.getProcessName(component))) {
						running.add(component);
					}
				}
				composite.getComponents().removeAll(running);
			}
		});
		return new CreateComponentChange(composite, process);
	}

	@Override
	public Object getModifiedElement() {
		return composite;
	}
}
