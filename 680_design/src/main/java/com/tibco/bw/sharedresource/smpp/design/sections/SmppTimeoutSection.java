/*
 * Builds the timeout form for an SMPP connection, with one integer spinner row each for the
 * connection timeout, the enquire-link timer and the transaction timer. createChildControl creates
 * each spinner, its label and a binding field that wraps it. initBindings then binds each field to
 * the matching connection feature of the section input.
 */
package com.tibco.bw.sharedresource.smpp.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smpp.model.resource.Messages;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SmppTimeoutSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField connectionTimeoutBinding;

	private Spinner connectionTimeoutSpinner;

	private SRAttributeBindingField enquireLinkBinding;

	private Spinner enquireLinkSpinner;

	private SRAttributeBindingField transactionTimerBinding;

	private Spinner transactionTimerSpinner;

	@Override
	protected void initBindings() {

		getBindingManager().bind(connectionTimeoutBinding, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_TIMEOUT);

		getBindingManager().bind(enquireLinkBinding, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__ENQUIRE_LINK_TIMER);

		getBindingManager().bind(transactionTimerBinding, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__TRANSACTION_TIMER);

	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {

		// Each row is built as spinner, then label, then a binding field that wraps the spinner
		// with the integer property type. All three spinners are created with the same factory
		// arguments.
		connectionTimeoutSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, 2048);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SMPPCONNECTION_CONNECTIONTIMEOUT, false);
		connectionTimeoutBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				parent, connectionTimeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		enquireLinkSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, 2048);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SMPPCONNECTION_ENQUIRELINKTIMER, false);
		enquireLinkBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				enquireLinkSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		transactionTimerSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, 2048);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SMPPCONNECTION_TRANSACTIONTIMER, false);
		transactionTimerBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(
				parent, transactionTimerSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

	}

	/**
	 * No arguments are supplied, so the localized header message is returned without substitution.
	 */
	protected String getSectionHeaderLabel() {
		return NLS.bind(Messages.SMPPCONNECTION_TIMEOUT_CONFIGURATION_LABEL, new Object[0]);
	}

}
