/*
 * Defines the Connection Pool Parameters section, with one spinner each for the minimum and
 * maximum pool size. createChildControl lays them out minimum first, each as a label, a spinner
 * and an attribute binding field that wraps the two. initBindings then ties the maximum field to
 * MAX_POOL_SIZE and the minimum field to MIN_POOL_SIZE on the section's input model.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class JdbcConnectionPoolSection extends AbstractBWSharedResourceSection {

	private ScrolledForm form = null;
	
	private Spinner maxPoolSizeSpinner;
	private SRAttributeBindingField maxPoolSizeABF;
	private Spinner minPoolSizeSpinner;
	private SRAttributeBindingField minPoolSizeABF;

	public JdbcConnectionPoolSection(ScrolledForm form) {
		this.form = form;
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit,
			Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		Label minPoolSizeLabel = bwFieldFactory.createLabel(sectionComposite,
				Messages.MIN_POOL_SIZE, false);
		minPoolSizeSpinner = bwFieldFactory.createSpinner(
				sectionComposite,
				2, SWT.BORDER);
		// The minimum pool size may be 0, unlike the maximum, which starts at 1. Both spinners cap
		// at Integer.MAX_VALUE.
		minPoolSizeSpinner.setMinimum(0);
		minPoolSizeSpinner.setMaximum(Integer.MAX_VALUE);
		// The binding field is kept in a field because initBindings binds it, not the spinner, to
		// the model.
		minPoolSizeABF = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, minPoolSizeSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, minPoolSizeLabel);
		
		Label maxPoolSizeLabel = bwFieldFactory.createLabel(sectionComposite,
				Messages.MAX_POOL_SIZE, false);
		maxPoolSizeSpinner = bwFieldFactory.createSpinner(
				sectionComposite,
				2, SWT.BORDER);
		// Here the range is 1 to Integer.MAX_VALUE.
		maxPoolSizeSpinner.setMinimum(1);
		maxPoolSizeSpinner.setMaximum(Integer.MAX_VALUE);
		maxPoolSizeABF = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, maxPoolSizeSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, maxPoolSizeLabel);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Connection Pool Parameters";
	}

	@Override
	protected void initBindings() {
		// Both fields used here are assigned in createChildControl, which must therefore run
		// first.
		getBindingManager().bind(
				maxPoolSizeABF,
				getInput(),
				SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__MAX_POOL_SIZE);
		getBindingManager().bind(
				minPoolSizeABF,
				getInput(),
				SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__MIN_POOL_SIZE);
	}
}
