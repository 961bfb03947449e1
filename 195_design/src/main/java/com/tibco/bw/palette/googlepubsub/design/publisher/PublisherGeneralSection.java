/*
 * Builds the General tab for the publisher activity and ties its controls to the Publisher model
 * object. doCreateControl creates a connection property field plus project and topic text boxes,
 * wraps each text box in an attribute binding field, and keeps them in fields. initBindings then
 * binds those stored fields to Publisher features, so it relies on doCreateControl having run
 * first, or it would pass null fields. getModelClass names Publisher as the type of the object
 * getInput supplies to each binding.
 */
package com.tibco.bw.palette.googlepubsub.design.publisher;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubPackage;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Publisher;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * User Interface section in the General Tab 
 */
public class PublisherGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * Type of the shared connection resource offered by the property field
	 */
	protected static final QName GOOGLEPUBSUB_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/googlepubsub","GooglePubSubConnection","googlepubsub");
	/**
	 * Assigned in doCreateControl and read by initBindings, so it stays null until the controls
	 * exist.
	 */
	private PropertyField pubsubConnectionField = null;
	
	private Text projectID;
	/**
	 * initBindings binds this wrapper, not the raw text box, to the project ID feature.
	 */
	private AttributeBindingField  projectIDABF;
	private Text topicID;
	private AttributeBindingField  topicIDABF;

	/**
	 * Get the model class
	 */
	@Override
	protected Class<?> getModelClass() {
		return Publisher.class;
	}

	/**
	 * Initialise the bindings
	 */
	@Override
	protected void initBindings() {
		
		// Only this binding passes an explicit update strategy, the factory's property
		// target-to-model one, with null for the model-to-target direction.
		getBindingManager().bind(pubsubConnectionField, GooglepubsubPackage.Literals.PUBLISHER__SHAREDCONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(projectIDABF, getInput(), GooglepubsubPackage.Literals.PUBLISHER__PROJECT_ID);
		getBindingManager().bind(topicIDABF, getInput(), GooglepubsubPackage.Literals.PUBLISHER__TOPIC_ID);
		
	}

	/**
	 *  Contribute sections to the part
	 * 
	 *  @param root The composite container
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		{
			BWFieldFactory.getInstance().createLabel(parent, "Google PubSub Connection :", true);
			pubsubConnectionField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", GOOGLEPUBSUB_QNAME);
			pubsubConnectionField.setDefaultPropertyPrefix("googlepubsub");
			
			projectID = BWFieldFactory.getInstance().createTextBox(parent);
			projectID.setToolTipText("PubSub Project ID");
			BWFieldFactory.getInstance().createLabel(parent,"Project ID",true);
			// The text box created above is handed in, so this binding field wraps it as a
			// string-typed value.
			projectIDABF=BWFieldFactory.getInstance().createAttributeBindingField(parent, projectID, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
			
			topicID = BWFieldFactory.getInstance().createTextBox(parent);
			topicID.setToolTipText("PubSub Topic ID");
			BWFieldFactory.getInstance().createLabel(parent,"Topic ID",true);
			// Same pattern as the project ID: the topic text box is wrapped as a string and the
			// wrapper is what gets bound to the topic ID feature.
			topicIDABF=BWFieldFactory.getInstance().createAttributeBindingField(parent, topicID, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
			
			
		}
		
		return parent;
	}

}
