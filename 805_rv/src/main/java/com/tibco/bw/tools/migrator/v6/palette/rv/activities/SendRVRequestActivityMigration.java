/*
 * Builds a Send Rendezvous Request model object from a legacy activity's configuration properties,
 * and reports which property indices feed which attributes. The EObject-returning migrateActivity
 * copies subject, timeout, pre-register listener and boolean flags, passes a non-empty transport
 * to linkResource, then resolves input and output element declarations from the legacy
 * RVRequestActivity's terms. The timeout is the one value handled in three ways: bound to a
 * process property, parsed as an integer, or defaulted to zero. The map-returning migrateActivity
 * covers indices 11 to 14, matching the string reads.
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
import com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.tibrv.RVRequestActivity;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class SendRVRequestActivityMigration implements
		IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			final ConfigProps configProps, final ActivityReport activityReport) throws UnSupportedMigrationException {
		
		SendRendezvousRequest sendRendezvousRequest = createSendRVRequestActivity(migrationContext.getLogger());
		
		/* The subject name */
		String subject = configProps.getPropertyValueAsString((byte) 11);
		sendRendezvousRequest.setSubject(subject);
		
		/******************Request Timeout**************/
		String requestTimeout = configProps.getPropertyValueAsString((byte) 13);
		// A global-variable reference is not parsed. Instead the timeout attribute gets a
		// moduleProperty binding to the matching process property, and if no such property is
		// found, nothing is set.
		if(MigrationUtils.isGlobalVariableReference(requestTimeout)){
			ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(migrationContext, requestTimeout);
			if(processProperty != null) {
				EAttribute reqtimeout= RvPackage.eINSTANCE.getSendRendezvousRequest_RequestTimeout();
				MigrationUtils.createAttributeBinding(sendRendezvousRequest, reqtimeout.getName(), "moduleProperty", processProperty.getName());
			}
		}
		else{
			// A literal value is parsed as an int, so "30" becomes 30, and a non-numeric string
			// makes Integer.parseInt throw NumberFormatException; a null or empty value gives 0.
			if(requestTimeout != null && !requestTimeout.equals("")){
				sendRendezvousRequest.setRequestTimeout(Integer.parseInt(requestTimeout));
			}
			else{
				sendRendezvousRequest.setRequestTimeout(0);
			}
		}
		
		/******************PreRegister Listener*********************/
		String preRegisterListener = configProps.getPropertyValueAsString((byte) 14);
		// The listener string is stored exactly as read, even when it is null or empty.
		sendRendezvousRequest.setPreRegisterListener(preRegisterListener);
		
		/* transport name string */
		String transport = configProps.getPropertyValueAsString((byte) 12);
		// A null or empty transport skips linking, so this method never sets the transport
		// attribute in that case.
		if (transport != null && !transport.equals("") ) {
			//Resource linking
			linkResource(migrationContext, sendRendezvousRequest, configProps, transport);
		}
		
		/* checkbox to use Rv Format(header) as XML */
		boolean xmlFormat = configProps.getPropertyValueAsBoolean((byte) 15);
		// Indices 15 to 19 are each read as a boolean and copied onto one flag apiece.
		sendRendezvousRequest.setNeedXMLFormat(xmlFormat);

		
		/* checkbox for output validation*/
		boolean needOutputValidation = configProps.getPropertyValueAsBoolean((byte) 16); 
		sendRendezvousRequest.setNeedOutputValidation(needOutputValidation);
		
		
		/* checkbox for output filtration */
		boolean needOutputFiltration = configProps.getPropertyValueAsBoolean((byte) 17);
		sendRendezvousRequest.setNeedOutputFilter(needOutputFiltration);

		/* checkbox for XMLCompliantFieldNameInput */
		boolean xmlCompliantFieldNameInput = configProps.getPropertyValueAsBoolean((byte) 18); 
		sendRendezvousRequest.setNeedXMLCompliantFieldNameInput(xmlCompliantFieldNameInput);
		
		/* checkbox for XMLCompliantFieldNameOutput */
		boolean xmlCompliantFieldNameOutput = configProps.getPropertyValueAsBoolean((byte) 19); 
		sendRendezvousRequest.setNeedXMLCompliantFieldNameOutput(xmlCompliantFieldNameOutput);
		
		// The cast requires the legacy activity to be an RVRequestActivity; its input and output
		// terms are checked separately, so either side can be migrated without the other.
		RVRequestActivity rvRequestActivity = (RVRequestActivity) activityReport.getActivity();
	    SmParticleTerm inputSmPartTerm = rvRequestActivity.getInputTerm();
	    if (inputSmPartTerm != null) {
	    	SmSchema smSchema = inputSmPartTerm.getSchema();
	    	if(smSchema != null){
	    		// The input lookup passes the input key "inputXsdString", the label "input" and
	    		// true; the context must be an IBw6MigrationContext.
	    		XSDElementDeclaration inputElemDecl = RVActivityMigrationUtils.findElementDeclation((IBw6MigrationContext)migrationContext,
	    				configProps, activityReport, "inputXsdString","input",true);
			    if (inputElemDecl != null) {
			        // The QName takes the declaration's target namespace and name, and the same
			        // declaration is then passed to addInlineSchema.
			        sendRendezvousRequest.setInputElementQname(new QName(inputElemDecl.getTargetNamespace(), inputElemDecl.getName()));
			        MigrationUtils.addInlineSchema(migrationContext, inputElemDecl);
			    }
	    	}
		}
	    SmParticleTerm outputSmPartTerm = rvRequestActivity.getOutputTerm();
	    if (outputSmPartTerm != null) {
	    	SmSchema smSchema = outputSmPartTerm.getSchema();
	    	if(smSchema != null){
	    		// Same lookup as for the input, but with the output key and label; the variable
	    		// name is reused, yet here it holds the output declaration.
	    		XSDElementDeclaration inputElemDecl = RVActivityMigrationUtils.findElementDeclation((IBw6MigrationContext)migrationContext,
			    		configProps, activityReport, "outputXsdString","output",true);
			    if (inputElemDecl != null) {
			        // If the term or schema is null, or no declaration is found, the output QName
			        // stays unset and no inline schema is added.
			        sendRendezvousRequest.setOutputElementQname(new QName(inputElemDecl.getTargetNamespace(), inputElemDecl.getName()));
			        MigrationUtils.addInlineSchema(migrationContext, inputElemDecl);
			    }
	    	}
		}
		return sendRendezvousRequest;
	}
	
	/**
	 * Both the property name and its value are derived from the transport string, the property is
	 * created with the RV shared-resource type QName, and the transport is set to the created
	 * property's name.
	 */
	private void linkResource(IMigrationContext migrationContext, SendRendezvousRequest sendRendezvousRequest,
			ConfigProps configProps, String transport) {
		//Create process property
		String procPropName = MigrationUtils.createProcPropNameFromSharResRef(transport);
		String procPropValue = MigrationUtils.createProcPropValueFromSharResRef(transport);
		
		//Create and add process property
		ProcessProperty procProp = MigrationUtils.createProcessProperty(migrationContext, procPropName,new QName("http://ns.tibco.com/bw/palette/rvsharedresource","RVResource","rvsharedresource"), procPropValue);

		//Link process property
		sendRendezvousRequest.setTransport(procProp.getName());
	}
	
	/**
	 * Create Send Rendezvous Request Activity.
	 * 
	 * @return SendRendezvousRequest EMF Object
	 */
	private SendRendezvousRequest createSendRVRequestActivity(ILogger logger) {
		
		logger.debug("Creating Send Rendezvous Request activity");
		// When the registry extension has a model helper, the helper builds the instance;
		// otherwise the EMF factory does.
		BWActivityModelExtension activityModelExtention =  BWActivityModelRegistry.INSTANCE.getExtension(RvPackage.eINSTANCE.getSendRendezvousRequest());
		BWActivityModelHelper helper =  activityModelExtention.getModelHelper();
		SendRendezvousRequest  sendRendezvousRequest  = null;
		if (helper != null){
			sendRendezvousRequest  = (SendRendezvousRequest)helper.createInstance();	
		} else {
			sendRendezvousRequest = RvFactory.eINSTANCE.createSendRendezvousRequest();
		}
		return sendRendezvousRequest;
	}

	

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// Keys match the indices read in the other migrateActivity: 11 to subject, 12 to
		// transport, 13 to request timeout and 14 to pre-register listener; indices 15 to 19 are
		// not mapped.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 11, RvPackage.eINSTANCE.getSendRendezvousRequest_Subject());
		activityGVMap.put((byte) 14, RvPackage.eINSTANCE.getSendRendezvousRequest_PreRegisterListener());
		activityGVMap.put((byte) 13, RvPackage.eINSTANCE.getSendRendezvousRequest_RequestTimeout());
		activityGVMap.put((byte) 12, RvPackage.eINSTANCE.getSendRendezvousRequest_Transport());
		return activityGVMap;
	}
	

}
