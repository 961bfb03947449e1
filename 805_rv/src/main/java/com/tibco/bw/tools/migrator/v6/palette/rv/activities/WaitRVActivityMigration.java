/*
 * Migrates a BW5 wait-for-RV activity into a BW6 `WaitforRendezvousMessage` model object. The
 * context-taking `migrateActivity` creates the instance and copies the subject and four boolean
 * flags from the BW5 configuration properties by byte key. It turns a non-empty transport
 * reference into a process property whose name the activity stores. It also derives the output
 * element QName from the BW5 activity's output term and registers that declaration as an inline
 * schema. The two-argument `migrateActivity` maps keys 11 and 12 to the subject and transport
 * attributes, matching the keys read for those fields.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.rv.model.rv.RvFactory;
import com.tibco.bw.palette.rv.model.rv.RvPackage;
import com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.tibrv.RVSignalInActivity;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class WaitRVActivityMigration implements IBw5xActivityTypeMigrator,
		IBw5xActivityTypeResourceReferenceMigrator {
	

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		
		// The instance comes from the registered model helper when one exists, otherwise from the
		// RV factory.
		WaitforRendezvousMessage waitforRendezvousMessage  = createWaitForRVMessageActivity(migrationContext.getLogger());

		// The value at key 11 becomes the subject. Keys 11 and 12 also appear in the attribute map
		// built further down, so the two methods have to stay in step.
		String subject = configProps
				.getPropertyValueAsString((byte) 11);
		waitforRendezvousMessage.setSubject(subject);
		
		String activityName = configProps.getPropertyValueAsString((byte) 0);

		// Read the bw5 transport shared resource reference and link it
		// to the activity.
		String transport = configProps
				.getPropertyValueAsString((byte) 12);
		
		// A null or empty transport reference leaves the activity's transport unset.
		if (transport != null && !transport.equals("")) {

            linkResource(waitforRendezvousMessage,activityName, transport,migrationContext);
		}

		// Each boolean key is read and set independently, so the order of these reads does not
		// affect the result.
		boolean xmlFormat = configProps
				.getPropertyValueAsBoolean((byte) 13);
		waitforRendezvousMessage.setNeedXMLFormat(xmlFormat);

		boolean needOutputValidation = configProps
				.getPropertyValueAsBoolean((byte) 16);
		waitforRendezvousMessage.setNeedOutputValidation(needOutputValidation);

		boolean needOutputFiltration = configProps
				.getPropertyValueAsBoolean((byte) 14);
		waitforRendezvousMessage.setNeedOutputFiltration(needOutputFiltration);

		boolean xmlCompliantFieldNames = configProps
				.getPropertyValueAsBoolean((byte) 15);
		waitforRendezvousMessage
				.setNeedXMLCompliantFieldNames(xmlCompliantFieldNames);
		
		// The cast requires the BW5 activity to be an `RVSignalInActivity`.
		RVSignalInActivity rvSignalInActivity = (RVSignalInActivity)activityReport.getActivity();

		// only the output term of the bw5 activity is migrated
		SmParticleTerm outputSmPartTerm = rvSignalInActivity.getOutputTerm();

		// The output QName is set only when the output term, its schema and the found declaration
		// are all non-null; otherwise the activity keeps no output element.
		if (outputSmPartTerm != null) {
			SmSchema smSchema = outputSmPartTerm.getSchema();
			if (smSchema != null) {
				XSDElementDeclaration outputElemDecl = RVActivityMigrationUtils.findElementDeclation(
						(IBw6MigrationContext) migrationContext,configProps, activityReport,
						"xsdString", //$NON-NLS-1$
						"output", true);//$NON-NLS-1$
				if (outputElemDecl != null) {

					// The QName is built from the found declaration's target namespace and name.
					// The same declaration is then added to the migration context as an inline
					// schema.
					waitforRendezvousMessage
							.setOutputElementQname(new QName(
									outputElemDecl.getTargetNamespace(),
									outputElemDecl.getName()));
					
					MigrationUtils.addInlineSchema(migrationContext, outputElemDecl);
					
				}
			}

		}
		return waitforRendezvousMessage;
	}

    
    /***
     * Create a Process Property from a SharedResource Reference
     * and link it to the activity
     *
     */
    private void linkResource(WaitforRendezvousMessage waitforRendezvousMessage,
			String activityName, String transport, IMigrationContext migrationContext) {
		if (transport != null && !"".equals(transport)) { //$NON-NLS-1$

			// Both the property name and the property value are derived from the shared resource
			// reference. The property is typed as RVResource in the rvsharedresource namespace,
			// and the activity stores the property's name rather than the reference path.
			String propertyName = MigrationUtils.createProcPropNameFromSharResRef(transport);
			String propertyValue = MigrationUtils
					.createProcPropValueFromSharResRef(transport);
			ProcessProperty processProperty = MigrationUtils.createProcessProperty(
					migrationContext, propertyName, new QName(
							"http://ns.tibco.com/bw/palette/rvsharedresource", "RVResource", "rvsharedresource"), propertyValue);
			
			waitforRendezvousMessage.setTransport(processProperty.getName());
		}

	}
	
	
	private WaitforRendezvousMessage createWaitForRVMessageActivity(ILogger logger) {

		logger.debug("Creating Wait for RV Request activity");
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(
				RvPackage.eINSTANCE.getWaitforRendezvousMessage());

		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();

		WaitforRendezvousMessage waitforRendezvousMessage = null;

		// Without a registered model helper, the factory fallback produces a plain instance
		// instead.
		if (activityModelHelper != null) {
			waitforRendezvousMessage = (WaitforRendezvousMessage) activityModelHelper
					.createInstance();
		} else {
			waitforRendezvousMessage = RvFactory.eINSTANCE.createWaitforRendezvousMessage();
		}

		return waitforRendezvousMessage;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		// The result maps each configuration key to the EMF attribute it populates: key 11 to the
		// subject and key 12 to the transport.
		Map<Byte,EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 11, RvPackage.eINSTANCE.getRVEventSource_Subject());
		
		activityGVMap.put((byte) 12, RvPackage.eINSTANCE.getRVEventSource_Transport());
		
		return activityGVMap;
	}



}
