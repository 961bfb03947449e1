/*
 * Builds the new smartmapper model object for a Create Entity Instance activity from its old
 * configuration properties. The three-argument migrateActivity gets the object from the inherited
 * createEObjectActivity and then lets migrateConfig copy the entity reference into it.
 * getActivityEClass and createActivityEObject override base-class hooks that name the model class
 * and make a fresh instance of it. The two-argument migrateActivity reports which property indexes
 * map to model attributes, and for this activity that map is empty.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance;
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

public class CreateEntityInstanceMigrator extends SMActivityMigrator implements  IBw5xActivityTypeResourceReferenceMigrator {

	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Create Entity Instance Activity");
		// The cast works only if createEObjectActivity returns a CreateEntityInstance; any other
		// type throws ClassCastException here. The string is the activity name passed to that
		// call.
		CreateEntityInstance activity = (CreateEntityInstance) this.createEObjectActivity(logger, "Create Entity Instance");
		// Settings are applied after creation, on the same object that is returned. If property 11
		// is empty, the activity comes back with no entity set.
		this.migrateConfig(logger,activity,configProps,context);
		return activity;
	}

	/**
	 * Builds a new empty map on each call, so no property index of this activity is tied to a
	 * model attribute.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}
	
	@Override
	protected EClass getActivityEClass() {
		return SmartmapperPackage.eINSTANCE.getCreateEntityInstance();
	}

	@Override
	protected EObject createActivityEObject() {
		return SmartmapperFactory.eINSTANCE.createCreateEntityInstance();
	}
	
	private void migrateConfig(ILogger logger,CreateEntityInstance activity, ConfigProps configProps,
			IMigrationContext context) {
		// property 11 holds the entity name
		if (CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 11))) {
			// Reached only when CheckUtils.isNotEmpty accepts the text of property 11. The
			// reference is built from that same index, labelled "entity" and typed by
			// ENTITY_QNAME.
			String entityProperty = createReferenceProperty(configProps, (byte) 11,
					context, "entity", logger, SmartmapperConstants.ENTITY_QNAME);
			// The string from createReferenceProperty is stored exactly as returned.
			activity.setEntity(entityProperty);
		}
	}
}
