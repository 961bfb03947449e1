/*
 * Sends one SOAP envelope synchronously through an Axis2 service client and returns the reply
 * envelope. The caller supplies the operation and a prepared message context. invoke binds them to
 * this client's service context, runs an operation client, and reads the inbound message,
 * optionally forcing the reply to be fully parsed before the transport is released.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;

import java.rmi.RemoteException;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.i18n.Messages;
import org.apache.axis2.wsdl.WSDLConstants;

public class AxisCall extends ServiceClient implements SalesforcePluginConstants {

	public AxisCall(ConfigurationContext configContext, AxisService axisService)
			throws AxisFault {
		super(configContext, axisService);
	}

	public SOAPEnvelope invoke(SOAPEnvelope request,
			AxisOperation operation, MessageContext messageContext)
			throws RemoteException {

		MessageContext response = null;
		try {
			messageContext.setServiceContext(getServiceContext());

			messageContext.setEnvelope(request);

			messageContext.setAxisOperation(operation);

			// create the operation client and add the Message Context to it
			OperationClient operationClient = createClient(operation.getName());
			operationClient.addMessageContext(messageContext);

			// execute the operation
			operationClient.execute(true);

			// get the response
			response = operationClient
					.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE);

			// No inbound message context means the operation gave no reply, which is reported as a
			// fault.
			if (response == null) {
				throw new AxisFault(Messages
						.getMessage("blockInvocationExpectsRes"));
			}
			if (response.getEnvelope() == null) {
				return null;
			}
			// Building reads the whole reply into memory so it stays usable after cleanupTransport
			// in the finally block releases the stream.
			if (getOptions().isCallTransportCleanup())
				response.getEnvelope().build();

		} catch (AxisFault af) {
			// A RemoteException carried as the fault detail is rethrown unwrapped so callers see
			// the original exception.
			if (af.getDetail() != null && af.getDetail() instanceof RemoteException) {
				throw (RemoteException)af.getDetail();
			} else {
				throw af;
			}
		} catch (Throwable e) {
			// Any other error is wrapped in an AxisFault.
			throw AxisFault.makeFault(e);
		} finally {
			if (getOptions().isCallTransportCleanup())
				cleanupTransport();
		}
		return response.getEnvelope();
	}
	
	
}
