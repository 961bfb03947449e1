/*
 * Builds an SSLContext from an AMQP advanced configuration and registers it with the Qpid JMS
 * transport under a key derived from the connection factory's remote URI. buildAMQPSSLContext
 * yields a context only when a configuration is given, SSL is enabled, an SSL client is referenced
 * and that client supplies an identity trust; otherwise it returns null. registerAMQPSSLContext
 * calls it and registers only a non-null result, so a plain connection registers nothing.
 */
package com.tibco.bw.sharedresource.amqp.runtime.utils;

import com.tibco.bw.sharedresource.amqp.model.custom.util.AMQPStringUtils;
import com.tibco.bw.sharedresource.amqp.runtime.model.AmqpAdvancedConfiguration;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import javax.net.ssl.SSLContext;

import org.apache.qpid.jms.JmsConnectionFactory;
import org.apache.qpid.jms.transports.CustomTransportSupport;

public class AmqpConnectionHandler {


    public SSLContext buildAMQPSSLContext(AmqpAdvancedConfiguration advancedConfiguration){

        if (advancedConfiguration == null){
            return null;
        }

        SSLContext sslContext = null;
        if (advancedConfiguration.isUsedSSL()) {
            IdentityTrust idTrust = null;
            ResourceReference sslClientRef = advancedConfiguration.getAmqpSecurityConfiguration().getSslClient();
            if (sslClientRef != null) { // Note: SSL but no SSL Client
                // The referenced resource is cast directly, so it must be an SSLClientResource or
                // a ClassCastException is thrown.
                SSLClientResource sslClientResource = (SSLClientResource) sslClientRef.getResource();
                idTrust = sslClientResource.getIdentityTrust();
                if (idTrust != null) {
                    sslContext = idTrust.getSSLContext();
                }
            }
        }

        return sslContext;
    }

    public void registerAMQPSSLContext(AmqpAdvancedConfiguration advancedConfiguration, JmsConnectionFactory connectionFactory){

        SSLContext sslContext = buildAMQPSSLContext(advancedConfiguration);
        if (null!= sslContext) {

            String uri = connectionFactory.getRemoteURI();
            // The key comes only from the remote URI, so factories with the same URI share one
            // registered context entry.
            String key = AMQPStringUtils.getSSLContextKey(uri);

            CustomTransportSupport.addSSLContext(key, sslContext);
        }

    }
}
