/*
 * Editor for the HCatalog connection shared resource. addPages adds the connection page and then
 * the database and table page, so the tabs appear in that order. A PartInitException from adding
 * either page is logged to the plugin log and then rethrown as an unchecked exception.
 * refreshNavigatorTree looks for the Project Explorer among the views of the active workbench page
 * and refreshes its tree.
 */
package com.tibco.bw.sharedresource.hadoop.design.wizard.hcatalogconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.hadoop.design.HadoopUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.navigator.resources.ProjectExplorer;

/**
 * Editor for the HCatalog Connection Shared Resource
 */
public class HCatalogConnectionSharedResourceEditor extends AbstractSREditor {
    /**
     * Add the Pages
     */
    @Override
    protected void addPages() {
        try {
            // This is where we add the Master Page
            IFormPage mainPage = new HCatalogConnectionPage(this);
            addPage(mainPage);
             
            IFormPage dbAndTable = new DatabaseAndTablePage(this,"Database and Table","Database and Table");
            addPage(dbAndTable);
        } catch (PartInitException e) {
            HadoopUIPlugin
                    .getDefault()
                    .getLog()
                    .log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.hadoop.design", e.getMessage(),
                            e));
            // Rethrowing as IllegalStateException stops the editor from opening rather than
            // letting it open with a page missing.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Find the running Project Explorer and refresh (bounce) it
     */
    public void refreshNavigatorTree() {

        // Find the Project Explorer View, and then bounce it.

        IViewReference viewReferences[] = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getViewReferences();
        for (IViewReference viewRef : viewReferences) {
            // The view is matched by its id; getView(true) restores the view if it has not been
            // created yet.
            if ("org.eclipse.ui.navigator.ProjectExplorer".equals(viewRef.getId())) {
                ProjectExplorer projectExplorer = (ProjectExplorer) viewRef
                        .getView(true);
                TreeViewer treeViewer = projectExplorer.getCommonViewer();
                // The loop stops at the first Project Explorer that has a viewer; if the viewer is
                // null, the search goes on to the next view.
                if (treeViewer != null) {
                    treeViewer.refresh();
                    break;
                }
            }
        }
    }
}
