/*
 * Builds the new smartmapper model object for a Delete Relationship Instance activity and carries
 * over only its relationship reference. migrateActivity with a context creates the object through
 * the inherited createEObjectActivity and then calls migrateConfig, which reads property 12.
 * Unlike the create-relationship case, property 11 is not read at all. The context-free overload
 * returns an empty map, and the two overrides name and make the model type.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance;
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

public class DeleteRelationshipInstanceMigrator extends SMActivityMigrator implements  IBw5xActivityTypeResourceReferenceMigrator {

	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Delete Relationship Instance Activity");
		// The downcast succeeds only when createEObjectActivity returns a
		// DeleteRelationshipInstance; otherwise ClassCastException is thrown.
		DeleteRelationshipInstance activity = (DeleteRelationshipInstance) this.createEObjectActivity(logger, "Delete Relationship Instance");
		this.migrateConfig(logger,activity,configProps,context);
		return activity;
	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// Returns a new map with no entries, so no property index of this activity maps to a model
		// attribute.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}
	
	@Override
	protected EClass getActivityEClass() {
		
		// This is the model class that matches the instance created by createActivityEObject
		// below.
		return SmartmapperPackage.eINSTANCE.getDeleteRelationshipInstance();
	}

	@Override
	protected EObject createActivityEObject() {
		return SmartmapperFactory.eINSTANCE.createDeleteRelationshipInstance();
	}
	
	private void migrateConfig(ILogger logger,DeleteRelationshipInstance activity, ConfigProps configProps,
			IMigrationContext context) {
		// property 12 holds the relationship name
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 12))){
			// Entered only when CheckUtils.isNotEmpty accepts property 12. The reference is built
			// from index 12 with the "relationship" label and RELATIONSHIP_QNAME.
			String relProperty = createReferenceProperty(configProps, (byte) 12, context, "relationship", logger, SmartmapperConstants.RELATIONSHIP_QNAME);
			// The string is stored as returned. When property 12 is empty, no relationship is set.
			activity.setRelationship(relProperty);
		}
	}
}
