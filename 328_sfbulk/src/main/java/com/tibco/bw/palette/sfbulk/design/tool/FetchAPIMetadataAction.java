/*
 * Workbench action delegate that is fed selection changes and the active part. From these it keeps
 * the project of the first selected workspace resource and the part's shell. A private helper
 * loads a shared-resource model file and returns its Salesforce connection configuration.
 */
package com.tibco.bw.palette.sfbulk.design.tool;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class FetchAPIMetadataAction implements IObjectActionDelegate {

	
	public FetchAPIMetadataAction() {}
	
	private IProject currentProject;
	private Shell shell ;
	
	public void run(IAction action) {

		
	}
	
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		if(selection instanceof IStructuredSelection){
			IStructuredSelection selected = (IStructuredSelection)selection;
			// Only the first IResource in the selection sets the project and other elements are
			// skipped. A selection with no resource leaves the earlier project in place.
			for(Iterator<?> it = selected.iterator(); it.hasNext();){
				Object o = it.next();
				if(o instanceof IResource){
					currentProject = ((IResource)o).getProject();
					break;
				}
			}
				
		}
	}
	
	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}
			
	private SalesforceConnection getSalesforceConnection(IFile file){		
		
		
		// The model is cast to NamedResource and its configuration to SalesforceConnection, so a
		// file holding another resource type fails with ClassCastException.
		EObject	eo = PackagerUtils.getModelFor(file);	
		NamedResource	nr = (NamedResource) eo;	
		SalesforceConnection conn = (SalesforceConnection)nr.getConfiguration();
		return conn;
	}

	
	
	
	
}
