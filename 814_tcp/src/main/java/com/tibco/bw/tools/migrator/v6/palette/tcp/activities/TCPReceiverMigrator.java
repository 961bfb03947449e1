/*
 * Converts a TCP receiver activity into a new TCPReceiver model object. migrateActivity creates
 * the object, reads the shared TCP connection configuration the activity refers to, and copies
 * host, port and DNS lookup from it, turning global-variable references into module properties.
 * Keep-alive comes from the activity's own configuration instead. The second migrateActivity
 * overload declares keys 11 and 12 as the ones that may hold global variables, mapped to host and
 * port.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPConnectionProps;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class TCPReceiverMigrator implements IBw5xActivityTypeMigrator,
		IBw5xActivityTypeResourceReferenceMigrator {

	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		TCPReceiver tcpReceiver = createTCPReceiver(logger);
		// Any exception while fetching or reading the shared connection is logged, and the
		// receiver is still returned. It keeps whatever fields were set before the failure, plus
		// keep-alive.
		try {
			ConfigProps tcpConnectionProps = MigrationUtils
					.getTCPSharedConnectionProps(context, activityReport);
			_populateFromSharedResourceProps(context, tcpReceiver,
					tcpConnectionProps);
		} catch (Exception ex) {
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		// Keep-alive comes from key 14 of the activity configuration, not from the shared
		// connection.
		Boolean keepAlive = configProps
				.getPropertyValueAsBoolean((byte) 14);
		tcpReceiver.setKeepAlive(keepAlive);
		return tcpReceiver;
	}

	protected void _populateFromSharedResourceProps(IMigrationContext context,
			TCPReceiver tcpReceiver, ConfigProps tcpConnectionProps) {

		// In the shared connection configuration, key 11 is the host, key 12 the port and key 13
		// the DNS lookup flag.
		String host = tcpConnectionProps
				.getPropertyValueAsString((byte) 11);
		boolean isGV = mapGVtoModuleProps(context, tcpReceiver, host,
				TcpPalettePackage.eINSTANCE.getTCPConnectionProps_Host());
		if (!isGV) {
			tcpReceiver.setHost(host);
		}

		String strPort = tcpConnectionProps
				.getPropertyValueAsString((byte) 12);
		if (!Utils.isEmpty(strPort)) {
			if (MigrationUtils
					.isGlobalVariableReference(strPort)) {
				// A global-variable port reference is rewritten before mapping: everything up to
				// the last "%%" is kept and "0%%" is appended, so "%%Port%%" becomes "%%Port0%%".
				strPort =strPort.substring(0, strPort.lastIndexOf("%%"))+"0%%";
			}
			 isGV = mapGVtoModuleProps(context, tcpReceiver, strPort,
					 TcpPalettePackage.eINSTANCE.getTCPConnectionProps_Port());
			if (!isGV) {
				// Used when the text is not a number: for "abc" the stack trace is printed and the
				// port is set to 1099.
				int port = 1099;
				try {
					port = Integer.parseInt(strPort);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				tcpReceiver.setPort(port);
			}
		}

		boolean enableDNSLookup = tcpConnectionProps
				.getPropertyValueAsBoolean((byte) 13);
		tcpReceiver.setEnableDNSLookup(enableDNSLookup);
	}

	/**
	 * Returns true only after a global-variable reference has been registered as a module property
	 * for the given attribute. Plain values return false, and the caller sets them directly.
	 */
	private boolean mapGVtoModuleProps(IMigrationContext context,
			TCPReceiver tcpReceiver, String property,EAttribute resourceEAttribute) {
		if (MigrationUtils.isGlobalVariableReference(property)) {
			MigrationUtils.setModuleProperty(
					context,
					tcpReceiver,
					resourceEAttribute,
					property);
			return true;
		}
		return false;
	}

	/**
	 * A variant that fills any TCPConnectionProps. Global-variable host and port values are
	 * skipped instead of mapped, and the port falls back to 1099 when it cannot be parsed.
	 */
	protected void populateFromSharedResourceProps(IMigrationContext context,
			TCPConnectionProps tcpReceiver, ConfigProps tcpConnectionProps) {

		String host = tcpConnectionProps
				.getPropertyValueAsString((byte) 11);
		if (!MigrationUtils
				.isGlobalVariableReference(host)) {
			tcpReceiver.setHost(host);
		}
		String strPort = tcpConnectionProps
				.getPropertyValueAsString((byte) 12);
		if (!Utils.isEmpty(strPort)) {
			if (!MigrationUtils
					.isGlobalVariableReference(strPort)) {
				int port = 1099;
				try {
					port = Integer.parseInt(strPort);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				tcpReceiver.setPort(port);
			}
		}

		boolean enableDNSLookup = tcpConnectionProps
				.getPropertyValueAsBoolean((byte) 13);
		tcpReceiver.setEnableDNSLookup(enableDNSLookup);
	}

	protected TCPReceiver createTCPReceiver(ILogger logger) {
		logger.debug("Creating TCP Receiver");
		// Same creation pattern as the other migrators: the registered extension must exist, its
		// model helper builds the instance if present, and otherwise the EMF factory does.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(TcpPalettePackage.eINSTANCE.getTCPReceiver());
		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();
		TCPReceiver tcpReceiver = null;
		if (activityModelHelper != null) {
			tcpReceiver = (TCPReceiver) activityModelHelper.createInstance();
		} else {
			tcpReceiver = TcpPaletteFactory.eINSTANCE.createTCPReceiver();
		}
		return tcpReceiver;
	}

	/**
	 * Getting Global variable for pallete properties
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// Keys 11 and 12 refer to the shared connection's host and port, matching the keys read in
		// _populateFromSharedResourceProps.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap
				.put((byte) 11, TcpPalettePackage.eINSTANCE.getTCPConnectionProps_Host());
		activityGVMap
				.put((byte) 12, TcpPalettePackage.eINSTANCE.getTCPConnectionProps_Port());
		return activityGVMap;
	}

}
