/*
 * Property section for Wizard model objects that shows only an empty container and sets up no data
 * bindings.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;

import org.eclipse.swt.widgets.Composite;

public class WizardAdvancedSection extends AbstractBWTransactionalSection {


	protected Class<?> getModelClass() {
		return Wizard.class;
	}

	/**
	 * No bindings, because the container holds no fields.
	 */
	protected void initBindings() {

	}

	protected Composite doCreateControl(Composite parent) {
		Composite container = BWFieldFactory.getInstance().createComposite(parent, 2);
		return container;
	}

}
