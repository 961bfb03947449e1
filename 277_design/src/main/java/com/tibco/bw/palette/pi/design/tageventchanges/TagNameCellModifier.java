/*
 * Handles inline edits to TagName rows of a table viewer. Every cell is editable, getValue reads
 * the name for the "Tag Name" column, and modify writes the edited text back through a recorded
 * command, then refreshes the row. getValue replaces the stored domain with the one that owns the
 * element, so modify uses the domain from the last getValue, or the constructor's domain before
 * any.
 */
package com.tibco.bw.palette.pi.design.tageventchanges;

import com.tibco.bw.palette.pi.model.pi.TagName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class TagNameCellModifier implements ICellModifier {

	
	private TableViewer tv;
	private TransactionalEditingDomain domain;
	public TagNameCellModifier(TableViewer tv, TransactionalEditingDomain domain) {
		this.tv = tv;
		this.domain = domain;
	}

	public boolean canModify(Object element, String property) {
		return true;
	}

	public Object getValue(Object element, String property) {
		TagName attribute = (TagName) element;

		domain = TransactionUtil.getEditingDomain(attribute);
		
		// Any column other than "Tag Name" throws, so column properties must match this exact
		// string.
		if (property.equals("Tag Name"))
			return attribute.getName();


		else
			throw new RuntimeException("Wrong matching:" + property );
	}

	public void modify(Object element, String property, final Object value) {
		
		// Without a domain the edit is dropped and the row is not refreshed.
		if (domain == null){
			System.out.println("domain is null in TagNameCellModifier in modify method");
			return ;
		} 
		
		// modify receives the TableItem, not the model element, so the TagName is taken from the
		// item's data.
		TableItem item = (TableItem) element;
		final TagName attribute = (TagName) item.getData();

		if (property.equals("Tag Name")){
			final String newValue =(String) value;
			// Wrapping the change in a RecordingCommand runs it in a write transaction and puts it
			// on the command stack, so it can be undone.
			domain.getCommandStack().execute(new RecordingCommand(domain){
				
			
				@Override
				protected void doExecute() {
					
					attribute.setName(newValue);
					
				}
			});
			
		}
		
		
		// Passing null properties refreshes every column of the row; this runs even when the
		// property was not "Tag Name".
		tv.update(attribute, null);
		
	}

	

}
