/*
 * Turns a SOAP Send Fault activity into a BPEL Reply that signals a fault. It takes the reply
 * name, inbound id and fault setting from the config properties. From the activity's service
 * config it finds the abstract WSDL operation, its port type, the matching Eclipse WSDL operation
 * and the partner link. The reply is typed by the operation's output message. A "<Default>" fault
 * setting swaps that typing for the undeclared-fault element.
 */
package com.tibco.bw.tools.migrator.v6.palette.soap;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.palette.bpel.design.reply.ReplyFaultSchema;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.share.soap.xdata.SoapServiceConfig;
import com.tibco.plugin.soap.SOAPSendFaultActivity;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsWsdl;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * 
 * @DESC SOAP Send Fault Migrator in 6x
 * 
 *
 */
public class SOAPSendFaultActivityMigrator implements IBw5xActivityTypeMigrator {

	public SOAPSendFaultActivityMigrator() {
	
	}

	@Override
	public EObject migrateActivity(IMigrationContext migContext,
			ConfigProps configProps, ActivityReport actReport)
			throws UnSupportedMigrationException {

		SOAPSendFaultActivity act = (SOAPSendFaultActivity)actReport.getActivity();

		// Property 0 supplies the reply's name, which later also names the reply variable.
		String actName = configProps.getPropertyValueAsString((byte) 0);
		
		Reply the6xSendReply = BWProcessBuilder.INSTANCE.createEmptyReply(true);
		the6xSendReply.setName(actName);
		
		SoapServiceConfig serviceConfig = (SoapServiceConfig)act.getPartnerInfo();
		
		WsOperation wsOp = serviceConfig.getAbstractOperation();
		// Null when the abstract operation is missing or its parent is not a port type, and
		// getOperation then yields null.
		WsPortType wsPortType = getWsPortType(wsOp);

		ProcessReport procReport = migContext.get5xProcessReport();
		String processQName = MigrationUtils.getProcessQName(procReport);
		String inboundid = configProps.getPropertyValueAsString((byte) 11);
		//Partner link name
		String processName = processQName + "." + NCNameUtils.makeNCNameCompliant(inboundid);
		
		
		PartnerLink partnerLink = MigrationUtils.getPartnerLink(migContext, processName);
		the6xSendReply.setPartnerLink(partnerLink);
		
		Operation operation = getOperation(migContext , wsPortType, wsOp);

		// With no resolvable operation the reply keeps no operation and no variable, and the
		// default-fault branch below then leaves the variable alone.
		if (operation != null) {
			the6xSendReply.setOperation(operation);
			
			Variable variable = createVariable(migContext, actName, act, operation);
			the6xSendReply.setVariable(variable);
		}
		
		
		
		String faultXpath = configProps.getPropertyValueAsString((byte) 12);
		// This must run after the variable is set. The reply variable is retyped from its output
		// message to the undeclared-fault element: the message type is cleared first, then the
		// element is set.
		if (faultXpath != null && faultXpath.equals("<Default>")){
			XSDElementDeclaration defaultElementDecl = ReplyFaultSchema.getUndeclaredFault();
			the6xSendReply.setFaultName(new QName(defaultElementDecl.getName()));
			Variable replyFaultVariable = the6xSendReply.getVariable();
			if (replyFaultVariable !=null){
				replyFaultVariable.setMessageType(null);
				replyFaultVariable.setXSDElement(defaultElementDecl);
			}
		}
		
		return the6xSendReply;
	}

	/**
	 * Returns the operation's parent only when that parent is a port type, otherwise null, and
	 * null for a null operation.
	 */
	public WsPortType getWsPortType(WsOperation wsOp) {
		WsPortType wsPortType = null;
		if (wsOp != null) {
			Object operationParentObj = wsOp.getParent();
			if (operationParentObj instanceof WsPortType) {
				wsPortType = (WsPortType) wsOp.getParent();
			}
		}
		
		return wsPortType;
		
	}
	
	
	/**
	 * Resolves the WSDL operation matching the given port type and operation, or null when the
	 * port type has no WSDL, its WSDL or port type is not found, or no operation is given.
	 */
	private org.eclipse.wst.wsdl.Operation getOperation(
			IMigrationContext context, WsPortType portType, WsOperation wsOperation) {
		WsWsdl wsdl = portType != null ? portType.getWsdl() : null;
		if (wsdl != null) {
			String wsdlLoc = wsdl.getLocation();

			if (wsdlLoc.indexOf("file:///") != -1) {
				wsdlLoc = URI.decode(wsdlLoc);
				if (MigrationConstants.OS.startsWith("Windows")) {
					if (wsdlLoc
							.startsWith("file:///")) {
						wsdlLoc = wsdlLoc
								.substring("file:///"
										.length());
					}
				} else {
					if (wsdlLoc.startsWith("file://")) {
						wsdlLoc = wsdlLoc.substring("file://".length());
					}
				}
			}
			
			org.eclipse.wst.wsdl.Definition def = MigrationUtils.getDefinition(context,
					wsdlLoc);

			ExpandedName oportTypeNm = portType.getName();

			// Converts the TIBCO expanded name into a javax QName so the port type can be looked
			// up in the Eclipse definition.
			javax.xml.namespace.QName portTypeNm = new javax.xml.namespace.QName(
					oportTypeNm.getNamespaceURI(), oportTypeNm.getLocalName());

			PortType nportType = def == null ? null : def.getPortType(portTypeNm);

			if (wsOperation != null && nportType != null) {
				ExpandedName opQNm = wsOperation.getName();

				// Looks the operation up by local name only, passing no input or output names.
				org.eclipse.wst.wsdl.Operation op = (org.eclipse.wst.wsdl.Operation) nportType.getOperation(
						opQNm.getLocalName(), null, null);

				return op;
			}
		}
		return null;
	}
	
	/**
	 * Types the variable by the operation's output message. A null name falls back to the
	 * message's local part, and getOrCreateVariable reuses a variable already holding that name.
	 */
	private Variable createVariable(final IMigrationContext context,
			String variableName, final SOAPSendFaultActivity act, Operation operation) {
		Message msg = null;
		
		if (operation != null){
			Output output = operation.getOutput();
			msg = output.getMessage();

			if (msg != null) {
				if (variableName == null) {
					variableName = msg.getQName().getLocalPart();
				}
				
				Variable var = MigrationUtils.getOrCreateVariable(context, variableName, msg);

				return var;
			}
		}

		return null;
	}

}
