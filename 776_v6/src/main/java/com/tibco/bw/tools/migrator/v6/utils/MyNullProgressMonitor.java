/*
 * Ignores progress reports but records whether done() was called, readable through isDone.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import org.eclipse.core.runtime.NullProgressMonitor;

public class MyNullProgressMonitor extends NullProgressMonitor {

	private boolean done = false;

	@Override
	public void done() {
		done = true;
	}
	
	public boolean isDone() {
		return done;
	}
}
