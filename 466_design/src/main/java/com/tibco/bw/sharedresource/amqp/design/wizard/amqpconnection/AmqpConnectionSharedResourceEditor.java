/*
 * Shared resource editor that holds a single AmqpConnectionPage. If adding that page throws
 * PartInitException, the error is written to the plugin log under the plugin's identifier with the
 * original message and exception. It is then rethrown as an IllegalStateException.
 */
package com.tibco.bw.sharedresource.amqp.design.wizard.amqpconnection;

import com.tibco.bw.sharedresource.amqp.design.AmqpUIPlugin;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class AmqpConnectionSharedResourceEditor extends AbstractSREditor {


	protected void addPages() {
		try {
			IFormPage mainPage = new AmqpConnectionPage(this);

			addPage(mainPage);

				} catch (PartInitException e) {

					// Logs before rethrowing so the cause is recorded in the plugin log as well as
					// in the unchecked exception.
					AmqpUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,"com.tibco.bw.sharedresource.amqp.design",e.getMessage(),e));
					throw new IllegalStateException(e);
				}
	}}
