/*
 * Property section for the close-stream activity that builds no controls, binds nothing and
 * reports no model class.
 */
package com.tibco.bw.palette.bwlx.design.closestream;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.swt.widgets.Composite;

public class CloseStreamGeneralSection extends AbstractBWTransactionalSection {

	@Override
	protected void initBindings() {

	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		return null;
	}

	@Override
	protected Class<?> getModelClass() {
		return null;
	}

}
