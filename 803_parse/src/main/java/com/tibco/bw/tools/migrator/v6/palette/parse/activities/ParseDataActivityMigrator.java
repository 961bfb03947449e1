/*
 * Converts a legacy Parse Data activity into a ParseData model object, and also implements a
 * second migrator interface. The first migrateActivity creates the object, then reads property
 * indexes 11 through 17 from ConfigProps and copies each into one attribute. Only the data format
 * is translated, through ParseRenderDataActivityMigratorUtils. The overload that takes no context
 * returns a new, empty map from property index to EAttribute, so no index is reported as bound to
 * an attribute.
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
import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.palette.parse.model.parse.ParseFactory;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.parse.activities.utils.ParseRenderDataActivityMigratorUtils;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ParseDataActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		// The object is created first, using the context's logger, so the property values below
		// have somewhere to go.
		ParseData parseData = createParseDataActivity(migrationContext.getLogger());

		String dataType = configProps.getPropertyValueAsString((byte)11);
		// The format is set only when index 11 has a value, so an absent format keeps the model's
		// default instead of passing null into the converter.
		if (dataType != null) {
			parseData.setDataFormat(ParseRenderDataActivityMigratorUtils.migrateDataFormatType(migrationContext, dataType));
		}
		
		// The input type and encoding strings at indexes 12 and 13 are copied unchanged, null
		// included.
		String inputType = configProps.getPropertyValueAsString((byte)12);
		parseData.setInputType(inputType);
		
		String encoding = configProps.getPropertyValueAsString((byte)13);
		parseData.setEncoding(encoding);
		
		// Indexes 14 to 17 are flags assigned to primitive boolean locals, so each lookup result
		// is unboxed at this point before reaching its setter.
		boolean skipBlankSpaces = configProps.getPropertyValueAsBoolean((byte)14);
		parseData.setSkipBlankSpaces(skipBlankSpaces);
		
		boolean manuallySpecifyStartRecord = configProps.getPropertyValueAsBoolean((byte)15);
		parseData.setManuallySpecifiedStartRecord(manuallySpecifyStartRecord);
		
		boolean strictValidation = configProps.getPropertyValueAsBoolean((byte)16);
		parseData.setStrictValidation(strictValidation);
		
		boolean continueOnError = configProps.getPropertyValueAsBoolean((byte)17);
		parseData.setContinueOnError(continueOnError);
		return parseData;
	}
	
	
	
	/**
	 * Prefers the registry's model helper for the ParseData EClass and falls back to the generated
	 * factory when no helper exists, the same pattern used for the other activities here.
	 */
	private ParseData createParseDataActivity(ILogger logger) {
		
		logger.debug("Creating parse data activity");

		BWActivityModelExtension extension = BWActivityModelRegistry.INSTANCE.getExtension(
				ParsePackage.eINSTANCE.getParseData()); 
		BWActivityModelHelper modelHelper  = extension.getModelHelper();
		ParseData parseDataActivity = null;
		
		if (modelHelper != null){
			parseDataActivity = (ParseData)modelHelper.createInstance();
		} else {
			parseDataActivity = ParseFactory.eINSTANCE.createParseData();
		}
		
		return parseDataActivity;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator#migrateActivity(com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport report) throws UnSupportedMigrationException {
		
		// A fresh map is built on each call, so a caller that adds entries does not affect later
		// calls; it is returned empty.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}

}
