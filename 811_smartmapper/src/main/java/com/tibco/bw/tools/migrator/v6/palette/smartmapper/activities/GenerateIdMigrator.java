/*
 * Builds the new smartmapper model object for a Generate Id activity, and the only setting it
 * carries over is the entity reference. The three-argument migrateActivity gets the object from
 * the inherited createEObjectActivity, then calls migrateConfig, which reads property 11. The
 * two-argument overload returns an empty map, so no property index is tied to a model attribute.
 * getActivityEClass and createActivityEObject name the GenerateId model type and create it.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;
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

public class GenerateIdMigrator extends SMActivityMigrator implements  IBw5xActivityTypeResourceReferenceMigrator {

	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Generate Id Activity");
		// The cast holds only if createEObjectActivity returns a GenerateId; otherwise
		// ClassCastException is thrown. The string argument is the name passed to that call.
		GenerateId activity = (GenerateId) this.createEObjectActivity(logger, "Create Entity Instance");
		this.migrateConfig(logger,activity,configProps,context);
		return activity;
	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// A new, empty map is built on each call.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}
	@Override
	protected EClass getActivityEClass() {
		return SmartmapperPackage.eINSTANCE.getGenerateId();
	}

	@Override
	protected EObject createActivityEObject() {
		return SmartmapperFactory.eINSTANCE.createGenerateId();
	}
	
	
	/**
	 * Only property 11 is read. If it is empty, the activity keeps its default entity.
	 */
	private void migrateConfig(ILogger logger,GenerateId activity, ConfigProps configProps,
			IMigrationContext context) {
		// property 11 holds the entity name
		if (CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 11))) {
			// Reached only when CheckUtils.isNotEmpty accepts property 11. The reference is built
			// from that index with the "entity" label and ENTITY_QNAME.
			String entityProperty = createReferenceProperty(configProps, (byte) 11,
					context, "entity", logger, SmartmapperConstants.ENTITY_QNAME);
			// The reference string is stored exactly as createReferenceProperty returned it.
			activity.setEntity(entityProperty);
		}
		
	}

}
