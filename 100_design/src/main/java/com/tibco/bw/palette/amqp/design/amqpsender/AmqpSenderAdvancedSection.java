/*
 * Builds and binds the advanced property page of the AMQP sender. It is a two-column form of
 * delivery mode, expiration, priority and type, each tied to the matching attribute of the
 * AmqpSender input. doCreateControl creates the widgets into fields, and initBindings later binds
 * those same fields. The widgets must therefore exist before the bindings are made.
 */
package com.tibco.bw.palette.amqp.design.amqpsender;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.utils.Constants;
import com.tibco.bw.palette.amqp.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class AmqpSenderAdvancedSection extends AbstractBWTransactionalSection implements Constants {

    private CustomComboViewer deliveryMode;
    private CustomComboViewer priority;
    private Text type;
    private AttributeBindingField typeABF;
    private Spinner expiration;

    /**
     * Binds each widget created in doCreateControl to its AmqpSender attribute on the current
     * input. The combo viewers use the factory's property update strategy, and the spinner and the
     * type wrapper use the plain bind.
     */
    @Override
    protected void initBindings() {
        // delivery mode
        getBindingManager().bindCustomViewer(deliveryMode, getInput(), AmqpPackage.Literals.AMQP_SENDER__DELIVERY_MODE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        // expiration
        getBindingManager().bind(expiration, getInput(), AmqpPackage.Literals.AMQP_SENDER__EXPIRATION);

        // priority
        getBindingManager().bindCustomViewer(priority, getInput(), AmqpPackage.Literals.AMQP_SENDER__PRIORITY,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        // type
        getBindingManager().bind(typeABF, getInput(), AmqpPackage.Literals.AMQP_SENDER__TYPE);
    }

    @Override
    protected Composite doCreateControl(final Composite root) {
        // Two columns, so each label created below sits to the left of its field.
        Composite container = BWFieldFactory.getInstance().createComposite(root, 2);

        // delivery mode
        BWFieldFactory.getInstance().createLabel(container, Messages.AMQPSENDER_ADVANCE_DELIVERYMODE, false);
        deliveryMode = BWFieldFactory.getInstance().createComboViewer(container);
        deliveryMode.setContentProvider(new ArrayContentProvider());
        // The combo offers exactly these two delivery modes, and the binding stores the chosen
        // entry in the DELIVERY_MODE attribute.
        deliveryMode.setInput(new String[] {"Persistent", "Non-Persistent"}); //$NON-NLS-1$
        deliveryMode.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                CustomComboViewer source = (CustomComboViewer) event.getSource();
                String value = source.getSelection().toString();
                value = value.substring(1, value.length() - 1);
            }
        });

        // expiration
        BWFieldFactory.getInstance().createLabel(container, Messages.AMQPSENDER_ADVANCE_EXPIRATION, false);
        expiration = BWFieldFactory.getInstance().createSpinner(container, 1, SWT.BORDER);

        // priority
        BWFieldFactory.getInstance().createLabel(container, Messages.AMQPSENDER_ADVANCE_PRIORITY, false);
        priority = BWFieldFactory.getInstance().createComboViewer(container);
        priority.setContentProvider(new ArrayContentProvider());
        // Ten Integer choices, 0 through 9, so only priorities in that range can be picked from
        // the combo.
        priority.setInput(new Integer[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
        priority.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                CustomComboViewer source = (CustomComboViewer) event.getSource();
                String value = source.getSelection().toString();
                value = value.substring(1, value.length() - 1);
            }
        });

        // type
        BWFieldFactory.getInstance().createLabel(container, Messages.AMQPSENDER_ADVANCE_TYPE, false);
        type = BWFieldFactory.getInstance().createTextBox(container);
        // Wraps the type text box in a string-typed attribute binding field, and initBindings
        // binds this wrapper rather than the raw Text.
        typeABF = BWFieldFactory.getInstance().createAttributeBindingField(container, type, STRING_PRIMITIVE, false);

        return container;

    }

    @Override
    protected Class<?> getModelClass() {

        // Tells the base section which input type this page edits, and getInput is then treated as
        // an AmqpSender in initBindings.
        return AmqpSender.class;
    }
}
