/*
 * Converts a legacy Mime Parser activity's configuration into a MimeParser model object.
 * migrateActivity first builds an empty MimeParser through createMimeParserActivity. It then
 * passes that same object to three helper methods in turn; each reads one numbered property from
 * ConfigProps and writes one attribute. The helpers share nothing but the object they are given,
 * so creation must come first. Their relative order does not matter, because each sets a different
 * attribute.
 */
package com.tibco.bw.tools.migrator.v6.palette.parse.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.parse.model.parse.MimeParser;
import com.tibco.bw.palette.parse.model.parse.ParseFactory;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class MimeParserActivityMigrator implements IBw5xActivityTypeMigrator {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#
	 * migrateActivity(com.tibco.bw.migration.IMigrationContext,
	 * com.tibco.bw.plugin.config.ConfigProps,
	 * com.tibco.pe.model.ActivityReport)
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {

		// Migrate BW5.x activity to BW6.x activity
		ILogger logger = context.getLogger();
		logger.debug("Migrating Receive Mail");
		// The object has to exist before the helpers run, since each of them writes into it; the
		// ActivityReport argument is never read.
		MimeParser mimeParserActivity = createMimeParserActivity(logger);
		migrateInputStyle(logger, mimeParserActivity, configProps);
		migrateOutputStyle(logger, mimeParserActivity, configProps);
		migrateGenerateStrictParsingErrors(logger, mimeParserActivity, configProps);

		return mimeParserActivity;

	}
	
	
	private void migrateInputStyle(ILogger logger, MimeParser mimeParserActivity, ConfigProps configProps) {
		logger.debug("Migrating InputStyle");
		// The string at index 11 is stored as the input style with no conversion or check, so
		// whatever the lookup returns is kept as is.
		String value = configProps.getPropertyValueAsString((byte)11);
		mimeParserActivity.setInputStyle(value);
	}
	
	
	private void migrateOutputStyle(ILogger logger, MimeParser mimeParserActivity, ConfigProps configProps) {
		logger.debug("Migrating OutputStyle");
		String value = configProps.getPropertyValueAsString((byte)12);
		// Only the exact uppercase "TEXT" is turned into "text"; any other value, including "Text"
		// or null, passes through unchanged, and calling equals on the literal keeps a null value
		// from throwing.
		if ("TEXT".equals(value)) { //$NON-NLS-1$
			value = "text"; //$NON-NLS-1$
		}
		
		mimeParserActivity.setOutputStyle(value);
	}
	
	
	private void migrateGenerateStrictParsingErrors(ILogger logger, MimeParser mimeParserActivity, ConfigProps configProps) {
		logger.debug("Migrating GenerateStrictParsingErrors");
		// The boxed Boolean read from index 13 goes straight to the setter with no default
		// applied.
		Boolean strictParsing = configProps.getPropertyValueAsBoolean((byte)13);
		mimeParserActivity.setGenerateStrictParsingErrors(strictParsing);
	}
	
	private MimeParser createMimeParserActivity(ILogger logger) {
		
		logger.debug("Creating Mime Parser activity");

		// The registry is looked up by the MimeParser EClass, and the model helper it supplies is
		// the preferred way to build the instance, so any setup that helper performs is applied.
		BWActivityModelExtension extension = BWActivityModelRegistry.INSTANCE.getExtension(
				ParsePackage.eINSTANCE.getMimeParser()); 
		BWActivityModelHelper modelHelper  = extension.getModelHelper();
		MimeParser mimeParserActivity  = null;
		
		// When no helper is registered, the generated EMF factory gives a bare MimeParser with its
		// default attribute values.
		if (modelHelper != null){
			mimeParserActivity = (MimeParser)modelHelper.createInstance();
		} else {
            mimeParserActivity = ParseFactory.eINSTANCE.createMimeParser();
		}
		
		return mimeParserActivity;
	}

}
