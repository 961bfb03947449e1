/*
 * Drives the wizard that creates a new Cassandra connection shared resource, supplying the default
 * file name, extension, titles, icon path, host plugin id and resource type QName.
 * createConfigurationModelInstance builds the initial connection model with default fetch size,
 * timeouts, credential flag and policy names.
 */
package com.tibco.bw.sharedresource.cassandra.design.wizard.cassandraconnection;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.sharedresource.cassandra.model.helper.CassandraConstants;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class CassandraConnectionWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "CassandraConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "cassandraconnectionResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Credential starts false, so the security section's user name and password controls begin
		// disabled and ConnectingCassandra skips credentials. Keyspace and nodes are not set here,
		// and ConnectingCassandra rejects a null or empty value for either.
		CassandraConnection cassandraconnection = CassandraFactory.eINSTANCE.createCassandraConnection();
		cassandraconnection.setFetchSize(5000);
		cassandraconnection.setReadTimeout(12000);
		cassandraconnection.setConnectionTimeout(5000);
		cassandraconnection.setCredential(false);
		// These policy names are the strings that ConnectingCassandra later passes to
		// CassandraPolicyDataTypeConvertUtil to build the driver's retry and load-balancing
		// policies.
		cassandraconnection.setRetryPolicy("DefaultRetryPolicy");
		cassandraconnection.setLoadBalancingPolicy("RoundRobinPolicy");

		return cassandraconnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "Cassandra Connection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/cassandra_48x48.png";
	}
	
	@Override
    protected String getHostPluginID() {
        return "com.tibco.bw.sharedresource.cassandra.design";
    }

    @Override
    protected QName getType() {
    	// The QName marks the created file as a Cassandra connection resource type.
    	return CassandraConstants.CASSANDRACONNECTION_QNAME;
    }

	@Override
	protected String getSRWizardTitle() {
		return "Cassandra Connection";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new Cassandra Connection shared resource";
	}
}
