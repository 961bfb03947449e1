/*
 * Converts a BW5 CICS interaction activity's configuration into a BW6 InteractionConfig model
 * object. migrateActivity reads the BW5 activity's config parameters and creates an empty model
 * instance. It uses the registered model helper for this, or the CICS model factory when no helper
 * is found. It then passes each named child parameter to the inherited setCommonParmValue. The
 * global-variable overloads return an empty byte-keyed map or delegate to BaseActivityMigrator.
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

public class InteractionActivityMigrator extends BaseActivityMigrator implements IBw5xActivityTypeMigrator ,IBw5xActivityTypeGlobalVariableReferenceMigrator {


	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {


		ILogger logger = migrationContext.getLogger();
		// The direct children of this node are the individual parameters; processConfig walks only
		// that one level.
		XiNode config = activityReport.getActivity().getConfigParms();

		logger.info("Migrating a CICS Interaction");
		InteractionConfig interactionConfig = createInteractionActivity(migrationContext.getLogger());
		// No URI is known at this point, so null is passed down to every setCommonParmValue call.
		processConfig(interactionConfig, config,migrationContext,null);
		return interactionConfig;

	}


	/**
	 * Each child that has a name becomes a name/value pair, built from the name's string form and
	 * the node's string value. Children whose name is null are skipped.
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

			}
		}

	}

	/**
	 * Maps the BW5 response choice onto ResponsType, matching the parameter name and the value
	 * case-insensitively; for example "RETURN CODE ONLY" yields RETURN_CODE_ONLY. A null value, or
	 * any value other than the three phrases, leaves the response type unchanged.
	 */
	protected void setParmValue(InteractionConfig containerInteraction,String parmName,String parmValue){

		if(parmName.equalsIgnoreCase("response") && parmValue != null){
			if(parmValue.equalsIgnoreCase("Return data area")){
				containerInteraction.setRespType(ResponsType.DATA_AREA);
			}else if(parmValue.equalsIgnoreCase("Return code only")){
				containerInteraction.setRespType(ResponsType.RETURN_CODE_ONLY);
			}else if(parmValue.equalsIgnoreCase("Return nothing")){
				containerInteraction.setRespType(ResponsType.NOTHING);
			}
		}

	}

	/**
	 * Prefers the model helper registered for the InteractionConfig EClass. If no extension or no
	 * helper is registered, it falls back to the CICS factory's createInteraction, whose result is
	 * assignable to InteractionConfig.
	 */
	private InteractionConfig createInteractionActivity(ILogger logger) {

		BWActivityModelExtension modelExtension= BWActivityModelRegistry.INSTANCE.getExtension(CicsmodelPackage.eINSTANCE.getInteractionConfig());
		BWActivityModelHelper activityModelHelper = null;
		
		if(modelExtension != null){
			activityModelHelper = modelExtension.getModelHelper();
		}

		InteractionConfig interaction = null;

		if(activityModelHelper != null){
           	// The helper's instance is cast, so a registered helper must create an
           	// InteractionConfig.
           	interaction =  (InteractionConfig) activityModelHelper.createInstance();
		}else{
			interaction = CicsmodelFactory.eINSTANCE.createInteraction();

		}

		return interaction;
	}


	/**
	 * Returns a new, empty map on each call, so no byte-keyed global variable references are
	 * reported for this activity.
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
		// References keyed by name come entirely from the shared handling in BaseActivityMigrator.
		return super.migrateActivity(activityReport);
	}

}
