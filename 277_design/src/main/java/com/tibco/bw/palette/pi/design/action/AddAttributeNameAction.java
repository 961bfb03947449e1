/*
 * Appends a new registered attribute with a fixed placeholder name to the model's listened
 * attributes. The new row is shown selected and scrolled into view in the table. No duplicate
 * check is made, so repeated runs add several entries with the same placeholder name.
 */
package com.tibco.bw.palette.pi.design.action;

import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.PiFactory;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class AddAttributeNameAction extends Action{
	private TableViewer tableViewer;
	private TransactionalEditingDomain ed;
	private AttributeEventChanges attributeEventChanges;
	public AddAttributeNameAction( AttributeEventChanges attributeEventChanges, TransactionalEditingDomain ed, TableViewer tableViewer){
		this.attributeEventChanges = attributeEventChanges;
		this.ed = ed;
		this.tableViewer = tableViewer;
	}
	
	public void run() {
		if (ed == null || attributeEventChanges == null){
			System.out.println("ed == null || attributeEventChanges == null in AddAttributeNameAction"); //$NON-NLS-1$
			return;
		}

		final AttributeName tn = PiFactory.eINSTANCE.createAttributeName();
		tn.setName("attributeName"); //$NON-NLS-1$
		tn.setRegistered(true);
		
		// Model and viewer updates run together inside a recorded command, so the editing domain
		// accepts the write and can undo it.
		RecordingCommand cmd = new RecordingCommand(ed) {                     
			@Override
			protected void doExecute() {
				attributeEventChanges.getListenAttributes().add(tn);
				tableViewer.add(tn);
				tableViewer.update(tn, null);
				tableViewer.setSelection(new StructuredSelection(tn));
				// Scrolls the table so that the newly appended row is visible.
				tableViewer.getTable().showSelection();
			}
		};
		ed.getCommandStack().execute(cmd);
		System.out.println("add attribute name -->" + tn.getName()); //$NON-NLS-1$
	}
}
