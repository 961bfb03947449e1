package com.tibco.bw.sharedresource.dynamicscrm.design.business;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * The colours that the connection's dialogs paint with: the display's system colours.
 */
public class SWTResourceManager {

	public static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}
}
