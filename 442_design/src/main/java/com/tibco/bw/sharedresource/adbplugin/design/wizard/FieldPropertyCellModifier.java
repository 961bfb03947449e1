/*
 * Supplies cell values and edits for TableConfiguration rows in a JFace table viewer. getValue
 * reads the column order for the "Order By Clause" property. modify writes a new column order
 * through a recorded command on the working copy's transactional editing domain, then refreshes
 * the viewer.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Item;

public class FieldPropertyCellModifier implements ICellModifier {

	private WorkingCopy workingCopy;
	private TableViewer viewer;

	public FieldPropertyCellModifier(WorkingCopy workingCopy, TableViewer viewer) {
		this.workingCopy = workingCopy;
		this.viewer = viewer;
	}

	@Override
	public boolean canModify(Object element, String property) {
		return false;
	}

	@Override
	public Object getValue(Object element, String property) {
		// Any other property or element type yields an empty string rather than null.
		if ("Order By Clause".equals(property)
				&& element instanceof TableConfiguration) {
			return ((TableConfiguration) element).getColumnOrder();
		}
		return "";
	}

	@Override
	public void modify(Object element, String property, Object value) {
		// The viewer passes the table Item rather than the model object, so the TableConfiguration
		// is taken from the item's data and the value is cast to a String.
		if (element instanceof Item) {

			final TableConfiguration tblCOnfiguration = (TableConfiguration) ((Item) element)
					.getData();
			final String columnOrder = (String) value;


			TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
					.getEditingDomain();
			// A transactional editing domain only accepts model changes made inside a write
			// transaction, so the setter runs in a RecordingCommand on the domain's command stack,
			// which also makes the change undoable.
			RecordingCommand cmd = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					tblCOnfiguration.setColumnOrder(columnOrder);
				}
			};
			ed.getCommandStack().execute(cmd);
			// Redraws the table so it shows the new column order.
			viewer.refresh();

		}

	}
}
