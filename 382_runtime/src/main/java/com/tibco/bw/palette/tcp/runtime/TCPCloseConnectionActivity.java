/*
 * Closes a TCP connection that an earlier activity opened, found by the connection key read from
 * the activity input. When a cached socket exists for that key, its remote host and port are
 * recorded on the tracing span before the close, which goes through TCPConnectionUtils.closeSocket
 * with the same key. Failures are tagged on the span and rethrown as activity faults, with a
 * dedicated message when no connection is available for the key.
 */
package com.tibco.bw.palette.tcp.runtime;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection;
import com.tibco.bw.palette.tcp.runtime.primitive.InvalidConnectionException;
import com.tibco.bw.palette.tcp.runtime.primitive.SocketResource;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPActivityFault;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPConnectionUtils;
import com.tibco.bw.palette.tcp.runtime.util.TCPWriteDataEventHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.net.InetSocketAddress;

public class TCPCloseConnectionActivity<N> extends SyncActivity<N> {

    @Property
    public TCPCloseConnection activityConfig;

    @Override
    public N execute(N input, ProcessContext<N> context) throws ActivityFault {
    	final Span activitySpan = context.getActivitySpan();
        try {
            // The key is the byte array that opening a connection produced, pulled from the input
            // under the input type's target namespace.
            final byte[] connectionKey = TCPWriteDataEventHelper.getInputConnection(input,
                    context.getXMLProcessingContext(), activityContext.getActivityInputType().getTargetNamespace());

            SocketResource socketR = TCPConnectionUtils.lookupSocketResource(connectionKey);
            // A missing socket skips only the tracing tags; closeSocket is still called with the
            // key and decides how an unknown connection is reported.
            if (socketR != null){
                final InetSocketAddress inet = (InetSocketAddress) socketR.getRemoteSocketAddress();
                final String readTCPDataHost = inet.getHostName();
                final String readTCPDataPort = Integer.toString(inet.getPort());
                if (activitySpan != null) {
        			activitySpan.setTag(Tags.PEER_HOSTNAME.getKey(), readTCPDataHost);
        			activitySpan.setTag(Tags.PEER_PORT.getKey(), readTCPDataPort);
        		}
            }

            TCPConnectionUtils.closeSocket(connectionKey);
            // The activity has no output, so null is returned.
            return null;
        } catch (ActivityFault af) {
        	// Faults that were already built are recorded on the span and passed on unchanged,
        	// without being wrapped again.
        	if (activitySpan != null) {
                activitySpan.setTag("ErrorMessage", af.getLocalizedMessage());
            }
            throw af;
		} catch (Exception e) {
            if (activitySpan != null) {
                activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
            }
            // InvalidConnectionException maps to the no-connection message; any other exception's
            // message becomes the parameter of the generic close error.
            if (e instanceof InvalidConnectionException) {
                throw new TCPActivityFault(activityContext,
                        new LocalizedMessage(BWTCPPaletteMessageBundle.EX_CLOSING_CON_NO_CON_AVAILABLE), e);
            } else {
                Object[] params = { e.getMessage() };
                throw new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EX_CLOSING_CON, params), e);
            }
        }
    }

    @Override
    public boolean isActivityInputValidationRequired() {
        // Returning false tells the runtime not to validate the input against its schema before
        // execute.
        return false;
    }
}
