/*
 * Property section for the CI Request/Response activity that adds nothing of its own. Controls and
 * bindings come from the shared DrariRex section, and the overridden hooks only tell that section
 * which model class and which model helper to use.
 */
package com.tibco.bw.palette.drarirex.design.cirequestresponse;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexGeneralSection;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;

import org.eclipse.swt.widgets.Composite;

/**
 * Property section for the CI Request/Response activity; all controls and bindings come from the
 * shared DrariRex general section.
 */
public class CIRequestResponseGeneralSection extends CommonDrarirexGeneralSection 
{
	private CustomComboViewer invokeCIRequestResponseOperation;

    protected Class<?> getModelClass() {
        return CIRequestResponse.class;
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

	@Override
	protected CommonDrarirexModelHelper getModelHelper() {
		// The singleton helper creates CIRequestResponse objects, which matches the class that
		// getModelClass reports.
		return CIRequestResponseModelHelper.INSTANCE;
	}

	

}
