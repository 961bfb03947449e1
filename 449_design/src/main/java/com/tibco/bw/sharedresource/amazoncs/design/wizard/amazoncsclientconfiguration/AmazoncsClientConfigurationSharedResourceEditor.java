/*
 * Editor for the Amazon connection shared resource, holding one form page.
 */
package com.tibco.bw.sharedresource.amazoncs.design.wizard.amazoncsclientconfiguration;

import com.tibco.bw.sharedresource.amazoncs.design.AmazoncsUIPlugin;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class AmazoncsClientConfigurationSharedResourceEditor extends
		AbstractSREditor {

	protected void addPages() {
		IFormPage mainPage;
		try {
			mainPage = new AmazoncsClientConfigurationPage(this);

			addPage(mainPage);
		} catch (PartInitException e) {
			AmazoncsUIPlugin
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR,
							"com.tibco.bw.sharedresource.amazoncs.design", e
									.getMessage(), e));
			// The failure is logged under the design plugin id and then rethrown unchecked, so
			// addPages ends with an error instead of carrying on silently.
			throw new IllegalStateException(e);
		}

	}

}
