/*
 * Builds the Kafka connection shared-resource editor with one form page. If that page cannot be
 * added, the error is written to the plugin log and then rethrown unchecked.
 */
package com.tibco.bw.sharedresource.kafka.design.wizard.kafkaconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.kafka.design.KafkaUIPlugin;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class KafkaConnectionSharedResourceEditor extends AbstractSREditor {

	/**
	 * Adds pages to the editor.
	 */
	protected void addPages() {
		try {
			IFormPage mainPage = new KafkaConnectionPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			//log the error
			KafkaUIPlugin.getDefault().getLog().log(new Status(Status.ERROR,"com.tibco.bw.sharedresource.kafka.design",e.getMessage(),e));
			
			// Wrapping keeps the PartInitException as the cause, so the thrown exception carries
			// the same stack trace as the logged status.
			throw new IllegalStateException(e);
		}

	}
}
