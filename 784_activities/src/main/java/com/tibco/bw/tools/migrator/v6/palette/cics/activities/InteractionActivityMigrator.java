/*
 * Turns a BW5 CICS Interaction activity's configuration into an InteractionConfig model object.
 * The context-taking migrateActivity creates the config through the registered model helper or the
 * CICS factory. It then passes the name and string value of each named child of the activity's
 * config parameters to the base class's setCommonParmValue. setParmValue maps the "response"
 * parameter's text onto a ResponsType. The other migrateActivity overloads return an empty map and
 * the base class's reference map.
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

public class InteractionActivityMigrator extends BaseActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeGlobalVariableReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext ctx, ConfigProps props, ActivityReport report) throws UnSupportedMigrationException {
		ILogger logger = ctx.getLogger();
		XiNode pRoot = report.getActivity().getConfigParms();
		logger.info ("Migrating a CICS Interaction");
		
		InteractionConfig config = createInteractionConfig(ctx.getLogger());
		// The namespace URI passed on is null, so every parameter is handled without one.
		migrateParms (config, pRoot, ctx, null) ;
		return config ;
	}

	private void migrateParms(InteractionConfig config, XiNode parentAttr, IMigrationContext ctx, String namspaceURI) {

			for(Iterator it = parentAttr.getChildren(); it.hasNext();){
				Object objValue =null ;
				XiNode attr = (XiNode)it.next();
				// Unnamed children are skipped, so getName().toString() cannot throw on them.
				if(attr.getName()!=null){
					setCommonParmValue(config, attr.getName().toString(), attr.getStringValue(), ctx, namspaceURI);
				}
			}
	}
	
	protected void setParmValue (InteractionConfig config, String key, String value) {
		// Key and value both match ignoring case, so "return code only" sets RETURN_CODE_ONLY. Any
		// other key, a null value or an unrecognised text leaves the response type unchanged.
		if (key.equalsIgnoreCase("response")) {
			if (value != null) {
				if (value.equalsIgnoreCase("Return data area")) {
					config.setRespType(ResponsType.DATA_AREA);
				} else if (value.equalsIgnoreCase("Return code only")) {
					config.setRespType(ResponsType.RETURN_CODE_ONLY);
				} else if (value.equalsIgnoreCase("Return nothing")) {
					config.setRespType(ResponsType.NOTHING);
				} 
			}
		}
		
	}
	
	private InteractionConfig createInteractionConfig (ILogger logger) {
		// Looks up the extension registered for the InteractionConfig EClass. If there is no
		// extension, or it has no helper, the CICS model factory creates the instance instead.
		BWActivityModelExtension bwMDE = BWActivityModelRegistry.INSTANCE.getExtension(CicsmodelPackage.eINSTANCE.getInteractionConfig());
		
		BWActivityModelHelper helper = null;
		if (bwMDE != null){
			helper = bwMDE.getModelHelper();
		}
		InteractionConfig smc = null;
		
		if (helper != null)	{
			smc = (InteractionConfig)helper.createInstance();
		} else {
			smc = CicsmodelFactory.eINSTANCE.createInteraction();
		}		
		return smc ;
	} 

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps props,
			ActivityReport report) throws UnSupportedMigrationException {
		// This activity has no byte-keyed attribute mappings, so an empty mutable map is returned
		// rather than null.
		return new HashMap<Byte, EAttribute>();
	}

	@Override
	public Map<String, EAttribute> migrateActivity(ActivityReport report) {
		// Global variable reference translation is left entirely to the base class.
		Map<String, EAttribute> refTranslatorMap = super.migrateActivity(report);
		return refTranslatorMap;
	}

}
