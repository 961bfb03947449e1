package com.tibco.bw.palette.smartmapper.design;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Shows and hides a section's groups of controls.
 */
public class Utils {

	/** Shows or hides each control of the group; a hidden control takes no room in its grid. */
	public static void setVisiableTo(Object control, boolean visible) {
		setVisiableTo(new Object[] { control }, visible);
	}

	public static void setVisiableTo(Object[] controls, boolean visible) {
		if (controls == null) {
			return;
		}
		for (Object control : controls) {
			if (control instanceof Control) {
				Control field = (Control) control;
				field.setVisible(visible);
				if (field.getLayoutData() == null && field.getParent().getLayout() instanceof GridLayout) {
					field.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				}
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
