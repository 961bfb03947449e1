/*
 * Builds the BW6 send-response activity from the BW5 configuration. migrateActivity creates an
 * empty activity through the HTTP model factory. It then copies three configuration properties
 * onto it: the reply-for name, the flush-response flag and the close-connection flag.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.http.model.http.HttpFactory;
import com.tibco.bw.palette.http.model.http.SendHTTPResponse;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class SendHTTPResponseActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {

		ILogger logger = migrationContext.getLogger();
		SendHTTPResponse sendHTTPResponse = createSendHTTPResponseActivity(logger);

		// The reply-for value is passed through the NCName helper before it is set, so the stored
		// name meets NCName rules.
		sendHTTPResponse.setReplyFor(NCNameUtils.makeNCNameCompliant(configProps.getPropertyValueAsString((byte) 11)));
		sendHTTPResponse.setFlushResponse(configProps.getPropertyValueAsBoolean((byte) 12));
		sendHTTPResponse.setCloseConnection(configProps.getPropertyValueAsBoolean((byte) 13));
		return sendHTTPResponse;
	}

	private SendHTTPResponse createSendHTTPResponseActivity(ILogger logger) {
		logger.debug("Creating SendHTTPResponse Activity");
		// Only creates and logs; every setting is applied afterwards by migrateActivity.
		SendHTTPResponse ainvokeLDAPActivity = HttpFactory.eINSTANCE.createSendHTTPResponse();

		return ainvokeLDAPActivity;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		return null;
	}

}
