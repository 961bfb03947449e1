/*
 * Builds a multi-page editor for the ER model shared resource and keeps its pages in step with
 * selections made elsewhere. addPages fixes the page order: the ER model page at index 0, then
 * applications at 1, relationships at 2 and storages at 3. handleSelectionChanged maps a selected
 * model object to one of those indices and, for nested items, expands the item's ancestors in that
 * page's detail tree before selecting it. dispose and refreshNavigatorTree both find the Project
 * Explorer view on the active workbench page and act on its tree.
 */
package com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.resources.ProjectExplorer;

public class ERModelSharedResourceEditor extends AbstractSREditor {

    /**
     * These three fields are assigned only in addPages and stay null until it runs, so
     * handleSelectionChanged relies on the pages already existing.
     */
    private ApplicationsPage     applicationsPage;
    private RelationshipsPage    relationshipsPage;
    private StoragesPage         storagesPage;

    public ApplicationsPage getApplications() {
        return applicationsPage;
    }

    public RelationshipsPage getRelationships() {
        return relationshipsPage;
    }

    public StoragesPage getStores() {
        return storagesPage;
    }

    @Override
    protected void addPages() {
        try {
            // The order of these addPage calls sets the page indices used by setActivePage in
            // handleSelectionChanged, so inserting or moving a page means updating those numbers
            // too.
            addPage(new ERModelPage(this));

            applicationsPage = new ApplicationsPage(this, "Applications", "Applications");
            addPage(applicationsPage);

            relationshipsPage = new RelationshipsPage(this, "Relationships", "Relationships");
            addPage(relationshipsPage);

            storagesPage = new StoragesPage(this, "Storages", "Storages");
            addPage(storagesPage);
        } catch (PartInitException e) {
            // The failure is logged under the plugin id and then wrapped unchecked, because this
            // override declares no checked exceptions.
            SmartmapperUIPlugin.getDefault().getLog()
                    .log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.smartmapper.design", e.getMessage(), e));
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks up the eContainer chain from the object, collecting every container strictly between
     * it and the Applications root; neither end is included. For an Entity inside an Application
     * inside an ApplicationFolder, parents becomes [Application, ApplicationFolder]. The object
     * must sit under an Applications container, otherwise parent turns null and the next
     * eContainer call throws a NullPointerException.
     */
    private void expandApplicationParents(TreeViewer ev, EObject object) {
        EList<EObject> parents = new BasicEList<EObject>();
        EObject parent = object.eContainer();
        while (!(parent instanceof Applications)) {
            parents.add(parent);
            parent = parent.eContainer();
        }

        if (parents.size() > 0) {
            // Iterates backwards so the outermost ancestor opens first. In the example,
            // ApplicationFolder is expanded before Application, leaving the selected item visible
            // once setSelection runs.
            for (int i = parents.size() - 1; i >= 0; i--) {
                ev.expandToLevel(parents.get(i), 1);
            }
        }
    }

    /**
     * Same ancestor walk as expandApplicationParents, but it stops at the Relationships root. A
     * Participant under a Relationship in a RelationshipFolder expands RelationshipFolder, then
     * Relationship.
     */
    private void expandRelationshipParents(TreeViewer ev, EObject object) {
        EList<EObject> parents = new BasicEList<EObject>();
        EObject parent = object.eContainer();
        while (!(parent instanceof Relationships)) {
            parents.add(parent);
            parent = parent.eContainer();
        }

        if (parents.size() > 0) {
            for (int i = parents.size() - 1; i >= 0; i--) {
                ev.expandToLevel(parents.get(i), 1);
            }
        }
    }

    @Override
    public void dispose() {
        // getView(true) restores the Project Explorer if needed, and the edited file's node is
        // collapsed through all levels. Any exception, such as from a missing active window or
        // page, is swallowed.
        try {
            for (IViewReference ref : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                    .getViewReferences()) {
                if ("org.eclipse.ui.navigator.ProjectExplorer".equals(ref.getId())) {
                    ProjectExplorer pe = (ProjectExplorer) ref.getView(true);
                    IFile file = getEditorInput().getAdapter(IFile.class);
                    pe.getCommonViewer().collapseToLevel(file, TreeViewer.ALL_LEVELS);
                    break;
                }
            }
        } catch (Exception ex) {
            // Ignore
        }
        // This call sits outside the try, so the editor is still disposed when the collapse fails.
        super.dispose();
    }

    @Override
    public void handleSelectionChanged(ISelection selection) {
        // The cast assumes a structured selection, and only its first element is looked at.
        IStructuredSelection iStructuredSelect = (IStructuredSelection) selection;
        // An empty selection leaves the active page and every tree as they are.
        if (iStructuredSelect.size() > 0) {
            Object selectedObj = iStructuredSelect.iterator().next();
            // The root containers (Applications, Relationships, Storages) only switch pages.
            // Folders, items and participants also expand their ancestors and get selected in the
            // page's detail tree.
            if (selectedObj instanceof Applications) {
                setActivePage(1);
            } else if (selectedObj instanceof ApplicationFolder) {
                setActivePage(1);
                ApplicationFolder af = (ApplicationFolder) selectedObj;
                // The tree comes from the applications page's detail block, so setActivePage(1)
                // and this viewer must refer to the same page.
                TreeViewer ev = applicationsPage.getApplicationsDetailBlock().getTreeViewer();
                expandApplicationParents(ev, af);
                ev.setSelection(new StructuredSelection(af));
            } else if (selectedObj instanceof Application) {
                setActivePage(1);
                Application app = (Application) selectedObj;
                TreeViewer ev = applicationsPage.getApplicationsDetailBlock().getTreeViewer();
                expandApplicationParents(ev, app);
                ev.setSelection(new StructuredSelection(app));
            } else if (selectedObj instanceof Entity) {
                setActivePage(1);
                Entity entity = (Entity) selectedObj;
                TreeViewer ev = applicationsPage.getApplicationsDetailBlock().getTreeViewer();
                expandApplicationParents(ev, entity);
                ev.setSelection(new StructuredSelection(entity));
            } else if (selectedObj instanceof Relationships) {
                setActivePage(2);
            } else if (selectedObj instanceof RelationshipFolder) {
                setActivePage(2);
                RelationshipFolder fund = (RelationshipFolder) selectedObj;
                // Relationship-side objects go to index 2 and use the relationships page's tree
                // together with expandRelationshipParents.
                TreeViewer ev = relationshipsPage.getRelationshipsDetailBlock().getTreeViewer();
                expandRelationshipParents(ev, fund);
                ev.setSelection(new StructuredSelection(fund));
            } else if (selectedObj instanceof Relationship) {
                setActivePage(2);
                Relationship relationship = (Relationship) selectedObj;
                TreeViewer ev = relationshipsPage.getRelationshipsDetailBlock().getTreeViewer();
                expandRelationshipParents(ev, relationship);
                ev.setSelection(new StructuredSelection(relationship));
            } else if (selectedObj instanceof Participant) {
                setActivePage(2);
                Participant position = (Participant) selectedObj;
                TreeViewer ev = relationshipsPage.getRelationshipsDetailBlock().getTreeViewer();
                expandRelationshipParents(ev, position);
                ev.setSelection(new StructuredSelection(position));
            } else if (selectedObj instanceof Storages) {
                setActivePage(3);
            } else if (selectedObj instanceof JdbcService) {
                setActivePage(3);
                JdbcService jdbc = (JdbcService) selectedObj;
                TreeViewer ev = storagesPage.getStoragesDetailBlock().getTreeViewer();
                // Storage services skip the ancestor walk; the service node itself is expanded one
                // level before being selected.
                ev.expandToLevel(jdbc, 1);
                ev.setSelection(new StructuredSelection(jdbc));
            } else if (selectedObj instanceof XmlFileService) {
                setActivePage(3);
                XmlFileService xml = (XmlFileService) selectedObj;
                TreeViewer ev = storagesPage.getStoragesDetailBlock().getTreeViewer();
                ev.expandToLevel(xml, 1);
                ev.setSelection(new StructuredSelection(xml));
            } else if (selectedObj instanceof AdapterService) {
                setActivePage(3);
                AdapterService adapter = (AdapterService) selectedObj;
                TreeViewer ev = storagesPage.getStoragesDetailBlock().getTreeViewer();
                ev.expandToLevel(adapter, 1);
                ev.setSelection(new StructuredSelection(adapter));

            }
        }
    }

    public void refreshNavigatorTree() {
        // Refreshes the first Project Explorer whose viewer is non-null. Unlike dispose,
        // exceptions from the workbench lookup reach the caller here.
        for (IViewReference ref : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getViewReferences()) {
            if ("org.eclipse.ui.navigator.ProjectExplorer".equals(ref.getId())) {
                ProjectExplorer pe = (ProjectExplorer) ref.getView(true);
                TreeViewer navigatorTree = pe.getCommonViewer();
                if (navigatorTree != null) {
                    navigatorTree.refresh();
                    break;
                }
            }
        }
    }
}
