package com.tibco.bw.palette.drarirex.design.ibrequest;

import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexGeneralSection;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;

import org.eclipse.swt.widgets.Composite;

/**
 * General tab of the IB Request activity; all fields and bindings come from the common DrariRex
 * section.
 */
public class IBRequestGeneralSection extends CommonDrarirexGeneralSection{

	@Override
	protected CommonDrarirexModelHelper getModelHelper() {
		return IBRequestModelHelper.INSTANCE;
	}

	@Override
	protected Class<?> getModelClass() {
		return IBRequest.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		return super.doCreateControl(root);
	}

}
