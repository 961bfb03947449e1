/*
 * Turns a 5.x invoke-service activity into a BPEL Invoke. migrateActivity rebuilds the activity's
 * SOAP request configuration from its config parameters, the process's service path and its
 * namespace providers to find the abstract operation. getWsPortType takes the port type from that
 * operation's parent, and a new partner link named after the activity is created for it.
 * getOperation loads the matching EMF WSDL operation from the WSDL file, and the variable helpers
 * build input and output variables from its messages. When no abstract operation is found, the
 * Invoke carries only its name.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.service.activities.InvokeServiceActivity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.share.soap.xdata.SoapRequestConfig;
import com.tibco.spin.utils.NameUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsNamespaceProvider;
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

public class InvokeServiceActivityMigrator implements IBw5xActivityTypeMigrator {

	public InvokeServiceActivityMigrator() {
    
	}

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,ActivityReport activityReport) throws UnSupportedMigrationException {
		
		// The cast requires an InvokeServiceActivity; any other activity type throws
		// ClassCastException.
		InvokeServiceActivity invokeService = (InvokeServiceActivity) activityReport.getActivity(); 

		String activityName = activityReport.getName();
		
		Invoke invoke = BWProcessBuilder.INSTANCE.createEmptyInvoke(true);
		invoke.setName(activityName);
		
		ProcessReport reportProc = migrationContext.get5xProcessReport();

		// The service path derived from the process name is passed to SoapRequestConfig as its url
		// argument.
		String url = NameUtils.getServicePath( MigrationUtils.getProcessName(reportProc) );
		
		WsNamespaceProvider wsns = reportProc.getProcessScopeWsNsProvider();
		SmNamespaceProvider  smns = reportProc.getProcessScopeProvider();
		
		// The repository agent, config parameters, namespace mapper and both namespace providers
		// together let SoapRequestConfig resolve the abstract operation.
		SoapRequestConfig soapRequestConfig = new SoapRequestConfig(migrationContext.getRepoAgent(), invokeService.getConfigParms(), url, reportProc.getNamespaceMapper(), wsns, smns, true);

		WsOperation wsOp = null;

		wsOp = soapRequestConfig.getAbstractOperation();
			
		// Without an abstract operation, no partner link, operation or variables are set.
		if( wsOp != null ) {
			WsPortType wsPortType = getWsPortType(wsOp);
			// The partner link is named after the activity, so each invoke-service activity gets
			// its own link instead of a shared partner.
			String partnerName = activityName;  
			PartnerLink partnerLink = MigrationUtils.createPatnerLink(migrationContext, partnerName, wsPortType, true, true, false); 
			invoke.setPartnerLink(partnerLink);
			
			Operation operation = getOperation(migrationContext, wsPortType, wsOp);
			if (operation != null) {
				invoke.setOperation(getOperation(migrationContext, wsPortType, wsOp));
				invoke.setInputVariable(createInputVariable(migrationContext, activityName, operation));
				invoke.setOutputVariable(createOutputVariable(migrationContext, activityName, operation));
			}
		}
		
		return invoke;
	}
 
	
	/**
	 * Returns the operation's parent when it is a WsPortType; any other parent, or a null
	 * operation, gives null.
	 */
	public WsPortType getWsPortType(WsOperation wsOp){
		
		if(wsOp != null){
			
		 Object portType =  wsOp.getParent();
		 if(portType instanceof WsPortType ){
			 return (WsPortType) wsOp.getParent();
		 }
		}
		 return null;
	}
	
	/**
	 * Unlike the partner-based migrator, this version always loads the Definition from the WSDL
	 * path and does not consult the context's set of loaded namespaces. The port type is
	 * dereferenced directly, so it must be non-null.
	 */
	private Operation getOperation(IMigrationContext migrationContext,WsPortType wsPortType, WsOperation wsOperation) {
		
		WsWsdl wsdl =  wsPortType.getWsdl(); 
		if(wsdl != null){
			
			String wsdlLoc =  wsdl.getLocation();
			
			// File URIs are decoded and stripped of the OS-specific prefix to get a file-system
			// path for loading.
			if (wsdlLoc.indexOf("file:///") != -1) {
				wsdlLoc = URI.decode(wsdlLoc);
				wsdlLoc = wsdlLoc.substring((MigrationUtils.isUnixOS() ? MigrationConstants.FILE_URI_PREFIX_UNIX : MigrationConstants.FILE_URI_PREFIX_WINDOWS).length());
			}
		
			Definition definition = null;
						
				definition = MigrationUtils.getDefinition(migrationContext,wsdlLoc);
			
			
			ExpandedName portTypeName = wsPortType.getName();

			PortType portType = definition.getPortType(new QName(portTypeName.getNamespaceURI(), portTypeName
					.getLocalName()));
			
			if(wsOperation != null){
				ExpandedName opName = wsOperation.getName();
				// The operation is matched by local name only, with no input or output names to
				// tell overloads apart.
				Operation op  = (Operation) portType.getOperation(opName.getLocalName(), null, null);
				return op;
			}
			
		}	
		return null;
	}

	/**
	 * Builds the input variable from the operation's input message. The name falls back to the
	 * message's local name only when variableName is null, and the result is null when the
	 * operation or message is null.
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
	 * A one-way operation has no output, so this returns null and the Invoke gets no output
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
