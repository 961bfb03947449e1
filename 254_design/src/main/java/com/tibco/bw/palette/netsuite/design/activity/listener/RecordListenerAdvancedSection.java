/*
 * Advanced property tab for the record listener model. initBindings binds nothing and
 * doCreateControl returns an empty two-column composite, so the tab shows no fields.
 */
package com.tibco.bw.palette.netsuite.design.activity.listener;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;

import org.eclipse.swt.widgets.Composite;

public class RecordListenerAdvancedSection extends AbstractBWTransactionalSection {
	@Override
	protected Class<?> getModelClass() {
		return RecordListener.class;
	}

	@Override
	protected void initBindings() {

	}


	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		return parent;
	}
}
