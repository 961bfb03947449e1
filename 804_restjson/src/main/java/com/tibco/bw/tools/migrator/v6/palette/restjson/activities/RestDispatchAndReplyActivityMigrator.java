/*
 * Migrates a REST dispatch-and-reply activity into an HTTP Send HTTP Response activity.
 * migrateActivity reads the old activity's eventSource setting, makes it NCName-compliant, and
 * stores it as the activity the response replies to.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.http.model.http.HttpFactory;
import com.tibco.bw.palette.http.model.http.SendHTTPResponse;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EObject;

public class RestDispatchAndReplyActivityMigrator implements
		IBw5xActivityTypeMigrator {

	private static final String EVENT_SOURCE = "eventSource";

	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps activityConfigProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		SendHTTPResponse sendHTTPResponse = HttpFactory.eINSTANCE
				.createSendHTTPResponse();
		// When the report has no activity data, the new activity is returned without a replyFor
		// value.
		DataModel dataModel = activityReport.getActivity();

		// Set required configuration for sendResponseActivity to replyFor activity.
		if (dataModel != null) {
			XiNode configParms = dataModel.getConfigParms();
			sendHTTPResponse.setReplyFor(NCNameUtils.makeNCNameCompliant(XiChild
					.getString(configParms,
							ExpandedName.makeName(EVENT_SOURCE))));
		}

		return sendHTTPResponse;
	}
}
