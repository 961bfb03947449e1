/*
 * Builds the General property section for the Kafka Receiver activity and keeps it in step with a
 * Receiver model object. doCreateControl lays out a two-column form of labels, text boxes,
 * spinners, combo viewers and Avro schema file pickers, storing each widget in a field.
 * initBindings then binds those fields to Receiver features and runs updateVisibility and
 * updateAvroVisibility so the visible rows match the loaded model. Selection listeners on the
 * custom-partition checkbox, the registry checkbox and the two deserializer combos repeat parts of
 * that visibility logic as the user edits. The partitioner and consumer-count rows are hidden by
 * pairing setVisible with the GridData exclude flag, so a hidden row leaves no gap once the grid
 * is laid out again.
 */
package com.tibco.bw.palette.kafka.design.receiver;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.design.utils.ExtendedResourcePickerField;
import com.tibco.bw.palette.kafka.design.utils.UIUtils;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.utils.KafkaModelConstants;
import com.tibco.bw.palette.kafka.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Widget fields are assigned only in doCreateControl and are read by initBindings and the
 * listeners, so initBindings depends on doCreateControl having run first.
 */
public class ReceiverGeneralSection extends AbstractBWTransactionalSection {
    private AttributeBindingField groupIdABF;
    /**
     * Qualified name of the KafkaConnection shared-resource type, passed to createPropertyField as
     * the type for the connection field.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/kafka", "KafkaConnection");
    private PropertyField propertyField; 
    private Text groupId;
    private AttributeBindingField topicNamesABF;
    private Text topicNames;

    /**
     * Holds the custom-partitioner row; it is shown in place of consumerCountComposite while the
     * custom-partition checkbox is on.
     */
    private Composite customerComposite;

    /**
     * Layout data of customerComposite, kept as a field so the checkbox listener and
     * updateVisibility can flip its exclude flag; with exclude set to true, GridLayout skips the
     * composite and gives it no space.
     */
    private GridData customerGD = new GridData(GridData.FILL_HORIZONTAL);
    private Button isCustomerPartitioner;
    private Text customerPartitioner;
    private AttributeBindingField customerPartitionerABF;
    private Composite consumerCountComposite;
    /**
     * Counterpart of customerGD for the consumer-count row; every branch that changes these flags
     * sets the two to opposite values.
     */
    private GridData consumerCountGD = new GridData(GridData.FILL_HORIZONTAL);
    private Spinner consumerCount;
    private AttributeBindingField consumerCountABF;
    /**
     * Cast of getInput(), set in initBindings and again in updateAvroVisibility; updateVisibility
     * does nothing while it is still null.
     */
    private Receiver receiverModel;
    private CustomComboViewer keyDeserializer;
    private CustomComboViewer valueDeserializer;

    private Spinner fetchtimeout;
    private AttributeBindingField fetchtimeoutABF;

    private Spinner fetchMinBytes;
    private AttributeBindingField fetchMinBytesABF;

    private Spinner fetchMaxWaitMs;
    private AttributeBindingField fetchMaxWaitMsABF;

    private Spinner sessionTimeoutMs;
    private AttributeBindingField sessionTimeoutMsABF;

    private Spinner heartbeatIntervalMs;
    private AttributeBindingField heartbeatIntervalMsABF;

    private Label avroSchemaLabel;
    private ExtendedResourcePickerField avroSchemaFile;
    private AttributeBindingField avroSchemaStringABF;

    private Label writerAvroSchemaLabel;
    private ExtendedResourcePickerField writerAvroSchemaFile;
    private AttributeBindingField writerAvroSchemaABF;
    private Composite writerAvroSchemaComp;
    private Composite avroSchemaComp;

    private Label encodingTypeLabel;
    private CustomComboViewer encodingType;
    private AttributeBindingField encodingTypeABF;

    private Label keyAvroSchemaLabel;
    private ExtendedResourcePickerField keyAvroSchemaFile;
    private AttributeBindingField keyAvroSchemaStringABF;

    private Label keyWriterAvroSchemaLabel;
    private ExtendedResourcePickerField keyWriterAvroSchemaFile;
    private AttributeBindingField keyWriterAvroSchemaABF;
    private Composite keyWriterAvroSchemaComp;
    private Composite keyAvroSchemaComp;

    private Button useRegistry;
    private Label useRegistryLabel;

    /**
     * Top-level composite built in doCreateControl; the Avro visibility code passes it to
     * UIUtils.reLayout after changing which rows are visible.
     */
    private Composite parent;

    private Spinner maxPollRecords;
    private AttributeBindingField maxPollRecordsABF;


    /**
     * Receiver is the model type this section edits, and every getInput() in this class is cast to
     * it.
     */
    protected Class<?> getModelClass() {
        return Receiver.class;
    }

    /**
     * Binds each widget to its Receiver feature, then sets row visibility from the loaded values.
     * receiverModel is assigned first because updateVisibility skips its work while that field is
     * null. The deserializer combos go through bindCustomViewer. The other fields, including the
     * encoding combo, are bound through their AttributeBindingField wrappers. The registry
     * checkbox and the custom-partition checkbox are bound as plain buttons.
     */
    protected void initBindings() {
        receiverModel = (Receiver) getInput();
        // The connection property field gets the factory's target-to-model update strategy and
        // null for the model-to-target direction.
        getBindingManager().bind(propertyField, KafkaPackage.Literals.RECEIVER__KAFKA_CONNECTION, getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(groupIdABF, getInput(), KafkaPackage.Literals.RECEIVER__GROUP_ID);
        getBindingManager().bind(topicNamesABF, getInput(), KafkaPackage.Literals.RECEIVER__TOPIC_NAMES);
        getBindingManager().bind(isCustomerPartitioner, getInput(), KafkaPackage.Literals.RECEIVER__IS_CUSTOMER_PARTITION);
        getBindingManager().bind(customerPartitionerABF, getInput(), KafkaPackage.Literals.RECEIVER__CUSTOMER_PARTITIONER);
        getBindingManager().bind(consumerCountABF, getInput(), KafkaPackage.Literals.RECEIVER__CONSUMER_COUNT);
        // Deserializer combos are bound as viewers, so the model stores the raw element strings
        // from the KafkaModelConstants arrays, not their display labels.
        getBindingManager().bindCustomViewer(keyDeserializer, getInput(), KafkaPackage.Literals.RECEIVER__KEY_DESERIALIZER);
        getBindingManager().bindCustomViewer(valueDeserializer, getInput(), KafkaPackage.Literals.RECEIVER__VALUE_DESERIALIZER);
        getBindingManager().bind(fetchtimeoutABF, getInput(), KafkaPackage.Literals.RECEIVER__FETCH_TIMEOUT);
        getBindingManager().bind(maxPollRecordsABF, getInput(), KafkaPackage.Literals.RECEIVER__MAX_POLL_RECORDS);
        getBindingManager().bind(fetchMinBytesABF, getInput(), KafkaPackage.Literals.RECEIVER__FETCH_MIN_BYTES);
        getBindingManager().bind(fetchMaxWaitMsABF, getInput(), KafkaPackage.Literals.RECEIVER__FETCH_MAX_WAIT_MS);
        getBindingManager().bind(sessionTimeoutMsABF, getInput(), KafkaPackage.Literals.RECEIVER__SESSION_TIMEOUT_MS);
        getBindingManager().bind(heartbeatIntervalMsABF, getInput(), KafkaPackage.Literals.RECEIVER__HEARTBEAT_INTERVAL_MS);
        // The four Avro schema features are bound to the wrappers around the file pickers, not to
        // the pickers themselves.
        getBindingManager().bind(avroSchemaStringABF, getInput(), KafkaPackage.Literals.RECEIVER__AVRO_SCHEMA_STRING);
        getBindingManager().bind(keyAvroSchemaStringABF, getInput(), KafkaPackage.Literals.RECEIVER__KEY_AVRO_SCHEMA_STRING);
        getBindingManager().bind(writerAvroSchemaABF, getInput(), KafkaPackage.Literals.RECEIVER__WRITER_AVRO_SCHEMA);
        getBindingManager().bind(keyWriterAvroSchemaABF, getInput(), KafkaPackage.Literals.RECEIVER__KEY_WRITER_AVRO_SCHEMA);
        getBindingManager().bind(useRegistry, getInput(), KafkaPackage.Literals.RECEIVER__USE_REGISTRY);
        getBindingManager().bind(encodingTypeABF, getInput(), KafkaPackage.Literals.RECEIVER__ENCODING_TYPE);

        // updateVisibility does not relayout by itself; the reLayout call at the end of
        // updateAvroVisibility, which runs next, comes after both passes have set their flags.
        updateVisibility(parent);
        updateAvroVisibility();
    }

    /**
     * Recomputes which Avro-related rows are visible from the model's stored values, not from
     * widget text, using three independent checks. First, the registry checkbox and the encoding
     * row appear when either deserializer contains "Avro Schema", with encoding shown only while
     * the registry is off. Second, the key reader and writer rows appear only when the key
     * deserializer is Avro and the registry is off. Third, the value rows follow the same rule for
     * the value deserializer. Both deserializer values must be non-null, because contains is
     * called on them directly.
     */
    public void updateAvroVisibility() {
        receiverModel = (Receiver) getInput();

        // Example: key deserializer without Avro, value deserializer containing "Avro Schema",
        // registry off. The checkbox and encoding row are shown, the key rows are hidden, and the
        // value reader and writer rows are shown. With the registry on, encoding and the value
        // rows are hidden, but the checkbox stays visible so it can be turned off again.
        if(receiverModel.getValueDeserializer().contains("Avro Schema") || receiverModel.getKeyDeserializer().contains("Avro Schema")) {
            UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry}, true);
            if(((Receiver) getInput()).isUseRegistry()) {
                UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, false);
            } else {
                UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, true);
            }

        } else {
            UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry, encodingTypeLabel, encodingTypeABF}, false);
        }

        if(receiverModel.getKeyDeserializer().contains("Avro Schema")) {
            if(((Receiver) getInput()).isUseRegistry()) {
                UIUtils.setVisibleTo(new Object[]{keyAvroSchemaLabel, keyAvroSchemaComp, keyWriterAvroSchemaLabel, keyWriterAvroSchemaComp}, false);
            } else {
                UIUtils.setVisibleTo(new Object[]{keyAvroSchemaLabel, keyAvroSchemaComp, keyWriterAvroSchemaLabel, keyWriterAvroSchemaComp}, true);
            }

        } else {
            UIUtils.setVisibleTo(new Object[]{keyAvroSchemaLabel, keyAvroSchemaComp, keyWriterAvroSchemaLabel, keyWriterAvroSchemaComp}, false);
        }

        if(receiverModel.getValueDeserializer().contains("Avro Schema")) {
            if(((Receiver) getInput()).isUseRegistry()) {
                UIUtils.setVisibleTo(new Object[]{avroSchemaLabel, avroSchemaComp, writerAvroSchemaLabel, writerAvroSchemaComp}, false);
            } else {
                UIUtils.setVisibleTo(new Object[]{avroSchemaLabel, avroSchemaComp, writerAvroSchemaLabel, writerAvroSchemaComp}, true);
            }
        } else {
            UIUtils.setVisibleTo(new Object[]{avroSchemaLabel, avroSchemaComp, writerAvroSchemaLabel, writerAvroSchemaComp}, false);
        }

        // reLayout is called once, after all three checks, rather than after each visibility
        // change.
        UIUtils.reLayout(parent);
    }


    /**
     * Creates every widget on a new composite with two columns and stores each one in its field.
     * Creation order sets the row order in the grid, so moving a block of code moves its row. Most
     * editable values get an AttributeBindingField wrapper, which initBindings binds in place of
     * the raw widget. The listeners added here keep visibility current after the bindings are in
     * place.
     */
    protected Composite doCreateControl(Composite root) {
        parent = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.KAFKA_CONNECTION,  true);
        // The connection row: a required label followed by a property field restricted to
        // SHAREDRESOURCE_QNAME.
        propertyField = BWFieldFactory.getInstance().createPropertyField( parent,"Property",SHAREDRESOURCE_QNAME);

        groupId = BWFieldFactory.getInstance().createTextBox(parent);
        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_GROUPID, true);
        // The group id and topic names are plain strings, each wrapped so the value can also be
        // bound as an attribute.
        groupIdABF = BWFieldFactory.getInstance().createAttributeBindingField (parent, groupId, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        topicNames = BWFieldFactory.getInstance().createTextBox(parent);
        topicNames.setToolTipText(Messages.TOPICNAMES_TOOLTIP);
        BWFieldFactory.getInstance().createLabel( parent, Messages.RECEIVER_TOPICNAMES, true);
        topicNamesABF = BWFieldFactory.getInstance().createAttributeBindingField (parent, topicNames, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel( parent, Messages.RECEIVER_ISCUSTOMER_PARTITIONER, false);
        // Starts unchecked here; the binding made in initBindings then supplies the model's
        // custom-partition value.
        isCustomerPartitioner = BWFieldFactory.getInstance().createCheckBox(parent);
        isCustomerPartitioner.setSelection(false);
        // Swaps the custom-partitioner row and the consumer-count row so that exactly one is
        // visible and included in the grid. This mirrors updateVisibility, which makes the same
        // swap from the model when the section loads.
        isCustomerPartitioner.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                boolean isCheck = ((Button)e.getSource()).getSelection();
                if(isCheck) {
                    customerComposite.setVisible(true);
                    customerGD.exclude=false;
                    consumerCountGD.exclude = true;
                    consumerCountComposite.setVisible(false);
                } else {
                     customerComposite.setVisible(false);
                     customerGD.exclude=true;
                     consumerCountGD.exclude=false;
                     // setSelection(0) on a Text only moves the caret to the start; the
                     // partitioner text itself stays as it was.
                     customerPartitioner.setSelection(0);
                     consumerCountComposite.setVisible(true);
                }

                // Lays out customerComposite and then each of its ancestors in turn, so the parent
                // grid picks up the changed exclude flags.
                layoutComposite(customerComposite);

            }
        });

        // Nested composite that spans both parent columns; SetGridLayout gives it a grid modelled
        // on the parent's so that its label and field line up with the parent's columns.
        customerComposite = new Composite(parent, SWT.NONE);
        customerComposite.setBackground(parent.getBackground());
        // SetGridLayout replaces parent's GridLayout here with a copy, so the margins it zeroes
        // stay on this composite.
        customerComposite.setLayout(parent.getLayout());
        SetGridLayout(customerComposite, customerGD);


        BWFieldFactory.getInstance().createLabel( customerComposite, Messages.RECEIVER__CUSTOMERPARTITIONER, true);
        customerPartitioner = BWFieldFactory.getInstance().createTextBox(customerComposite, SWT.NONE, 2048);
        customerPartitioner.setToolTipText(Messages.CUSTOMPARTITIONS_TOOLTIP);
        customerPartitionerABF = BWFieldFactory.getInstance().createAttributeBindingField (customerComposite, customerPartitioner, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        // Built the same way as customerComposite, but with consumerCountGD, so the checkbox can
        // swap the two rows.
        consumerCountComposite = new Composite(parent, SWT.NONE);
        consumerCountComposite.setBackground(parent.getBackground());
        consumerCountComposite.setLayout(parent.getLayout());
        SetGridLayout(consumerCountComposite, consumerCountGD);
        BWFieldFactory.getInstance().createLabel( consumerCountComposite,Messages.RECEIVER__CONSUMER_COUNT, false);
        // The consumer count is an integer spinner; its wrapper binds it as an integer primitive.
        consumerCount = BWFieldFactory.getInstance().createSpinner(consumerCountComposite, SWT.NONE, SWT.BORDER);
        consumerCountABF = BWFieldFactory.getInstance().createAttributeBindingField (consumerCountComposite, consumerCount, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);


        // The registry label and checkbox are visible when created; updateAvroVisibility, run from
        // initBindings, hides them unless a deserializer is Avro.
        useRegistryLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_USE_REGISTRY,false);
        useRegistry = BWFieldFactory.getInstance().createCheckBox(parent);
        useRegistry.setToolTipText("Use Avro Schema with a Schema Registry");
        // Reacts to the checkbox widget's own state. Turning the registry on hides the encoding
        // row and, for each deserializer whose combo text contains "Avro Schema", its reader and
        // writer schema rows. Turning it off shows them again. Rows for a non-Avro deserializer
        // are left alone here, since the other visibility code already keeps them hidden.
        useRegistry.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                super.widgetSelected(e);
                if(useRegistry.getSelection()) {

                    UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, false);

                    // Tests the combo's displayed text, which comes from getDisplayValue, while
                    // updateAvroVisibility tests the stored model value; "Avro Schema" must appear
                    // in both for the two paths to agree.
                    if(keyDeserializer.getControl().getText().contains("Avro Schema")) {
                        UIUtils.setVisibleTo(new Object[]{keyAvroSchemaLabel, keyAvroSchemaComp, keyWriterAvroSchemaLabel, keyWriterAvroSchemaComp}, false);
                    }
                    if(valueDeserializer.getControl().getText().contains("Avro Schema")) {
                        UIUtils.setVisibleTo(new Object[]{avroSchemaLabel, avroSchemaComp, writerAvroSchemaLabel, writerAvroSchemaComp}, false);
                    }
                } else {
                    UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, true);

                    if(keyDeserializer.getControl().getText().contains("Avro Schema")) {
                        UIUtils.setVisibleTo(new Object[]{keyAvroSchemaLabel, keyAvroSchemaComp, keyWriterAvroSchemaLabel, keyWriterAvroSchemaComp}, true);
                    }
                    if(valueDeserializer.getControl().getText().contains("Avro Schema")) {
                        UIUtils.setVisibleTo(new Object[]{avroSchemaLabel, avroSchemaComp, writerAvroSchemaLabel, writerAvroSchemaComp}, true);
                    }
                }
                UIUtils.reLayout(parent);
            }
        });

        // Encoding row, shown only when some deserializer is Avro and the registry is off.
        encodingTypeLabel = BWFieldFactory.getInstance().createLabel( parent, Messages.ENCODING_TYPE, false);

        encodingType = BWFieldFactory.getInstance().createComboViewer(parent);
        encodingType.setContentProvider(new ArrayContentProvider());
        // Offers the AVRO_ENCODING_TYPES values; the label provider set below shows each one
        // through getDisplayValue.
        encodingType.setInput(KafkaModelConstants.AVRO_ENCODING_TYPES);
        // The wrapper is built around the combo's control, and it is this wrapper, not the viewer,
        // that initBindings binds to the encoding feature.
        encodingTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, encodingType.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        encodingType.setLabelProvider(new LabelProvider() {
            public String getText(final Object element) {
                return KafkaModelConstants.INSTANCE.getDisplayValue((String)element);
            }
        });

        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_KEYDESERIALIZER, false);
        // Key deserializer choices come from KEY_DESERIALIZER_MODES and are displayed through
        // getDisplayValue.
        keyDeserializer = BWFieldFactory.getInstance().createComboViewer(parent);
        keyDeserializer.setContentProvider(new ArrayContentProvider());
        keyDeserializer.setInput(KafkaModelConstants.KEY_DESERIALIZER_MODES);
        keyDeserializer.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                return  KafkaModelConstants.INSTANCE.getDisplayValue((String)element);
            }
        });

        // Recomputes the shared registry and encoding rows and the key schema rows from the
        // combos' current text and the model's registry flag. The value schema rows are left
        // untouched because only the key choice changed. The logic matches the first two checks of
        // updateAvroVisibility, but it reads widget text for the deserializers.
        keyDeserializer.addSelectionChangedListener(selection -> {

                if(valueDeserializer.getControl().getText().contains("Avro Schema") || keyDeserializer.getControl().getText().contains("Avro Schema")) {
                    UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry}, true);

                    // Here the registry state comes from the model, not from the useRegistry
                    // widget.
                    if(((Receiver) getInput()).isUseRegistry()) {
                        UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, false);
                    } else {
                        UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, true);
                    }
                } else {
                    UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry, encodingTypeLabel, encodingTypeABF}, false);
                }

                if(keyDeserializer.getControl().getText().contains("Avro Schema")) {
                    if(((Receiver) getInput()).isUseRegistry()) {
                        UIUtils.setVisibleTo(new Object[]{keyAvroSchemaLabel, keyAvroSchemaComp, keyWriterAvroSchemaLabel, keyWriterAvroSchemaComp}, false);
                    } else {
                        UIUtils.setVisibleTo(new Object[]{keyAvroSchemaLabel, keyAvroSchemaComp, keyWriterAvroSchemaLabel, keyWriterAvroSchemaComp}, true);
                    }
                } else {
                    UIUtils.setVisibleTo(new Object[]{keyAvroSchemaLabel, keyAvroSchemaComp, keyWriterAvroSchemaLabel, keyWriterAvroSchemaComp}, false);
                }
                UIUtils.reLayout(parent);
            }

        );

        // The label is aligned to the top of its cell so it stays level with the top of the picker
        // composite when that row grows taller.
        keyAvroSchemaLabel = BWFieldFactory.getInstance().createLabel(parent, "Key Reader Avro Schema", false);
        GridData keyqLabelGd = new GridData(SWT.BEGINNING);
        keyqLabelGd.verticalAlignment = SWT.BEGINNING;
        keyAvroSchemaLabel.setLayoutData(keyqLabelGd);

        // Inner two-column grid that grabs and fills the remaining width; it holds the schema file
        // picker and the binding field built on it.
        keyAvroSchemaComp = new Composite(parent, SWT.NONE);
        keyAvroSchemaComp.setBackground(parent.getBackground());
        GridLayout keygl = new GridLayout(2, false);
        GridData keygd = new GridData();
        keygd.grabExcessHorizontalSpace = true;
        keygd.horizontalAlignment = SWT.FILL;
        keygd.verticalAlignment = SWT.FILL;
        keyAvroSchemaComp.setLayoutData(keygd);
        keyAvroSchemaComp.setLayout(keygl);

        // Picker filtered to .avsc files for the key reader schema; its value reaches the model
        // through keyAvroSchemaStringABF.
        keyAvroSchemaFile = new ExtendedResourcePickerField(keyAvroSchemaComp, new String[] {"*.avsc"}, "Select Avro Schema File");
        keyAvroSchemaFile.setToolTipText("Please enter the Reader schema file location");
        keyAvroSchemaFile.ignoreURISchema(false);
        keyAvroSchemaStringABF = BWFieldFactory.getInstance().createAttributeBindingField(keyAvroSchemaComp, keyAvroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);


        // Key writer schema row, built the same way as the reader row; updateAvroVisibility and
        // the listeners always show or hide the two rows together.
        keyWriterAvroSchemaLabel = BWFieldFactory.getInstance().createLabel(parent, "Key Writer Avro Schema", false);
        GridData keyWriterqLabelGd = new GridData(SWT.BEGINNING);
        keyWriterqLabelGd.verticalAlignment = SWT.BEGINNING;
        keyWriterAvroSchemaLabel.setLayoutData(keyWriterqLabelGd);

        keyWriterAvroSchemaComp = new Composite(parent, SWT.NONE);
        keyWriterAvroSchemaComp.setBackground(parent.getBackground());
        GridLayout keyWritergl = new GridLayout(2, false);
        GridData keyWritergd = new GridData();
        keyWritergd.grabExcessHorizontalSpace = true;
        keyWritergd.horizontalAlignment = SWT.FILL;
        keyWritergd.verticalAlignment = SWT.FILL;
        keyWriterAvroSchemaComp.setLayoutData(keyWritergd);
        keyWriterAvroSchemaComp.setLayout(keyWritergl);

        keyWriterAvroSchemaFile = new ExtendedResourcePickerField(keyWriterAvroSchemaComp, new String[] {"*.avsc"}, "Select Avro Schema File");
        keyWriterAvroSchemaFile.setToolTipText("Please enter the writer schema file as the corresponding Send activity");
        keyWriterAvroSchemaFile.ignoreURISchema(false);
        keyWriterAvroSchemaABF = BWFieldFactory.getInstance().createAttributeBindingField(keyWriterAvroSchemaComp, keyWriterAvroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);


        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_VALUEDESERIALIZER, false);
        // Value deserializer choices come from VALUE_DESERIALIZER_MODES and are displayed through
        // getDisplayValue.
        valueDeserializer = BWFieldFactory.getInstance().createComboViewer(parent);
        valueDeserializer.setContentProvider(new ArrayContentProvider());
        valueDeserializer.setInput(KafkaModelConstants.VALUE_DESERIALIZER_MODES);
        valueDeserializer.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                return  KafkaModelConstants.INSTANCE.getDisplayValue((String)element);
            }
        });


        // Value-side counterpart of the key listener: it updates the shared registry and encoding
        // rows and the value schema rows, and leaves the key rows as they are.
        valueDeserializer.addSelectionChangedListener(selection -> {
                if(valueDeserializer.getControl().getText().contains("Avro Schema") || keyDeserializer.getControl().getText().contains("Avro Schema")) {
                    UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry}, true);

                    if(((Receiver) getInput()).isUseRegistry()) {
                        UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, false);
                    } else {
                        UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, true);
                    }
                } else {
                    UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry, encodingTypeLabel, encodingTypeABF}, false);
                }

                if(valueDeserializer.getControl().getText().contains("Avro Schema")) {
                    if(((Receiver) getInput()).isUseRegistry()) {
                        UIUtils.setVisibleTo(new Object[]{avroSchemaLabel, avroSchemaComp, writerAvroSchemaLabel, writerAvroSchemaComp}, false);
                    } else {
                        UIUtils.setVisibleTo(new Object[]{avroSchemaLabel, avroSchemaComp, writerAvroSchemaLabel, writerAvroSchemaComp}, true);
                    }
                } else {
                    UIUtils.setVisibleTo(new Object[]{avroSchemaLabel, avroSchemaComp, writerAvroSchemaLabel, writerAvroSchemaComp}, false);
                }

                UIUtils.reLayout(parent);
            }

        );

        // Value reader schema row, laid out like the key rows: a top-aligned label beside a
        // filling two-column composite.
        avroSchemaLabel = BWFieldFactory.getInstance().createLabel(parent, "Value Reader Avro Schema", false);
        GridData qLabelGd = new GridData(SWT.BEGINNING);
        qLabelGd.verticalAlignment = SWT.BEGINNING;
        avroSchemaLabel.setLayoutData(qLabelGd);

        avroSchemaComp = new Composite(parent, SWT.NONE);
        avroSchemaComp.setBackground(parent.getBackground());
        GridLayout gl = new GridLayout(2, false);
        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = SWT.FILL;
        gd.verticalAlignment = SWT.FILL;
        avroSchemaComp.setLayoutData(gd);
        avroSchemaComp.setLayout(gl);

        avroSchemaFile = new ExtendedResourcePickerField(avroSchemaComp, new String[] {"*.avsc"}, "Select Avro Schema File");
        avroSchemaFile.setToolTipText("Please enter the Reader schema file");
        avroSchemaFile.ignoreURISchema(false);
        avroSchemaStringABF = BWFieldFactory.getInstance().createAttributeBindingField(avroSchemaComp, avroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);


        // Value writer schema row; it is shown and hidden together with the value reader row.
        writerAvroSchemaLabel = BWFieldFactory.getInstance().createLabel(parent, "Value Writer Avro Schema", false);
        GridData qLabelWriterGd = new GridData(SWT.BEGINNING);
        qLabelWriterGd.verticalAlignment = SWT.BEGINNING;
        writerAvroSchemaLabel.setLayoutData(qLabelWriterGd);

        writerAvroSchemaComp = new Composite(parent, SWT.NONE);
        writerAvroSchemaComp.setBackground(parent.getBackground());
        GridLayout writergl = new GridLayout(2, false);
        GridData writergd = new GridData();
        writergd.grabExcessHorizontalSpace = true;
        writergd.horizontalAlignment = SWT.FILL;
        writergd.verticalAlignment = SWT.FILL;
        writerAvroSchemaComp.setLayoutData(writergd);
        writerAvroSchemaComp.setLayout(writergl);

        // Picker for the value writer schema, filtered to .avsc files; its value reaches the model
        // through writerAvroSchemaABF.
        writerAvroSchemaFile = new ExtendedResourcePickerField(writerAvroSchemaComp, new String[] {"*.avsc"}, "Select Avro Schema File");
        writerAvroSchemaFile.setToolTipText("Please enter the Writer schema file as corresponding Send message activity");
        writerAvroSchemaFile.ignoreURISchema(false);
        writerAvroSchemaABF = BWFieldFactory.getInstance().createAttributeBindingField(writerAvroSchemaComp, writerAvroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);


        // Integer tuning rows follow. Each spinner is wrapped as an integer primitive and bound to
        // the matching Receiver feature in initBindings, and no spinner range is set here.
        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_FETCH_TIMEOUT, false);
        fetchtimeout = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
        fetchtimeoutABF = BWFieldFactory.getInstance().createAttributeBindingField( parent,fetchtimeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_FETCH_MIN_BYTES, false);
        fetchMinBytes = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
        fetchMinBytesABF = BWFieldFactory.getInstance().createAttributeBindingField( parent,fetchMinBytes, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_FETCH_MAX_WAIT_MS, false);
        fetchMaxWaitMs = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
        fetchMaxWaitMsABF = BWFieldFactory.getInstance().createAttributeBindingField( parent,fetchMaxWaitMs, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_HEARTBEAT_INTERVAL, false);
        heartbeatIntervalMs = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
        heartbeatIntervalMsABF = BWFieldFactory.getInstance().createAttributeBindingField( parent,heartbeatIntervalMs, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_SESSION_TIMEOUT, false);
        sessionTimeoutMs = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
        sessionTimeoutMsABF = BWFieldFactory.getInstance().createAttributeBindingField( parent,sessionTimeoutMs, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_MAX_POLL_RECORDS, false);
        maxPollRecords = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
        maxPollRecordsABF = BWFieldFactory.getInstance().createAttributeBindingField( parent, maxPollRecords, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        return parent;
    }

    /**
     * Gives a nested composite a new GridLayout with the same column count, equal-width flag and
     * spacing as the GridLayout it currently holds, but with zero margins, so its cells line up
     * with the outer grid. The composite must already carry a GridLayout, or the cast throws a
     * ClassCastException. horizontalSpan is set to 2 so the composite covers both columns of the
     * parent. The margins are changed after setLayout, which still takes effect because the
     * composite holds the same layout object.
     */
    private void SetGridLayout(Composite customerComposite, GridData userGD) {
        GridLayout shared = (GridLayout) customerComposite.getLayout();
        GridLayout layout = new GridLayout(shared.numColumns, shared.makeColumnsEqualWidth);
        layout.horizontalSpacing = shared.horizontalSpacing;
        layout.verticalSpacing = shared.verticalSpacing;
        customerComposite.setLayout(layout);
        layout.marginWidth=0;
        layout.marginHeight=0;
        userGD.horizontalSpan =2;
        customerComposite.setLayoutData(userGD);
    }

    /**
     * Calls layout() on the composite and then on each ancestor up to the one whose parent is
     * null, so a size change inside reaches every enclosing composite.
     */
    private void layoutComposite(Composite composite) {
        composite.layout();
        if(composite.getParent() != null) {
            layoutComposite(composite.getParent());
        }
    }

    /**
     * Applies the model's custom-partition choice at load time, using the same row swap as the
     * checkbox listener. It makes no layout call of its own.
     */
    private void updateVisibility(Composite parent) {


        if(this.receiverModel != null) { 
            boolean isPartition = receiverModel.isIsCustomerPartition();

            if(isPartition) {
                customerComposite.setVisible(true);
                customerGD.exclude=false;
                consumerCountGD.exclude = true;
                consumerCountComposite.setVisible(false);

                // When custom partitioning is on but the stored partitioner is null or blank, the
                // text box is filled with "0" so the field does not start empty.
                if(receiverModel.getCustomerPartitioner() == null || receiverModel.getCustomerPartitioner().trim().isEmpty()) {
                    customerPartitioner.setText("0");
                }
            } else {
                customerComposite.setVisible(false);
                customerGD.exclude=true;
                consumerCountGD.exclude=false;
                consumerCountComposite.setVisible(true);
            }


        }
    }
}
