/*
 * Supplies the advanced property section for the upsert-record activity. It is bound to the
 * UpsertRecord model class, registers no bindings and shows only an empty composite from the
 * shared field factory.
 */
package com.tibco.bw.palette.netsuite.design.activity.upsert;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord;

import org.eclipse.swt.widgets.Composite;

public class UpsertRecordAdvancedSection extends AbstractBWTransactionalSection {

	@Override
	protected Class<?> getModelClass() {
		return UpsertRecord.class;
	}

	@Override
	protected void initBindings() {
		// Do nothing...
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		return parent;
	}

}
