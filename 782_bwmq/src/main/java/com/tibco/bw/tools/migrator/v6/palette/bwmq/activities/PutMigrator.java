/*
 * Builds the BW6 put configuration for an MQ Put activity from its BW5 config parameters. After
 * the model object is created, applyConfigParms walks each named child of the BW5 config node and
 * passes it to the inherited setCommonParmValue. It then maps the batch, multi-message,
 * segmentation, long-message and maximum-segment-size settings onto enums and numbers. Children
 * are handled in document order, so when two of them write the same setting the later one wins.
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
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.Segmentation;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class PutMigrator extends BaseActivityMigrator implements
		IBw5xActivityTypeMigrator,
		IBw5xActivityTypeGlobalVariableReferenceMigrator {

	public static final String MULTIMESSAGE_PROPERTY = "multiMessage";
	/**
	 * These are the exact, case-sensitive values that the BW5 multiMessage setting is compared
	 * against.
	 */
	public static final String MULTIMESSAGE_NONE = "None";
	public static final String MULTIMESSAGE_BATCH = "Batch";
	public static final String MULTIMESSAGE_BATCHGROUP = "BatchGroup";
	public static final String MULTIMESSAGE_CUSTOM = "CustomGroup";

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport report) throws UnSupportedMigrationException {
		// Stores the logger in the field inherited from the base migrator.
		logger = context.getLogger();

		XiNode bw5ActivityConfigXiNode = report.getActivity().getConfigParms();
		logger.info("Migrating a WebSphere MQ Put Interaction");
		PutConfig interaction = createInteractionActivity(context.getLogger());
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
				setCommonParmValue(interaction, bw5ConfigAttributeName, bw5ConfigAttributeValue, context);

				// Config names are matched ignoring case, but the values below are compared
				// case-sensitively. Any non-null batchmode value selects BATCH, even the text
				// false.
				if(bw5ConfigAttributeName.equalsIgnoreCase("batchmode") && bw5ConfigAttributeValue != null){
					interaction.setMultiMessageSupport(MultiMessageSupport.BATCH);
				}else if(bw5ConfigAttributeName.equalsIgnoreCase("multiMessage") && bw5ConfigAttributeValue != null){
					// A value outside the four known strings, for example batch in lower case,
					// leaves multi-message support as it was.
					if(MULTIMESSAGE_NONE.equals(bw5ConfigAttributeValue)){
						interaction.setMultiMessageSupport(MultiMessageSupport.NONE);
					}else if(MULTIMESSAGE_BATCH.equals(bw5ConfigAttributeValue)){
						interaction.setMultiMessageSupport(MultiMessageSupport.BATCH);
					}else if(MULTIMESSAGE_BATCHGROUP.equals(bw5ConfigAttributeValue)){
						interaction.setMultiMessageSupport(MultiMessageSupport.BATCHGROUP);
					}else if(MULTIMESSAGE_CUSTOM.equals(bw5ConfigAttributeValue)){
						interaction.setMultiMessageSupport(MultiMessageSupport.CUSTOMGROUP);
					}
				}else if(bw5ConfigAttributeName.equalsIgnoreCase("segmentation") && bw5ConfigAttributeValue != null){
					// Unknown segmentation values leave segmentation unchanged.
					if("None".equals(bw5ConfigAttributeValue)){
						interaction.setSegmentation(Segmentation.NONE);
					}else if("Explicit".equals(bw5ConfigAttributeValue)){
						interaction.setSegmentation(Segmentation.EXPLICIT);
					}else if("QueueManager".equals(bw5ConfigAttributeValue)){
						interaction.setSegmentation(Segmentation.QUEUE_MANAGER);
					}else if("Both".equals(bw5ConfigAttributeValue)){
						interaction.setSegmentation(Segmentation.BOTH);
					}
				}else if(bw5ConfigAttributeName.equalsIgnoreCase("longMessageOptions") && bw5ConfigAttributeValue != null){
					// Only the exact value None disables segmentation; any other value, including
					// an empty one, selects EXPLICIT. This writes the same field as segmentation,
					// so whichever child comes later decides.
					if("None".equals(bw5ConfigAttributeValue)){
						interaction.setSegmentation(Segmentation.NONE);
					}else{
						interaction.setSegmentation(Segmentation.EXPLICIT);
					}
				}else if(bw5ConfigAttributeName.equalsIgnoreCase("segmentedMaxSize") && bw5ConfigAttributeValue != null){
					try {
						// For example 2048 sets a maximum of 2048, while a non-integer such as 4MB
						// or an empty string falls back to 104857600.
						int iVal = Integer.parseInt(bw5ConfigAttributeValue);
						interaction.setSegmentSizeMax(iVal);
					} catch (NumberFormatException e) {
						interaction.setSegmentSizeMax(104857600);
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

	protected PutConfig createInteractionActivity(ILogger logger)
	{
		// A throwaway PutConfig serves only as the registry lookup key; the registered model
		// helper creates the instance when both extension and helper exist, otherwise the plain
		// EMF factory does.
		BWActivityModelExtension ext = BWActivityModelRegistry.INSTANCE.getExtension(MqmodelFactory.eINSTANCE.createPutConfig());
		BWActivityModelHelper p6Helper = null;

		if (ext != null) {
			p6Helper = ext.getModelHelper();
		}

		PutConfig activity = null;
		if (p6Helper != null) {
			activity = (PutConfig) p6Helper.createInstance();
		} else {
			activity =  MqmodelFactory.eINSTANCE.createPutConfig();
		}
		return activity;
	}
}
