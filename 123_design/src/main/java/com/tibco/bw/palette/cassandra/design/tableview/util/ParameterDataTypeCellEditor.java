/*
 * Concrete map data-type editor for the parameter table. It writes a "key;value" type string from
 * the dialog to each selected ParameterProperties row and reads the data type back into its text
 * field. Both steps work from the table viewer's current selection rather than from the element
 * being edited.
 */
package com.tibco.bw.palette.cassandra.design.tableview.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.cassandra.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Text;

public class ParameterDataTypeCellEditor extends CustomerDataTypeCellEditor {

	private TableViewer tableViewer;

	public ParameterDataTypeCellEditor(TableViewer tableViewer,
			XpdFormToolkit xpdFormToolkit) {
		super(tableViewer.getTable(), xpdFormToolkit);
		// Assigned only after super returns, so it is not yet set while the base class builds its
		// controls.
		this.tableViewer = tableViewer;
	}

	@Override
	protected void initTextContext(Text text) {//nothing to init
	}

	@Override
	protected void updateTextContextWhenCloseDialog() {
		ISelection selection = tableViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			// With several rows selected, the text ends up showing the last row's data type.
			for (Object next : (IStructuredSelection) selection) {
				if (next instanceof ParameterProperties) {
					doSetValue(((ParameterProperties) next).getDataType());
				}
			}
		}
		tableViewer.refresh();
	}

	@Override
	protected void updateChanges(final String arg) {
		// The labelled command on the editing domain's stack makes the change undoable; each
		// selected ParameterProperties row gets the same value.
		RecordingCommand command = new RecordingCommand(
				SelectionModelObjectProvider.INSTANCE.getEditingDomain(),
				"update text content") {

			@Override
			protected void doExecute() {
				ISelection selection = tableViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					for (Object next : (IStructuredSelection) selection) {
						if (next instanceof ParameterProperties) {
							((ParameterProperties) next).setDataType(arg);
						}
					}
				}
			}
		};
		SelectionModelObjectProvider.INSTANCE.getEditingDomain()
				.getCommandStack().execute(command);
		// The rows are redrawn with the new type before the activity report is updated.
		tableViewer.refresh();
		ModelHelper.INSTANCE.updateActivityReport(SelectionModelObjectProvider.INSTANCE.getModelObject());

	}
}
