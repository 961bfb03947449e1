/*
 * Converts a Parse JSON activity's stored configuration into a JsonParser model object.
 * migrateActivity gets an empty model from createParseXmlActivity and reads the keyed settings
 * from configProps. It decodes the Base64 POJO bytes, copies every value onto the model, and then
 * attaches an output editor element obtained from the inherited getEditorSchema. The two overrides
 * at the end supply the JsonParser EClass and a factory-made instance to the
 * RestjsonActivityMigrator base-class hooks.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.restjson.model.restjson.JsonParser;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonFactory;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.xsd.XSDElementDeclaration;

public class JsonParserActivityMigrator extends RestjsonActivityMigrator {

    public org.eclipse.emf.ecore.EObject migrateActivity(IMigrationContext context,
            ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
    	
        ILogger logger = context.getLogger();
        logger.debug("Start to migrate Parse JSON Activity...");        
        
        // The model has to exist before any setter below runs. It comes from the registered model
        // helper when there is one, and from the factory otherwise.
        JsonParser activityModel = createParseXmlActivity(context.getLogger());        
        String schemaType = configProps.getPropertyValueAsString((byte)1);
        String pojoJarPath = configProps.getPropertyValueAsString((byte)2);
        String rootClass = configProps.getPropertyValueAsString((byte)3);
        boolean badgerfishCheck = configProps.getPropertyValueAsBoolean((byte)4);
        boolean validateOutputEnable = configProps.getPropertyValueAsBoolean((byte)5);
        
        String pojoBytesString = configProps.getPropertyValueAsString((byte)6);        
        // The POJO bytes are stored as Base64 text in the configuration and are decoded here, so
        // setPojoBytes receives raw bytes.
        byte[] pojoBytes = DataValue.Base64.decode(pojoBytesString);
        
        String xsdString = configProps.getPropertyValueAsString((byte)7);      
        
        activityModel.setSchemaType(schemaType);
        activityModel.setJarLocation(pojoJarPath);
        activityModel.setRootClass(rootClass);
        activityModel.setBagerfish(badgerfishCheck);
        activityModel.setValidateOutput(validateOutputEnable);
        activityModel.setPojoBytes(pojoBytes);
        
        // A failure while building the editor schema is only logged. The model is still returned
        // with every other setting copied, but without an output editor element.
        try {
        	
        	XSDElementDeclaration xd = getEditorSchema(context, configProps, "JSONParserActivityOutputSchema", xsdString);        	
        	activityModel.setOutputEditorElement(xd);
        	
        } catch (Exception ex) {
            context.getLogger().error(ex.getMessage(), ex);
        }     
        
        return activityModel;
    }
    
    /**
     * Uses the activity model helper registered for the JsonParser EClass, so any setup it does on
     * new instances is applied. RestjsonFactory is the fallback when the registry extension has no
     * helper.
     */
    private JsonParser createParseXmlActivity(ILogger logger){
        logger.debug("Creating EObject activity");
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(RestjsonPackage.eINSTANCE.getJsonParser());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        JsonParser jsonParser = null;
        if (activityModelHelper != null) {
            jsonParser = (JsonParser)activityModelHelper.createInstance();
        } else {
            jsonParser = RestjsonFactory.eINSTANCE.createJsonParser();
        }
        
        return jsonParser;
    }

	/**
	 * Base-class hook that returns the EClass identifying this activity type.
	 */
	@Override
	protected EClass getActivityEClass() {
		return RestjsonPackage.eINSTANCE.getJsonParser();
	}

	/**
	 * Base-class hook that returns a fresh, unconfigured JsonParser built directly by the factory,
	 * without going through the registry helper used in createParseXmlActivity.
	 */
	@Override
	protected org.eclipse.emf.ecore.EObject getActivityEObject() {
		return RestjsonFactory.eINSTANCE.createJsonParser();
	}
}
