/*
 * Property section for the GetCassandraConnection activity model. doCreateControl lays out a label
 * and a property field for picking the Cassandra connection, and initBindings ties that field to
 * the model's Cassandra connection feature. initBindings reads the field that doCreateControl
 * assigns, so the controls must be created before the bindings are set up.
 */
package com.tibco.bw.palette.cassandra.design.getConnection;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection;
import com.tibco.bw.palette.cassandra.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class GetCassandraConnectionGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField cassandraConnection;

	/**
	 * Property type QName passed to createPropertyField, in the namespace used for the Cassandra
	 * connection shared resource.
	 */
	protected final static QName CASSANDRACONNECTION_INSTANCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/cassandra", "CassandraConnection");
	
	@Override
	protected Class<?> getModelClass() {
		return GetCassandraConnection.class;
	}

	@Override
	protected void initBindings() {
		// Changes flow from the field to the model through the property update strategy that
		// BWFieldFactory supplies.
		getBindingManager().bind(cassandraConnection, CassandraPackage.Literals.CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.CONNECTIONBASECLASS_CASSANDRACONNECTION, true);

		cassandraConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
				CASSANDRACONNECTION_INSTANCE_QNAME);
		cassandraConnection.setDefaultPropertyPrefix("CassandraConnection");

		return parent;
	}

}
