/*
 * Same flow as the global option-set action, but the dialog opens with the per-entity flag set to
 * true. The selection supplies the project name, the part supplies the shell, and run needs both
 * before it opens a blocking dialog for the matching project. The run stops on cancel or when the
 * dialog gives back no file.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.tools;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class DownLoadPerEntityAction implements IObjectActionDelegate {
	private Shell shell;
	
	protected String projectname;

	/**
	 * The shell saved here becomes the parent of the dialog opened in run.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	public void run(IAction action) {

		IWorkspaceRoot root= ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects=root.getProjects();

		IProject currentProject = null;
		for (IProject project : projects) {
			// When no workspace project has this name, currentProject stays null and goes to the
			// dialog unchanged. If selectionChanged has never run, projectname is null and this
			// call throws.
			if(projectname.equals(project.getName())){
				currentProject=project;
			}
		}
		// The true flag is the only thing that sets this action apart from
		// DownLoadGlobalOptionSetAction.
		ShowOptionSetDialogView showview=new ShowOptionSetDialogView(shell,currentProject,true);
		showview.setBlockOnOpen(true);
		int result=showview.open();
		// Cancel returns at once, before the file is read.
		if(Window.CANCEL==result){
			return;
		}
		IFile resourceFile=showview.getFile();
		if(resourceFile==null){
			return;
		}

	}

	public void selectionChanged(IAction action, ISelection selection) {
		// The raw selection text is kept when no element is a resource, so run then finds a
		// project only if that text equals a project name.
		projectname=selection.toString();

		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			for (Iterator<?> iterator = structuredSelection.iterator(); iterator.hasNext();) {
				Object o = iterator.next();
				// The first resource found sets the name, and the loop then stops.
				if (o instanceof IResource) {
					IResource resource = (IResource) o;
					IProject project = resource.getProject();
					projectname=project.getName();
					break;
				}
			}
		}
		
	}

}
