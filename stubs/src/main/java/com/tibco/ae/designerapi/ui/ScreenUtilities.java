// Stand-in for the older designer's window placement helpers.
package com.tibco.ae.designerapi.ui;

import java.awt.Window;

public final class ScreenUtilities {

	private ScreenUtilities() {
	}

	/** Places the window over the middle of its owner, or of the screen when it has none. */
	public static void centerInParent(Window window) {
		window.setLocationRelativeTo(window.getOwner());
	}
}
