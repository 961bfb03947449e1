/*
 * Provides the advanced property tab for the delete-record activity, tied to the DeleteRecord
 * model class; it registers no bindings and adds no controls, so the tab is an empty two-column
 * composite.
 */
package com.tibco.bw.palette.netsuite.design.activity.delete;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;

import org.eclipse.swt.widgets.Composite;

public class DeleteRecordAdvancedSection extends AbstractBWTransactionalSection {

	@Override
	protected Class<?> getModelClass() {
		return DeleteRecord.class;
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
