/*
 * Holds one client connection to a CICS region and uses it to check reachability and to exchange
 * messages. The constructor reads host, port, credentials and TLS settings from the shared
 * resource configuration and lets substitution bindings override them. cicsPingTib builds the
 * primary host plus any alternates and, for each one, connects (which also sends the transaction
 * start header), asks for the version, calls the echo program and disconnects, adding one report
 * line per host. connect sets the socket and the two streams that read, write and available use,
 * so those calls need a live connection first.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Connection {
	
	public static final String PROGRAM_ECHO = "SXNCECHO";
	CicsConnection config;

	
    private Socket socket = null;
    private SSLSocketFactory socketFactory = null;
    private InputStream  inputStream  = null;
    private OutputStream outputStream = null;
	private String tranName = null;
	private String userid   = null;
	private String password = null;
	private String host     = null;
	private String alternateHosts = null;
	private String charSet = null;
	private String ctgServer = null; 
	private String ctgCiphers = null;
	private String ctgKeyStore = null;
	private String ctgKeyStorePassword = null;
	boolean isClearTextCreds = false;
	private int port  = 0;
	private int ctgTimeout = 0;
	

	/**
	 * Password values go through the encryptor's decrypt step. For each substitution binding, the
	 * template name picks which field its module property value replaces. Later bindings overwrite
	 * earlier ones for the same field.
	 */
	public Connection(CicsConnection config, SSLSocketFactory socketFactory) throws IOException {	
		this.config   = config;
		this.socketFactory = socketFactory;

		host     = config.getHost();
		port     = config.getPort();
		tranName = config.getTranName();
		userid   = config.getUserid();
		password = config.getPassword();
		password = EncryptionService.INSTANCE.getEncryptor().decrypt(password);
		alternateHosts = config.getAlternateHosts();

		isClearTextCreds = config.isClearCred();
		charSet = config.getCharSet();
		ctgServer = config.getCtgServer();
		ctgTimeout = config.getCtgTimeout();
		ctgCiphers = config.getCtgCiphers();
		ctgKeyStore = config.getCtgKeyStore();
		ctgKeyStorePassword = config.getCtgKeyStorePassword();
		ctgKeyStorePassword = EncryptionService.INSTANCE.getEncryptor().decrypt(ctgKeyStorePassword);
		//apply sb properties
		for(SubstitutionBinding sb : config.getSubstitutionBindings()) {
			String pName = sb.getPropName();
			String pTemp = sb.getTemplate();
			if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS.getName())) {
				alternateHosts = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
			} else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CHAR_SET.getName())) {
				charSet = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
			} else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CLEAR_CRED.getName())) {
				// The Boolean string constructor gives true only for "true" in any letter case;
				// any other text, including null, gives false.
				isClearTextCreds = (new Boolean(ModelHelper.INSTANCE.getModulePropertyValue(config, pName)).booleanValue());
			} else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__HOST.getName())) {
				host = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
			} else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__PASSWORD.getName())) {
				password = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
				password = EncryptionService.INSTANCE.getEncryptor().decrypt(password);
			} else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__PORT.getName())) {
				// A property value that is not numeric throws NumberFormatException out of the
				// constructor, and the same holds for the timeout binding below.
				port = Integer.parseInt(ModelHelper.INSTANCE.getModulePropertyValue(config, pName));
			} else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__TRAN_NAME.getName())) {
				tranName = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
			} else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__USERID.getName())) {
				userid = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
			} 			
			else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_SERVER.getName())) {
				ctgServer = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
			}else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_TIMEOUT.getName())) {
				ctgTimeout = Integer.parseInt(ModelHelper.INSTANCE.getModulePropertyValue(config, pName));
			}else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_KEY_STORE.getName())) {
				ctgKeyStore = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
			}else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_CIPHERS.getName())) {
				ctgCiphers = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);
			}else if(pTemp.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD.getName())) {
				ctgKeyStorePassword = ModelHelper.INSTANCE.getModulePropertyValue(config, pName);	
				ctgKeyStorePassword = EncryptionService.INSTANCE.getEncryptor().decrypt(ctgKeyStorePassword);
			}
		}	
	}
	
	
	public void read(byte[] buf) throws IOException {
		read(buf,0, buf.length);
	}
	
	/**
	 * Loops until exactly length bytes have been placed at buf[offset..offset+length), because one
	 * stream read may return fewer bytes. A read that blocks longer than the 10-second socket
	 * timeout set in connect ends with a SocketTimeoutException.
	 */
	public void read(byte[] buf, int offset, int length) throws IOException{
		try {
			int r = 0;
			int len = 0;
			while(len < length){
				r = inputStream.read(buf,offset + len, length - len);
				// The stream returned -1 before length bytes arrived. Throwing here stops the loop
				// from spinning forever on a closed peer.
				if (r == -1)
					throw new IOException("EOF");
				len += r;
			}
        } catch (IOException e) {
        	throw e;
        }
	}
	
	
	public void write(byte[] buf) throws IOException {
		write(buf,0, buf.length);
	}
	
	public void write(byte[] buf, int offset, int length) throws IOException{
		try {
			// Rejects a range that runs past the end of the array before anything is written. For
			// example, offset 4 and length 8 on a 10-byte buffer is refused.
			if (offset + length > buf.length)
				throw new IOException("Buffer ovverrun");
				
	        outputStream.write( buf, offset, length);
        } catch (IOException e) {
        	throw e;
        }
	}
	
	private void writeHeader(TranStartHeader header) throws IOException{
		try {
	        outputStream.write(header.getBytes());
        } catch (IOException e) {
        	throw e;
        }
	}
	
	/**
	 * Opens a plain socket, or a socket from the factory when one is given, then sets the shared
	 * streams and sends the transaction start header. As a result, every new connection begins
	 * with that header before any request message.
	 */
	private void connect(Host host) throws IOException {
		
		try {
			InetAddress inetAddr = InetAddress.getByName(host.h);
			if (socketFactory != null) {
				socket = socketFactory.createSocket(inetAddr, host.p.intValue());
				// Sockets from the factory that are SSL sockets take the client side of the
				// handshake and ask for client authentication.
				if (socket instanceof SSLSocket)
				{
					((SSLSocket)socket).setWantClientAuth(true);
					((SSLSocket)socket).setUseClientMode(true);
				}
			} else 
				socket = new Socket(inetAddr, host.p.intValue());

			// With linger off, close returns at once. The 10000 ms read timeout limits how long
			// read can wait for each chunk.
			socket.setSoLinger(false, 0);
			socket.setSoTimeout(10000);
			socket.setKeepAlive(false);
			
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();

			sendTranStart();
		} catch (IOException e) {
			throw e;
		}
	}
	
	private void disconnect(){
		if (socket != null && socket.isConnected()){
			try {
				inputStream.close();
				outputStream.close();
				socket.close();
			} catch (IOException e) {
				;
			}
		}
	}
	
	/**
	 * Maps the configured transaction name: "Production" becomes SXNE, "Debug" becomes SXNT, and
	 * any other value is upper-cased (for example "abcd" becomes "ABCD"). A null name falls back
	 * to SXNE.
	 */
	private void sendTranStart() throws IOException{
		byte[] b = null;
		TranStartHeader myTranStart = new TranStartHeader();
		
		if(tranName != null) {
			if ("Production".equals( tranName ))
				myTranStart.setTranName("SXNE");
			else if ("Debug".equals( tranName ))
				myTranStart.setTranName("SXNT");
			else
				myTranStart.setTranName(tranName.toUpperCase());
		} else {
			myTranStart.setTranName("SXNE");
		}
		
		myTranStart.setSecurity(userid, getPassword(), isClearTextCreds, false);
		writeHeader(myTranStart);
	}
	
	
	/**
	 * Sends an RQPR header with no body and then reads the fixed 8-byte reply header. Msg.instance
	 * turns that header into its typed subclass, and doAction lets that subclass use this
	 * connection. Only an RSPR reply yields a status string; any other reply type throws.
	 */
	public String getVersion() throws Exception
	{
		Msg msg = null;
		Msg msgIn = null;
		Msg msgOut = null;
		Msg msgHeader = new Msg();
		write(new RQPRMsg().getHeader().array());
		
		read(msgHeader.getHeader().array());
		msg = Msg.instance(msgHeader.getHeader(), this);
		msg.doAction(this);
		if(msg instanceof RSPRMsg) {
			return ((RSPRMsg)msg).getStatus() ;
		} else {
			throw new IOException("Invalid message received for get version");
		}
	}
	
	/**
	 * Sends the echo request. A reply of RSST returns its payload, and RSER returns the error
	 * text. If the read or the reply handling fails with an IOException, the method returns the
	 * failure as text instead of throwing, so cicsPingTib still records a line for the host.
	 */
	public String callEcho() throws Exception
	{
		Msg msg = null;
		Msg msgIn = null;
		RQINMsg msgOut = null;
		msgOut = getEchoRqpr(userid);
		Msg msgHeader = new Msg();
		write(msgOut.getHeader().array());
		
		try {
			read(msgHeader.getHeader().array());

			msg = Msg.instance(msgHeader.getHeader(), this);
			msg.doAction(this);
			if(msg instanceof RSSTMsg) {
				byte[] temp = msg.getPayload();
				// The echo payload is decoded as IBM037 (EBCDIC), the same encoding used to build
				// the request.
				return new String(temp, "IBM037");
			} 
				else if (msg.isErrorMessage() && msg instanceof RSERMsg) {
				return ((RSERMsg)msg).getErrorMessage();
			} else {
				throw new IOException("Invalid message received for SXNCECHO request");
			}
		} catch (IOException e) {
			return "Invalid message received for SXNCECHO request: " + e.getMessage(); 
		}
									
	}
	
	/**
	 * Builds the echo request as a commarea call to SXNCECHO with a fixed greeting encoded in
	 * IBM037. It also sets a 256-byte output limit, automatic commit, a data-area response and
	 * logging turned off.
	 */
	public static RQINMsg getEchoRqpr(String userid) throws Exception
	{
		RQINMsg myMsgOut = null;
		String input = "Hello world from the CICS BW plugin";		
		myMsgOut = new RQINMsg(userid,	input.getBytes("IBM037"));
		myMsgOut.setProgramID(PROGRAM_ECHO);		
		myMsgOut.setDataTypeCommarea(true);
		myMsgOut.setUserId(userid);
		myMsgOut.setMaxOutputLength(256);
		myMsgOut.setCommitTypeAuto();
		myMsgOut.setResponsExpected(ResponsType.DATA_AREA);
		myMsgOut.setLoglevelOff();
		
		return myMsgOut;
	}
	
	/**
	 * Returns 0 before connect has set the stream, so callers can ask safely before a connection
	 * exists.
	 */
	public	int available() throws IOException
	{
		if ( inputStream != null )
			return inputStream.available();
		else
			return 0;
	}
	
	/**
	 * A null user id becomes eight spaces.
	 */
	public String getUserid() {
		if (userid == null)
			return "        ";
		else
			return userid;
	}
	
	public String getPassword() {
		if(password != null)
		{
			try
			{
				if(ObfuscationEngine.hasEncryptionPrefix(password))
				{
					char[] clearPW = ObfuscationEngine.decrypt(password);
					return String.valueOf(clearPW);
				}
			}
			catch (AXSecurityException localAXSecurityException)
			{
			}
		}
		return password;
	}
	
	/**
	 * This getter and the similar ones below report both a null value and an empty string as null.
	 */
	public String getCtgServer() {
		if(ctgServer !=null && !ctgServer.isEmpty())
		{
			return ctgServer;
		} else {
			return null;
		}		
	}
	
	public int getCtgTimeout() {
		return ctgTimeout;
	}
	
	public String getTran() {
		if(tranName != null && !tranName.isEmpty())
		{
			return tranName;
		} else {
			return null;
		}		
	}
	
	/**
	 * Closes only the socket. disconnect also closes both streams.
	 */
	public void close()
	{
		if ( socket != null && socket.isConnected() )
			try {
				socket.close();
				} catch (IOException localIOException) {;}
	}
	
	public String getCiphers() {
		if(ctgCiphers !=null && !ctgCiphers.isEmpty())
		{
			return ctgCiphers;
		} else {
			return null;
		}		
	}
	
	public String getKeystore() {
		if(ctgKeyStore !=null && !ctgKeyStore.isEmpty())
		{
			return ctgKeyStore;
		} else {
			return null;
		}		
	}
	
	public String getCtgKeystorePwd() {
		if(ctgKeyStorePassword !=null && !ctgKeyStorePassword.isEmpty())
		{
			return ctgKeyStorePassword;
		} else {
			return null;
		}		
	}
	
	
	/**
	 * The primary host always comes first, followed by alternates in list order. Each host is
	 * tried independently, and its outcome is appended to one report string that is returned at
	 * the end.
	 */
	public String cicsPingTib()
	{
		ArrayList<Host> hosts = new ArrayList<Host>();
		
		String result = "";
		hosts.add(new Host(this.host, port));
		String[] altHosts = getAltHosts(alternateHosts);
		if (altHosts != null) {
			if (altHosts.length > 0) {
		 			for(int i=0; i<altHosts.length; i++) {
		 				// Separators that sit next to each other, such as ", ", leave empty
		 				// tokens, and those are skipped.
		 				if (altHosts[i].isEmpty())
		 					continue;
		 				try {
		 					// The Host parser rejects tokens without exactly one colon. A
		 					// non-numeric port raises NumberFormatException, which is also an
		 					// IllegalArgumentException, so it lands in the same catch and is
		 					// reported as invalid.
		 					hosts.add(new Host(altHosts[i]));
		 				} catch (IllegalArgumentException e) {
		 					result = result + "Host:" + altHosts[i] + " invalid host:port entry" + "\n";
		 				}
		 			}			
			}
		}
		
		for(Host h : hosts) {
			try{
				connect(h);
				
				// Builds a line such as "Host:hostA:3000 <version>", followed by the echo result
				// and a blank line.
				result = result + "Host:" + h.h + ":" + Integer.toString(h.p) + " " + getVersion() + "\n";
				result = result + callEcho() + "\n\n";
				disconnect();
			}
			catch(UnknownHostException e) 
			{
				//Unable to resolve Hostname
				result = result + "DNS lookup for host name [" + h.h + "] failed" + "\n";
			}
			catch(Exception e) 
			{		
				result = result + "Host:" + h.h + ":" + Integer.toString(h.p)  + " failed with " +e.getLocalizedMessage() + "\n";
				continue;
			}	
			finally {
				// The finally block closes the socket after both success and failure, so the next
				// host starts on a new connection.
				disconnect();
			}
		}
		return result;
	}
	
	/**
	 * Returns null for a null or empty list. Otherwise it splits on spaces, tabs, newlines, commas
	 * and semicolons.
	 */
	public String[] getAltHosts(String altlist) {
		if(altlist == null)
			return null;
		if(altlist.length() == 0)
			return null;
		//parse host port list
		String[] hosts = altlist.split("[ \t\n,;]");
		return hosts;


	}
	
    class Host {
    	public String h;
    	public Integer p;
    	
    	/**
    	 * Parses "name:port". For example, "hostA:3000" gives h "hostA" and p 3000, while "a:b:c"
    	 * and "a" throw IllegalArgumentException.
    	 */
    	public Host(String s) {
    		String[] hp = s.split("[:]");
    		if(hp != null) {
    			if (hp.length == 2) {
    				h = hp[0];
    				p = Integer.parseInt(hp[1]);
    			}
    			else {
    				throw new IllegalArgumentException();
    			}
    		} else {
    			throw new IllegalArgumentException();
    		}
    	}
    	
    	public Host(String host, Integer port) {
    		h = host;
    		p = port;
    	}
    }	

	
	/**
	 * Works on a connection that is already open. It sends the echo request and then reads and
	 * handles messages until one reports that it is final. Known host error codes in an exception
	 * message are turned into short texts, and a null or empty message gives "Internal Error".
	 */
	public String pingHost()
	{
		Msg msg = null;
		Msg msgIn = null;
		Msg msgOut = null;
		Msg msgHeader = new Msg();
		String cicsReturn = null;
		RQINMsg myMsgOut = null;
		
		try {
			myMsgOut = getEchoRqpr(getUserid());	
			write(myMsgOut.getBytes());
			
			// The base Msg always reports isFinalMessage as false, so only subclasses that
			// override it can end this loop.
			do {
				read(msgHeader.getHeader().array());
				msg = Msg.instance(msgHeader.getHeader(), this);
				msg.doAction(this);
			} while(!msg.isFinalMessage());
			
			byte[] msgb = msg.getPayload();
			//trim off trailing ebcdic spaces 0x40
			int len = msgb.length-1;
			// Keeps at least the first byte. For example, a payload of three bytes ending in two
			// 0x40 bytes is decoded as one byte using the configured charset.
			while((len > 0) && (msgb[len] == 0x40) )
					len--;

			cicsReturn= new String(msgb, 0, len + 1, charSet);
		} catch (Exception e) {
			String em = e.getMessage();
			// special case common error message end user errors
			if (em != null && em.length() != 0) {
				if ( e.getMessage().indexOf("EZY1315E") >= 0 )
					return "Transaction not available";
				else if ( e.getMessage().indexOf("EZY1311E") >= 0  )
					return "Not authorized for transaction";
				else 
					return e.getLocalizedMessage();
			} else
				return "Internal Error";

		}
		return cicsReturn;
	}
}
