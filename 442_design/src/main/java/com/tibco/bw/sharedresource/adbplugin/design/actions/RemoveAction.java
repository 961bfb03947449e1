/*
 * Deletes the services selected in a tree of a connection model (event pollers, DB mergers and DB
 * requesters), asking the user to confirm each one. run wraps every removal in one
 * RecordingCommand on the working copy's transactional editing domain, so the whole deletion goes
 * through the command stack as a single command, and then refreshes the tree. Before a service is
 * removed, a sibling next to it is picked as the new tree selection. The names of the service's
 * tables, including all nested child tables, or of its procedures are removed from the caller's
 * tables and procedures sets. run does nothing until a working copy and a tree viewer are set.
 */
package com.tibco.bw.sharedresource.adbplugin.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class RemoveAction extends Action {

    /**
     * Gives both the model root, a NamedResource whose configuration is the ADBPluginConnection,
     * and the editing domain the command runs in.
     */
    private WorkingCopy workingCopy;

    public Set<String> getProcedures() {
        return procedures;
    }

    public void setProcedures(Set<String> procedures) {
        this.procedures = procedures;
    }

    public RemoveAction(WorkingCopy workingCopy) {
        this.setText("Delete");
        this.workingCopy = workingCopy;
    }

    @Override
    public void run() {

        // Without a working copy, a viewer or a selection there is nothing to delete, so the
        // action quietly does nothing.
        if (this.workingCopy == null || this.treeViewer == null || this.treeViewer.getSelection() == null) {
            return;
        }
        TransactionalEditingDomain ed = (TransactionalEditingDomain) this.workingCopy.getEditingDomain();

        // Model edits on a transactional domain must run inside a command. The confirmation
        // dialogs and the selection changes also run inside doExecute, while the command executes.
        RecordingCommand cmd = new RecordingCommand(ed) {

            protected void doExecute() {
                NamedResource namedRes = (NamedResource) RemoveAction.this.workingCopy.getRootElement();

                ADBPluginConnection adbpluginconnection = (ADBPluginConnection) namedRes.getConfiguration();

                // The selection is read when the command executes, not when the action was
                // created.
                ISelection selection = RemoveAction.this.treeViewer.getSelection();

                if (selection instanceof IStructuredSelection) {
                    IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                    // Each selected object is handled on its own. setSelection runs once per
                    // object that yields a neighbour, so with several objects the last neighbour
                    // set is the one that stays selected.
                    Iterator<?> iterator = structuredSelection.iterator();
                    while (iterator.hasNext()) {
                        EObject obj = (EObject) iterator.next();
                        StructuredSelection selection1 = null;
                        if (obj instanceof EventPoller) {

                            // If the user cancels, this object stays in the model and the loop
                            // moves on to the next selected object.
                            boolean delele = MessageDialog.openConfirm(
                                RemoveAction.this.treeViewer.getTree().getShell(), "Delete Service",
                                "Are you sure to delete " + ((EventPoller) obj).getName() + " service?");

                            if (delele) {
                                // The neighbour is chosen before the removal, so indexes refer to
                                // the list that still holds obj. With [A,B,C], deleting C (the
                                // last, index 2) selects B at index 1, and deleting A selects B at
                                // index 1. Deleting the only element gives -1, so nothing new is
                                // selected.
                                List<EventPoller> spaceList = adbpluginconnection.getEventPoller();
                                // When isSorted reports true, the list is copied into an array and
                                // sorted with the viewer's comparator. The neighbour then follows
                                // on-screen order, and getArrayIndex locates obj by equals.
                                if (RemoveAction.this.isSorted()) {
                                    EventPoller[] elements = new EventPoller[spaceList.size()];
                                    for (int i = 0; i < spaceList.size(); i++)
                                        elements[i] = spaceList.get(i);

                                    RemoveAction.this.treeViewer.getComparator().sort(RemoveAction.this.treeViewer,
                                        elements);
                                    int index =
                                                RemoveAction.this.getNewSelectionIndex(RemoveAction.this.getArrayIndex(
                                                    elements, obj), elements.length);
                                    if (index != -1)
                                        selection1 = new StructuredSelection(elements[index]);
                                }
                                else {
                                    int index = getNewSelectionIndex(spaceList.indexOf(obj), spaceList.size());
                                    if (index != -1)
                                        selection1 = new StructuredSelection(spaceList.get(index));
                                }
                                // The names in the table configuration tree are dropped from the
                                // tables set before the service itself leaves the list.
                                if (((EventPoller) obj).getTable() != null) {
                                    removeTables(((EventPoller) obj).getTable().getTableConfiguration());
                                }
                                adbpluginconnection.getEventPoller().remove((EventPoller) obj);
                            }
                        }

                        // DB mergers go through the same confirm, pick-a-neighbour,
                        // drop-table-names and remove steps, on the merger list.
                        if (obj instanceof DBMerger) {

                            boolean delele = MessageDialog.openConfirm(
                                RemoveAction.this.treeViewer.getTree().getShell(), "Delete Service",
                                "Are you sure to delete " + ((DBMerger) obj).getName() + " service?");

                            if (delele) {
                                List<DBMerger> spaceList = adbpluginconnection.getDbMerger();
                                if (RemoveAction.this.isSorted()) {
                                    DBMerger[] elements = new DBMerger[spaceList.size()];
                                    for (int i = 0; i < spaceList.size(); i++)
                                        elements[i] = spaceList.get(i);

                                    RemoveAction.this.treeViewer.getComparator().sort(RemoveAction.this.treeViewer,
                                        elements);
                                    int index =
                                                RemoveAction.this.getNewSelectionIndex(RemoveAction.this.getArrayIndex(
                                                    elements, obj), elements.length);
                                    if (index != -1)
                                        selection1 = new StructuredSelection(elements[index]);
                                }
                                else {
                                    int index = getNewSelectionIndex(spaceList.indexOf(obj), spaceList.size());
                                    if (index != -1)
                                        selection1 = new StructuredSelection(spaceList.get(index));
                                }
                                if (((DBMerger) obj).getTable() != null) {
                                    removeTables(((DBMerger) obj).getTable().getTableConfiguration());
                                }
                                adbpluginconnection.getDbMerger().remove((DBMerger) obj);
                            }
                        }
                        // DB requesters follow the same steps, except that they carry procedures
                        // instead of tables.
                        if (obj instanceof DBRequester) {

                            boolean delele = MessageDialog.openConfirm(
                                RemoveAction.this.treeViewer.getTree().getShell(), "Delete Service",
                                "Are you sure to delete " + ((DBRequester) obj).getName() + " service?");

                            if (delele) {
                                List<DBRequester> spaceList = adbpluginconnection.getDbRequester();
                                if (RemoveAction.this.isSorted()) {
                                    DBRequester[] elements = new DBRequester[spaceList.size()];
                                    for (int i = 0; i < spaceList.size(); i++)
                                        elements[i] = spaceList.get(i);

                                    RemoveAction.this.treeViewer.getComparator().sort(RemoveAction.this.treeViewer,
                                        elements);
                                    int index =
                                                RemoveAction.this.getNewSelectionIndex(RemoveAction.this.getArrayIndex(
                                                    elements, obj), elements.length);
                                    if (index != -1)
                                        selection1 = new StructuredSelection(elements[index]);
                                }
                                else {
                                    int index = getNewSelectionIndex(spaceList.indexOf(obj), spaceList.size());
                                    if (index != -1)
                                        selection1 = new StructuredSelection(spaceList.get(index));
                                }
                                // Only the names of the requester's procedures are removed from
                                // the shared procedures set.
                                if (((DBRequester) obj).getProcedures() != null) {
                                    removeProcedures(((DBRequester) obj).getProcedures());
                                }
                                adbpluginconnection.getDbRequester().remove((DBRequester) obj);
                            }
                        }
                        if (selection1 != null)
                            RemoveAction.this.treeViewer.setSelection(selection1);

                    }
                }
            }

            // Depth-first: this configuration's name is removed, then each child's subtree in
            // turn. A name not in the set is ignored by Set.remove.
            private void removeTables(TableConfiguration tableConfiguration) {
                RemoveAction.this.tables.remove((tableConfiguration).getName());
                for (TableConfiguration tblConfig : (tableConfiguration).getChild()) {
                    removeTables(tblConfig);
                }
            }

            // Each procedure name is removed from the caller's set. Duplicate names need only one
            // removal.
            private void removeProcedures(List<Procedure> procedureList) {
                for (Procedure procedure : procedureList) {
                    RemoveAction.this.procedures.remove(procedure.getName());
                }

            }
        };
        // Executing through the command stack records the removals as one command.
        ed.getCommandStack().execute(cmd);
        // The refresh runs after the command so the tree no longer shows the removed services.
        this.treeViewer.refresh();
    }

    public TreeViewer getTreeViewer() {
        return treeViewer;
    }

    public void setTreeViewer(TreeViewer treeViewer) {
        this.treeViewer = treeViewer;
    }

    public Set<String> getTables() {
        return tables;
    }

    public void setTables(Set<String> tables) {
        this.tables = tables;
    }

    /**
     * Table names kept by the caller; removeTables edits this same set object in place.
     */
    private Set<String> tables;

    /**
     * Procedure names kept by the caller; removeProcedures edits this set in place.
     */
    private Set<String> procedures;

    /**
     * Viewer that supplies the selection, the shell for the dialogs and the comparator for sorted
     * order.
     */
    private TreeViewer treeViewer;

    /**
     * Picks the next element, or the previous one when the deleted element is last. For length 3:
     * index 0 gives 1, index 1 gives 2, index 2 gives 1. For length 1: index 0 gives -1.
     */
    private int getNewSelectionIndex(int thisIndex, int length) {
        if (thisIndex == (length - 1))
            return thisIndex - 1;

        return thisIndex + 1;
    }

    /**
     * Linear search by equals, returning the first match or -1 when the object is absent.
     */
    private int getArrayIndex(Object[] array, Object object) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(object))
                return i;
        }
        return -1;
    }

    /**
     * Selects the sorted branch in run when true. This implementation returns false, so the
     * neighbour follows model-list order.
     */
    public boolean isSorted() {
        return false;
    }

}
