/*
 * Turns a 5.x partner-based invoke activity into a BPEL Invoke. migrateActivity reads the
 * activity's partner name and operation name and finds the partner's WSDL port type in the 5.x
 * process report. getWsOperation and getOperation then map that port type and operation to the EMF
 * WSDL Operation loaded from the WSDL file. The two create*Variable helpers build the input and
 * output variables from that operation's messages. When no operation can be resolved, the returned
 * Invoke carries only its name and partner link.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.ae.tools.palettes.scorepalette.activities.InvokeActivity;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsWsdl;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.PortType;

public class InvokeActivityMigrator implements IBw5xActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps activityConfigProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {

		// The cast requires the report's activity to be an InvokeActivity; any other type throws
		// ClassCastException here.
		InvokeActivity invokeActivity = (InvokeActivity) activityReport.getActivity();
		String activityName = activityReport.getName();
		
		Invoke invoke = BWProcessBuilder.INSTANCE.createEmptyInvoke(true);
		// The activity name is reused below as the name of both the input and output variables.
		invoke.setName(activityName);
		
		ExpandedName operationQn = invokeActivity.getOperationQn();
		String partnerName = invokeActivity.getPartnerName();

		ProcessReport processReport = migrationContext.get5xProcessReport();
		 
		// The partner is found by name in the 5.x report. When its port type is null,
		// getWsOperation and getOperation both return null, so no operation is set.
		Partner partner = processReport.getPartner(partnerName);
		WsPortType wsPortType = partner.getPortType();
		WsOperation wsOp = getWsOperation(wsPortType, operationQn);

		// The partner link is looked up in the migration context with the same partner name used
		// for the port type lookup.
		PartnerLink partnerLink = MigrationUtils.getPartnerLink(migrationContext, partnerName);
		invoke.setPartnerLink(partnerLink);
		
		// The operation and variables are set only when an EMF operation was resolved.
		Operation operation = getOperation(migrationContext, wsPortType, wsOp);
		if (operation != null) {
		invoke.setOperation(getOperation(migrationContext, wsPortType, wsOp));
		// Both helpers get the non-null activity name, so their fallback to the message's local
		// name is not taken on this path.
		invoke.setInputVariable(createInputVariable(migrationContext, activityName, operation));
		invoke.setOutputVariable(createOutputVariable(migrationContext, activityName, operation));
		}
		return invoke;
	}
	
	/**
	 * Returns the port type's operation matching the full expanded name, or null when there is no
	 * port type.
	 */
	public WsOperation getWsOperation(WsPortType wsPortType,ExpandedName operationExName){
		
		if(wsPortType != null){
			return wsPortType.getOperation(operationExName );
		}
		return null;
	}
	
	/**
	 * Normalises the WSDL location and gets a Definition, reusing one the context has already
	 * loaded for the port type's namespace and otherwise loading it from the path. It then finds
	 * the port type by namespace and local name, and the operation by local name. Returns null
	 * when the port type, its WSDL or the operation is null.
	 */
	private Operation getOperation(IMigrationContext migrationContext,WsPortType wsPortType, WsOperation wsOperation) {
		
		WsWsdl wsdl =  wsPortType != null ? wsPortType.getWsdl() : null; 
		if(wsdl != null){
			String wsdlLoc =  wsdl.getLocation();
			// For file URIs the location is percent-decoded, then the OS-specific file prefix is
			// cut off by its length to leave a file-system path.
			if (wsdlLoc.indexOf("file:///") != -1) {
				wsdlLoc = URI.decode(wsdlLoc);
				wsdlLoc = wsdlLoc.substring((MigrationUtils.isUnixOS() ? MigrationConstants.FILE_URI_PREFIX_UNIX : MigrationConstants.FILE_URI_PREFIX_WINDOWS).length());
			}
		
			Definition definition = null;
			
			if(migrationContext.getDtlWsdlDefinitionSetLoaded().contains(wsPortType.getName().getNamespaceURI())){
				definition = migrationContext.getDtlWsdlDefinitionSetLoaded(wsPortType.getName().getNamespaceURI());
			}else{
				definition = MigrationUtils.getDefinition(migrationContext,wsdlLoc);
			}
			
			
			ExpandedName portTypeName = wsPortType.getName();

			PortType portType = definition.getPortType(new QName(portTypeName.getNamespaceURI(), portTypeName
					.getLocalName()));
			
			if(wsOperation != null){
				ExpandedName opName = wsOperation.getName();
				// Only the local name is matched; null input and output names mean overloads are
				// not told apart by their message names.
				Operation op  = (Operation) portType.getOperation(opName.getLocalName(), null, null);
				return op;
			}
			
		}	
		return null;
	}
	
	/**
	 * Returns a variable typed by the input message, named by variableName or, when that is null,
	 * by the message's local name. Returns null when the operation or message is null.
	 */
	private Variable createInputVariable(IMigrationContext context, String variableName,Operation operation) {


		Message message = null;
		if (operation != null) {
			Input input = operation.getInput();
			message = input.getMessage();
			if (message != null) {
				if (variableName == null) {
					variableName = message.getQName().getLocalPart();
				}
				Variable variable = MigrationUtils.getOrCreateVariable(context, variableName, message);
				return variable;
			}
		}
		return null;
	}
	/**
	 * Same as the input case, but a missing output yields null, so the Invoke gets no output
	 * variable.
	 */
	private Variable createOutputVariable(IMigrationContext context, String variableName,Operation operation) {
		
		
		Message message = null;
		if (operation != null) {
			Output output = operation.getOutput();
			message = output != null ? output.getMessage() : null;
			if (message != null) {
				if (variableName == null) {
					variableName = message.getQName().getLocalPart();
				}
				Variable variable = MigrationUtils.getOrCreateVariable(context, variableName,message);
				return variable;
			}
		}
			return null;
	}


}
