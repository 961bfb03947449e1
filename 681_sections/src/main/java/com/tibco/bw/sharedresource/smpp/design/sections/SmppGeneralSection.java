/*
 * Builds and binds the general settings form of an SMPP connection shared resource.
 * createChildControl creates, for each connection attribute, an input widget, its label and an
 * SRAttributeBindingField that wraps the widget. initBindings then ties each of those binding
 * fields to the matching SmppPackage feature of the section input, so it depends on
 * createChildControl having run first. The bind type is bound twice, the second time with a
 * strategy that calls updateUi after each set, so choosing "Send" disables and clears the address
 * range text.
 */
package com.tibco.bw.sharedresource.smpp.design.sections;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smpp.design.util.TestConnectionButtonHelper;
import com.tibco.bw.sharedresource.smpp.model.resource.Messages;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;
import com.tibco.bw.tools.smpp.common.util.DataCodingHelper;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SmppGeneralSection extends AbstractBWSharedResourceSection {

	/**
	 * Each attribute keeps two fields: the widget or viewer the user edits, and the binding field
	 * that wraps it and is bound to the model in initBindings.
	 */
	private SRAttributeBindingField hostField;
	private Text hostText;
	private SRAttributeBindingField portField;
	private Spinner portSpinner;
	private SRAttributeBindingField sslField;
	private Button sslCheckBox;
	private SRAttributeBindingField systemIdField;
	private Text systemIdText;
	private SRAttributeBindingField passwordBindingField;
	private PasswordField passwordInput;
	private SRAttributeBindingField bindTypeField;
	private CustomComboViewer bindTypeViewer;
	private SRAttributeBindingField systemTypeField;
	private Text systemTypeText;
	private SRAttributeBindingField addressRangeField;
	private Text addressRangeText;
	private AttributeBindingField defaultEncodingField;;
	private CustomComboViewer encodingViewer;
	private AttributeBindingField longMsgStorageField;
	private Spinner longMsgStorageSpinner;
	private AttributeBindingField tlvPayloadMaxField;
	private Spinner tlvPayloadMaxSpinner;
	private AttributeBindingField bodyMaxField;
	private Spinner bodyMaxSpinner;

	@Override
	protected void initBindings() {
		
		// doSet first lets the base class write the value and then calls updateUi, returning the
		// base status unchanged; because doSet runs each time the binding pushes a value into its
		// destination, the address range state follows every bind type change.
		final UpdateValueStrategy updateStrategy = new UpdateValueStrategy() {
		    @Override
		    protected IStatus doSet(IObservableValue observableValue, Object value) {
		       IStatus status = super.doSet(observableValue, value);
		       updateUi();
		       return status;
		    }
		};
		
		// host
		getBindingManager().bind(hostField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__HOST);

		// port
		getBindingManager().bind(portField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__PORT);

		// SSL
		getBindingManager().bind(sslField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__SSL);

		// systemId
		getBindingManager().bind(systemIdField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_ID);

		// password
		getBindingManager().bind(passwordBindingField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__PASSWORD);
		
		// Bind Type
		getBindingManager().bindCustomViewer(bindTypeViewer, getInput(), SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// Second binding of the bind type, this time through its binding field; passing
		// updateStrategy for both directions makes updateUi run after a value moves either way.
		getBindingManager().bind(bindTypeField, SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE, getInput(), updateStrategy, updateStrategy);

		// System Type 
		getBindingManager().bind(systemTypeField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_TYPE);

		// Address Range 
		getBindingManager().bind(addressRangeField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__ADDRESS_RANGE);
		
		// Default Encoding
		getBindingManager().bind(defaultEncodingField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__DEFAULT_ENCODING);

		// Long Message Storage
		getBindingManager().bind(longMsgStorageField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__LONG_MSG_STORAGE);

		// tlv payload max length
		getBindingManager().bind(tlvPayloadMaxField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__TLV_PAYLOAD_MAX);

		// body max length
		getBindingManager().bind(bodyMaxField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__BODY_MAX);
	}

	/**
	 * Enables the address range text unless the input's bind type is exactly "Send". For "Send",
	 * inputEnabled is false, so the text is disabled, made read-only and emptied; for "Receive",
	 * "Send and receive" or a null bind type, equals returns false, so the text stays editable and
	 * keeps its content.
	 */
	protected void updateUi() {
		// The cast requires the section input to be an SmppConnection; calling equals on the
		// literal keeps a null bind type from throwing.
		boolean inputEnabled = !"Send".equals(((SmppConnection)getInput()).getBindType());
		addressRangeText.setEnabled(inputEnabled);
		addressRangeText.setEditable(inputEnabled);
		if (!inputEnabled) {
			// The text is only cleared, never restored, so switching back from "Send" leaves the
			// address range empty.
			addressRangeText.setText("");
		}
	}

	/**
	 * Builds the rows in order: for each attribute a widget, then its label, then the binding
	 * field that wraps that widget with a string, integer, boolean or password property type.
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		// host
		hostText = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_HOST, false);
		hostField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, hostText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// port
		portSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2,SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_PORT, false);
		portField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, portSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// SSL
		sslCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_SSL, false);
		sslField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, sslCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

		// systemId
		systemIdText = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_SYSTEMID, false);
		systemIdField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, systemIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);


		// password
		passwordInput = BWFieldFactory.getInstance().createPasswordField(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_PASSWORD, false);
		passwordBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, passwordInput, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		// Bind Type combo
		bindTypeViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		bindTypeViewer.setContentProvider(new ArrayContentProvider());
		// The three bind type values are fixed here; updateUi compares against the "Send" string,
		// so renaming that entry would stop the address range from being disabled.
		bindTypeViewer.setInput(new String[] {"Send", "Receive", "Send and receive"});
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_BINDTYPE, false);
		// The binding field wraps the combo's underlying control, while the viewer itself gets its
		// own custom viewer binding in initBindings.
		bindTypeField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, bindTypeViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// system Type
		systemTypeText = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_SYSTEMTYPE, false);
		systemTypeField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, systemTypeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// address range
		addressRangeText = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_ADDRESSRANGE, false);
		addressRangeField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, addressRangeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// test button
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_ACTIONS, false);
		// Here the actions label is created before the test connection button, unlike the field
		// rows where the widget comes first.
		new TestConnectionButtonHelper(this).createTestConnectionButton(parent);

		// encoding
		encodingViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		encodingViewer.setContentProvider(new ArrayContentProvider());
		// Encoding choices come from DataCodingHelper rather than a fixed list; the binding field
		// wraps the combo's control, as for the bind type.
		encodingViewer.setInput(DataCodingHelper.getEncodings());
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_DEFAULT_ENCODING, false);
		defaultEncodingField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, encodingViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// long message storage
		longMsgStorageSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_LONG_MSG_STORAGE, false);
		longMsgStorageField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, longMsgStorageSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// tlv payload max length
		tlvPayloadMaxSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		// The TLV payload limit ranges from 0 to 65535, the largest value an unsigned 16-bit
		// number holds.
		tlvPayloadMaxSpinner.setMinimum(0);
		tlvPayloadMaxSpinner.setMaximum(65535);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_TLV_MAX_PAYLOAD, false);
		tlvPayloadMaxField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, tlvPayloadMaxSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// body max length
		bodyMaxSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		// The body limit stays between 1 and 254, so unlike the TLV limit, zero cannot be entered.
		bodyMaxSpinner.setMinimum(1);
		bodyMaxSpinner.setMaximum(254);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_BODY_MAX, false);
		bodyMaxField = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, bodyMaxSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		// NLS.bind gets an empty argument array, so no placeholder is filled and the header is the
		// message text as defined.
		return NLS.bind(Messages.SMPPCONNECTION_GENERAL_CONFIGURATION_LABEL, new Object[] {});
	}

}
