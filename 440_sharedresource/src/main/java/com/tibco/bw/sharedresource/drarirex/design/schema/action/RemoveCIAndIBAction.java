/*
 * Deletes the Component Interface and Integration Broker entries selected in a tree viewer from
 * the DrariRex schema of the working copy's shared resource. All removals run inside one recorded
 * command on the working copy's transactional editing domain, so they undo as one step. A separate
 * path, removeXsdFromSchemaFolder, deletes a Component Interface's schema files from the project's
 * Schemas/.PS/CI/<uid> folder. It then walks the Processes folder and strips matching imports from
 * each .bwp process, saving each one; run() does not call this path.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.impl.ProcessImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Editor action that deletes the selected Component Interface and Integration Broker entries from
 * the DrariRex schema of the shared resource being edited.
 */
public class RemoveCIAndIBAction extends Action {

	private WorkingCopy workingCopy;
	private TreeViewer treeViewer;

	public RemoveCIAndIBAction(WorkingCopy workingCopy, String title, TreeViewer treeViewer) {
		this.setText(title);
		this.treeViewer = treeViewer;
		this.workingCopy = workingCopy;
	}

	@Override
	public void run() {

		// The cast assumes the working copy's editing domain is transactional, since
		// RecordingCommand needs one to record the changes for undo.
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {

				// The selection is read when the command executes, so it reflects the viewer at
				// click time; selected objects of any other type are skipped.
				ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;

					for (Iterator<?> iterator = structuredSelection.iterator(); iterator.hasNext();) {
						Object object = iterator.next();
						if (object instanceof ComponentInterface) {
							ComponentInterface componentInterface = (ComponentInterface) object;
							removeComponentInterfaceFromTreeViewer(componentInterface);

						} else if (object instanceof IntegrationBroker) {

							IntegrationBroker integrationBroker = (IntegrationBroker) object;
							// The schema lookup is repeated for each broker; a broker that is not
							// in the list leaves it unchanged, because List.remove returns false.
							NamedResource namedResource = (NamedResource) workingCopy.getRootElement();

							DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
							DrariRexSchema drarirexSchema = drariRexConfiguration.getSchema();
							drarirexSchema.getDrariRexIntegration().getIntegrationBroker().remove(integrationBroker);

						}

					}

				}
			}
		};

		// Executing through the command stack opens the write transaction that doExecute and
		// removeComponentInterfaceFromTreeViewer need.
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Only the model entry is removed; schema files and process imports are left alone. The root
	 * element must be a NamedResource with a DrariRexConfiguration, or the casts fail. Callers
	 * must already be inside a write transaction, as run() is.
	 */
	public void removeComponentInterfaceFromTreeViewer(ComponentInterface componentInterface) {
		NamedResource namedResource = (NamedResource) workingCopy.getRootElement();

		DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
		DrariRexSchema drarirexSchema = drariRexConfiguration.getSchema();
		drarirexSchema.getDrariRexIntegration().getComponentInterface().remove(componentInterface);

	}

	public void removeXsdFromSchemaFolder(ComponentInterface componentInterface) {
		// 1. Remove from schema folder

		NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
		DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
		// The project name is taken from the second URI segment, as in a platform resource URI of
		// the form platform:/resource/<project>/...
		URI uri = EcoreUtil.getURI(drariRexConfiguration);
		String curProjectName = uri.segment(1);
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);

		IFolder processes = curProject.getFolder("Processes");

		// Each configuration has its own schema subfolder, keyed by its uid.
		IFolder schemaFolder = curProject.getFolder("Schemas/.PS/CI/" + drariRexConfiguration.getUid());
		IResource[] members = null;
		if (schemaFolder.exists()) {
			try {
				members = schemaFolder.members();
				for (IResource resource : members) {
					// The match is by substring, so a CI named Order also matches a file named
					// OrderLine.xsd.
					if (resource.getName().contains(componentInterface.getCiName())) {
						Path xsdFilePath = Paths.get(resource.getLocation().toString());

						// The file is deleted on disk outside the workspace API, so refreshLocal
						// is needed for the workspace to see that it is gone.
						Files.delete(xsdFilePath);

						schemaFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
					}
				}

			} catch (CoreException e) {
				// Errors are only printed, and import removal still runs afterwards.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// 2. Remove import statements from respective process

		try {
			// The key is the uid followed directly by the CI name, e.g. uid abc and CI Order give
			// abcOrder; this step runs even when the schema folder does not exist.
			readProcessFile(processes, drariRexConfiguration.getUid() + componentInterface.getCiName());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recurses through subfolders and treats any file whose name contains .bwp as a process.
	 */
	private void readProcessFile(IResource iResource, String uuid) throws CoreException {

		if (iResource instanceof IFolder) {
			IFolder folder = (IFolder) iResource;
			for (IResource iResourceFolder : folder.members()) {
				if (iResourceFolder instanceof IFolder)
					readProcessFile(iResourceFolder, uuid);

				else if (iResourceFolder instanceof IFile && iResourceFolder.getName().contains(".bwp"))
					removeImports(iResourceFolder, uuid);

			}
		} else if (iResource instanceof IFile && iResource.getName().contains(".bwp"))
			removeImports(iResource, uuid);
	}

	private void removeImports(IResource iResource, String uuid) {
		// Each process uses its own working copy and editing domain, separate from the shared
		// resource's.
		WorkingCopy bwpCopy = WorkingCopyUtil.getWorkingCopy(iResource);
		ProcessImpl impl = (ProcessImpl) bwpCopy.getRootElement();

		List<Import> temp = new ArrayList<Import>();

		// Imports are collected first and removed later inside the command, so the list is not
		// modified while it is being iterated.
		for (Import imp : impl.getImports()) {
			if (imp.getNamespace().contains(uuid)) {
				temp.add(imp);

			}

		}
		TransactionalEditingDomain ed = (TransactionalEditingDomain) bwpCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				impl.setUpdatingDOM(true);
				impl.setVariableAccessSerializable(true);
				for (Import imp : temp) {
					impl.getImports().remove(imp);
				}

			}
		};
		ed.getCommandStack().execute(cmd);
		try {
			bwpCopy.save();
		} catch (IOException e) {
			// Undoing the command restores the in-memory imports to match the unsaved file. The
			// unchecked exception passes out of removeXsdFromSchemaFolder and stops the walk over
			// the remaining processes.
			ed.getCommandStack().undo();
			throw new IllegalStateException("Could not save process " + iResource.getName(), e);
		}

	}

}
