// Stand-in for the vendor installer dialog library's shared state: the last button pressed, the open help window, the persona panel.
package com.tibco.dialoglibrary.utils;

import java.awt.Window;

public class TIBCODialogUtils {

	/** WAIT, NEXT, BACK or CANCEL. */
	public static String buttonEvent = "WAIT";
	public static Window installerHelpPanel;
	public static String personaPanelBeanID = "personaPanel";
}
