/*
 * Builds and binds the general tab of the MQ subscriber activity, placing each control after its
 * label in creation order. createActivyControls fills the fields that bindActivityControls later
 * binds to InteractionConfig features of the input, so the two must run in that order. The topic
 * and durable subscription each wrap a DestPickerField in an attribute binding field and point the
 * picker at the input; the durable checkbox and the dynamic topic text box are also wrapped. The
 * other checkboxes and the wildcard combo bind directly with no conversion strategies, and content
 * type and body schema use base class helpers.
 */
package com.tibco.bw.palette.mq.design.sub;

import com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.BaseGeneralPropertySection;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.fields.DestPickerField;
import com.tibco.bw.palette.mq.design.labelproviders.ContentTypeLabelProvider;
import com.tibco.bw.palette.mq.design.labelproviders.WildcardSchemeLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;
import com.tibco.bw.palette.mq.mqmodel.WildcardScheme;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * This class handles all the UI oriented tasks that include
 * <li>Creating, placing UI fields
 * <li>Binding UI fields with config
 * 
 */
public class SubscriberGeneralPropertySection extends BaseGeneralPropertySection {
	// #################################################[attribute field]#################################################
	protected CustomComboViewer wildcardScheme;
	protected AttributeBindingField replyDestination;
	/**
	 * Wraps a plain text box and is bound to the topic dynamic feature.
	 */
	protected AttributeBindingField topicDynamic;
	protected AttributeBindingField topic;
	/**
	 * Wrapper around the durable checkbox; the wrapper is what gets bound, while the button is
	 * also kept in its own field.
	 */
	protected AttributeBindingField durableBindingField;
	protected Button durable;
	/**
	 * Bound to the durable subscription name and backed by subscriptionPickerField.
	 */
	protected AttributeBindingField durableSubscription;
	// #################################################[button]#################################################
	protected Button newPubsOnly;
	protected Button failIfQuiescing;
	/**
	 * Bound to the require-confirm feature.
	 */
	protected Button reqioreClientConfirm;
	protected Button gmoConvert;

	// #################################################[others]#################################################
	protected DestPickerField topicPickerField = null;
	/**
	 * Picker for the durable subscription; it is connected with the subscription picker title
	 * during binding.
	 */
	protected DestPickerField subscriptionPickerField = null;

	protected Class<?> getModelClass() {
		return SubscriberConfig.class;
	}

	@Override
	protected BaseInteractionModelHelper getModelHelper() {
		// Uses the DataModelHelper of this package, so new configs start as subscriber configs
		// with topic defaults.
		return DataModelHelper.INSTANCE;
	}

	@Override
	protected void createActivyControls(Composite parent, BWFieldFactory factory) {
		// create Topic Control
		factory.createLabel(parent, Messages.DestinationLabel, false);
		// The topic uses the general destination label and tooltip and is later bound to the
		// destination feature.
		topicPickerField = new DestPickerField(parent);
		topicPickerField.setBackground(parent.getBackground());
		topicPickerField.setToolTipText(Messages.DestinationTooltip);
		// Wrapped as a string-typed binding field. The cast below expects the factory's
		// AttributeBindingFieldImpl, so the picker can listen on its clear button.
		topic = BWFieldFactory.getInstance().createAttributeBindingField(parent, topicPickerField,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		((AttributeBindingFieldImpl) topic).getClearButton().addSelectionListener(topicPickerField);

		// create WildcardScheme Control
		factory.createLabel(parent, Messages.WildcardSchemeLabel, false);
		// The enumerator provider supplies the WildcardScheme literals as the combo entries.
		wildcardScheme = BWFieldFactory.getInstance().createComboViewer(parent);
		wildcardScheme.getControl().setToolTipText(Messages.WildcardSchemeTooltip);
		wildcardScheme.setContentProvider(new EnumeratorContentProvider());
		wildcardScheme.setLabelProvider(new WildcardSchemeLabelProvider());
		wildcardScheme.setInput(WildcardScheme.class);
		// Preselects the first entry; the binding in bindActivityControls can then replace it with
		// the model's value.
		wildcardScheme.getControl().select(0);

		// create TopicDynamic Control
		factory.createLabel(parent, Messages.TopicDynamicLabel, false);
		Text topicDynamicTextBox = factory.createTextBox(parent);
		topicDynamicTextBox.setToolTipText(Messages.TopicDynamicTooltip);
		// The dynamic topic is free text in a string-typed binding field, with no picker.
		topicDynamic = BWFieldFactory.getInstance().createAttributeBindingField(parent, topicDynamicTextBox,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// create Durable Control
		factory.createLabel(parent, Messages.DurableLabel, false);
		// This checkbox comes from the factory singleton rather than the factory passed in, and is
		// then wrapped with a boolean type.
		durable = BWFieldFactory.getInstance().createCheckBox(parent);
		durable.setToolTipText(Messages.DurableTooltip);
		durableBindingField = BWFieldFactory.getInstance().createAttributeBindingField(parent, durable, 
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		// create Durable Subscription Control
		factory.createLabel(parent, Messages.DurableSubscriptionLabel, false);
		subscriptionPickerField = new DestPickerField(parent);
		subscriptionPickerField.setBackground(parent.getBackground());
		subscriptionPickerField.setToolTipText(Messages.DurableSubscriptionTooltip);
		// Same picker-plus-wrapper pattern as the topic.
		durableSubscription = BWFieldFactory.getInstance().createAttributeBindingField(parent, subscriptionPickerField,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		((AttributeBindingFieldImpl) durableSubscription).getClearButton().addSelectionListener(subscriptionPickerField);

		// create Content Type Control
		factory.createLabel(parent, Messages.ContentTypeLabel, false);
		// Radio group listing the MsgContentType literals through the enumerator provider.
		contentType = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		contentType.setContentProvider(new EnumeratorContentProvider());
		contentType.setLabelProvider(new ContentTypeLabelProvider());
		contentType.setInput(MsgContentType.class);
		contentType.getControl().setToolTipText(Messages.ContentTypeTooltip);

		// create Body Schema/QName Control
		createMsgBodySchemaControls(parent, factory);

		// create NewPubsOnly Control
		factory.createLabel(parent, Messages.NewPubsOnlyLabel, false);
		// This checkbox and the three that follow are not wrapped, and each is bound one-to-one to
		// a boolean feature.
		newPubsOnly = factory.createCheckBox(parent);
		newPubsOnly.setToolTipText(Messages.NewPubsOnlyTooltip);

		// create FailIfQuiescing Control
		factory.createLabel(parent, Messages.FailIfQuiescingLabel, false);
		failIfQuiescing = factory.createCheckBox(parent);
		failIfQuiescing.setToolTipText(Messages.FailIfQuiescingTooltip);

		// create GmoConvert Control
		factory.createLabel(parent, Messages.GmoConvertLabel, false);
		gmoConvert = factory.createCheckBox(parent);
		gmoConvert.setToolTipText(Messages.GmoConvertTooltip);

		// create ReqioreClientConfirm Control
		factory.createLabel(parent, Messages.RequireClientConfirmLabel, false);
		reqioreClientConfirm = factory.createCheckBox(parent);
		reqioreClientConfirm.setToolTipText(Messages.RequireClientConfirmTooltip);
	}

	/**
	 * Needs createActivyControls to have run first; each bind uses getInput() as the model object.
	 */
	@Override
	protected void bindActivityControls(BWBindingManager bindingManager) {
		// bind Topic Control
		bindingManager.bind(topic, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__DESTINATION);
		// The connection is set after binding so the picker uses the same input, with the topic
		// picker title.
		topicPickerField.setConnection(Messages.TopicPickerTitle, getInput());

		// bind WildcardScheme Control
		bindingManager.bindCustomViewer(wildcardScheme, getInput(),
				MqmodelPackage.Literals.INTERACTION_CONFIG__WILDCARD_SCHEME);

		// bind TopicDynamic Control
		bindingManager.bind(topicDynamic, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__TOPIC_DYNAMIC);

		// bind Durable Control
		bindingManager.bind(durableBindingField, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__DURABLE);

		// bind DurableSubscription Control
		bindingManager.bind(durableSubscription, getInput(),
				MqmodelPackage.Literals.INTERACTION_CONFIG__DURABLE_SUBSCRIPTION);
		// The subscription picker is connected the same way, with the subscription picker title.
		subscriptionPickerField.setConnection(Messages.SubscriptionPickerTitle, getInput());

		// bind New Publication Control
		bindingManager.bind(newPubsOnly, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__NEW_PUBS_ONLY);

		// bind Fail If Quiesce Control
		bindingManager.bind(failIfQuiescing, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__FAIL_IF_QUIESCING);

		// bind Get/Message Option Convert option Control
		bindingManager.bind(gmoConvert, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GMO_CONVERT);

		// bind Require Client confirm Control
		bindingManager.bind(reqioreClientConfirm, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__REQUIRE_CONFIRM);

		// bind Content Type Control
		bindContentTypeControls(bindingManager);

		// bind Body Schema/QName Control
		bindMsgBodySchema();
	}
}
