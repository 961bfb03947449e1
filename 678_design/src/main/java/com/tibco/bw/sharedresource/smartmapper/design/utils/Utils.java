package com.tibco.bw.sharedresource.smartmapper.design.utils;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Shows and hides the fields of the ER model editor's details: a hidden field also gives up its
 * place in its grid, so the fields below it move up once the composite is laid out again.
 */
public class Utils {

	/** Shows or hides each control of the array; an entry that is no control is left as it is. */
	public static void setVisiableTo(Object[] fields, boolean visible) {
		for (Object field : fields) {
			if (field instanceof Control) {
				setVisiableTo((Control) field, visible);
			}
		}
	}

	/** Shows or hides the control, and leaves it out of its grid's layout while it is hidden. */
	public static void setVisiableTo(Control field, boolean visible) {
		field.setVisible(visible);
		if (field.getLayoutData() == null && field.getParent().getLayout() instanceof GridLayout) {
			field.setLayoutData(new GridData());
		}
		if (field.getLayoutData() instanceof GridData) {
			((GridData) field.getLayoutData()).exclude = !visible;
		}
	}

	/** Lays the composite out again, and each of its parents, so that a change of size reaches them all. */
	public static void reLayout(Composite composite) {
		for (Composite current = composite; current != null && !current.isDisposed(); current = current.getParent()) {
			current.layout(true);
		}
	}
}
