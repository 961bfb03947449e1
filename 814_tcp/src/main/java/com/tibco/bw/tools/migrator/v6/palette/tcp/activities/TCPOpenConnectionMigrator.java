/*
 * Converts an open-connection activity into a new TCPOpenConnection model object. migrateActivity
 * builds the object and points it at the shared TCP connection resource named by configuration key
 * 11. It does this through a resource reference built with the default property name and the
 * tcpconnection QName, and then copies the local host from key 12. The second migrateActivity
 * overload tells the migration framework that keys 11 and 12 may hold global variables, and which
 * model attributes they map to.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class TCPOpenConnectionMigrator implements
		IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.debug("Migrating TCP Open Connection activity.");
		TCPOpenConnection tcpOpenConnection = createTCPOpenConnection(logger);

		// Reference the shared TCP connection resource.
		tcpOpenConnection.setTcpConnection(MigrationUtils
				.createResourceReference(context, configProps
						.getPropertyValueAsString((byte) 11),
						TCPPaletteConstants.TCP_CONNECTION_DEFAULT_PROP_NAME,
						new QName("http://ns.tibco.com/bw/palette/tcpconnection",
								"tcpconnection", "tcpconnection")));

		String localHost = configProps
				.getPropertyValueAsString((byte) 12);
		// The local host is set exactly as read, with no empty check, so whatever the
		// configuration returns for key 12 ends up on the model.
		tcpOpenConnection.setLocalHost(localHost);
		return tcpOpenConnection;
	}

	/**
	 * Links the connection another way. It turns the shared resource reference into a process
	 * property name and value, registers that process property with the tcpconnection type QName,
	 * and stores the property name on the activity instead of the original reference.
	 */
	private void linkResource(IMigrationContext migrationContext,
			ConfigProps configProps, TCPOpenConnection tcpOpenConnection,
			String tcpConnectionRef) {
		String propertyName = MigrationUtils
				.createProcPropNameFromSharResRef(tcpConnectionRef);
		String propertyValue = MigrationUtils
				.createProcPropValueFromSharResRef(tcpConnectionRef);

		ProcessProperty processProperty = MigrationUtils
				.createProcessProperty(migrationContext, propertyName,
						new QName(
								"http://ns.tibco.com/bw/palette/tcpconnection",
								"tcpconnection", "tcpconnection"), propertyValue);

		tcpOpenConnection.setTcpConnection(processProperty.getName());
	}

	protected TCPOpenConnection createTCPOpenConnection(ILogger logger) {
		logger.debug("Creating Create TCP Open Connection activity");
		// The extension registered for TCPOpenConnection must exist, because getModelHelper is
		// called on it directly. Its helper, if any, builds the instance; otherwise the EMF
		// factory does.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(TcpPalettePackage.eINSTANCE.getTCPOpenConnection());
		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();
		TCPOpenConnection tcpOpenConnection = null;
		if (activityModelHelper != null) {
			tcpOpenConnection = (TCPOpenConnection) activityModelHelper
					.createInstance();
		} else {
			tcpOpenConnection = TcpPaletteFactory.eINSTANCE
					.createTCPOpenConnection();
		}
		return tcpOpenConnection;
	}

	/**
	 * Getting Global variable for pallete properties
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// These keys match the ones migrateActivity reads: 11 for the connection reference and 12
		// for the local host.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 11,
				TcpPalettePackage.eINSTANCE.getTCPOpenConnection_TcpConnection());
		activityGVMap.put((byte) 12,
				TcpPalettePackage.eINSTANCE.getTCPOpenConnection_LocalHost());
		return activityGVMap;
	}
}
