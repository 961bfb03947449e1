/*
 * Converts a Render JSON activity's stored configuration into a JsonRender model object.
 * migrateActivity gets an empty model from the inherited createEObjectActivity, reads the keyed
 * settings from configProps and decodes the Base64 POJO bytes. For schema types other than
 * generic, it resolves an input editor element through getEditorSchema and registers that
 * element's schema as an import. Values are copied onto the model only after every lookup has
 * finished.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.restjson.model.restjson.JsonRender;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonFactory;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.xsd.XSDElementDeclaration;

public class JsonRenderActivityMigrator extends RestjsonActivityMigrator {

	public org.eclipse.emf.ecore.EObject migrateActivity(
			IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.debug("Start to migrate RenderJSON Activity...");

		JsonRender activityModel = (JsonRender) createEObjectActivity(logger);
		String schemaType = configProps.getPropertyValueAsString((byte) 1);
		String pojoJarPath = configProps.getPropertyValueAsString((byte) 2);
		String rootClass = configProps.getPropertyValueAsString((byte) 3);
		boolean badgerfishCheck = configProps.getPropertyValueAsBoolean((byte) 4);
		
		// Defaults to false. If reading this property throws, the error is logged and migration
		// continues with input validation off.
		boolean validateInputEnable = false;
        try {
        	validateInputEnable = configProps.getPropertyValueAsBoolean((byte)10);
        } catch (Exception e) {
            context.getLogger().error(e.getMessage(), e);
        }
		
        // Same pattern as above: a failed read is logged and removeRoot stays false.
        boolean removeRoot = false;
        try {
        	removeRoot = configProps.getPropertyValueAsBoolean((byte)8);
        } catch (Exception e) {
            context.getLogger().error(e.getMessage(), e);
        }
				
		String pojoBytesString = configProps.getPropertyValueAsString((byte) 6);
		byte[] pojoBytes = DataValue.Base64.decode(pojoBytesString);
		
		XSDElementDeclaration xd = null;
		String inputEditorSchema = configProps.getPropertyValueAsString((byte) 9);
		// The comparison ignores case, so "generic", "Generic" and "GENERIC" all skip the editor
		// schema. In that case xd stays null and the model receives a null input editor element.
		if(!schemaType.equalsIgnoreCase("Generic")){
			xd = getEditorSchema(context, configProps, "JSONRenderActivitySchema", inputEditorSchema);
			if(xd != null){
				// Only a resolved element has a schema to import. A null result from
				// getEditorSchema leaves the model without an input editor element.
				MigrationUtils.addImport(context, xd.getSchema());
			}
		}
		
		activityModel.setSchemaType(schemaType);
		activityModel.setJarLocation(pojoJarPath);
		activityModel.setRootClass(rootClass);
		activityModel.setBagerfish(badgerfishCheck);
		activityModel.setValidateInput(validateInputEnable);
		activityModel.setRemoveRoot(removeRoot);
		activityModel.setPojoBytes(pojoBytes);
		
		activityModel.setInputEditorElement(xd);

		return activityModel;
	}

	@Override
	protected EClass getActivityEClass() {
		return RestjsonPackage.eINSTANCE.getJsonRender();
	}

	/**
	 * Base-class hook that returns a fresh JsonRender from the factory, separate from the instance
	 * built in migrateActivity.
	 */
	@Override
	protected org.eclipse.emf.ecore.EObject getActivityEObject() {
		return RestjsonFactory.eINSTANCE.createJsonRender();
	}
}
