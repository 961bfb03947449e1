/*
 * Supplies the advanced property page for the wait-for-job-completion activity model. It builds an
 * empty composite through the field factory and binds nothing, so the page shows no fields and
 * edits no model values.
 */
package com.tibco.bw.palette.hadoop.design.waitforjobcompletion;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.WaitForJobCompletion;

import org.eclipse.swt.widgets.Composite;

public class WaitForJobCompletionAdvancedSection extends AbstractBWTransactionalSection {
	@Override
	protected Class<?> getModelClass() {
		return WaitForJobCompletion.class;
	}

	@Override
	protected void initBindings() {
	}

	@Override
	protected Composite doCreateControl(Composite aParent) {
		Composite parent = BWFieldFactory.getInstance().createComposite(aParent, 2);
		return parent;
	}
}
