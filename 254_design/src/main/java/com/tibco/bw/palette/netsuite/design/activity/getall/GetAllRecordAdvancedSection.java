/*
 * Property section for the GetAllRecord activity's advanced tab. It binds no fields, and when
 * created it returns an empty two-column composite from the BW field factory.
 */
package com.tibco.bw.palette.netsuite.design.activity.getall;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord;

import org.eclipse.swt.widgets.Composite;

public class GetAllRecordAdvancedSection extends AbstractBWTransactionalSection{

	@Override
	protected Class<?> getModelClass() {
		return GetAllRecord.class;
	}

	@Override
	protected void initBindings() {

	}


	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		return parent;
	}
}
