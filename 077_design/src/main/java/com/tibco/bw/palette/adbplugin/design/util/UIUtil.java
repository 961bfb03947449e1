package com.tibco.bw.palette.adbplugin.design.util;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Shows and hides groups of a section's controls.
 */
public class UIUtil {

	/** Shows or hides each control; a hidden control takes no room in its grid. */
	public static void setVisiableTo(Object[] controls, boolean visible) {
		for (Object control : controls) {
			if (control instanceof Control) {
				Control field = (Control) control;
				field.setVisible(visible);
				if (field.getLayoutData() instanceof GridData) {
					((GridData) field.getLayoutData()).exclude = !visible;
				}
			}
		}
	}

	/** Lays out the composite and each of its parents, so that a change of size reaches them all. */
	public static void reLayout(Composite current) {
		while (current != null && !current.isDisposed()) {
			current.layout();
			current = current.getParent();
		}
	}
}
