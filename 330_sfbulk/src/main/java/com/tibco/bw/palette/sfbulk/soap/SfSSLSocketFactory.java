/*
 * Axis secure socket factory, named in the axis.socketSecureFactory property by
 * AxisDynamicInvokerDt. It builds sockets from the SSLContext stored under "sslContext" in the
 * current MessageContext. Each create rebuilds the factory from that context before delegating to
 * JSSESocketFactory.
 */
package com.tibco.bw.palette.sfbulk.soap;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

import javax.net.ssl.SSLContext;

import org.apache.axis.MessageContext;
import org.apache.axis.components.net.BooleanHolder;
import org.apache.axis.components.net.JSSESocketFactory;
import org.apache.axis.components.net.SecureSocketFactory;

public class SfSSLSocketFactory extends JSSESocketFactory
        implements SecureSocketFactory {

    public SfSSLSocketFactory(Hashtable attributes) {
        super(attributes);
    }

    /**
     * @see org.apache.axis.components.net.SecureSocketFactory#create(java.lang.String, int, java.lang.StringBuffer, BooleanHolder)
     */
    public synchronized Socket create(String host, int port, StringBuffer otherHeaders, BooleanHolder useFullURL) throws Exception {
        // Runs on every create, so each socket uses the context of the calling thread's current
        // MessageContext; synchronized keeps the sslFactory swap and its use together.
        initFactory();
        Socket sock = super.create(host, port, otherHeaders, useFullURL);
        return sock;
    }

    protected void initFactory() throws IOException {
       super.initFactory();
       SSLContext context = (SSLContext)MessageContext.getCurrentContext().getProperty("sslContext");
       this.sslFactory = context.getSocketFactory();       
    }

 }
