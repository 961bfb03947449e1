/*
 * Refactoring participant that gives each .adbResource configuration in the selected projects a
 * placeholder DBRequester entry when its ADB connection has none. Projects come from the selection
 * via getSelectedProjects, and files are found recursively under each project's Resources folder
 * by getAllFilesSharedResource. createChange then edits each file's model through a
 * RecordingCommand on the working copy's transactional editing domain and saves it straight away.
 * The model is therefore changed during createChange itself, not by performing the returned
 * Change.
 */
package com.tibco.bw.sharedresource.adbplugin.design.refactor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.refactoring.participant.AbstractBWProjectsRefactoringParticipant;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;

public class AddDBRequesterResourceHandler extends
		AbstractBWProjectsRefactoringParticipant {

	@Override
	protected int getType() {
		return 0;
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// We check that we have received arguments and that the participant is
		// enabled
		if (getArguments() != null && isEnabled()) {
			// We want to use the selection to process a set of projects.
			// Therefore, we verify that we have been given one.
			IStructuredSelection selection = getArguments()
					.getSelection();
			// With no selection there is nothing to process, so null is returned and no change is
			// contributed.
			if (selection != null && !selection.isEmpty()) {
				final CompositeChange rootChange = new CompositeChange(
						"Add DBRequester In ADB Configuration Shared Resource");

				List<IProject> selectedProjects = getSelectedProjects(selection);

				for (IProject project : selectedProjects) {
					// A project with no Resources folder is skipped.
					IFolder resourceFolder = project.getFolder("Resources");
					if (resourceFolder.exists()) {
						List<IFile> files = new ArrayList<>();
						// The helper appends into the list it is given and returns that same list.
						files = getAllFilesSharedResource(resourceFolder, files);
						for (IFile file : files) {
							final WorkingCopy wCopy = WorkingCopyUtil
									.getWorkingCopy(file);
							final NamedResource nr = (NamedResource) wCopy
									.getRootElement();
							TransactionalEditingDomain ed = (TransactionalEditingDomain) wCopy
									.getEditingDomain();
							// A RecordingCommand is needed because a TransactionalEditingDomain
							// only accepts model changes made inside a write transaction.
							RecordingCommand cmd = new RecordingCommand(ed) {

								protected void doExecute() {
									ADBPluginConnection con = (ADBPluginConnection) nr
											.getConfiguration();
									// The empty-list check keeps the edit idempotent: a file that
									// already has any DBRequester is left unchanged.
									if (con.getDbRequester().size() == 0) {
										DBRequester dbRequester = AdbpluginFactory.eINSTANCE.createDBRequester();
										con.getDbRequester().add(dbRequester);
										// The new entry is flagged as a dummy node and named
										// "DBRequester" after it has been attached to the
										// connection.
										dbRequester.setDummyNode(true);
										dbRequester.setName("DBRequester");
									}

								}
							};
							ed.getCommandStack().execute(cmd);
							try {
								// Saving writes the just-executed edit back to the .adbResource
								// file.
								wCopy.save();
							} catch (IOException e) {
								// An IOException on save becomes a CoreException, which ends the
								// whole run, so later files stay unprocessed.
								throw new CoreException(new Status(IStatus.ERROR,
										AdbpluginUIPlugin.PLUGIN_ID,
										"Could not save " + file.getFullPath(), e));
							}
						}
					}
				}
				// If rootChange has no children, null is returned; the file edits made above
				// remain applied and saved in either case.
				if (rootChange.getChildren() == null
						|| rootChange.getChildren().length == 0) {
					return null;
				}
				return rootChange;
			}
		}
		return null;
	}

	@Override
	public String getName() {
		return "Add DBRequester In ADB Configuration Shared Resource";
	}

	@Override
	public String getDescription() {
		return "Add DBRequester In ADB Configuration Shared Resource";
	}

	/**
	 * Returns the IProject elements of the selection. Those without the bw design nature come
	 * first and without duplicates, and those with it are appended at the end. Any other element
	 * type is skipped. A CoreException from hasNature is ignored, and the project is then handled
	 * like one without the nature.
	 */
	private List<IProject> getSelectedProjects(IStructuredSelection selection) {
		final List<IProject> selectedProjects = new ArrayList<IProject>();
		final List<IProject> selectedApplicationProjects = new ArrayList<IProject>();

		if (selection != null && !selection.isEmpty()) {
			Iterator<?> iterator = selection.iterator();
			while (iterator.hasNext()) {
				Object element = iterator.next();
				if (element instanceof IProject) {
					IProject project = (IProject) element;

					try {
						if (project.hasNature("com.tibco.bw.design.bwNature")) {
							selectedApplicationProjects.add(project);
							continue;
						}
					} catch (CoreException e) {
					}

					if (!selectedProjects.contains(project)) {
						selectedProjects.add(project);
					}

				}
			}

			if (!selectedApplicationProjects.isEmpty()) {
				selectedProjects.addAll(selectedApplicationProjects);
			}

			return selectedProjects;
		}

		return selectedProjects;
	}

	/**
	 * Recurses depth-first through subfolders, collecting files whose extension is exactly
	 * adbResource into the shared list. If listing a folder throws a CoreException, that folder's
	 * members are skipped silently and the list built so far is returned.
	 */
	private List<IFile> getAllFilesSharedResource(IFolder folder,
			List<IFile> files) {
		try {
			IResource[] members = folder.members();
			if (members != null) {
				for (IResource resource : members) {
					if (resource instanceof IFolder) {
						getAllFilesSharedResource((IFolder) resource, files);
					} else if (resource instanceof IFile
							&& "adbResource".equals(
									resource.getFileExtension())) {
						files.add((IFile) resource);
					}
				}
			}
		} catch (CoreException e) {
		}

		return files;
	}
}
