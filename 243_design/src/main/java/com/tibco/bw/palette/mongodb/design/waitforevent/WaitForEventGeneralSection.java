/*
 * Builds the General property tab for the wait-for-event source and binds its controls to a
 * WaitForEvent model object. doCreateControl creates a label before each control, in this order: a
 * connection property field, a filter text box, then check boxes for insert, remove and update
 * events. Every control except the connection is wrapped in an attribute binding field kept in a
 * field. initBindings binds the connection field and the four wrappers to features of getInput().
 * It reads fields that are set only in doCreateControl, so that method must have run first.
 */
package com.tibco.bw.palette.mongodb.design.waitforevent;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.WaitForEvent;
import com.tibco.bw.palette.mongodb.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class WaitForEventGeneralSection extends AbstractBWTransactionalSection {
	
	/**
	 * Same connection resource name as in UpdateDocumentGeneralSection. It is passed when the
	 * connection property field is created.
	 */
	final public static QName SHARED_RESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/mongodb", "MongoDBConnection");
	private PropertyField mongoDBConnection;
	private Text filter;
	private AttributeBindingField filterABF;
	private AttributeBindingField listenInsertABF;
	private Button listenInsert;
	private AttributeBindingField listenRemoveABF;
	private Button listenRemove;
	private AttributeBindingField listenUpdateABF;
	private Button listenUpdate;
	
	@Override
	protected Class<?> getModelClass() {
		return WaitForEvent.class;
	}
	
	@Override
	protected void initBindings() {
		// Unlike the four bindings below, this one passes the feature before the input. It also
		// supplies the property target-to-model update strategy, with null for the second
		// strategy.
		getBindingManager().bind(
				mongoDBConnection,
				MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
		// The bare widgets filter, listenInsert, listenRemove and listenUpdate are never bound
		// directly; only their wrappers are.
		getBindingManager().bind(filterABF, getInput(),
				MongodbPackage.Literals.EVENT_BASE_CLASS__FILTER);
		getBindingManager().bind(listenInsertABF, getInput(),
				MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_INSERT);
		getBindingManager().bind(listenRemoveABF, getInput(),
				MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_REMOVE);
		getBindingManager().bind(listenUpdateABF, getInput(),
				MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_UPDATE);
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
	   Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
	   
	   BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
	   mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent,
			   "Property", SHARED_RESOURCE_QNAME);
	   
	   BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_FILLTER, false);
	   filter = BWFieldFactory.getInstance().createTextBox(parent);
	   // The filter value is typed as a string primitive.
	   filterABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, filter,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	   
	   BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_INSERT, false);
	   listenInsert = BWFieldFactory.getInstance().createCheckBox(parent);
	   // Each listen flag is wrapped as a boolean primitive so it binds to its boolean feature the
	   // same way the filter binds to its string.
	   listenInsertABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenInsert,
			   PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
	   
	   BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_REMOVE, false);
	   listenRemove = BWFieldFactory.getInstance().createCheckBox(parent);
	   listenRemoveABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenRemove,
			   PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
	   
	   BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_UPDATE, false);
	   listenUpdate = BWFieldFactory.getInstance().createCheckBox(parent);
	   listenUpdateABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenUpdate,
			   PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
	   
	   return parent;
	}
}
