package com.tibco.bw.sharedresource.dynamicscrmrest.design.business;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/** The colors that the connection's dialogs paint with: the display's system colors, which the display owns. */
class SWTResourceManager {

	static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}
}
