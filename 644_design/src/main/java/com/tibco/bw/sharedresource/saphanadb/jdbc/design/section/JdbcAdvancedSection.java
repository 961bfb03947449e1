/*
 * Defines the Advanced section of the connection form, which holds a single thread-count field.
 * createChildControl builds a label, a spinner and an attribute binding field that wraps them.
 * initBindings then connects that field to the THREAD_NUM attribute of the section's input model,
 * so it relies on createChildControl having set threadNumABF first.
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

public class JdbcAdvancedSection extends AbstractBWSharedResourceSection {

	private ScrolledForm form;
	private Spinner threadNumSpinner;
	private SRAttributeBindingField threadNumABF;

	public JdbcAdvancedSection(ScrolledForm form) {
		this.form = form;
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit,
			Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		Label threadNumLabel = bwFieldFactory.createLabel(sectionComposite,
				Messages.NUM_OF_THREADS, false);
		threadNumSpinner = bwFieldFactory.createSpinner(sectionComposite,
				2, SWT.BORDER);
		// The spinner accepts 1 through Integer.MAX_VALUE, so a thread count of zero or less
		// cannot be entered through it.
		threadNumSpinner.setMinimum(1);
		threadNumSpinner.setMaximum(Integer.MAX_VALUE);
		threadNumABF = bwFieldFactory.createSRAttributeBindingField(
				sectionComposite, threadNumSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, threadNumLabel);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Advanced";
	}

	@Override
	protected void initBindings() {
		// The wrapping binding field, not the raw spinner, is what gets bound to the model
		// attribute.
		getBindingManager().bind(
				threadNumABF,
				getInput(),
				SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__THREAD_NUM);
	}

}
