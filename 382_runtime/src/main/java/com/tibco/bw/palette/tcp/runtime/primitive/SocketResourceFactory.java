/*
 * Creates, checks and destroys SocketResource objects for one commons-pool pool bound to a single
 * host, port, optional local address and name. makeObject opens a plain or SSL socket through
 * TCPConnectionUtils, completes the SSL handshake at once, and tags the result as poolable with
 * the pool key. validateObject lets the pool discard sockets that are closed, half shut down or
 * judged stale, and clears the resource's stale-check flag.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import org.apache.commons.pool.PoolableObjectFactory;

public class SocketResourceFactory implements PoolableObjectFactory {

    private String host = null;

    private int port = 0;

    private String localHost = null;

    private String factoryName = null;

    /**
     * Stays null with the first constructor, in which case makeObject logs nothing.
     */
    private ActivityLogger logger = null;

    private boolean useSSL = false;

    private SSLClientResource sslClient = null;

    private int timeout;

    public SocketResourceFactory(String a_host, int a_port, String a_localHost, String name, boolean a_useSSL, SSLClientResource a_sslClient,
            int a_timeout) {
        this.host = a_host;
        this.port = a_port;
        this.localHost = a_localHost;
        this.factoryName = name;
        this.useSSL = a_useSSL;
        this.sslClient = a_sslClient;
        this.timeout = a_timeout;
    }

    public SocketResourceFactory(String a_host, int a_port, String a_localHost, String name, ActivityLogger a_logger, boolean a_useSSL, SSLClientResource a_sslClient,
            int a_timeout) {
        this(a_host, a_port, a_localHost, name, a_useSSL, a_sslClient, a_timeout);

        this.logger = a_logger;
    }

    /**
     * No work on borrow or return; a pooled resource keeps its socket, overflow and timeout as
     * they were.
     */
    @Override
    public void activateObject(Object o) throws Exception {

    }

    @Override
    public void passivateObject(Object o) throws Exception {

    }

    /**
     * Closes only sockets that are still open.
     */
    @Override
    public void destroyObject(Object o) throws Exception {
        SocketResource socket = (SocketResource) o;
        if (!socket.isClosed()) {
            socket.close();
            socket = null;
        }
    }

    @Override
    public SocketResource makeObject() throws Exception {
        // Same key that identifies this factory's pool, stored in the resource so it can be
        // matched back to the pool.
        String key = TCPConnectionUtils.createPoolKey(host, port, localHost, factoryName);

        Socket socket = null;
        if (logger != null) {
            logger.debug("Creating a new Socket for " + factoryName);
        }

        InetAddress remoteAddress = InetAddress.getByName(host);
        // A non-empty local host binds the socket to that address; local port 0 lets the system
        // choose the port.
        if ((localHost != null) && (localHost.length() > 0)) {
            InetAddress localAddress = InetAddress.getByName(localHost);
            socket = TCPConnectionUtils.createSocket(useSSL, remoteAddress, port, localAddress, 0, sslClient, timeout);

        } else {
            // no local bind address

            socket = TCPConnectionUtils.createSocket(useSSL, remoteAddress, port, sslClient, timeout);
        }
        // The handshake runs here so SSL failures surface when the pool creates the object. The
        // socket is closed first, and close errors are dropped so the handshake error is the one
        // rethrown.
        if (useSSL) {
            try {
                ((SSLSocket) socket).startHandshake();
            } catch (Exception e) {
                try {
                    socket.close();
                } catch (Exception closeException) {
                    // ignore, the handshake failure is reported
                }
                throw e;
            }
        }
        return new SocketResource(socket, true, key);
    }

    /**
     * Returns true only if the resource is non-null, connected, open, shut down in neither
     * direction, and TCPConnectionUtils.isStale reports false. The stale-check flag is reset
     * either way, so later input errors invalidate again.
     */
    @Override
    public boolean validateObject(Object sockResource) {
        boolean isStale = false;
        SocketResource resource = (SocketResource) sockResource;
        if (resource == null || resource.isConnected() == false || resource.isInputShutdown() == true || resource.isOutputShutdown() == true || resource.isClosed()
                || TCPConnectionUtils.isStale(resource)) {
            isStale = false;
        } else {
            isStale = true;
        }
        if (resource != null) {
            resource.setStaleCheckRunning(false);
        }
        return isStale;
    }
}
