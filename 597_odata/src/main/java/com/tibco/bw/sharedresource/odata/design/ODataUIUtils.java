package com.tibco.bw.sharedresource.odata.design;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Shows and hides the controls of the connection's sections.
 */
public class ODataUIUtils {

	/**
	 * Shows or hides each control (a viewer's control for a viewer); a hidden control leaves no room
	 * in its grid.
	 */
	public static void setVisiableTo(Object[] controls, boolean visible) {
		for (Object object : controls) {
			Control control = object instanceof Viewer ? ((Viewer) object).getControl() : (Control) object;
			if (control == null || control.isDisposed()) {
				continue;
			}
			control.setVisible(visible);
			if (control.getLayoutData() instanceof GridData) {
				((GridData) control.getLayoutData()).exclude = !visible;
			}
		}
	}

	/** Lays the composite and each of its parents out again, so that shown or hidden rows move the ones below. */
	public static void reLayout(Composite composite) {
		for (Composite current = composite; current != null && !current.isDisposed(); current = current.getParent()) {
			current.layout(true, true);
		}
	}
}
