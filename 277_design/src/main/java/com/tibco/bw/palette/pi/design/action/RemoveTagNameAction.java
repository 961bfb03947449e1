/*
 * Removes the selected tag names from the model's listened tags and from the table, then selects a
 * neighbouring row. The removal happens in one recorded command, so a multi-row removal is undone
 * as one step. Each removal records the row's index before deleting it, and setFocus uses that
 * index to pick the next selection.
 */
package com.tibco.bw.palette.pi.design.action;

import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class RemoveTagNameAction extends Action{
	private TableViewer tableViewer;
	private TransactionalEditingDomain ed;
	private TagEventChanges tagEventChanges;
	public RemoveTagNameAction(TagEventChanges tagEventChanges, TransactionalEditingDomain ed, TableViewer tableViewer){
		this.tagEventChanges = tagEventChanges;
		this.ed = ed;
		this.tableViewer = tableViewer;
	}
	
	public void run() {			
		if (ed == null || tagEventChanges == null){
			System.out.println("ed == null || tagEventChanges == null in AddTagNameAction"); //$NON-NLS-1$
			return;
		}
		RecordingCommand cmd = new RecordingCommand(ed) {                     
			@Override
			protected void doExecute() {
				// The selection is read at execution time. Any selected object that is not a tag
				// name is skipped.
				ISelection selection = tableViewer.getSelection();
				if(selection instanceof IStructuredSelection){
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					for(Iterator<?> iterator = structuredSelection.iterator();iterator.hasNext();){
						Object obj = iterator.next();
						removeTagName(obj);
					} 	
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	private void removeTagName(Object obj) {
		if (obj instanceof TagName) {
			TagName tn = (TagName) obj;
			// The position must be captured before removing, because afterwards the tag is no
			// longer in the list.
			int iPosition = tagEventChanges.getListenTags().indexOf(tn);
			System.out.println("remove --> " + tn.getName());  //$NON-NLS-1$
			tagEventChanges.getListenTags().remove(tn);
			tableViewer.remove(tn);
			setFocus(iPosition);
		}
	}
	/**
	 * After a removal, the row that moved up into the same index is selected, or the new last row
	 * if the removed row was last. For example, removing index 1 of four leaves size 3, so index 1
	 * is selected. Removing index 3 of four selects index 2.
	 */
	private void setFocus(int listIndex) {
		List<TagName> contentList = tagEventChanges.getListenTags();
		TagName newObject = null;
		if(listIndex==0){
			if(contentList.size() == 0){
				newObject = null;
			}else {
				newObject = contentList.get(listIndex);
			}
		}else if(listIndex > 0 && listIndex < contentList.size()){
			newObject = contentList.get(listIndex);
		}else{
			newObject = contentList.get(listIndex-1);
		}
		if (newObject != null) {
			tableViewer.setSelection(new StructuredSelection(newObject));
		}
	}
}
