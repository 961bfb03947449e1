package com.tibco.bw.sharedresource.ejb.design;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/** The display's shared colours for the EJB connection's design screens. */
public class SWTResourceManager {

	/** The system colour of that SWT id (SWT.COLOR_...), which the display owns and disposes. */
	public static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}
}
