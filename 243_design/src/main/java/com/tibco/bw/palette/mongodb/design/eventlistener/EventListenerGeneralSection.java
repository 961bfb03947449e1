/*
 * Builds the design-time general property page for the event listener activity and ties its
 * widgets to the EventListener model. doCreateControl fills a two-column composite with a
 * connection property field, a filter text box, and three checkboxes for insert, remove and
 * update, each wrapped in an attribute binding field. initBindings then binds those fields to
 * model features. It reads the fields that doCreateControl assigns, so it depends on that method
 * having run first.
 */
package com.tibco.bw.palette.mongodb.design.eventlistener;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class EventListenerGeneralSection extends AbstractBWTransactionalSection{
	
	/**
	 * Qualified name of the MongoDB connection shared resource type, passed to createPropertyField
	 * when the connection field is built.
	 */
	public static final QName SHARED_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/mongodb", "MongoDBConnection");
	
	private PropertyField mongoDBConnection;
	
	private Text filter;
	private AttributeBindingField filterABF;
	
	private AttributeBindingField listenInsertABF;
	private Button listenInsert;
	
	private AttributeBindingField listenRemoveABF;
	private Button listenRemove;
	
	private AttributeBindingField listenUpdateABF;
	private Button listenUpdate;
	
	/**
	 * Model type of the section's input; initBindings binds connection and event base-class
	 * features on that input.
	 */
	@Override
	protected Class<?> getModelClass() {
		return EventListener.class;
	}
	
	protected void initBindings() {
		// The connection is bound as a property with the factory's target-to-model update strategy
		// and null as the last argument. The four fields below instead bind their attribute
		// binding fields directly to the event features.
		getBindingManager().bind(mongoDBConnection,
				MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION,
				this.getInput(), BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(filterABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__FILTER);
		getBindingManager().bind(listenInsertABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_INSERT);
		getBindingManager().bind(listenRemoveABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_REMOVE);
		getBindingManager().bind(listenUpdateABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_UPDATE);	
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		// Every widget below is created on this two-column composite in label-then-field order,
		// and each field is kept for initBindings to bind.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHARED_RESOURCE_QNAME);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_FILLTER, false);
		filter = BWFieldFactory.getInstance().createTextBox(parent);
		// The text box and the checkboxes are not bound themselves. initBindings binds the
		// attribute binding field that wraps each one, typed here as a string or boolean
		// primitive.
		filterABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, filter, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_INSERT, false);
		listenInsert = BWFieldFactory.getInstance().createCheckBox(parent);
		listenInsertABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenInsert, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_REMOVE, false);
		listenRemove = BWFieldFactory.getInstance().createCheckBox(parent);
		listenRemoveABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenRemove, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_UPDATE, false);
		listenUpdate = BWFieldFactory.getInstance().createCheckBox(parent);
		listenUpdateABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenUpdate, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		return parent;
	}
	
	
}
