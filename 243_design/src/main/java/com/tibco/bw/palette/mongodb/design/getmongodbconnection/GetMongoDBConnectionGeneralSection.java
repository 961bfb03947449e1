/*
 * Builds the general property page for the get-connection activity, which holds only the MongoDB
 * connection field. doCreateControl creates a two-column composite with a label and a property
 * field created with SHARED_RESOURCE_QNAME. initBindings then binds that field to the connection
 * feature of the GetMongoDBConnection input, so the field must already exist.
 */
package com.tibco.bw.palette.mongodb.design.getmongodbconnection;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.mongodb.model.mongodb.GetMongoDBConnection;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class GetMongoDBConnectionGeneralSection extends AbstractBWTransactionalSection {

	public static final QName SHARED_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/mongodb", "MongoDBConnection");

	private PropertyField mongoDBConnection;
	
	@Override
	protected Class<?> getModelClass() {
		return GetMongoDBConnection.class;
	}

	protected void initBindings() {
		// Bound with the factory's target-to-model update strategy and null as the last argument,
		// the same way the connection is bound in the other sections.
		getBindingManager().bind(mongoDBConnection,
				MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION,
				this.getInput(), BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHARED_RESOURCE_QNAME);

		
		return parent;
	}

}
