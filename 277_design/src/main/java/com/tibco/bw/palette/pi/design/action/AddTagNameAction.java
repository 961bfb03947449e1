/*
 * Appends a new registered tag named with a fixed placeholder to the model's listened tags, then
 * selects it and scrolls to it in the table. Existing names are not checked, so each run adds
 * another entry.
 */
package com.tibco.bw.palette.pi.design.action;

import com.tibco.bw.palette.pi.model.pi.PiFactory;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class AddTagNameAction extends Action{
	private TableViewer tableViewer;
	private TransactionalEditingDomain ed;
	private TagEventChanges tagEventChanges;
	public AddTagNameAction( TagEventChanges tagEventChanges, TransactionalEditingDomain ed, TableViewer tableViewer){
		this.tagEventChanges = tagEventChanges;
		this.ed = ed;
		this.tableViewer = tableViewer;
	}
	
	public void run() {
		if (ed == null || tagEventChanges == null){
			System.out.println("ed == null || tagEventChanges == null in AddTagNameAction"); //$NON-NLS-1$
			return;
		}

		final TagName tn = PiFactory.eINSTANCE.createTagName();
		tn.setName("tagName"); //$NON-NLS-1$
		tn.setRegistered(true);
		
		// Model list and viewer change together inside one recorded command, so the domain accepts
		// the write and can undo it.
		RecordingCommand cmd = new RecordingCommand(ed) {                     
			@Override
			protected void doExecute() {
				tagEventChanges.getListenTags().add(tn);
				tableViewer.add(tn);
				tableViewer.update(tn, null);
				tableViewer.setSelection(new StructuredSelection(tn));
				// Scrolls the table so the appended row is visible.
				tableViewer.getTable().showSelection();
			}
		};
		ed.getCommandStack().execute(cmd);
		System.out.println("add tag name -->" + tn.getName()); //$NON-NLS-1$
	}
}
