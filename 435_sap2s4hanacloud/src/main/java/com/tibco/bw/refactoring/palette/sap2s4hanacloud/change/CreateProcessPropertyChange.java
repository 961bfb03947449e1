/*
 * Adds a private process property to a BPEL process as one undoable EMF command. performChange
 * reports progress, runs createProcessProperty when a process is set and wraps any failure in a
 * CoreException with ERROR status. createProcessProperty builds the property in a RecordingCommand
 * on the process's editing domain: named s4hanaConnection, private, not hot-updatable, typed as a
 * string and as the S4Connection shared resource type, and initialized from the project name. The
 * new property is added to the process's variables inside the same command.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.BaseEMFChange;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.Messages;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.ActivityMigrationHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.GenericHelper;

import java.text.MessageFormat;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;

public class CreateProcessPropertyChange extends BaseEMFChange {

	protected IProject project;
	protected org.eclipse.bpel.model.Process process;

	public CreateProcessPropertyChange(
			final org.eclipse.bpel.model.Process process, final IProject project) {
		super(process);
		this.process = process;
		this.project = project;

	}

	@Override
	public String getName() {
		// The bundle message is a MessageFormat pattern filled with the process name.
		String name = Messages.getString("ActivityMigrationChange_name");//$NON-NLS-1$
		return MessageFormat.format(name, process.getName());
	}

	@Override
	protected Change performChange(final IProgressMonitor pm)
			throws CoreException {
		try {
			// One unit of work; pm.done in finally ends it even when creation fails.
			pm.beginTask(getName(), 1);
			if (process != null) {
				createProcessProperty();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including runtime ones, becomes a CoreException carrying the original
			// message and cause.
			throw new CoreException(new Status(IStatus.ERROR,
					CreateProcessPropertyChange.class.getName(), e.getMessage(), e));
		} finally {
			pm.done();
		}
		// No inverse change exists for property creation, so no undo is offered.
		return null;
	}

	private void createProcessProperty() {
		// The editing domain of the process is used so that the change runs as a command on its
		// command stack.
		TransactionalEditingDomain domain = ActivityMigrationHelper.INSTANCE
				.getEditingDomain(process);
		// A RecordingCommand is needed because the process model is changed through the
		// transactional editing domain; all steps below are recorded as one command.
		RecordingCommand migrateCommand = new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				Variable hanaProperty = BWProcessBuilder.INSTANCE
						.createProperty(process, "s4hanaConnection");
				BWProcessBuilder.INSTANCE.setPropertyPrivate(hanaProperty, true);
				BWProcessBuilder.INSTANCE.setPropertyHotUpdate(hanaProperty, false);
				hanaProperty.setType(GenericHelper.getXSDSimpleTypeDefinition(
						"string"));
				// The type is set as the string form of the QName, which is {namespace}localPart.
				BWProcessBuilder.INSTANCE.setPropertyType(hanaProperty,
						new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", 
								"S4Connection").toString(), false);
				// The connection name is the project name joined to HanaConnection with a hyphen
				// and then made NCName-compliant.
				String connName = NCNameUtils.makeNCNameCompliant(project.getName() + "-" 
						+ "HanaConnection");
				// The initial value is the lower-cased project name, a dot, and the connection
				// name; for project Demo it starts with demo. followed by the compliant form of
				// Demo-HanaConnection.
				String initValue = project.getName().toLowerCase() + "." + connName;
				BWProcessBuilder.INSTANCE.setPropertyInitialization(hanaProperty, 
						initValue);
				// Attaching the property to the process's variables is what makes it part of the
				// process.
				process.getVariables().getChildren().add(hanaProperty);

				new ProcessProperty(hanaProperty.getName(), 
						BWProcessHelper.INSTANCE.getPropertyQName(hanaProperty), 
						initValue, false);
			}
		};
		// Executing on the domain's command stack runs doExecute inside a write transaction.
		domain.getCommandStack().execute(migrateCommand);
	}
}
