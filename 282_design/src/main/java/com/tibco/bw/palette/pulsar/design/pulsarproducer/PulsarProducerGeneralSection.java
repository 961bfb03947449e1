/*
 * Builds the General property page of the producer activity and keeps batching and chunking apart
 * on screen. doCreateControl lays out label and control pairs for the connection, topic, send
 * mode, access mode, batching with its panel, chunking with its panel, and compression type.
 * initBindings binds each control to its PulsarProducer feature and caches the input in producer.
 * updateVisibility reads producer, so initBindings must run before it; it then enables the check
 * boxes and shows or hides the panels from the two flags. The combos show display text for raw
 * model strings through PulsarModelConstants.
 */
package com.tibco.bw.palette.pulsar.design.pulsarproducer;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;
import com.tibco.bw.palette.pulsar.model.utils.Messages;
import com.tibco.bw.palette.pulsar.model.utils.PulsarModelConstants;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings(
{
	"nls",
	"restriction"
})
public class PulsarProducerGeneralSection extends AbstractBWTransactionalSection {
	// Shared-resource type passed to createPropertyField for the connection field.
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/pulsar",
			"PulsarSharedResource");
	private PropertyField pulsarConnectionField;
	private AttributeBindingField topicNameField;
	private Text topicNameText;
	private CustomComboViewer sendModeViewer;
	private CustomComboViewer accessModeViewer;

	// Input cached by initBindings and read by updateVisibility.
	private PulsarProducer producer;
	

	// Both are created with the object so that doCreateControl can hand them to createPanel. Each
	// one is the layout data of the opposite panel, as noted in doCreateControl.
	private GridData chunkingData = new GridData(GridData.FILL_HORIZONTAL);
	private Button batchingButton;
	private GridData batchingData = new GridData(GridData.FILL_HORIZONTAL);
	private Button chunkingButton;
	private CustomComboViewer compressionTypeViewer;
	private Composite batchComposite;
	private Composite chunkComposite;
	private AttributeBindingField batchingMaxMessagesField;
	private AttributeBindingField batchingMaxPublishDelayField;
	private AttributeBindingField chunkMaxMessageSizeField;

	protected Class<?> getModelClass() {
		return PulsarProducer.class;
	}

	@Override
	protected void initBindings() {
		producer = (PulsarProducer) this.getInput();
		
		// The connection field uses the property target-to-model update strategy and no
		// model-to-target strategy.
		getBindingManager().bind(pulsarConnectionField,
				PulsarPackage.Literals.PULSAR_PRODUCER__PULSAR_CONNECTION,
				this.getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(topicNameField, this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__TOPIC_NAME);
		
		
		getBindingManager().bindCustomViewer(sendModeViewer,
				this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__SEND_MODE);
		
		getBindingManager().bindCustomViewer(accessModeViewer,
				this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__ACCESS_MODE);
		
		// These check boxes write the batching and chunking flags that updateVisibility reads.
		getBindingManager().bind(batchingButton, this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__BATCHING);
		getBindingManager().bind(batchingMaxMessagesField, this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__BATCHING_MAX_MESSAGES);
		getBindingManager().bind(batchingMaxPublishDelayField, this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__BATCHING_MAX_PUBLISH_DELAY_MICROS);
		getBindingManager().bind(chunkingButton, this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__CHUNKING);
		getBindingManager().bind(chunkMaxMessageSizeField, this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__CHUNK_MAX_MESSAGE_SIZE);
		
		getBindingManager().bindCustomViewer(compressionTypeViewer,
				this.getInput(),
				PulsarPackage.Literals.PULSAR_PRODUCER__COMPRESSION_TYPE);
		
	}

	private Composite fieldsComposite;

	// Batching alone shows the batch panel and disables chunking, and chunking alone shows the
	// chunk panel and disables batching. When both flags or neither are set, both boxes are
	// enabled and both panels are hidden.
	@Override
	protected void updateVisibility() {
		
		this.getInput();
		
		if ((producer.isBatching()) && (!producer.isChunking())){
			
			chunkingButton.setEnabled(false);
			batchComposite.setVisible(true);
			// chunkingData is the batch panel's layout data, so the shown panel stays in the
			// layout while batchingData leaves out the hidden chunk panel.
			chunkingData.exclude = false;
			chunkComposite.setVisible(false);
			batchingData.exclude = true;
			
		}else if ((producer.isChunking()) && (!producer.isBatching())){
			
			batchingButton.setEnabled(false);
			// In the mirror case batchingData belongs to the chunk panel and keeps it in the
			// layout.
			chunkComposite.setVisible(true);
			batchingData.exclude = false;
			batchComposite.setVisible(false);
			chunkingData.exclude = true;
			
		}else{
			// Both flags true also lands here, because neither exclusive test holds.
			batchingButton.setEnabled(true);
			chunkingButton.setEnabled(true);
			batchComposite.setVisible(false);
			chunkingData.exclude = true;
			chunkComposite.setVisible(false);
			batchingData.exclude = true;
			
		}
		
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two columns: labels on the left and controls on the right.
		fieldsComposite = BWFieldFactory.getInstance().createComposite(parent,
				2);

		BWFieldFactory.getInstance().createLabel(fieldsComposite, Messages.PULSAR_CONNECTION,true);
		// Lets the user pick a shared resource of the SHAREDRESOURCE_QNAME type.
		pulsarConnectionField = BWFieldFactory.getInstance()
				.createPropertyField(fieldsComposite,
						"Property",
						SHAREDRESOURCE_QNAME);
		

		BWFieldFactory.getInstance().createLabel(fieldsComposite, Messages.PRODUCER_TOPICNAME,true);
		// The text box is wrapped in a string-typed binding field, and initBindings binds that
		// field, not the text box, to the topic name.
		topicNameText = BWFieldFactory.getInstance().createTextBox(
				fieldsComposite);
		topicNameField = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(
						fieldsComposite,
						topicNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		BWFieldFactory.getInstance().createLabel(fieldsComposite, Messages.PRODUCER_SENDMODE, false);
        sendModeViewer = BWFieldFactory.getInstance().createComboViewer(fieldsComposite);
        sendModeViewer.setContentProvider(new ArrayContentProvider());
        // The send, access and compression combos all list raw model strings and show their
        // display text through the same lookup.
        sendModeViewer.setInput(PulsarModelConstants.SEND_MODES);
        sendModeViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                return PulsarModelConstants.INSTANCE.getDisplayValue((String)element);
            }
        });
        
		BWFieldFactory.getInstance().createLabel(fieldsComposite, Messages.PRODUCER_ACCESSMODE, false);
        accessModeViewer = BWFieldFactory.getInstance().createComboViewer(fieldsComposite);
        accessModeViewer.setContentProvider(new ArrayContentProvider());
        accessModeViewer.setInput(PulsarModelConstants.ACCESS_MODES);
        accessModeViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                return PulsarModelConstants.INSTANCE.getDisplayValue((String)element);
            }
        });
        
		// Each check box is followed by its panel, which spans both columns; updateVisibility shows
		// the batch panel with chunkingData and the chunk panel with batchingData.
		BWFieldFactory.getInstance().createLabel(fieldsComposite, Messages.PRODUCER_BATCHING, false);
		batchingButton = BWFieldFactory.getInstance().createCheckBox(fieldsComposite);
		batchComposite = createPanel(chunkingData);
		BWFieldFactory.getInstance().createLabel(batchComposite, Messages.PRODUCER_BATCHINGMAXMESSAGES, false);
		// Both batching limits are integer-typed binding fields inside the batch panel.
		batchingMaxMessagesField = BWFieldFactory.getInstance().createAttributeBindingField(batchComposite,
				BWFieldFactory.getInstance().createTextBox(batchComposite), PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		BWFieldFactory.getInstance().createLabel(batchComposite, Messages.PRODUCER_BATCHINGMAXPUBLISHDELAY, false);
		batchingMaxPublishDelayField = BWFieldFactory.getInstance().createAttributeBindingField(batchComposite,
				BWFieldFactory.getInstance().createTextBox(batchComposite), PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(fieldsComposite, Messages.PRODUCER_CHUNKING, false);
		chunkingButton = BWFieldFactory.getInstance().createCheckBox(fieldsComposite);
		chunkComposite = createPanel(batchingData);
		BWFieldFactory.getInstance().createLabel(chunkComposite, Messages.PRODUCER_CHUNKMAXMESSAGESIZE, false);
		// The maximum chunk size is an integer-typed binding field inside the chunk panel.
		chunkMaxMessageSizeField = BWFieldFactory.getInstance().createAttributeBindingField(chunkComposite,
				BWFieldFactory.getInstance().createTextBox(chunkComposite), PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(fieldsComposite, Messages.PRODUCER_COMPRESSIONTYPE, false);
        compressionTypeViewer = BWFieldFactory.getInstance().createComboViewer(fieldsComposite);
        compressionTypeViewer.setContentProvider(new ArrayContentProvider());
        compressionTypeViewer.setInput(PulsarModelConstants.COMPRESS_MODES);
        compressionTypeViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                return PulsarModelConstants.INSTANCE.getDisplayValue((String)element);
            }
        });
		
		return fieldsComposite;

	}

	// A two-column panel without margins that spans both columns of the section.
	private Composite createPanel(GridData data) {
		// fieldsComposite must already exist, because the panel is created as its child.
		Composite panel = new Composite(fieldsComposite, SWT.NULL);
		panel.setBackground(fieldsComposite.getBackground());
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		panel.setLayout(layout);
		// The span is set on the shared GridData, so the same object that updateVisibility later
		// toggles also carries the two-column span.
		data.horizontalSpan = 2;
		panel.setLayoutData(data);
		return panel;
	}

}
