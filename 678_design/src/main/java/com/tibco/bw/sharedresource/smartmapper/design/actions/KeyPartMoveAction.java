/*
 * Moves the first selected key part of an entity one place up or down by swapping it with its
 * neighbour. The swap runs inside a RecordingCommand on the working copy's transactional editing
 * domain. The command rebuilds the entity's key-part list by draining it into a temporary list and
 * writing the contents back, then refreshes the tree.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class KeyPartMoveAction extends Action {
	
	public enum MoveType {
		UP("up"), DOWN("down");

		protected String op;

		MoveType(String op) {
			this.op = op;
		}
		
	}
	
	private WorkingCopy workingCopy;
	private Entity entity;
	private TreeViewer treeViewer;
	private MoveType moveType;
	
	public KeyPartMoveAction(WorkingCopy workingCopy, Entity entity, final TreeViewer viewer, MoveType moveType) {
		
		// Only UP gets the "up" label; any other value, including DOWN, gets "down".
		if (isUp(moveType)) {
			setText("up");
			setToolTipText("up");
		}
		else {
			setText("down");
			setToolTipText("down");
		}
		setImageDescriptor(SmartmapperUIPlugin.ICON.IMG_ENTITY_ADD.getImageDescriptor());
		
		this.workingCopy = workingCopy;
		this.entity = entity;
		this.treeViewer = viewer;
		this.moveType = moveType;
	}
	
	boolean isUp(MoveType moveType) {
		if (MoveType.UP == moveType)
			return true;
		else
			return false;
	}

	public void run() {
		
		if (this.entity == null)
			return;
		
		TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) this.workingCopy.getEditingDomain();
		editingDomain.getCommandStack().execute(
				new RecordingCommand(editingDomain) {
					protected void doExecute() {
						
						ISelection selection = treeViewer.getSelection();
						if (selection instanceof IStructuredSelection) {
							KeyPart selected = (KeyPart)((IStructuredSelection)selection).getFirstElement();
							EList<KeyPart> keyParts = entity.getKeyParts();
							// A selection that is not one of this entity's key parts leaves the
							// list unchanged.
							int idx = keyParts.indexOf(selected);
							if (idx < 0)
								return;
							int newIdx = -1;
							if (isUp(moveType)) {
								newIdx = idx - 1;
							}
							else {
								newIdx = idx + 1;								
							}
							// The first key part cannot move up and the last cannot move down. For
							// example, index 0 with UP gives -1 and returns.
							if (newIdx < 0 || newIdx >= keyParts.size())
								return;
							
							KeyPart lower = keyParts.get(newIdx);
							// After this choice, upper is the key part that should end up first.
							// In [A,B,C], UP on B gives upper B and lower A; DOWN on B gives upper
							// C and lower B.
							KeyPart upper = null;
							if (isUp(moveType)) {
								upper = selected;
							}
							else {
								upper = selected;
								upper = lower;
								lower = selected;
							}
							// Rebuild the list, writing the two neighbouring key parts in swapped order
							List<KeyPart> vec = new ArrayList<KeyPart>();
							// Each element is removed from keyParts as it is read, so the list is
							// empty when vec is written back.
							Iterator<KeyPart> it = keyParts.iterator();
							while (it.hasNext()) {
								KeyPart obj = it.next();
								it.remove();
								if (obj == upper || obj == lower) {
									vec.add(upper);
									vec.add(lower);
									it.next();
									it.remove();
								}
								vec.add(obj);
							}
							// Refills the emptied EList in vec's order, so the change is recorded
							// by the command.
							for (int i = 0; i < vec.size(); i++) {
								keyParts.add(vec.get(i));
							}
							vec = null;
							
							treeViewer.refresh();
						}
					}
				});

		// Refreshes again after the command, whether or not anything moved.
		this.treeViewer.refresh();
	}
	
	public TreeViewer getTreeViewer() {
		return this.treeViewer;
	}
}
