/*
 * Removes every attribute name selected in the table, both from the model's listened attributes
 * and from the table, then moves the selection to a neighbouring row. All removals run inside one
 * recorded command, so removing several selected rows is a single undoable step. setFocus relies
 * on removeAttributeName capturing the row's index before the list shrinks.
 */
package com.tibco.bw.palette.pi.design.action;

import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class RemoveAttributeNameAction extends Action{
	private TableViewer tableViewer;
	private TransactionalEditingDomain ed;
	private AttributeEventChanges attributeEventChanges;
	public RemoveAttributeNameAction(AttributeEventChanges attributeEventChanges, TransactionalEditingDomain ed, TableViewer tableViewer){
		this.attributeEventChanges = attributeEventChanges;
		this.ed = ed;
		this.tableViewer = tableViewer;
	}
	
	public void run() {			
		if (ed == null || attributeEventChanges == null){
			System.out.println("ed == null || attributeEventChanges == null in RemoveAttributeNameAction"); //$NON-NLS-1$
			return;
		}
		RecordingCommand cmd = new RecordingCommand(ed) {                     
			@Override
			protected void doExecute() {
				// The selection is read when the command executes. Selected items that are not
				// attribute names are ignored by removeAttributeName.
				ISelection selection = tableViewer.getSelection();
				if(selection instanceof IStructuredSelection){
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					for(Iterator<?> iterator = structuredSelection.iterator();iterator.hasNext();){
						Object obj = iterator.next();
						removeAttributeName(obj);
					} 	
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	private void removeAttributeName(Object obj) {
		if (obj instanceof AttributeName) {
			AttributeName tn = (AttributeName) obj;
			// The index is taken before removal, so setFocus can pick the row that slides into
			// this position.
			int iPosition = attributeEventChanges.getListenAttributes().indexOf(tn);
			System.out.println("remove --> " + tn.getName());  //$NON-NLS-1$
			attributeEventChanges.getListenAttributes().remove(tn);
			tableViewer.remove(tn);
			setFocus(iPosition);
		}
	}
	/**
	 * Picks the row now at the removed index, or the previous row when the removed row was last.
	 * Example: in a list of three, removing index 2 leaves size 2, so index 1 is selected.
	 * Removing the only element leaves the list empty and the selection untouched.
	 */
	private void setFocus(int listIndex) {
		List<AttributeName> contentList = attributeEventChanges.getListenAttributes();
		AttributeName newObject = null;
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
