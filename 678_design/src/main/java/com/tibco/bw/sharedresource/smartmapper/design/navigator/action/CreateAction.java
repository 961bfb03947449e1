/*
 * Context-menu action for the ER model navigator that adds a child under the single selected node
 * by driving the ER model editor. isEnabled stores the current selection and sets the menu label
 * from the node's type. run calls isEnabled itself so that the stored selection is current, then
 * finds the owning file on the tree path, opens its editor and moves the editor to the selected
 * node. It then fires the matching add action of the editor's detail block and refreshes the
 * navigator tree through the editor.
 */
package com.tibco.bw.sharedresource.smartmapper.design.navigator.action;

import com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel.ERModelSharedResourceEditor;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class CreateAction extends Action {

	private IWorkbenchPage page;
	private ERModelSharedResourceEditor editor;
	private ISelectionProvider selectionProvider;
	/**
	 * Last selection read by isEnabled; run works on this stored value rather than asking the
	 * provider again.
	 */
	private ISelection selection;

	public CreateAction(IWorkbenchPage page, ISelectionProvider selectionProvider) {
		this.page=page;
		this.selectionProvider=selectionProvider;
	}
	
	@Override
	public boolean isEnabled() {

		// Each enablement check rereads the selection and, through setText, also updates the menu
		// label.
		selection=selectionProvider.getSelection();

		if(!selection.isEmpty()){
			// The cast expects the provider to return a structured selection.
			IStructuredSelection ss=(IStructuredSelection)selection;
			// Only a single selected node of one of these seven types enables the action, and the
			// label names the child to be created; for example, an Application node gives "Add
			// Entity".
			if(ss.size()==1 && ss.getFirstElement() instanceof Applications){
				setText("Add Application Folder");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof ApplicationFolder){
				setText("Add Application Folder");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof Application){
				setText("Add Entity");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof Relationships){
				setText("Add Relationship Folder");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof RelationshipFolder){
				setText("Add Relationship Folder");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof Relationship){
				setText("Add Participant");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof Storages){
				setText("Add JDBC-Based SmartMapper Service");
				return true;
			}
			
		}

		return false;
	}

	public void run() {
		if(isEnabled()){
			IStructuredSelection ss=(IStructuredSelection)selection;
			if(ss.size()==1 ){
				// All segments of the first tree path are scanned and the last IFile found is
				// kept; that file decides which ER model editor is opened.
				TreeSelection treeSelection=(TreeSelection) ss;
				TreePath[] path= treeSelection.getPaths();
				IFile file=null;
				for(int i=0;i<path[0].getSegmentCount();i++){
					Object obj=path[0].getSegment(i);
					if (obj instanceof IFile) {
						file=(IFile)path[0].getSegment(i);
					}
				}
				try {
					// The editor for the file is opened or brought forward, and
					// handleSelectionChanged moves it to the selected node before any add action
					// runs.
					editor=(ERModelSharedResourceEditor)  IDE.openEditor(page,file);
					editor.handleSelectionChanged(selection);
				} catch (PartInitException e) {
					e.printStackTrace();
					// If the editor cannot be opened, the action stops here with nothing added.
					return;
				}
				// A section node and the folders inside it share the add-folder action.
				// Application and Relationship nodes use their block's add-entity action, and
				// Storages uses the storage block's add-folder action, which is the one labelled
				// as the JDBC service.
				if(ss.getFirstElement() instanceof Applications){
					editor.getApplications().getApplicationsDetailBlock().getAddfolderAction().run();
				}
				if(ss.getFirstElement() instanceof ApplicationFolder){
					editor.getApplications().getApplicationsDetailBlock().getAddfolderAction().run();
				}if(ss.getFirstElement() instanceof Application){
					editor.getApplications().getApplicationsDetailBlock().getAddEntityAction().run();
				}
				if(ss.getFirstElement() instanceof Relationships){
					editor.getRelationships().getRelationshipsDetailBlock().getAddfolderAction().run();
				}if(ss.getFirstElement() instanceof RelationshipFolder){
					editor.getRelationships().getRelationshipsDetailBlock().getAddfolderAction().run();
				}if(ss.getFirstElement() instanceof Relationship){
					editor.getRelationships().getRelationshipsDetailBlock().getAddEntityAction().run();
				}if(ss.getFirstElement() instanceof Storages){
					editor.getStores().getStoragesDetailBlock().getAddfolderAction().run();
				}
				// The tree is refreshed after the add so the navigator shows the new child.
				editor.refreshNavigatorTree();
			}
		}

	}

}
