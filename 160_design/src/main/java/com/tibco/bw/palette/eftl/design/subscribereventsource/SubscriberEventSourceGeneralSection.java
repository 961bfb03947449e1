/*
 * Builds the General tab of the eFTL subscriber event source as a form of label and control pairs.
 * The pairs cover the connection, the durable flag, durable name and type, destination, content
 * matcher and acknowledgement mode. doCreateControl creates the widgets and assigns the fields;
 * initBindings then ties each field to its SubscriberEventSource feature, so it must run
 * afterwards. The durable radio group drives the rest of the form. Choosing False hides the
 * durable name and type rows, locks acknowledgement to "auto" and re-lays out the parents.
 * Choosing True shows those rows and unlocks the acknowledgement combo.
 */
package com.tibco.bw.palette.eftl.design.subscribereventsource;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.eftl.design.Messages;
import com.tibco.bw.palette.eftl.model.eftl.EftlPackage;
import com.tibco.bw.palette.eftl.model.eftl.SubscriberEventSource;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SubscriberEventSourceGeneralSection extends
		AbstractBWTransactionalSection {

	/*
	 * QName of the eFTL connection shared resource type.
	 */
	public final static QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/eftl", "EftlConnection");

	private PropertyField eftlConnectionField;
	private Label duableSubscriberLabel;
	private RadioGroupViewer durableSubscriber;
	private Label durableNameLabel;
	private Text durableNameText;
	private AttributeBindingField durableNameField;
	private Label durableTypeLabel;
	private CustomComboViewer durableType;
	private Label destinationLabel;
	private Text destinationText;
	private AttributeBindingField destinationField;
	
	/**
	 * This combo is enabled only while durable is True. The signature counts the source as
	 * confirmable only when the acknowledgement mode is "explicit".
	 */
	private CustomComboViewer ackModeComboViewer;
 
	private Label contentMatcherLabel;
	private Text contentMatcherText;
	private AttributeBindingField contentMatcherField;
	
	@Override
	protected Class<?> getModelClass() {
		return SubscriberEventSource.class;
	}

	@Override
	protected void initBindings() {
		// Only the connection binding passes an update strategy from the factory (property target
		// to model); the other bind calls pass none.
		getBindingManager().bind(
				eftlConnectionField,
				EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__EFTL_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bindCustomViewer(
				durableSubscriber,
				getInput(),
				EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_SUBSCRIBER);
		
		getBindingManager().bindCustomViewer(
				durableType,
				getInput(),
				EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_TYPE);

		getBindingManager().bind(durableNameField, getInput(),
				EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DURABLE_NAME);

		getBindingManager().bind(destinationField, getInput(),
				EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__DESTINATION);
		
		getBindingManager().bind(contentMatcherField, getInput(),
				EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__CONTENT_MATCHER);
		
		getBindingManager().bindCustomViewer(
				ackModeComboViewer,
				getInput(),
				EftlPackage.Literals.SUBSCRIBER_EVENT_SOURCE__ACK_MODE);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// The composite has two columns, and each label below is followed by its control on the
		// same row.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.SUBSCRIBEREVENTSOURCE_SR_CONNECTION, true);
		this.eftlConnectionField = BWFieldFactory.getInstance()
				.createPropertyField(parent, "Property",
						SHAREDRESOURCE_QNAME);
		
		this.duableSubscriberLabel = BWFieldFactory.getInstance()
				.createLabel(parent, Messages.SUBSCRIBEREVENTSOURCE_DURABLE_SUBSCRIBER, true);
		this.durableSubscriber = BWFieldFactory
				.getInstance().createRadioGroupViewer(parent);
		
		durableSubscriber.setContentProvider(new ArrayContentProvider());
		// The listener compares the selection with "True" ignoring case, so "False" and any other
		// value take the non-durable branch.
		durableSubscriber.setInput(new String[] { "True", "False" });
		// The listener refers to durableNameLabel, durableNameField, durableType and
		// ackModeComboViewer, which are assigned later in this method. It therefore relies on no
		// selection event firing until they exist.
		durableSubscriber.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				String value = ((RadioGroupViewer)event.getSource()).getSelection().toString();
				// the selection's string form is "[value]"; strip the brackets
				value = value.substring(1, value.length() - 1);
				
				// Example: choosing False gives "[False]", which is trimmed to "False" and fails
				// this test, so the rows are hidden and the combo is disabled.
				if(value.equalsIgnoreCase("True")) {
					UIUtils.setVisiableTo(new Object[]{durableNameLabel, durableNameField, durableTypeLabel, durableType.getControl()}, true);
					ackModeComboViewer.getControl().setEnabled(true);		
				} else {
					UIUtils.setVisiableTo(new Object[]{durableNameLabel, durableNameField, durableTypeLabel, durableType.getControl()}, false);
					ackModeComboViewer.getControl().setEnabled(false);

					// Selecting "auto" before leaving the combo disabled means a non-durable
					// subscriber does not keep "explicit", which the user could no longer change.
					ISelection ss = new StructuredSelection("auto"); 
					ackModeComboViewer.setSelection(ss);
				}
				// Re-layout walks up from parent, so excluded rows collapse and shown rows regain
				// their space in every enclosing composite.
				UIUtils.reLayout(parent);
			}
		});
		
		this.durableNameLabel = BWFieldFactory.getInstance()
				.createLabel(parent, Messages.SUBSCRIBEREVENTSOURCE_DURABLE_NAME, false);
		this.durableNameText = BWFieldFactory.getInstance()
				.createTextBox(parent);
		this.durableNameField = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, durableNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		this.durableTypeLabel = BWFieldFactory.getInstance()
				.createLabel(parent, Messages.SUBSCRIBEREVENTSOURCE_DURABLE_TYPE, false);
		this.durableType = BWFieldFactory.getInstance()
				.createComboViewer(parent);
		durableType.setContentProvider(new ArrayContentProvider());
		// "shared" is the only durable type offered.
		String[] durableTypes = new String[] { "shared" };
		durableType.setInput(durableTypes);

		this.destinationLabel = BWFieldFactory.getInstance()
				.createLabel(parent, Messages.SUBSCRIBEREVENTSOURCE_DESTINATION, false);
		this.destinationText = BWFieldFactory.getInstance()
				.createTextBox(parent);
		this.destinationField = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, destinationText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		
		this.contentMatcherLabel = BWFieldFactory.getInstance()
				.createLabel(parent, Messages.SUBSCRIBEREVENTSOURCE_CONTENT_MATCHER, false);
		this.contentMatcherText = BWFieldFactory.getInstance()
				.createTextBox(parent);
		this.contentMatcherField = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, contentMatcherText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SUBSCRIBEREVENTSOURCE_ACK_MODE, false);
		ackModeComboViewer = BWFieldFactory.getInstance().createComboViewer(
				parent);
		ackModeComboViewer.setContentProvider(new ArrayContentProvider());
		// "auto" here is the same value the durable listener forces when durable is turned off.
		ackModeComboViewer.setInput(new String[] { "auto", "explicit" });
		
		return parent;
	}
}
