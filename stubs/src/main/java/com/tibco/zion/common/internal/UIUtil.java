// Stand-in for the designer's UI helpers: only what the project calls.
package com.tibco.zion.common.internal;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

public class UIUtil {

	/** Moves the shell to the middle of its parent, or of the display when it has none. */
	public static void centerShell(Shell shell) {
		Rectangle area = shell.getParent() != null ? shell.getParent().getBounds() : shell.getDisplay().getClientArea();
		Rectangle bounds = shell.getBounds();
		shell.setLocation(area.x + (area.width - bounds.width) / 2, area.y + (area.height - bounds.height) / 2);
	}
}
