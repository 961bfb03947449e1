/*
 * Supplies the advanced property section for the update-record activity. It is bound to the
 * UpdateRecord model class, registers no bindings and shows only an empty composite.
 */
package com.tibco.bw.palette.netsuite.design.activity.update;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;

import org.eclipse.swt.widgets.Composite;

public class UpdateRecordAdvancedSection extends AbstractBWTransactionalSection {

	@Override
	protected Class<?> getModelClass() {

		return UpdateRecord.class;
	}

	@Override
	protected void initBindings() {

		// Keep nothing now
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// No fields are added, so the returned composite stays empty.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		return parent;
	}

}
