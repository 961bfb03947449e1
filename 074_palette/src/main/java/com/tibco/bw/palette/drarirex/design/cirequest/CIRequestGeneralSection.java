package com.tibco.bw.palette.drarirex.design.cirequest;

import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexGeneralSection;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;

import org.eclipse.swt.widgets.Composite;

/**
 * Property section for the CI Request activity; every control and binding comes from the shared
 * DrariRex general section.
 */
public class CIRequestGeneralSection extends CommonDrarirexGeneralSection 
{
	

	@Override
	protected CommonDrarirexModelHelper getModelHelper() {
		// Returns the helper singleton that creates CIRequest objects.
		return CIRequestModelHelper.INSTANCE;
	}

    protected Class<?> getModelClass() {
        return CIRequest.class;
    }
	
	@Override
	protected void initBindings() {
		super.initBindings();
	}

	@Override
    protected Composite doCreateControl(Composite parent) 
	{
		parent = super.doCreateControl(parent);
		

		return parent;
	}
	

}
