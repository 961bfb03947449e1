/*
 * Provides the advanced property tab for the add-record activity, tied to the AddRecord model
 * class; it registers no bindings and adds no controls, so the tab is an empty two-column
 * composite.
 */
package com.tibco.bw.palette.netsuite.design.activity.add;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.AddRecord;

import org.eclipse.swt.widgets.Composite;

public class AddRecordAdvancedSection extends AbstractBWTransactionalSection {
	@Override
	protected Class<?> getModelClass() {
		return AddRecord.class;
	}

	@Override
	protected void initBindings() {
		 
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(
				root, 2);
		return parent;
	}

}
