/*
 * Opens a client TCP connection and returns its connection key as the activity output. Host and
 * port come from the TCP connection shared resource and the local host from the activity
 * configuration, and each can be overridden by an element in the input. init decides once whether
 * pooling is used; a pooled socket is requested only when no value was overridden, otherwise a
 * dedicated socket is opened. Unknown hosts and all other failures are tagged on the span and
 * rethrown as activity faults.
 */
package com.tibco.bw.palette.tcp.runtime;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPActivityFault;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPConnectionPoolingConfig;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPConnectionUtils;
import com.tibco.bw.palette.tcp.runtime.util.TCPOpenConnectionDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.tcpconnection.runtime.TCPConnectionAdminObject;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.net.UnknownHostException;

public class TCPOpenConnectionActivity<N> extends SyncActivity<N> {

    @Property(name = "tcpConnection")
    public TCPConnectionAdminObject sharedResourceConfig;

    @Property
    public TCPOpenConnection activityConfig;
    
    /**
     * Decided once in init from the shared resource; stays false if reading the configuration
     * fails.
     */
    private boolean usePooling = false;
    TCPConnectionPoolingConfig poolConfig =  null;
    
    /**
     * Message of the exception raised when SSL is on but the client SSL resource cannot be
     * resolved.
     */
    public static final String ERROR_SSL_CLIENT = "SSLClient Configuration Picker is Empty";
    
    @Override
    public void init() {
        try {
        	usePooling = this.sharedResourceConfig.isenableConnectionPool();
        	if (usePooling) {
        		// Pool settings are registered with the shared resource and the configured local
        		// host only, so the pool reflects those values and not input overrides.
        		TCPConnectionUtils.setPoolConfiguration(sharedResourceConfig, activityConfig.getLocalHost());
        	}
        } catch (Exception e) {
        	// Any failure here falls back to unpooled connections instead of failing init.
        	usePooling = false;
        }
    }

    @Override
    public N execute(N input, ProcessContext<N> context) throws ActivityFault {
    	final Span activitySpan = context.getActivitySpan();
        byte[] connectionKey = null;
        N outputData = null;
        String host = null;
        boolean isOverridenParams = false;
        try {
            host = sharedResourceConfig.getHost();
            boolean useSSL = sharedResourceConfig.isUseSSL();
            SSLClientResource sslClient = null;
            if (useSSL) {
            	try {
            		// If resolving the SSL client fails, the exception is rethrown with
            		// ERROR_SSL_CLIENT and ends in the generic open-connection fault below.
            		sslClient = (SSLClientResource) sharedResourceConfig.getSSLClient().getResource();
            	} catch (Exception e) {
            		throw new Exception(ERROR_SSL_CLIENT, e);
            	}
            }
            
            // The span gets the configured host and port, tagged before any input override, so an
            // overridden connection is still tagged with the configured values.
            if (activitySpan != null) {
    			activitySpan.setTag(Tags.PEER_HOSTNAME.getKey(), host);
    		}
            // A host given in the input overrides the host of the shared resource configuration
            
            String hostToOverride = TCPOpenConnectionDataHelper.getStringElementDataFromConnection(input, context.getXMLProcessingContext(), "host", activityContext.getActivityInputType().getTargetNamespace());
            if (hostToOverride != null) {
            	host = hostToOverride;
            	isOverridenParams = true;
            }

            
			// A non-numeric port, configured or from the input, throws NumberFormatException,
			// which the generic handler reports with the open-connection message.
			int port = Integer.parseInt(sharedResourceConfig.getPort());
			
			if (activitySpan != null) {
    			activitySpan.setTag(Tags.PEER_PORT.getKey(), port);
    		}
			// A port given in the input overrides the port of the shared resource configuration
            String portToOverride = TCPOpenConnectionDataHelper.getStringElementDataFromConnection(input, context.getXMLProcessingContext(), "port", activityContext.getActivityInputType().getTargetNamespace());
            if (portToOverride != null ) {
            	port = Integer.parseInt(portToOverride);
            	isOverridenParams = true;
            }
            
            String localHost = activityConfig.getLocalHost();
            String localHostToOverride = TCPOpenConnectionDataHelper.getStringElementDataFromConnection(input,context.getXMLProcessingContext(),"localhost",activityContext.getActivityInputType().getTargetNamespace());
            // Any single override, whether host, port or local host, sets isOverridenParams and so
            // rules out the pool.
            if(localHostToOverride != null){
                 localHost = localHostToOverride;
                 isOverridenParams = true;
             }
            
           
            // The timeout is read only from the activity configuration and cannot be overridden
            // from the input.
            int timeout = activityConfig.getTimeout();
            // Only the shared resource's own host, port and local host use the pool named after
            // that resource; any override opens a dedicated socket.
            if (usePooling && !isOverridenParams) {
            	connectionKey = TCPConnectionUtils.openSocket(context, host, port,localHost,
    					sharedResourceConfig.getName(), activityLogger, sslClient, useSSL, timeout);
            } else {
                connectionKey = TCPConnectionUtils.openSocket(context, host, port, localHost, sslClient, useSSL, timeout);
            }
            
            // The key is wrapped in an output document under the output type's namespace; the
            // close activity reads the key back from its input.
            outputData = TCPOpenConnectionDataHelper.getTCPOpenConnectionOutput(connectionKey, context.getXMLProcessingContext(),
                    activityContext.getActivityOutputType().getTargetNamespace());
            
            return outputData;
        } catch (UnknownHostException uhe) {
            if (activitySpan != null) {
    			activitySpan.setTag("ErrorMessage", uhe.getLocalizedMessage());
    		}
            // The message names the host actually tried, which is the input host when one was
            // given.
            Object[] params = { host };
            throw new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EX_ERROR_OPENING_TCP_CON_HOST_UNKNOWN, params), uhe);
        } catch (Exception e) {
            if (activitySpan != null) {
    			activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
    		}
            Object[] params = { e.getMessage() };
            // The parameter of the generic message is the exception's own message.
            throw new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EX_ERROR_OPENING_CON, params), e);
        }
    }
    
    @Override
    public void destroy() {
    	// TCPConnectionUtils state is cleared after the base cleanup; errors are printed and not
    	// rethrown.
    	super.destroy();
    	try {
			TCPConnectionUtils.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public boolean isActivityInputValidationRequired() {
        return false;
    }    
}
