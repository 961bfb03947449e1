/*
 * Builds a Reply to Rendezvous Request model object from a legacy activity's configuration
 * properties, and reports which property index feeds which attribute. The EObject-returning
 * migrateActivity creates the object, copies the reply-for name, reply subject and a field-name
 * flag, then looks up an input element declaration from the legacy RVReplyActivity's schema. The
 * map-returning migrateActivity maps only index 12, the reply subject read above.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest;
import com.tibco.bw.palette.rv.model.rv.RvFactory;
import com.tibco.bw.palette.rv.model.rv.RvPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.tibrv.RVReplyActivity;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class ReplyRVRequestActivityMigration implements
		IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		// The object is created first because each later step writes into it.
		ReplytoRendezvousRequest replytoRendezvousRequest = createReplytoRVMessageActivity(migrationContext.getLogger());
		
		// The reply-for value at index 11 is passed through NCNameUtils.makeNCName before it is
		// stored, while the reply subject at index 12 is stored exactly as read.
		String replyFor = NCNameUtils.makeNCName(configProps.getPropertyValueAsString((byte) 11));
		replytoRendezvousRequest.setReplyFor(replyFor);
		
		String replySubject = configProps.getPropertyValueAsString((byte) 12);
		replytoRendezvousRequest.setReplySubject(replySubject);
		
		boolean xmlCompliantFieldName = configProps.getPropertyValueAsBoolean((byte) 13);
		replytoRendezvousRequest.setNeedXMLCompliantFieldNames(xmlCompliantFieldName);
		
		/** Find the element declaration associated with 
		 *  this process. We pickup the local element inside this
		 *  schema. */    
	    RVReplyActivity rvReplyActivity = (RVReplyActivity) activityReport.getActivity();
	    // The cast above requires the legacy activity to be an RVReplyActivity; its input term
	    // decides whether a lookup happens.
	    SmParticleTerm inputSmPartTerm = rvReplyActivity.getInputTerm();
	    if (inputSmPartTerm != null) {
	    	SmSchema smSchema = inputSmPartTerm.getSchema();
	    	// If the term is null or has no schema, the input element QName stays unset and no
	    	// inline schema is added.
	    	if(smSchema != null){
	    		// This call passes only four arguments, unlike the subscriber and request
	    		// migrations; the context must be an IBw6MigrationContext.
	    		XSDElementDeclaration inputElemDecl = RVActivityMigrationUtils.findElementDeclation((IBw6MigrationContext)migrationContext,
	    				configProps, activityReport, "xsdString");
			    if (inputElemDecl != null) {
			    	// The QName takes the declaration's target namespace and name, and the same
			    	// declaration is then passed to addInlineSchema.
			    	replytoRendezvousRequest.setInputElementQname(new QName(inputElemDecl.getTargetNamespace(), inputElemDecl.getName()));
			    	MigrationUtils.addInlineSchema(migrationContext, inputElemDecl);
			    }
	    	}
		}
		
		return replytoRendezvousRequest;
	}
	
	/**
	 * Create Reply to Rendezvous Request Activity.
	 * 
	 * @return ReplytoRendezvousRequest EMF Object
	 */
	private ReplytoRendezvousRequest createReplytoRVMessageActivity(ILogger logger) {
		
		logger.debug("Creating Reply RV Request activity");
		// When the registry extension has a model helper, the helper builds the instance;
		// otherwise the EMF factory does.
		BWActivityModelExtension activityModelExtention =  BWActivityModelRegistry.INSTANCE.getExtension(RvPackage.eINSTANCE.getReplytoRendezvousRequest());
		BWActivityModelHelper helper =  activityModelExtention.getModelHelper();
		ReplytoRendezvousRequest  replytoRendezvousRequest  = null;
		if (helper != null){
			replytoRendezvousRequest  = (ReplytoRendezvousRequest)helper.createInstance();	
		} else {
			replytoRendezvousRequest = RvFactory.eINSTANCE.createReplytoRendezvousRequest();
		}
		return replytoRendezvousRequest;
	}

	

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// Only index 12 is mapped, to ReplySubject; index 11 (reply-for) and index 13 have no
		// entry.
		Map<Byte, EAttribute> dynaGVMap = new HashMap<Byte, EAttribute>();
		dynaGVMap.put((byte) 12, RvPackage.eINSTANCE.getReplytoRendezvousRequest_ReplySubject());
		return dynaGVMap;
	}
	
	

}
