// Stand-in for GMF's display utilities (not on Maven Central): the display, and the shell that dialogs open over.
package org.eclipse.gmf.runtime.common.ui.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DisplayUtils {

	/** The display of the current thread, else the default one. */
	public static Display getDisplay() {
		Display display = Display.getCurrent();
		return display != null ? display : Display.getDefault();
	}

	/** The active shell, else the display's first one, else a new shell. */
	public static Shell getDefaultShell() {
		Display display = getDisplay();
		Shell shell = display.getActiveShell();
		if (shell == null) {
			Shell[] shells = display.getShells();
			shell = shells.length > 0 ? shells[0] : new Shell(display);
		}
		return shell;
	}
}
