/*
 * Builds the new smartmapper model object for a Dynamic Lookup activity, setting its input format,
 * ER model reference, criteria and show-timestamp flag. migrateActivity with a context obtains the
 * object from the inherited createEObjectActivity and hands it to migrateConfig, which reads
 * properties 11 to 14. The overload without a context maps indexes 11, 13 and 12 to the
 * InputFormat, Criteria and ShowTimestamp attributes. The EClass and factory overrides name the
 * model type and create it.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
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

public class DynamicLookupMigrator extends SMActivityMigrator implements IBw5xActivityTypeResourceReferenceMigrator {

	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Dynamic Lookup Activity");
		// The cast requires createEObjectActivity to return a DynamicLookup; if it returns another
		// type, ClassCastException is thrown. The string argument is the name passed to that call.
		DynamicLookup activity = (DynamicLookup) this.createEObjectActivity(logger, "Dynamic Delete");
		this.migrateConfig(logger,activity,configProps,context);
		return activity;
	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		// Each key is an index that migrateConfig reads for the same attribute. Index 14, the ER
		// model, is not mapped.
		activityGVMap.put((byte) 11,SmartmapperPackage.eINSTANCE.getDynamicLookup_InputFormat());
		activityGVMap.put((byte) 13,SmartmapperPackage.eINSTANCE.getDynamicLookup_Criteria());
		activityGVMap.put((byte) 12,SmartmapperPackage.eINSTANCE.getDynamicLookup_ShowTimestamp());
		return activityGVMap;
	}
	
	@Override
	protected EClass getActivityEClass() {
		return SmartmapperPackage.eINSTANCE.getDynamicLookup();
	}

	@Override
	protected EObject createActivityEObject() {
		return SmartmapperFactory.eINSTANCE.createDynamicLookup();
	}

	private void migrateConfig(ILogger logger,DynamicLookup activity, ConfigProps configProps,
			IMigrationContext context) {
		// property 11: input format, 12: show timestamp, 13: criteria, 14: ER model
		String inputFormat = configProps.getPropertyValueAsString((byte) 11);
		// The match is exact and case-sensitive, and null gives false. Only "entity" becomes
		// "Entity", so "Entity", an empty value or null all become "Relationship".
		if("entity".equals(inputFormat)){
			activity.setInputFormat("Entity");
		}else{
			activity.setInputFormat("Relationship");
		}
		// The ermodel reference is set only when CheckUtils.isNotEmpty accepts property 14. It is
		// built with the "ermodel" label and ERMODEL_QNAME.
		if (CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 14))) {
			String ermodelProperty = createReferenceProperty(configProps, (byte) 14,
					context, "ermodel", logger, SmartmapperConstants.ERMODEL_QNAME);
			activity.setErmodel(ermodelProperty);
		}
		String criteria = configProps.getPropertyValueAsString((byte) 13);
		if (CheckUtils.isNotEmpty(criteria)) {
			// The criteria are translated through migratemap. A text with no key in that map makes
			// get return null, and that null is what gets set.
			activity.setCriteria(SmartmapperConstants.migratemap.get(criteria));
		}
		if(CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 12))){
			// Boolean.valueOf returns true only for "true" in any letter case: "True" gives true,
			// while "1" gives false. An empty value leaves the model default untouched.
			activity.setShowTimestamp(Boolean.valueOf(configProps.getPropertyValueAsString((byte) 12)));
		}
	}
}
