/*
 * Builds a BW6 Transform XML activity from a BW5.x activity's configuration properties.
 * migrateActivity first gets an instance from createTransformXmlActivity. It then copies the
 * string properties read under byte keys 12 and 11 into the input/output style and the stylesheet,
 * and sets a fixed XSLT engine name. No schema or binding conversion happens here.
 */
package com.tibco.bw.tools.migrator.v6.palette.xml.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.xml.model.xmlPalette.TransformXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPaletteFactory;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class TransformXmlActivityMigrator implements IBw5xActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps, 
			ActivityReport activityReport) throws UnSupportedMigrationException {
		// The activity is created first so that every setter below acts on the instance returned
		// to the caller.
		TransformXml transformXml = createTransformXmlActivity(migrationContext.getLogger());
		
		// input output style
		String outputType = configProps.getPropertyValueAsString((byte) 12);
		// The value read under key 12 is passed through unchanged, including a null.
		transformXml.setInputOutputStyle(outputType);
		
		// stylesheet
		String styleSheet = configProps.getPropertyValueAsString((byte) 11);
		transformXml.setStylesheet(styleSheet);
		
		// the configured xslt engine is read but the 2.0 engine is always set
		configProps.getPropertyValueAsString((byte) 13);
		transformXml.setXsltEngine("TIBCO GenXDM XSLT 2.0");
		
		return transformXml;
	}
	
	/**
	 * Creates a valid {@link TransformXml} in an extension-specific way.
	 * 
	 * @param logger The {@link ILogger} to be used for any logging.
	 * 
	 * @return The created {@link TransformXml}.
	 */
	private TransformXml createTransformXmlActivity(ILogger logger) {
		logger.debug("Creating Transform XML activity");
		// Looks up the registry extension for the TransformXml EClass; when that extension has a
		// model helper, the helper decides how the instance is built.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(XmlPalettePackage.eINSTANCE.getTransformXml());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

		TransformXml transformXml = null;
		if (activityModelHelper != null) {
			transformXml = (TransformXml) activityModelHelper.createInstance();
		} else {
			transformXml = XmlPaletteFactory.eINSTANCE.createTransformXml();
		} 
		return transformXml;
	}

}
