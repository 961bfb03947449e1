/*
 * Supplies the Snowflake JDBC shared resource wizard, through overrides of SharedResourceWizard
 * hooks, with its plug-in ID, titles, resource type QName, icon path and default file name, and
 * builds the starting SnowflakeJdbc model with preset role, timeout and pool values.
 */
package com.tibco.bw.sharedresource.snowflake.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class JdbcConnectionWizard extends SharedResourceWizard {

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.snowflake.design";
	};

	@Override
	protected String getFirstPageTitle() {
		return Messages.PAGE_TITLE;
	}

	@Override
	protected QName getType() {
		return JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return Messages.WIZARD_TITLE;
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/jdbc_connection_48.png";
	}

	@Override
	protected String getDefaultFilename() {
		return "SnowflakeJdbcResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		SnowflakeJdbc connection = SnowflakeJdbcFactory.eINSTANCE.createSnowflakeJdbc();
		// A non-empty role means Utils.getRoleValue returns "Public" without consulting
		// substitution bindings until the user clears it.
		connection.setRole("Public");
		// The Utils timeout and connection getters return these model numbers only when no module
		// property is bound, e.g. "60" for loginTimeout.
		connection.setLoginTimeout(60);
		connection.setConnectionTimeout(300);
		connection.setMinConnections(2);
		connection.setMaxConnections(8);
		connection.setThreadNum(8);
		return connection;
	}
}
