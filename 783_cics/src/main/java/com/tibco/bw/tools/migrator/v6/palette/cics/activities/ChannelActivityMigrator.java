/*
 * Migrates a BW5 CICS channel interaction activity into a ContainerInteraction model object. The
 * object comes from the registered activity model helper when there is one, and otherwise from the
 * CICS model factory. The first node named config in the activity's configuration parameters is
 * then located, and each named child goes to the base class's setCommonParmValue. The byte-keyed
 * global variable overload returns an empty map, while the string-keyed overload returns the base
 * class table.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeGlobalVariableReferenceMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelFactory;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ChannelActivityMigrator extends BaseActivityMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeGlobalVariableReferenceMigrator {

	/**
	 * Returns the filled ContainerInteraction. Parameters are applied in the order the config
	 * children appear, so if a parameter is repeated, its last value wins.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		ILogger logger = migrationContext.getLogger();
		XiNode config = activityReport.getActivity().getConfigParms();
		logger.info("Migrating a CICS Channel Interaction");
		ContainerInteraction containerInteraction = createInteractionActivity(migrationContext.getLogger());
		XiNode configNode = getConfigNode(config, "config");
		// Every direct child of the nested config node is processed; uri is passed as null.
		processConfig(containerInteraction, configNode, migrationContext, null);

		
		return containerInteraction;
	}
	
	/**
	 * Returns a new, empty, mutable map, so this activity adds no byte-keyed global variable
	 * attributes.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}

	/**
	 * Reads only the direct children of configNode. A child with a null name is skipped by
	 * continue; each other child passes its name and string value on to the base class.
	 */
	private void processConfig(ContainerInteraction containerInteraction, XiNode configNode, IMigrationContext migrationContext,
			String uri) {
		String parmName = null;
		
		Iterator<XiNode> children = configNode.getChildren();
		while (children.hasNext()) {
			XiNode conParm = children.next();
			if (conParm.getName() != null) {
				parmName = conParm.getName().toString();
			}else{
				continue;
			}
			String parmValue = conParm.getStringValue();
			setCommonParmValue(containerInteraction,parmName,parmValue, migrationContext, uri);
		}
	}
	
	private ContainerInteraction createInteractionActivity(ILogger logger){
        logger.info("Creating Cics Channel Activity");
    	// Prefers the model helper registered for the InteractionConfig class and casts what it
    	// creates to ContainerInteraction. If there is no extension or no helper, it falls back to
    	// the factory.
    	BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(CicsmodelPackage.eINSTANCE.getInteractionConfig());
		BWActivityModelHelper activityModelHelper = null;
		if(modelExtension != null) {
			activityModelHelper = modelExtension.getModelHelper();
		}
    	ContainerInteraction interactionConfig = null;
    	if (activityModelHelper != null) {
    		interactionConfig = (ContainerInteraction)activityModelHelper.createInstance();
    	} else {
    		interactionConfig = CicsmodelFactory.eINSTANCE.createContainerInteraction();
    	}
    	return interactionConfig;
    }

	/**
	 * Delegates to the base class and returns its table of parameter names and attributes
	 * unchanged.
	 */
	@Override
	public Map<String, EAttribute> migrateActivity(ActivityReport activityReport) {
		return super.migrateActivity(activityReport);
	}

}
