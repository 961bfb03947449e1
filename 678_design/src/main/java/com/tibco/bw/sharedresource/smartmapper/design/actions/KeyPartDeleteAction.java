/*
 * Deletes the selected key parts from an entity inside a RecordingCommand on the working copy's
 * transactional editing domain. Before each removal it works out a neighbouring key part to
 * select, so the tree keeps a selection close to where the deleted item was.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class KeyPartDeleteAction extends Action {
	
	private WorkingCopy workingCopy;
	private Entity entity;
	private TreeViewer treeViewer;
	private Object selectedObject;	
	
	public KeyPartDeleteAction(WorkingCopy workingCopy, Entity entity, final TreeViewer viewer) {
		
		setText("Delete");
		setToolTipText("Delete");
		setImageDescriptor(SmartmapperUIPlugin.ICON.IMG_ENTITY_DELETE.getImageDescriptor());
		
		this.workingCopy = workingCopy;
		this.entity = entity;
		this.treeViewer = viewer;
	}

	public void run() {
		
		// Without an entity there is no key-part list to delete from.
		if (this.entity == null)
			return;
		
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) this.workingCopy.getEditingDomain();
		editingDomain.getCommandStack().execute(
				new RecordingCommand(editingDomain) {
					protected void doExecute() {
						
						ISelection selection = treeViewer.getSelection();
						if (selection instanceof IStructuredSelection) {
							StructuredSelection newSelection = null;
							// Each selected element is cast to KeyPart, and a null element stops
							// the loop.
							Iterator iter = ((IStructuredSelection)selection).iterator();
							while (iter.hasNext()) {
								KeyPart selectedObject = (KeyPart)iter.next();
								if (selectedObject == null)
									break;
								List<KeyPart> keyParts = entity.getKeyParts();
								// The neighbour is taken before removal, while the indexes still
								// refer to the unchanged list.
								int idx = keyParts.indexOf(selectedObject);
								int newIdx = nextIndex(idx, keyParts.size());
								// -1 means no neighbour, as when the only key part is deleted:
								// size 1, index 0, nextIndex returns -1.
								if (newIdx != -1) {
									newSelection = new StructuredSelection(keyParts.get(newIdx));
								}
								entity.getKeyParts().remove(selectedObject);
							}
							// With several key parts selected, the neighbour computed for the last
							// one processed is selected.
							if (newSelection != null) {
								treeViewer.setSelection(newSelection);
								treeViewer.refresh();
							}
						}
					}
				});

		if (this.selectedObject != null) {
			this.treeViewer.refresh();
			this.treeViewer.setSelection(new StructuredSelection(this.selectedObject));
		}
	}
	
	public TreeViewer getTreeViewer() {
		return this.treeViewer;
	}
	
	/**
	 * Returns the following index, or the preceding one when idx is the last. For size 3, idx 2
	 * gives 1 and idx 0 gives 1; for size 1, idx 0 gives -1.
	 */
	private int nextIndex(int idx, int size) {
		if (idx == size - 1)
			return idx - 1;
		else
			return idx + 1;
	}
}
