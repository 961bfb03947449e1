// Stand-in for the older designer's dialog helpers: a yes/no question whose texts are message keys.
package com.tibco.ae.designerapi.ui;

import com.tibco.util.ResourceManager;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class DialogUtils {

	private DialogUtils() {
	}

	/** Asks the question of the message key under the title of the summary key; true for yes. */
	public static boolean showMultilineConfirmDialog(Component parent, String summaryKey, String messageKey) {
		return JOptionPane.showConfirmDialog(parent, ResourceManager.manager.getString(messageKey),
				ResourceManager.manager.getString(summaryKey), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
