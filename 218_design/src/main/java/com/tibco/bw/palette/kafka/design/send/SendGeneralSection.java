/*
 * Builds the general property page for the Send model: the connection shared resource, topic name,
 * a custom-partition checkbox with a collapsible partition field, key and value serializers, acks,
 * buffer memory, compression type and retries. Two pieces of visibility state are kept in step
 * with the model. The partition composite is shown or collapsed by the checkbox listener and by
 * updateVisibility_CustomPartitoner. The retries label and spinner are shown or hidden by the acks
 * listener and by updateVisibility. initBindings caches the Send input in sendModel, which both
 * helpers read, so it must run after doCreateControl has created the widgets.
 */
package com.tibco.bw.palette.kafka.design.send;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.bw.palette.kafka.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class SendGeneralSection extends AbstractBWTransactionalSection {

    /**
     * Qualified type handed to the property field so that only connection shared resources of this
     * type can be chosen.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/kafka",
            "KafkaConnection");

    private PropertyField propertyField;

    private AttributeBindingField topicNameABF;

    private Text topicName;

    private Composite customerComposite;

    /**
     * Shared layout data for the partition composite; its exclude flag decides whether the
     * composite takes space in the parent grid, while setVisible alone would hide it but leave an
     * empty gap.
     */
    private GridData customerGD = new GridData(GridData.FILL_HORIZONTAL);

    private Button isCustomerPartitioner;

    private CustomComboViewer keySerializer;

    private AttributeBindingField keySerializerABF;

    private CustomComboViewer valueSerializer;

    private AttributeBindingField valueSerializerABF;

    private Spinner customerPartitioner;

    private AttributeBindingField customerPartitionerABF;

    private CustomComboViewer acks;

    private AttributeBindingField acksABF;

    private Spinner retries;

    private AttributeBindingField retriesABF;

    private Label retriesLabel;

    TableField mapper;

    private CustomComboViewer compressionType;

    private AttributeBindingField compressionTypeABF;

    private Text bufferMemory;

    private AttributeBindingField bufferMemoryABF;

    /**
     * Set in initBindings and null before then; updateVisibility guards against null,
     * updateVisibility_CustomPartitoner does not, so the latter must run after initBindings.
     */
    private Send sendModel;

    @Override
    protected Class<?> getModelClass() {

        return Send.class;
    }

    @Override
    protected void initBindings() {
        sendModel = (Send) getInput();

        // Uses the factory's target-to-model update strategy so that the choice made in the
        // property field is converted before it is stored in the connection feature.
        getBindingManager().bind(propertyField, KafkaPackage.Literals.SEND__KAFKA_CONNECTION, getInput(),

                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bind(topicNameABF, getInput(), KafkaPackage.Literals.SEND__TOPIC_NAME);

        getBindingManager().bind(isCustomerPartitioner, getInput(),

                KafkaPackage.Literals.SEND__IS_CUSTOMER_PARTITION);

        getBindingManager().bind(keySerializerABF, getInput(), KafkaPackage.Literals.SEND__KEY_SERIALIZER);

        getBindingManager().bind(valueSerializerABF, getInput(), KafkaPackage.Literals.SEND__VALUE_SERIALIZER);

        getBindingManager().bind(acksABF, getInput(), KafkaPackage.Literals.SEND__ACKS);

        getBindingManager().bind(compressionTypeABF, getInput(), KafkaPackage.Literals.SEND__COMPRESSION_TYPE);

        getBindingManager().bind(bufferMemoryABF, getInput(), KafkaPackage.Literals.SEND__BUFFER_MEMORY);

        getBindingManager().bind(retriesABF, getInput(), KafkaPackage.Literals.SEND__RETRIES);

        getBindingManager().bind(customerPartitionerABF, getInput(), KafkaPackage.Literals.SEND__CUSTOMER_PARTITIONER);

        // Run after all bindings so that the page opens showing the partition and retries widgets
        // as the saved model dictates.
        updateVisibility_CustomPartitoner();
        updateVisibility();

    }

    @Override
    protected Composite doCreateControl(Composite root) {

        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.KAFKA_CONNECTION, true);

        propertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);

        BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_TOPICNAME, true);

        topicName = BWFieldFactory.getInstance().createTextBox(parent);

        topicNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, topicName,

                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_ISCUSTOMER_PARTITIONER, false);

        isCustomerPartitioner = BWFieldFactory.getInstance().createCheckBox(parent);

        // Checking shows the partition composite and brings it back into the grid; unchecking
        // hides it, removes it from the grid and resets the partition spinner to 0.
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
                    customerPartitioner.setSelection(0);
                }
                Display.getDefault().syncExec(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
                // The exclude flag only takes effect on the next layout pass, so the composite and
                // every ancestor are laid out again to reflow the page.
                layoutComposite(customerComposite);

            }

        });

        // The listener above only refers to this field when an event fires, so the composite just
        // has to exist before the user first clicks the checkbox.
        customerComposite = new Composite(parent, SWT.NONE);

        customerComposite.setBackground(parent.getBackground());

        // Copies the parent's column count and spacing so that the partition label and spinner
        // line up with the parent's label and editor columns.
        GridLayout parentLayout = (GridLayout) parent.getLayout();
        GridLayout customerLayout = new GridLayout(parentLayout.numColumns, parentLayout.makeColumnsEqualWidth);
        customerLayout.horizontalSpacing = parentLayout.horizontalSpacing;
        customerLayout.verticalSpacing = parentLayout.verticalSpacing;
        customerComposite.setLayout(customerLayout);

        // Removes the inner margins and spans both parent columns, so the nested rows sit flush
        // with the rows around them.
        SetGridLayout(customerComposite, customerGD);

        BWFieldFactory.getInstance().createLabel(customerComposite, Messages.SEND_CUSTOMERPARTITIONER, true);

        customerPartitioner = BWFieldFactory.getInstance().createSpinner(customerComposite, 0, 2048);

        customerPartitionerABF = BWFieldFactory.getInstance().createAttributeBindingField(customerComposite,

                customerPartitioner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_KEYSERIALIZER, false);

        keySerializer = BWFieldFactory.getInstance().createComboViewer(parent);

        keySerializer.setContentProvider(new ArrayContentProvider());

        // These names are the ones SendSignature maps to schema types, for example "Bytes" becomes
        // base64Binary and anything unmatched becomes string.
        keySerializer.setInput(new String[] { "String", "Bytes", "Long", "Integer" });

        keySerializerABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, keySerializer.getControl(),

                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_VALUESERIALIZER, false);

        valueSerializer = BWFieldFactory.getInstance().createComboViewer(parent);

        valueSerializer.setContentProvider(new ArrayContentProvider());

        valueSerializer.setInput(new String[] { "String", "Bytes", "Long", "Integer" });

        valueSerializerABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, valueSerializer.getControl(),

                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_ACKS, false);

        acks = BWFieldFactory.getInstance().createComboViewer(parent);

        acks.setContentProvider(new ArrayContentProvider());

        acks.setInput(new String[] { "0", "1", "all" });

        acksABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, acks.getControl(),

                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        acks.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // The selection's string form is tested for "0": picking "0" hides retries, while
                // "1" or "all" shows them.
                String value = ((CustomComboViewer) event.getSource()).getSelection().toString();
                if (value.contains("0")) {

                    retriesLabel.setVisible(false);
                    retries.setVisible(false);
                } else {

                    retriesLabel.setVisible(true);
                    retries.setVisible(true);

                }

            }
        });

        bufferMemory = BWFieldFactory.getInstance().createTextBox(parent);

        BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_BUFFER_MEMORY, false);

        bufferMemoryABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, bufferMemory,

                PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_COMPRESSIONTYPE, false);

        compressionType = BWFieldFactory.getInstance().createComboViewer(parent);

        compressionType.setContentProvider(new ArrayContentProvider());

        compressionType.setInput(new String[] { "none", "gzip", "snappy", "lz4" });

        compressionTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, compressionType.getControl(),

                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        // Kept in a field so that both visibility paths can hide the label together with its
        // spinner.
        retriesLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_RETRIES, false);

        // Unlike the other spinners, this one starts at 1, giving a range of 1 to 2048.
        retries = BWFieldFactory.getInstance().createSpinner(parent, 1, 2048);

        retriesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, retries,

                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        return parent;
    }

    /**
     * Hide the retries widgets if acks is set to "0"
     */
    private void updateVisibility() {

        if (sendModel != null) {

            // "all" is handled before parsing because it is the only non-numeric option; any other
            // value is parsed as an integer, so "0" hides retries and "1" shows them.
            if ("all".equals(sendModel.getAcks())) {

                retriesLabel.setVisible(true);
                retries.setVisible(true);

            } else {

                int clientAck = Integer.parseInt(sendModel.getAcks());
                if (clientAck == 0) {
                    retriesLabel.setVisible(false);
                    retries.setVisible(false);

                } else {
                    retriesLabel.setVisible(true);
                    retries.setVisible(true);

                }
            }

        }

    }

    /**
     * Expects the composite to already have a GridLayout; it clears that layout's margins and
     * makes the given layout data span two columns.
     */
    private void SetGridLayout(Composite customerComposite, GridData userGD) {

        GridLayout layout = (GridLayout) customerComposite.getLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        userGD.horizontalSpan = 2;
        customerComposite.setLayoutData(userGD);

    }

    protected void updateVisibility_CustomPartitoner() {

        getInput();

        // Applies the same show, hide and exclude rules as the checkbox listener, but starting
        // from the stored model flag instead of a click.
        if (sendModel.isIsCustomerPartition()) {

            customerComposite.setVisible(true);
            customerGD.exclude = false;
        } else {

            customerComposite.setVisible(false);
            customerGD.exclude = true;

        }
    }

    /**
     * Lays out the given composite and then recurses through each parent until one has none, so a
     * size change reaches the whole window.
     */
    private void layoutComposite(Composite composite) {

        composite.layout();

        if (composite.getParent() != null) {
            layoutComposite(composite.getParent());
        }

    }

}
