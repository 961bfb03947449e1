/*
 * Builds a BW6 UpdateEntityInstance model object from the configuration of a migrated activity.
 * migrateActivity creates the object through the base class helper, and migrateConfig fills in its
 * entity reference. The overload that returns a map reports no pairings of properties with
 * attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * This class is extends class SMActivityMigrator and provide functions to migrate an UpdateEntityInstanceActivity activity into BW6
 *
 */
public class UpdateEntityInstanceMigrator extends SMActivityMigrator implements
		IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Create Entity Instance Activity");
		// The cast relies on getActivityEClass and createActivityEObject both naming
		// UpdateEntityInstance.
		UpdateEntityInstance activity = (UpdateEntityInstance) createEObjectActivity(logger, "Create Entity Instance");
		migrateConfig(logger,activity,configProps,context);
		return activity;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// An empty map means no config property of this activity is paired with a model attribute.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}

	@Override
	protected EClass getActivityEClass() {
		// createEObjectActivity uses this to find the registered model extension for this
		// activity.
		return  SmartmapperPackage.eINSTANCE.getUpdateEntityInstance();
	}

	@Override
	protected EObject createActivityEObject() {
		return  SmartmapperFactory.eINSTANCE.createUpdateEntityInstance();
	}

	/**
	 * Migrate UpdateEntityInstance activity configuration
	 * @param logger
	 * @param activity
	 * @param configProps
	 * @param context
	 */
	private void migrateConfig(ILogger logger,UpdateEntityInstance activity,ConfigProps configProps,
				IMigrationContext context){
			// Property 11 holds the entity reference. When it is non-empty,
			// createReferenceProperty registers an entityProperty process property and its name
			// becomes the activity's entity; otherwise the entity is left unset.
			if (CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 11))){
				String entityProperty= createReferenceProperty(configProps , (byte) 11,
						context,	"entity", logger,SmartmapperConstants.ENTITY_QNAME);
				activity.setEntity(entityProperty);
			}
		}
}
