package com.tibco.bw.palette.dynamodb.design.tableview.utils;

import java.util.Arrays;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A read-only combo of the attribute table's choices (attribute types, key types), whose value is the chosen
 * text rather than its index.
 */
public class AttributeDataTypeCellEditor extends ComboBoxCellEditor {

	public AttributeDataTypeCellEditor(Composite parent, String[] items) {
		super(parent, items, SWT.READ_ONLY);
	}

	@Override
	protected Object doGetValue() {
		int index = (Integer) super.doGetValue();
		return index < 0 ? null : getItems()[index];
	}

	@Override
	protected void doSetValue(Object value) {
		super.doSetValue(Arrays.asList(getItems()).indexOf(value));
	}
}
