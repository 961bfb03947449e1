/*
 * Builds the Advanced section of the SAP HANA OData shared-resource editor. It holds one
 * number-of-threads spinner, wrapped in an attribute binding field and bound to the model's
 * thread-number attribute. createChildControl must run before initBindings, because threadNumABF
 * is only assigned there and initBindings passes it to the binding manager.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.saphanadb.odata.model.helper.Messages;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ODataAdvancedSection extends AbstractBWSharedResourceSection{
	private Spinner threadNumSpinner;
	private SRAttributeBindingField threadNumABF;

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		Label threadNumLabel = bwFieldFactory.createLabel(sectionComposite, Messages.NUM_OF_THREADS, false);
		threadNumSpinner = bwFieldFactory.createSpinner(sectionComposite, 2, SWT.BORDER);
		// The spinner accepts values from 1 up to Integer.MAX_VALUE, so a zero or negative thread
		// count cannot be entered through it.
		threadNumSpinner.setMinimum(1);
		threadNumSpinner.setMaximum(Integer.MAX_VALUE);
		threadNumABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, threadNumSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, threadNumLabel);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Advanced";
	}
	
	@Override
	protected void initBindings() {
		this.getBindingManager().bind(threadNumABF, this.getInput() , SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__THREAD_NUM);
	}

}
