/*
 * Edits the name column of a parameter table with a text editor. It reads parameterName from the
 * row's ParameterProperties and writes a new name through a recorded command on the editing
 * domain, then updates the activity report. Every row can be edited.
 */
package com.tibco.bw.palette.cassandra.design.tableview.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.cassandra.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

public class ParameterNameCellEditingSupport extends EditingSupport {

	private final TableViewer viewer;
	private SelectionModelObjectProvider modelObjectProvider;
	private CellEditor cellEditor;

	public ParameterNameCellEditingSupport(
			TableViewer viewer, SelectionModelObjectProvider modelObjectProvider) {
		super(viewer);

		this.viewer = viewer;
		this.modelObjectProvider = modelObjectProvider;
	}

	@Override
	protected CellEditor getCellEditor(Object element)
	{
		// One TextCellEditor is created on first use and reused for every row.
		if (cellEditor == null) {
			cellEditor = new TextCellEditor(viewer.getTable());
		}
		return cellEditor;
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		return ((ParameterProperties) element).getParameterName();

	}

	@Override
	protected void setValue(final Object element, final Object value) {
		RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()) {

			@Override
			protected void doExecute() {
				// Only ParameterProperties rows are changed. The value is cast to String, so any
				// other value type fails inside the command.
				if (element instanceof ParameterProperties) {
					((ParameterProperties) element).setParameterName((String) value);
				}
			}

		};

		TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
		ed.getCommandStack().execute(recordingCommand);
		
		// The report update comes after the name change has been executed, so it sees the new
		// name.
		ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
	}

}
