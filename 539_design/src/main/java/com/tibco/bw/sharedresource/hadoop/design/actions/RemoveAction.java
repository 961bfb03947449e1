/*
 * Deletes the selected Database or Table nodes from the HCatalog connection model inside one EMF
 * recording command. For each selected item it asks for confirmation, picks a neighbouring node to
 * select next, then removes the item from its containing list. The tree viewer is not passed to
 * the constructor; run returns at once unless setTreeViewer was called first. When isSorted is
 * true the neighbour is taken from the viewer comparator's order, otherwise from model list order.
 */
package com.tibco.bw.sharedresource.hadoop.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.DatabaseImpl;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.HCatalogConnectionImpl;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.impl.TableImpl;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class RemoveAction extends org.eclipse.jface.action.Action {

	private WorkingCopy workingCopy;
	
	private TreeViewer treeViewer = null;

	
	/**
	 * Chooses between the comparator order and the model list order when finding the next node; it
	 * returns false, so list order is used.
	 */
	public boolean isSorted() {
		return false;
	}

	public RemoveAction(WorkingCopy workingCopy) {
		this.setText("Delete"); //$NON-NLS-1$
		this.workingCopy = workingCopy;
	}

	public void run() {

		if(workingCopy ==null || treeViewer ==null || treeViewer.getSelection() ==null){
			return;
		}

		
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {
				NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
				HCatalogConnectionImpl hcatalogconnection = (HCatalogConnectionImpl) namedRes.getConfiguration();
				
				ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Iterator<?> iterator = structuredSelection.iterator();
					while (iterator.hasNext()) {
						// Every selected item is cast to EObject, so a non-EObject in the
						// selection throws ClassCastException.
						EObject obj = (EObject) iterator.next();
						
						StructuredSelection newSelection = null;
						if (obj instanceof Database) {
							boolean delele = MessageDialog.openConfirm(treeViewer
									.getTree().getShell(), "Delete database", //$NON-NLS-1$
									"Are you sure to delete database  " + ((Database)obj).getName() + " ?");//$NON-NLS-1$ //$NON-NLS-2$
							if (delele) {
								List<Database> spaceList = hcatalogconnection.getDatabases();
								if (isSorted()) {
									Database[] elements = new DatabaseImpl[spaceList.size()];
									for(int i=0;i<spaceList.size();i++){
										elements[i] = (DatabaseImpl) spaceList.get(i);
									}
									treeViewer.getComparator().sort(treeViewer,
											elements);
									// Example: with three sorted databases, deleting the last
									// (index 2) selects index 1, and deleting index 0 selects
									// index 1.
									int index = getNewSelectionIndex(
											getArrayIndex(elements, obj),
											elements.length);
									// A lone database gives index -1 (0 is last of length 1), so
									// no new selection is made.
									if (index != -1) {
										newSelection = new StructuredSelection(
												elements[index]);
									}
								} else {
									int index = getNewSelectionIndex(
											spaceList.indexOf((Database) obj),
											spaceList.size());
									if (index != -1) {
										newSelection = new StructuredSelection(
												spaceList.get(index));
									}
								}
								
								// Removal comes after the neighbour is found because the index
								// must be taken while the item is still in the list.
								hcatalogconnection.getDatabases().remove((Database) obj);
							}
						} else if (obj instanceof Table) {
							Table table =(Table)obj;
							boolean delele = MessageDialog.openConfirm(treeViewer
									.getTree().getShell(), "Delete table", //$NON-NLS-1$
									"Are you sure to delete table  " + table.getName() + " ?");//$NON-NLS-1$ //$NON-NLS-2$
							if (delele) {
								// A table's container is taken to be its Database; the cast fails
								// otherwise.
								Database database = (Database)table.eContainer();
								List<Table> spaceConnectionList = database.getTables();
								if (isSorted()) {
									TableImpl[] impls  = new TableImpl[spaceConnectionList.size()];
									for(int i=0;i< spaceConnectionList.size();i++){
										impls[i] = (TableImpl) spaceConnectionList.get(i);
									}
									treeViewer.getComparator().sort(treeViewer,
											impls);
									int index = getNewSelectionIndex(
											getArrayIndex(impls, obj),
											impls.length);
									if (index != -1) {
										newSelection = new StructuredSelection(
												impls[index]);
									}else{
										newSelection = new StructuredSelection(
												database);
									}
								} else {
									int index = getNewSelectionIndex(
											spaceConnectionList.indexOf(table),
											spaceConnectionList.size());
									if (index != -1) {
										newSelection = new StructuredSelection(
												spaceConnectionList.get(index));
									}else{
										newSelection = new StructuredSelection(
												database);
									}
								}
								database.getTables().remove(table);
							}
						}

						if (newSelection != null) {
							// Selection is changed for each deleted item, so after several
							// deletions the last computed neighbour stays selected.
							treeViewer.setSelection(newSelection);
						}
					}
				}

			}

		};
		ed.getCommandStack().execute(cmd);
		// Refreshed after the command so the tree shows the removed nodes gone.
		treeViewer.refresh();
	}
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public void setTreeViewer(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

	/**
	 * Returns the next index, or the previous one when thisIndex is the last. For length 1 and
	 * thisIndex 0 this is -1; for an item not found (-1) it returns 0.
	 */
	private int getNewSelectionIndex(int thisIndex, int length) {
		if (thisIndex == (length - 1)) {
			return thisIndex - 1;
		}
		return thisIndex + 1;
	}

	/**
	 * Returns the index of the specified element in the given array
	 * 
	 * @param array
	 * @param object
	 * @return the index of the element, or -1 if it is not found
	 */
	private int getArrayIndex(Object[] array, Object object) {

		// Compares with equals, so the match depends on the elements' equals implementation.
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(object)) {
				return i;
			}
		}
		return -1;
	}

}
