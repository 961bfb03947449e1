/*
 * Turns the configuration of a BW5 MQ listener into a BW6 ListenerConfig model object.
 * migrateActivity creates the config through createInteractionActivity, and applyParms fills it
 * from the named children of the BW5 config parameters. Each parameter goes to the base class's
 * setCommonParmValue, and a properties file path is also mapped to a qualified name. Unlike Browse
 * and Get, it does not reset failIfQuiescing before applying the parameters.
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
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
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

public class ListenMigrator extends BaseActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeGlobalVariableReferenceMigrator{

	public ListenMigrator() {
	}

	public EObject migrateActivity(IMigrationContext context, ConfigProps executionContext, ActivityReport element) throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();
		final XiNode configParms = element.getActivity().getConfigParms();

		logger.info ("Migrating a WebSphere MQ Listener");	//$NON-NLS-1$
		//create BW6 configuration Object
		ListenerConfig interactionActivity = createInteractionActivity (context.getLogger ());
		applyParms( interactionActivity, configParms, context, null );
		return interactionActivity;
	}
	

	
	/**
	 * Nameless children are skipped; each named one goes first to the shared handler and then to
	 * the properties check below.
	 */
	private void applyParms( InteractionConfig interactionActivity, final XiNode configParms, IMigrationContext context, final String palletName ) {
		Iterator<XiNode> it = configParms.getChildren();
		while (it.hasNext()) {
			XiNode con = it.next();
			if (con.getName() != null) {
				final String parmName = con.getName().toString();
				final String parmValue = con.getStringValue();
				setCommonParmValue(interactionActivity, parmName, parmValue, context);
				if(parmName.equalsIgnoreCase("properties")&& parmValue != null && !"".equals(parmValue.trim())){ 
					// Keeps the text between the last slash and the last dot and turns spaces into
					// hyphens, so /a/b/My Props.x yields My Props and then My-Props.
					String tempPropName = parmValue.substring( parmValue.lastIndexOf("/")+1, parmValue.lastIndexOf(".") ).replace(" ", "-").trim();
					// Here the derived name is appended to the namespace itself, and the local
					// part is the fixed PropertiesType. The example therefore gives the appProp
					// namespace ending in My-Props.
					String propNamespace =  new StringBuilder().append("http://ns.tibco.com/bwmq/appProp/").append(tempPropName).toString();
					interactionActivity.setProperties(new QName(propNamespace, "PropertiesType"));
				}
			}
		}
	}

	

	/**
	 * Always returns a new empty map, so no byte-keyed attribute mapping is reported for the
	 * listener.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps executionContext, ActivityReport element) throws UnSupportedMigrationException {
				return new HashMap<Byte, EAttribute>();
	}
	
	//Creates the config through the registered model helper when available.
		protected ListenerConfig createInteractionActivity (final ILogger logger) {
			// A ListenerConfig made by the factory serves only as the registry lookup key. The
			// registered helper's instance is preferred and must be a ListenerConfig; the factory
			// instance is used when there is no extension or no helper.
			final BWActivityModelExtension extension = 
				BWActivityModelRegistry.INSTANCE.getExtension (MqmodelFactory.eINSTANCE.createListenerConfig ());		
			
			BWActivityModelHelper helper = null;

			if (extension != null) {
				helper = extension.getModelHelper ();
			}  
			
			ListenerConfig interactionModel = null;

			if (helper != null) {
				interactionModel = (ListenerConfig) helper.createInstance ();
			} else {
				interactionModel = MqmodelFactory.eINSTANCE.createListenerConfig();
			}			
			
			return interactionModel;
		}
		
		

}
