/*
 * Builds the property page for a Kafka Send activity and keeps its widgets in step with the Send
 * model. doCreateControl lays every widget out in one two-column composite and attaches listeners.
 * initBindings then binds those widgets to Send attributes and sets the starting visibility, so it
 * has to run after the widgets exist. The Avro rows depend on the key and value serializers and
 * the registry checkbox, the partitioner row depends on its checkbox, and the retries row depends
 * on acks. A registry schema name and an .avsc file path share one model attribute per side, and
 * buffer memory goes through custom strategies that keep only digits.
 */
package com.tibco.bw.palette.kafka.design.send;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.design.dialog.AvroSampleDataDialog;
import com.tibco.bw.palette.kafka.design.dialog.SchemaSelectorDialog;
import com.tibco.bw.palette.kafka.design.dialog.Utils;
import com.tibco.bw.palette.kafka.design.utils.ExtendedResourcePickerField;
import com.tibco.tpcl.kafka.common.RestClient;
import com.tibco.bw.palette.kafka.design.utils.UIUtils;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.bw.palette.kafka.model.utils.KafkaModelConstants;
import com.tibco.bw.palette.kafka.model.utils.Messages;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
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

/**
 * The listeners created in doCreateControl read sendModel, customerGD and the other widget fields
 * only when the user acts, so they see whatever initBindings last stored.
 */
public class SendGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Given to createPropertyField so the connection field is typed by this namespace and local
	 * name.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/kafka",
			"KafkaConnection");
	private PropertyField propertyField;
	private AttributeBindingField topicNameABF;
	private Text topicName;
	private Composite customerComposite; // For partitioner section
	/**
	 * One GridData shared by customerComposite, the partitioner checkbox listener and
	 * updateVisibility_CustomPartitoner. Flipping its exclude flag makes GridLayout skip the
	 * partitioner row, so a hidden row also takes no space.
	 */
	private GridData customerGD = new GridData(GridData.FILL_HORIZONTAL);
	private Button isCustomerPartitioner;
	private CustomComboViewer keySerializer;
	private CustomComboViewer valueSerializer;
	private Spinner customerPartitioner; // For partitioner section
	private AttributeBindingField customerPartitionerABF; // For partitioner
	private CustomComboViewer acks;
	private Spinner retries;
	private AttributeBindingField retriesABF;
	private Label retriesLabel;
    private CustomComboViewer compressionType;
    private Text bufferMemory;
    private AttributeBindingField bufferMemoryABF;
	private Text avroSchemaName;
	private AttributeBindingField avroSchemaNameABF;

	private Label avroLabel;
	private Button selectAvroSchema;
	private ExtendedResourcePickerField avroSchemaFile;
	private CustomComboViewer encodingType;
	private AttributeBindingField encodingTypeABF;

	private Text keyAvroSchemaName;
	private AttributeBindingField keyAvroSchemaNameABF;

	private AttributeBindingField keyAvroSchemaFileABF;
	private AttributeBindingField avroSchemaFileABF;
	private Label keyAvroLabel;
	private Button keySelectAvroSchema;

	private Label encodingTypeLabel;
	private Label keyAvroStringLabel;

	/**
	 * keySchemaSelectorComp holds the registry name and select button, and keySchemaStringComp
	 * holds the file picker. updateAvroVisibility shows at most one of the two.
	 */
	Composite keySchemaSelectorComp;
	Composite keySchemaStringComp;
	private ExtendedResourcePickerField keyAvroSchemaFile;
	private Button keyGenerateAvroJson;
	private Button valueGenerateAvroJson;
	private Button useRegistry;
	private Label avroStringLabel;
	Composite schemaSelectorComp;
	Composite schemaStringComp;

	/**
	 * Root composite returned by doCreateControl. It is passed to UIUtils.reLayout after
	 * visibility changes so the remaining rows close up.
	 */
	private Composite parent;
	/**
	 * Cast from getInput in initBindings and again in updateAvroVisibility. The schema and JSON
	 * buttons use it, so clicking them before initBindings has run would find it null.
	 */
	private Send sendModel;

	private Label useRegistryLabel;

	@Override
	protected Class<?> getModelClass() {
		return Send.class;
	}

	@Override
	protected void initBindings() {
		// Cached before any binding because updateVisibility_CustomPartitoner and updateVisibility
		// at the end of this method read the field instead of calling getInput.
		sendModel = (Send) this.getInput();
		// The connection field uses the factory's property strategy for UI to model and the
		// default strategy for model to UI.
		getBindingManager().bind(propertyField, KafkaPackage.Literals.SEND__KAFKA_CONNECTION, this.getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(topicNameABF, this.getInput(), KafkaPackage.Literals.SEND__TOPIC_NAME);
		getBindingManager().bind(isCustomerPartitioner, this.getInput(),
				KafkaPackage.Literals.SEND__IS_CUSTOMER_PARTITION);
		getBindingManager().bindCustomViewer(keySerializer, this.getInput(),
				KafkaPackage.Literals.SEND__KEY_SERIALIZER);
		getBindingManager().bindCustomViewer(valueSerializer, this.getInput(),
				KafkaPackage.Literals.SEND__VALUE_SERIALIZER);
		getBindingManager().bindCustomViewer(acks, this.getInput(), KafkaPackage.Literals.SEND__ACKS);
		getBindingManager().bindCustomViewer(compressionType, this.getInput(), KafkaPackage.Literals.SEND__COMPRESSION_TYPE);
		getBindingManager().bind(bufferMemoryABF, this.getInput(), KafkaPackage.Literals.SEND__BUFFER_MEMORY);
		getBindingManager().bind(retriesABF, this.getInput(), KafkaPackage.Literals.SEND__RETRIES);
		getBindingManager().bind(useRegistry, this.getInput(), KafkaPackage.Literals.SEND__USE_REGISTRY);
		// avroSchemaNameABF and avroSchemaFileABF are both bound to SEND__AVRO_SCHEMA_NAME. The
		// registry name and the file path are therefore one stored value, and whichever row is
		// visible edits it.
		getBindingManager().bind(avroSchemaNameABF, this.getInput(), KafkaPackage.Literals.SEND__AVRO_SCHEMA_NAME);
		getBindingManager().bind(avroSchemaFileABF, this.getInput(), KafkaPackage.Literals.SEND__AVRO_SCHEMA_NAME);
		// The key side does the same: the registry name field and the file field both write
		// SEND__KEY_AVRO_SCHEMA_NAME.
		getBindingManager().bind(keyAvroSchemaNameABF, this.getInput(), KafkaPackage.Literals.SEND__KEY_AVRO_SCHEMA_NAME);
		getBindingManager().bind(keyAvroSchemaFileABF, this.getInput(), KafkaPackage.Literals.SEND__KEY_AVRO_SCHEMA_NAME);
		getBindingManager().bind(encodingTypeABF, this.getInput(), KafkaPackage.Literals.SEND__ENCODING_TYPE);

        // UI -> Model custom data binding for buffer memory.
        UpdateValueStrategy bufferMemoryUItoModel = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object newValue) {
                RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
                    @Override
                    protected void doExecute() {
                        Send model = (Send) getInput();
                        String value = (String) newValue;
                        // Any text that Long.valueOf rejects goes to the catch. This includes
                        // empty text, text with spaces, and letters. The branch after the catch
                        // only sees strings that already parse.
                        try {
                            Long.valueOf(value);
                        } catch (NumberFormatException e) {
                            MessageDialog.openError(bufferMemory.getShell(), "Incorrect batchSize input", "The batchSize input can contain only numbers");
                            // Strips every non-digit, shows an error, and writes the result to
                            // both the model and the text box so they agree. For example, "12ab3"
                            // becomes 123, and "abc" or "" strips to empty and falls back to
                            // 33554432. The return skips the normal path below.
                            value = value.replaceAll("[^0-9]", "");
                            if (value.isEmpty()) {
                                model.setBufferMemory(33554432L);
                                bufferMemory.setText("33554432");
                            } else {
                                model.setBufferMemory(Long.valueOf(value));
                                bufferMemory.setText(value);
                            }
                            return;
                        }

                        if (value != null && !value.trim().equals("")) {
                            model.setBufferMemory(Long.valueOf(value));
                        } else {
                            model.setBufferMemory(33554432L);
                        }
                    }
                };

                getEditingDomain().getCommandStack().execute(recordingCommand);
                return Status.OK_STATUS;
            }
        };

        // Model -> UI custom data binding for buffer memory.
        UpdateValueStrategy modelToBufferMemoryeUI = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // For a null value, stores the fallback 33554432 in the model and pushes 0 into
                // the widget.
                if (value == null) {
                    Send model = (Send) getInput();
                    model.setBufferMemory(33554432L);
                    return super.doSet(observableValue, 0);
                }

                Send model = (Send) getInput();
                String expression = "";
                if (model.getBufferMemory() != 0) {
                    expression = String.valueOf(model.getBufferMemory());
                }

                return super.doSet(observableValue, expression);
            }
        };

        // Binds the text box itself with the two custom strategies above. The attribute binding
        // field for the same attribute was bound earlier.
        getBindingManager().bind(this.bufferMemory, KafkaPackage.Literals.SEND__BUFFER_MEMORY, this.sendModel, bufferMemoryUItoModel, modelToBufferMemoryeUI);
		getBindingManager().bind(customerPartitionerABF, this.getInput(),
				KafkaPackage.Literals.SEND__CUSTOMER_PARTITIONER);
		// These run last so they read the values the bindings have just loaded into sendModel. All
		// three assume the widgets from doCreateControl exist.
		updateVisibility_CustomPartitoner();
		updateVisibility();
		updateAvroVisibility();

	}

    /**
     * Sets the Avro rows from the model's raw serializer strings. The combo listeners make the
     * same decisions from display text. For example, a key serializer containing "Avro Schema"
     * with useRegistry false shows the registry checkbox, the encoding row and the key file
     * picker, and hides the key name selector.
     */
    public void updateAvroVisibility() {
		sendModel = (Send) this.getInput();
		// The registry checkbox is offered if either side uses Avro. Encoding type is shown only
		// when the registry is off, because it matters only for schemas read from files.
		if ((sendModel.getValueSerializer().contains("Avro Schema"))
				|| (sendModel.getKeySerializer().contains("Avro Schema"))) {
			UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry}, true);
			if (((Send) this.getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, false);
			} else {
				UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, true);
			}
		} else {
			UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry, encodingTypeLabel, encodingTypeABF}, false);
		}

		// The key side shows either the registry name selector (registry on) or the file picker
		// (registry off). If the key serializer is not Avro, it shows neither, and both labels are
		// hidden too.
		if (sendModel.getKeySerializer().contains("Avro Schema")) {
			if (((Send) this.getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[]{keyAvroLabel, keySchemaSelectorComp}, true);
				UIUtils.setVisibleTo(new Object[]{keyAvroStringLabel, keySchemaStringComp}, false);
			} else {
				UIUtils.setVisibleTo(new Object[]{keyAvroLabel, keySchemaSelectorComp}, false);
				UIUtils.setVisibleTo(new Object[]{keyAvroStringLabel, keySchemaStringComp}, true);
			}
		} else {
			UIUtils.setVisibleTo(new Object[]{keyAvroLabel, keyAvroStringLabel, keySchemaSelectorComp, keySchemaStringComp}, false);
		}

		// The same choice for the value side, driven only by the value serializer.
		if (sendModel.getValueSerializer().contains("Avro Schema")) {
			if (((Send) this.getInput()).isUseRegistry()) {
				UIUtils.setVisibleTo(new Object[]{avroLabel, schemaSelectorComp}, true);
				UIUtils.setVisibleTo(new Object[]{avroStringLabel, schemaStringComp}, false);
			} else {
				UIUtils.setVisibleTo(new Object[]{avroLabel, schemaSelectorComp}, false);
				UIUtils.setVisibleTo(new Object[]{avroStringLabel, schemaStringComp}, true);
			}
		} else {
			UIUtils.setVisibleTo(new Object[]{avroLabel, avroStringLabel, schemaSelectorComp, schemaStringComp}, false);
		}

		// Needed after any visibility flip so hidden rows stop leaving gaps.
		UIUtils.reLayout(parent);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns: label on the left, field on the right. Nested composites that need a whole
		// row use a horizontal span of 2 for that reason.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.KAFKA_CONNECTION, true);
		propertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);

		BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_TOPICNAME, true);
		topicName = BWFieldFactory.getInstance().createTextBox(parent);
		topicNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, topicName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_ISCUSTOMER_PARTITIONER, false);
		isCustomerPartitioner = BWFieldFactory.getInstance().createCheckBox(parent);
		
		// Shows or hides the partitioner row immediately. Unchecking also resets the spinner to 0,
		// so a hidden row does not keep an old partition number.
		isCustomerPartitioner.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean isCheck = ((Button) e.getSource()).getSelection();
				if(isCheck) {
					customerComposite.setVisible(true);
					customerGD.exclude = false;
				} else{
					customerComposite.setVisible(false);
					customerGD.exclude = true;
					customerPartitioner.setSelection(0);
				}

				Display.getDefault().syncExec(
			              new Runnable() {
			                  @Override
			                  public void run() {
			                  }
			              });
			      // Lays out the composite and each ancestor so the parent grids account for the
			      // changed exclude flag.
			      layoutComposite(customerComposite);
			}
			
		});
		
		// The composite first receives the parent's own layout object so SetGridLayout can read
		// its column count and spacing. SetGridLayout then replaces it with a copy.
		customerComposite = new Composite(parent, SWT.NONE);
		customerComposite.setBackground(parent.getBackground());
		customerComposite.setLayout(parent.getLayout());
		SetGridLayout(customerComposite, customerGD);
		
		BWFieldFactory.getInstance().createLabel(customerComposite, Messages.SEND_CUSTOMERPARTITIONER, true);
		customerPartitioner = BWFieldFactory.getInstance().createSpinner(customerComposite, 0, SWT.BORDER);
		customerPartitionerABF = BWFieldFactory.getInstance().createAttributeBindingField(customerComposite,
				customerPartitioner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);		

        useRegistryLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_USE_REGISTRY, false);
		useRegistry = BWFieldFactory.getInstance().createCheckBox(parent);
		useRegistry.setToolTipText("Use Avro Schema with a Schema Registry");
		// Reads the checkbox directly instead of the model, because the model may not hold the new
		// value yet when the event fires. Only rows whose serializer text contains "Avro Schema"
		// are switched, and the other rows are left as they are.
		useRegistry.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				if (useRegistry.getSelection()) {
					UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, false);
					if (keySerializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[]{keyAvroLabel, keySchemaSelectorComp}, true);
						UIUtils.setVisibleTo(new Object[]{keyAvroStringLabel, keySchemaStringComp}, false);
					}
					if (valueSerializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[]{avroLabel, schemaSelectorComp}, true);
						UIUtils.setVisibleTo(new Object[]{avroStringLabel, schemaStringComp}, false);
					}
				} else {
					UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, true);
					if (keySerializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[]{keyAvroLabel, keySchemaSelectorComp}, false);
						UIUtils.setVisibleTo(new Object[]{keyAvroStringLabel, keySchemaStringComp}, true);
					}
					if (valueSerializer.getControl().getText().contains("Avro Schema")) {
						UIUtils.setVisibleTo(new Object[]{avroLabel, schemaSelectorComp}, false);
						UIUtils.setVisibleTo(new Object[]{avroStringLabel, schemaStringComp}, true);
					}
				}
				UIUtils.reLayout(parent);
			}
		});
		
		encodingTypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.ENCODING_TYPE, false);
		encodingType = BWFieldFactory.getInstance().createComboViewer(parent);
		encodingType.setContentProvider(new ArrayContentProvider());
		encodingType.setInput(KafkaModelConstants.AVRO_ENCODING_TYPES);
		encodingTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, encodingType.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// The combo holds raw constant strings and shows the text returned by
		// KafkaModelConstants.getDisplayValue. The same pattern is used for the key serializer,
		// value serializer, acks and compression combos.
		encodingType.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue(((String)element));
			}
		});
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_KEYSERIALIZER, false);
		keySerializer = BWFieldFactory.getInstance().createComboViewer(parent);
		keySerializer.setContentProvider(new ArrayContentProvider());
		keySerializer.setInput(KafkaModelConstants.KEY_SERIALIZER_MODES);
		keySerializer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue(((String)element));
			}
		});

		// Repeats updateAvroVisibility's rules for the key side, but tests the combo's display
		// text rather than the model value. It reads useRegistry from the model.
		keySerializer.addSelectionChangedListener(selection -> {
			if ((valueSerializer.getControl().getText().contains("Avro Schema"))
					|| (keySerializer.getControl().getText().contains("Avro Schema"))) {
				UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry}, true);
				if (((Send) this.getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, false);
				} else {
					UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, true);
				}
			} else {
				UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry, encodingTypeLabel,
								encodingTypeABF}, false);
			}

			if (keySerializer.getControl().getText().contains("Avro Schema")) {
				if (((Send) this.getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[]{keyAvroLabel, keySchemaSelectorComp}, true);
					UIUtils.setVisibleTo(new Object[]{keyAvroStringLabel, keySchemaStringComp}, false);
				} else {
					UIUtils.setVisibleTo(new Object[]{keyAvroLabel, keySchemaSelectorComp}, false);
					UIUtils.setVisibleTo(new Object[]{keyAvroStringLabel, keySchemaStringComp}, true);
				}
			} else {
				UIUtils.setVisibleTo(new Object[]{keyAvroLabel, keyAvroStringLabel, keySchemaSelectorComp, keySchemaStringComp}, false);
			}
			UIUtils.reLayout(parent);
		});

		keyAvroLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_AVRO_SCHEMA_KEY, false);
		// Three-column grid with zero margins so its contents line up with the parent's field
		// column.
		keySchemaSelectorComp = new Composite(parent, SWT.FLAT);
		keySchemaSelectorComp.setBackground(parent.getBackground());
		GridLayout keySchemaSelectorLayout = new GridLayout(3, false);
		keySchemaSelectorLayout.marginWidth = 0;
		keySchemaSelectorLayout.marginHeight = 0;
		keySchemaSelectorComp.setLayout(keySchemaSelectorLayout);
		GridData keySchemaGD = new GridData(GridData.FILL_HORIZONTAL);
		keySchemaGD.grabExcessHorizontalSpace = true;
		keySchemaSelectorComp.setLayoutData(keySchemaGD);

		keyAvroSchemaName = BWFieldFactory.getInstance().createTextBox(keySchemaSelectorComp);
		keyAvroSchemaNameABF = BWFieldFactory.getInstance().createAttributeBindingField(keySchemaSelectorComp,
				keyAvroSchemaName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		keySelectAvroSchema = BWFieldFactory.getInstance().createButton(keySchemaSelectorComp,
				Messages.SELECT_AVRO_SCHEMA, Messages.SELECT_AVRO_SCHEMA_TOOLTIP, null);
		// Opens the registry browser for the key schema. It first resolves the connection named in
		// sendModel within the current project.
		keySelectAvroSchema.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				Utils utils = new Utils();
				String kafkaConn = sendModel.getKafkaConnection();
				IProject project = utils.getCurrentProject(sendModel);
				KafkaConnection connection = null;
				try {
					// A lookup failure is printed and leaves connection null, which the check
					// below reports as an unconfigured registry.
					connection = utils.getKafkaConnection(kafkaConn, sendModel, project);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// A missing connection, a null vendor or a vendor of "None" in any letter case
				// counts as no registry.
				if (connection == null || connection.getSchemaRegistryVendor() == null
						|| "None".equalsIgnoreCase(connection.getSchemaRegistryVendor())) {
					MessageDialog.openError(parent.getShell(), "Invalid Schema Registry",
							"Schema Registry is not configured in Kafka Connection");
				} else {
					// The third argument is true for the key selector and false for the value
					// selector.
					SchemaSelectorDialog dialog = new SchemaSelectorDialog(parent.getShell(), connection, true);
					dialog.setBlockOnOpen(true);
					int response = dialog.open();
					// 0 is the JFace OK return code, so a cancelled dialog leaves the text
					// unchanged.
					if (response == 0) {
						RestClient.Element el = dialog.getSelectedEl();
						// An element with a parent is written as parent value, " : ", element
						// value. For example, parent "A" and element "2" give "A : 2". Without
						// one, the dialog's SHA-256 hash is used if present, and otherwise an
						// error asks for a name and then a version.
						if ((el != null) && (el.hasParent()))
							keyAvroSchemaName.setText(el.getParentEl().getValue() + " : " + el.getValue());
						else if(dialog.getSha256Hash()!=null){
							keyAvroSchemaName.setText(dialog.getSha256Hash());
						}
						else {
							MessageDialog.openError(parent.getShell(), "Invalid selection",
									"Select schema name and then the version of the schema");
						}
					}
				}
			}
		});

		keyAvroStringLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_AVRO_SCHEMA_WO_REG_KEY,
				false);
		
		// Align the label to the top of its cell
		GridData keyqLabelGd = new GridData(SWT.BEGINNING);
		keyqLabelGd.verticalAlignment = SWT.BEGINNING;
		keyAvroStringLabel.setLayoutData(keyqLabelGd);
		// Two-column composite holding the key file picker and the sample JSON button. It fills
		// its cell both ways.
		keySchemaStringComp = new Composite(parent,SWT.NONE);
		keySchemaStringComp.setBackground(parent.getBackground());
		GridLayout keygl = new GridLayout(2, false);
		GridData keygd = new GridData();
		keygd.grabExcessHorizontalSpace = true;
		keygd.horizontalAlignment = GridData.FILL;
		keygd.verticalAlignment = GridData.FILL;
		keySchemaStringComp.setLayoutData(keygd);
		keySchemaStringComp.setLayout(keygl);
		// The picker filters to *.avsc files.
		keyAvroSchemaFile = new ExtendedResourcePickerField(keySchemaStringComp, new String[]{"*.avsc"},
				"Select Avro Schema File");
		keyAvroSchemaFile.setToolTipText("Please enter the same schema as the corresponding Receiver activity");
		keyAvroSchemaFile.ignoreURISchema(false);
		GridData keyQueryGd = new GridData();
		keyQueryGd.grabExcessHorizontalSpace = true;
		keyQueryGd.horizontalAlignment = GridData.FILL;
		keyQueryGd.verticalAlignment = GridData.FILL;
		// Bound in initBindings to the same attribute as keyAvroSchemaNameABF, so the chosen path
		// replaces any registry name.
		keyAvroSchemaFileABF = BWFieldFactory.getInstance().createAttributeBindingField(keySchemaStringComp,
						keyAvroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		keyGenerateAvroJson = BWFieldFactory.getInstance().createButton(keySchemaStringComp, Messages.AVRO_SAMPLE_JSON,
						Messages.AVRO_SAMPLE_JSON_TOOLTIP, null);
		keyGenerateAvroJson.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);

				// Takes the path from the model through getKeyAvroSchemaFile, not from the text
				// box, so a bound process property's default value wins. A null or blank result
				// shows an error instead of opening the dialog.
				String avroSchemaFile = getKeyAvroSchemaFile(sendModel);
				if ((avroSchemaFile == null) || (avroSchemaFile.trim().length() == 0)) {
					MessageDialog.openError(parent.getShell(), "Invalid Avro Schema File",
							"Path to avro schema file is not valid.");
				} else {
					Utils utils = new Utils();
					IProject iProject = utils.getCurrentProject(sendModel);

					AvroSampleDataDialog dialog = new AvroSampleDataDialog(parent.getShell(), avroSchemaFile,
							iProject);
					dialog.setBlockOnOpen(true);
					dialog.open();
				}
			}
		});

		BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_VALUESERIALIZER, false);
		valueSerializer = BWFieldFactory.getInstance().createComboViewer(parent);
		valueSerializer.setContentProvider(new ArrayContentProvider());
		valueSerializer.setInput(KafkaModelConstants.VALUE_SERIALIZER_MODES);
		valueSerializer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue(((String)element));
			}
		});

		// Mirror of the key serializer listener for the value side. It decides the registry and
		// encoding rows from both combos, and the schema rows from the value combo only.
		valueSerializer.addSelectionChangedListener(selection -> {
			if ((valueSerializer.getControl().getText().contains("Avro Schema"))
					|| (keySerializer.getControl().getText().contains("Avro Schema"))) {
				UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry}, true);
				if (((Send) this.getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, false);
				} else {
					UIUtils.setVisibleTo(new Object[]{encodingTypeLabel, encodingTypeABF}, true);
				}
			} else {
				UIUtils.setVisibleTo(new Object[]{useRegistryLabel, useRegistry, encodingTypeLabel,
								encodingTypeABF}, false);
			}

			if (valueSerializer.getControl().getText().contains("Avro Schema")) {
				if (((Send) this.getInput()).isUseRegistry()) {
					UIUtils.setVisibleTo(new Object[]{avroLabel, schemaSelectorComp}, true);
					UIUtils.setVisibleTo(new Object[]{avroStringLabel, schemaStringComp}, false);
				} else {
					UIUtils.setVisibleTo(new Object[]{avroLabel, schemaSelectorComp}, false);
					UIUtils.setVisibleTo(new Object[]{avroStringLabel, schemaStringComp}, true);
				}
			} else {
				UIUtils.setVisibleTo(new Object[]{avroLabel, avroStringLabel, schemaSelectorComp, schemaStringComp}, false);
			}

			UIUtils.reLayout(parent);
		});
		
		avroLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_AVRO_SCHEMA_VALUE,
				false);
		schemaSelectorComp = new Composite(parent, SWT.FLAT);
		schemaSelectorComp.setBackground(parent.getBackground());
		GridLayout schemaSelectorLayout = new GridLayout(3, false);
		schemaSelectorLayout.marginWidth = 0;
		schemaSelectorLayout.marginHeight = 0;
		schemaSelectorComp.setLayout(schemaSelectorLayout);

		GridData schemaGD = new GridData(GridData.FILL_HORIZONTAL);
		schemaGD.grabExcessHorizontalSpace = true;
		schemaSelectorComp.setLayoutData(schemaGD);

		avroSchemaName = BWFieldFactory.getInstance().createTextBox(schemaSelectorComp);
		avroSchemaNameABF = BWFieldFactory.getInstance().createAttributeBindingField(schemaSelectorComp,
				avroSchemaName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		selectAvroSchema = BWFieldFactory.getInstance().createButton(schemaSelectorComp,
				Messages.SELECT_AVRO_SCHEMA, Messages.SELECT_AVRO_SCHEMA_TOOLTIP, null);
		// Same flow as the key selector, but it fills avroSchemaName and passes false to the
		// dialog.
		selectAvroSchema.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				Utils utils = new Utils();
				String kafkaConn = sendModel.getKafkaConnection();
				IProject project = utils.getCurrentProject(sendModel);
				KafkaConnection connection = null;
				try {
					connection = utils.getKafkaConnection(kafkaConn, sendModel, project);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				if (connection == null || connection.getSchemaRegistryVendor() == null
						|| "None".equalsIgnoreCase(connection.getSchemaRegistryVendor())) {
					MessageDialog.openError(parent.getShell(), "Invalid Schema Registry",
							"Schema Registry is not configured in Kafka Connection");
				} else {
					SchemaSelectorDialog dialog = new SchemaSelectorDialog(parent.getShell(), connection, false);
					dialog.setBlockOnOpen(true);
					int response = dialog.open();
					if (response == 0) {
						RestClient.Element el = dialog.getSelectedEl();
						if ((el != null) && (el.hasParent()))
							avroSchemaName.setText(el.getParentEl().getValue() + " : " + el.getValue());
						else if(dialog.getSha256Hash()!=null){
							avroSchemaName.setText(dialog.getSha256Hash());
						}
						else {
							MessageDialog.openError(parent.getShell(), "Invalid selection",
									"Select schema name and then the version of the schema");
						}
					}
				}
			}
		});

		avroStringLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_AVRO_SCHEMA_WO_REG_VALUE, false);
		
		// Align the label to the top of its cell
		GridData qLabelGd = new GridData(SWT.BEGINNING);
		qLabelGd.verticalAlignment = SWT.BEGINNING;
		avroStringLabel.setLayoutData(qLabelGd);
		schemaStringComp = new Composite(parent,SWT.NONE);
		schemaStringComp.setBackground(parent.getBackground());
		GridLayout gl = new GridLayout(2, false);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		schemaStringComp.setLayoutData(gd);
		schemaStringComp.setLayout(gl);
		avroSchemaFile = new ExtendedResourcePickerField(schemaStringComp, new String[]{"*.avsc"},
				"Select Avro Schema File");
		avroSchemaFile.setToolTipText("Please enter the same schema as the corresponding Receiver activity");
		avroSchemaFile.ignoreURISchema(false);
		GridData queryGd = new GridData();
		queryGd.grabExcessHorizontalSpace = true;
		queryGd.horizontalAlignment = GridData.FILL;
		queryGd.verticalAlignment = GridData.FILL;
		avroSchemaFileABF = BWFieldFactory.getInstance().createAttributeBindingField(schemaStringComp,
				avroSchemaFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		valueGenerateAvroJson = BWFieldFactory.getInstance().createButton(schemaStringComp, Messages.AVRO_SAMPLE_JSON,
				Messages.AVRO_SAMPLE_JSON_TOOLTIP, null);
		// Same as the key JSON button but reads the value schema path through getAvroSchemaFile.
		valueGenerateAvroJson.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);

				String avroSchemaFile = getAvroSchemaFile(sendModel);
				if ((avroSchemaFile == null) || (avroSchemaFile.trim().length() == 0)) {
					MessageDialog.openError(parent.getShell(), "Invalid Avro Schema File",
							"Path to avro schema file is not valid.");
				} else {
					Utils utils = new Utils();
					IProject iProject = utils.getCurrentProject(sendModel);

					AvroSampleDataDialog dialog = new AvroSampleDataDialog(parent.getShell(), avroSchemaFile,
							iProject);
					dialog.setBlockOnOpen(true);
					dialog.open();
				}
			}
		});
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_ACKS, false);
		acks = BWFieldFactory.getInstance().createComboViewer(parent);
		acks.setContentProvider(new ArrayContentProvider());
		acks.setInput(KafkaModelConstants.ACKS_MODES);
		acks.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue(((String)element));
			}});
		
		// Unlike updateVisibility, which parses the model's acks value, this tests the selection's
		// string form. Any selection whose text contains the character 0 hides the retries row,
		// and anything else shows it.
		acks.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				String value = ((CustomComboViewer)event.getSource()).getSelection().toString();
				if(value.contains("0")) {
					retriesLabel.setVisible(false);
					retries.setVisible(false);
					retriesABF.setVisible(false);
				} else {
					retriesLabel.setVisible(true);
					retries.setVisible(true);
					retriesABF.setVisible(true);
				}
				
			}
		});
		// The text box is made before its label, so in the two-column grid the box takes the left
		// cell of its row.
		bufferMemory = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_BUFFER_MEMORY, false);
		bufferMemoryABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, bufferMemory,
				PropertyTypeQnameConstants.LONG_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_COMPRESSIONTYPE, false);
		compressionType = BWFieldFactory.getInstance().createComboViewer(parent);
		compressionType.setContentProvider(new ArrayContentProvider());
		compressionType.setInput(KafkaModelConstants.COMPRESS_MODES);
		compressionType.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return KafkaModelConstants.INSTANCE.getDisplayValue(((String)element));
			}
		});
		

		retriesLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SEND_RETRIES, false);
		retries = BWFieldFactory.getInstance().createSpinner(parent, 1, 0x800);		
		retriesABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, retries,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		
		return parent;
	}
	
	/**
	 * Sets the retries row from the stored acks value at bind time. "all" shows the row, and
	 * anything else is parsed as an integer: 0 hides it, and other numbers such as 1 show it.
	 * Nothing happens while sendModel is null.
	 */
	protected void updateVisibility() {
		if(sendModel != null) {
			if("all".equals(sendModel.getAcks())) {
				retriesLabel.setVisible(true);
				retries.setVisible(true);
				retriesABF.setVisible(true);
			}
			else {	
				int clientAck = Integer.parseInt(sendModel.getAcks());			
				if(clientAck == 0) {
					retriesLabel.setVisible(false);
					retries.setVisible(false);
					retriesABF.setVisible(false);
				}
				else {
					retriesLabel.setVisible(true);
					retries.setVisible(true);
					retriesABF.setVisible(true);
				}
			}
		}
	}
	
	/**
	 * Gives the composite its own GridLayout with the same column count, equal-width flag and
	 * spacing as the layout it currently has, but with zero margins. This way the nested row lines
	 * up with the outer grid.
	 */
	private void SetGridLayout(Composite customerComposite, GridData userGD) {
		GridLayout shared = (GridLayout) customerComposite.getLayout();
		GridLayout layout = new GridLayout(shared.numColumns, shared.makeColumnsEqualWidth);
		layout.horizontalSpacing = shared.horizontalSpacing;
		layout.verticalSpacing = shared.verticalSpacing;
		// The margins are set on the same instance after setLayout, and that still takes effect
		// because the composite keeps that object.
		customerComposite.setLayout(layout);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		// Spanning both parent columns lets the nested composite hold a full label and field row
		// of its own.
		userGD.horizontalSpan = 2;
		customerComposite.setLayoutData(userGD);
	}
	 
	/**
	 * Reads the cached sendModel, so it must run after initBindings assigns it. The exclude flag
	 * keeps a hidden row out of the layout.
	 */
	protected void updateVisibility_CustomPartitoner() {

		this.getInput();

		if (sendModel.isIsCustomerPartition()) {
			customerComposite.setVisible(true);
			customerGD.exclude = false;
		} else {
			customerComposite.setVisible(false);
			customerGD.exclude = true;
		}
	}
	
	  /**
	   * Recurses up through getParent until it returns null, calling layout on each level so size
	   * changes spread outward.
	   */
	  private void layoutComposite(Composite composite) {
			composite.layout();

			if (composite.getParent() != null) {
				layoutComposite(composite.getParent());
			}
		}
	  
	/*Fetches the Avro Schema data, considering property bindings*/
	public String getAvroSchemaFile(Send send) {
		// Returns the stored schema name unless the attribute is bound to a process property with
		// a non-empty default value. For example, a stored "a.avsc" bound to a property whose
		// default is "b.avsc" returns "b.avsc", and an empty default returns "a.avsc".
		String schemaName = send.getAvroSchemaName();
		String pName = ModelHelper.INSTANCE.getAttributeBindingPropertyName(send,
				KafkaPackage.Literals.SEND__AVRO_SCHEMA_NAME.getName());
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(send, pName);
		if (pProperty != null) {
			String propValue = pProperty.getDefaultValue();
			if ((propValue != null) && (!propValue.isEmpty())) {
				schemaName = propValue;
			}
		}
		return schemaName;
	}

	/*Fetches the Key Avro Schema data, considering property bindings*/
	public String getKeyAvroSchemaFile(Send send) {
		// Same resolution as getAvroSchemaFile, applied to the key schema attribute.
		String schemaName = send.getKeyAvroSchemaName();
		String pName = ModelHelper.INSTANCE.getAttributeBindingPropertyName(send,
				KafkaPackage.Literals.SEND__KEY_AVRO_SCHEMA_NAME.getName());
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(send, pName);
		if (pProperty != null) {
			String propValue = pProperty.getDefaultValue();
			if ((propValue != null) && (!propValue.isEmpty())) {
				schemaName = propValue;
			}
		}
		return schemaName;
	}
}
