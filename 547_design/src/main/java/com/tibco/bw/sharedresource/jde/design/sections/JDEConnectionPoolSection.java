/*
 * Builds the form section for a JDE connection's pool settings: three integer spinners for the
 * maximum connection count, the reconnection count and the reconnection interval, each with a
 * label and a binding field. createChildControl creates the widgets and binding fields.
 * initBindings then ties each binding field to its attribute on the section's input, so it depends
 * on createChildControl having run first.
 */
package com.tibco.bw.sharedresource.jde.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.jde.model.helper.Messages;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class JDEConnectionPoolSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField maxconnectionnumSBF;
	private Spinner maxconnectionnum;

	private SRAttributeBindingField reconnectionnumSBF;
	private Spinner reconnectionnum;
	
	private SRAttributeBindingField reconnintervalSBF;
	private Spinner reconninterval;
	
	@Override
	protected void createChildControl(FormToolkit formToolkit,
			Composite sectionComposite) {
		maxconnectionnum = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		// A minimum of 1, set on all three spinners, keeps zero or negative counts and intervals
		// out at the widget.
		maxconnectionnum.setMinimum(1);
		formToolkit.createLabel(sectionComposite, Messages.JDECONNECTION_MAXCONNECTIONNUM);
		// Each spinner, label and binding field is created in this order, and the composite's
		// layout places children by creation order, so reordering these calls moves the fields.
		maxconnectionnumSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, maxconnectionnum, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		reconnectionnum = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		reconnectionnum.setMinimum(1);
		formToolkit.createLabel(sectionComposite, Messages.JDECONNECTION_RECONNECTIONNUM);
		reconnectionnumSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, reconnectionnum, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		reconninterval = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		reconninterval.setMinimum(1);
		formToolkit.createLabel(sectionComposite, Messages.JDECONNECTION_RECONNINTERVAL);
		reconnintervalSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, reconninterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "JDE Connection Pool Configuration"; //$NON-NLS-1$;
	}

	@Override
	protected void initBindings() {
		// Binding goes through the binding fields rather than the spinners; these fields stay null
		// until createChildControl has run.
		getBindingManager().bind(maxconnectionnumSBF, 
				getInput(), JdePackage.Literals.JDE_CONNECTION__MAX_CONNECTION_NUM);
		getBindingManager().bind(reconnectionnumSBF, 
				getInput(), JdePackage.Literals.JDE_CONNECTION__RECONNECTION_NUM);
		getBindingManager().bind(reconnintervalSBF, 
				getInput(), JdePackage.Literals.JDE_CONNECTION__RECONN_INTERVAL);
		
	}
	
}
