/*
 * Adds a navigator context action that deletes one selected element of an ERModel by handing the
 * work to the ERModel editor. isEnabled reads the current selection, caches it and picks the menu
 * label. run re-checks the selection and opens the editor on the file that holds the element. It
 * then passes the selection to that editor, fires the remove action of the editor page that owns
 * that kind of element, and refreshes the navigator tree. The action is enabled only when exactly
 * one element of one of nine element kinds is selected.
 */
package com.tibco.bw.sharedresource.smartmapper.design.navigator.action;

import com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel.ERModelSharedResourceEditor;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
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

public class DeleteAction extends Action {

    private IWorkbenchPage page;
    private ISelectionProvider selectionProvider;
    /**
     * Selection read by the latest isEnabled call; run acts on this cached value.
     */
    private ISelection selection;
    /**
     * Editor opened by the most recent run; it is reassigned on every successful open.
     */
    private ERModelSharedResourceEditor editor ;

    public DeleteAction(IWorkbenchPage aPage,
            ISelectionProvider aSelectionProvider) {
        this.page = aPage;
        this.selectionProvider = aSelectionProvider;
    }

    @Override
    public boolean isEnabled() {
        // Reads the provider afresh on each call, so the label and the cached selection follow the
        // provider's current state.
        selection = selectionProvider.getSelection();

        if (!selection.isEmpty()) {
            // Assumes the provider returns a structured selection; the cast happens before any
            // size check.
            IStructuredSelection structSel = (IStructuredSelection) selection;
            // Each branch needs exactly one selected element, and the label set here is the one
            // the context menu shows. The container kinds Applications, Relationships and Storages
            // match no branch, so they fall through to false.
            if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof ApplicationFolder) {
                setText("Delete Application Folder");
                return true;
            } else if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof Application) {
                setText("Delete Application");
                return true;
            } else if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof Entity) {
                setText("Delete Entity");
                return true;
            }else if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof RelationshipFolder) {
                setText("Delete Relationship Folder");
                return true;
            }
            else if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof Relationship) {
                setText("Delete Relationship");
                return true;
            } else if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof Participant) {
                setText("Delete Participant");
                return true;
            }  else if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof JdbcService) {
                setText("Delete JdbcService");
                return true;
            }  else if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof XmlFileService) {
                setText("Delete XmlFileService");
                return true;
            }  else if (structSel.size() == 1
                    && structSel.getFirstElement() instanceof AdapterService) {
                setText("Delete AdapterService");
                return true;
            } 
           
        }
        return false;
    }

    @Override
    public void run() {
    
        // Calling isEnabled refreshes the cached selection before acting, so a selection left over
        // from an earlier menu display is not used.
        if(isEnabled()){
            IStructuredSelection structSel = (IStructuredSelection) selection;
            if(structSel.size()==1){
                // The selection must come from a tree viewer, because the element's file is found
                // from its tree path.
                TreeSelection treeSelection = (TreeSelection) structSel;
                TreePath[] tp = treeSelection.getPaths();
                IFile b = null;

                // Scans every segment of the first path and keeps the last IFile it sees. For
                // example, for project/folder/model file/ERModel/Application, the model file is
                // chosen.
                for (int i = 0; i < tp[0].getSegmentCount(); i++) {
                    if (tp[0].getSegment(i) instanceof IFile) {
                        b = (IFile) tp[0].getSegment(i);
                    }
                }
                try {
                    IEditorPart editorPart = IDE.openEditor(page, b);
                    // The opened part is cast to the ERModel editor and given the selection before
                    // any remove action runs; the remove actions below take no arguments.
                    editor = (ERModelSharedResourceEditor) (Object) editorPart;
                    editor.handleSelectionChanged(selection);
                } catch (PartInitException e) {
                    e.printStackTrace();
                    return;
                }
                Object sel = structSel.getFirstElement();
                // Each group of three element kinds maps to one editor page (applications,
                // relationships or storages); together the three checks cover the nine kinds that
                // isEnabled accepts.
                if (sel instanceof ApplicationFolder
                        || sel instanceof Application
                        || sel instanceof Entity) {
                    editor.getApplications().getApplicationsDetailBlock().getRemoveAction().run();
                }
                if (sel instanceof RelationshipFolder
                        || sel instanceof Relationship
                        || sel instanceof Participant) {
                    editor.getRelationships().getRelationshipsDetailBlock().getRemoveAction().run();
                }
                if (sel instanceof JdbcService
                        || sel instanceof XmlFileService
                        || sel instanceof AdapterService) {
                    editor.getStores().getStoragesDetailBlock().getRemoveAction().run();
                }
                // Runs after the remove so that the navigator shows the updated model.
                editor.refreshNavigatorTree();
            }
        }
    }
    

}
