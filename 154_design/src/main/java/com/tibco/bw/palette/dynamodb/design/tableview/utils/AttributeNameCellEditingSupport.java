/*
 * Gives the name column of the attribute table a plain text editor that starts from the row's
 * attribute name and writes the typed text back through an undoable command, then refreshes the
 * activity report.
 */
package com.tibco.bw.palette.dynamodb.design.tableview.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

public class AttributeNameCellEditingSupport extends EditingSupport {

	private final TableViewer viewer;

	public AttributeNameCellEditingSupport(TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		// A fresh text editor is built each time a cell is edited.
		return new TextCellEditor(viewer.getTable());
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		return ((AttributeProperties) element).getAttributeName();
	}

	@Override
	protected void setValue(final Object element, final Object value) {

		// The write runs inside a recording command on the shared editing domain so it joins the
		// undo stack; an element that is not an AttributeProperties leaves the model unchanged.
		RecordingCommand recordingCommand = new RecordingCommand(
				SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
			@Override
			protected void doExecute() {
				if (element instanceof AttributeProperties) {
					((AttributeProperties) element)
							.setAttributeName((String) value);
				}
			}
		};

		TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
				.getEditingDomain();
		ed.getCommandStack().execute(recordingCommand);
		ModelHelper.INSTANCE
				.updateActivityReport(SelectionModelObjectProvider.INSTANCE
						.getModelObject());
	}
}
