/*
 * Builds a v6 BulkExtract EMF object from a BW5 Bulk Extract activity. The context-taking
 * migrateActivity logs, gets the object from the inherited createEObjectActivity and passes it to
 * migrateConfig. migrateConfig copies the output format (property 11) through migratemap, the ER
 * model reference (14) through createReferenceProperty, and two boolean flags (12, 13). The
 * ConfigProps-only overload maps property indices to attributes, and the protected overrides
 * supply the EClass and a factory-made instance.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class BulkExtractMigrator extends SMActivityMigrator implements IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * The cast requires createEObjectActivity to return a BulkExtract; any other type throws
	 * ClassCastException before any configuration is copied.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Bulk Extract Activity");
		//create BulkExtract
		BulkExtract activity = (BulkExtract) createEObjectActivity(logger,"Bulk Extract");
		//migrate config
		migrateConfig(logger,activity, configProps, context);

		return activity;
		
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		
		// Indices 11 to 13 map one-to-one to attributes. Property 14, the ER model reference, is
		// read in migrateConfig but gets no entry here.
		activityGVMap.put((byte) 11, SmartmapperPackage.eINSTANCE.getBulkExtract_OutputFormat());
		activityGVMap.put((byte) 12, SmartmapperPackage.eINSTANCE.getBulkExtract_ProcessInSubsets());
		activityGVMap.put((byte) 13, SmartmapperPackage.eINSTANCE.getBulkExtract_ShowTimestamp());
		
		return activityGVMap;
	}
	
	@Override  
	protected EClass getActivityEClass() {  
	 return SmartmapperPackage.eINSTANCE.getBulkExtract();  
	} 
	
	@Override  
	protected EObject createActivityEObject() {  
	 return SmartmapperFactory.eINSTANCE.createBulkExtract();  
	} 

	
	private void migrateConfig(ILogger logger ,BulkExtract activity, ConfigProps configProps, IMigrationContext context) {

		
		//handle Output Format
		String inputformat_value = configProps.getPropertyValueAsString((byte) 11);
		if (CheckUtils.isNotEmpty(inputformat_value)) {
			// The BW5 text is not stored as is: it is looked up in
			// SmartmapperConstants.migratemap, and the value found is what setOutputFormat
			// receives. Despite the variable's name, this is the Output Format property.
			activity.setOutputFormat(SmartmapperConstants.migratemap.get(inputformat_value));
		}
		
		//handle ERModel
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 14))){
			// Property 14 becomes a reference String through createReferenceProperty, called with
			// the literal name "ermodel" and ERMODEL_QNAME.
			String erProperty = createReferenceProperty(configProps, (byte) 14, context,
					"ermodel", logger, SmartmapperConstants.ERMODEL_QNAME);
			activity.setErmodel(erProperty);
		}
		
		//handle Process In Subsets
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 12))){
			// Boolean.valueOf gives true only for "true" in any letter case; for example, "True"
			// gives true and "1" gives false.
			activity.setProcessInSubsets(Boolean
					.valueOf(configProps.getPropertyValueAsString(
							(byte) 12)));
		}
		
		//handle Show Timestamp
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 13))){
			// This follows the same pattern as property 12; a value that fails isNotEmpty leaves
			// ShowTimestamp as created.
			activity.setShowTimestamp(Boolean
					.valueOf(configProps.getPropertyValueAsString(
							(byte) 13)));
		}
		

		
	}

}
