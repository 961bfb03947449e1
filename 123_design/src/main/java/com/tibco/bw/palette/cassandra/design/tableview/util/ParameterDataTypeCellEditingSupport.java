/*
 * Provides editing for the data type column of a parameter table. Rows whose cardinality is "MAP"
 * get the dialog-based ParameterDataTypeCellEditor, and all other rows get a read-only combo of
 * the sorted common type names. Each editor is created lazily once and reused for every row. Edits
 * are written as undoable commands on the shared editing domain, and the activity report is then
 * refreshed.
 */
package com.tibco.bw.palette.cassandra.design.tableview.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.cassandra.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;

public class ParameterDataTypeCellEditingSupport extends EditingSupport {
	private final TableViewer tableViewer;
	/**
	 * Keys and values are the same type name, so the map only removes duplicates from
	 * COMMON_DATA_TYPE.
	 */
	private final Map<String, String> dataTypeValues = new HashMap<String, String>();
	private CellEditor mapDataTypeEditor;
	private CellEditor commonDataTypeEditor;

	public ParameterDataTypeCellEditingSupport(TableViewer viewer) {
		super(viewer);
		tableViewer = viewer;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		final String[] values = CassandraConstants.COMMON_DATA_TYPE;
		// Refilled on each call; repeated puts overwrite identical entries, so the map does not
		// grow.
		for (int i = 0; i < values.length; i++) {
			dataTypeValues.put(values[i], values[i]);
		}

		// The sorted array only matters on the first non-MAP call, when the combo editor is built
		// with it.
		String[] dataTypeValueArr = dataTypeValues.values().toArray(new String[0]);
		Arrays.sort(dataTypeValueArr);
		String cardinality = ((ParameterProperties) element)
				.getParameterCardinality();
		if ("MAP".equals(cardinality)) {
			if (mapDataTypeEditor == null) {
				// No form toolkit is passed; the map editor is built from the viewer alone.
				mapDataTypeEditor = new ParameterDataTypeCellEditor(tableViewer, null);
			}
			return mapDataTypeEditor;
		} else {
			if (commonDataTypeEditor == null) {
				commonDataTypeEditor = new ParameterCommonDataTypeCellEditor(tableViewer.getTable(),
						dataTypeValueArr);
			}
			return commonDataTypeEditor;
		}
	}

	@Override
	protected boolean canEdit(Object element) {

		return true;
	}

	@Override
	protected Object getValue(Object element) {
		return ((ParameterProperties) element).getDataType();
	}

	@Override
	protected void setValue(final Object element, final Object value) {
		// Running through the command stack records the change so it can be undone; the value is
		// applied only when the element is a ParameterProperties.
		RecordingCommand command = new RecordingCommand(
				SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
			@Override
			protected void doExecute() {
				if (element instanceof ParameterProperties) {
					((ParameterProperties) element)
							.setDataType((String) value);
				}
			}
		};
		SelectionModelObjectProvider.INSTANCE.getEditingDomain()
				.getCommandStack().execute(command);

		// The report is updated for the selection provider's model object, not for the edited row.
		ModelHelper.INSTANCE.updateActivityReport(SelectionModelObjectProvider.INSTANCE.getModelObject());
	}
}
