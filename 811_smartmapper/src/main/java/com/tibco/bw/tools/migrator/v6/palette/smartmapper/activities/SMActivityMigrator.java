/*
 * Shared base for the SmartMapper activity migrators: it creates the BW6 activity object and turns
 * references to SmartMapper resources into process properties. Subclasses supply the EClass and a
 * fallback factory call. createReferenceProperty resolves a config value through getGVValue,
 * rewrites the resource path into a property value, registers the process property through
 * MigrationUtils and returns its name.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.smartmapper.Messages;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.text.MessageFormat;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A  abstract class for migrating MT smartMapper activities
 *
 */
public abstract class SMActivityMigrator implements  IBw5xActivityTypeMigrator{

	/**
	 * Create activity instance for which extension exists
	 * @param logger
	 * @param activityName
	 * @return
	 */
	protected  EObject createEObjectActivity(ILogger logger,String activityName){
		logger.info("Creating "+activityName+" Activity");

		  // Create new activity node
        BWActivityModelExtension modelExtention = BWActivityModelRegistry.INSTANCE.getExtension(getActivityEClass());
        // When the registry extension has a model helper, its createInstance builds the object;
        // otherwise the subclass's createActivityEObject does, and callers cast the result to the
        // subclass's model type either way.
        BWActivityModelHelper activityModelHelper = modelExtention.getModelHelper();

        EObject activityModel = null;

        if (null != activityModelHelper)
        {
            activityModel = activityModelHelper.createInstance();
        }
        else
        {
        	activityModel = createActivityEObject();

        }
        return activityModel;
	}
   /**
    * Get the EClass of activity
    * @return
    */
	protected abstract EClass getActivityEClass();

	protected abstract EObject createActivityEObject();

	protected String createReferenceProperty(ConfigProps configprops, byte propertyIndex, IMigrationContext context,
		String propertyName, ILogger logger, QName qname){
		String referenceProperty="";
		String sharedResourceConfig =getGVValue(context, configprops.getPropertyValueAsString(propertyIndex));
		// getGVValue returns null for a null or empty config value; in that case no property is
		// created and the empty string is returned.
		if (sharedResourceConfig!=null){
			if (sharedResourceConfig.startsWith("/")) {
				sharedResourceConfig = sharedResourceConfig.substring(1);
			}
			// Splitting at the last dot works because pointFront only swaps slashes for dots, so
			// its length and this index stay valid for the ermodel branch. Example:
			// /a/b/m.smartmapperermodel/E becomes a/b/m.smartmapperermodel/E, then
			// a.b.m.smartmapperermodel/E.
			int index = sharedResourceConfig.lastIndexOf(".");
			String pointFront = sharedResourceConfig.substring(0, index);
			String pointBehind = sharedResourceConfig.substring(index);
			if(pointFront.contains("/")){
				String []values = pointFront.split("/");
				String pointFrontValueTemp=values[0];
				for (int i = 1; i < values.length; i++) {
					pointFrontValueTemp = pointFrontValueTemp + "." + values[i];
				}
				sharedResourceConfig = pointFrontValueTemp + pointBehind;
			}
			String propertyValue="";
			if(!propertyName.equals("ermodel")){
				// For names other than ermodel, the model suffix becomes a separator, giving
				// a.b.m/E. Each segment goes through NCNameUtils.makeNCName and is rejoined with
				// slashes.
				propertyValue  = sharedResourceConfig.replace(".smartmapperermodel/", "/");
				String []values = propertyValue.split("/");
				String propertyValueTemp="";
				for (int i = 0; i < values.length; i++) {
					propertyValueTemp  = propertyValueTemp +"/"+ NCNameUtils.makeNCName(values[i]);
				}
				propertyValue  = propertyValueTemp;
			}
			else{
				// For ermodel the value is everything before the last dot, such as a.b.m from
				// a.b.m.smartmapperermodel, made into one NCName.
				propertyValue = sharedResourceConfig.substring(0, index);
				propertyValue=NCNameUtils.makeNCName(propertyValue);
			}
			if (propertyValue.startsWith("/")) {
				propertyValue = propertyValue.substring(1);
			}
			// The property is registered as the given name plus Property, such as entityProperty.
			// Callers store the name returned by the created ProcessProperty.
			propertyName = propertyName + "Property";
			ProcessProperty processProperty =MigrationUtils.createProcessProperty(
					context,  propertyName, qname, propertyValue);
			referenceProperty=processProperty.getName();
			String logMsg = MessageFormat.format(Messages.getString("smartmapper.activity.migration.subtask.createProperty.message"), sharedResourceConfig,processProperty.getName());
			logger.info(logMsg);
		}
		return referenceProperty;
	}
	/**
	 * Returns the value of a GV for the given name or null.
	 * @param value
	 * @return
	 */
	public   static String getGVValue(IMigrationContext context, String value) {
		if (value != null && value.length() > 0) {

			// A value without a %% marker needs no global variable resolution and is returned as
			// it is.
			if (value.indexOf("%%") < 0 ) {
				return value;
			}
			XiFactory xiFactory = XiFactoryFactory.newInstance();
			// Resolution works on XML, so the value is wrapped as a value child of a GV element,
			// resolved against the project's global variables and read back from that same child.
			XiNode outputNode = xiFactory.createElement(ExpandedName.makeName("http://www.tibco.com/namespaces/tnt/plugins/smp","GV"));
			outputNode.appendElement(ExpandedName.makeName("value"), value);
			ObjectProvider objectProvider = context.getRepoAgent().getObjectProvider();
			outputNode = GlobalVariablesUtils.resolveGlobalVariables(outputNode, objectProvider,
					objectProvider.getProjectId(context.getRepoAgent().getVFileFactory()));
			return XiChild.getString(outputNode, ExpandedName.makeName("value"));
		}
		return null;
	}
}
