/*
 * A property section that edits a Kafka GetMessages activity. doCreateControl builds every widget
 * on a two-column composite and keeps it in parent. initBindings then ties each widget to its
 * GetMessages model attribute and sets the first visibility from the stored values, so it needs
 * the widgets and parent to exist already. After that, listeners on the partition checkbox, the
 * registry checkbox and both deserializer combos show or hide the dependent rows and lay the form
 * out again.
 */
package com.tibco.bw.palette.kafka.design.getmessages;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.design.utils.ExtendedResourcePickerField;
import com.tibco.bw.palette.kafka.design.utils.UIUtils;
import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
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
 * The visibility rules are the same in every path: the registry row appears only when the key or
 * value deserializer contains "Avro Schema". The encoding row appears only in that case with the
 * registry off. Each schema picker appears only when its own deserializer contains "Avro Schema"
 * and the registry is off.
 */
public class GetMessagesGeneralSection extends AbstractBWTransactionalSection {

	private AttributeBindingField groupIdABF;

	/**
	 * The property field created in doCreateControl uses this namespace and local name to offer
	 * only shared resources of the KafkaConnection type.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/kafka",
			"KafkaConnection");
	/**
	 * Bound to the KafkaConnection attribute through the factory's property-to-model update
	 * strategy, not through the plain attribute binding used for the other fields.
	 */
	private PropertyField propertyField;

	private Text groupId;
	private AttributeBindingField topicNamesABF;

	private Text topicNames;
	private Composite customerComposite;
	/**
	 * A single GridData instance shared with customerComposite. Toggling its exclude flag takes
	 * the partition row out of the grid, so a hidden row leaves no empty gap.
	 */
	private GridData customerGD = new GridData(GridData.FILL_HORIZONTAL);
	private Button isCustomerPartitioner;
	private Text customerPartitioner;
	private AttributeBindingField customerPartitionerABF;

	/**
	 * Reloaded from getInput in initBindings and again in updateAvroVisibility, so it holds the
	 * current input whenever those methods read it.
	 */
	private GetMessages getMessagesModel;

	private CustomComboViewer keyDeserializer;
	private CustomComboViewer valueDeserializer;
	private Spinner pollIterations;
	private AttributeBindingField pollIterationsABF;
	private Spinner fetchtimeout;
	private AttributeBindingField fetchtimeoutABF;
	private Spinner maxPollRecords;
	private AttributeBindingField maxPollRecordsABF;

	// Avro
	private Label avroSchemaLabel;
	private ExtendedResourcePickerField avroSchemaFile;
	private AttributeBindingField avroSchemaStringABF;
	private Composite avroSchemaComp;
	
	// -- For encoding Type
	private Label encodingTypeLabel;
	private CustomComboViewer encodingType;
	private AttributeBindingField encodingTypeABF;
	
	// -- For key Avro Schema
	private Label keyAvroSchemaLabel;
	private ExtendedResourcePickerField keyAvroSchemaFile;
	private AttributeBindingField keyAvroSchemaStringABF;
	private Composite keyAvroSchemaComp;
	private Button useRegistry;
	private Label useRegistryLabel;
	/**
	 * The two-column composite returned by doCreateControl. The relayout calls and initBindings
	 * use it, so it must be set before either runs.
	 */
	private Composite parent;

	@Override
	protected Class<?> getModelClass() {

		return GetMessages.class;
	}

	/**
	 * Every bind call here needs the widgets from doCreateControl. The two visibility calls come
	 * last, so the first display reflects the values already stored in the model.
	 */
	@Override
	protected void initBindings() {

		// Cached before updateVisibility runs, because that method reads this field and skips its
		// work while the field is null.
		getMessagesModel = (GetMessages) getInput();
		
		// The final null argument passes no model-to-target strategy, so only the update from
		// target to model is customised.
		getBindingManager()	.bind(propertyField,
				KafkaPackage.Literals.GET_MESSAGES__KAFKA_CONNECTION,
				getInput(), BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(),
				null); 

		getBindingManager().bind(groupIdABF, getInput(),
				KafkaPackage.Literals.GET_MESSAGES__GROUP_ID);

		getBindingManager().bind(topicNamesABF, getInput(),
				KafkaPackage.Literals.GET_MESSAGES__TOPIC_NAMES);

		// The checkbox is bound directly, but its listener still has to switch customerComposite
		// itself, because the binding alone does not change visibility.
		getBindingManager().bind(isCustomerPartitioner, getInput(), KafkaPackage.Literals.GET_MESSAGES__IS_CUSTOMER_PARTITION);

		getBindingManager().bind(customerPartitionerABF, getInput(),
				KafkaPackage.Literals.GET_MESSAGES__CUSTOMER_PARTITIONER);
		
		// The combos go through bindCustomViewer, not bind, so the selected element, rather than
		// the displayed label, is what reaches the model.
		getBindingManager().bindCustomViewer(keyDeserializer, getInput(), KafkaPackage.Literals.GET_MESSAGES__KEY_DESERIALIZER);
		
		getBindingManager().bindCustomViewer(valueDeserializer, getInput(), KafkaPackage.Literals.GET_MESSAGES__VALUE_DESERIALIZER);
	
		getBindingManager().bind(fetchtimeoutABF, getInput(), KafkaPackage.Literals.GET_MESSAGES__FETCH_TIMEOUT);
		
		getBindingManager().bind(pollIterationsABF, getInput(), KafkaPackage.Literals.GET_MESSAGES__POLL_ITERATIONS);
		
		getBindingManager().bind(maxPollRecordsABF, getInput(), KafkaPackage.Literals.GET_MESSAGES__MAX_POLL_RECORDS);
		
		getBindingManager().bind(avroSchemaStringABF, getInput(), KafkaPackage.Literals.GET_MESSAGES__AVRO_SCHEMA_STRING);
		getBindingManager().bind(keyAvroSchemaStringABF, getInput(), KafkaPackage.Literals.GET_MESSAGES__KEY_AVRO_SCHEMA_STRING);
		getBindingManager().bind(useRegistry, getInput(), KafkaPackage.Literals.GET_MESSAGES__USE_REGISTRY);
		getBindingManager().bind(encodingTypeABF, getInput(), KafkaPackage.Literals.GET_MESSAGES__ENCODING_TYPE);
		
		// The parent argument is not read by updateVisibility, which works only through the
		// fields.
		updateVisibility(parent);
		updateAvroVisibility();
	}
	
	/**
	 * Applies the Avro rules from the stored model values, not from the combo text. It calls
	 * contains on both deserializer strings, so it expects both to be non-null. Example: key
	 * "String", value containing "Avro Schema", registry off. The registry row and encoding row
	 * are shown, the key picker is hidden and the value picker is shown.
	 */
	public void updateAvroVisibility() {
		getMessagesModel = (GetMessages) getInput();
		// This is a substring test, so any deserializer mode whose value includes "Avro Schema"
		// triggers the Avro rows.
		if (getMessagesModel.getValueDeserializer().contains("Avro Schema")
				|| getMessagesModel.getKeyDeserializer().contains("Avro Schema")) {
			UIUtils.setVisibleTo(new Object[] { useRegistryLabel, useRegistry }, true);
			// With a registry, the schema comes from the registry, so the encoding choice is
			// hidden. Without one, the encoding must be picked.
			if(((GetMessages)getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, false);
			} else {
				UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, true);
			}
		} else {
			UIUtils.setVisibleTo(new Object[] { useRegistryLabel, useRegistry, encodingTypeLabel, encodingTypeABF }, false);
		}
		// Each schema picker is decided separately, so choosing Avro for only the key shows only
		// the key picker.
		if (getMessagesModel.getKeyDeserializer().contains("Avro Schema")) {
			if(((GetMessages)getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, false);
			} else {
				UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, true);
			}
		} else {
			UIUtils.setVisibleTo(new Object[] {  keyAvroSchemaLabel, keyAvroSchemaComp }, false);
		}

		if (getMessagesModel.getValueDeserializer().contains("Avro Schema")) {
			if (((GetMessages)getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, false);
			} else {
				UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, true);
			}
		} else {
			UIUtils.setVisibleTo(new Object[] {  avroSchemaLabel, avroSchemaComp }, false);
		}
		
		// Lays the whole form out again after the changes, so hidden rows collapse and shown rows
		// get space.
		UIUtils.reLayout(parent);
	}

	/**
	 * Creates the widgets in grid order: a label, then its field, filling the two columns of
	 * parent row by row. Moving a create call moves its row, and it can shift later widgets into
	 * the wrong column.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.KAFKA_CONNECTION, true);

		propertyField = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", SHAREDRESOURCE_QNAME);
		
		groupId = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GETMESSAGES_GROUPID, true);
	
		
		groupIdABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, groupId, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		
		// --------------Start topic names-----------
		topicNames = BWFieldFactory.getInstance().createTextBox(parent);
		topicNames.setToolTipText(Messages.TOPICNAMES_TOOLTIP);
	    
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GETMESSAGES_TOPICNAMES, true);
		topicNamesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, topicNames, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);  
		// -------------End topicNames-------------------------
					
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GETMESSAGES_ISCUSTOMER_PARTITIONER, false);
		

		isCustomerPartitioner =  BWFieldFactory.getInstance().createCheckBox(parent);
		
		// Starts unchecked. initBindings later loads the stored value, and updateVisibility
		// applies it to the partition row.
		isCustomerPartitioner.setSelection(false);

		// Reads the new state from the event source. It updates both setVisible and the shared
		// exclude flag, because hiding alone would still reserve the row's space.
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

				}
				// Lays out this composite and each of its ancestors, so the section and its
				// enclosing containers resize to the changed row.
				layoutComposite(customerComposite);
			}
		});

		// Below is for isCustomer custom partition -- custom composite
		customerComposite = new Composite(parent, SWT.NONE);
		customerComposite.setBackground(parent.getBackground());
		// SetGridLayout replaces parent's GridLayout here with a copy, so the margins it zeroes
		// stay on customerComposite.
		customerComposite.setLayout(parent.getLayout());
		// Sets the row to span both columns of parent and installs customerGD, whose exclude flag
		// the listener and updateVisibility toggle.
		SetGridLayout(customerComposite, customerGD);

		// customerPartitioner ........

		BWFieldFactory.getInstance().createLabel(customerComposite,
				Messages.GETMESSAGES__CUSTOMERPARTITIONER, true);
		
		customerPartitioner = BWFieldFactory.getInstance().createTextBox(customerComposite, SWT.NONE, SWT.BORDER);
		
		customerPartitioner.setToolTipText(Messages.CUSTOMPARTITIONS_TOOLTIP);

		customerPartitionerABF = BWFieldFactory.getInstance().createAttributeBindingField(customerComposite,	customerPartitioner,  PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// The registry checkbox and its label go straight into parent, so they form their own row
		// after the partition composite.
		useRegistryLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_USE_REGISTRY, false);
		useRegistry = BWFieldFactory.getInstance().createCheckBox(parent);
		useRegistry.setToolTipText("Use Avro Schema with a Schema Registry");
		// Reads the checkbox selection itself, not the model, so the rows follow the click at
		// once. The schema pickers change only for a deserializer whose combo text contains "Avro
		// Schema". A picker for a non-Avro deserializer stays hidden either way.
		useRegistry.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				if (useRegistry.getSelection()) {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, false);
					if (keyDeserializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, false);
					}
					if (valueDeserializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, false);
					}
				} else {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, true);
					if (keyDeserializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, true);
					}
					if (valueDeserializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, true);
					}
				}
				UIUtils.reLayout(parent);
			}
		});
		
		
		encodingTypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ENCODING_TYPE, false);
		encodingType = BWFieldFactory.getInstance().createComboViewer(parent);
		encodingType.setContentProvider(new ArrayContentProvider());
		encodingType.setInput(KafkaModelConstants.AVRO_ENCODING_TYPES);
		// The binding field is built around the combo's control. The label provider set afterwards
		// still controls the displayed text of each encoding value.
		encodingTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, encodingType.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// Shows a display name for each stored constant, while the model keeps the raw string.
		encodingType.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String) element);
			}
		});

		BWFieldFactory.getInstance().createLabel(parent, Messages.GETMESSAGES_KEYDESERIALIZER, false);

		keyDeserializer = BWFieldFactory.getInstance().createComboViewer(parent);
		keyDeserializer.setContentProvider(new ArrayContentProvider());
		keyDeserializer.setInput(KafkaModelConstants.KEY_DESERIALIZER_MODES);
		keyDeserializer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String) element);
			}
		});

		// Runs the same rules as updateAvroVisibility, but it tests the combos' displayed text,
		// produced by the label providers, together with the model's registry flag. The registry
		// row depends on both deserializers, so this listener checks the value combo too.
		keyDeserializer.addSelectionChangedListener(selection -> {
			if (valueDeserializer.getControl().getText().contains("Avro Schema") || keyDeserializer.getControl().getText().contains("Avro Schema")) {
				UIUtils.setVisibleTo(new Object[] { useRegistryLabel, useRegistry }, true);
				if(((GetMessages)getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, false);
				} else {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, true);
				}
			} else {
				UIUtils.setVisibleTo(new Object[] { useRegistryLabel, useRegistry, encodingTypeLabel, encodingTypeABF }, false);
			}
			
			// A key deserializer without "Avro Schema" always hides the key picker, whatever the
			// registry flag says.
			if(keyDeserializer.getControl().getText().contains("Avro Schema")) {
				if(((GetMessages)getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, false);
				} else {
					UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, true);
				}
			}
			else {
				UIUtils.setVisibleTo(new Object[] { keyAvroSchemaLabel, keyAvroSchemaComp }, false);
			}
			UIUtils.reLayout(parent);
		});
		keyAvroSchemaLabel = BWFieldFactory.getInstance().createLabel(parent, "Key Avro Schema File", false);
		// Pins the label to the top of its row, so it lines up with the first line of the picker
		// composite beside it.
		GridData keyqLabelGd = new GridData(SWT.BEGINNING);
		keyqLabelGd.verticalAlignment = SWT.BEGINNING;
		keyAvroSchemaLabel.setLayoutData(keyqLabelGd);
		keyAvroSchemaComp = new Composite(parent, SWT.NONE);
		keyAvroSchemaComp.setBackground(parent.getBackground());
		// A nested two-column grid for the picker and the binding field that wraps it. Together
		// they fill the second column of parent.
		GridLayout keygl = new GridLayout(2, false);
		GridData keygd = new GridData();
		keygd.grabExcessHorizontalSpace = true;
		keygd.horizontalAlignment = SWT.FILL;
		keygd.verticalAlignment = SWT.FILL;
		keyAvroSchemaComp.setLayoutData(keygd);
		keyAvroSchemaComp.setLayout(keygl);
		// The picker filters resources to the .avsc extension. The dialog title is the string
		// passed here.
		keyAvroSchemaFile = new ExtendedResourcePickerField(keyAvroSchemaComp, new String[] { "*.avsc" }, "Select Avro Schema File");
		keyAvroSchemaFile.setToolTipText("Please enter the same schema as the corresponding Send activity");
		keyAvroSchemaFile.ignoreURISchema(false);
	
		keyAvroSchemaStringABF = BWFieldFactory.getInstance().createAttributeBindingField(keyAvroSchemaComp, keyAvroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.RECEIVER_VALUEDESERIALIZER, false);
		
		valueDeserializer = BWFieldFactory.getInstance().createComboViewer(parent);
		valueDeserializer.setContentProvider(new ArrayContentProvider());
		valueDeserializer.setInput(KafkaModelConstants.VALUE_DESERIALIZER_MODES);
		valueDeserializer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		
		// Mirrors the key listener, but its last block decides only the value picker. The shared
		// registry and encoding rows are checked the same way in both listeners, so either combo
		// can trigger them.
		valueDeserializer.addSelectionChangedListener(selection -> {
			if (valueDeserializer.getControl().getText().contains("Avro Schema") || keyDeserializer.getControl().getText().contains("Avro Schema")) {
				UIUtils.setVisibleTo(new Object[] { useRegistryLabel, useRegistry }, true);
				if (((GetMessages)getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, false);
				} else {
					UIUtils.setVisibleTo(new Object[] { encodingTypeLabel, encodingTypeABF }, true);
				}
			} else {
				UIUtils.setVisibleTo(new Object[] { useRegistryLabel, useRegistry, encodingTypeLabel, encodingTypeABF }, false);
			}
			
			if (valueDeserializer.getControl().getText().contains("Avro Schema")) {
				if (((GetMessages)getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, false);
				} else {
					UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, true);
				}
			} else {
				UIUtils.setVisibleTo(new Object[] { avroSchemaLabel, avroSchemaComp }, false);
			}
			UIUtils.reLayout(parent);
		});
		
		// Built like the key schema row, with its own GridData instances, so the two rows are laid
		// out independently.
		avroSchemaLabel = BWFieldFactory.getInstance().createLabel(parent, "Value Avro Schema File", false);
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
		avroSchemaFile = new ExtendedResourcePickerField(avroSchemaComp,new String[] { "*.avsc" }, "Select Avro Schema File");
		avroSchemaFile.setToolTipText("Please enter the same schema as the corresponding Send activity");
		avroSchemaFile.ignoreURISchema(false);
		avroSchemaStringABF = BWFieldFactory.getInstance().createAttributeBindingField(avroSchemaComp, avroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GETMESSAGES_POLL_ITERATIONS, false);
		
		pollIterations = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
        // Sets the lowest allowed number of poll iterations to 1, so zero cannot be entered. The
        // other two spinners get no explicit limits here.
        pollIterations.setMinimum(1);
  
		pollIterationsABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, pollIterations, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GETMESSAGES_FETCH_TIMEOUT, false);
		
		fetchtimeout = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
		
		fetchtimeoutABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, fetchtimeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GETMESSAGES_MAX_POLL_RECORDS, false);
		
		maxPollRecords = BWFieldFactory.getInstance().createSpinner(parent, SWT.NONE, SWT.BORDER);
	
		
		maxPollRecordsABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, maxPollRecords, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		
		return parent;
	}

	/**
	 * Copies the column count, equal-width flag and spacing from the layout the composite
	 * currently holds, so the nested row matches parent's columns. It installs the copy before
	 * zeroing the margins, which still works because the copy is held by reference.
	 */
	private void SetGridLayout(Composite customerComposite, GridData userGD) {
		GridLayout shared = (GridLayout) customerComposite.getLayout();
		GridLayout layout = new GridLayout(shared.numColumns, shared.makeColumnsEqualWidth);
		layout.horizontalSpacing = shared.horizontalSpacing;
		layout.verticalSpacing = shared.verticalSpacing;
		customerComposite.setLayout(layout);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		// Spanning both columns lets the nested grid line its label and field up with parent's own
		// two columns.
		userGD.horizontalSpan = 2;
		customerComposite.setLayoutData(userGD);

	}

	/**
	 * Layout from the given composite upwards.
	 */
	private void layoutComposite(Composite composite) {
		// Recurses through getParent until it reaches the top control, whose parent is null,
		// laying out each level on the way.
		composite.layout();
		if (composite.getParent() != null) {
			layoutComposite(composite.getParent());
		}
	}

	/**
	 * Syncs the partition row with the stored isIsCustomerPartition flag, and does nothing while
	 * no model has been cached.
	 */
	private void updateVisibility(Composite parent) {
		if (null != getMessagesModel) {

			boolean isPartition = getMessagesModel.isIsCustomerPartition();
			if (isPartition) {
				customerComposite.setVisible(true);
				customerGD.exclude = false;
				// A null, empty or blank stored partitioner counts as unset.
				if (getMessagesModel.getCustomerPartitioner() == null
						|| getMessagesModel.getCustomerPartitioner().trim()
								.isEmpty()) {
					// Fills an unset partitioner with "0" when custom partitioning is on, so the
					// shown field is not blank.
					customerPartitioner.setText("0");
				}
			} else {
				customerComposite.setVisible(false);
				customerGD.exclude = true;
			}
		
		}
	}
}
