/*
 * Refactoring participant that, for each selected project, finds the .adbResource files under the
 * Resources folder and its subfolders, and adds a placeholder DBMerger entry to each one's ADB
 * connection configuration when it has none. createChange drives the work: getSelectedProjects
 * orders the projects, getAllFilesSharedResource collects the files, and each file's model is
 * edited through a RecordingCommand on its working copy's editing domain and then saved at once.
 * The edits happen while the change is being created, not when a returned Change is performed.
 */
package com.tibco.bw.sharedresource.adbplugin.design.refactor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.refactoring.participant.AbstractBWProjectsRefactoringParticipant;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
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

public class AddDBMergerResourceHandler extends
		AbstractBWProjectsRefactoringParticipant {

	protected int getType() {
		return 0;
	}

	@Override
	public String getName() {
		return "Add DBMerger In ADB Configuration Shared Resource";
	}

	@Override
	public String getDescription() {
		return "Add DBMerger In ADB Configuration Shared Resource";
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {

		// We check that we have received arguments and that the participant is
		// enabled
		if (getArguments() != null && isEnabled()) {
			// We want to use the selection to process a set of projects.
			// Therefore, we verify that we have been given one.
			IStructuredSelection selection = getArguments()
					.getSelection();
			// A missing or empty selection does nothing, and null tells the refactoring framework
			// that there is no change.
			if (selection != null && !selection.isEmpty()) {
				final CompositeChange rootChange = new CompositeChange(
						"Add DBMerger In ADB Configuration Shared Resource");

				List<IProject> selectedProjects = getSelectedProjects(selection);

				for (IProject project : selectedProjects) {
					IFolder resourceFolder = project.getFolder("Resources");
					if (resourceFolder.exists()) {
						// A fresh list is made for each project; the helper fills it in place and
						// returns that same list.
						List<IFile> files = new ArrayList<>();
						files = getAllFilesSharedResource(resourceFolder, files);
						for (IFile file : files) {
							final WorkingCopy wCopy = WorkingCopyUtil
									.getWorkingCopy(file);
							final NamedResource nr = (NamedResource) wCopy
									.getRootElement();
							TransactionalEditingDomain ed = (TransactionalEditingDomain) wCopy
									.getEditingDomain();
							// The edit is wrapped in a RecordingCommand so it runs inside a write
							// transaction, which a TransactionalEditingDomain requires before its
							// model may be changed.
							RecordingCommand cmd = new RecordingCommand(ed) {
								protected void doExecute() {
									ADBPluginConnection con = (ADBPluginConnection) nr
											.getConfiguration();
									// The DBMerger is only added when the list is empty, so
									// running the participant again on the same file does not add
									// a second entry.
									if (con.getDbMerger().size() == 0) {
										DBMerger dbMerger = AdbpluginFactory.eINSTANCE.createDBMerger();
										con.getDbMerger().add(dbMerger);
										dbMerger.setDummyNode(true);
										dbMerger.setName("DBMerger");
									}
								}
							};
							// Executing on the command stack applies the edit immediately, and
							// save then writes it to the .adbResource file.
							ed.getCommandStack().execute(cmd);
							try {
								wCopy.save();
							} catch (IOException e) {
								// A failed save is rethrown as a CoreException, which stops
								// processing of the remaining files and projects.
								throw new CoreException(new Status(IStatus.ERROR,
										AdbpluginUIPlugin.PLUGIN_ID, "Failed to save "
												+ file.getFullPath(), e));
							}
						}
					}
				}
				// Null is returned when rootChange holds no child changes; the model edits above
				// have already been executed and saved either way.
				if (rootChange.getChildren() == null
						|| rootChange.getChildren().length == 0) {
					return null;
				}
				return rootChange;
			}
		}
		return null;
	}

	/**
	 * Non-application projects are listed first, once each. Projects with the bw design nature are
	 * gathered separately and appended after them, in selection order. Elements that are not
	 * IProject are ignored, and a project whose nature check throws is treated as a
	 * non-application project.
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
	 * Walks the folder tree depth-first and adds .adbResource files to the given list, which is
	 * also returned. A CoreException while listing a folder is swallowed, so that folder's
	 * contents are skipped but files found elsewhere are kept.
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
