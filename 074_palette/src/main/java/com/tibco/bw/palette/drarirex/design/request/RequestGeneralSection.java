package com.tibco.bw.palette.drarirex.design.request;

import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexGeneralSection;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.Request;

import org.eclipse.swt.widgets.Composite;

/**
 * Settings section for Request; it adds no bindings or controls beyond those of the common
 * DrariRex section.
 */
public class RequestGeneralSection extends CommonDrarirexGeneralSection {

	@Override
	protected CommonDrarirexModelHelper getModelHelper() {
		// Hands back the shared helper rather than creating one per section.
		return RequestModelHelper.INSTANCE;
	}

	protected Class<?> getModelClass() {
		return Request.class;
	}
	
	@Override
	protected void initBindings() {
		super.initBindings();
	
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite composite = super.doCreateControl(root);
			
		return composite;
	}
}
