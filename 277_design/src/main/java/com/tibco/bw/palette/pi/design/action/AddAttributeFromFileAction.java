/*
 * Adds one attribute name, taken from a line of an imported file, to the model's listened
 * attributes and to its table. Blank lines, a CSV header and names already present are skipped.
 * The constructor fixes the target model, editing domain, viewer and the line, so each instance
 * handles a single line. The model change and the viewer refresh happen together inside one
 * recorded command.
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

public class AddAttributeFromFileAction extends Action{
	private TableViewer tableViewer;
	private TransactionalEditingDomain ed;
	private AttributeEventChanges attributeEventChanges;
	private String tag;
	private boolean isCsvFile;

	
	public AddAttributeFromFileAction( AttributeEventChanges attributeEventChanges, TransactionalEditingDomain ed, TableViewer tableViewer, String tag, boolean isCsvFile){
		this.attributeEventChanges = attributeEventChanges;
		this.ed = ed;
		this.tableViewer = tableViewer;
		this.tag = tag;
		this.isCsvFile = isCsvFile;
	}
	
	public void run() {
		if (ed == null || attributeEventChanges == null){
			System.out.println("ed == null || attributeEventChanges == null in AddAttributeNameAction"); //$NON-NLS-1$
			return;
		}
		
		// A null or empty line adds nothing, and no command is run.
		if (tag == null || "".equals(tag)) {
			return;
		}
		
		final AttributeName tn = PiFactory.eINSTANCE.createAttributeName();
		
		// For CSV input only the first comma-separated field is the name, so "Temp1,degC" adds
		// "Temp1". A line starting with the header text is skipped.
		if (isCsvFile) {
			if (tag.startsWith("Attribute Name")) {
				return;
			}
			
			String[] token = tag.split(","); //$NON-NLS-1$
			// split drops trailing empty fields, so a line such as "," yields no tokens and is
			// ignored.
			if (token.length == 0) {
				return;
			}
			
			// Names are compared exactly and case-sensitively. A match leaves the model unchanged.
			for(int i = 0; i < attributeEventChanges.getListenAttributes().size(); i++){
				String name = attributeEventChanges.getListenAttributes().get(i).getName();
				if (name.equals(token[0])) {
					return;
				}
			}
			
			tn.setName(token[0]);
		} else {
			for(int i = 0; i < attributeEventChanges.getListenAttributes().size(); i++){
				String name = attributeEventChanges.getListenAttributes().get(i).getName();
				if (name.equals(tag)) {
					return;
				}
			}
			
			tn.setName(tag);
		}
		
		tn.setRegistered(true);
		
		// The list change runs inside the command so the transactional editing domain accepts it
		// as a write and can undo it.
		RecordingCommand cmd = new RecordingCommand(ed) {                     
			@Override
			protected void doExecute() {
				attributeEventChanges.getListenAttributes().add(tn);
				tableViewer.add(tn);
				tableViewer.update(tn, null);
				tableViewer.setSelection(new StructuredSelection(tn));
			}
		};
		ed.getCommandStack().execute(cmd);
		System.out.println("add attribute name -->" + tn.getName()); //$NON-NLS-1$
	}
}
