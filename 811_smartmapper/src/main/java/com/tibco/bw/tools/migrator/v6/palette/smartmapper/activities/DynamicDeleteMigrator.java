/*
 * Builds the new smartmapper model object for a Dynamic Delete activity, setting its input format,
 * ER model reference and criteria from properties 11, 14 and 13. The context-taking
 * migrateActivity creates the object through the inherited createEObjectActivity, and
 * migrateConfig then fills it in. The context-free overload maps indexes 11 and 13 to the
 * InputFormat and Criteria attributes. The EClass and factory overrides name the model type and
 * make it.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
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

public class DynamicDeleteMigrator extends SMActivityMigrator implements IBw5xActivityTypeResourceReferenceMigrator {
	
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.info("Start to migrate Dynamic Delete Activity");
		// The cast relies on createEObjectActivity returning a DynamicDelete; any other type
		// throws ClassCastException.
		DynamicDelete activity = (DynamicDelete) this.createEObjectActivity(logger, "Dynamic Delete");
		this.migrateConfig(logger,activity,configProps,context);
		return activity;
	}

	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		// The keys match the indexes that migrateConfig reads for input format (11) and criteria
		// (13). Index 14, the ER model, has no entry.
		activityGVMap.put((byte) 11,SmartmapperPackage.eINSTANCE.getDynamicDelete_InputFormat());
		activityGVMap.put((byte) 13,SmartmapperPackage.eINSTANCE.getDynamicDelete_Criteria());
		return activityGVMap;
	}
	
	@Override
	protected EClass getActivityEClass() {
		return SmartmapperPackage.eINSTANCE.getDynamicDelete();
	}

	@Override
	protected EObject createActivityEObject() {
		return SmartmapperFactory.eINSTANCE.createDynamicDelete();
	}

	private void migrateConfig(ILogger logger,DynamicDelete activity, ConfigProps configProps,
			IMigrationContext context) {
		// property 11: input format, 13: criteria, 14: ER model
		String inputFormat = configProps.getPropertyValueAsString((byte) 11);
		// The comparison is case-sensitive and safe with null. Only the exact text "entity"
		// selects "Entity"; "ENTITY", "Entity", an empty value and null all fall to
		// "Relationship".
		if("entity".equals(inputFormat)){
			activity.setInputFormat("Entity");
		}else{
			activity.setInputFormat("Relationship");
		}
		// The ER model reference is built from index 14 only when CheckUtils.isNotEmpty accepts
		// it, using the "ermodel" label and ERMODEL_QNAME.
		if (CheckUtils.isNotEmpty(configProps.getPropertyValueAsString((byte) 14))) {
			String ermodelProperty = createReferenceProperty(configProps, (byte) 14,
					context, "ermodel", logger, SmartmapperConstants.ERMODEL_QNAME);
			activity.setErmodel(ermodelProperty);
		}
		String criteria = configProps.getPropertyValueAsString((byte) 13);
		if (CheckUtils.isNotEmpty(criteria)) {
			// The old criteria text is replaced by its entry in migratemap. Map.get returns null
			// for a key with no entry, and that null is passed to setCriteria as it is.
			activity.setCriteria(SmartmapperConstants.migratemap.get(criteria));
		}
	}
}
