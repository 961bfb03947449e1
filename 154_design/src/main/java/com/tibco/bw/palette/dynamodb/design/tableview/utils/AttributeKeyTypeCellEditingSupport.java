/*
 * Gives the key-type column of the attribute table its editing behaviour: a drop-down built from
 * the configured key types, the row's current key type as the starting value, and a model write
 * wrapped in an undoable command, followed by an activity report refresh.
 */
package com.tibco.bw.palette.dynamodb.design.tableview.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;

public class AttributeKeyTypeCellEditingSupport extends EditingSupport {

	private final TableViewer viewer;
	/**
	 * Keyed and valued by the same string, so duplicate entries in the constant array collapse to
	 * one; the map lives as long as this object and is refilled on every edit.
	 */
	private final Map<String, String> allDataTypes = new HashMap<String, String>();

	public AttributeKeyTypeCellEditingSupport(TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		String[] allTypes = Constants.CREATE_TABLE_ATTRIBUTE_KEY_TYPES;
		for (int i = 0; i < allTypes.length; i++) {
			allDataTypes.put(allTypes[i], allTypes[i]);
		}
		// Items come out in HashMap iteration order, not in the order of the constant array,
		// because no sort is applied here.
		String[] items = allDataTypes.values().toArray(new String[0]);

		return new AttributeDataTypeCellEditor(viewer.getTable(),
				items);
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		return ((AttributeProperties) element).getKeyType();
	}

	@Override
	protected void setValue(final Object element, final Object value) {

		RecordingCommand recordingCommand = new RecordingCommand(
				SelectionModelObjectProvider.INSTANCE.getEditingDomain()) {
			@Override
			protected void doExecute() {
				if (element instanceof AttributeProperties) {
					((AttributeProperties) element).setKeyType((String) value);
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
