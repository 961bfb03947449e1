/*
 * Builds the connection-pool section of the SMPP connection editor: pool size, a reconnect flag
 * and a reconnect interval. The reconnect binding uses a custom UpdateValueStrategy that calls
 * updateUi after every set, and setInput also calls updateUi. As a result, the interval field is
 * enabled only while the input's reconnect flag is true. updateUi casts the input to
 * SmppConnection, so the section expects that model type.
 */
package com.tibco.bw.sharedresource.smpp.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smpp.model.resource.Messages;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SmppPoolSection extends AbstractBWSharedResourceSection {

    private SRAttributeBindingField poolSizeField;

    private Spinner poolSizeSpinner;

    private SRAttributeBindingField reconnectField;

    private Button reconnectCheckBox;

    private SRAttributeBindingField reconnectIntervalField;

    private Spinner reconnectIntervalSpinner;

    @Override
    protected void initBindings() {
        // This strategy is used in both directions for the reconnect binding. Its doSet does the
        // normal set first and then refreshes the interval field state.
        final UpdateValueStrategy strategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(final IObservableValue observableValue, final Object value) {
                final IStatus status = super.doSet(observableValue, value);
                // Because updateUi runs after super.doSet, isReconnect already returns the value
                // just written when a checkbox change is pushed to the model.
                updateUi();
                return status;
            }
        };

        getBindingManager().bind(poolSizeField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_POOL_SIZE);
        getBindingManager().bind(reconnectField, SmppPackage.Literals.SMPP_CONNECTION__RECONNECT, getInput(), strategy,
                strategy);
        getBindingManager().bind(reconnectIntervalField, getInput(), SmppPackage.Literals.SMPP_CONNECTION__RECONNECT_INTERVAL);
    }

    protected void updateUi() {
        // The reconnect flag is read from the model, not the checkbox, so the state matches what
        // was actually stored. A non-SmppConnection input would throw ClassCastException.
        boolean reconnectEnabled = ((SmppConnection) getInput()).isReconnect();
        // Both the wrapper and its underlying spinner control are toggled, so the whole field
        // greys out when reconnect is off.
        reconnectIntervalField.setEnabled(reconnectEnabled);
        reconnectIntervalField.getControl().setEnabled(reconnectEnabled);
    }

    @Override
    public void setInput(final EObject input) {
        // super.setInput must run first so getInput returns the new connection when updateUi reads
        // its reconnect flag.
        super.setInput(input);
        updateUi();
    }

    @Override
    protected void createChildControl(final FormToolkit toolkit, final Composite composite) {

        poolSizeSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, 2048);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_CONNECTIONPOOLSIZE, false);
        poolSizeField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, poolSizeSpinner,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        reconnectCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_RECONNECT, false);
        reconnectField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, reconnectCheckBox,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

        reconnectIntervalSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, 2048);
        BWFieldFactory.getInstance().createLabel(composite, Messages.SMPPCONNECTION_RECONNECTINTERVAL, false);
        reconnectIntervalField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
                reconnectIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        // These minimums are set after the spinners are created, replacing the lower bound passed
        // to createSpinner: pool size cannot go below 1, and the reconnect interval cannot go
        // below 100.
        poolSizeSpinner.setMinimum(1);
        reconnectIntervalSpinner.setMinimum(100);

    }

    @Override
    protected String getSectionHeaderLabel() {
        // NLS.bind with no arguments just returns the localized pool header text.
        return NLS.bind(Messages.SMPPCONNECTION_POOL_CONFIGURATION_LABEL, new Object[] {});
    }

}
