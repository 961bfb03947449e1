/*
 * Builds the advanced section of the connection editor, with two spinners for the reconnect
 * attempt count and the interval in milliseconds, each wrapped in an attribute binding field.
 * createChildControl creates the widgets in a two-column composite and stores them in fields.
 * initBindings then binds those fields to the max-attempts and interval attributes of the edited
 * input, so it depends on the controls already existing.
 */
package com.tibco.bw.sharedresource.tuxconnection.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class TuxConnAdvanceSection extends AbstractBWSharedResourceSection {
	/**
	 * The maximum number of retries
	 */
	private Spinner maxAttemptsSpinner = null;
	/**
	 * Wraps maxAttemptsSpinner so it can be bound; initBindings binds this wrapper, not the
	 * spinner itself, to the model.
	 */
	private SRAttributeBindingField maxAttemptsField = null;

	/**
	 * The interval milliseconds of each retrying
	 */
	private Spinner intervalSpinner = null;
	private SRAttributeBindingField intervalField = null;

	private ScrolledForm form = null;

	public TuxConnAdvanceSection(ScrolledForm form) {
		this.form = form;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite rightComposite) {
		// Two columns, so each label sits beside its control in creation order, label first.
		Composite fieldComposite = BWFieldFactory.getInstance().createComposite(rightComposite, 2);
		Label maxAttemptsLabel = BWFieldFactory.getInstance().createLabel(fieldComposite, "Maximum Number of Reconnect Attempts", false);
		GridData labelGridData = new GridData(4, 1, false, false, 1, 1);
		maxAttemptsLabel.setLayoutData(labelGridData);
		maxAttemptsSpinner = BWFieldFactory.getInstance().createSpinner(fieldComposite, 1, SWT.BORDER);
		// The lower bound is -1, so -1 can be entered along with the non-negative counts; the
		// upper bound is the full positive int range.
		maxAttemptsSpinner.setMinimum(-1);
		maxAttemptsSpinner.setMaximum(Integer.MAX_VALUE);
		maxAttemptsField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite, maxAttemptsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		Label intervalLabel = BWFieldFactory.getInstance().createLabel(fieldComposite, "Interval between Reconnect Attempts(ms)", false);
		intervalLabel.setLayoutData(new GridData(4, 1, false, false, 1, 1));
		intervalSpinner = BWFieldFactory.getInstance().createSpinner(fieldComposite, 1, SWT.BORDER);
		// Intervals below 1000 ms cannot be entered through the spinner.
		intervalSpinner.setMinimum(1000);
		intervalSpinner.setMaximum(Integer.MAX_VALUE);
		intervalField = BWFieldFactory.getInstance().createSRAttributeBindingField(fieldComposite, intervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Connection Advanced";
	}

	@Override
	protected void initBindings() {
		// Binds the wrappers created in createChildControl; if that method has not run, these
		// fields are still null.
		getBindingManager().bind(maxAttemptsField, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__MAX_ATTEMPTS);
		getBindingManager().bind(intervalField, getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__INTERVAL_ATTEMPTS);
	}
}
