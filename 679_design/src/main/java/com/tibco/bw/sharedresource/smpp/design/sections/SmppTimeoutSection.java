/*
 * Builds the timeout section of the SMPP connection editor, with three integer spinners for the
 * connection timeout, the enquire-link timer and the transaction timer. createChildControl creates
 * each spinner, its label and a wrapping binding field. initBindings then binds each wrapper to
 * the matching SMPP_CONNECTION attribute of the input, so changes in a spinner update that
 * attribute.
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

    private SRAttributeBindingField connectionTimeoutField;

    private Spinner connectionTimeoutSpinner;

    private SRAttributeBindingField enquireLinkTimerField;

    private Spinner enquireLinkTimerSpinner;

    private SRAttributeBindingField transactionTimerField;

    private Spinner transactionTimerSpinner;

    @Override
    protected void initBindings() {
        // Each wrapper field is bound to its own attribute with the binding manager's default
        // strategy, and no extra UI refresh is attached, unlike the pool section.
        getBindingManager().bind(connectionTimeoutField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_TIMEOUT);
        getBindingManager().bind(enquireLinkTimerField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__ENQUIRE_LINK_TIMER);
        getBindingManager().bind(transactionTimerField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__TRANSACTION_TIMER);
    }

    @Override
    protected void createChildControl(final FormToolkit toolkit, final Composite composite) {

        // Every timer follows the same three steps: spinner, then label, then an integer-typed
        // wrapper. All three spinners keep the bounds given to createSpinner, because this section
        // sets no minimum afterwards.
        connectionTimeoutSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, 2048);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_CONNECTIONTIMEOUT, false);
        connectionTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, connectionTimeoutSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        enquireLinkTimerSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, 2048);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_ENQUIRELINKTIMER, false);
        enquireLinkTimerField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, enquireLinkTimerSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        transactionTimerSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, 2048);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_TRANSACTIONTIMER, false);
        transactionTimerField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, transactionTimerSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

    }

    @Override
    protected String getSectionHeaderLabel() {
        // The header is the localized timeout label, returned unchanged because no arguments are
        // substituted.
        return NLS.bind(Messages.SMPPCONNECTION_TIMEOUT_CONFIGURATION_LABEL, new Object[] {});
    }

}
