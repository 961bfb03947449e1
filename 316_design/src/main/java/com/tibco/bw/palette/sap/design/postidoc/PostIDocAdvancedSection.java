/*
 * Builds the advanced property page of the PostIDoc activity as a two-column form. The rows are an
 * IDoc input mode combo, a queue name field, a confirmation mode combo, a JMS connection property
 * picker and a confirm destination field. initBindings ties each widget to a PostIDoc attribute.
 * The two combo strategies run on every set, so the input mode enables or disables the queue name
 * widgets and the confirmation mode shows or hides the JMS widgets. The strategies read widget
 * fields that doCreateControl assigns, and choosing "JMS" can call ensureJmsConnection, which
 * creates a "jmsConnection" property and links the activity to it.
 */
package com.tibco.bw.palette.sap.design.postidoc;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.idoclistener.IDocListenerGeneralSection;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PostIDocAdvancedSection extends AbstractBWTransactionalSection implements SAPConstants{

	private AttributeBindingField confirmDestinationField;
	private Label confirmDestinationLabel;
	private Text confirmDestinationText;
	private CustomComboViewer idocModeViewer;
	private CustomComboViewer confirmationModeViewer;
	private AttributeBindingField unusedAttributeField;
	private Label queueNameLabel;
	/**
	 * Type name of the JMS connection factory shared resource. It filters the JMS property picker,
	 * is the type given when ensureJmsConnection creates the property, and is what
	 * PostIDocModelHelper matches when it picks a JMS property after creation.
	 */
	public static final QName SHAREDRESOURCE_QNAME_JMS = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSConnectionFactory");
	private PropertyField jmsConnectionField;
	private Label jmsConnectionLabel;
	private AttributeBindingField queueNameField;
	private Text queueNameText;
	
	@Override
	protected Class<?> getModelClass() {
		return PostIDoc.class;
	}

	@Override
	protected void initBindings() {
		// One strategy serves both directions, so doSet runs both when a saved mode is loaded and
		// when the user picks one. The queue name enablement therefore always follows the current
		// mode. The value is cast to String and passed on to updateQueueNameEnabled.
		UpdateValueStrategy idocModeUpdateStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				String iDocMode = (String) value;
				updateQueueNameEnabled(iDocMode);
				return super.doSet(observableValue, value);
			}
		};
		// The JMS property field uses the factory's target-to-model strategy and passes null for
		// model-to-target.
		getBindingManager().bind(jmsConnectionField, SapPackage.Literals.POST_IDOC__JMS_CONNECTION,getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(idocModeViewer, getInput(), SapPackage.Literals.POST_IDOC__IDOC_MODE, idocModeUpdateStrategy,idocModeUpdateStrategy);
		getBindingManager().bind(queueNameField, getInput(), SapPackage.Literals.POST_IDOC__SAP_QUEUE_NAME);
		UpdateValueStrategy confirmationModeUpdateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				String mode = (String) value;
				updateJmsVisibility(mode);
				return super.doSet(observableValue, value);
			}
		};
		// As with the input mode, this strategy runs in both directions, so the JMS widgets are
		// shown or hidden on load as well as on selection.
		getBindingManager().bindCustomViewer(confirmationModeViewer, getInput(), SapPackage.Literals.POST_IDOC__IDOC_CONFIRMATION_MODE, confirmationModeUpdateStrategy,confirmationModeUpdateStrategy);
		getBindingManager().bindCustomViewer(confirmationModeViewer, getInput(), SapPackage.Literals.POST_IDOC__IDOC_CONFIRMATION_MODE);
		getBindingManager().bind(confirmDestinationField, getInput(), SapPackage.Literals.POST_IDOC__CONFIRM_IDOC_DESTINATION);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// Each row is a label in the first column and its widget in the second.
		Composite control = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(control, Messages.POSTIDOC_IDOC_INPUT_MODE, false);
		idocModeViewer = (BWFieldFactory.getInstance().createComboViewer(control));
		idocModeViewer.setContentProvider(new ArrayContentProvider());
		// ArrayContentProvider turns each element of IDOC_MODE_VALUE from SAPConstants into one
		// combo entry.
		idocModeViewer.setInput(IDOC_MODE_VALUE);
		idocModeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
			}
		});
		queueNameLabel = BWFieldFactory.getInstance().createLabel(control, Messages.POSTIDOC_SAP_QUEUE_NAME, true);
		queueNameText = BWFieldFactory.getInstance().createTextBox(control);
		queueNameField = BWFieldFactory.getInstance().createAttributeBindingField(control, queueNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		BWFieldFactory.getInstance().createLabel(control, Messages.POSTIDOC_IDOC_CONFIRMATION_MODE, false);
		confirmationModeViewer = BWFieldFactory.getInstance().createComboViewer(control);
		confirmationModeViewer.setContentProvider(new ArrayContentProvider());
		confirmationModeViewer.setInput(IDOC_CONFIRMATION_MODE_VALUE);
		confirmationModeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
			}
		});
		jmsConnectionLabel = BWFieldFactory.getInstance().createLabel(control, Messages.POSTIDOC_JMSCONNECTION, true);
		// The picker offers only properties of the JMS connection factory type. New properties are
		// named with the prefix "jmsConnection", which is the name ensureJmsConnection looks up.
		jmsConnectionField = BWFieldFactory.getInstance().createPropertyField(control, "Property",SHAREDRESOURCE_QNAME_JMS);
		jmsConnectionField.setDefaultPropertyPrefix("jmsConnection");
		confirmDestinationLabel = BWFieldFactory.getInstance().createLabel(control, Messages.POSTIDOC_CONFIRM_IDOC_DESTINATION, true);
		confirmDestinationText = BWFieldFactory.getInstance().createTextBox(control);
		confirmDestinationField = BWFieldFactory.getInstance().createAttributeBindingField(control, confirmDestinationText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		return control;
	}
	
	/**
	 * Only the exact mode "qRFC" enables the label, text box and binding field; any other mode
	 * disables all three. The value must be non-null because equals is called on it.
	 */
	private void updateQueueNameEnabled(String value) {
		boolean enabled = false;
		if (value.equals("qRFC"))
			enabled = true;
		queueNameLabel.setEnabled(enabled);
		queueNameText.setEnabled(enabled);
		queueNameField.setEnabled(enabled);
	}
	
	/**
	 * For "JMS", the destination and connection widgets are shown and ensureJmsConnection is
	 * called. For null or any other mode, all five widgets are hidden.
	 */
	private void updateJmsVisibility(String value) {
		if (value != null && value.equals("JMS")) {
			confirmDestinationLabel.setVisible(true);
			confirmDestinationText.setVisible(true);
			confirmDestinationField.setVisible(true);
			jmsConnectionLabel.setVisible(true);
			jmsConnectionField.setVisible(true);
			// This runs on every set to "JMS", including when the model loads. It changes the
			// model only when no "jmsConnection" property exists yet.
			ensureJmsConnection();
		} else {
			confirmDestinationLabel.setVisible(false);
			confirmDestinationText.setVisible(false);
			confirmDestinationField.setVisible(false);
			jmsConnectionLabel.setVisible(false);
			jmsConnectionField.setVisible(false);
		}
	}
	
	// Creates a "jmsConnection" property from the first JMS resource of the project if none exists yet
	private void ensureJmsConnection(){
		PostIDoc postIDoc = (PostIDoc) getInput();
		final WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(postIDoc);
		IProject project = BWResourceUtil.getProject(postIDoc);
		// Only the first JMS shared resource in the project is used. With none, or a null list,
		// the method returns without any change.
		final List jmsConnections = ModelHelper.INSTANCE.getNamedResources(project, IDocListenerGeneralSection.JMS_QNAME);
		if(jmsConnections != null && !jmsConnections.isEmpty()){
			NamedResource jmsNR = (NamedResource) jmsConnections.get(0);
			// An existing "jmsConnection" property is left as is, and the activity's attribute is
			// not touched in that case either.
			if(ModelHelper.INSTANCE.getProperty(project, postIDoc, "jmsConnection") == null){
				final String name = jmsNR.getName();
				// Falls back to the plugin's shared editing domain when the activity's working
				// copy has none.
				TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(postIDoc);
				if (domain == null) {
					domain = XpdResourcesPlugin.getDefault().getEditingDomain();
				}
				RecordingCommand command = new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						// The new property goes on the working copy's root element with the
						// resource name as its default value.
						ModelHelper.INSTANCE.createProperty(workingCopy.getRootElement(), "jmsConnection", SHAREDRESOURCE_QNAME_JMS, name);
					}
				};
				domain.getCommandStack().execute(command);
	
				// The property is read back only after the first command has executed, because it
				// does not exist before then. A second command then writes its name into the
				// activity's jmsConnection attribute.
				final ProcessProperty property = ModelHelper.INSTANCE.getProperty(project, postIDoc, "jmsConnection");
	
				RecordingCommand command2 = new RecordingCommand(domain) {
					@Override
					protected void doExecute() {
						EAttribute attribute = SapPackage.eINSTANCE.getPostIDoc_JmsConnection();
						postIDoc.eSet(attribute, property.getName());
					}
				};
				domain.getCommandStack().execute(command2);
			}
	
		}
	}
}
