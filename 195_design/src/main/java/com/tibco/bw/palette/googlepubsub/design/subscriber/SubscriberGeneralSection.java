/*
 * Builds the General tab for the subscriber activity and binds its controls to the Subscriber
 * model object that getInput returns. doCreateControl creates a connection property field, project
 * and subscription text boxes, a message count spinner and an acknowledge mode combo, keeping each
 * in a field. initBindings later binds those fields to Subscriber features, so the controls must
 * be created before it runs. The text boxes and the spinner are bound through attribute binding
 * field wrappers, while the combo viewer is bound directly with bindCustomViewer.
 */
package com.tibco.bw.palette.googlepubsub.design.subscriber;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubPackage;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Subscriber;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * User Interface section in the General Tab 
 */
public class SubscriberGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * Type of the shared connection resource offered by the property field
	 */
	protected static final QName GOOGLEPUBSUB_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/googlepubsub","GooglePubSubConnection","googlepubsub");
	/**
	 * Set in doCreateControl and null before that, so initBindings needs it assigned.
	 */
	private PropertyField pubsubConnectionField = null;
	
	private Text projectID;
	private AttributeBindingField  projectIDABF;
	private Text subscriptionName;
	private AttributeBindingField  subscriptionNameABF;
	/**
	 * Bound directly rather than through an attribute binding field, unlike the other inputs.
	 */
	private CustomComboViewer ackmode;
	private Spinner maxmsgCount;
	private AttributeBindingField  maxmsgCountABF;
	

	/**
	 * Get the model class
	 */
	@Override
	protected Class<?> getModelClass() {
		return Subscriber.class;
	}

	/**
	 * Initialise the bindings
	 */
	@Override
	protected void initBindings() {
		
		getBindingManager().bind(pubsubConnectionField, GooglepubsubPackage.Literals.SUBSCRIBER__SHAREDCONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(projectIDABF, getInput(), GooglepubsubPackage.Literals.SUBSCRIBER__PROJECT_ID);
		getBindingManager().bind(subscriptionNameABF, getInput(), GooglepubsubPackage.Literals.SUBSCRIBER__SUBSCRIPTIONNAME);
		// The combo goes through bindCustomViewer with the property target-to-model strategy, so
		// the chosen entry, not typed text, feeds the acknowledge mode feature.
		getBindingManager().bindCustomViewer(ackmode, getInput(), GooglepubsubPackage.Literals.SUBSCRIBER__ACKMODE,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// The wrapper bound here was created with an integer type, so the maximum fetch count
		// feature receives a number rather than a string.
		getBindingManager().bind(maxmsgCountABF, getInput(),GooglepubsubPackage.Literals.SUBSCRIBER__MAXMSGFETCHCOUNT);
		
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
			projectIDABF=BWFieldFactory.getInstance().createAttributeBindingField(parent, projectID, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
			
			subscriptionName = BWFieldFactory.getInstance().createTextBox(parent);
			subscriptionName.setToolTipText("PubSub Subscription ID");
			BWFieldFactory.getInstance().createLabel(parent,"Subscription ID",true);
			subscriptionNameABF=BWFieldFactory.getInstance().createAttributeBindingField(parent, subscriptionName, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
			
			maxmsgCount=BWFieldFactory.getInstance().createSpinner(parent,2,SWT.BORDER);
			maxmsgCount.setToolTipText("Max Message Fetch Count Per Request");
			BWFieldFactory.getInstance().createLabel(parent,"Max Message Fetch Count",false);
			// Wrapped as INTEGER_PRIMITIVE, unlike the string-typed text boxes, to match the
			// numeric fetch count.
			maxmsgCountABF=BWFieldFactory.getInstance().createAttributeBindingField(parent,maxmsgCount,PropertyTypeQnameConstants.INTEGER_PRIMITIVE,true);
			
			
			BWFieldFactory.getInstance().createLabel(parent,"Acknowledge Mode", true);
			ackmode = BWFieldFactory.getInstance().createComboViewer(parent);
			ackmode.setContentProvider(new ArrayContentProvider());
			// The combo offers exactly these two strings, so no other acknowledge mode value can
			// be picked from this control.
			ackmode.setInput(new String[] { "Auto", "Client" });
			
		}
		
		return parent;
	}

}
