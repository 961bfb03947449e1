/*
 * Gives the data-type column of the attribute table a drop-down of the configured data types and
 * shows the row's current type. The chosen type is written through an undoable command on the
 * shared editing domain before the activity report is refreshed.
 */
package com.tibco.bw.palette.dynamodb.design.tableview.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.utils.Constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;

public class AttributeTypeCellEditingSupport extends EditingSupport {

	private final TableViewer viewer;
	/**
	 * Using the same string as key and value drops duplicates from the constant array; the map
	 * keeps its entries between edits and is refilled each time.
	 */
	private final Map<String, String> allDataTypes = new HashMap<String, String>();

	public AttributeTypeCellEditingSupport(TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		String[] allTypes = Constants.CREATE_TABLE_ATTRIBUTE_DATA_TYPES;
		for (int i = 0; i < allTypes.length; i++) {
			allDataTypes.put(allTypes[i], allTypes[i]);
		}
		String[] items = allDataTypes.values().toArray(new String[0]);
		// Sorting gives an alphabetical list whatever the HashMap order; entries S, N and B, for
		// example, would be offered as B, N, S.
		Arrays.sort(items);
		return new AttributeDataTypeCellEditor(viewer.getTable(),
				items);
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		return ((AttributeProperties) element).getAttributeType();
	}

	@Override
	protected void setValue(final Object element, final Object value) {

		RecordingCommand recordingCommand = new RecordingCommand(
				SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
			@Override
			protected void doExecute() {
				if (element instanceof AttributeProperties) {
					((AttributeProperties) element)
							.setAttributeType((String) value);
				}
			}
		};

		TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE
				.getEditingDomain();
		ed.getCommandStack().execute(recordingCommand);
		// Runs after the command, so the report is rebuilt from a model that already holds the new
		// type.
		ModelHelper.INSTANCE
				.updateActivityReport(SelectionModelObjectProvider.INSTANCE
						.getModelObject());
	}
}
