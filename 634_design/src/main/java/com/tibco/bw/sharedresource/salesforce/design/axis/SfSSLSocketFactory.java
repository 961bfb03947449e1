package com.tibco.bw.sharedresource.salesforce.design.axis;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

import javax.net.ssl.SSLContext;

import org.apache.axis.MessageContext;
import org.apache.axis.components.net.BooleanHolder;
import org.apache.axis.components.net.JSSESocketFactory;
import org.apache.axis.components.net.SecureSocketFactory;

public class SfSSLSocketFactory extends JSSESocketFactory implements SecureSocketFactory  
{

    public SfSSLSocketFactory(Hashtable attributes)  
    {
        super(attributes);
    }

    /**
     *  create a ssl socket with our own SSL config but ignore the
     *  SSL properties set in Axis
     *  {@inheritDoc}
     */
    @Override
    public synchronized Socket create(String host, int port, StringBuffer otherHeaders, BooleanHolder useFullURL)  throws Exception
    {
        Socket sock;
       
        // Runs per call, so each socket uses the SSLContext of the message context current at that
        // moment.
        initFactory();
        sock = super.create(host, port, otherHeaders, useFullURL);
        
        return sock;
    }

    /**
     * Initializes the factory as org.apache.axis.components.net.JSSESocketFactory does,
     * then replaces the socket factory with one from the SSLContext
     * stored in the current message context under "sslContext"
     * {@inheritDoc}
     */
    @Override
    protected void initFactory() throws IOException 
    {
        // Must precede the assignment below, or the parent's setup would overwrite the factory
        // from sslContext.
        super.initFactory();
        
        SSLContext context = (SSLContext)
                    MessageContext.getCurrentContext().getProperty("sslContext");
        // Throws NullPointerException when nothing is stored under "sslContext".
        sslFactory = context.getSocketFactory();
    }

}
