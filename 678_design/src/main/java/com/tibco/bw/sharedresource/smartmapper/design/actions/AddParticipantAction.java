/*
 * Adds a Participant to a Relationship through an undoable RecordingCommand on the working copy's
 * editing domain. The target is either the selected Relationship or the Relationship that contains
 * a selected Participant. A participant is inserted only when the relationship is an identity
 * relationship or holds fewer than two participants. After each insertion the relationship's
 * participants are re-sorted, and run selects the new participant once the command has executed.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to create new Participant
 * 
 */
public class AddParticipantAction extends Action {
	private WorkingCopy workingCopy;
	private TreeViewer treeViewer;
	/**
	 * Set by the command when a participant is inserted and reset at the start of each run.
	 */
	private Object addedObject;
	/**
	 * Constructor.
	 * 
	 * @param aWorkingCopy
	 */
	public AddParticipantAction(WorkingCopy aWorkingCopy, final TreeViewer aTreeViewer) {
		setText("Add Participant");// $NON-NLS-1$
		setToolTipText("Add Participant");// $NON-NLS-1$
		setImageDescriptor(SmartmapperUIPlugin.ICON.Participant.getImageDescriptor());
		workingCopy = aWorkingCopy;
		treeViewer = aTreeViewer;
	}

	@Override
	public void run() {
		if (workingCopy == null || treeViewer == null || treeViewer.getSelection() == null) {
			return;
		}
		addedObject = null;
		TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		RecordingCommand command = new RecordingCommand(domain) {
			protected void doExecute() {
				ISelection selection = treeViewer.getSelection();
				if(selection instanceof IStructuredSelection) {
					// Every new participant is named Participant and starts with a single
					// cardinality; no sequence name is generated.
					Participant newEntity = SmartmapperFactory.eINSTANCE.createParticipant();
					newEntity.setName("Participant");
					newEntity.setCardinality_is_many(false);
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					for (Object obj : structuredSelection) {
						if(obj instanceof Relationship) {
							Relationship rel = (Relationship) obj;
							// Example: a non-identity relationship that already has two
							// participants is refused, while one with a single participant accepts
							// a second.
							if(rel.isIdentity() || rel.getParticipant().size() < 2) {
								rel.getParticipant().add(newEntity);
								// Sorting runs after every insertion, so the new participant takes
								// its sorted place before the tree is refreshed.
								rel.sortParticipant();
								treeViewer.refresh();
								treeViewer.expandToLevel(newEntity, 1);
								addedObject = newEntity;
							} else {
								// Returning ends doExecute, so any remaining selected items are
								// skipped and addedObject keeps what this run set, or null.
								return;
							}
						} else if(obj instanceof Participant) {
							// The container is cast to Relationship, so a selected Participant
							// must sit directly under one; the same participant limit applies as
							// for a selected relationship.
							EObject parent = ((Participant) obj).eContainer();
							Relationship rel = (Relationship) parent;
							if(rel.isIdentity() || rel.getParticipant().size() < 2) {
								rel.getParticipant().add(newEntity);
								rel.sortParticipant();
								treeViewer.refresh();
								treeViewer.expandToLevel(newEntity, 1);
								addedObject = newEntity;
							} else {
								return;
							}
						}
					}
				}
			}
		};
		domain.getCommandStack().execute(command);
		
		// Nothing is selected when the limit blocked insertion or no relationship was part of the
		// selection.
		if(addedObject != null) {
			treeViewer.refresh();
			treeViewer.setSelection(new StructuredSelection(addedObject));
		}
	}
	
	/**
	 * @return Returns the treeViewer.
	 */
	public TreeViewer getTreeViewer() {
		return treeViewer;
	}
	
	/**
	 * @return Returns the workingCopy.
	 */
	public WorkingCopy getWorkingCopy() {
		return workingCopy;
	}
}
