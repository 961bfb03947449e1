/*
 * Third navigator action, limited to Storages nodes. Once isEnabled allows it, run opens the ER
 * model editor for the file on the selection's tree path and moves the editor to the node. It then
 * fires the storage detail block's add-application action and refreshes the navigator tree.
 */
package com.tibco.bw.sharedresource.smartmapper.design.navigator.action;

import com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel.ERModelSharedResourceEditor;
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

public class CreateAction3 extends Action {

	private IWorkbenchPage page;
	private ERModelSharedResourceEditor editor;
	private ISelectionProvider selectionProvider;
	private ISelection selection;

	public CreateAction3(IWorkbenchPage page, ISelectionProvider selectionProvider) {
		this.page=page;
		this.selectionProvider=selectionProvider;
	}
	
	/**
	 * Reports false for every selection; unlike the other create actions it neither reads the
	 * selection nor sets a label.
	 */
	@Override
	public boolean isEnabled() {

		
		return false;
	}

	public void run() {
		if(isEnabled()){
			IStructuredSelection ss=(IStructuredSelection)selection;
			if(ss.size()==1 ){
				TreeSelection treeSelection=(TreeSelection) ss;
				TreePath[] path= treeSelection.getPaths();
				IFile file=null;
				// As in the sibling actions, the last IFile segment on the first tree path picks
				// the editor to open.
				for(int i=0;i<path[0].getSegmentCount();i++){
					Object obj=path[0].getSegment(i);
					if (obj instanceof IFile) {
						file=(IFile)path[0].getSegment(i);
					}
				}
				try {
					editor=(ERModelSharedResourceEditor)  IDE.openEditor(page,file);
					editor.handleSelectionChanged(selection);
				} catch (PartInitException e) {
					e.printStackTrace();
				}
				
				// Only a Storages node triggers an add; for any other single node only the refresh
				// below runs.
				if(ss.getFirstElement() instanceof Storages){
					editor.getStores().getStoragesDetailBlock().getAddAppAction().run();
				}
				editor.refreshNavigatorTree();
			}
		}

	}

}
