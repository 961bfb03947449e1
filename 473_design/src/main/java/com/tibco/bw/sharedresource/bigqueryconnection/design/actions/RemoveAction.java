/*
 * Deletes the selected Selector and Updator nodes from the BigQuery connection. All the deletions
 * run inside one RecordingCommand, so a single undo restores them together. Each node is confirmed
 * one at a time by a dialog. Before a node is removed, a neighbouring node is chosen to select
 * next, and the entity names of its configuration tree are dropped from the caller's entity set.
 * Callers must supply the tree viewer through setTreeViewer before run, because run exits early
 * without one. The entity set must also be supplied if a deleted node has an entity.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.actions;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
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
	private WorkingCopy workingCopy;
	private TreeViewer treeViewer;
	/**
	 * Caller-owned set of entity names, changed in place; run removes from it the names of every
	 * deleted node's entity configurations.
	 */
	private Set<String> entities;

	public RemoveAction(final WorkingCopy workingCopy) {
		this.setText("Delete");
		this.workingCopy = workingCopy;
	}

	@Override
	public void run() {
		if (workingCopy == null) {
			return;
		}
		if (treeViewer == null || treeViewer.getSelection() == null) {
			return;
		}
		TransactionalEditingDomain ed = (TransactionalEditingDomain) (workingCopy.getEditingDomain());

		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				NamedResource namedRes = (NamedResource) workingCopy.getRootElement();
				BigQueryConnection pluginConnection = (BigQueryConnection) namedRes.getConfiguration();
				ISelection selection = treeViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Iterator<?> iterator = structuredSelection.iterator();
					while (iterator.hasNext()) {
						// Every selected element is cast to EObject, so the tree must hold only
						// model objects.
						EObject obj = (EObject) iterator.next();
						boolean delele = false;
						StructuredSelection selection1 = null;
						if (obj instanceof Selector) {
							// The confirmation dialog opens during command execution, once per
							// selected Selector. Declining skips only that node.
							delele = MessageDialog.openConfirm(treeViewer.getTree().getShell(), "Delete Schema",
									"Are you sure to delete " + ((Selector) obj).getName() + " schema?");

							if (delele) {
								List<Selector> spaceList = pluginConnection.getSelector();
								// isSorted() returns false here, so the else branch runs. The
								// sorted branch would copy the list and sort it with the viewer's
								// comparator, so that the neighbour matches the on-screen order.
								if (isSorted()) {
									Selector[] elements = new Selector[spaceList.size()];
									for (int i = 0; i < spaceList.size(); i++)
										elements[i] = spaceList.get(i);

									treeViewer.getComparator().sort(treeViewer, elements);
									int index = getNewSelectionIndex(getArrayIndex(elements, obj), elements.length);
									if (index != (-1)) {
										selection1 = new StructuredSelection(elements[index]);
									}
								} else {
									// Example: for three Selectors, deleting index 2 selects index
									// 1, and deleting index 0 selects index 1. A lone Selector
									// gives index -1, so nothing is selected.
									int index = getNewSelectionIndex(spaceList.indexOf(obj), spaceList.size());
									if (index != (-1)) {
										selection1 = new StructuredSelection(spaceList.get(index));
									}
								}
								// A Selector without an entity has no names to drop from the set.
								if(((Selector) obj).getEntity() != null){
									removeEntities(((Selector) obj).getEntity().getEntityConfiguration());
								}
								// The removal comes after the neighbour is picked, so the indexes
								// still refer to the list before deletion.
								pluginConnection.getSelector().remove((Selector) obj);
							}

						}
						if (obj instanceof Updator) {
							delele = MessageDialog.openConfirm(treeViewer.getTree().getShell(), "Delete Schema",
									"Are you sure to delete " + ((Updator) obj).getName() + " schema?");

							if (delele) {
								List<Updator> spaceList = pluginConnection.getUpdator();
								if (isSorted()) {
									Updator[] elements = new Updator[spaceList.size()];
									for (int i = 0; i < spaceList.size(); i++)
										elements[i] = spaceList.get(i);

									treeViewer.getComparator().sort(treeViewer, elements);
									int index = getNewSelectionIndex(getArrayIndex(elements, obj), elements.length);
									if (index != (-1)) {
										selection1 = new StructuredSelection(elements[index]);
									}
								} else {
									// Uses the same next-or-previous rule as for Selectors,
									// applied to the Updator list.
									int index = getNewSelectionIndex(spaceList.indexOf(obj), spaceList.size());
									if (index != (-1)) {
										selection1 = new StructuredSelection(spaceList.get(index));
									}
								}
								if(((Updator) obj).getEntity() != null){
									removeEntities(((Updator) obj).getEntity().getEntityConfiguration());
								}
								pluginConnection.getUpdator().remove((Updator) obj);
							}

						}
						// setSelection is called after each confirmed deletion. With several
						// selected nodes, the selection set last is the one that stays.
						if (selection1 != null) {
							treeViewer.setSelection(selection1);
						}

					}
				}
			}

			// Depth-first recursion that removes the name of this configuration and of every
			// nested child from the entity set.
			private void removeEntities(EntityConfiguration entityConfiguration) {
				entities.remove(entityConfiguration.getEntityName());
				for (EntityConfiguration tblConfig : entityConfiguration.getChild()) {
					removeEntities(tblConfig);
				}
			}
		};
		ed.getCommandStack().execute(cmd);
		// The refresh runs after the command, so the tree reflects every removal at once.
		treeViewer.refresh();
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public void setTreeViewer(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

	public Set<String> getEntities() {
		return entities;
	}

	public void setEntities(Set<String> entities) {
		this.entities = entities;
	}

	/**
	 * Picks the next index, or the previous one when the deleted element is last. Example: with a
	 * length of 4, index 3 gives 2 and index 1 gives 2.
	 */
	private int getNewSelectionIndex(int thisIndex, int length) {
		if (thisIndex == (length - 1)) {
			return (thisIndex - 1);
		}

		return (thisIndex + 1);
	}

	/**
	 * Linear search by equals that returns the first match, or -1 if the object is absent.
	 */
	private int getArrayIndex(Object[] array, Object object) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(object)) {
				return i;
			}
		}
		return (-1);
	}
	public boolean isSorted(){
		return false;
	}
}
