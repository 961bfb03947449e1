/*
 * Turns the configuration of a BW5 MQ Inquire activity into a BW6 InquireConfig model object.
 * migrateActivity creates the config through createInteractionActivity, then applyParms passes
 * each named child of the BW5 config parameters to the base class's setCommonParmValue. No
 * parameter specific to Inquire is mapped here. Unlike the other migrators, it stores the logger
 * in the inherited logger field instead of a local variable.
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
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class InquireMigrator extends BaseActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeGlobalVariableReferenceMigrator{

	public InquireMigrator() {
	}

	/**
	 * Returns a new empty map on each call, so no byte-keyed attribute mapping is reported for
	 * Inquire.
	 */
	public Map<Byte, EAttribute> migrateActivity(ConfigProps executionContext, ActivityReport element) throws UnSupportedMigrationException {
		return new HashMap<Byte, EAttribute>();
	}

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps executionContext, ActivityReport element) throws UnSupportedMigrationException {
		// Assigns the inherited logger field, so any later reader of that field sees this
		// context's logger.
		logger = context.getLogger();
		final XiNode configParms = element.getActivity().getConfigParms();

		logger.info ("Migrating a WebSphere MQ Inquire Interaction");	//$NON-NLS-1$
		//create BW6 configuration Object
		InquireConfig interactionActivity = createInteractionActivity (context.getLogger ());
		applyParms( interactionActivity, configParms, context, null );
		return interactionActivity;
	}
	
	//Creates the config through the registered model helper when available.
	protected InquireConfig createInteractionActivity (final ILogger logger) {
		// An InquireConfig made by the factory serves only as the lookup key for the registered
		// model extension. The helper's instance is preferred and must be an InquireConfig;
		// otherwise the factory builds one.
		final BWActivityModelExtension extension = 
			BWActivityModelRegistry.INSTANCE.getExtension (MqmodelFactory.eINSTANCE.createInquireConfig ());		
		
		BWActivityModelHelper helper = null;

		if (extension != null) {
			helper = extension.getModelHelper ();
		}  
		
		InquireConfig interactionModel = null;

		if (helper != null) {
			interactionModel = (InquireConfig) helper.createInstance ();
		} else {
			interactionModel = MqmodelFactory.eINSTANCE.createInquireConfig();
		}			
		
		return interactionModel;
	}
	
	/**
	 * 
	 * Loop through the config parms and set the values on
	 * the created EObject.
	 * 
	 * @param interactionActivity
	 */
	@SuppressWarnings("unchecked")
	private void applyParms( InteractionConfig interactionActivity, final XiNode configParms, IMigrationContext context, final String palletName ) {
		// Unlike Browse and Get, this neither resets failIfQuiescing nor maps properties. Each
		// named parameter reaches only the shared handler, and nameless children are skipped.
		Iterator<XiNode> it = configParms.getChildren();
		while (it.hasNext()) {
			XiNode con = it.next();
			
			if (con.getName() != null) {
				final String parmName = con.getName().toString();
				final String parmValue = con.getStringValue();
				setCommonParmValue(interactionActivity, parmName, parmValue, context);
				
			}
		}
	}
	
}
