/*
 * Builds a v6 AddtoRelationshipInstance EMF object from a BW5 activity's configuration properties.
 * The context-taking migrateActivity logs, gets the object from the inherited
 * createEObjectActivity and hands it to migrateConfig, which fills it from properties 11 and 12.
 * The overload that takes only ConfigProps returns a map from property index to target attribute.
 * The two protected overrides give SMActivityMigrator the EClass and a factory-made instance.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.bw.tools.migrator.v6.palette.smartmapper.SMExpandedNameConstants;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class AddtoRelationshipInstanceMigrator extends SMActivityMigrator implements IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * The cast requires createEObjectActivity to return an AddtoRelationshipInstance; any other
	 * type throws ClassCastException before migrateConfig runs.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Add to Relationship Instance Activity");
		//create AddtoRelationshipInstance
		AddtoRelationshipInstance activity = (AddtoRelationshipInstance) createEObjectActivity(logger,"Add to Relationship Instance");
		//migrate config
		migrateConfig(logger,activity, configProps, context);

		return activity;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		
		// Only index 11 is mapped; index 12, the participant, is read in migrateConfig but has no
		// entry here.
		activityGVMap.put((byte) 11, SmartmapperPackage.eINSTANCE.getAddtoRelationshipInstance_ShowNonKeys());
		
		return activityGVMap;
	}
	
	@Override  
	protected EClass getActivityEClass() {  
	 return SmartmapperPackage.eINSTANCE.getAddtoRelationshipInstance();  
	} 
	
	@Override  
	protected EObject createActivityEObject() {  
	 return SmartmapperFactory.eINSTANCE.createAddtoRelationshipInstance();  
	} 

	
	private void migrateConfig(ILogger logger , AddtoRelationshipInstance activity, ConfigProps configProps,  IMigrationContext context) {
		
		//handle Show Non Keys config
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 11))){
			// This runs only when property 11 passes CheckUtils.isNotEmpty; otherwise the
			// attribute stays as created. Boolean.valueOf yields true only for "true" in any
			// letter case, so "TRUE" gives true and "yes" gives false.
			activity.setShowNonKeys(Boolean
					.valueOf(configProps.getPropertyValueAsString(
							(byte) 11)));
		}
		//handle Participant
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 12))){
			// The raw value of property 12 is not stored directly; createReferenceProperty turns
			// it into a reference String, using the PARTICIPANT name and PARTICIPANT_QNAME, and
			// that result is what gets set.
			String partProperty = createReferenceProperty(configProps, (byte) 12, context,
					SMExpandedNameConstants.PARTICIPANT, logger, SmartmapperConstants.PARTICIPANT_QNAME);
			activity.setParticipant(partProperty);
		}
		
	}
	
	
	

}
