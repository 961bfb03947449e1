package com.tibco.bw.palette.odata.design.serverlistener;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Picks a URL parameter's type from the list given; its value is the type's name.
 */
public class ParameterCommonDataTypeCellEditor extends ComboBoxCellEditor {

	public ParameterCommonDataTypeCellEditor(Composite parent, String[] items) {
		super(parent, items, SWT.READ_ONLY);
	}

	/** The name picked; null when none is. */
	@Override
	protected Object doGetValue() {
		int index = (Integer) super.doGetValue();
		return index < 0 || index >= getItems().length ? null : getItems()[index];
	}

	/** Shows the type of that name picked; none when the list lacks it. */
	@Override
	protected void doSetValue(Object value) {
		super.doSetValue(java.util.Arrays.asList(getItems()).indexOf(value));
	}
}
