/*
 * Context-menu action that opens the import dialog for the project of the selected resource. The
 * workbench calls selectionChanged and setActivePart before run; they keep the project name and
 * the shell. run then looks the project up by name in the workspace and shows a success message
 * when the dialog ends with OK.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.tools;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ImportSchemaTool implements IObjectActionDelegate
{

	/**
	 * Static, so every instance uses the shell from the latest setActivePart call.
	 */
	private static Shell shell;
	private String projectName;

	@Override
	public void selectionChanged( IAction action, ISelection selection )
	{
		// Starts as the selection's string form and becomes a real project name only when a
		// resource is found; otherwise getCurrentProject finds no match and returns null.
		projectName = selection.toString();
		if( selection instanceof IStructuredSelection )
		{
			IStructuredSelection stuc = (IStructuredSelection) selection;
			for( Iterator<?> rs = stuc.iterator(); rs.hasNext(); )
			{
				final Object obj = rs.next();
				if( obj instanceof IResource )
				{
					final IProject project = ( (IResource) obj ).getProject();
					projectName = project.getName();
					// The first resource in the selection decides the project; later items are
					// ignored.
					return;
				}
			}
		}
	}

	@Override
	public void setActivePart( IAction action, IWorkbenchPart targetPart )
	{
		shell = targetPart.getSite().getShell();
	}

	@Override
	public void run( IAction action )
	{
		IProject project = getCurrentProject();
		ImportSchemaDialog dialog = new ImportSchemaDialog( shell, project );
		// OK_ID comes back only when the dialog closed through a finished import.
		if( dialog.open() == IDialogConstants.OK_ID )
		{
			MessageDialog.openInformation( shell, "Success", "Import WSDL schema successfully!" );
		}
	}

	private IProject getCurrentProject()
	{
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject currentProject = null;
		for( IProject project : root.getProjects() )
		{
			// Every workspace project is compared by name; the result stays null when none
			// matches.
			if( projectName.equals( project.getName() ) )
			{
				currentProject = project;
			}
		}
		return currentProject;
	}

}
