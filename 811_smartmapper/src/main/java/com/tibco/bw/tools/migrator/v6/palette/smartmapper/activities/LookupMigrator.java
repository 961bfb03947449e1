/*
 * Builds a BW6 Lookup model object from the configuration properties of a migrated activity.
 * migrateActivity creates the object through the base class helper. migrateConfig then sets the
 * input format from property 11. For each of properties 12, 13 and 14 that is non-empty, it
 * creates a process property through createReferenceProperty and stores the property's name as the
 * entity, input participant or output participant. The overload that returns a map only reports
 * that property 11 pairs with the input format attribute.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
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

/**
 * This class is extends class SMActivityMigrator and provide functions to migrate an MT Lookup activity into BW6
 */
public class LookupMigrator extends SMActivityMigrator implements
	IBw5xActivityTypeResourceReferenceMigrator {

    @Override
    public EObject migrateActivity(IMigrationContext context,
	    ConfigProps configProps, ActivityReport activityReport)
	    throws UnSupportedMigrationException {
	ILogger logger = context.getLogger();
	logger.info("Start to migrate Lookup Activity");
	// The cast holds because getActivityEClass and createActivityEObject below both name the
	// Lookup type, so either path in createEObjectActivity yields a Lookup.
	Lookup activity = (Lookup) createEObjectActivity(logger, "Lookup");
	migrateConfig(logger, activity, configProps, context);
	return activity;
    }

    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
	    ActivityReport activityReport) throws UnSupportedMigrationException {
	Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
	// Index 11 is the same property that migrateConfig reads for the input format.
	activityGVMap.put((byte) 11,
		SmartmapperPackage.eINSTANCE.getLookup_InputFormat());
	return activityGVMap;
    }

    /**
     * Migrate Lookup activity configuration
     * @param logger
     * @param activity
     * @param configProps
     * @param context
     */
    private void migrateConfig(ILogger logger, Lookup activity,
	    ConfigProps configProps, IMigrationContext context) {
	String inputFormat = configProps
		.getPropertyValueAsString((byte) 11);
	// Only the exact lowercase string entity selects Entity; any other value, including null or a
	// capitalised Entity, falls through to Relationship.
	if ("entity".equals(inputFormat)) {
	    activity.setInputFormat("Entity");
	} else {
	    activity.setInputFormat("Relationship");
	}
	
	if (CheckUtils.isNotEmpty(configProps
		.getPropertyValueAsString((byte) 12))) {
	    String entityProperty = createReferenceProperty(configProps,
		    (byte) 12, context,
		    "entity", logger, SmartmapperConstants.ENTITY_QNAME);
	    activity.setEntity(entityProperty);
	}
	if (CheckUtils.isNotEmpty(configProps
		.getPropertyValueAsString((byte) 13))) {
	    // The input and output participants both pass participant as the base name, so each asks
	    // for a property called participantProperty with the participant QName.
	    String inPartProperty = createReferenceProperty(configProps,
		    (byte) 13, context,
		    "participant", logger, SmartmapperConstants.PARTICIPANT_QNAME);
	    activity.setInputParticipant(inPartProperty);
	}
	if (CheckUtils.isNotEmpty(configProps
		.getPropertyValueAsString((byte) 14))) {
	    String outPartProperty = createReferenceProperty(configProps,
		    (byte) 14, context,
		    "participant", logger, SmartmapperConstants.PARTICIPANT_QNAME);
	    activity.setOutputParticipant(outPartProperty);
	}
    }

    @Override
    protected EClass getActivityEClass() {
	return SmartmapperPackage.eINSTANCE.getLookup();
    }

    @Override
    protected EObject createActivityEObject() {
	return SmartmapperFactory.eINSTANCE.createLookup();
    }
}
