/*
 * A refactoring processor whose elements are the distinct projects in the selection; every query
 * recomputes that list from the held selection. checkInitialConditions rejects an empty selection,
 * an inaccessible project, and a missing extension registry or contributions. createChange then
 * reads the contributions once and passes the same array to one child change per project. These
 * child changes are grouped under the processor's name. Final conditions and participants add
 * nothing.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.Adapter2PluginChange;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

/**
 * Turns the adapter activities and shared resources of the selected projects into the plug-in
 * ones. The palettes register what they migrate under the extension point
 * com.tibco.bw.refactoring.adapter2plugin.palette.common.adapter2plugin: a sharedResourceMigrator
 * (class: a SharedResourceMigrator) and an activityChange per adapter activity type (activityTypeID,
 * class: an AdapterActivityChange). Each project gets one change, which runs them.
 */
public class Adapter2PluginProcessor extends RefactoringProcessor {

	public static final String EXTENSION_POINT = "com.tibco.bw.refactoring.adapter2plugin.palette.common.adapter2plugin"; //$NON-NLS-1$

	public static final String ID = "com.tibco.bw.refactoring.adapter2plugin.palette.common.Adapter2PluginProcessor"; //$NON-NLS-1$

	private final IStructuredSelection selection;

	public Adapter2PluginProcessor(IStructuredSelection selection) {
		this.selection = selection;
	}

	/**
	 * Keeps the selection's order and drops duplicates and anything that is not a project; a null
	 * selection gives an empty list. For example, the selection [P1, a file, P1, P2] gives [P1,
	 * P2].
	 */
	private List<IProject> getProjects() {
		List<IProject> projects = new ArrayList<IProject>();
		if (selection != null) {
			for (Object element : selection.toList()) {
				if (element instanceof IProject && !projects.contains(element)) {
					projects.add((IProject) element);
				}
			}
		}
		return projects;
	}

	@Override
	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		if (getProjects().isEmpty()) {
			return RefactoringStatus.createFatalErrorStatus("Select a project to migrate."); //$NON-NLS-1$
		}
		// Every project is checked, but only the first inaccessible one is reported.
		for (IProject project : getProjects()) {
			if (!project.isAccessible()) {
				return RefactoringStatus.createFatalErrorStatus("Project [" + project.getName() + "] is not accessible."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// A missing registry, or no configuration element under the extension point, is fatal
		// here. createChange calls getExtensionRegistry without a null check, so it relies on this
		// check having passed first.
		if (Platform.getExtensionRegistry() == null
				|| Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT).length == 0) {
			return RefactoringStatus.createFatalErrorStatus("No palette registers an adapter migration."); //$NON-NLS-1$
		}
		return new RefactoringStatus();
	}

	@Override
	public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws CoreException, OperationCanceledException {
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// Contributions of every kind are passed on unfiltered. Each project's change picks its
		// migrators and activity changes from them by element name.
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
		CompositeChange change = new CompositeChange(getProcessorName());
		for (IProject project : getProjects()) {
			change.add(new Adapter2PluginChange(project, elements));
		}
		return change;
	}

	@Override
	public Object[] getElements() {
		return getProjects().toArray();
	}

	@Override
	public String getIdentifier() {
		return ID;
	}

	@Override
	public String getProcessorName() {
		return "Adapter activities to plug-in activities"; //$NON-NLS-1$
	}

	@Override
	public boolean isApplicable() throws CoreException {
		// Applies whenever the selection holds at least one project. It does not make the
		// accessibility or registry checks that checkInitialConditions adds.
		return !getProjects().isEmpty();
	}

	@Override
	public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants sharedParticipants)
			throws CoreException {
		// No participants are loaded, so all the work is done by the changes that createChange
		// builds.
		return new RefactoringParticipant[0];
	}
}
