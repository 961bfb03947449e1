/*
 * Lets the type column of a table of OtherProperties rows be edited through a
 * ParameterCommonDataTypeCellEditor filled from Constants.COMMON_DATA_TYPE. That editor is built
 * on the first edit, with the type names de-duplicated and sorted, and is then reused for every
 * row. A chosen value is written inside an EMF RecordingCommand on the command stack of the
 * editing domain from SelectionModelObjectProvider, and the row is then refreshed. Observer
 * notifications re-apply a row's non-empty type the same way.
 */
package com.tibco.bw.palette.amqp.design.common;

import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import com.tibco.bw.palette.amqp.model.utils.Constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * This class is used to support the edit feature for the 'Type' column of Amqp Field Property table.
 * 
 *
 */
public class TypeEditorSupport extends EditingSupport implements Observer {

	private final TableViewer viewer;

	private final CellEditor editor;

	public TypeEditorSupport(TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
		this.editor = new TextCellEditor(viewer.getTable());
	}

	/**
	 * Each key equals its value, so putting every entry removes duplicates: entries int, string,
	 * int leave int and string. The sort below then fixes an order that HashMap does not give.
	 */
	private final Map<String, String> allDataTypes = new HashMap<String, String>();

	private CellEditor typeEditor;


	@Override

	protected CellEditor getCellEditor(Object element) {


		// The editor with the sorted type list is built on the first edit and reused afterwards.
		if (typeEditor != null) {
			return typeEditor;
		}
		final String[] allTypes = Constants.COMMON_DATA_TYPE;

		for (int i = 0; i < allTypes.length; i++) {

			allDataTypes.put(allTypes[i], allTypes[i]);

		}

		final String[] items = allDataTypes.values().toArray(new String[] {});

		Arrays.sort(items);


		((OtherProperties) element).getType();

		typeEditor = new ParameterCommonDataTypeCellEditor(viewer.getTable(),items);
		return typeEditor;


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
		// A null type shows as an empty cell; the cast relies on canEdit having accepted the
		// element.
		if (((OtherProperties) element).getType() == null) {
			return "";
		} else {
			return ((OtherProperties) element).getType();
		}
	}

	@Override
	protected void setValue(Object element, Object userInputValue) {
		if (element instanceof OtherProperties) {
			final OtherProperties att = (OtherProperties) element;
			// A null input becomes the text null rather than clearing the type.
			final String value = String.valueOf(userInputValue);
			TransactionalEditingDomain ed = SelectionModelObjectProvider.INSTANCE.getEditingDomain();
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					att.setType(String.valueOf(value));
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
		if (element instanceof OtherProperties) {
			OtherProperties att = (OtherProperties) element;
			String lable = att.getType();
			if (lable != null && !"".equals(lable)) {
				setValue(element, lable);
			}
		}
	}

}
