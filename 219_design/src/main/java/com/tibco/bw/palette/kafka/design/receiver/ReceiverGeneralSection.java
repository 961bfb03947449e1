/*
 * Builds the property panel for a Kafka receiver activity and keeps its optional rows in step with
 * the Receiver model. doCreateControl creates every widget in a two-column grid and stores it in a
 * field. initBindings, which depends on those fields and on the parent composite, binds each field
 * to a Receiver feature and then applies the initial visibility. After that, listeners on the
 * partitioner checkbox, the registry checkbox and the two deserializer combos show or hide
 * dependent rows. A row is hidden with setVisible, plus the GridData exclude flag for the
 * partitioner and consumer-count rows, and then the affected composites are laid out again.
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

public class ReceiverGeneralSection extends AbstractBWTransactionalSection {

	// Getting the AttributeBindingField object
	private AttributeBindingField					groupIdABF;
	/**
	 * Type of shared resource the property field offers, used only when propertyField is created
	 * in doCreateControl.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/kafka", "KafkaConnection");
	/**
	 * Created in doCreateControl; initBindings binds it to the receiver's Kafka connection
	 * feature.
	 */
	private PropertyField							propertyField;
	private Text									groupId;
	// Getting the AttributeBindingField object
	private AttributeBindingField					topicNamesABF;
	private Text									topicNames;
	
	private Composite 			    customerComposite;
	/**
	 * Layout data shared with SetGridLayout, the checkbox listener and updateVisibility; its
	 * exclude flag is always set opposite to consumerCountGD's, so only one of the two composites
	 * takes grid space.
	 */
	private GridData 			    customerGD = new GridData(GridData.FILL_HORIZONTAL);
	private Button 					isCustomerPartitioner;
	private Text 	customerPartitioner;
	private AttributeBindingField 	customerPartitionerABF;
	
	private Composite 			   consumerCountComposite;
	/**
	 * Counterpart of customerGD for the consumer-count composite; the same three places toggle its
	 * exclude flag.
	 */
	private GridData 			    consumerCountGD = new GridData(GridData.FILL_HORIZONTAL);
	private Spinner		   consumerCount;
	private AttributeBindingField 	consumerCountABF;
	
	/**
	 * Cached cast of getInput(); it is refreshed in initBindings and updateAvroVisibility, and
	 * updateVisibility reads it and does nothing while it is null.
	 */
	private Receiver receiverModel;
	
	// Combo viewers for key and value deserializers.
	private CustomComboViewer keyDeserializer;
	private CustomComboViewer valueDeserializer;
	private Spinner 						fetchtimeout;
	private AttributeBindingField 			fetchtimeoutABF;
	private Spinner 						fetchMinBytes;
	private AttributeBindingField 			fetchMinBytesABF;
	private Spinner 						fetchMaxWaitMs;
	private AttributeBindingField 			fetchMaxWaitMsABF;
	private Spinner 						sessionTimeoutMs;
	private AttributeBindingField 			sessionTimeoutMsABF;
	private Spinner 						heartbeatIntervalMs;
	private AttributeBindingField 			heartbeatIntervalMsABF;
	private Label							avroSchemaLabel;
	private ExtendedResourcePickerField 	avroSchemaFile;
	private AttributeBindingField 			avroSchemaStringABF;
	private Composite 						avroSchemaComp;
	private Label							encodingTypeLabel;
	private CustomComboViewer 				encodingType;
	private AttributeBindingField 			encodingTypeABF;
	private Label							keyAvroSchemaLabel;
	private ExtendedResourcePickerField 	keyAvroSchemaFile;
	private AttributeBindingField 			keyAvroSchemaStringABF;
	private Composite 						keyAvroSchemaComp;
	private Button 							useRegistry;
	private Label 							useRegistryLabel;
	/**
	 * Two-column root composite built in doCreateControl; it is also the composite that gets laid
	 * out again after Avro visibility changes.
	 */
	private Composite parent;
	@Override
	protected Class<?> getModelClass(){
		return Receiver.class;
	}
	/**
	 * Binds every stored field before touching visibility, because both visibility methods read
	 * values the model already holds; it needs doCreateControl to have filled the widget fields
	 * first.
	 */
	@Override
	protected void initBindings() {
		
		// Set here so that updateVisibility, which returns early on a null model, sees the current
		// input.
		receiverModel = (Receiver)getInput();
		// Unlike the other bindings, this one passes the factory's property target-to-model
		// strategy and null for the reverse direction.
		getBindingManager().bind(propertyField, KafkaPackage.Literals.RECEIVER__KAFKA_CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(groupIdABF, getInput(), KafkaPackage.Literals.RECEIVER__GROUP_ID);
		getBindingManager().bind(topicNamesABF, getInput(), KafkaPackage.Literals.RECEIVER__TOPIC_NAMES);
		getBindingManager().bind(isCustomerPartitioner, getInput(), KafkaPackage.Literals.RECEIVER__IS_CUSTOMER_PARTITION);		
		getBindingManager().bind(customerPartitionerABF, getInput(), KafkaPackage.Literals.RECEIVER__CUSTOMER_PARTITIONER);
		getBindingManager().bind(consumerCountABF, getInput(), KafkaPackage.Literals.RECEIVER__CONSUMER_COUNT);
		// The deserializer combos are viewers, so they go through bindCustomViewer instead of an
		// attribute binding field.
		getBindingManager().bindCustomViewer(keyDeserializer, getInput(), KafkaPackage.Literals.RECEIVER__KEY_DESERIALIZER);
		getBindingManager().bindCustomViewer(valueDeserializer, getInput(), KafkaPackage.Literals.RECEIVER__VALUE_DESERIALIZER);
		getBindingManager().bind(fetchtimeoutABF,getInput(), KafkaPackage.Literals.RECEIVER__FETCH_TIMEOUT);
		getBindingManager().bind(fetchMinBytesABF,getInput(), KafkaPackage.Literals.RECEIVER__FETCH_MIN_BYTES);
		getBindingManager().bind(fetchMaxWaitMsABF,getInput(), KafkaPackage.Literals.RECEIVER__FETCH_MAX_WAIT_MS);
		getBindingManager().bind(sessionTimeoutMsABF,getInput(), KafkaPackage.Literals.RECEIVER__SESSION_TIMEOUT_MS);
		getBindingManager().bind(heartbeatIntervalMsABF,getInput(), KafkaPackage.Literals.RECEIVER__HEARTBEAT_INTERVAL_MS);
		getBindingManager().bind(avroSchemaStringABF, getInput(), KafkaPackage.Literals.RECEIVER__AVRO_SCHEMA_STRING);
		getBindingManager().bind(keyAvroSchemaStringABF, getInput(), KafkaPackage.Literals.RECEIVER__KEY_AVRO_SCHEMA_STRING);
		getBindingManager().bind(useRegistry, getInput(), KafkaPackage.Literals.RECEIVER__USE_REGISTRY);
		getBindingManager().bind(encodingTypeABF, getInput(), KafkaPackage.Literals.RECEIVER__ENCODING_TYPE);
		// Partitioner versus consumer-count rows first; updateAvroVisibility then ends with a
		// relayout of parent, which also covers the rows changed here.
		updateVisibility(parent);
		updateAvroVisibility();
			
		
	}
	
	/**
	 * Recomputes every Avro row from the model values, whereas the combo listeners read the
	 * combos' shown text. Both deserializer values must be non-null, or contains throws
	 * NullPointerException. Example: key "String", value containing "Avro Schema", useRegistry
	 * false gives a visible registry row, a visible encoding row, a hidden key picker and a
	 * visible value picker.
	 */
	public void updateAvroVisibility() {
		receiverModel = (Receiver)getInput();
		// The registry checkbox is offered when either deserializer is Avro; encoding type is
		// shown only in that case and only while the registry is off.
		if(receiverModel.getValueDeserializer().contains("Avro Schema") || receiverModel.getKeyDeserializer().contains("Avro Schema")) {
			UIUtils.setVisibleTo(new Object[] { useRegistryLabel,useRegistry}, true);
			if(((Receiver)getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, false);
			}else {
				UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, true);
			}
		}else {
			UIUtils.setVisibleTo(new Object[] { useRegistryLabel,useRegistry,encodingTypeLabel, encodingTypeABF }, false);
		}
		
		// Each schema picker appears only when its own deserializer is Avro and no registry is
		// used.
		if(receiverModel.getKeyDeserializer().contains("Avro Schema")) {
			if(((Receiver)getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[] {keyAvroSchemaLabel,keyAvroSchemaComp}, false);
			}else {
				UIUtils.setVisibleTo(new Object[] {keyAvroSchemaLabel,keyAvroSchemaComp}, true);
			}
		}else {
			UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, false);
		}
		if(receiverModel.getValueDeserializer().contains("Avro Schema")) {
			if(((Receiver)getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[] {avroSchemaLabel,avroSchemaComp}, false);
			}else {
				UIUtils.setVisibleTo(new Object[] {avroSchemaLabel,avroSchemaComp}, true);
			}
		}else {
			UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, false);
		}
		// Placed after all visibility calls so one layout pass covers them.
		UIUtils.reLayout(parent);
		
	}
	
	/**
	 * Creates the rows in display order, each label followed by its field. The listeners added
	 * here refer to composites and viewers created further down; that works because they can only
	 * fire after this method has returned.
	 */
	@Override
	protected Composite doCreateControl(final Composite root) {

		// Creating Parent Composite.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.KAFKA_CONNECTION, true);
		propertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", //$NON-NLS-1$
				SHAREDRESOURCE_QNAME);

		// Creating Text box for group id.
		groupId = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_GROUPID, true);
		groupIdABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, groupId,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// Creating Text box for topic names.
		topicNames = BWFieldFactory.getInstance().createTextBox(parent);
		topicNames.setToolTipText(Messages.TOPICNAMES_TOOLTIP);	
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_TOPICNAMES, true);
		topicNamesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, topicNames,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		//isCustomer partitioner
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_ISCUSTOMER_PARTITIONER, false);
		isCustomerPartitioner = BWFieldFactory.getInstance().createCheckBox(parent);	
		// Starts unchecked; the binding made in initBindings then applies the model's flag.
		isCustomerPartitioner.setSelection(false);
		isCustomerPartitioner.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Checked shows the custom partitioner and hides the consumer count; unchecked
				// does the reverse. For a Text, setSelection(0) puts the caret at the start and
				// leaves the text as it is.
				boolean isCheck = ((Button) e.getSource()).getSelection();
				if(isCheck) {
					customerComposite.setVisible(true);
					// In a GridLayout a hidden control still takes space unless its GridData has
					// exclude set, so both flags are changed together with visibility.
					customerGD.exclude = false;
					consumerCountGD.exclude= true;
					consumerCountComposite.setVisible(false);
			
				}else {
					customerComposite.setVisible(false);
					customerGD.exclude = true;
					consumerCountGD.exclude= false;
					customerPartitioner.setSelection(0);
					consumerCountComposite.setVisible(true);
					
				}
				// Lays out this composite and every ancestor, so the grid space freed or taken is
				// redistributed up to the top.
				layoutComposite(customerComposite);	
				
			}
		});	
		
		
		//custom partitioner
		customerComposite  = new Composite(parent, SWT.NONE);	
		customerComposite.setBackground(parent.getBackground());
		// SetGridLayout replaces parent's GridLayout here with a copy, so the margins it zeroes
		// stay on this composite.
		customerComposite.setLayout(parent.getLayout());
		// Also assigns customerGD as layout data, which makes later changes to its exclude flag
		// take effect.
		SetGridLayout(customerComposite, customerGD);

		BWFieldFactory.getInstance().createLabel(customerComposite, Messages.RECEIVER__CUSTOMERPARTITIONER, true);
		customerPartitioner = BWFieldFactory.getInstance().createTextBox(customerComposite, SWT.NONE,
				SWT.BORDER);
		customerPartitioner.setToolTipText(Messages.CUSTOMPARTITIONS_TOOLTIP);	
		
		// String-typed binding field; initBindings binds it to the customer partitioner feature.
		customerPartitionerABF = BWFieldFactory.getInstance().createAttributeBindingField(customerComposite,
				customerPartitioner, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		
		//consumer count when custom partitioner is off
		consumerCountComposite  = new Composite(parent, SWT.NONE);	
		consumerCountComposite.setBackground(parent.getBackground());
		consumerCountComposite.setLayout(parent.getLayout());
		SetGridLayout(consumerCountComposite, consumerCountGD);
		
		BWFieldFactory.getInstance().createLabel(consumerCountComposite, Messages.RECEIVER__CONSUMER_COUNT, false);
		consumerCount = BWFieldFactory.getInstance().createSpinner(consumerCountComposite, SWT.NONE,
				SWT.BORDER);
		// Integer-typed binding field around the spinner, bound to the consumer count feature.
		consumerCountABF = BWFieldFactory.getInstance().createAttributeBindingField(consumerCountComposite,
				consumerCount, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		
		
		// Creating Check box for schema registry.
		useRegistryLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_USE_REGISTRY, false);
		useRegistry = BWFieldFactory.getInstance().createCheckBox(parent);			
		useRegistry.setToolTipText("Use Avro Schema with a Schema Registry");
		
		
		// Reads the checkbox state and the combos' shown text. It shows or hides only the pickers
		// whose deserializer currently reads "Avro Schema". Example: key "String", value Avro, box
		// ticked hides the encoding row and the value picker and leaves the key picker as it was.
		useRegistry.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			super.widgetSelected(e);
				if(useRegistry.getSelection()) {
					UIUtils.setVisibleTo(new Object[] {encodingTypeLabel, encodingTypeABF }, false);
					if(keyDeserializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, false);
					}
				
					if(valueDeserializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, false);
					}
				}
				else {
					UIUtils.setVisibleTo(new Object[] {encodingTypeLabel, encodingTypeABF }, true);
					if(keyDeserializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, true);
					}
				
					if(valueDeserializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, true);
					}
				}
				UIUtils.reLayout(parent);
			}
		});
		// The encoding label and encodingTypeABF, not the viewer itself, are the pair the
		// visibility code toggles.
		encodingTypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ENCODING_TYPE, false);

		// Creating Combo Viewer for encoding type.
		encodingType = BWFieldFactory.getInstance().createComboViewer(parent);
		encodingType.setContentProvider(new ArrayContentProvider());
		// Options come from a constant array; the label provider below maps each stored value to
		// its display text.
		encodingType.setInput(KafkaModelConstants.AVRO_ENCODING_TYPES);
		encodingTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, encodingType.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		encodingType.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		// Creating Combo Viewer for key deserializer.
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_KEYDESERIALIZER, false);
		// Key deserializer options, shown through the same display-value mapping as the other
		// combos.
		keyDeserializer = BWFieldFactory.getInstance().createComboViewer(parent);
		keyDeserializer.setContentProvider(new ArrayContentProvider());
		keyDeserializer.setInput(KafkaModelConstants.KEY_DESERIALIZER_MODES);
		keyDeserializer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		// Applies the same registry and encoding rule as updateAvroVisibility, but to the combos'
		// text, and takes useRegistry from the model rather than from the checkbox; it changes
		// only the key picker, leaving the value picker to its own listener.
		keyDeserializer.addSelectionChangedListener(selection -> {
			
			
			if(valueDeserializer.getControl().getText().contains("Avro Schema") || keyDeserializer.getControl().getText().contains("Avro Schema")) {
				UIUtils.setVisibleTo(new Object[] { useRegistryLabel,useRegistry}, true);
				if(((Receiver)getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, false);
				}else {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, true);
				}
			}else {
				UIUtils.setVisibleTo(new Object[] { useRegistryLabel,useRegistry,encodingTypeLabel, encodingTypeABF }, false);
			}
			
			
			if(keyDeserializer.getControl().getText().contains("Avro Schema")) {
				if(((Receiver)getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, false);
				}else {
					UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, true);
				}
			}else {
				UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, false);
			}
			UIUtils.reLayout(parent);
		});
		// Creating file picker for key avro schema.
		keyAvroSchemaLabel = BWFieldFactory.getInstance().createLabel(parent, "Key Avro Schema File", false);
		GridData keyqLabelGd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		keyqLabelGd.verticalAlignment = SWT.BEGINNING;
		keyAvroSchemaLabel.setLayoutData(keyqLabelGd);
		keyAvroSchemaComp = new Composite(parent, SWT.NONE);
		keyAvroSchemaComp.setBackground(parent.getBackground());

		// Own two-column grid inside the second parent column; the composite grabs the spare
		// horizontal space.
		GridLayout keygl = new GridLayout(2, false);
		GridData keygd = new GridData();
		keygd.grabExcessHorizontalSpace = true;
		keygd.horizontalAlignment = GridData.FILL;
		keygd.verticalAlignment = GridData.FILL;
		keyAvroSchemaComp.setLayoutData(keygd);
		keyAvroSchemaComp.setLayout(keygl);

		// Picker limited to .avsc files; its value reaches the model through the binding field
		// created next.
		keyAvroSchemaFile = new ExtendedResourcePickerField(keyAvroSchemaComp, new String[] { "*.avsc" },
				"Select Avro Schema File");
		keyAvroSchemaFile.setToolTipText("Please enter the same schema as the corresponding Send activity");
		keyAvroSchemaFile.ignoreURISchema(false);

		
		// Bound in initBindings to the key Avro schema string feature.
		keyAvroSchemaStringABF = BWFieldFactory.getInstance().createAttributeBindingField(keyAvroSchemaComp,
				keyAvroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);


		// Creating Combo Viewer for value deserializer.
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_VALUEDESERIALIZER, false);
		valueDeserializer = BWFieldFactory.getInstance().createComboViewer(parent);
		valueDeserializer.setContentProvider(new ArrayContentProvider());
		valueDeserializer.setInput(KafkaModelConstants.VALUE_DESERIALIZER_MODES);
		valueDeserializer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		
		// Mirror of the key listener: the same registry and encoding rule, but only the value
		// picker is toggled.
		valueDeserializer.addSelectionChangedListener(selection -> {
			
			
			if(valueDeserializer.getControl().getText().contains("Avro Schema") || keyDeserializer.getControl().getText().contains("Avro Schema")) {
				UIUtils.setVisibleTo(new Object[] { useRegistryLabel,useRegistry}, true);
				if(((Receiver)getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, false);
				}else {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, true);
				}
			}else {
				UIUtils.setVisibleTo(new Object[] { useRegistryLabel,useRegistry,encodingTypeLabel, encodingTypeABF }, false);
			}
			
			
			
			if(valueDeserializer.getControl().getText().contains("Avro Schema")) {
				if(((Receiver)getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, false);
				}else {
					UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, true);
				}
			}else {
				UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, false);
			}
			UIUtils.reLayout(parent);
		});
		
		// Creating file picker for value avro schema.
		avroSchemaLabel = BWFieldFactory.getInstance().createLabel(parent, "Value Avro Schema File", false);
		GridData qLabelGd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		qLabelGd.verticalAlignment = SWT.BEGINNING;
		avroSchemaLabel.setLayoutData(qLabelGd);
		avroSchemaComp = new Composite(parent, SWT.NONE);
		avroSchemaComp.setBackground(parent.getBackground());

		GridLayout gl = new GridLayout(2, false);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		avroSchemaComp.setLayoutData(gd);
		avroSchemaComp.setLayout(gl);

		avroSchemaFile = new ExtendedResourcePickerField(avroSchemaComp, new String[] { "*.avsc" },
				"Select Avro Schema File");
		avroSchemaFile.setToolTipText("Please enter the same schema as the corresponding Send activity");
		avroSchemaFile.ignoreURISchema(false);

		
		avroSchemaStringABF = BWFieldFactory.getInstance().createAttributeBindingField(avroSchemaComp,
				avroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);


		// Creating Spinner for fetchtimeout.
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_FETCH_TIMEOUT, false);
		fetchtimeout = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE,
				SWT.BORDER);
		fetchtimeoutABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, fetchtimeout,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// Creating Spinner for Min Bytes.
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_FETCH_MIN_BYTES, false);
		fetchMinBytes = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE,
				SWT.BORDER);
		fetchMinBytesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, fetchMinBytes,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// Creating Spinner for Max Wait MS.
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_FETCH_MAX_WAIT_MS, false);
		fetchMaxWaitMs = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE,
				SWT.BORDER);
		fetchMaxWaitMsABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, fetchMaxWaitMs,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// Creating Spinner for Heartbeat interval MS.
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_HEARTBEAT_INTERVAL, false);
		heartbeatIntervalMs = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE,
				SWT.BORDER);
		heartbeatIntervalMsABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, heartbeatIntervalMs,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// Creating Spinner for Session Timeout MS.
		BWFieldFactory.getInstance().createLabel(parent, Messages.RECEIVER_SESSION_TIMEOUT, false);
		sessionTimeoutMs = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE,
				SWT.BORDER);
		sessionTimeoutMsABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, sessionTimeoutMs,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
			
		
		// Returned to the caller and also kept in the parent field for initBindings and the
		// relayout calls.
		return parent;
	}

	/**
	 * Replaces the layout copied from parent with a new GridLayout that has the same column count,
	 * equal-width flag and spacing, so that zeroing the margins affects only this composite. The
	 * margins are set after setLayout, which still works because the composite holds this same
	 * object. horizontalSpan 2 makes the composite fill a whole parent row.
	 */
	private void SetGridLayout(Composite customerComposite, GridData userGD) {
		GridLayout shared = (GridLayout) customerComposite.getLayout();
		GridLayout layout = new GridLayout(shared.numColumns, shared.makeColumnsEqualWidth);
		layout.horizontalSpacing = shared.horizontalSpacing;
		layout.verticalSpacing = shared.verticalSpacing;
		customerComposite.setLayout(layout);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		userGD.horizontalSpan = 2;
		customerComposite.setLayoutData(userGD);		
	}	

	/**
	 * Recurses through getParent until it returns null, laying out each level from the inner
	 * composite outward. Example: customerComposite, then parent, then root, then each further
	 * ancestor.
	 */
	private void layoutComposite(Composite composite) {
		composite.layout();
		
		if(composite.getParent() != null)
			layoutComposite(composite.getParent());
	}
	/**
	 * Applies the model's custom-partition flag the same way the checkbox listener does, but
	 * without the caret reset. It does not lay anything out itself; initBindings relies on the
	 * relayout at the end of updateAvroVisibility.
	 */
	private void updateVisibility(Composite parent) {

		if(receiverModel != null) {
			
			boolean isPartition = receiverModel.isIsCustomerPartition();
			if(isPartition) {
				customerComposite.setVisible(true);
				customerGD.exclude = false;
				consumerCountGD.exclude = true;
				consumerCountComposite.setVisible(false);
				
				// A null or blank partitioner value in the model puts "0" into the text field; a
				// non-blank value is left for the binding to display.
				if (receiverModel.getCustomerPartitioner() == null || receiverModel.getCustomerPartitioner().trim().isEmpty())
					customerPartitioner.setText("0");

			}else {
				customerComposite.setVisible(false);
				customerGD.exclude = true;	
				consumerCountGD.exclude = false;
				consumerCountComposite.setVisible(true);
			}
			
		}
		
	}
}
