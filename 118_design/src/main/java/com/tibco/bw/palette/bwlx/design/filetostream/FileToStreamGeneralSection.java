/*
 * Property section for the activity whose overrides do nothing: it registers no bindings and
 * returns null for both its control and its model class.
 */
package com.tibco.bw.palette.bwlx.design.filetostream;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.swt.widgets.Composite;

public class FileToStreamGeneralSection extends AbstractBWTransactionalSection{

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
