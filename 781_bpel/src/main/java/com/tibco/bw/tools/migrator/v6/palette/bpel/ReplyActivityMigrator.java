/*
 * Converts a 5.x reply activity into an Eclipse BPEL Reply. Unlike the receive migrators, it finds
 * the port type through the 5.x process report's input partner registered under the reply's
 * partner name. It then picks the operation by the reply's operation name within that port type's
 * namespace. It attaches the partner link, resolves the matching operation in the migrated WSDL
 * and, when one is found, attaches it together with a variable typed by the operation's output
 * message.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.ae.tools.palettes.scorepalette.activities.ReplyActivity;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.score.configuration.impl.DefaultInputPartner;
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
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.PortType;

public class ReplyActivityMigrator implements IBw5xActivityTypeMigrator {

    /* (non-Javadoc)
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity(final IMigrationContext migrationContext, final ConfigProps configProps, final ActivityReport activityReport)
			throws UnSupportedMigrationException {

        // Cast through Object to the reply activity type; other activity types throw
        // ClassCastException.
        final ReplyActivity replyActivity = (ReplyActivity) (Object) activityReport.getActivity();
        // Get a handle of the Process Report
        final ProcessReport processReport = migrationContext.get5xProcessReport();
        final String activityName = activityReport.getName();
        final Reply reply = BWProcessBuilder.INSTANCE.createEmptyReply(true);
        reply.setName(activityName);

        final String partnerName = replyActivity.getPartnerName();
        // Get the 5x partner
        final DefaultInputPartner partner = processReport.getInputPartner(partnerName);
        // The partner must be registered in the process report under this name, because its port
        // type is used directly. The operation is then named by this port type's namespace plus
        // the reply's operation name; for example, namespace urn:quote and operation getQuote give
        // {urn:quote}getQuote.
        final WsPortType wsPortType = partner.getPortType();

        //This is the operation that we're replying to.
        final WsOperation wsOp = getWsOperation(wsPortType, ExpandedName.makeName(wsPortType.getName().getNamespaceURI(),
                                                                            replyActivity.getOperationName()));

        // Set the partnerLink on the reply activity.
        final PartnerLink partnerLink = MigrationUtils.getPartnerLink(migrationContext, partnerName);
        reply.setPartnerLink(partnerLink);

        // In case of WSDL, use getOperation
        final Operation operation = getOperation(migrationContext, wsPortType, wsOp);
        // When the port type has no WSDL or no matching operation is found, neither an operation
        // nor a variable is attached, and the Reply keeps only its name and partner link.
        if (operation != null) {
        	// Attach the operation.
        	Operation receiveOperation = getOperation(migrationContext, wsPortType, wsOp);
            reply.setOperation(receiveOperation);
            // Create and attach the variable.
            Variable variable = createVariable(migrationContext, activityName, operation);
            reply.setVariable(variable);
        }

        return reply;

    }

    /**
     * Looks the operation up by its full ExpandedName on the port type; a null port type gives
     * null without a lookup.
     */
    public WsOperation getWsOperation(final WsPortType wsPortType, final ExpandedName operationExName) {
        if (wsPortType != null) {
            return wsPortType.getOperation(operationExName);
        }
        return null;
    }

    /**
     * Loads the port type's WSDL as a migrated Definition and returns the operation with the same
     * local name, or null when the port type has no WSDL or the 5.x operation is null.
     */
    private Operation getOperation(final IMigrationContext migrationContext, final WsPortType wsPortType, final WsOperation wsOperation) {
        final WsWsdl wsdl = wsPortType.getWsdl();
        if (wsdl != null) {
            String wsdlLoc = wsdl.getLocation();
            // Percent escapes in a file URI are decoded before the OS-specific file prefix is
            // stripped, so getDefinition receives the location without that prefix.
            if (wsdlLoc.indexOf("file:///") != -1) {
                wsdlLoc = URI.decode(wsdlLoc);
                wsdlLoc = wsdlLoc.substring((MigrationUtils.isUnixOS() ? MigrationConstants.FILE_URI_PREFIX_UNIX : MigrationConstants.FILE_URI_PREFIX_WINDOWS).length());
            }
            final Definition def = MigrationUtils.getDefinition(migrationContext, wsdlLoc);
            final ExpandedName oportTypeNm = wsPortType.getName();
            // The port type is matched by both namespace and local name.
            final PortType nportType = def.getPortType(new QName(oportTypeNm.getNamespaceURI(), oportTypeNm.getLocalName()));
            if (wsOperation != null) {
                final ExpandedName opQNm = wsOperation.getName();
                final Operation op = (Operation) nportType.getOperation(opQNm.getLocalName(), null, null);
                return op;
            }
        }
        return null;
    }

    /**
     * Create the variable from the operation's output message.
     */
    private Variable createVariable(final IMigrationContext migrationContext, final String variableName, final Operation operation) {

        Message message = null;
        if (operation != null) {
            final Output output = operation.getOutput();
            // A reply sends the operation's output message, so the variable is typed by the
            // Output's message rather than by the input used in the receive migrators.
            message = output.getMessage();
            if (message != null) {
                // With a null activity name, the message's local name becomes the variable name;
                // for example, {urn:quote}QuoteResponse gives QuoteResponse.
                String tmpVariableName = variableName;
                // Handle the case where the variable name is null.
                if (tmpVariableName == null) {
                    // Get the variable name from the message QName.
                    tmpVariableName = message.getQName().getLocalPart();
                }
                // The chosen name and the output message go to MigrationUtils.getOrCreateVariable,
                // and its result is returned as is.
                final Variable variable = MigrationUtils.getOrCreateVariable(migrationContext, tmpVariableName, message);
                return variable;
            }
        }
        return null;
    }
}
