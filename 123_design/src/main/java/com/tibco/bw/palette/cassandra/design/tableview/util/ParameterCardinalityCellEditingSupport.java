/*
 * Edits the cardinality column of a parameter table. It shows a drop-down of cardinality values
 * and writes the chosen value to the ParameterProperties through a recorded command on the editing
 * domain, then updates the activity report. isQueryInput limits the choices to the first two
 * entries of the shared cardinality list.
 */
package com.tibco.bw.palette.cassandra.design.tableview.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.cassandra.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;

public class ParameterCardinalityCellEditingSupport extends EditingSupport {

	private final TableViewer viewer;
	private boolean isQueryInput;
	private SelectionModelObjectProvider modelObjectProvider;
	/**
	 * Keyed by the value itself, so repeated calls and duplicate entries leave one entry per
	 * value. HashMap keeps no order, so the drop-down order need not match the constant array.
	 */
	private final Map<String, String> allDataTypes = new HashMap<String, String>();
	private CellEditor cellEditor;

	public ParameterCardinalityCellEditingSupport(
			TableViewer viewer,boolean isQueryInput, SelectionModelObjectProvider modelObjectProvider) {
		super(viewer);

		this.viewer = viewer;
		this.isQueryInput = isQueryInput;
		this.modelObjectProvider = modelObjectProvider;

	}

	@Override
	protected CellEditor getCellEditor(Object element) {

		String[] allTypes = CassandraConstants.COMMON_CARDINALITY_TYPE;
		
		// Non-input tables get every cardinality type; query input tables get only the first two.
		if(!isQueryInput) {
			for (int i = 0; i < allTypes.length; i++) {
				allDataTypes.put(allTypes[i], allTypes[i]);
			}
		} else {
			allDataTypes.put(allTypes[0], allTypes[0]);
			allDataTypes.put(allTypes[1], allTypes[1]);
		}

		String[] items = allDataTypes.values().toArray(new String[0]);

		// The editor is created once, with the items from the first call. Later calls recompute
		// the items but return the same editor.
		if (cellEditor == null) {
			cellEditor = new ParameterCommonDataTypeCellEditor(viewer.getTable(), items);
		}
		return cellEditor;

	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		return ((ParameterProperties) element).getParameterCardinality();

	}

	@Override
	protected void setValue(final Object element, final Object value) {
		RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()) {

			@Override
			protected void doExecute() {
				// An element that is not a ParameterProperties leaves the model unchanged, but the
				// command still runs and the report is still updated.
				if (element instanceof ParameterProperties) {
					((ParameterProperties) element).setParameterCardinality((String) value);
				}
			}

		};

		TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
		ed.getCommandStack().execute(recordingCommand);
		
		// The report update comes after the command has run, so it sees the new cardinality.
		ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
	}

}
