/*
 * Builds the new smartmapper model object for a Create Relationship Instance activity and fills in
 * its show non-keys flag and relationship reference. migrateActivity with a context creates the
 * object through the inherited createEObjectActivity, then calls migrateConfig to copy properties
 * 11 and 12 onto it. The overload without a context returns a map that ties property 11 to the
 * ShowNonkeys attribute. The EClass and factory overrides give the base class its model type and a
 * new instance of it.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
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

public class CreateRelationshipInstanceMigrator extends SMActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Create Relationship Instance Activity");
		// The downcast depends on createEObjectActivity returning a CreateRelationshipInstance; if
		// it returns another type, a ClassCastException is thrown before any property is read.
		CreateRelationshipInstance activity = (CreateRelationshipInstance) this.createEObjectActivity(logger, "Create Relationship Instance");
		this.migrateConfig(logger,activity,configProps,context);
		return activity;
	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		// Index 11 is the property that migrateConfig reads as the show non-keys flag, so here it
		// is paired with the ShowNonkeys attribute. Index 12, the relationship, gets no entry.
		activityGVMap.put((byte) 11,SmartmapperPackage.eINSTANCE.getCreateRelationshipInstance_ShowNonkeys());
		return activityGVMap;
	}

	/**
	 * The two properties are handled one after the other and apart from each other, so either one
	 * can be set without the other.
	 */
	private void migrateConfig(ILogger logger, CreateRelationshipInstance activity,
			ConfigProps configProps, IMigrationContext context) {
		// property 11: show non-keys flag, property 12: relationship name
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 11))){
			// Boolean.valueOf returns true only for "true" in any letter case: "TRUE" gives true,
			// while "yes" or "1" gives false. An empty value skips the call and leaves the model's
			// default in place.
			activity.setShowNonkeys(Boolean.valueOf(configProps.getPropertyValueAsString((byte) 11)));
		}
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 12))){
			// The reference comes from index 12, labelled "relationship" and typed by
			// RELATIONSHIP_QNAME. The returned string is stored as it is.
			String relProperty = createReferenceProperty(configProps, (byte) 12, context, "relationship", logger, SmartmapperConstants.RELATIONSHIP_QNAME);
			activity.setRelationship(relProperty);
		}
	}
	
	@Override
	protected EClass getActivityEClass() {
		return SmartmapperPackage.eINSTANCE.getCreateRelationshipInstance();
	}

	@Override
	protected EObject createActivityEObject() {
		return SmartmapperFactory.eINSTANCE.createCreateRelationshipInstance();
	}
	
}
