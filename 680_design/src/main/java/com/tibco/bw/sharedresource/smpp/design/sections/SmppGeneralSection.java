/*
 * Builds the general-settings form for an SMPP connection shared resource and keeps its widgets in
 * sync with the model's connection features. Each setting gets a row made of a widget, a label and
 * a binding field that wraps the widget. createChildControl lays out the rows and adds a
 * test-connection button, and initBindings then connects each binding field to a feature of the
 * section input. A selection listener on the bind-type combo turns the address-range box on or
 * off, and clears it when only sending is chosen.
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
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;
import com.tibco.bw.tools.smpp.common.util.DataCodingHelper;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SmppGeneralSection extends AbstractBWSharedResourceSection {

	/**
	 * Each SRAttributeBindingField field wraps the widget declared right after it and is the
	 * object initBindings connects to a model feature; both are assigned in createChildControl.
	 */
	private SRAttributeBindingField hostBinding;

	private Text hostText;

	private SRAttributeBindingField portBinding;

	private Spinner portSpinner;

	private SRAttributeBindingField sslBinding;

	private Button sslCheckBox;

	private SRAttributeBindingField systemIdBinding;

	private Text systemIdText;

	private SRAttributeBindingField passwordBinding;

	private PasswordField passwordField;

	/**
	 * The bind-type feature is bound twice: once through this field, and once directly on
	 * bindTypeViewer.
	 */
	private SRAttributeBindingField bindTypeBinding;

	private CustomComboViewer bindTypeViewer;

	private SRAttributeBindingField systemTypeBinding;

	private Text systemTypeText;

	private SRAttributeBindingField addressRangeBinding;

	private Text addressRangeText;

	/**
	 * Unlike the other rows, this is a plain AttributeBindingField, created through
	 * createAttributeBindingField with an extra true argument.
	 */
	private AttributeBindingField defaultEncodingBinding;

	private CustomComboViewer defaultEncodingViewer;

	@Override
	protected void initBindings() {
		getBindingManager().bind(hostBinding, getInput(), SmppPackage.Literals.SMPP_CONNECTION__HOST);

		getBindingManager().bind(portBinding, getInput(), SmppPackage.Literals.SMPP_CONNECTION__PORT);

		getBindingManager().bind(sslBinding, getInput(), SmppPackage.Literals.SMPP_CONNECTION__SSL);

		getBindingManager().bind(systemIdBinding, getInput(), SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_ID);

		getBindingManager().bind(passwordBinding, getInput(), SmppPackage.Literals.SMPP_CONNECTION__PASSWORD);

		// Binds the combo's selection straight to the bind-type feature, using the factory's
		// property strategy for the widget-to-model direction and null for the reverse direction.
		getBindingManager().bindCustomViewer(bindTypeViewer, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);

		getBindingManager().bind(bindTypeBinding, getInput(), SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE);

		getBindingManager().bind(systemTypeBinding, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_TYPE);

		getBindingManager().bind(addressRangeBinding, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__ADDRESS_RANGE);

		getBindingManager().bind(defaultEncodingBinding, getInput(),
				SmppPackage.Literals.SMPP_CONNECTION__DEFAULT_ENCODING);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {

		// Every row is built in the same order: widget, then label, then the binding field that
		// wraps the widget.
		hostText = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_HOST, false);
		hostBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				hostText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		portSpinner = BWFieldFactory.getInstance().createSpinner(parent, 2, 2048);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_PORT, false);
		portBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				portSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		sslCheckBox = BWFieldFactory.getInstance().createCheckBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_SSL, false);
		sslBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, sslCheckBox,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

		systemIdText = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_SYSTEMID,
				false);
		systemIdBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				systemIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		passwordField = BWFieldFactory.getInstance().createPasswordField(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_PASSWORD,
				false);
		passwordBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		bindTypeViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		bindTypeViewer.setContentProvider(new ArrayContentProvider());
		// These labels are the values the combo offers, and "Send" must stay identical to the
		// literal compared in updateAddressRangeState.
		bindTypeViewer.setInput(new String[] { "Send", "Receive", "Send and receive" });
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_BINDTYPE,
				false);
		bindTypeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				bindTypeViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

		systemTypeText = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_SYSTEMTYPE,
				false);
		systemTypeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				systemTypeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		addressRangeText = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_ADDRESSRANGE,
				false);
		addressRangeBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
				addressRangeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(parent, Messages.SMPPCONNECTION_ACTIONS,
				false);
		// The helper receives this section and adds its button to the same parent, in the row
		// labelled by the actions label above.
		TestConnectionButtonHelper testConnectionButtonHelper = new TestConnectionButtonHelper(this);
		testConnectionButtonHelper.createTestConnectionButton(parent);

		// update the addressRangeText status based on bindTypeviewer
		// it is only enabled when user select receive and send & receive and
		// will cleanup the content and disable it if the selection is send
		bindTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				updateAddressRangeState(event.getSelection());
			}

		});

		defaultEncodingViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		defaultEncodingViewer.setContentProvider(new ArrayContentProvider());
		// The encoding choices come from DataCodingHelper.getEncodings() rather than a fixed list,
		// and the selection is stored as a string.
		defaultEncodingViewer.setInput(DataCodingHelper.getEncodings());
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SMPPCONNECTION_DEFAULT_ENCODING, false);
		defaultEncodingBinding = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				defaultEncodingViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);

	}

	/**
	 * Sets the address-range box from the bind-type choice. For example, "Receive" or "Send and
	 * receive" enables it, and "Send" disables it and empties it. It runs only when a
	 * selection-change event arrives.
	 */
	private void updateAddressRangeState(ISelection selection) {
		// The cast assumes the combo viewer always reports a StructuredSelection.
		StructuredSelection struSelection = (StructuredSelection) selection;
		// An empty selection has no first element, so the null result is not equal to "Send" and
		// the box stays enabled.
		boolean addressRangeEnabled = !"Send".equals(struSelection.getFirstElement());
		addressRangeText.setEnabled(addressRangeEnabled);
		addressRangeText.setEditable(addressRangeEnabled);
		if (!addressRangeEnabled) {
			// Only the widget text is cleared here; any change to the model comes through the host
			// binding for this widget.
			addressRangeText.setText("");
		}
	}

	/**
	 * No arguments are supplied, so the message is returned without substitution.
	 */
	protected String getSectionHeaderLabel() {
		return NLS.bind(Messages.SMPPCONNECTION_GENERAL_CONFIGURATION_LABEL, new Object[0]);
	}

}
