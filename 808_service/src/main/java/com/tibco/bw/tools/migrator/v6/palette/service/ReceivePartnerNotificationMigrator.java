/*
 * Turns a 5.x Receive Partner Notification activity into a BPEL Receive. The activity is named
 * after the source activity and bound to the 6.x partner link mapped from the 5.x partner name.
 * When the partner's port type and the 6.x mapping both yield an operation, the Receive also gets
 * that operation and a variable typed by its input message. If either lookup returns null, the
 * operation and variable stay unset.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.ae.tools.palettes.servicepalette.activities.ReceivePartnerNotificationActivity;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;

public class ReceivePartnerNotificationMigrator implements
		IBw5xActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		// Casting through Object lets the report's activity be cast to a type the compiler would
		// otherwise reject as inconvertible.
		ReceivePartnerNotificationActivity receivePartnerNotification = (ReceivePartnerNotificationActivity) (Object) activityReport
				.getActivity();
		ProcessReport processReport = migrationContext.get5xProcessReport();

		// create model items
		String activityName = receivePartnerNotification.getName();
		Receive receive = BWProcessBuilder.INSTANCE.createEmptyReceive(true
				);
		receive.setName(activityName);

		// set partner link from 5.x named partner...
		String partnerName = receivePartnerNotification.getPartnerName();
		// The 5.x partner name keys both the port type lookup here and the 6.x partner link lookup
		// below.
		Partner partner = processReport.getPartner(partnerName);

		WsPortType wsPortType = partner.getPortType();
		// get corresponding 6x partnerlink from 5.x partnerName
		PartnerLink partnerLink = MigrationUtils.getPartnerLink(
				migrationContext, partnerName);
		receive.setPartnerLink(partnerLink);

		// set operation
		WsOperation wsOp = getWsOperation(wsPortType,
				receivePartnerNotification.getOperationQn());
		// Each null result in the chain stops the setup, leaving the Receive with only its name
		// and partner link.
		if (wsOp != null) {
			Operation operation = MigrationUtils.getOperation(migrationContext,
					wsPortType, wsOp);
			if (operation != null) {
				receive.setOperation(operation);

				// create variable and set
				receive.setVariable(createVariable(migrationContext,
						activityName, operation));
			}
		}

		return receive;
	}

	/** Gets ws operation from PT. Hides the pt check. */
	public WsOperation getWsOperation(WsPortType wsPortType,
			ExpandedName operationExName) {
		// Returning null for a missing port type lets the caller treat it the same as an unknown
		// operation.
		if (wsPortType != null) {
			return wsPortType.getOperation(operationExName);
		} else {
			return null;
		}
	}

	/**
	 * Returns null when the operation or its input message is null. Otherwise it passes a name to
	 * MigrationUtils.getOrCreateVariable along with the message; if the given name is null, the
	 * message's local name is used instead.
	 */
	private Variable createVariable(IMigrationContext context,
			String variableName, Operation operation) {
		Message message = null;
		if (operation != null) {
			Input input = operation.getInput();
			message = input.getMessage();
			if (message != null) {
				if (variableName == null) {
					// Use the message as the variable name as this is something
					// to go on
					variableName = message.getQName().getLocalPart();
				}
				Variable variable = MigrationUtils.getOrCreateVariable(context,
						variableName, message);
				return variable;
			}
		}
		return null;
	}

}
