/*
 * Builds a two-column property section with a timeout spinner for the activity model and binds
 * that field to the model's timeout attribute. doCreateControl creates the widgets and stores the
 * binding field, so initBindings, which reads that field, has to run after it.
 */
package com.tibco.bw.palette.successfactors.design.consumeodata;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class ConsumeODataAdvancedSection extends AbstractBWTransactionalSection {

	private Spinner timeOutSpinner;
	private AttributeBindingField timeOutABF;

	@Override
	protected void initBindings() {
		// Links the spinner's binding field to the timeout attribute of the input model object, so
		// edits in the field reach the model.
		getBindingManager().bind(timeOutABF, getInput(),
				SuccessFactorsPackage.Literals.CONSUME_ODATA__TIME_OUT);
	}

	@Override
	protected Class<?> getModelClass() {
		return ConsumeOData.class;
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// create the main container to hold all the sections
		final Composite parent = bwFieldFactory.createComposite(root, 2);
		// timeout label and spinner
		bwFieldFactory.createLabel(parent, "Timeout (ms)", false);
		timeOutSpinner = bwFieldFactory
				.createSpinner(parent, 2, SWT.BORDER);
		// The lower bound of -1 lets the spinner hold one value below zero, and the upper bound
		// covers the full positive int range.
		timeOutSpinner.setMinimum(-1);
		timeOutSpinner.setMaximum(Integer.MAX_VALUE);
		// The binding field wraps the spinner as an integer-typed attribute, which initBindings
		// later connects to the model.
		timeOutABF = bwFieldFactory.createAttributeBindingField(parent,
				timeOutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
				true);

		return parent;

	}

}
