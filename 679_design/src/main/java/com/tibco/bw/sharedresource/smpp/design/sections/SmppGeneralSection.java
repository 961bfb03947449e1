/*
 * Builds the general settings section of the SMPP connection shared-resource editor: host, port,
 * SSL, system id, password, bind type, system type, address range and default encoding.
 * createChildControl creates each widget, its label and a binding field that wraps the widget.
 * initBindings then reads those fields and ties each one to an attribute of the SmppConnection
 * input through the binding manager, so it relies on the widgets already existing. A selection
 * listener on the bind-type combo drives the address-range box through updateAddressRangeState.
 * The test-connection button is built by TestConnectionButtonHelper, which is handed this section.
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
     * Each SRAttributeBindingField below wraps the widget declared right after it, and
     * initBindings binds the wrapper rather than the bare widget.
     */
    private SRAttributeBindingField hostField;

    private Text hostText;

    private SRAttributeBindingField portField;

    private Spinner portSpinner;

    private SRAttributeBindingField sslField;

    private Button sslCheckBox;

    private SRAttributeBindingField systemIdField;

    private Text systemIdText;

    private SRAttributeBindingField passwordField;

    private PasswordField passwordInput;

    private SRAttributeBindingField bindTypeField;

    private CustomComboViewer bindTypeViewer;

    private SRAttributeBindingField systemTypeField;

    private Text systemTypeText;

    private SRAttributeBindingField addressRangeField;

    private Text addressRangeText;

    /**
     * Unlike the other wrappers, this one is an AttributeBindingField made by
     * createAttributeBindingField with an extra true flag.
     */
    private AttributeBindingField encodingField;

    private CustomComboViewer encodingViewer;

    @Override
    protected void initBindings() {
        // Each bind links one wrapper field to one SMPP_CONNECTION attribute of the current input,
        // so edits in the widget flow to that attribute.
        getBindingManager().bind(hostField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__HOST);
        getBindingManager().bind(portField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__PORT);
        getBindingManager().bind(sslField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__SSL);
        getBindingManager().bind(systemIdField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_ID);
        getBindingManager().bind(passwordField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__PASSWORD);
        // The bind-type combo is bound to BIND_TYPE twice: once here as a custom viewer with the
        // factory's property target-to-model strategy, and once more through its wrapper field.
        getBindingManager().bindCustomViewer(
                bindTypeViewer,
                getInput(),
                SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
        getBindingManager().bind(bindTypeField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE);
        getBindingManager().bind(systemTypeField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_TYPE);
        getBindingManager().bind(addressRangeField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__ADDRESS_RANGE);
        // The encoding combo is bound only through its wrapper field; no bindCustomViewer call is
        // made for encodingViewer.
        getBindingManager().bind(encodingField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__DEFAULT_ENCODING);

    }

    @Override
    protected void createChildControl(final FormToolkit toolkit, final Composite composite) {

        // Every setting follows the same three steps: create the widget, add its label, then wrap
        // the widget in a binding field typed with a PropertyTypeQnameConstants primitive.
        hostText = BWFieldFactory.getInstance().createTextBox(composite);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_HOST, false);
        hostField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, hostText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        portSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, 2048);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_PORT, false);
        portField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, portSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        sslCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_SSL, false);
        sslField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, sslCheckBox,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

        systemIdText = BWFieldFactory.getInstance().createTextBox(composite);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_SYSTEMID, false);
        systemIdField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, systemIdText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        passwordInput = BWFieldFactory.getInstance().createPasswordField(composite);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_PASSWORD, false);
        passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, passwordInput,
                PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

        bindTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        bindTypeViewer.setContentProvider(new ArrayContentProvider());
        // The fixed option strings are the values stored in BIND_TYPE, and the literal "Send" must
        // match the one compared in updateAddressRangeState.
        bindTypeViewer.setInput(new String[] { "Send", "Receive", "Send and receive" });
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_BINDTYPE, false);
        bindTypeField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
                bindTypeViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

        systemTypeText = BWFieldFactory.getInstance().createTextBox(composite);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_SYSTEMTYPE, false);
        systemTypeField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, systemTypeText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);

        addressRangeText = BWFieldFactory.getInstance().createTextBox(composite);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_ADDRESSRANGE, false);
        addressRangeField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, addressRangeText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);


        // The actions row puts a label before the test-connection button, and the helper adds that
        // button to the same composite.
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_ACTIONS, false);
        final TestConnectionButtonHelper testHelper = new TestConnectionButtonHelper(this);
        testHelper.createTestConnectionButton(composite);
        
        
     // Listens value change event of bindTypeViewer.
        bindTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            // Runs on every selection change in the bind-type combo, including changes made
            // through data binding, so the address-range state follows the chosen bind type.
            public void selectionChanged(final SelectionChangedEvent e) {
                updateAddressRangeState(e.getSelection());
            }
        });

        // Encoding type of short message.
        encodingViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        encodingViewer.setContentProvider(new ArrayContentProvider());
        // The encoding choices are whatever DataCodingHelper.getEncodings returns, shown through
        // ArrayContentProvider.
        encodingViewer.setInput(DataCodingHelper.getEncodings());
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_DEFAULT_ENCODING, false);
        encodingField = BWFieldFactory.getInstance().createAttributeBindingField(composite, encodingViewer.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
    }

    /**
     * The selection is cast to StructuredSelection, so any other ISelection type would throw
     * ClassCastException here.
     */
    private void updateAddressRangeState(final ISelection s) {
        final StructuredSelection selection = (StructuredSelection) s;

        // Only "Send" disables the box. For example, "Receive" or "Send and receive" give enabled
        // = true, and an empty selection gives a null first element, which also counts as enabled.
        final boolean enabled = !("Send".equals(selection.getFirstElement()));
        addressRangeText.setEnabled(enabled);
        addressRangeText.setEditable(enabled);

        if (!enabled) {
            // Disabling clears the text so the send-only setup does not keep showing an address
            // range.
            addressRangeText.setText("");
        }
    }

    @Override
    protected String getSectionHeaderLabel() {
        // NLS.bind with an empty argument array substitutes nothing and returns the localized
        // header text.
        return NLS.bind(Messages.SMPPCONNECTION_GENERAL_CONFIGURATION_LABEL, new Object[] {});
    }

}
