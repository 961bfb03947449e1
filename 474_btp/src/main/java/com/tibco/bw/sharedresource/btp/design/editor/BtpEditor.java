/*
 * Builds the editor for this shared resource with one configuration form page; a failure while
 * adding that page is logged to the plugin log and rethrown as an IllegalStateException.
 */
package com.tibco.bw.sharedresource.btp.design.editor;

import com.tibco.bw.sharedresource.btp.BtpPlugin;
import com.tibco.bw.sharedresource.btp.design.page.BtpPage;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.forms.editor.IFormPage;

public class BtpEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		IFormPage configPage = new BtpPage(this);
		try {
			addPage(configPage);
		} catch (Exception e) {
			// The status carries the same plugin ID as PLUGIN_ID_VALUE in the constants interface.
			BtpPlugin.INSTANCE.getDefault().getLog()
			.log(new Status(IStatus.ERROR,"com.tibco.bw.sharedresource.btpschema.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}
}
