/*
 * Gives the read-message-queue activity an advanced property page: an empty single-column
 * composite with no bindings, using ReadMessageQueue as the model class.
 */
package com.tibco.bw.palette.as400.design.readmessagequeue;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;

import org.eclipse.swt.widgets.Composite;

public class ReadMessageQueueAdvancedSection extends AbstractBWTransactionalSection {
	@Override
	protected Class<?> getModelClass() {
		return ReadMessageQueue.class;
	}

	@Override
	protected void initBindings() {
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 1);
		return parent;
	}


}
