/*
 * Builds and binds the timeout settings of an SMPP connection shared resource. createChildControl
 * creates a spinner, a label and an integer binding field for the connection timeout, the enquire
 * link timer and the transaction timer. initBindings ties those three binding fields to the
 * matching SmppPackage features of the section input.
 */
package com.tibco.bw.sharedresource.smpp.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smpp.model.resource.Messages;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SmppTimeoutSection extends AbstractBWSharedResourceSection {

	/**
	 * Each timer has a spinner and the binding field wrapping it; the binding fields are set in
	 * createChildControl and read in initBindings.
	 */
	private SRAttributeBindingField connectionTimeoutField;
	private Spinner connectionTimeoutSpinner;
	private SRAttributeBindingField enquireLinkTimerField;
	private Spinner enquireLinkTimerSpinner;
	private SRAttributeBindingField transactionTimerField;
	private Spinner transactionTimerSpinner;

	/**
	 * Uses the three-argument bind with no custom update strategy, so, unlike the bind type in the
	 * general section, no value change triggers extra UI updates.
	 */
	@Override
	protected void initBindings() {
		// connection timeout
		getBindingManager().bind(connectionTimeoutField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_TIMEOUT);

		// enquire link timer
		getBindingManager().bind(enquireLinkTimerField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__ENQUIRE_LINK_TIMER);

		// transaction timer
		getBindingManager().bind(transactionTimerField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__TRANSACTION_TIMER);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		// connection Timeout
		connectionTimeoutSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2,SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_CONNECTIONTIMEOUT, false);
		connectionTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, connectionTimeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		// enquire link timer
		enquireLinkTimerSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2,SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_ENQUIRELINKTIMER, false);
		enquireLinkTimerField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, enquireLinkTimerSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// transaction timer
		transactionTimerSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2,SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_TRANSACTIONTIMER, false);
		transactionTimerField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, transactionTimerSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Header text is the message as defined, since NLS.bind gets no arguments.
		return NLS.bind(Messages.SMPPCONNECTION_TIMEOUT_CONFIGURATION_LABEL, new Object[] {});
	}

}
