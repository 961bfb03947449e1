/*
 * Converts a 5.x WebSphere MQ Subscriber activity into a SubscriberConfig model object.
 * migrateActivity builds an empty config through createInteractionActivity, then hands the
 * activity's config parameters to migrateConfigParms. That method passes each named parameter to
 * the inherited setCommonParmValue and turns a properties schema path into a QName on the config.
 * The map-returning migrateActivity supplies no attribute mappings.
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
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class SubscribeMigrator extends BaseActivityMigrator implements
		IBw5xActivityTypeMigrator, IBw5xActivityTypeGlobalVariableReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps,
			ActivityReport actReportModel) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		XiNode rootNode = actReportModel.getActivity().getConfigParms();
		logger.info("Migrating a " + "WebSphere MQ Subscriber");
		// The config must exist before migrateConfigParms runs, because every parameter value is
		// written into this object.
		SubscriberConfig config = createInteractionActivity(context.getLogger());
		// The source path argument is null here, and migrateConfigParms does not read it.
		migrateConfigParms(config, rootNode, context, null);
		return config;
	}

	private void migrateConfigParms(InteractionConfig interaction, XiNode configNode, IMigrationContext context, String sourcePath) {
		Iterator children = configNode.getChildren();
		while (children.hasNext()) {
			XiNode node = (XiNode)children.next();
			// Unnamed children, such as text nodes, are skipped. A named child always goes through
			// setCommonParmValue first, so a properties element reaches that call as well as the
			// QName handling below.
			if (node.getName() != null) {
				String elementName = node.getName().toString();
				String elementValue = node.getStringValue();
				setCommonParmValue(interaction, elementName, elementValue, context);
				
				if(elementName.equalsIgnoreCase("properties")) {
					
					// A null or blank value leaves the properties QName unset on the config.
					if (elementValue != null && !"".equals(elementValue.trim())) {
						// keep only the file name of the properties schema path, without its extension
						elementValue = elementValue.substring(elementValue.lastIndexOf("/")+1, elementValue.lastIndexOf("."));
						
						// replace all spaces with "-" and trim surrounding white space
						elementValue = elementValue.replace(" ", "-").trim();
						
						// ending format looks like: http://ns.tibco.com/bwmq/appProp/<name>
						String namespace = "http://ns.tibco.com/bwmq/appProp/" + elementValue;
						interaction.setProperties(new QName(namespace, elementValue));
					}
				}
			}
		}
	}
	
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport actReportModel) throws UnSupportedMigrationException {
		// A new empty map is returned on each call, so this activity type contributes no
		// Byte-to-attribute entries.
		return new HashMap<Byte, EAttribute>();
	}

	protected SubscriberConfig createInteractionActivity(ILogger logger){
		BWActivityModelHelper helper = null;
		// The registry lookup is keyed by a throwaway SubscriberConfig instance. A registered
		// extension supplies the model helper used to build the real instance.
		BWActivityModelExtension modelExtention = BWActivityModelRegistry.
				INSTANCE.getExtension(MqmodelFactory.eINSTANCE.createSubscriberConfig());
		if(null != modelExtention){
			helper = modelExtention.getModelHelper();
		}
		SubscriberConfig config = null;
		if(null != helper){
			config = (SubscriberConfig) helper.createInstance();
		} else {
			// If no extension or helper is found, the config comes straight from the model
			// factory.
			config = MqmodelFactory.eINSTANCE.createSubscriberConfig();
		}
		return config;		
	}	
}
