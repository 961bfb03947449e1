package com.tibco.bw.sharedresource.pi.design.utils;

import org.eclipse.swt.widgets.Composite;

public class UIUtil {
	/**
	 * Lays out the composite and then each ancestor in turn, so that shown or hidden groups take
	 * their room; a null argument does nothing.
	 */
	public static void reLayout(Composite current) {
		while (current != null) {
			current.layout();
			current = current.getParent();
		}
	}
}
