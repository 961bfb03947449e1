/*
 * Builds the BW6 publisher configuration for an MQ Publish activity from its BW5 config
 * parameters. migrateActivity creates the model object, then applyConfigParms hands every named
 * child of the BW5 config node to the inherited setCommonParmValue. It also turns a non-blank
 * properties value into a QName for the application properties.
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
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class PublishMigrator extends BaseActivityMigrator implements
		IBw5xActivityTypeMigrator,
		IBw5xActivityTypeGlobalVariableReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport report) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();

		XiNode bw5ActivityConfigXiNode = report.getActivity().getConfigParms();
		logger.info("Migrating a WebSphere MQ Publish Interaction");
		PublisherConfig interaction = createInteractionActivity(context.getLogger());
		applyConfigParms(interaction, bw5ActivityConfigXiNode, context, null);
		return interaction;
	}

	private void applyConfigParms(InteractionConfig interaction,
			XiNode bw5ActivityConfigXiNode, IMigrationContext context, String interactionSubXiNodeName) {
		Iterator<?> childrenIterator =  bw5ActivityConfigXiNode.getChildren();

		// This default is set before the walk, so a value assigned while walking the children, if
		// any, replaces it.
		interaction.setFailIfQuiescing(false);

		while (childrenIterator.hasNext()) {
			XiNode bw5ActivityConfigXiNodeChild = null;
			bw5ActivityConfigXiNodeChild = (XiNode) childrenIterator.next();
			if(bw5ActivityConfigXiNodeChild.getName() != null){
				String bw5ConfigAttributeName = bw5ActivityConfigXiNodeChild.getName().toString();
				String bw5ConfigAttributeValue =  bw5ActivityConfigXiNodeChild.getStringValue();

				// Each named child reaches the common setter first, properties included, before
				// the check below.
				setCommonParmValue(interaction, bw5ConfigAttributeName, bw5ConfigAttributeValue, context);

				if(bw5ConfigAttributeName.equalsIgnoreCase("properties")){
					// Blank or whitespace-only values leave the properties QName unset.
					if(bw5ConfigAttributeValue != null && !"".equals(bw5ConfigAttributeValue.trim())){
						// Takes the last path segment without its extension and replaces spaces
						// with hyphens; for example /Shared/My Props.xsd gives My-Props. The last
						// '.' must come after the last '/' for substring to succeed.
						String nsStr = bw5ConfigAttributeValue.substring(bw5ConfigAttributeValue.lastIndexOf("/") + 1, bw5ConfigAttributeValue.lastIndexOf(".")).replace(" ", "-").trim();
						String nsURI = "http://ns.tibco.com/bwmq/appProp/" + nsStr;

						// The derived string serves as both the namespace suffix and the local
						// part.
						QName qName = new QName(nsURI, nsStr);
						interaction.setProperties(qName);
					}
				}
			}
		}
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ActivConfProps, ActivityReport report) throws UnSupportedMigrationException {
		// Returns a new empty map, so no attributes are reported by this overload.
		return new HashMap<Byte, EAttribute>();
	}

	protected PublisherConfig createInteractionActivity(ILogger logger)
	{
		// A throwaway PublisherConfig is only the registry lookup key; the registered helper
		// creates the instance when extension and helper both exist, otherwise the EMF factory
		// does.
		BWActivityModelExtension ext = BWActivityModelRegistry.INSTANCE.getExtension(MqmodelFactory.eINSTANCE.createPublisherConfig());
		BWActivityModelHelper p6Helper = null;

		if (ext != null) {
			p6Helper = ext.getModelHelper();
		}

		PublisherConfig activity = null;
		if (p6Helper != null) {
			activity = (PublisherConfig) p6Helper.createInstance();
		} else {
			activity =  MqmodelFactory.eINSTANCE.createPublisherConfig();
		}
		return activity;
	}
}
