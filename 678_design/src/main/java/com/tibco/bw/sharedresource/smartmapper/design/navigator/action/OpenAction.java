/*
 * Adds a navigator context action that opens the ERModel editor on the file holding the selected
 * model element and passes the selection to that editor. isEnabled reads and caches the selection
 * and sets the menu label. run works from that cached selection, so isEnabled must be called
 * before it. Twelve element kinds are accepted, including the Applications, Relationships and
 * Storages containers.
 */
package com.tibco.bw.sharedresource.smartmapper.design.navigator.action;

import com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel.ERModelSharedResourceEditor;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Storages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.XmlFileService;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Opens the selected ERModel in the appropriate editor.
 */
public class OpenAction extends Action {
	
	private IWorkbenchPage page;
	private ISelectionProvider selectionProvider;
	/**
	 * Cached by isEnabled and read by run, which does not query the provider itself.
	 */
	private ISelection selection;

	/**
	 * @param aPage The page on which the editor will be opened.
	 * @param aSelectionProvider The Selection Provider for this action
	 */
	public OpenAction(IWorkbenchPage aPage, ISelectionProvider aSelectionProvider) {
		page = aPage;
		selectionProvider = aSelectionProvider;		
	}

	
	@Override
	public boolean isEnabled() {
		// The selection is read from the provider again on each call, which keeps the label in
		// step with the current tree selection.
		selection = selectionProvider.getSelection();

		if (!selection.isEmpty()){
			IStructuredSelection structSel = (IStructuredSelection) selection;
			// The label names the selected element kind; a selection of more than one element
			// matches no branch and returns false.
			if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof Applications){
				this.setText("Open Applications");
				return true;
			}  else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof ApplicationFolder){
				this.setText("Open Application Folder");
				return true;
			} else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof Application){
				this.setText("Open Application");
				return true;
			} else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof Entity){
				this.setText("Open Entity");
				return true;
			}else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof Relationships){
				this.setText("Open Relationships");
				return true;
			}else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof RelationshipFolder){
				this.setText("Open Relationship Folder");
				return true;
			}  else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof Relationship){
				this.setText("Open Relationship");
				return true;
			} else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof Participant){
				this.setText("Open Participant");
				return true;
			}  else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof Storages){
				this.setText("Open Storages");
				return true;
			}  else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof JdbcService){
				this.setText("Open JdbcService");
				return true;
			}else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof XmlFileService){
				this.setText("Open XmlFileService");
				return true;
			}else if (structSel.size() == 1
					&& structSel.getFirstElement() instanceof AdapterService){
				this.setText("Open AdapterService");
				return true;
			}
		} 
		return false;
	}
	
	/**
	 * The run method for this action.  If
	 * a single supported element is selected, this method opens
	 * an editor on the ERModel containing it.  
	 */
	@Override
	public void run(){
		// Uses the selection cached by the last isEnabled call instead of asking the provider
		// again.
		IStructuredSelection structSel = (IStructuredSelection) selection;
		Object sel = structSel.getFirstElement();
		
		// Re-checks the same twelve kinds as isEnabled and returns without effect for any other
		// selection.
		if(!(structSel.size() == 1
				&& (sel instanceof Applications ||
				sel instanceof ApplicationFolder ||
				sel instanceof Application ||
				sel instanceof Entity||
				sel instanceof Relationships ||
				sel instanceof RelationshipFolder ||
				sel instanceof Relationship ||
				sel instanceof Participant ||
				sel instanceof Storages ||
				sel instanceof JdbcService ||
				sel instanceof XmlFileService ||
				sel instanceof AdapterService))) return;
		
		TreeSelection treeSelection = (TreeSelection) structSel;
		TreePath[] tp = treeSelection.getPaths();
		IFile b = null;
		
		// Keeps the last IFile segment in the first tree path; the editor is opened on that file.
		for(int i=0;i<tp[0].getSegmentCount();i++){
			if(tp[0].getSegment(i) instanceof IFile){
				b = (IFile)tp[0].getSegment(i);
			}
		}
		
		try {
			IEditorPart editorPart = IDE.openEditor(page, b);
			// The opened part is cast to the ERModel editor so that it can be given the navigator
			// selection.
			ERModelSharedResourceEditor editor = (ERModelSharedResourceEditor) (Object) editorPart;
			editor.handleSelectionChanged(selection);
		} catch (PartInitException e) {
			// A failed open is only printed, and the action then ends without further effect.
			e.printStackTrace();
		}
	}
}
