/*
 * Re-lays out a composite and every ancestor, innermost first, until getParent returns null.
 */
package com.tibco.bw.palette.pi.design.utils;

import org.eclipse.swt.widgets.Composite;

public class UIUtil {
	public static void reLayout(Composite current)
	  {
	    while (current != null) {
	      current.layout();
	      current = current.getParent();
	    }
	  }

}
