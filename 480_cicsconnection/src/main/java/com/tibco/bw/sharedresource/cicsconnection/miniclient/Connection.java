/*
 * Opens socket sessions to one or more hosts described by a CicsConnection model and exchanges
 * request and reply messages over them. The constructor copies settings from the model, then lets
 * each substitution binding replace the matching setting with a module property value. Passwords
 * are decrypted after either source. connect opens a plain or SSL socket and immediately sends a
 * transaction-start header. read and write work only on the streams connect stores. cicsPingTib
 * walks the primary host and any alternates: each is connected, asked for its version, sent an
 * echo request and disconnected, with every outcome written into one text report. pingHost sends
 * the echo request on the current streams and reads messages until one reports itself final.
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
import java.util.Iterator;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Connection {
	public static final String PROGRAM_ECHO = "SXNCECHO";
	CicsConnection config;
	private Socket socket;
	private SSLSocketFactory sslFactory;
	private InputStream input;
	private OutputStream output;
	private String tranName, userid, password, host, alternateHosts, charSet;
	private String ctgServer = null;
	private String ciphers = null;
	private String keystore = null;
	private String ctgKeystorePwd = null;

	boolean isClearTextCreds = false;
	/**
	 * port stays 0 unless the model or a binding supplies it.
	 */
	private int port, ctgTimeout = 0;

	public Connection(CicsConnection config, SSLSocketFactory sslFactory)
			throws IOException {
		this.config = config;
		this.sslFactory = sslFactory;
		host = config.getHost();
		port = config.getPort();
		tranName = config.getTranName();
		userid = config.getUserid();

		password = config.getPassword();
		password = EncryptionService.INSTANCE.getEncryptor()
				.decrypt(password);

		alternateHosts = config.getAlternateHosts();
		isClearTextCreds = config.isClearCred();
		charSet = config.getCharSet();

		ctgServer = config.getCtgServer();
        ctgTimeout = config.getCtgTimeout();
        ciphers = config.getCtgCiphers();
        keystore = config.getCtgKeyStore();
        ctgKeystorePwd = config.getCtgKeyStorePassword();
        ctgKeystorePwd = EncryptionService.INSTANCE.getEncryptor()
				.decrypt(ctgKeystorePwd);

		// A binding whose template equals a feature name overrides that feature's literal value.
		// If two bindings target the same feature, the later one wins; bindings matching no listed
		// feature are ignored.
		Iterator it = config.getSubstitutionBindings().iterator();
		while (it.hasNext()) {
			SubstitutionBinding binding = (SubstitutionBinding) it.next();
			String name = binding.getPropName();
			String type = binding.getTemplate();
			if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS
							.getName())) {
				alternateHosts = ModelHelper.INSTANCE.getModulePropertyValue(
						config, name);
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CHAR_SET
							.getName())) {
				charSet = ModelHelper.INSTANCE.getModulePropertyValue(config,
						name);
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CLEAR_CRED
							.getName())) {
				// Boolean parsing yields true only for "true" in any letter case; any other text,
				// or null, gives false.
				isClearTextCreds = new Boolean(ModelHelper.INSTANCE
						.getModulePropertyValue(config, name)).booleanValue();
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__HOST
							.getName())) {
				host = ModelHelper.INSTANCE.getModulePropertyValue(config, name);
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__PASSWORD
							.getName())) {
				password = ModelHelper.INSTANCE.getModulePropertyValue(config,
						name);
				password = EncryptionService.INSTANCE.getEncryptor().decrypt(
						password);
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__PORT
							.getName())) {
				// Integer.parseInt throws an unchecked NumberFormatException for a missing or
				// non-numeric property, which escapes the constructor.
				port = Integer.parseInt(ModelHelper.INSTANCE
						.getModulePropertyValue(config, name));
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__TRAN_NAME
							.getName())) {
				tranName = ModelHelper.INSTANCE.getModulePropertyValue(config,
						name);
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__USERID
							.getName())) {
				userid = ModelHelper.INSTANCE.getModulePropertyValue(config,
						name);
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_SERVER
							.getName())) {
				ctgServer = ModelHelper.INSTANCE.getModulePropertyValue(config,
						name);
			} else if (type
					.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_TIMEOUT
							.getName())) {
				ctgTimeout = Integer.parseInt(ModelHelper.INSTANCE
						.getModulePropertyValue(config, name));
            } else if (type.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_KEY_STORE
                    .getName())) {
				keystore = ModelHelper.INSTANCE.getModulePropertyValue(config,
						name);
			} else if (type.equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_CIPHERS
					.getName())) {
				ciphers = ModelHelper.INSTANCE.getModulePropertyValue(config,
						name);
			} else if (type
                    .equals(CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD
							.getName())) {
                ctgKeystorePwd = ModelHelper.INSTANCE.getModulePropertyValue(
                        config,
                        name);
				ctgKeystorePwd = EncryptionService.INSTANCE.getEncryptor()
						.decrypt(ctgKeystorePwd);
			}
		}
	}

	public void read(byte[] buf) throws IOException {
		read(buf, 0, buf.length);
	}

	/**
	 * Loops because one InputStream.read may return fewer bytes than asked. For example, count 10
	 * may arrive as 4 and then 6, with idx moving from start to start+4 to start+10. End of stream
	 * before count bytes raises "EOF", and the 10-second socket timeout from connect can also end
	 * a blocked read.
	 */
	public void read(byte[] buf, int start, int count) throws IOException {
        int totalBytesRead = 0, idx = 0;

		try {
			idx = start;
			while (totalBytesRead < count) {
				int bytesRead = input.read(buf, idx, count - totalBytesRead);
				if (bytesRead == -1) {
					throw new IOException("EOF");
				} else {
					totalBytesRead += bytesRead;
					idx += bytesRead;
				}
			}
		} catch (IOException e) {
			throw e;
		}
	}

	public void write(byte[] buf) throws IOException {
		write(buf, 0, buf.length);
	}

	public void write(byte[] buf, int start, int count) throws IOException {
		try {
			// Rejects a range running past the buffer end; for example, start 5 and count 10 on a
			// 12-byte buffer gives 15 > 12.
			if (start + count > buf.length) {
				throw new IOException("Buffer ovverrun");
			}
			output.write(buf, start, count);

		} catch (IOException e) {
			throw e;
		}
	}

	private void sendHeader(TranStartHeader header) throws IOException {
		try {
			output.write(header.getBytes());

		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Host names are resolved first, so an unknown name fails with UnknownHostException, which
	 * cicsPingTib reports separately. An SSL socket is put in client mode and asks for client
	 * authentication.
	 */
	private void connect(Host host) throws IOException {
		try {
			InetAddress address = InetAddress.getByName(host.hostName);
			if (sslFactory != null) {
				socket = sslFactory.createSocket(address, host.port);
				if (socket instanceof SSLSocket) {
					((SSLSocket) socket).setWantClientAuth(true);
					((SSLSocket) socket).setUseClientMode(true);
				}
			} else {
				socket = new Socket(address, host.port);
			}
			socket.setSoLinger(false, 0);
			// Any read that blocks longer than 10 seconds fails with a timeout.
			socket.setSoTimeout(10000);
			socket.setKeepAlive(false);
			input = socket.getInputStream();
			output = socket.getOutputStream();
			// The transaction-start header must be the first data sent on a new socket, before any
			// request message.
			startTransaction();
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Closes both streams and the socket, but only while the socket reports connected. The fields
	 * keep their old references afterwards.
	 */
	private void disconnect() {
		if (socket != null && socket.isConnected()) {
			try {
				input.close();
				output.close();
				socket.close();
			} catch (IOException e) {
				// swallow exception on close
			}
		}
	}

	private void startTransaction() throws IOException {
		TranStartHeader tranHeader = null;
		tranHeader = new TranStartHeader();
        // Transaction name mapping: "Production" becomes SXNE, "Debug" becomes SXNT, and any other
        // value is upper-cased (for example "abcd" becomes "ABCD"). A null name falls back to
        // SXNE.
        if (tranName != null) {
            if ("Production".equals(tranName)) {
				tranHeader.setTranName("SXNE");
			} else if ("Debug".equals(tranName)) {
				tranHeader.setTranName("SXNT");
			} else {
				tranHeader.setTranName(tranName.toUpperCase());
			}
		}

		else {
			tranHeader.setTranName("SXNE");
		}

		tranHeader.setSecurity(userid, getPassword(), isClearTextCreds, false);

		sendHeader(tranHeader);
	}

	/**
	 * Writes a version request header, then reads one reply header into a fixed-size buffer.
	 * Msg.instance picks the message type from that header and doAction lets it act on this
	 * connection. Only an RSPRMsg is accepted, and its status text is returned.
	 */
	public String getVersion() throws Exception {

		Msg msg;
		String msgData = null;

		Msg initMsg = null;

		initMsg = new Msg();

		// send the version request and read the reply header
		write(new RQPRMsg().getHeader().array());
		read(initMsg.getHeader().array());
		msg = Msg.instance(initMsg.getHeader(), this);
		msg.doAction(this);
		if ((msg instanceof RSPRMsg)) {
			RSPRMsg rsPrmsg = (RSPRMsg) msg;
			msgData = rsPrmsg.getStatus();
		} else {
			throw new IOException("Invalid message received for get version");
		}
		return msgData;
	}

	/**
	 * Only an IOException raised while reading or checking the reply is turned into result text. A
	 * failure while writing the request is thrown to the caller. A status payload is decoded as
	 * IBM037; an error reply returns its error text.
	 */
	public String callEcho() throws Exception {

		Msg ecMsg = null;

		String msgData = null;

		RQINMsg echoRqpr = getEchoRqpr(userid);
		ecMsg = new Msg();
		// send message to echo back
		write(echoRqpr.getHeader().array());
		try {
			read(ecMsg.getHeader().array());
			Msg msg = Msg.instance(ecMsg.getHeader(), this);
			msg.doAction(this);
			if (msg instanceof RSSTMsg) {
				RSSTMsg rsSTMsg = (RSSTMsg) msg;
				byte[] payload = rsSTMsg.getPayload();
				msgData = new String(payload, "IBM037");
			} else if (msg.isErrorMessage() && msg instanceof RSERMsg) {
				RSERMsg errMsg = (RSERMsg) msg;
				msgData = errMsg.getErrorMessage();
			} else {
				throw new IOException(
						"Invalid message received for SXNCECHO request");
			}
		} catch (IOException e) {
			msgData = "Invalid message received for SXNCECHO request"
					+ ": " + e.getMessage();
		}
		return msgData;
	}

	/**
	 * Builds a commarea request to the echo program with a 256-byte output limit, automatic
	 * commit, a data-area response and logging off.
	 */
	public static RQINMsg getEchoRqpr(String userId) throws Exception {
		String echo = "Hello world from the CICS BW plugin";
		RQINMsg inputMsg = new RQINMsg(userId, echo.getBytes("IBM037"));
		inputMsg.setProgramID(PROGRAM_ECHO);
		inputMsg.setDataTypeCommarea(true);
		inputMsg.setUserId(userId);
		inputMsg.setMaxOutputLength(256);
		inputMsg.setCommitTypeAuto();
		inputMsg.setResponsExpected(ResponsType.DATA_AREA);
		inputMsg.setLoglevelOff();
		return inputMsg;
	}

	public int available() throws IOException {
		return input != null ? input.available() : 0;
	}

	public String getUserid() {
		// A null user id becomes eight spaces.
		return userid == null ? "        " : userid;
	}

	public String getPassword() {
        if (password != null) {
            // if encrypted, try to decode
            try {
                if (ObfuscationEngine.hasEncryptionPrefix(password)) {
					return String.valueOf(ObfuscationEngine.decrypt(password));
				}
            } catch (AXSecurityException e) {
				// cannot decode password
			}
		}
		return password;
	}

	public String getCtgServer() {
        // Optional settings return null for both null and empty strings, so callers need only a
        // null check.
        return ctgServer == null || ctgServer.isEmpty() ? null : ctgServer;
    }

	public String getHost() {
		return host == null || host.isEmpty() ? null : host;
	}

	public int getPort() {
		return port;
	}

	public int getCtgTimeout() {
		return this.ctgTimeout;
	}

	public String getTran() {
		return tranName == null || tranName.isEmpty() ? null : tranName;
	}

	/**
	 * Unlike disconnect, closes only the socket, not the streams.
	 */
	public void close() {
		if (socket != null && socket.isConnected()) {
			try {
				socket.close();
			} catch (IOException e) {
				// swallow exception on close
			}
		}
	}

	/*
	 * Extra for CTG
	 */
	public String getCiphers() {
		return ciphers == null || ciphers.isEmpty() ? null : ciphers;
	}

	public String getKeystore() {
		return keystore == null || keystore.isEmpty() ? null : keystore;
	}

	public String getCtgKeystorePwd() {
		return ctgKeystorePwd == null || ctgKeystorePwd.isEmpty() ? null : ctgKeystorePwd;
	}

	/**
	 * @return the version and echo status of the host and each alternate host
	 */
	public String cicsPingTib() {

        // The primary host is always tried first, then each alternate. For example, "a:1,b" tries
        // the primary and a:1 and reports "Host:b invalid host:port entry".
        ArrayList<Host> hosts = new ArrayList<Host>();

		hosts.add(new Host(host, port));

		String result = "";
		// get alt hosts if available
        String[] alternates = getAltHosts(alternateHosts);
        if (alternates != null && alternates.length > 0) {
            for (int i = 0; i < alternates.length; i++) {
				// A malformed alternate is written into the result; the other hosts are still tried.
				if (alternates[i].isEmpty()) {
					continue;
				}
				try {
					hosts.add(new Host(alternates[i]));
				} catch (IllegalArgumentException e) {
					result = result + "Host:" + alternates[i] + " invalid host:port entry\n";
				}
			}
		}
		Iterator it = hosts.iterator();
		while (it.hasNext()) {
			Host h = (Host) it.next();
			try {
				// Each host gets a fresh socket; version and echo results are appended, then the
				// session is closed. Any failure becomes a report line, and the loop goes on to
				// the next host.
				connect(h);
				result = result + "Host:" + h.hostName + ":"
						+ Integer.toString(h.port) + " " + getVersion() + "\n";
				result = result + callEcho() + "\n" + "\n";
				disconnect();
			} catch (UnknownHostException e) {
				// Must precede the general Exception catch so that name-resolution failures get
				// their own message.
				result = result + "DNS lookup for host name ["+h.hostName+"] failed\n";
			} catch (Exception e) {
				result = result + "Host:" + h.hostName + ":"
						+ Integer.toString(h.port) + " failed with "
						+ e.getLocalizedMessage() + "\n";
			} finally {
				disconnect();
			}
		}
		return result;
	}

	public String[] getAltHosts(String altHosts) {
		// Null or empty input returns null, which cicsPingTib treats as having no alternates.
		if (altHosts == null || altHosts.length() == 0) {
			return null;
		}
        // Each single space, tab, newline, comma or semicolon splits, so "a:1, b:2" gives "a:1",
        // "", "b:2"; cicsPingTib skips the empty entry.
        String[] altHostName = altHosts.split("[ \t\n,;]");
        return altHostName;
	}

	class Host {
		public String hostName;
		public Integer port;

		public Host(String hWithPort) {
			// Requires exactly one colon: "h" or "h:1:2" throw IllegalArgumentException. "h:x"
			// throws NumberFormatException, a subclass, so cicsPingTib's catch handles it too.
			String[] hp = hWithPort.split("[:]");
            if (hp == null || hp.length != 2) {
				throw new IllegalArgumentException();
			}
            hostName = hp[0];
            port = Integer.parseInt(hp[1]);
        }

        public Host(String name, Integer port) {
			this.hostName = name;
			this.port = port;
		}
	}

	/**
	 * Writes the full request bytes, not just the header, then reads and acts on messages until
	 * one is final. The final message's payload is decoded with the configured charset.
	 */
	public String pingHost() {
        RQINMsg inputMsg = null;

        Msg initMsg = null;
		Msg msg = null;

		initMsg = new Msg();
		try {
			inputMsg = getEchoRqpr(getUserid());
			write(inputMsg.getBytes());
			do {
				read(initMsg.getHeader().array());
				msg = Msg.instance(initMsg.getHeader(), this);
				msg.doAction(this);
				if (msg.isFinalMessage()) {
					break;
				}
			} while (true);
			byte[] payload = msg.getPayload();

			// strip trailing x40
            int ii = payload.length - 1;
            // Trailing 0x40 bytes are trimmed, but index 0 is never removed. For example,
            // [41,42,40,40] keeps 2 bytes, and [40,40,40] keeps 1. An empty payload leaves ii at
            // -1 and gives an empty string.
            for (; ((ii > 0) && (payload[ii] == 0x40)); ii--) {
            }

			return new String(payload, 0, ii + 1, charSet);
		} catch (Exception e) {
			// Failures become text: an empty message gives "Internal Error", and the two
			// recognised codes map to fixed phrases. Anything else returns the localized message.
			String errmsg = e.getMessage();
            if (errmsg == null || errmsg.length() == 0) {
				return "Internal Error";
			}
            if (e.getMessage().indexOf("EZY1315E") >= 0) {
				return "Transaction not available";
			}
            if (e.getMessage().indexOf("EZY1311E") >= 0) {
				return "Not authorized for transaction";
			}
			return e.getLocalizedMessage();
		}
	}
}
