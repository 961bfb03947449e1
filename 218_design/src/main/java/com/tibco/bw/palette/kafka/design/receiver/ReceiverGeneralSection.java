/*
 * Builds the general property page for a Receiver. It has a Kafka connection picker, group id and
 * topic names, a custom-partition check box that shows or hides a partition spinner, key and value
 * deserializer combos, and five numeric spinners for fetch, heartbeat and session timing.
 * doCreateControl creates the widgets; initBindings then binds each to its Receiver feature
 * through its attribute binding field (the connection through the property field) and sets the
 * spinner row's first visibility from the model. Unchecking the partition box hides the row,
 * resets the spinner to 0 and lays out every ancestor.
 */
package com.tibco.bw.palette.kafka.design.receiver;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Transactional property section for the Receiver's general settings.
 */
public class ReceiverGeneralSection extends AbstractBWTransactionalSection {

    /**
     * Attribute Binding field for groupId
     */
    private AttributeBindingField groupIdABF;
    /**
     * Shared resource type that the connection property field accepts.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName(
            "http://ns.tibco.com/bw/sharedresource/kafka", "KafkaConnection");
    /**
     * Property field to accept the Kafka Connection
     */
    private PropertyField propertyField;

    /**
     * Group Id
     */
    private Text groupId;

    /**
     * Attribute Binding field for topicNames
     */
    private AttributeBindingField topicNamesABF;

    /**
     * Topic Names
     */
    private Text topicNames;

    /**
     * This composite is hidden and shown based on the selection of
     * "isCustomerPartition" check box
     */
    private Composite customerComposite;

    /**
     * Layout data of the composite that is hidden and shown based on the
     * selection of "isCustomerPartition" check box
     */
    private GridData customerGD = new GridData(GridData.FILL_HORIZONTAL);

    /**
     * Check box that shows or hides the custom partitioner row.
     */
    private Button isCustomerPartitioner;

    /**
     * Customer Partitioner
     */
    private Spinner customerPartitioner;

    /**
     * Attribute Binding field for customerPartitioner
     */
    private AttributeBindingField customerPartitionerABF;

    /**
     * Model Object of Receiver
     */
    private Receiver receiverModel;

    /**
     * Combo field to accept the keyDeserializer
     */
    private CustomComboViewer keyDeserializer;

    /**
     * Attribute Binding field for Key Deserializer
     */
    private AttributeBindingField keyDeserializerABF;

    /**
     * Combo field to accept the valueDeserializer
     */
    private CustomComboViewer valueDeserializer;

    /**
     * Attribute Binding field for Value Deserializer
     */
    private AttributeBindingField valueDeserializerABF;

    /**
     * Fetch timeout spinner, limited to 0 to 2048 in doCreateControl, like the other spinners.
     */
    private Spinner fetchtimeout;

    /**
     * Attribute Binding field for fetchTimeOut
     */
    private AttributeBindingField fetchtimeoutABF;

    private Spinner fetchMinBytes;

    /**
     * Attribute Binding field for fetchMinBytes
     */
    private AttributeBindingField fetchMinBytesABF;

    private Spinner fetchMaxWaitMs;

    /**
     * Attribute Binding field for fetchMaxWaitMs
     */
    private AttributeBindingField fetchMaxWaitMsABF;

    private Spinner sessionTimeoutMs;

    /**
     * Attribute Binding field for sessionTimeoutMS
     */
    private AttributeBindingField sessionTimeoutMsABF;

    private Spinner heartbeatIntervalMs;

    /**
     * Attribute Binding field for heartbeatIntervalMs
     */
    private AttributeBindingField heartbeatIntervalMsABF;

    @Override
    protected Class<?> getModelClass() {
        return Receiver.class;
    }

    /**
     * This method initializes UI field bindings
     */
    @Override
    protected void initBindings() {

        // Kept so updateVisibility can read the custom-partition flag.
        receiverModel = ((Receiver) getInput());

        // Unlike the other fields, the connection is bound through the property field with an
        // update strategy from the field factory, and this bind call takes the feature before the
        // input.
        getBindingManager().bind(propertyField,
                KafkaPackage.Literals.RECEIVER__KAFKA_CONNECTION, getInput(),
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bind(groupIdABF, getInput(),
                KafkaPackage.Literals.RECEIVER__GROUP_ID);

        getBindingManager().bind(topicNamesABF, getInput(),
                KafkaPackage.Literals.RECEIVER__TOPIC_NAMES);

        // The check box is bound directly, with no attribute binding field around it.
        getBindingManager().bind(isCustomerPartitioner, getInput(),
                KafkaPackage.Literals.RECEIVER__IS_CUSTOMER_PARTITION);

        getBindingManager().bind(customerPartitionerABF, getInput(),
                KafkaPackage.Literals.RECEIVER__CUSTOMER_PARTITIONER);

        getBindingManager().bind(keyDeserializerABF, getInput(),
                KafkaPackage.Literals.RECEIVER__KEY_DESERIALIZER);

        getBindingManager().bind(valueDeserializerABF, getInput(),
                KafkaPackage.Literals.RECEIVER__VALUE_DESERIALIZER);

        getBindingManager().bind(fetchtimeoutABF, getInput(),
                KafkaPackage.Literals.RECEIVER__FETCH_TIMEOUT);

        getBindingManager().bind(fetchMinBytesABF, getInput(),
                KafkaPackage.Literals.RECEIVER__FETCH_MIN_BYTES);

        getBindingManager().bind(fetchMaxWaitMsABF, getInput(),
                KafkaPackage.Literals.RECEIVER__FETCH_MAX_WAIT_MS);

        getBindingManager().bind(sessionTimeoutMsABF, getInput(),
                KafkaPackage.Literals.RECEIVER__SESSION_TIMEOUT_MS);

        getBindingManager().bind(heartbeatIntervalMsABF, getInput(),
                KafkaPackage.Literals.RECEIVER__HEARTBEAT_INTERVAL_MS);

        // Called after binding so the partitioner row matches the stored flag when the page opens.
        updateVisibility();

    }

    /**
     * This method is used to create the UI fields for Receiver General Section
     */
    @Override
    protected Composite doCreateControl(Composite root) {
        // Two columns: a label and its field per row.
        Composite parent = BWFieldFactory.getInstance().createComposite(root,
                2);

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.KAFKA_CONNECTION, true);

        propertyField = BWFieldFactory.getInstance().createPropertyField(
                parent, "Property", SHAREDRESOURCE_QNAME);

        // The text box is created before its label; the attribute binding field built from it is
        // what initBindings binds.
        groupId = BWFieldFactory.getInstance().createTextBox(parent);
        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_GROUPID, true);
        groupIdABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, groupId,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        topicNames = BWFieldFactory.getInstance().createTextBox(parent);
        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_TOPICNAMES, true);
        topicNamesABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, topicNames,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_ISCUSTOMER_PARTITIONER, false);
        isCustomerPartitioner = BWFieldFactory.getInstance().createCheckBox(
                parent);
        isCustomerPartitioner.setSelection(false);
        // Keeps the partitioner row in step with the box; exclude removes the hidden row from
        // GridLayout sizing so no blank gap is left.
        isCustomerPartitioner.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                boolean isCheck = ((Button) e.getSource()).getSelection();
                if (isCheck) {
                    customerComposite.setVisible(true);
                    customerGD.exclude = false;
                } else {
                    customerComposite.setVisible(false);
                    customerGD.exclude = true;
                    // When the box is unchecked, the spinner is set back to 0, so it shows 0 if
                    // the box is checked again.
                    customerPartitioner.setSelection(0);
                }
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                    }
                });
                // The layout is redone from the sub-composite up through every ancestor so the
                // change in exclude takes effect.
                layoutComposite(customerComposite);
            }
        });

        // Created right after the check box, so it starts a new row of the two-column grid and
        // takes the whole row.
        customerComposite = new Composite(parent, SWT.NULL);
        customerComposite.setBackground(parent.getBackground());
        // Uses its own two-column GridLayout, like the parent's, so the partitioner label and
        // spinner form one row.
        customerComposite.setLayout(new GridLayout(
                ((GridLayout) parent.getLayout()).numColumns, false));
        // Zeroes the margins and gives the composite customerGD, spanning 2 columns; the layout
        // must already be set, because SetGridLayout casts it to GridLayout.
        SetGridLayout(customerComposite, customerGD);

        BWFieldFactory.getInstance().createLabel(customerComposite,
                Messages.RECEIVER__CUSTOMERPARTITIONER, false);
        // The partition number is limited to 0 to 2048 and typed as an integer.
        customerPartitioner = BWFieldFactory.getInstance().createSpinner(
                customerComposite, 0, 2048);
        customerPartitionerABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(customerComposite,
                        customerPartitioner,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_KEYDESERIALIZER, false);
        keyDeserializer = BWFieldFactory.getInstance()
                .createComboViewer(parent);

        keyDeserializer.setContentProvider(new ArrayContentProvider());
        // The chosen name sets the XSD type of the "key" element in
        // ReceiverSignature.getOutputType: "Bytes" maps to base64Binary, "Integer" to integer,
        // "Long" to long, and "String" to string.
        keyDeserializer.setInput(new String[] { "String", "Bytes", "Long",
                "Integer" });

        keyDeserializerABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent,
                        keyDeserializer.getControl(),
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_VALUEDESERIALIZER, false);
        valueDeserializer = BWFieldFactory.getInstance().createComboViewer(
                parent);

        valueDeserializer.setContentProvider(new ArrayContentProvider());
        // Same four choices; this value sets the type of the required "message" element in
        // ReceiverSignature.getOutputType in the same way.
        valueDeserializer.setInput(new String[] { "String", "Bytes", "Long",
                "Integer" });

        valueDeserializerABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent,
                        valueDeserializer.getControl(),
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_FETCH_TIMEOUT, false);
        // This spinner and the four after it share the 0 to 2048 range and are typed as long
        // properties.
        fetchtimeout = BWFieldFactory.getInstance()
                .createSpinner(parent, 0, 2048);
        fetchtimeoutABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, fetchtimeout,
                        PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_FETCH_MIN_BYTES, false);
        fetchMinBytes = BWFieldFactory.getInstance().createSpinner(parent, 0,
                2048);
        fetchMinBytesABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, fetchMinBytes,
                        PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_FETCH_MAX_WAIT_MS, false);
        fetchMaxWaitMs = BWFieldFactory.getInstance().createSpinner(parent, 0,
                2048);
        fetchMaxWaitMsABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, fetchMaxWaitMs,
                        PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

        // Heartbeat interval comes before session timeout on screen, though initBindings binds
        // them in the opposite order.
        BWFieldFactory.getInstance()
                .createLabel(parent, Messages.RECEIVER_HEARTBEAT_INTERVAL, false);
        heartbeatIntervalMs = BWFieldFactory.getInstance().createSpinner(
                parent, 0, 2048);
        heartbeatIntervalMsABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, heartbeatIntervalMs,
                        PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent,
                Messages.RECEIVER_SESSION_TIMEOUT, false);
        sessionTimeoutMs = BWFieldFactory.getInstance().createSpinner(parent,
                0, 2048);
        sessionTimeoutMsABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, sessionTimeoutMs,
                        PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

        return parent;

    }

    /**
     * This method used to set grid layout
     * 
     * @param customerComposite
     * @param userGD
     */
    private void SetGridLayout(Composite customerComposite, GridData userGD)

    {
        // Zero margins line the nested label up with the outer labels.
        GridLayout layout = (GridLayout) customerComposite.getLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        // A span of 2 equals the parent's column count, so the composite fills a full row.
        userGD.horizontalSpan = 2;
        customerComposite.setLayoutData(userGD);
    }

    /**
     * This method used to set layout based on the composite
     * 
     * @param composite
     */
    private void layoutComposite(Composite composite) {
        // Recurses through getParent until it returns null, laying out customerComposite, then
        // parent, then each enclosing composite.
        composite.layout();
        if (composite.getParent() != null) {
            layoutComposite(composite.getParent());
        }

    }


    /**
     * This method used to set update visibility of the UI
     */
    private void updateVisibility() {
        // Does nothing before initBindings has set receiverModel; it only sets the flags and
        // leaves the re-layout to the check box listener.
        if (receiverModel != null) {
            boolean isPartition = receiverModel.isIsCustomerPartition();
            if (isPartition) {
                customerComposite.setVisible(true);
                customerGD.exclude = false;
            } else {
                customerComposite.setVisible(false);
                customerGD.exclude = true;
            }
        }
    }


}
