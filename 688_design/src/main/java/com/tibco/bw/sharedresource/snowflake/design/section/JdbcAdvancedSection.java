/*
 * Builds the advanced part of the Snowflake JDBC shared-resource form, which holds one integer
 * spinner for the thread count, and ties it to the resource's thread-number attribute.
 * createChildControl creates the label, the spinner and the binding field that wraps them.
 * initBindings then binds that field to getInput(). It relies on createChildControl having run
 * first, because threadNumABF is assigned only there.
 */
package com.tibco.bw.sharedresource.snowflake.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class JdbcAdvancedSection extends AbstractBWSharedResourceSection {

	private ScrolledForm form = null;

	private Spinner threadNumSpinner;
	private SRAttributeBindingField threadNumABF;

	public JdbcAdvancedSection(ScrolledForm form) {
		super();
		this.form = form;
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		/*
		 * ThreadNum setting
		 */
		Label threadNumLabel = bwFieldFactory.createLabel(sectionComposite, Messages.NUM_OF_THREADS, false);
		threadNumSpinner = bwFieldFactory.createSpinner(sectionComposite, 2, SWT.BORDER);

		// A floor of 1 keeps the spinner from offering zero or negative thread counts, and the
		// ceiling of Integer.MAX_VALUE leaves the upper end open.
		threadNumSpinner.setMinimum(1);
		threadNumSpinner.setMaximum(Integer.MAX_VALUE);
		// The binding field pairs the spinner with its label and declares an integer primitive
		// property type, so the spinner's value can be bound to an int attribute.
		threadNumABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, threadNumSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, threadNumLabel);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.ADVANCED_SECTION;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(threadNumABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__THREAD_NUM);
	}
}
