/*
 * Small SWT helpers for property sections: relayout after changes, show or hide controls, and
 * build the bucket picker field.
 */
package com.tibco.bw.palette.amazons3.design;

import com.tibco.bw.palette.amazons3.design.control.AWSValuePickerField;
import com.tibco.bw.palette.amazons3.design.control.IPickerFieldItemGetter;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UIUtils {

	public UIUtils() {

	}

	/**
	 * Lays out this composite and then each ancestor up to the top-level one, so size changes
	 * propagate.
	 */
	public static void refreshUI(Composite composite) {
		composite.layout();
		if (composite.getParent() != null) {
			refreshUI(composite.getParent());
		}
	}

	public static GridData makeGridData() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}

	/**
	 * Also excludes a hidden control from its GridLayout so it leaves no gap; a null control is
	 * ignored.
	 */
	public static void setUIVisible(Control control, boolean isVisible) {
		if (control != null) {
			control.setVisible(isVisible);
			if (control.getLayoutData() instanceof GridData) {
				((GridData) control.getLayoutData()).exclude = !isVisible;
			}
		}
	}

	public static AWSValuePickerField createAWSValuePickerField4Bukcet(
			Composite parent, IPickerFieldItemGetter itemGetter) {
		return new AWSValuePickerField(parent, itemGetter);

	}
}
