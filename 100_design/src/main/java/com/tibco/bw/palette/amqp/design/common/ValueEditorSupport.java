/*
 * Lets the value column of a table of OtherProperties rows be edited in place with a plain text
 * cell editor. setValue writes the text inside an EMF RecordingCommand run on the command stack of
 * the editing domain from SelectionModelObjectProvider, so the change happens within a
 * transaction, and then refreshes that row. As an Observer, update re-applies a row's current
 * non-empty value through the same path.
 */
package com.tibco.bw.palette.amqp.design.common;

import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * This class is used to support the edit feature for the 'Value' column of Amqp Field Property table.
 * 
 *
 */
public class ValueEditorSupport extends EditingSupport implements Observer {

	private final TableViewer viewer;

	private final CellEditor editor;

	public ValueEditorSupport(TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
		this.editor = new TextCellEditor(viewer.getTable());
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		return editor;
	}

	@Override
	protected boolean canEdit(Object element) {
		if (element instanceof OtherProperties) {
			return true;
		}
		return false;
	}

	@Override
	protected Object getValue(Object element) {
		// A null value shows as an empty cell; the cast relies on canEdit having accepted the
		// element.
		if (((OtherProperties) element).getValue() == null) {
			return "";
		} else {
			return ((OtherProperties) element).getValue();
		}
	}

	@Override
	protected void setValue(Object element, Object userInputValue) {
		if (element instanceof OtherProperties) {
			final OtherProperties att = (OtherProperties) element;
			final String value = String.valueOf(userInputValue);
			TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					att.setValue(value);
				}
			};
			if (cmd != null) {
				ed.getCommandStack().execute(cmd);
			}
			this.viewer.update(att, null);
		}
	}

	@Override
	public void update(Observable observable, Object element) {
		// Null or empty values are skipped, so a notification never writes the text null or an
		// empty string back to the row.
		if (element instanceof OtherProperties) {
			OtherProperties att = (OtherProperties) element;
			String lable = att.getValue();
			if (lable != null && !"".equals(lable)) {
				setValue(element, lable);
			}
		}
	}

}
