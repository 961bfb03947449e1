/*
 * Second navigator context-menu action, following the same flow as CreateAction but adding
 * applications, relationships and file-based services. isEnabled stores the single selection and
 * sets the label. run opens the editor of the file on the selection's tree path, moves it to the
 * node, and fires the detail block's add-application action, or the storage block's add-entity
 * action for Storages. The navigator tree is refreshed afterwards.
 */
package com.tibco.bw.sharedresource.smartmapper.design.navigator.action;

import com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel.ERModelSharedResourceEditor;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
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

public class CreateAction2 extends Action {

	private IWorkbenchPage page;
	private ERModelSharedResourceEditor editor;
	private ISelectionProvider selectionProvider;
	private ISelection selection;

	public CreateAction2(IWorkbenchPage page, ISelectionProvider selectionProvider) {
		this.page=page;
		this.selectionProvider=selectionProvider;
	}
	
	@Override
	public boolean isEnabled() {

		// Rereads the selection on every check, so run acts on the selection and label from the
		// latest enablement check.
		selection=selectionProvider.getSelection();

		if(!selection.isEmpty()){
			IStructuredSelection ss=(IStructuredSelection)selection;
			// Five node types enable this action; unlike in CreateAction, single Application and
			// Relationship nodes leave it disabled.
			if(ss.size()==1 && ss.getFirstElement() instanceof Applications){
				setText("Add Application");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof ApplicationFolder){
				setText("Add Application");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof Relationships){
				setText("Add Relationship");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof RelationshipFolder){
				setText("Add Relationship");
				return true;
			}else if(ss.size()==1 && ss.getFirstElement() instanceof Storages){
				setText("Add File-Based SmartMapper Service");
				return true;
			}
			
		}

		return false;
	}

	public void run() {
		if(isEnabled()){
			IStructuredSelection ss=(IStructuredSelection)selection;
			if(ss.size()==1 ){
				// The last IFile segment on the first tree path names the file whose editor is
				// opened.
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
					// The editor is opened or activated and moved to the selected node; if opening
					// fails, the action returns with no change.
					editor=(ERModelSharedResourceEditor)  IDE.openEditor(page,file);
					editor.handleSelectionChanged(selection);
				} catch (PartInitException e) {
					e.printStackTrace();
					return;
				}
				if(ss.getFirstElement() instanceof Applications){
					editor.getApplications().getApplicationsDetailBlock().getAddAppAction().run();
				}
				if(ss.getFirstElement() instanceof ApplicationFolder){
					editor.getApplications().getApplicationsDetailBlock().getAddAppAction().run();
				}
				if(ss.getFirstElement() instanceof Relationships){
					editor.getRelationships().getRelationshipsDetailBlock().getAddAppAction().run();
				}
				if(ss.getFirstElement() instanceof RelationshipFolder){
					editor.getRelationships().getRelationshipsDetailBlock().getAddAppAction().run();
				}
				if(ss.getFirstElement() instanceof Storages){
					// For Storages, the storage block's add-entity action is the one paired with
					// the "File-Based" label.
					editor.getStores().getStoragesDetailBlock().getAddEntityAction().run();
				}
				// The tree is refreshed so the new application, relationship or service appears.
				editor.refreshNavigatorTree();
			}
		}

	}

}
