// Stand-in for the designer's dynamic composite: a composite whose controls a section hides and
// shows, the hidden ones taking no room in the grid layout.
package com.tibco.bw.design.field.utils;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DynamicComposite extends Composite {

	public DynamicComposite(Composite parent, int style) {
		super(parent, style);
	}

	/** Hides the control (hide true) or shows it again, and lays the composite out anew. */
	public void hide(Control control, boolean hide) {
		if (control.getLayoutData() == null) {
			control.setLayoutData(new GridData());
		}
		if (control.getLayoutData() instanceof GridData) {
			((GridData) control.getLayoutData()).exclude = hide;
		}
		control.setVisible(!hide);
		layout(true, true);
	}
}
