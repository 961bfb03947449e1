/*
 * Builds the general property section for a Pulsar consumer activity as a two-column grid of label
 * and input rows: the connection property, the topic, the receive mode, the subscription name and
 * type, an auto-acknowledge checkbox, a nested dead-letter group, and a nack redelivery delay row.
 * doCreateControl creates every widget. initBindings then binds each widget to a feature of the
 * PulsarConsumer input and applies the initial visibility, so the widgets must already exist when
 * it runs. The dead-letter group is shown only when auto-acknowledge is off and the subscription
 * type is "Shared" or "Key_Shared". The nack delay row is shown whenever auto-acknowledge is off,
 * and updateVisibility and both listeners apply these rules and then re-lay out the root.
 */
package com.tibco.bw.palette.pulsar.design.pulsarconsumer;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.pulsar.design.utils.UIUtils;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.utils.Messages;
import com.tibco.bw.palette.pulsar.model.utils.PulsarModelConstants;

import javax.xml.namespace.QName;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class PulsarConsumerGeneralSection extends AbstractBWTransactionalSection
{
	/**
	 * Namespace and local name of the Pulsar shared resource type, passed to the connection
	 * property field when it is created.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/pulsar", "PulsarSharedResource");
	private PropertyField pulsarConnectionField;
	private AttributeBindingField topicNameField;
	private Text topicNameText;
	private Text deadLetterTopicText;
	private AttributeBindingField deadLetterTopicField;
	private CustomComboViewer receiveModeViewer;
	private CustomComboViewer subscriptionTypeViewer;
	private AttributeBindingField subscriptionNameField;
	private Text subscriptionNameText;
	private Button autoAckButton;
	private Composite rootComposite;
	/**
	 * Model object stored by initBindings; updateVisibility and the auto-acknowledge listener read
	 * it, so neither can run before initBindings.
	 */
	private PulsarConsumer consumer;
	private Composite spareComposite;
	private Composite deadLetterComposite;
	private GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
	private Button button1;
	private GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
	/**
	 * Layout data of the dead-letter group. Its exclude flag is switched together with the group's
	 * visibility so that a hidden group gives up its grid row instead of leaving a gap.
	 */
	private GridData deadLetterGridData = new GridData(GridData.FILL_HORIZONTAL);
	private Button button2;
	private AttributeBindingField maxDeliveryCountField;
	private Label nackDelayLabel;
	private Spinner nackDelaySpinner;
	private AttributeBindingField nackDelayField;
	private Spinner maxDeliveryCountSpinner;
	private Composite unusedComposite;
	
	@Override
	protected void initBindings()
	{
		// Must be stored before the updateVisibility call at the end of this method, which reads
		// it.
		consumer = (PulsarConsumer)getInput();
		
		// The connection alone is bound with the factory's property-specific target-to-model
		// strategy; every other widget uses the plain bind overloads.
		getBindingManager().bind(pulsarConnectionField,
				PulsarPackage.Literals.PULSAR_CONSUMER__PULSAR_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
		getBindingManager().bind(topicNameField, getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__TOPIC_NAME);
		getBindingManager().bind(subscriptionNameField, getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__SUBSCRIPTION_NAME);
		getBindingManager().bind(maxDeliveryCountField, getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__MAX_DELIVERY_COUNT);
		getBindingManager().bind(nackDelayField, getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__NACK_DELAY);
		getBindingManager().bind(deadLetterTopicField, getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__DEAD_LETTER_TOPIC);
		getBindingManager().bindCustomViewer(receiveModeViewer, getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__RECIEVE_MODE);
		getBindingManager().bindCustomViewer(subscriptionTypeViewer, getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__SUBSCRIPTION_TYPE);
		getBindingManager().bind(autoAckButton, getInput(), PulsarPackage.Literals.PULSAR_CONSUMER__AUTO_ACKNOWLEDGE);		
		// Sets the initial visibility from the model values that were just bound.
		updateVisibility();
	}
	
	/**
	 * For example, with auto-acknowledge off and type "Key_Shared", both the dead-letter group and
	 * the nack row are shown. With auto-acknowledge on, both are hidden. With auto-acknowledge off
	 * and any other type, only the nack row is shown.
	 */
	protected void updateVisibility()
	{
		if(consumer.isAutoAcknowledge())
		{
			deadLetterComposite.setVisible(false);
			deadLetterGridData.exclude = true;
		}
		else if (!(consumer.getSubscriptionType().equals("Shared")) &&
				!(consumer.getSubscriptionType().equals("Key_Shared")))
		{

			deadLetterComposite.setVisible(false);
			deadLetterGridData.exclude = true;
		}
		else
		{
			deadLetterComposite.setVisible(true);
			deadLetterGridData.exclude = false;
		}
		// Nack row visibility depends only on auto-acknowledge, never on the subscription type.
		nackDelaySpinner.setVisible(!consumer.isAutoAcknowledge());
		nackDelayLabel.setVisible(!consumer.isAutoAcknowledge());
		nackDelayField.setVisible(!consumer.isAutoAcknowledge());
		// Needed after exclude changes so the grid recomputes its rows.
		UIUtils.reLayout(rootComposite);
	}
	
	@Override
	protected Composite doCreateControl(Composite parent)
	{
		// Two columns: every row is a label followed by its input.
		rootComposite = BWFieldFactory.getInstance().createComposite(parent,
				2);
		
		BWFieldFactory.getInstance().createLabel(rootComposite,
				Messages.PULSAR_CONNECTION, true);

		pulsarConnectionField = BWFieldFactory.getInstance().createPropertyField(rootComposite,
				"Property",
				SHAREDRESOURCE_QNAME);
		
		BWFieldFactory.getInstance().createLabel(rootComposite,
				Messages.PRODUCER_TOPICNAME, true);
		topicNameText = BWFieldFactory
				.getInstance()
				.createTextBox(rootComposite);
		// The text box is wrapped in an attribute binding field, and the field, not the text box,
		// is what initBindings binds.
		topicNameField = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(
						rootComposite,
						topicNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		
		BWFieldFactory.getInstance().createLabel(rootComposite,
				Messages.CONSUMER_RECEIVEMODE, false);
		
		receiveModeViewer = BWFieldFactory
				.getInstance().createComboViewer(rootComposite);
		receiveModeViewer.setContentProvider(new ArrayContentProvider());
		// The combo holds the raw model constant strings, so those constants are what the model
		// stores; the label provider only maps each one to its display text.
		receiveModeViewer.setInput(PulsarModelConstants.RECEIVE_MODES);
		receiveModeViewer.setLabelProvider(new LabelProvider()
		{
			public String getText(Object input)
			{
				return PulsarModelConstants.INSTANCE.getDisplayValue((String)input);
			}
		});
		
		BWFieldFactory.getInstance().createLabel(rootComposite,
				Messages.CONSUMER_SUBSCRIPTIONNAME, true);
		subscriptionNameText = BWFieldFactory
				.getInstance()
				.createTextBox(rootComposite);
		subscriptionNameField = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(
						rootComposite,
						subscriptionNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(rootComposite,
				Messages.CONSUMER_SUBSCRIPTIONTYPE, false);
		
		subscriptionTypeViewer = BWFieldFactory
				.getInstance().createComboViewer(rootComposite);
		subscriptionTypeViewer.setContentProvider(new ArrayContentProvider());
		subscriptionTypeViewer.setInput(PulsarModelConstants.SUBSCRIPTION_MODES);
		subscriptionTypeViewer.setLabelProvider(new LabelProvider()
		{
			public String getText(Object input)
			{
				return PulsarModelConstants.INSTANCE.getDisplayValue((String)input);
			}
		});
		// Decides from the combo's new selection and the checkbox widget rather than from the
		// model, and leaves the nack row alone because that row depends only on auto-acknowledge.
		subscriptionTypeViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// A single selection reads like [Shared] here, and after stripping it becomes
				// Shared, which the checks below compare against.
				String selectionString = ((CustomComboViewer)event.getSource()).getSelection().toString();
				
				// strip the surrounding brackets of the selection's string form
				selectionString = selectionString.substring(1,selectionString.length() - 1 );
	
				// Auto-acknowledge takes precedence: when checked, the group stays hidden for any
				// subscription type.
				if (autoAckButton.getSelection()) {
					deadLetterComposite.setVisible(false);
					deadLetterGridData.exclude = true;
				} else if (selectionString.equals("Shared") ||
						selectionString.equals("Key_Shared")) {

					deadLetterComposite.setVisible(true);
					deadLetterGridData.exclude = false;
				} else {
					deadLetterComposite.setVisible(false);
					deadLetterGridData.exclude = true;

				}
				UIUtils.reLayout(rootComposite);
			}
		});
		
		BWFieldFactory.getInstance().createLabel(rootComposite,
				Messages.CONSUMER_AUTOACK, false);
		autoAckButton = BWFieldFactory.getInstance().createCheckBox(rootComposite);

		// Reads auto-acknowledge from the checkbox but the subscription type from the model, and
		// unlike the combo listener it also switches the nack row.
		autoAckButton.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				if (autoAckButton.getSelection()) {
					deadLetterComposite.setVisible(false);
					deadLetterGridData.exclude = true;
					nackDelaySpinner.setVisible(false);
					nackDelayLabel.setVisible(false);
					nackDelayField.setVisible(false);
				} else if (consumer.getSubscriptionType().equals("Shared") ||
						consumer.getSubscriptionType().equals("Key_Shared")) {

					deadLetterComposite.setVisible(true);
					deadLetterGridData.exclude = false;
					nackDelaySpinner.setVisible(true);
					nackDelayLabel.setVisible(true);
					nackDelayField.setVisible(true);
				} else {
					deadLetterComposite.setVisible(false);
					deadLetterGridData.exclude = true;
					nackDelaySpinner.setVisible(true);
					nackDelayLabel.setVisible(true);
					nackDelayField.setVisible(true);
				} 
				UIUtils.reLayout(rootComposite);
			}
		});
		
		// Created after the listeners that refer to it; this works because those listeners fire
		// only on later user input. As a child of the root, it fills the grid row after the
		// checkbox.
		deadLetterComposite = new Composite(rootComposite, SWT.NULL);
		deadLetterComposite.setBackground(rootComposite.getBackground());
		// Uses a copy of the root's GridLayout, so it also has two columns.
		GridLayout rootLayout = (GridLayout)rootComposite.getLayout();
		// Takes the root's column count and spacing so the nested label and input rows follow the
		// same two-column pattern.
		GridLayout deadLetterLayout = new GridLayout(rootLayout.numColumns, rootLayout.makeColumnsEqualWidth);
		deadLetterLayout.horizontalSpacing = rootLayout.horizontalSpacing;
		deadLetterLayout.verticalSpacing = rootLayout.verticalSpacing;
		deadLetterComposite.setLayout(deadLetterLayout);
        // Zero margins and a span of 2 make the group fill one full root row without extra
        // indentation.
        setupCompactLayout(deadLetterComposite,deadLetterGridData);
		
		BWFieldFactory.getInstance().createLabel(deadLetterComposite,
				"Dead Letter Topic", false);
		deadLetterTopicText = BWFieldFactory
				.getInstance()
				.createTextBox(deadLetterComposite);
		deadLetterTopicField = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(
						deadLetterComposite,
						deadLetterTopicText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(deadLetterComposite,
				"Max Delivery Count", false);
		maxDeliveryCountSpinner = BWFieldFactory.getInstance().createSpinner(
				deadLetterComposite, 1, SWT.BORDER);
		maxDeliveryCountField = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(
						deadLetterComposite,
						maxDeliveryCountSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// Placed in the root rather than in the dead-letter group, so it can stay visible for
		// non-shared types while auto-acknowledge is off.
		nackDelayLabel = BWFieldFactory.getInstance().createLabel(rootComposite,
				"Nack Redelivery Delay", false);
		nackDelaySpinner = BWFieldFactory.getInstance().createSpinner(
				rootComposite, 1, SWT.BORDER);
		nackDelayField = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(
						rootComposite,
						nackDelaySpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		

		return rootComposite;
	}

	/**
	 * initBindings casts getInput to this type.
	 */
	@Override
	protected Class<?> getModelClass()
	{
		return PulsarConsumer.class;
	}
	
	// Removes the margins of the nested composite and spans it across both columns.
	private void setupCompactLayout(final Composite composite, final GridData data)   {
		GridLayout layout = (GridLayout)composite.getLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		data.horizontalSpan = 2;
		composite.setLayoutData(data);
	}

}
