/*
 * Migrates the Write TCP Data activity and reports which of its properties can feed global
 * variable resolution. The first migrateActivity creates the model and runs migrateCommonFields,
 * which sets type, separator, encoding and user-defined separator in that order. Separator must
 * follow type, because migrateSeparator reads the type already stored on the model. The second
 * migrateActivity overload maps BW5 property ids to the model attributes they feed. It picks the
 * separator id with the same "Text" test, so both methods agree on where the separator lives.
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
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class WriteTCPDataMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.debug("Migrating WriteTCPData");

		WriteTCPData tcpData = createWriteTCPDataActivity(logger);

		migrateCommonFields(logger, tcpData, configProps);

		return tcpData;
	}

	/**
	 * Works on the TCPData base type rather than WriteTCPData, so it touches only fields that
	 * every TCPData model has.
	 */
	protected void migrateCommonFields(ILogger logger, TCPData tcpData, ConfigProps configProps) {

		migrateType(logger, tcpData, configProps);
		migrateSeparator(logger, tcpData, configProps);
		migrateEncoding(logger, tcpData, configProps);
		migrateUserDefinedSeprator(logger, tcpData, configProps);
	}

	private void migrateType(ILogger logger, TCPData readTCPData, ConfigProps configProps) {
		logger.debug("Migrating type.");

		// Property id 11 is stored unchanged as the type. migrateSeparator later compares it
		// against "Text".
		String type = configProps.getPropertyValueAsString((byte) 11);

		readTCPData.setType(type);
	}

	private void migrateSeparator(ILogger logger, TCPData readTCPData, ConfigProps configProps) {
		logger.debug("Migrating separator.");

		String seprator = null;
		
		// text data and binary data keep their separator under different property ids
		if ("Text".equals(readTCPData.getType())) {
			seprator = configProps.getPropertyValueAsString((byte) 12);
		} else {
			// Any type other than "Text", a null type included, reads the separator from id 15.
			seprator = configProps.getPropertyValueAsString((byte) 15);

		}

		// The raw separator string is not stored directly. It is looked up in
		// TCPPaletteConstants.SEPRATORS, and the model keeps the looked-up value.
		readTCPData.setSeparator(TCPPaletteConstants.SEPRATORS.get(seprator));

	}

	private void migrateEncoding(ILogger logger, TCPData readTCPData, ConfigProps configProps) {
		logger.debug("Migrating encoding.");

		String encoding = configProps.getPropertyValueAsString((byte) 14);
		// An empty encoding string is turned into null rather than kept as an empty string. Any
		// other value is stored as read.
		if ("".equals(encoding)) {
			readTCPData.setEncoding(null);
		} else {
			readTCPData.setEncoding(encoding);
		}

	}

	private void migrateUserDefinedSeprator(ILogger logger, TCPData readTCPData, ConfigProps configProps) {
		logger.debug("Migrating user defined separator.");

		// Id 13 is copied as is, with no lookup in the separator table, unlike the standard
		// separator.
		String udfSeprator = configProps.getPropertyValueAsString((byte) 13);
		readTCPData.setUserDefinedSeparator(udfSeprator);

	}

	/**
	 * Same creation pattern as the other activities: uses the registry's model helper for
	 * WriteTCPData when one exists, and otherwise the EMF factory.
	 */
	private WriteTCPData createWriteTCPDataActivity(ILogger logger) {
		logger.debug("Creating WritedTCPData activity");
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(TcpPalettePackage.eINSTANCE.getWriteTCPData());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		WriteTCPData writeTCPData = null;

		if(activityModelHelper!=null){
			writeTCPData = (WriteTCPData) activityModelHelper.createInstance();
		}
		else{				
			writeTCPData = TcpPaletteFactory.eINSTANCE.createWriteTCPData();
		}
		return writeTCPData;
	}

	/**
	 * The type (id 11) is not in the map. With type "Binary" the keys are 15, 14 and 13; with
	 * "Text" they are 12, 14 and 13.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		//return whichever properties we need to resolve the global variables.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();

		// The type is read straight from the properties here because no model exists in this
		// overload. It must follow the same rule as migrateSeparator so the separator id matches.
		String type = configProps.getPropertyValueAsString((byte) 11);
		Byte seprator = null;
		if ("Text".equals(type)) {
			seprator = (byte) 12;
		} else {
			seprator = (byte) 15;
		}

		activityGVMap.put(seprator, TcpPalettePackage.eINSTANCE.getTCPData_Separator());
		activityGVMap.put((byte) 14, TcpPalettePackage.eINSTANCE.getTCPData_Encoding());

		activityGVMap.put((byte) 13, TcpPalettePackage.eINSTANCE.getTCPData_UserDefinedSeparator());
		return activityGVMap;
	}

}
