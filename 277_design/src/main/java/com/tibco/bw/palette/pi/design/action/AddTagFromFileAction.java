/*
 * Adds one tag name, taken from a line of an imported file, to the model's listened tags and to
 * its table. Empty lines, a CSV header and names already listed are skipped. Each instance is
 * bound to one line through its constructor, and its run method either returns early or executes
 * exactly one recorded command.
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

public class AddTagFromFileAction extends Action{
	private TableViewer tableViewer;
	private TransactionalEditingDomain ed;
	private TagEventChanges tagEventChanges;
	private String tag;
	private boolean isCsvFile;
	public AddTagFromFileAction( TagEventChanges tagEventChanges, TransactionalEditingDomain ed, TableViewer tableViewer, String tag, boolean isCsvFile){
		this.tagEventChanges = tagEventChanges;
		this.ed = ed;
		this.tableViewer = tableViewer;
		this.tag = tag;
		this.isCsvFile = isCsvFile;
	}
	
	public void run() {
		if (ed == null || tagEventChanges == null){
			System.out.println("ed == null || tagEventChanges == null in AddTagNameAction"); //$NON-NLS-1$
			return;
		}
		
		if (tag == null || "".equals(tag)) {
			return;
		}

		final TagName tn = PiFactory.eINSTANCE.createTagName();
		if (isCsvFile) {
			// CSV lines starting with the header text are skipped. Otherwise the first field is
			// the name, so "Flow2,m3/h" adds "Flow2".
			if (tag.startsWith("Tag Name")) {
				return;
			}
			
			String[] token = tag.split(","); //$NON-NLS-1$
			// A line made only of commas splits to an empty array, because trailing empty fields
			// are dropped.
			if (token.length == 0) {
				return;
			}
			
			// Exact, case-sensitive comparison. An existing name stops the action before any
			// command runs.
			for(int i = 0; i < tagEventChanges.getListenTags().size(); i++){
				String name = tagEventChanges.getListenTags().get(i).getName();
				if (name.equals(token[0])) {
					return;
				}
			}
			
			tn.setName(token[0]);
		} else {
			// Plain-text lines use the whole line as the name, checked against existing names in
			// the same way.
			for(int i = 0; i < tagEventChanges.getListenTags().size(); i++){
				String name = tagEventChanges.getListenTags().get(i).getName();
				if (name.equals(tag)) {
					return;
				}
			}
			
			tn.setName(tag);
		}
		
		tn.setRegistered(true);
		
		// Adding to the model list must happen inside this command for the transactional domain to
		// record it as an undoable write.
		RecordingCommand cmd = new RecordingCommand(ed) {                     
			@Override
			protected void doExecute() {
				tagEventChanges.getListenTags().add(tn);
				tableViewer.add(tn);
				tableViewer.update(tn, null);
				tableViewer.setSelection(new StructuredSelection(tn));
			}
		};
		ed.getCommandStack().execute(cmd);
		System.out.println("add tag name -->" + tn.getName()); //$NON-NLS-1$
	}
}
