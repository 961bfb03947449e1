/*
 * Wraps one socket to the host for a pool-managed client. It opens a plain or SSL socket to the
 * pool's active host and immediately sends a transaction start header, then carries raw request
 * and response bytes through read, write and flush. Callers claim and release it through allocate,
 * which acts as a per-connection lock, and the stream methods refuse to run while it is free
 * unless a connect is under way. I/O failures mark it to be closed on release, and
 * validateConnection probes a reused socket and reconnects when it is dead or the active host has
 * changed.
 */
package com.tibco.bw.palette.cics.client.net;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.Util;
import com.tibco.bw.palette.cics.client.messages.Msg;
import com.tibco.bw.palette.cics.client.messages.RQPRMsg;
import com.tibco.bw.palette.cics.client.messages.RSPRMsg;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * This does the communications work with the CICS host.
 **/

public class Connection {
	/**
	 * True while no thread holds the connection; changed only by allocate and free, and volatile
	 * so unsynchronized readers such as isFree see the latest value.
	 */
	private volatile Boolean free = true;
	/**
	 * Set only while connect or connectForTester runs, so chkFree lets calls through on a
	 * connection that is not yet allocated.
	 */
	private volatile boolean houseKeeping = false;
    /**
     * Pooled connections keep their socket open when freed; unpooled ones close it in free.
     */
    private boolean pooled = false;
    private Socket socket;
    private SSLSocketFactory sfact;
    private InputStream sin;
    private OutputStream sout;
    /**
     * requests counts successful allocations, deadConnections counts sockets replaced by
     * validateConnection, and ioerrors counts failed reads and writes.
     */
    private long requests = 0;
    private long deadConnections = 0;
    private long ioerrors = 0;
    private Thread owningThread = null;
    private boolean debug = false;
    /**
     * Set after any I/O failure so the next free closes the socket even when pooled; free clears
     * it again.
     */
    private boolean closeOnFree = false;
    private ConnectionPool cp = null;
    private OverriddenParms op = null;
    
    /**
     * Supplies the logger and the connection and activity configuration; null after the tester
     * constructor until setCaller is called.
     */
    CicsActivity<?> caller;
    CicsConnectionResource conn = null;
    /**
     * Host this socket was opened against, recorded by connect and compared with the pool's active
     * host in validateConnection.
     */
    CicsConnectionResource.HostSpec hostSpec = null;

    
    public Connection(ConnectionPool cp, CicsActivity<?> caller)throws IOException {
        super();
        this.caller = caller;
        this.cp = cp;
        // Trace mode is on here when the logger is at debug or info level, while the
        // three-argument constructor uses debug only; the flag picks the transaction name in
        // startTran.
        debug = caller.getLogger().isDebugEnabled()||caller.getLogger().isInfoEnabled();
        sfact = caller.getSSLSocketFactory();
        connect(caller.getConnectionConfig());       
     }

    
    public Connection(ConnectionPool cp, CicsActivity<?> caller, OverriddenParms op)throws IOException {
        super();
        this.caller = caller;
        this.op = op;
        this.cp = cp;
        debug = caller.getLogger().isDebugEnabled();
        sfact = caller.getSSLSocketFactory();
        connect(caller.getConnectionConfig());       
     }
    /**
     * Opens a connection without an activity, taking host, port and linger from conn; op must be
     * non-null because startTran then reads the userid and password from it.
     */
    public Connection(CicsConnectionResource conn, ConnectionPool cp, OverriddenParms op, SSLSocketFactory sfact)throws IOException {
        super();
        this.caller = null;  // no caller available
        this.op = op;
        this.cp = cp;
        this.conn = conn;
        this.sfact = sfact;
        connectForTester(conn);
     }

    
    public <N> void setCaller(CicsActivity<N> caller){
    	this.caller = caller;
    }

    /** This method is used as a semaphore.
     * 
     * @param alloc -  allocate or free the connection.
     * @return true if the connection is allocated or false if the connection is already allocated.
     **/
    public synchronized boolean allocate(boolean alloc){
    	// Releasing goes through free and always reports false, so the result only means something
    	// when claiming.
    	if(!alloc) {
    		free();
    		return false;
    	}
    	else if(free){
    		requests++;
    		owningThread = Thread.currentThread();
    		free = false;
    		return true;
    	}
    	return false;
    }
  	
    
    
    
    /**
     * Closes the socket for unpooled connections or after an I/O error, otherwise leaves it open
     * for reuse. On a connection that is already free, chkFree throws IllegalStateException, yet
     * the finally block still clears the owner and marks it free.
     */
    private void free(){
    	try{
    		chkFree();
	    	if(!pooled||closeOnFree){
	    		if(socket!=null) socket.close();
	    		sin = null;
	    		sout = null;
	    		socket = null;
	    	}
    	}
    	catch(IOException ioex){
    		if(caller.getLogger().isDebugEnabled())
    			caller.getLogger().debug(Messages.DEBUG_MSG.format("IOException freeing pooled connection: "+ioex.getLocalizedMessage()));
    	}
    	finally{
    		owningThread = null;
    		closeOnFree = false;
    		free = true;
    	}
    }
 
    /**
     * Closes the socket at once with linger off and drops it without changing the free flag; close
     * errors are only logged.
     */
    public void kill(){
    	try {
			socket.setSoLinger(false,0);
			socket.close();
		} catch (Exception e) {
			if(caller.getLogger().isDebugEnabled()) caller.getLogger().debug(Messages.DEBUG_MSG.format("IOException killing a pooled connection: "+e.getLocalizedMessage()));
		}
		finally{
			socket = null;
			owningThread = null;
		}
    }
    
    /**
     * Checks a reused socket before it is handed out: a changed active host forces a reconnect,
     * unread input or a probe read that returns counts as a dead connection, and a closed or
     * unconnected socket is reopened with connect.
     */
    public void validateConnection(List<String> timings) throws IOException{
    	int so_timeout = 0;
    	long startTime = System.currentTimeMillis();
    	// if the hostSpec has changed, reconnect then return
    	if(hostSpec!=null&&!hostSpec.equals(cp.getActiveHost())){
    		// connect applies the configured read timeout to the new socket.
    		reconnect();
    	}
    	else
    	{
    		if(socket!=null&&socket.isConnected()&&!socket.isClosed()) {
		    	// Input waiting before any request has been sent is treated as a dead connection
		    	// and the socket is replaced.
		    	if(sin!=null&&sin.available() > 0) {
		    		deadConnections++;
		    		reconnect();
		    		return;
		     	}
		    	try{
		    		so_timeout = socket.getSoTimeout();
		    	}catch(SocketException sex)
		    	{
		    		deadConnections++;
		    		reconnect();  // this is our last chance
		    	}
		    	// A one-millisecond read is the probe: an idle live socket times out with an
		    	// IOException, while a read that returns data or end of stream is treated as dead.
		    	try {
					socket.setSoTimeout(1);
		    		sin.read();
		    		// if we're here the connection was dead so reconnect
		    		deadConnections++;
		    		reconnect();
		    	} catch (IOException ioex) {
		    		// Only a reset reconnects here; a timeout falls through to the timeout restore
		    		// below.
		    		if(ioex.getMessage().equalsIgnoreCase("Connection reset")){
		    			deadConnections++;
		    		    reconnect();
		    		}
		    		if(caller.getLogger().isDebugEnabled())caller.getLogger().debug(Messages.DEBUG_MSG.format("Pooled connection found to be dead on allocation: "+ioex.getLocalizedMessage()));
		    	}
		    	// Puts back the read timeout saved before the probe.
		    	socket.setSoTimeout(so_timeout);
		    	if(timings!=null ) timings.add("Connection.validate: "+(System.currentTimeMillis()-startTime));
		    	return;
	    	}else{
	    		deadConnections++;
	    		connect(caller.getConnectionConfig());  // the connection is just plain dead
	    	}
    	}
    }
    
    public void read(byte[] b) throws IOException {
        read(b, 0, b.length);
    }

    /**
     * Blocks until exactly length bytes are stored from offset, looping because one stream read
     * may return fewer; for example length 10 arriving as 4 then 6 bytes takes two passes. End of
     * stream and any other I/O error mark the connection to close on free and count an I/O error
     * before rethrowing.
     */
    public void read(byte[] b, int offset, int length) throws IOException {
    	chkFree();
    	try{
    		int i = 0,l = 0;
	        // Rejects ranges past the array end, for example offset 8 with length 4 on a 10-byte
	        // array.
	        if(offset+length>b.length) throw new IOException(Messages.ERROR_BUFFER_OVERRUN.format());
	        while(i<length){
	        	l = sin.read(b,offset+i,length-i);
	            if(l==-1) throw new IOException("EOF");
	            i+=l;
	        }
    	}catch(IOException e){
    		setCloseOnFree();
    		ioerrors++;
    		throw e;
    	}
       	// The hex dump is built only when a caller exists and debug logging is on, since it copies
       	// the buffer.
       	if(caller!=null&&caller.getLogger().isDebugEnabled()){
       		byte[] tracerecord = new byte[b.length - offset ];
       		System.arraycopy(b, offset, tracerecord, 0, length);
       		String hexDump = Util.getHexDump(getHostInfo(), tracerecord);
       		caller.getLogger().debug(Messages.TRACE_SOCKET_READ.format(hexDump));
       	}
    }

    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Returns 0 without the free check when no stream exists yet.
     */
    public int available() throws IOException {
        if (sin != null) {
        	chkFree();
        	return sin.available();
        }

        return 0;
    }

    /**
     * Writes the range in one call without flushing, so callers follow with flush; failures mark
     * the connection to close on free.
     */
    public void write(byte[] b, int offset, int length) throws IOException {
    	chkFree();
    	try{
	        if(offset+length>b.length) throw new IOException(Messages.ERROR_INTERNAL.format("Connection write; buffer ovverrun detected"));
	        sout.write(b,offset,length);
    	}catch(IOException e){
    		setCloseOnFree();
    		ioerrors++;
    		throw e;
    	}
        if(caller!=null&&caller.getLogger().isDebugEnabled()){
       		byte[] tracerecord = new byte[b.length - offset ];
       		System.arraycopy(b, offset, tracerecord, 0, length);
       		String hexDump = Util.getHexDump(getHostInfo(), tracerecord);
    	    caller.getLogger().debug(Messages.TRACE_SOCKET_WRITE.format(hexDump));
        }
    }

    /**
     * Skips the free check because it runs inside connect, including from the constructors before
     * any allocate.
     */
    private void writeTsh(TranStartHeader tsh) throws IOException
    {
     	try{
	        sout.write(tsh.getBytes());
     	}
     	catch(IOException e){
     		setCloseOnFree();
     		ioerrors++;
     		throw e;
     	}
       	if(caller!=null&&caller.getLogger().isDebugEnabled()){
       		String hexDump = Util.getHexDump(getHostInfo(), tsh.getBytes());
    	    caller.getLogger().debug(Messages.TRACE_SOCKET_WRITE.format(hexDump));
       	}
    }
    
    /**
     * Guards the public stream methods: the connection must be allocated, or a connect must be in
     * progress.
     */
    private void chkFree() throws IllegalStateException{
    	if(free && !houseKeeping) throw new IllegalStateException(Messages.ERROR_FREE_CONNECTION.format());
    }
    
    public void flush() throws IOException {
    	chkFree();
    	sout.flush();
    }

    /**
     * Closes the current socket with linger off, ignoring close errors, then opens a new one to
     * the pool's active host, which resends the transaction start header.
     */
    public void reconnect() throws IOException{
    	int solinger = 0;
    	try {
    		if(socket!=null&&!socket.isClosed()){
    			solinger = socket.getSoLinger();
        		socket.setSoLinger(false, 0);
    			socket.close();
    			if(solinger>0) socket.setSoLinger(true,solinger);
    		}
		} catch (IOException e) {}
    	if(debug) caller.getLogger().debug(Messages.DEBUG_MSG.format("Pooled connection found to be dissconnected; reconnecting now"));
    	connect(caller.getConnectionConfig());
    }
    
    /**
     * Changes trace mode by reopening the socket, because the mode picks the transaction name sent
     * at connect; nothing happens when the mode already matches.
     */
    public void reconnect(boolean _debug) throws IOException{
        if(_debug == debug) return;  // we're already in the requested mode
    	try {
    		if(socket!=null&&!socket.isClosed()) socket.close();
		} catch (IOException e) {}
    	debug = _debug;
    	connect(caller.getConnectionConfig());
    }
    
    public String getHostInfo(){
    	// Formats the recorded host, for example host app01 on port 2000 gives app01:2000.
    	return new StringBuilder(String.valueOf(hostSpec.getHost())).append(":").append(Integer.toString(hostSpec.getPort())).toString();
    }
    
    public boolean getDebug(){
    	return debug;
    }
        
    /**
     * Converts seconds to socket milliseconds, so 30 becomes 30000; 0 means reads never time out.
     */
    public void setTimeout(int seconds) throws IOException {
    	socket.setSoTimeout(seconds*1000);
    }
    
    public void setPooled(boolean pooled){
    	this.pooled = pooled;
    }
    
    public void setCloseOnFree(){
    	closeOnFree = true;
    }
    
    public boolean getPooled(){
    	return pooled;
    }
        
    /**
     * Connects to the pool's current active host rather than to config's own host and records it
     * in hostSpec. A non-zero configured linger is enabled with that value and zero disables it;
     * the read timeout comes from the activity config, and the transaction start header is written
     * before returning.
     */
    private void connect(CicsConnectionResource config) throws IOException{
    	houseKeeping = true;  // housekeeping in progress; don't allow other methods to bother us
    	hostSpec = cp.getActiveHost();
    	try{
	        InetAddress inetaddr = InetAddress.getByName(hostSpec.getHost());
	        if(sfact!=null) {
	        	socket = sfact.createSocket(inetaddr,hostSpec.getPort()); 
	        	if(socket instanceof SSLSocket) {
	        		((SSLSocket)socket).setWantClientAuth(true);
	        		((SSLSocket)socket).setUseClientMode(true);
	        	}
	        }
	        else socket = new Socket(inetaddr,hostSpec.getPort());
	        int solinger = config.getSolinger();	        
	        if(solinger!=0) socket.setSoLinger(true,solinger);
	        else socket.setSoLinger(false, 0);
	        setTimeout(caller.getActivityConfig().getTimeout());
	        socket.setKeepAlive(true);
	        sin = socket.getInputStream();
	        sout = socket.getOutputStream();
	        startTran();
	    	if(caller.getLogger().isDebugEnabled()) 
	    			caller.getLogger().debug(Messages.DEBUG_MSG.format("Connection established "+socket.toString()+" at "+inetaddr.toString()));
    	}catch(IOException ioex){
    		if(cp!=null) cp.setConnectedVersion(null);  // if we're here we may need to re-established the connected version
    		if(socket!=null) try{ socket.close(); }catch(IOException cex){}
    		throw ioex;
    	}
    	finally{
    		houseKeeping = false;  // done housekeeping; allow calls in again
    	}
    }

    /**
     * Uses config's host and port directly, a fixed 10-second read timeout, and leaves hostSpec as
     * it was.
     */
    void connectForTester(CicsConnectionResource config) throws IOException{
    	houseKeeping = true;  // housekeeping in progress; don't allow other methods to bother us
    	try{
	        InetAddress inetaddr = InetAddress.getByName(config.getHost());
	        if(sfact!=null) {
	        	socket = sfact.createSocket(inetaddr,config.getPort());
	        	if(socket instanceof SSLSocket) {
	        		((SSLSocket)socket).setWantClientAuth(true);
	        		((SSLSocket)socket).setUseClientMode(true);
	        	}
	        }
	        else socket = new Socket(inetaddr,config.getPort());
	        int solinger = config.getSolinger();	        
	        if(solinger!=0) socket.setSoLinger(true,solinger);
	        else socket.setSoLinger(false, 0);
	        setTimeout(10);
	        socket.setKeepAlive(true);
	        sin = socket.getInputStream();
	        sout = socket.getOutputStream();
	        startTran();
    	}catch(IOException ioex){
    		if(cp!=null) cp.setConnectedVersion(null);  // if we're here we may need to re-established the connected version
    		throw ioex;
    	}
    	finally{
    		houseKeeping = false;  // done housekeeping; allow calls in again
    	}
    }

    /**
     * An overridden transaction of Production or Debug maps to one of two fixed names, any other
     * override is upper-cased, and with no override the debug flag chooses. Credentials come from
     * the overridden userid when present, else from the caller's connection config, and from op
     * and conn when there is no caller.
     */
    private void startTran() throws IOException{
    	TranStartHeader tsh = null;

    	tsh = new TranStartHeader();
    	String tranid = op!=null?op.getTranid():null;
    	if(tranid!=null){
    		if("Production".equals(tranid))tranid = "SXNE";
    		else if ("Debug".equals(tranid))tranid = "SXNT";
    		tsh.setTranName(tranid.toUpperCase());
    	}
    	else{
    		tsh.setTranName(debug?"SXNT":"SXNE");
    	}
    	if(caller!=null){
    		if(op!=null&&op.getUserid()!=null){
    			tsh.setSecurity(op.getUserid(), op.getPassword(), caller.getConnectionConfig().isClearCred(), false);
    		}
    		else{
    			tsh.setSecurity(caller.getConnectionConfig().getUserid(),caller.getConnectionConfig().getPassword(),caller.getConnectionConfig().isClearCred(), false);
    		}
    	}else{
    			tsh.setSecurity(op.getUserid(), op.getPassword(), conn.isClearCred(), false);
    	}
    	writeTsh(tsh);
    }
    
    public long getIOErrors(){
    	return ioerrors;
    }
    
    public long getRequests(){
    	return requests;
    }
    
    /**
     * Locks the pool so only one connection asks at a time and the others reuse the cached answer.
     * Sends a request header built from the linger and lifetime settings, reads a response header,
     * lets Msg build and process the matching message, and caches the version only from an
     * RSPRMsg. Any failure marks the connection to close on free; errors other than
     * CicsRtException are wrapped in one.
     */
    public String getVersion() throws CicsRtException{
    	synchronized(cp){
	        if(cp.getConnectedVersion()!=null) return cp.getConnectedVersion();
	        Msg minimalMsg = null;
	        Msg response = null;
	        RQPRMsg rqpr = null;
	        try {
		        minimalMsg = new Msg();
		        rqpr = new RQPRMsg(caller.getConnectionConfig().getSolinger(), caller.getConnectionConfig().getConLifeTime()); // get the header info for the request
	
		        write(rqpr.getHeader().array());
		        read(minimalMsg.getHeader().array());
		
		        response = Msg.instance(caller, minimalMsg.getHeader(), this);
		        response.doAction(this);
		        
		        if(response instanceof RSPRMsg){
		        	String ver = ((RSPRMsg)response).getVersion();
		        	cp.setConnectedVersion(ver);
		    		return ver;
		        }
	    		throw new IOException(Messages.ERROR_INTERNAL.format("Invalid message received for get version"));
	        }catch (CicsRtException ex) {
	        	setCloseOnFree();
	        	throw ex;
	        }catch (Exception ex) {
	        	setCloseOnFree();
	    		throw new CicsRtException(Messages.ERROR_CICS_EXEC_ERROR_CODE,Messages.ERROR_CICS_EXEC.format(ex.getLocalizedMessage()),ex);
	        }
    	}
    }
    
    public long getDeadConnections(){
    	return deadConnections;
    }
    
    public String getOwningThreadName(){
    	if(owningThread!=null)return owningThread.getName();
    	else return null;
    }
    
    public boolean isFree(){
    	return free;
    }
}
