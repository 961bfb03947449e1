/*
 * Builds a v6 BulkLoad EMF object from a BW5 Bulk Load activity. The context-taking
 * migrateActivity logs, gets the object from the inherited createEObjectActivity and passes it to
 * migrateConfig. migrateConfig translates properties 11, 13 and 14 through migratemap, turns
 * property 15 into an ER model reference and parses property 12 as a boolean. The ConfigProps-only
 * overload maps indices 11 to 14 to attributes, and the protected overrides supply the EClass and
 * a factory-made instance.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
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

public class BulkLoadMigrator extends SMActivityMigrator implements IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * The cast requires createEObjectActivity to return a BulkLoad; any other type throws
	 * ClassCastException before migrateConfig runs.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Bulk Load Activity");
		//create BulkLoad
		BulkLoad activity = (BulkLoad) createEObjectActivity(logger,"Bulk Load");
		//migrate config
		migrateConfig(logger,activity, configProps, context);

		return activity;
		
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		
		// Put order does not matter in a HashMap. Property 15, the ER model reference, is read in
		// migrateConfig but has no entry here.
		activityGVMap.put((byte) 11, SmartmapperPackage.eINSTANCE.getBulkLoad_OutputFormat());
		activityGVMap.put((byte) 13, SmartmapperPackage.eINSTANCE.getBulkLoad_Criteria());
		activityGVMap.put((byte) 12, SmartmapperPackage.eINSTANCE.getBulkLoad_Verbose());
		activityGVMap.put((byte) 14, SmartmapperPackage.eINSTANCE.getBulkLoad_Mode());
		
		return activityGVMap;
	}
	
	@Override  
	protected EClass getActivityEClass() {  
	 return SmartmapperPackage.eINSTANCE.getBulkLoad();  
	} 
	
	@Override  
	protected EObject createActivityEObject() {  
	 return SmartmapperFactory.eINSTANCE.createBulkLoad();  
	} 

	
	private void migrateConfig(ILogger logger ,BulkLoad activity, ConfigProps configProps, IMigrationContext context) {

		
		//handle Input Format
		String inputformat_value = configProps.getPropertyValueAsString((byte) 11);
		if (CheckUtils.isNotEmpty(inputformat_value)) {
			// The text of property 11 is translated through migratemap and stored with
			// setOutputFormat, which matches the index-11 entry in the map above.
			activity.setOutputFormat(SmartmapperConstants.migratemap.get(inputformat_value));
		}
		
		//handle ERModel
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 15))){
			// Property 15 is passed to createReferenceProperty with the literal name "ermodel" and
			// ERMODEL_QNAME, and the returned String is set.
			String erProperty = createReferenceProperty(configProps, (byte) 15, context,
					"ermodel", logger, SmartmapperConstants.ERMODEL_QNAME);
			activity.setErmodel(erProperty);
		}
		
		//handle Match By Criteria
		String criteria_value = configProps.getPropertyValueAsString((byte) 13);
		if (CheckUtils.isNotEmpty(criteria_value)) {
			// Criteria (13) and mode (14) go through the same migratemap lookup as property 11, so
			// all three rely on that one table holding their BW5 values.
			activity.setCriteria(SmartmapperConstants.migratemap.get(criteria_value));
		}
		
		//handle Mode
		String mode_value = configProps.getPropertyValueAsString((byte) 14);
		if (CheckUtils.isNotEmpty(mode_value)) {
			activity.setMode(SmartmapperConstants.migratemap.get(mode_value));
		}
		
		//handle Verbose
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 12))){
			// Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" gives true
			// and "on" gives false; an empty value skips the call.
			activity.setVerbose(Boolean
					.valueOf(configProps.getPropertyValueAsString(
							(byte) 12)));
		}
		

		
	}

}
