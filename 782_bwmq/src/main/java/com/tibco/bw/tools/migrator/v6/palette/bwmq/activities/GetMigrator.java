/*
 * Turns the configuration of a BW5 MQ Get activity into a BW6 GetConfig model object.
 * migrateActivity creates the config through createInteractionActivity, and applyParms fills it by
 * walking the named children of the BW5 config parameters. Every parameter goes to the base
 * class's setCommonParmValue, and the batch mode, multi-message and properties parameters that
 * belong to Get are mapped here. The constants at the end hold the parameter name and the value
 * strings recognised for multi-message grouping.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeGlobalVariableReferenceMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class GetMigrator extends BaseActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeGlobalVariableReferenceMigrator{

	public GetMigrator() {
		
	}

	/**
	 * Creates the config before applyParms runs, since the parameters are written into that
	 * object.
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps executionContext, ActivityReport element) throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();
		final XiNode configParms = element.getActivity().getConfigParms();

		logger.info ("Migrating a WebSphere MQ Get Interaction");	//$NON-NLS-1$
		//create BW6 configuration Object
		GetConfig interactionActivity = createInteractionActivity (context.getLogger ());
		applyParms( interactionActivity, configParms, context, null );
		
		return interactionActivity;
	}

	/**
	 * 
	 * Loop through the config parms and set the values on
	 * the created EObject.
	 * 
	 */
	private void applyParms( InteractionConfig interactionActivity, final XiNode configParms, IMigrationContext context, final String palletName ) {
		Iterator<XiNode> it = configParms.getChildren();
		// Start from failIfQuiescing=false before applying the BW5 parameters
		interactionActivity.setFailIfQuiescing(false);
		while (it.hasNext()) {
			XiNode con = it.next();
			
			if (con.getName() != null) {
				final String parmName = con.getName().toString();
				final String parmValue = con.getStringValue();
				setCommonParmValue(interactionActivity, parmName, parmValue, context);
				// Any non-null batchmode value selects BATCH, whatever its text; the parameter
				// name is matched ignoring case.
				if( parmName.equalsIgnoreCase("batchmode") && parmValue != null){ 
					interactionActivity.setMultiMessageSupport(MultiMessageSupport.BATCH);
				}else if( parmName.equalsIgnoreCase(MULTIMESSAGE_PROPERTY) && parmValue != null){ 
					if( MULTIMESSAGE_NONE.equals(parmValue)){
						interactionActivity.setGetMultiMessageSupport(GetMultiMessageSupport.NONE);
					}else if( MULTIMESSAGE_BATCHGROUP.equals(parmValue)){
						interactionActivity.setGetMultiMessageSupport(GetMultiMessageSupport.BATCHGROUP);
					}else if( MULTIMESSAGE_CUSTOM.equals(parmValue)){
						interactionActivity.setGetMultiMessageSupport(GetMultiMessageSupport.CUSTOMGROUP);
					}
				}
				// Uses the same derivation as Browse: /a/b/My Props.x keeps My Props, the text
				// between the last slash and the last dot, which becomes My-Props and is set as
				// the local part in the fixed appProp namespace.
				if(parmName.equalsIgnoreCase("properties")&& parmValue != null && !"".equals(parmValue.trim())){ 
					String tempPropName = parmValue.substring( parmValue.lastIndexOf("/")+1, parmValue.lastIndexOf(".") ).replace(" ", "-").trim();
					interactionActivity.setProperties(new QName("http://ns.tibco.com/bwmq/appProp/", tempPropName));
				}
			}
		}
	}
	
	/**
	 * Always returns a new empty map, so no byte-keyed attribute mapping is reported for Get.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps executionContext, ActivityReport element) throws UnSupportedMigrationException {
				return new HashMap<Byte, EAttribute>();
	}
	
	//Creates the config through the registered model helper when available.
		protected GetConfig createInteractionActivity (final ILogger logger) {
			// A GetConfig made by the factory serves only as the registry lookup key. The
			// registered helper's instance is preferred and must be a GetConfig for the cast; the
			// factory instance is the fallback when there is no extension or no helper.
			final BWActivityModelExtension extension = 
				BWActivityModelRegistry.INSTANCE.getExtension (MqmodelFactory.eINSTANCE.createGetConfig ());		
			
			BWActivityModelHelper helper = null;

			if (extension != null) {
				helper = extension.getModelHelper ();
			}  
			
			GetConfig interactionModel = null;

			if (helper != null) {
				interactionModel = (GetConfig) helper.createInstance ();
			} else {
				interactionModel = MqmodelFactory.eINSTANCE.createGetConfig();
			}			
			
			return interactionModel;
		}
		
		/**
		 * Name of the BW5 parameter that chooses the grouping mode; applyParms compares its value
		 * exactly against the three constants below.
		 */
		public static final String MULTIMESSAGE_PROPERTY = "multiMessage";
		public static final String MULTIMESSAGE_NONE = "None";
		public static final String MULTIMESSAGE_BATCHGROUP = "BatchGroup";
		public static final String MULTIMESSAGE_CUSTOM = "CustomGroup";
		
}
