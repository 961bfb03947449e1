/*
 * Turns the configuration of a BW5 MQ Browse activity into a BW6 BrowseConfig model object.
 * migrateActivity gets a fresh config from createInteractionActivity, and applyParms then fills it
 * from the named children of the BW5 config parameters. Each named parameter goes to the base
 * class's setCommonParmValue, and a non-blank properties path is also mapped to a qualified name.
 * The two-argument migrateActivity reports no attribute mappings.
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
import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class BrowseMigrator extends BaseActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeGlobalVariableReferenceMigrator{

	public BrowseMigrator() {
	}

	/**
	 * Builds the config object before applyParms runs, because applyParms writes the parameters
	 * into that object.
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps executionContext, ActivityReport element) throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();
		final XiNode configParms = element.getActivity().getConfigParms();

		logger.info ("Migrating a WebSphere MQ Browse Interaction");	//$NON-NLS-1$
		//create BW6 configuration Object
		BrowseConfig interactionActivity = createInteractionActivity (context.getLogger ());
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
			
			// Children without a name are skipped, so only named parameter elements reach the
			// mapping.
			if (con.getName() != null) {
				final String parmName = con.getName().toString();
				final String parmValue = con.getStringValue();
				setCommonParmValue(interactionActivity, parmName, parmValue, context);
				if(parmName.equalsIgnoreCase("properties")&& parmValue != null && !"".equals(parmValue.trim())){ 
					// Keeps the text between the last slash and the last dot, with spaces turned
					// into hyphens. For /a/b/My Props.x the start is 4+1=5 and the end is 13,
					// which gives My Props and then My-Props; a path with no slash starts at 0.
					String tempPropName = parmValue.substring( parmValue.lastIndexOf("/")+1, parmValue.lastIndexOf(".") ).replace(" ", "-").trim();
					// The derived name becomes the local part of a QName in the fixed appProp
					// namespace.
					interactionActivity.setProperties(new QName("http://ns.tibco.com/bwmq/appProp/", tempPropName));
				}
			}
		}
	}
	
	

	/**
	 * Returns a new empty map on every call, so no byte-keyed attribute mapping is reported for
	 * Browse.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps executionContext, ActivityReport element) throws UnSupportedMigrationException {
				return new HashMap<Byte, EAttribute>();
	}
	
	//Creates the config through the registered model helper when available.
		protected BrowseConfig createInteractionActivity (final ILogger logger) {
			// A BrowseConfig made by the factory serves only as the key for looking up the
			// registered model extension.
			final BWActivityModelExtension extension = 
				BWActivityModelRegistry.INSTANCE.getExtension (MqmodelFactory.eINSTANCE.createBrowseConfig ());		
			
			BWActivityModelHelper helper = null;

			if (extension != null) {
				helper = extension.getModelHelper ();
			}  
			
			BrowseConfig interactionModel = null;

			// The registered helper's instance is preferred and must be a BrowseConfig for the
			// cast to succeed; with no extension or no helper, the plain factory instance is used.
			if (helper != null) {
				interactionModel = (BrowseConfig) helper.createInstance ();
			} else {
				interactionModel = MqmodelFactory.eINSTANCE.createBrowseConfig();
			}			
			
			return interactionModel;
		}
		
		
}
