/*
 * Builds the Wait for TCP Request activity model from a BW5 activity's configuration.
 * migrateActivity creates an empty model through createWaitForTCPRequest. It then fills in the
 * connection settings from the referenced shared TCP connection, using the inherited
 * populateFromSharedResourceProps. Last, it copies keep-alive, candidate event key and event
 * timeout from the activity's own config properties. If reading the shared connection fails, the
 * error is logged and not rethrown, so the activity is still returned with its own settings.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;

import org.eclipse.emf.ecore.EObject;

public class WaitForTCPRequestMigrator extends TCPReceiverMigrator {

	private static final ExpandedName EVENT_TIMEOUT = ExpandedName.makeName("_eventTimeout");

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.debug("Migrating Wait For TCP Request activity.");

		// The model is created before the try block, so a failed shared-connection lookup still
		// leaves an object to fill and return.
		WaitforTCPRequest waitForTCP = createWaitForTCPRequest(logger);
		
		try {
			ConfigProps tcpConnectionProps = MigrationUtils.getTCPSharedConnectionProps(context, activityReport);
			populateFromSharedResourceProps(context,waitForTCP, tcpConnectionProps);
		} catch (Exception ex) {
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		
		// Property ids 14, 12 and 13 go to keep-alive, candidate event key and event timeout. Each
		// value is copied as read, with no default or validation applied here.
		Boolean keepAlive = configProps.getPropertyValueAsBoolean((byte) 14);
		waitForTCP.setKeepAlive(keepAlive);
		
		String candidateEventKey = configProps.getPropertyValueAsString((byte) 12);
		waitForTCP.setCandidateEventKey(candidateEventKey);
		
		String eventTimeout  = configProps.getPropertyValueAsString((byte) 13);
		waitForTCP.setEventTimeout(eventTimeout);
		
		return waitForTCP;
	}
	
	/**
	 * Asks the activity registry for the model helper of the WaitforTCPRequest type and uses it to
	 * build the instance. If that extension has no helper, it falls back to the EMF factory.
	 * Either way the caller gets a new, unfilled object.
	 */
	protected WaitforTCPRequest createWaitForTCPRequest(ILogger logger) {
		
		logger.debug("Creating Wait for TCP Request");
		
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(TcpPalettePackage.eINSTANCE.getWaitforTCPRequest()); 
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		WaitforTCPRequest waitForTCP = null;

		if(activityModelHelper!=null){
			waitForTCP = (WaitforTCPRequest) activityModelHelper.createInstance();
		}
		else{				
			waitForTCP = TcpPaletteFactory.eINSTANCE.createWaitforTCPRequest();
		}	
		return waitForTCP;
	}

}
