/*
 * Adds an Advanced section that holds one setting, the number of threads, entered with a spinner
 * and bound to the connection's thread-number attribute. initBindings binds the field that
 * createChildControl creates, so the controls must exist before the binding is made.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class AdvancedSection extends AbstractBWSharedResourceSection implements
	IOERPConnectionConstants {

	private ScrolledForm form;

	/**
	 * Constructor .
	 * 
	 * @param form
	 */
	public AdvancedSection(ScrolledForm form) {
		// The form is kept only so it can be reflowed after the controls are created.
		this.form = form;
	}

	/**
	 * Initialize the binding related to the number of threads.
	 * 
	 */
	private SRAttributeBindingField threadNumABF;
	protected void initBindings() {
		getBindingManager().bind(threadNumABF, getInput(),
				OERPConnectionPackage.Literals.OERP_CONNECTION__THREAD_NUM);

	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite parent) {
		
		Label threadNumLabel = BWFieldFactory.getInstance().createLabel(parent,
				"No. of Threads", false);
		Spinner threadNumSpinner = BWFieldFactory.getInstance().createSpinner(
				parent, 2, SWT.BORDER);
		// The spinner's range runs from 1 to Integer.MAX_VALUE, so zero or a negative count cannot
		// be picked with it.
		threadNumSpinner.setMinimum(1);
		threadNumSpinner.setMaximum(Integer.MAX_VALUE);

		threadNumABF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(parent,
						threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, threadNumLabel);

		// Lays out the new label and spinner, then reflows the scrolled form so its size accounts
		// for them.
		parent.layout();
		form.reflow(true);

		
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Advanced";
	}

}
