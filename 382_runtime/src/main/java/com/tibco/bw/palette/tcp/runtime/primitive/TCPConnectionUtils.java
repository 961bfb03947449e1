/*
 * Opens TCP client sockets, plain or SSL, and registers each in ConnectionCache, which returns a
 * byte-array key used later to look up, close or replace the connection. When setPoolConfiguration
 * or addPoolConfig has stored settings for the host:port:localHost:name key, openSocket builds a
 * commons-pool GenericObjectPool for that key on first use and borrows from it; otherwise it
 * connects a fresh unpooled socket. The two static maps are shared by all callers, so settings
 * must be stored before openSocket runs for pooling to apply. closeSocket hands pooled sockets
 * back or closes unpooled ones, isStale probes a socket with a 1 ms read, and destroy tears down
 * the cache and the pools.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.runtime.Activator;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.tcpconnection.runtime.TCPConnectionAdminObject;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.apache.commons.pool.impl.GenericObjectPool;

public class TCPConnectionUtils {
	/**
	 * One pool per pool key, created by the first openSocket for a configured key and emptied by
	 * destroyPool; creation runs under a lock on this map.
	 */
	static ConcurrentHashMap<String, GenericObjectPool> connectionPools = new ConcurrentHashMap<String,GenericObjectPool>();
	/**
	 * A key's presence here is what makes openSocket pool; addPoolConfig keeps the first settings
	 * stored for a key.
	 */
	static Map<String,TCPPoolConfig> poolConfigurations = new ConcurrentHashMap<String,TCPPoolConfig>();
	
	static final String SEP = ":";
	
	/**
	 * When no settings exist for the key, name is not used and an unpooled socket is opened. The
	 * pool keeps the SSL, timeout and address settings of the call that created it, so later calls
	 * with the same key but other settings get sockets built with the first ones.
	 */
	public static byte[] openSocket (ProcessContext pc, String host, int port, String localHost, String name, SSLClientResource sslClient, boolean useSSL, int timeout) throws Exception {
		String key = createPoolKey(host, port, localHost, name);
		
		if (poolConfigurations.containsKey(key)) {
			GenericObjectPool pool = null;
			// The map's thread safety covers single calls, not this check-then-create, so without
			// the lock a second pool could overwrite the first in the map.
			synchronized (connectionPools) {
				pool = connectionPools.get(key);
				
				if (pool == null) {
					SocketResourceFactory sockResFactory = new SocketResourceFactory(host, port, localHost, name, useSSL, sslClient, timeout);
					TCPPoolConfig poolConfig = poolConfigurations.get(key);
					// The exhausted-action bytes 0, 1 and 2 from TCPPoolConfig match
					// GenericObjectPool's fail, block and grow codes, so they pass through
					// unchanged.
					pool = new GenericObjectPool(sockResFactory, poolConfig.getMaxConnections(), poolConfig.getExhaustedAction(),poolConfig.getMaxWait());
					pool.setMaxIdle(poolConfig.getMaxIdle());
					pool.setMinIdle(poolConfig.getMinIdle());
					pool.setTestOnBorrow(poolConfig.isTestOnBorrow());
					// The evictor interval is twice the idle time: an idle timeout of 30000 ms
					// checks idle sockets every 60000 ms, while 0 gives an interval of 0, which
					// leaves the evictor off.
					pool.setSoftMinEvictableIdleTimeMillis(poolConfig.getSoftMinEvictableIdleTimeMillis());
					pool.setTimeBetweenEvictionRunsMillis(poolConfig.getTimeBetweenEvictionRunsMillis());
					
					connectionPools.put(key, pool);
				}
			}
			
			return borrowObject(pool, pc, host, port, localHost, name);
		}
		
		return openSocket(pc, host,port, localHost, sslClient, useSSL, timeout);
	}
	
	public static byte[] openSocket (ProcessContext pc, String host, int port, String localHost, String name, ActivityLogger logger, SSLClientResource sslClient, boolean useSSL, int timeout) throws Exception {
		String key = createPoolKey(host, port, localHost, name);
		
		if (poolConfigurations.containsKey(key)) {
			GenericObjectPool pool = null;
			synchronized (connectionPools) {
				pool = connectionPools.get(key);
				
				if (pool == null) {
					SocketResourceFactory sockResFactory = new SocketResourceFactory(host, port, localHost, name,logger, useSSL, sslClient, timeout);
					TCPPoolConfig poolConfig = poolConfigurations.get(key);
					pool = new GenericObjectPool(sockResFactory, poolConfig.getMaxConnections(), poolConfig.getExhaustedAction(),poolConfig.getMaxWait());
					pool.setMaxIdle(poolConfig.getMaxIdle());
					pool.setMinIdle(poolConfig.getMinIdle());
					pool.setTestOnBorrow(poolConfig.isTestOnBorrow());
					pool.setSoftMinEvictableIdleTimeMillis(poolConfig.getSoftMinEvictableIdleTimeMillis());
					pool.setTimeBetweenEvictionRunsMillis(poolConfig.getTimeBetweenEvictionRunsMillis());
					
					connectionPools.put(key, pool);
				}
			}
			
			return borrowObject(pool, pc, host, port, localHost, name);
		}
		
		return openSocket(pc, host,port, localHost, sslClient, useSSL, timeout);
	}
	/**
	 * The borrow may create, validate, wait or fail per the pool's settings; the socket is then
	 * cached under the process name.
	 */
	public static byte[] borrowObject(GenericObjectPool pool, ProcessContext pc, String host, int port, String localHost, String name) throws Exception {
		byte[] key = null;
		SocketResource socketResource = (SocketResource) pool.borrowObject();
		key = ConnectionCache.addConnection(pc, socketResource, pc.getProcessName());
		
		return key;
	}

	/**
	 * Destroys a broken pooled socket, borrows a replacement from the same pool and stores it
	 * under the same cache key; it expects a pooled socket whose pool is still in connectionPools.
	 */
	public static void replaceSocketResourceFromPool(SocketResource socketResource, byte[] cacheKey) throws Exception{
	
		removeFromPool(socketResource);
		GenericObjectPool pool;
		synchronized (connectionPools) {
			pool = connectionPools.get(socketResource.getKey());
		}
		socketResource = (SocketResource) pool.borrowObject();
		ConnectionCache.replaceSocket(new String (cacheKey), socketResource);

	}

	/**
	 * InetAddress.getByName throws UnknownHostException for a name that cannot be resolved; local
	 * port 0 lets the system choose one.
	 */
	public static byte[] openSocket(ProcessContext pc, String host, int port, String localHost, SSLClientResource sslClient, boolean useSSL, int timeout) throws Exception {
		Socket socket = null;
		InetAddress remoteAddress = InetAddress.getByName(host);

		if (localHost != null && localHost.length() > 0) {
			InetAddress localAddress = InetAddress.getByName(localHost);
			socket = createSocket(useSSL, remoteAddress, port, localAddress, 0, sslClient, timeout);
		} else {
			socket = createSocket(useSSL, remoteAddress, port, sslClient, timeout);
		}

		SocketResource socketResource = new SocketResource(socket);
		byte[] key = ConnectionCache.addConnection(pc, socketResource, pc.getProcessName());

		return key;
	}
	
	/**
	 * Connects a socket, plain or over the SSL client resource's trust, within the timeout in
	 * milliseconds (0: no limit), bound to the local address and port.
	 */
	public static Socket createSocket(boolean useSSL, InetAddress remoteAddress, int port, InetAddress localAddress, int localPort,
			SSLClientResource sslClient, int timeout) throws IOException {
		// The socket is made unconnected so connect can apply the timeout; useSSL needs a non-null
		// sslClient.
		Socket socket = useSSL ? sslClient.getIdentityTrust().getSSLContext().getSocketFactory().createSocket() : new Socket();
		// The host name is checked where the SSL client resource asks for it, as the HTTP client does.
		if (socket instanceof SSLSocket && Boolean.TRUE.equals(sslClient.isExpectedRemoteHostName())) {
			// getSSLParameters returns a copy, so the changed parameters must be set back on the
			// socket to take effect.
			SSLParameters sslParams = ((SSLSocket) socket).getSSLParameters();
			sslParams.setEndpointIdentificationAlgorithm("HTTPS");
			((SSLSocket) socket).setSSLParameters(sslParams);
		}
		if (localAddress != null) {
			socket.bind(new InetSocketAddress(localAddress, localPort));
		}
		// For an SSL socket the handshake, and with it the host name check, happens on the first
		// read or write, not during connect.
		socket.connect(new InetSocketAddress(remoteAddress, port), timeout);
		return socket;
	}

	public static Socket createSocket(boolean useSSL, InetAddress remoteAddress, int port, SSLClientResource sslClient, int timeout) throws IOException {
		return createSocket(useSSL, remoteAddress, port, null, 0, sslClient, timeout);
	}

	public static byte[] addSocketToCache(ProcessContext pc, SocketResource socketR, String evsName) {
		byte[] key = ConnectionCache.addConnection(pc, socketR, evsName);
		
		return key;
	}

	/**
	 * Returns a pooled socket to its pool or closes an unpooled one,
	 * then removes it from the connection cache.
	 * @param key
	 * @throws InvalidConnectionException if no connection is cached for the key
	 */
	public static void closeSocket( byte[] key) throws Exception{
		SocketResource socketR = lookupSocketResource(key);
		if (socketR != null) {
			if (socketR.isPoolable()) {
				String pkey = socketR.getKey();
				GenericObjectPool pool = connectionPools.get(pkey);
				pool.returnObject(socketR);
			} else if (!socketR.isClosed()) socketR.close();
			
			ConnectionCache.removeConnection(key);
		} else {
			throw new InvalidConnectionException();
		}
	}

	/**
	 * The pool destroys the socket and frees its slot; null or unpooled sockets are left as they
	 * are.
	 */
	public static void removeFromPool(SocketResource socketR) throws Exception {
		if (socketR != null && socketR.isPoolable()) {
			String pkey = socketR.getKey();
			GenericObjectPool pool = connectionPools.get(pkey);
			pool.invalidateObject(socketR);
		} 
	}
	
	public static SocketResource lookupSocketResource(byte[] key) {
		SocketResource sr = ConnectionCache.getConnection(new String(key));
		return sr;
	}
	
	/**
	 * Destroy the Cache and free the resources
	 * @throws Exception 
	 */
	public static void destroy() throws Exception {
		if (!ConnectionCache.isDestroyed()) ConnectionCache.destroyCache();
		destroyPool();
	}
	
	static void destroyPool() {
		if (!connectionPools.isEmpty()) {
			// Closing defaults to on; a set property goes through Boolean.valueOf, so "TRUE" keeps
			// it on and "yes" turns it off.
			boolean tcpCloseSocketOnShutdown = true;
			String tcpCloseSocketProp = Activator.getContext().getProperty(TCPPluginConstants.TCP_CLOSE_SOCKET_ON_SHUTDOWN);
			if (tcpCloseSocketProp!=null && !tcpCloseSocketProp.isEmpty() ) {
				tcpCloseSocketOnShutdown = Boolean.valueOf(tcpCloseSocketProp);
			}
			if(tcpCloseSocketOnShutdown) {
				Set<String> set = connectionPools.keySet();
				Iterator<String> itr = set.iterator();
				while (itr.hasNext()) {
					String key = itr.next();
					GenericObjectPool pool = connectionPools.get(key);
					// clear destroys idle sockets and close shuts the pool against later borrows;
					// a failed close is printed and the loop moves on.
					pool.clear();
					try {
						pool.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}		
			// Emptied even when closing is off, so the next openSocket for a configured key builds
			// a new pool.
			connectionPools.clear();
		}
	}

	/**
	 * maxIdle, minIdle and testOnBorrow keep TCPPoolConfig's defaults. The key must match the one
	 * openSocket builds: host "hostA", port "7000", localHost null and name "Conn" give
	 * "hostA:7000:null:Conn", while an empty localHost gives "hostA:7000::Conn".
	 */
	public static void setPoolConfiguration(TCPConnectionAdminObject sharedResourceConfig, String localHost) {
		String sharedResName = sharedResourceConfig.getName();
		boolean poolingEnabled = sharedResourceConfig.isenableConnectionPool();
		if(poolingEnabled ) { 
			TCPPoolConfig poolConfig = new TCPPoolConfig();
			int maxConnection = sharedResourceConfig.getMaxConnections();
			int maxWaitTime = sharedResourceConfig.getMaxWaitTime();
			int idleTimeout = sharedResourceConfig.getIdleTimeout();
			
			poolConfig.setExhaustedAction(sharedResourceConfig.getWhenExhaustedAction());
			poolConfig.setMaxConnections(maxConnection);
			poolConfig.setMaxWait(maxWaitTime);
			poolConfig.setSoftMinEvictableIdleTimeMillis(idleTimeout);
			
			String host=sharedResourceConfig.getHost();
			int port = 0;
			
			try{
				// A port that does not parse throws, the empty catch swallows it, and that
				// resource's sockets are then opened without a pool.
				port = Integer.parseInt(sharedResourceConfig.getPort());
				
				String key = createPoolKey(host,port,localHost,sharedResName);
				addPoolConfig(key, poolConfig);
			}catch (Exception e){
				
			}
		}
	}
	
	public static void addPoolConfig(String key, TCPPoolConfig config) {
		synchronized (poolConfigurations) {
			if(!(poolConfigurations.containsKey(key))) {
				poolConfigurations.put(key, config);
			}
		}
	}
	
	public static String createPoolKey(String host, int port, String localHost, String sharedResName) {
		String key = new StringBuilder(String.valueOf(host)).append(":").append(port).append(":").append(localHost).append(":").append(sharedResName).toString();
		
		return key;
	}

	public static void invalidate(SocketResource socketRes) {
	
		// An unpooled socket is left open, and an invalidation error is printed, not thrown.
		if(socketRes.isPoolable()){
			GenericObjectPool pool = connectionPools.get(socketRes.getKey());
			try {
				pool.invalidateObject(socketRes);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Stale check before returning connection
	 * @param socketRes
	 * return stale
	 */
	public static boolean isStale(SocketResource socketRes){

		// True when the stream cannot be had, the peer has ended the stream or the probe hits an
		// I/O error; a probe timeout means alive but idle.
		boolean stale = false;
		BufferedInputStream inputStream  = null;
		try {
			inputStream = new BufferedInputStream(socketRes.getInputStream());
		} catch (IOException exception) {
			exception.printStackTrace();
			return true;
		}
		try {
			if (inputStream.available() <= 0) { // only if there is no more data to read
				int timeout = socketRes.getSoTimeout();
				try {
					// With a 1 ms timeout the read returns at once: -1 at end of stream, a byte if
					// data just arrived, or a SocketTimeoutException.
					socketRes.setSoTimeout(1);
					inputStream.mark(1);
					socketRes.setStaleCheckRunning(true);
					int byteRead = inputStream.read();
					if (byteRead == -1) {
						stale = true;
					} else {
						inputStream.reset();
					}
				} finally {
					// In finally, so the flag is cleared and the old timeout restored even when
					// the read throws; otherwise later reads would time out after 1 ms.
					socketRes.setStaleCheckRunning(false);
					socketRes.setSoTimeout(timeout);
				}
			}
		} catch (SocketTimeoutException ignore) {
		} catch (InterruptedIOException ignore) {
			// expected SocketTimeoutException so ignore it
			// but not other InterruptedIOException
			if (!(ignore instanceof SocketTimeoutException)) {
				stale = true;
			}
		} catch (IOException e) {

			stale = true;
		}
		return stale;
	}

	
	
	


}
