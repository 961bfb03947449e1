/*
 * Builds the BW6 request-reply configuration for an MQ ReqReply activity from its BW5 config
 * parameters. migrateActivity creates the model object through the registered model helper or the
 * EMF factory. applyConfigParms then sets fail-if-quiescing to false and passes every named child
 * of the BW5 config node to the inherited setCommonParmValue. No ReqReply-specific settings are
 * mapped here.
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
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ReqReplyMigrator extends BaseActivityMigrator implements
		IBw5xActivityTypeMigrator,
		IBw5xActivityTypeGlobalVariableReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport report) throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();

		XiNode bw5ActivityConfigXiNode = report.getActivity().getConfigParms();
		logger.info("Migrating a WebSphere MQ ReqReply Interaction");
		ReqReplyConfig interaction = createInteractionActivity(context.getLogger());
		applyConfigParms(interaction, bw5ActivityConfigXiNode, context, null);
		return interaction;
	}

	private void applyConfigParms(InteractionConfig interaction,
			XiNode bw5ActivityConfigXiNode, IMigrationContext context, String interactionSubXiNodeName)
	{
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

				// Name and string value go through unchanged; unlike the put and publish
				// migrators, no key is checked here.
				setCommonParmValue(interaction, bw5ConfigAttributeName, bw5ConfigAttributeValue, context);
			}
		}
	}


	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ActivConfProps, ActivityReport report) throws UnSupportedMigrationException {
		// Returns a new empty map, so no attributes are reported by this overload.
		return new HashMap<Byte, EAttribute>();
	}

	protected ReqReplyConfig createInteractionActivity(ILogger logger)
	{
		// A throwaway ReqReplyConfig is the lookup key only; the registered helper builds the
		// instance when extension and helper both exist, otherwise the factory does.
		BWActivityModelExtension ext = BWActivityModelRegistry.INSTANCE.getExtension(MqmodelFactory.eINSTANCE.createReqReplyConfig());
		BWActivityModelHelper p6Helper = null;

		if (ext != null) {
			p6Helper = ext.getModelHelper();
		}

		ReqReplyConfig activity = null;
		if (p6Helper != null) {
			activity = (ReqReplyConfig) p6Helper.createInstance();
		} else {
			activity =  MqmodelFactory.eINSTANCE.createReqReplyConfig();
		}
		return activity;
	}
}
