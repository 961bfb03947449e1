/*
 * Converts a legacy Render Data activity into a RenderData model object. migrateActivity creates
 * the object through createRenderDataActivity. It reads only the property at index 11, converts it
 * with ParseRenderDataActivityMigratorUtils.migrateDataFormatType and stores the result as the
 * data format. The second migrateActivity overload, from the resource reference interface, returns
 * a new empty map from property index to EAttribute.
 */
package com.tibco.bw.tools.migrator.v6.palette.parse.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.parse.model.parse.ParseFactory;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.palette.parse.model.parse.RenderData;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.parse.activities.utils.ParseRenderDataActivityMigratorUtils;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class RenderDataActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator{

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		RenderData renderData = createRenderDataActivity(migrationContext.getLogger());

		// This value goes to the converter without the null check that ParseDataActivityMigrator
		// applies, so an absent index-11 value reaches migrateDataFormatType as null and its
		// result is set as is.
		String dataFormat = configProps.getPropertyValueAsString((byte)11);
		String newDataFormat = ParseRenderDataActivityMigratorUtils.migrateDataFormatType(migrationContext, dataFormat);
		renderData.setDataFormat(newDataFormat);
		return renderData;
	}
	
	/**
	 * Creation must come before any property is set; the registry lookup uses the RenderData
	 * EClass so the matching model helper is found.
	 */
	private RenderData createRenderDataActivity(ILogger logger) {
		logger.debug("Creating Render Data Activity");

		BWActivityModelExtension extension = BWActivityModelRegistry.INSTANCE.getExtension(
				ParsePackage.eINSTANCE.getRenderData()); 
		BWActivityModelHelper modelHelper  = extension.getModelHelper();
		RenderData renderDataActivity = null;
		
		// A registered helper builds the instance; otherwise the generated factory gives a plain
		// RenderData with default values.
		if (modelHelper != null){
			renderDataActivity = (RenderData)modelHelper.createInstance();
		} else {
			renderDataActivity = ParseFactory.eINSTANCE.createRenderData();
		}
		
		return renderDataActivity;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator#migrateActivity(com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport report) throws UnSupportedMigrationException {
		// A new map on every call, returned with no entries, so no property index is mapped to an
		// attribute.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}

}
