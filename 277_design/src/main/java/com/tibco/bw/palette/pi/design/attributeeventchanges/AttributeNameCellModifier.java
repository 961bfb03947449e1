package com.tibco.bw.palette.pi.design.attributeeventchanges;

import com.tibco.bw.palette.pi.model.pi.AttributeName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

/**
 * Class for modifying the cell value.
 * 
 * 
 */
public class AttributeNameCellModifier implements ICellModifier {

	private TableViewer tv;

	private TransactionalEditingDomain domain;

	/**
	 * Constructor for initializing variable.
	 * 
	 * @param tv the table viewer.
	 * @param domain the transactional editing domain.
	 */
	public AttributeNameCellModifier(TableViewer tv, TransactionalEditingDomain domain) {
		this.tv = tv;
		this.domain = domain;
	}

	/**
	 * returns true if the column can be modified.
	 */
	@Override
	public boolean canModify(Object element, String property) {
		return true;
	}

	/**
	 * Gets the value for particular property.
	 * 
	 * @return property value.
	 */
	@Override
	public Object getValue(Object element, String property) {
		AttributeName attribute = (AttributeName) element;
		// Replaces the constructor's domain with the edited element's own domain, so modify() uses
		// whichever domain was read last.
		domain= TransactionUtil.getEditingDomain(attribute);
		// Only the "Attribute Name" column is supported. Any other property name throws instead of
		// returning a value.
		if (property.equals("Attribute Name")) {
			return attribute.getName();
		} else {
			throw new RuntimeException("Wrong matching:" + property);
		}
	}

	/**
	 * modifies the property value.
	 */
	@Override
	public void modify(Object element, String property, final Object value) {
		// With no editing domain the edit is dropped and the model stays unchanged.
		if(domain == null) {
			System.out.println("domain is null in AttributeNameCellModifier in modify method");
			return;
		}
		// Unlike getValue, modify receives the TableItem, so the AttributeName has to be read from
		// its data.
		TableItem item = (TableItem) element;

		final AttributeName attribute = (AttributeName) item.getData();

		if (property.equals("Attribute Name")) {			
			final String   newValue =(String) value; 
			// The rename runs as a RecordingCommand on the command stack, so it happens inside a
			// write transaction and can be undone.
			domain.getCommandStack().execute(new RecordingCommand(domain){		  						
				protected void doExecute() {							
					attribute.setName(newValue);
				}
			});	
		} 
		// The row is refreshed even when the property did not match and nothing changed.
		tv.update(attribute, null);
	}
}
