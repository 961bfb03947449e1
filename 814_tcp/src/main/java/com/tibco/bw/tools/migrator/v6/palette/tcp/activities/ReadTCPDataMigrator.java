/*
 * Converts a ReadTCPData activity configuration into a new ReadTCPData model object, and reports
 * which configuration keys may carry global variables. The activity migration creates the object,
 * lets the parent WriteTCPDataMigrator fill the shared data fields, and then copies the timeout
 * and bytes-to-read values. The second migrateActivity overload returns a key-to-attribute map
 * whose separator key depends on the configured data type.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ReadTCPDataMigrator extends WriteTCPDataMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		ILogger logger = context.getLogger();
		logger.debug("Migrating ReadTCPData");
		ReadTCPData readTCPData = createReadTCPDataActivity(logger);
		
		// The parent fills the fields that reads and writes share; the read-only fields are then
		// set on the same object.
		super.migrateCommonFields(logger, readTCPData, configProps);
		migrateTimeout(logger, readTCPData, configProps);
		migrateBytesToRead(logger, readTCPData, configProps);
		
		return readTCPData;
	}
	
	
	private void migrateTimeout(ILogger logger, ReadTCPData readTCPData, ConfigProps configProps){
		
		logger.info("Migrating timeout.");
		// Key 17 holds the timeout. Text that Integer.parseInt rejects, such as "10s", leaves the
		// model's timeout as it was created.
		String timeout = configProps.getPropertyValueAsString((byte) 17);
		
		if(!Utils.isEmpty(timeout)){
			
			try{
				readTCPData.setTimeout(Integer.parseInt(timeout));
			}catch(NumberFormatException numberFormatException){
				
			}
		}
	}
	
	
	private void migrateBytesToRead(ILogger logger, ReadTCPData readTCPData, ConfigProps configProps){
		
		logger.debug("Migrating bytes to read.");
		// Key 16 holds the byte count and is handled like the timeout: "512" becomes 512, and
		// unparsable text is skipped.
		String bytesToRead = configProps.getPropertyValueAsString((byte) 16);
		
		if(!Utils.isEmpty(bytesToRead)){
			
			try{
				readTCPData.setBytesToRead(Integer.parseInt(bytesToRead));
			}catch(NumberFormatException numberFormatException){
				
			}
		}
	}
	
	
	
	protected ReadTCPData createReadTCPDataActivity(ILogger logger) {
		logger.debug("Creating ReadTCPData activity");
		// The extension registered for ReadTCPData must exist, because getModelHelper is called on
		// it directly. Its helper builds the instance when there is one; otherwise the palette's
		// EMF factory does.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(TcpPalettePackage.eINSTANCE.getReadTCPData());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		ReadTCPData readTCPData=null;
		if(activityModelHelper != null){
			readTCPData= (ReadTCPData) activityModelHelper.createInstance();
		}else{
			readTCPData = TcpPaletteFactory.eINSTANCE.createReadTCPData();
		}
		return readTCPData;

	}

	/**
	 * Getting Global variable for pallete properties
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		String type = configProps.getPropertyValueAsString((byte) 11);
		Byte seprator = null;
		// Key 11 holds the data type. "Text" puts the separator under key 12, and any other value,
		// null included, puts it under key 15; the target attribute is the same either way.
		if (TCPPaletteConstants.DATA_TYPE_TEXT.equals(type)) {
			seprator = (byte) 12;
		} else {
			seprator = (byte) 15;
		}
		activityGVMap.put(seprator, TcpPalettePackage.eINSTANCE.getTCPData_Separator());
		activityGVMap.put((byte) 14, TcpPalettePackage.eINSTANCE.getTCPData_Encoding());
		activityGVMap.put((byte) 13, TcpPalettePackage.eINSTANCE.getTCPData_UserDefinedSeparator());
		activityGVMap.put((byte) 16, TcpPalettePackage.eINSTANCE.getReadTCPData_BytesToRead());
		activityGVMap.put((byte) 17, TcpPalettePackage.eINSTANCE.getReadTCPData_Timeout());
		return activityGVMap;
	}

}
