/*
 * Wizard that creates a new MongoDB connection shared resource file, named
 * MongoDBConnectionResource with extension mongodbconnectionResource by default. It hands the base
 * wizard the page titles, icon, host plugin id and the resource type QName. It also seeds the new
 * model with starting values.
 */
package com.tibco.bw.sharedresource.mongodb.design.wizard.mongodbconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.mongodb.model.helper.MongoDBConstants;
import com.tibco.bw.sharedresource.mongodb.model.helper.URLHandler;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class MongoDBConnectionWizard extends SharedResourceWizard {
	@Override
	protected String getDefaultFilename() {
		return "MongoDBConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "mongodbconnectionResource";
	}

    /**
     * Builds the starting model: a sample host/port and a combined URL from URLHandler, a
     * placeholder database name, no credentials and SSL off.
     */
    @Override
    protected EObject createConfigurationModelInstance() {
    	MongoDBConnection mongodbconnection = MongodbFactory.eINSTANCE.createMongoDBConnection();
    	mongodbconnection.setHostPort(URLHandler.getSampleConnectionURL());
    	mongodbconnection.setConnectionURL(URLHandler.getCombinationConnectionURL());
    	mongodbconnection.setDatabaseName("databaseName");
    	// These numbers equal the MongoDB Java driver's own defaults, in milliseconds: 10 s
    	// connect, socket 0 meaning no timeout, 30 s server selection, 120 s wait for a pooled
    	// connection, and a pool of 100.
    	mongodbconnection.setConnectTimeout(10000);
    	mongodbconnection.setSocketTimeout(0);
    	mongodbconnection.setServerSelectTimeout(30000);
    	mongodbconnection.setMaxWaitTime(120000);    	
    	mongodbconnection.setMaxPoolSize(100);
    	mongodbconnection.setCRCredential(false);
    	mongodbconnection.setCredentialType("None");
    	mongodbconnection.setSSL(false);
        return mongodbconnection;
    }

    @Override
    protected String getFirstPageTitle() {
        return "MongoDBConnection";
    }

    @Override
    protected String getImagePath() {
        return "icons/obj48/mongodb_48x48.png";
    }
    @Override
    protected String getHostPluginID() {
    	return "com.tibco.bw.sharedresource.mongodb.design";
    }
    @Override
	protected QName getType() {
		return MongoDBConstants.MONGODBCONNECTION_QNAME;
	}
	@Override
	protected String getSRWizardTitle() {
		return "MongoDBConnection";
	}
	@Override
	protected String getFirstPageDescription() {
		return "Creates a new MongoDBConnection shared resource";
	}
}
