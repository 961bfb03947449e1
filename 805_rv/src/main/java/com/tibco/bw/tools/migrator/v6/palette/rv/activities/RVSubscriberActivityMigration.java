/*
 * Builds a Rendezvous Subscriber model object from a legacy activity's configuration properties,
 * and reports which property indices feed which model attributes. The EObject-returning
 * migrateActivity creates the object, copies string and boolean properties onto it, passes a
 * non-empty transport to linkResource, and then looks up an output element declaration from the
 * legacy activity's schema. The map-returning migrateActivity does not depend on that flow, but
 * its indices 11 and 12 must stay in step with the subject and transport reads.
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
import com.tibco.bw.palette.rv.model.rv.RendezvousSubscriber;
import com.tibco.bw.palette.rv.model.rv.RvFactory;
import com.tibco.bw.palette.rv.model.rv.RvPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.tibrv.RVEventSource;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class RVSubscriberActivityMigration  implements
		IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {
	public EObject migrateActivity(IMigrationContext migrationContext,
			final ConfigProps configProps, final ActivityReport activityReport) throws UnSupportedMigrationException {

		// The object is created first because every later step writes into it.
		RendezvousSubscriber rendezvousSubscriber = createRVSubscriberActivity(migrationContext.getLogger());
		
		/* The subject name */
		String subject = configProps.getPropertyValueAsString((byte) 11);
		// The subject is stored exactly as read, with no null or empty check, unlike the transport
		// below.
		rendezvousSubscriber.setSubject(subject);
		
		
		/* Process Property in case of a rv sharedresource reference */
		// RV transport name string
		final String activityName = configProps.getPropertyValueAsString((byte) 0);
		String transport = configProps.getPropertyValueAsString((byte) 12);
		// A null or empty transport skips linking, so this method never sets the transport
		// attribute in that case.
		if (transport != null && !transport.equals("") ) {						
			//Resource linking
			linkResource(migrationContext, configProps, rendezvousSubscriber,activityName, transport);
		}
		
		/* checkbox to use Rv Format(header) as XML */
		boolean xmlFormat = configProps.getPropertyValueAsBoolean((byte) 13);
		// Indices 13 to 17 are each read as a boolean and copied onto one flag apiece, so these
		// calls can run in any order.
		rendezvousSubscriber.setNeedXMLFormat(xmlFormat);
		
		
		/* checkbox for output validation*/
		boolean needOutputValidation = configProps.getPropertyValueAsBoolean((byte) 14); 
		rendezvousSubscriber.setNeedOutputValidation(needOutputValidation);

		/* checkbox for filtration */
		boolean needOutputFiltration = configProps.getPropertyValueAsBoolean((byte) 15);
		rendezvousSubscriber.setNeedOutputFiltration(needOutputFiltration);
		
		/* checkbox for XMLCompliantFieldNames */
		boolean xmlCompliantFieldNames = configProps.getPropertyValueAsBoolean((byte) 16); 
		rendezvousSubscriber.setNeedXMLCompliantFieldNames(xmlCompliantFieldNames);
		
		/* checkbox for rawRVObjectMode */
		boolean rawObjectMode = configProps.getPropertyValueAsBoolean((byte) 17);
		rendezvousSubscriber.setRawRVObjectMode(rawObjectMode);
		
		
	    /** Find the element declaration associated with 
		 *  this process. We pickup the local element inside this
		 *  schema. */    
	    RVEventSource rvEventSource = (RVEventSource) activityReport.getActivity();
	    
		// The output term decides whether a lookup happens at all; the cast above requires the
		// legacy activity to be an RVEventSource.
		SmParticleTerm outputSmPartTerm = rvEventSource.getOutputTerm();
		if (outputSmPartTerm != null) {
			SmSchema smSchema = outputSmPartTerm.getSchema();
			// If the term is null or has no schema, the output element QName stays unset and no
			// inline schema is added.
			if(smSchema != null){
				// The context must be an IBw6MigrationContext for this cast to succeed.
				XSDElementDeclaration outputElemDecl = RVActivityMigrationUtils.findElementDeclation((IBw6MigrationContext)migrationContext,
						configProps, activityReport, "xsdString","output", false);
				if (outputElemDecl != null) {
					// The QName takes the declaration's target namespace and name, and the same
					// declaration is then passed to addInlineSchema.
					rendezvousSubscriber.setOutputElementQname(new QName(outputElemDecl.getTargetNamespace(), outputElemDecl.getName()));
					/** Create inline schema  */
					MigrationUtils.addInlineSchema(migrationContext, outputElemDecl);		
				}
			}
		}
		
		
		return rendezvousSubscriber;
	}

	
	/**
	 * Both the property name and its value are derived from the transport string, and the property
	 * is created with the RV shared-resource type QName.
	 */
	private void linkResource(IMigrationContext migrationContext,
			final ConfigProps configProps,
			RendezvousSubscriber rendezvousSubscriber,
			String activityName, String transport) {
		
		//Create process property
		String procPropName = MigrationUtils
				.createProcPropNameFromSharResRef(transport);
		String procPropValue = MigrationUtils.createProcPropValueFromSharResRef(transport);
		
		//Create and add process property
		ProcessProperty procProp = MigrationUtils.createProcessProperty(migrationContext, procPropName, 
				new QName("http://ns.tibco.com/bw/palette/rvsharedresource","RVResource","rvsharedresource"), procPropValue);

		//Link process property
		rendezvousSubscriber.setTransport(procProp.getName());

	}
	
	/**
	 * Create Rendezvous Subscriber Activity.
	 * 
	 * @return RendezvousSubscriber EMF Object
	 */
	private RendezvousSubscriber createRVSubscriberActivity(ILogger logger) {
		
		logger.debug("Creating Rendezvous Subscriber activity");
		// When the registry extension has a model helper, the helper builds the instance;
		// otherwise the EMF factory does.
		BWActivityModelExtension activityModelExtention =  BWActivityModelRegistry.INSTANCE.getExtension(RvPackage.eINSTANCE.getRendezvousSubscriber());
		BWActivityModelHelper helper =  activityModelExtention.getModelHelper();
		RendezvousSubscriber  rendezvousSubscriber  = null;
		if (helper != null){
			rendezvousSubscriber  = (RendezvousSubscriber)helper.createInstance();	
		} else {
			rendezvousSubscriber = RvFactory.eINSTANCE.createRendezvousSubscriber();
		}
		
		return rendezvousSubscriber;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		// Keys are the same config-property indices read in the other migrateActivity: 11 maps to
		// subject and 12 to transport; the boolean indices are not mapped.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		
		activityGVMap.put((byte) 11, RvPackage.eINSTANCE.getRVEventSource_Subject());
		activityGVMap.put((byte) 12, RvPackage.eINSTANCE.getRVEventSource_Transport());
		
		return activityGVMap;
	}
}
