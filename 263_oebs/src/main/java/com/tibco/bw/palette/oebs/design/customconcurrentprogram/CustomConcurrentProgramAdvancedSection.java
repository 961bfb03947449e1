/*
 * Advanced property section for the custom concurrent program activity. It binds nothing and
 * builds only an empty two-column composite.
 */
package com.tibco.bw.palette.oebs.design.customconcurrentprogram;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;

import org.eclipse.swt.widgets.Composite;

public class CustomConcurrentProgramAdvancedSection extends AbstractBWTransactionalSection {
	protected Class<?> getModelClass() {
        return CustomConcurrentProgram.class; 
    }

	/**
	 * Left empty because this section creates no controls to bind.
	 */
	protected void initBindings() {
		
	}

	@Override
	protected Composite doCreateControl(final Composite root) {
		Composite parent= BWFieldFactory.getInstance().createComposite(root, 2);
        return parent;
	}
}
