/*
 * Property section tied to the InvokeSavedSearchRecord model that only renders an empty two-column
 * composite and binds nothing.
 */
package com.tibco.bw.palette.netsuite.design.activity.savedsearch;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;

import org.eclipse.swt.widgets.Composite;

public class InvokeSavedSearchRecordAdvancedSection extends AbstractBWTransactionalSection {
	@Override
	protected Class<?> getModelClass() {
		return InvokeSavedSearchRecord.class;
	}

	@Override
	protected void initBindings() {
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		return parent;
	}

}
