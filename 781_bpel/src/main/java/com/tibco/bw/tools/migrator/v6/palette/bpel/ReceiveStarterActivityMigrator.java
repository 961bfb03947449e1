/*
 * Converts a 5.x receive-starter activity into an Eclipse BPEL Receive for the BW6 process. It
 * names the Receive, attaches the partner link, and then resolves the operation and its
 * input-message variable from the migrated WSDL. The name comes from the activity report rather
 * than from the activity, and that same name also becomes the variable name.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.ae.tools.palettes.scorepalette.activities.ReceiveStarterActivity;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsWsdl;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class ReceiveStarterActivityMigrator implements IBw5xActivityTypeMigrator {

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	public EObject migrateActivity(final IMigrationContext context, final ConfigProps configProps, final ActivityReport activityReport)
			throws UnSupportedMigrationException {

		// Cast through Object to the starter activity type; a report holding another activity type
		// throws ClassCastException here.
		final ReceiveStarterActivity receiveStarterActivity = (ReceiveStarterActivity) (Object) activityReport.getActivity();
		final String activityName = activityReport.getName();
		final Receive receive = BWProcessBuilder.INSTANCE.createEmptyReceive(true);
		receive.setName(activityName);
		
		final String partnerName = receiveStarterActivity.getPartnerName();
		// The partner link is looked up in the migration context by the starter's partner name,
		// and whatever the lookup returns is set on the Receive.
		final PartnerLink partnerLink = MigrationUtils.getPartnerLink(context, partnerName);
		/*
		 * Explicitly set the partner Link on the new Receive Activity.
		 */
		receive.setPartnerLink(partnerLink);
	
		/*
		 * Find the WsPortType owning the operation, then resolve the matching operation in the migrated WSDL definition.
		 */
		final WsOperation wsOp = receiveStarterActivity.getOperation();
		final WsPortType wsPortType = getWsPortType(wsOp);
		// The conditional skips the WSDL lookup when the operation has no port type parent, which
		// leaves operation null.
		final Operation operation = wsPortType != null ? getOperation(context, wsPortType, wsOp) : null;
		if (operation != null) {
			// Attach the operation.
			receive.setOperation(operation);
			// Create and attach the variable.
			receive.setVariable(createVariable(context, activityName, operation));
		}
		// Returned even when no operation was resolved, in which case only the name and partner
		// link are set.
		return receive;		
	}

	public WsPortType getWsPortType(final WsOperation wsOp) {
		if (wsOp != null) {
			final Object portType = wsOp.getParent();
			if (portType instanceof WsPortType) {
				return (WsPortType) wsOp.getParent();
			}
		}
		return null;
	}

	private Operation getOperation(final IMigrationContext migrationContext, final WsPortType wsPortType,
			final WsOperation wsOperation) {
		final WsWsdl wsdl = wsPortType.getWsdl();
		if (wsdl != null) {
			String wsdlLoc = wsdl.getLocation();
			if (wsdlLoc.indexOf("file:///") != -1) {
				wsdlLoc = URI.decode(wsdlLoc);
				wsdlLoc = wsdlLoc.substring((MigrationUtils.isUnixOS() ? MigrationConstants.FILE_URI_PREFIX_UNIX : MigrationConstants.FILE_URI_PREFIX_WINDOWS).length());
			}
			final Definition def = MigrationUtils.getDefinition(migrationContext, wsdlLoc);
			final ExpandedName oportTypeNm = wsPortType.getName();
			// The port type is matched by both the namespace and the local name of the 5.x
			// ExpandedName, converted into a javax QName.
			final PortType nportType = def.getPortType(new QName(oportTypeNm.getNamespaceURI(), oportTypeNm.getLocalName()));
			if (wsOperation != null) {
				final ExpandedName opQNm = wsOperation.getName();
				// Only the operation's local name is used; its namespace plays no part in this
				// lookup.
				final Operation op = (Operation) nportType.getOperation(opQNm.getLocalName(), null, null);
				return op;
			}
		}
		return null;
	}

	/**
	 * Returns a variable for the operation's input message, or null when there is no operation or
	 * the input carries no message.
	 */
	private Variable createVariable(final IMigrationContext context,
			final String variableName, final Operation operation) {

		Message message = null;
		if (operation != null) {
			final Input input = operation.getInput();
			message = input.getMessage();
			if (message != null) {
				// A null activity name falls back to the message's local name; for example, a
				// message {urn:x}OrderRequest gives the variable name OrderRequest.
				String tmpVariableName = variableName;
				// Handle the case where the variable name is null.
				if (tmpVariableName == null) {
					// Get the variable name from the message QName.
					tmpVariableName = message.getQName().getLocalPart();
				}
				final Variable variable = MigrationUtils.getOrCreateVariable(
						context, tmpVariableName, message);
				return variable;
			}
		}
		return null;
	}


}
