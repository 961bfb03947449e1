/*
 * Gives the connection editor its single page. If that page cannot be created, the error is logged
 * to the plug-in and rethrown as an IllegalStateException.
 */
package com.tibco.bw.sharedresource.netsuite.design.editor;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.netsuite.design.NetSuiteUIPlugin;
import com.tibco.bw.sharedresource.netsuite.design.page.NetSuiteConnectionPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

/**
 * The NetSuite connection's editor: its one page.
 */
public class NetSuiteConnectionEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			addPage(new NetSuiteConnectionPage(this));
		} catch (PartInitException e) {
			// getDefault is null after the plug-in stops, so this line needs it started.
			NetSuiteUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, NetSuiteUIPlugin.PLUGIN_ID, e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}
}
