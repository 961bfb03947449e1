package com.tibco.bw.palette.marketorest.design.activity;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.marketorest.design.MarketoPluginConstants;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.utils.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

/**
 * Base property section for the plugin activities. It builds the connection and timeout fields and
 * binds them to the common model attributes.
 */
public abstract class AbstractPluginGeneralSection extends
        AbstractBWTransactionalSection {

    protected PropertyField connection;
    protected Spinner timeout;
    protected AttributeBindingField timeoutField;
    protected Composite rootComposite;
    protected final static String connectionName = "MarketoRest";

    /**
     * Call this only after both create methods have run, because the bindings use the connection
     * and timeoutField fields they assign.
     */
    protected void initBindingCommonField() {
        getBindingManager().bind(
                connection,
                MarketorestPackage.Literals.MARKETO_ABSTRACT_MODEL__MARKETO_CONNECTION,
                getInput(),
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        // The model is bound through timeoutField, which wraps the spinner; timeout itself is
        // never bound directly.
        getBindingManager().bind(timeoutField, getInput(),
                MarketorestPackage.Literals.MARKETO_ABSTRACT_MODEL__TIMEOUT);
    }

    protected void createMarketoConnectionField(final Composite parent) {
        BWFieldFactory.getInstance().createLabel(parent, Messages.MARKETO_CONNECTION, true);
        connection = BWFieldFactory.getInstance().createPropertyField(parent,
                "Property", MarketoPluginConstants.MARKETO_SHARED_CONN_QNAME);
        connection.setDefaultPropertyPrefix("marketoConn");
    }

    protected void createTimeoutField(final Composite parent) {
        BWFieldFactory.getInstance().createLabel(parent, Messages.TIME_OUT, true);
        timeout = BWFieldFactory.getInstance().createSpinner(parent,
                3, SWT.BORDER);

        timeoutField = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, timeout,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE, false);
        timeoutField.setDefaultPropertyPrefix("timeout");
    }

    /** Where a section makes the field that chooses the Marketo object type. */
    protected void createObjectsField(final Composite parent) {
    }

    /** Where a section makes the field of the operations (or custom objects) of the chosen type. */
    protected void createOperationsField(final Composite parent) {
    }

    /** Where a section follows a change of the object type (the selection's text or the plain value). */
    protected void doWhenObjectsTypeChanged(final String selectedValue) {
    }

    /** The module property that names the activity's connection; none unless the section resolves it. */
    public ProcessProperty getProcessProperty() {
        return null;
    }
}
