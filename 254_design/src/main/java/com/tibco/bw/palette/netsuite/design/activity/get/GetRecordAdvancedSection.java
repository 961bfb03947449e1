package com.tibco.bw.palette.netsuite.design.activity.get;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;

import org.eclipse.swt.widgets.Composite;

public class GetRecordAdvancedSection extends AbstractBWTransactionalSection {

	@Override
	protected Class<?> getModelClass() {
		return GetRecord.class;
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
