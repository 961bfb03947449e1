/*
 * A read-only combo cell editor whose value is the text shown, and which is set by selecting the
 * item equal to the given value.
 */
package com.tibco.bw.palette.amqp.design.common;

import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;

import org.eclipse.swt.widgets.Composite;

public class ParameterCommonDataTypeCellEditor extends CustomComboCellEditor {

	public ParameterCommonDataTypeCellEditor(Composite parent, String[] items) {
		super(parent, items);
		combo.setEditable(false);
	}

	@Override
	protected Object doGetValue() {
		return combo.getText();
	}

	@Override
	protected void doSetValue(Object value) {
		// A value that no item equals keeps -1, which Combo.select ignores, so the earlier
		// selection stays.
		int index = -1;
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(value)) {
				index = i;
				break;
			}
		}
		combo.select(index);
	}

	@Override
	protected boolean hasBrowseButton() {
		return false;
	}

	@Override
	protected void doBrowseAction() {
	}

}
