/*
 * Converts a BW5 legacy CICS interaction activity into a BW6 Interaction model object, which is
 * returned as an InteractionConfig. migrateActivity creates the instance from the model helper
 * registered for the Interaction EClass, or from the CICS factory when that helper is null. It
 * then walks the named children of the BW5 config parameters. Each child goes first to the
 * inherited setCommonParmValue and then to setReturnArea, which turns the legacy returncommarea
 * flag into a response type.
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
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class LegacyActivityMigrator extends BaseActivityMigrator implements IBw5xActivityTypeMigrator ,IBw5xActivityTypeGlobalVariableReferenceMigrator {


	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {

		ILogger logger = migrationContext.getLogger();
		XiNode config = activityReport.getActivity().getConfigParms();

		logger.info("Migrating a CICS Interaction");
		InteractionConfig interactionConfig = createInteractionActivity(migrationContext.getLogger());
        getConfigNode(config,"config");

		// A null URI is handed to every setCommonParmValue call.
		processConfig(interactionConfig, config,migrationContext,null);
		return interactionConfig;

	}


	/**
	 * Children with a null name are skipped. For each named child, setReturnArea runs after
	 * setCommonParmValue with the same name and value, so for a returncommarea child the response
	 * type set by setReturnArea comes last.
	 */
	private void processConfig(InteractionConfig containerInteraction,XiNode configNode,IMigrationContext migrationContext,String uri){


		String parmName = null;
		Iterator<XiNode> children = configNode.getChildren();
		while(children.hasNext()){
			parmName = null;
			XiNode conParm = children.next();


			if(conParm.getName() != null) {
				parmName = conParm.getName().toString();
				String parmValue = conParm.getStringValue();
				setCommonParmValue(containerInteraction,parmName,parmValue,migrationContext,uri);
				setReturnArea(containerInteraction,parmName,parmValue);

			}
		}

	}

	/**
	 * "TRUE" in any case gives DATA_AREA, while any other non-null value, such as "false", "yes"
	 * or an empty string, gives RETURN_CODE_ONLY. A null value or a different parameter name
	 * leaves the response type as it was, and NOTHING is never chosen here.
	 */
	protected void setReturnArea(InteractionConfig containerInteraction,String parmName,String parmValue){

		if(parmName.equalsIgnoreCase("returncommarea") && parmValue != null){
			if("true".equalsIgnoreCase(parmValue)){
				containerInteraction.setRespType(ResponsType.DATA_AREA);
			}else{
				containerInteraction.setRespType(ResponsType.RETURN_CODE_ONLY);
			}
		}

	}


	/**
	 * Looks up the extension registered for the Interaction EClass, not InteractionConfig. Because
	 * getModelHelper is called on the lookup result directly, the registry must hold that
	 * extension.
	 */
	private Interaction createInteractionActivity(ILogger logger) {


		logger.info("Creating Cics Interaction Activity from Legacy Interaction");

		BWActivityModelExtension modelExtension= BWActivityModelRegistry.INSTANCE.getExtension(CicsmodelPackage.eINSTANCE.getInteraction());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

		Interaction interaction = null;

		if(activityModelHelper != null){
           	// The cast requires the registered helper to create an Interaction.
           	interaction =  (Interaction) activityModelHelper.createInstance();
		}else{
			interaction = CicsmodelFactory.eINSTANCE.createInteraction();

		}

		return interaction;
	}


	/**
	 * Always a new, empty map, so no byte-keyed global variable references are reported for the
	 * legacy activity.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		return activityGVMap;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeGlobalVariableReferenceMigrator#migrateActivity(com.tibco.pe.model.ActivityReport)
	 */
	@Override
	public Map<String, EAttribute> migrateActivity(
			ActivityReport activityReport) {
		// Name-keyed references come from BaseActivityMigrator's shared handling.
		return super.migrateActivity(activityReport);
	}

}
