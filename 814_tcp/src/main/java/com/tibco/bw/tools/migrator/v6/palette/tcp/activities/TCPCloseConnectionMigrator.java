/*
 * Converts a close-connection activity into a new TCPCloseConnection model object. No
 * configuration values are copied: migrateActivity only logs and returns the newly created object.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class TCPCloseConnectionMigrator implements
		IBw5xActivityTypeMigrator {

	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.debug("Migrating TCP Close Connection activity");
		TCPCloseConnection tcpCloseConnection = createCloseConnectionActivity(logger);
		
		return tcpCloseConnection;
	}

	private TCPCloseConnection createCloseConnectionActivity(ILogger logger) {
		logger.debug("Creating Close Connection activity");
		// The extension registered for TCPCloseConnection must exist, since getModelHelper is
		// called on it without a check.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(TcpPalettePackage.eINSTANCE.getTCPCloseConnection());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		TCPCloseConnection tcpCloseConnection=null;
		// A registered model helper builds the instance. When the extension has no helper, the
		// palette's generated EMF factory creates the object instead.
		if(activityModelHelper != null){
			tcpCloseConnection= (TCPCloseConnection) activityModelHelper.createInstance();
		}else{
			tcpCloseConnection = TcpPaletteFactory.eINSTANCE.createTCPCloseConnection();
		}
		return tcpCloseConnection;
    }
}
