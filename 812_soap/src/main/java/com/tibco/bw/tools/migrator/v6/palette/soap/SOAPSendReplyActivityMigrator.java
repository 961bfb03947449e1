/*
 * Converts a BW5 SOAP Send Reply activity into a BPEL Reply. migrateActivity creates an empty
 * Reply named after the activity and attaches a partner link whose name is built from the process
 * name and a container property. It then walks from the activity's abstract WSDL operation to its
 * parent port type. Next it finds the matching operation in a WSDL Definition, taken either from
 * the context's loaded set or loaded from the WSDL file location. Only when that operation is
 * found does the Reply get an operation and a response variable.
 */
package com.tibco.bw.tools.migrator.v6.palette.soap;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.share.soap.xdata.SoapServiceConfig;
import com.tibco.plugin.soap.SOAPSendReplyActivity;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsWsdl;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.PortType;

/**
 * Implements {@link com.tibco.bw.migration.IBw5xActivityTypeMigrator} for
 * migrating the BW5x SOAP Send Reply activity to a BW6.x Reply activity.
 */
public class SOAPSendReplyActivityMigrator implements IBw5xActivityTypeMigrator {

	/**
	 * BW6.x Activity for SOAP Send Reply is Reply
	 *
	 */
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps containerProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		// The cast through Object gets past the compile-time type check; if the activity is not a
		// SOAPSendReplyActivity, a ClassCastException is thrown at runtime.
		SOAPSendReplyActivity soapReplyActivity = (SOAPSendReplyActivity) (Object) activityReport.getActivity();
		
		String activityName = activityReport.getName();
		Reply reply = BWProcessBuilder.INSTANCE.createEmptyReply(true);
		reply.setName(activityName);
		
		ProcessReport processReport = migrationContext.get5xProcessReport();
		String processReportName = String.valueOf(MigrationUtils.getProcessQName(processReport));
		// The name is the process QName string, a dot, then the mangled container property value,
		// e.g. "{ns}Proc" plus "." plus the mangled value.
		String partnerLinkName = processReportName+"."+OutputBindingRunner.mangleActivityName(containerProps.getPropertyValueAsString((byte) 11));
		
		PartnerLink partnerLink =  MigrationUtils.getPartnerLink(migrationContext, partnerLinkName);
		reply.setPartnerLink(partnerLink);


		SoapServiceConfig soapServiceConfig = (SoapServiceConfig) soapReplyActivity.getPartnerInfo();
		WsOperation wsOp = soapServiceConfig.getAbstractOperation();
		WsPortType wsPortType  = getWsPortType(wsOp);
		
		Operation operation = getOperation(migrationContext, wsPortType, wsOp);
		
		// If no operation resolves, the Reply keeps only its name and partner link and gets no
		// variable.
		if((operation != null)){
			reply.setOperation(operation);			
			// The activity name doubles as the variable name; if it is null, createVariable uses
			// the output message's local name instead.
			Variable reponseVariable = createVariable(migrationContext, activityName, operation);
			reply.setVariable(reponseVariable);
		}

		return reply;
	}

	/**
	 * Fetch PortType reference if available from the operation's parent
	 * @param wsOp
	 * @return the port type, or null if there is none
	 */
	public WsPortType getWsPortType(WsOperation wsOp) {
		
		WsPortType wsPortType = null;
		
		// A null operation, or a parent that is not a port type, yields null, which makes
		// getOperation return null too.
		if(wsOp != null) {
			Object parentObj = wsOp.getParent();
			
			if(parentObj instanceof WsPortType) {
				wsPortType = (WsPortType) wsOp.getParent();
			}
				
		}
		return wsPortType;
	}

	/**
	 * Get the wsdl operation
	 * 
	 * @param migrationContext
	 * @param wsPortType
	 * @param wsOperation
	 * @return the matching operation, or null if it cannot be resolved
	 */
	private Operation getOperation(IMigrationContext migrationContext, WsPortType wsPortType, WsOperation wsOperation) {

		WsWsdl wsdl = wsPortType != null ? wsPortType.getWsdl() : null;
		PortType wsdlPortType = null;
		String wsdlLoc = null;
		if (wsdl != null) {
			wsdlLoc = wsdl.getLocation();
			if (wsdlLoc.indexOf("file:///") != -1) {
				wsdlLoc = URI.decode(wsdlLoc);
				if (MigrationConstants.OS.startsWith("Windows")) {
					if (wsdlLoc.startsWith("file:///")) {
						wsdlLoc = wsdlLoc.substring("file:///".length());
					}
				} else {
					if (wsdlLoc.startsWith("file://")) {
						wsdlLoc = wsdlLoc.substring("file://".length());
					}
				}
			}

			Definition def = null;
			// A definition already loaded for the port type's namespace is reused; otherwise it is
			// loaded from the trimmed file location.
			if (migrationContext.getDtlWsdlDefinitionSetLoaded().contains(wsPortType.getName().getNamespaceURI())) {
				def = migrationContext.getDtlWsdlDefinitionSetLoaded(wsPortType.getName().getNamespaceURI());
			} else {
				def = MigrationUtils.getDefinition(migrationContext, wsdlLoc);
			}

			ExpandedName portTypeName = wsPortType.getName();
			// The BW ExpandedName is rebuilt as a javax QName so the port type can be looked up in
			// the EMF definition.
			wsdlPortType = def == null ? null : def.getPortType(new QName(portTypeName.getNamespaceURI(), portTypeName.getLocalName()));

			if (wsOperation != null && wsdlPortType != null) {
				ExpandedName operationName = wsOperation.getName();

				// Only the local name is matched; the input and output names are passed as null.
				Operation op = (Operation) wsdlPortType.getOperation(operationName.getLocalName(), null, null);

				return op;
			}
		}
		return null;
	}
	   /**
     * Get or create the reply variable for the output message of the operation.
     * 
     * @param context
     * @param variableName
     * @param operation
     * @return the variable, or null if there is no output message
     */
    private Variable createVariable(IMigrationContext context, String variableName, Operation operation){

    		Message message = null;
    		if(operation != null){
    			Output output = operation.getOutput();
    			message =output.getMessage();
	    		if(message != null){
		    		if(variableName == null) {
		    			variableName = message.getQName().getLocalPart();
		    		}
		    		// Get-or-create: a variable that already exists under this name is reused
		    		// rather than duplicated.
		    		Variable variable = MigrationUtils.getOrCreateVariable(context, variableName, message);        		
		    		return  variable;
	    		}
    		}
    		// Null is returned when there is no operation or its output has no message.
    		return null;
	}
}
