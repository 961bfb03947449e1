package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.bw.palette.ftp.runtime.BWFTPPaletteMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.StringTokenizer;

/**
 * Control channel of an FTP session. It sends CRLF-terminated commands and reads numbered replies.
 * It also opens the data connection in passive or active mode.
 */
public class FTPControlSocket {

	/** Constant used to separate lines of text */
	static final String EOL = "\r\n";
	
	/** The default control port - port 21 */
	private static final int CONTROL_PORT = 21;  

	/**
	 * Debug flag for responses of commands sent to server
	 */
	private boolean debugResponses = false;
	
	/** Socket to host used for control channel for issuing commands */
	private Socket controlSock = null;
	
	/** Send/Receive writers/streams */ 
	private Writer writer = null;
	private BufferedReader reader = null; //in
	    
	/** Connect/Read timeout value in milliseconds */
	int timeout = 0;
	
	/** This is for setting by the user if they know the file format read from the server */
	private String remoteFileEncoding = null;
	
	/**
	 * Constructor. Creates a FTPControlSocket and connects to host. The default port is used for connection.
	 * 
	 * @param remoteHost String name of remote host
	 * @param timeout int connect/read timeout
	 * @throws IOException Exception is thrown for any network errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors
	 */
	public FTPControlSocket(String remoteHost, int timeout) throws IOException,
			FTPException
	{
		// Uses port 21 and no encoding, so the streams use the platform default charset.
		this(remoteHost, CONTROL_PORT, timeout, null);
		this.timeout = timeout;
	}

	/**
	 * Constructor. Creates a FTPControlSocket and connects to host.
	 * 
	 * @param remoteHost String name of remote host
	 * @param controlPort int used to connect to host 
	 * @param timeout int connect/read timeout
	 * @param remoteFileEncoding String reads file with given encoding - can be null
	 * @throws IOException Exception is thrown for any network errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors
	 */
	public FTPControlSocket(String remoteHost, int controlPort, int timeout, String remoteFileEncoding) throws IOException,
		FTPException {
		this(remoteHost, controlPort, timeout, false, remoteFileEncoding);
		this.timeout = timeout;
	}
		
	/**
	 * Constructor. Creates a FTPControlSocket and connects to host.
	 * 
	 * @param remoteHost String name of remote host
	 * @param controlPort int used to connect to host 
	 * @param timeout int connect/read timeout
	 * @param proxy boolean true if using proxy's or if its called
	 *                      internally be an external program.
	 *                      This tells the constructor not to 
	 *                      attempt to validate the connection at this time.
	 * @param remoteFileEncoding String reads file with given encoding - can be null
	 * @throws IOException Exception is thrown for any network errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors
	 */
	public FTPControlSocket(String remoteHost, int controlPort, int timeout, boolean proxy,String remoteFileEncoding)
		throws IOException, FTPException 
	{
		this.remoteFileEncoding = remoteFileEncoding;
		controlSock = new Socket();
		InetSocketAddress addr = new InetSocketAddress(remoteHost,controlPort);
		controlSock.connect(addr, timeout);
		// The same timeout bounds the connect and every later read on the control socket.
		controlSock.setSoTimeout(timeout);
		initStreams();
		// When proxy is true, the welcome reply is not read here. It stays in the stream and is
		// the next line any read will return.
		if (!proxy) {
			// reads and checks the welcome message
			validateConnection();
		}
		this.timeout = timeout;
	}

	/**
	 * Constructor. Creates a FTPControlSocket and connects to host. The default port is used for connection.
	 * 
	 * @param remoteAddr InetAddress remote host to connect to
	 * @param timeout int connect/read timeout
	 * @throws IOException Exception is thrown for any network errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors
	 */
	public FTPControlSocket(InetAddress remoteAddr, int timeout) throws IOException, FTPException {
		this(remoteAddr, CONTROL_PORT, timeout);
		this.timeout = timeout;
	}
	
	/**
	 * Constructor. Creates a FTPControlSocket and connects to host.
	 * 
	 * @param remoteAddr InetAddress remote host to connect to 
	 * @param controlPort int port used to connect to host
	 * @param timeout int connect/read timeout
	 * @throws IOException Exception is thrown for any network errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors 
	 */
	public FTPControlSocket(InetAddress remoteAddr, int controlPort, int timeout) throws IOException, FTPException {
		// This constructor never sets remoteFileEncoding, so the streams use the platform default
		// charset.
		controlSock = new Socket();
		controlSock.connect(new InetSocketAddress(remoteAddr,controlPort), timeout);
		controlSock.setSoTimeout(timeout);
		initStreams();
		validateConnection();
		this.timeout = timeout;
	}

	/**
	 * This method creates an SSL Socket from the existing controlSocket.
	 * 
	 * @param sslConfig A SSLConfiguration object required to create SSL Socket.
	 * @throws IOException Exception is thrown for any I/O errors
	 * @throws ConnectionErrorException Exception is thrown for any connection errors
	 */
	public void startSSLSession(final FTPSSLConfiguration sslConfig)throws IOException, ConnectionErrorException {
		// Layers TLS over the connected socket and rebuilds the reader and writer. Text buffered
		// by the old reader is dropped, so call this only when no reply is pending.
		controlSock = sslConfig.createSecuredSocket(controlSock);
		controlSock.setSoTimeout(this.timeout);
		initStreams();
	}
	
	/*
	 * Validate connection by reading initial welcome message (and any other lines that may be there)
	 */
	private void validateConnection() throws IOException, FTPException {
		// the welcome reply is expected to be 220; on any failure the control socket is closed
		boolean valid = false;
		try {
			String reply = readReply();
			validateReply(reply, "220");
			valid = true;
		} finally {
			if (!valid)
				controlSock.close();
		}
	}
	
	/*
	 * Init socket streams
	 */
	private void initStreams() throws IOException {
		InputStream is = controlSock.getInputStream();
		OutputStream os = controlSock.getOutputStream();
		// without a given encoding the platform default is used
		if (remoteFileEncoding == null) {
			reader = new BufferedReader(new InputStreamReader(is));
			writer = new OutputStreamWriter(os);
			return;
		}
		// The named charset applies to both commands and replies. An unknown charset name throws
		// UnsupportedEncodingException.
		reader = new BufferedReader(new InputStreamReader(is, remoteFileEncoding));
		writer = new OutputStreamWriter(os, remoteFileEncoding);
	}
	/**
	 * Returns the raw socket stream, bypassing the writer.
	 */
	public OutputStream getOutputStream() throws IOException {
		return controlSock.getOutputStream();
	}

	/**
	 * Returns the raw socket stream. Bytes already buffered by reader are not seen through it.
	 */
	public InputStream getInputStream() throws IOException {
		return controlSock.getInputStream();
	}
    /*
     * Returns the host name of the remote end of the control connection.
     */ 
	 String getRemoteHostName() {
		 // getHostName may perform a reverse name lookup.
		 InetAddress addr = controlSock.getInetAddress();
		 return addr.getHostName();
     }
	
	/**
	 * Close control connection with host
	 * @throws IOException Exception is thrown for any network errors
	 */
	public void logout() throws IOException {
		// Only closes the socket and streams. No command is sent to the server here.
		controlSock.close();
		reader.close();
		writer.close();
	}
	
	/**
	 * Create data socket using passive mode. 
	 * @return Socket connected to server via datachannel
	 * @throws IOException Exception is thrown for any network errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors
	 */
	Socket createPassiveDataSocket(FTPSSLConfiguration sslConfig) throws IOException,FTPException {
		// A 502 reply (command not implemented) returns null instead of throwing, so callers must
		// handle null. Any other reply except 227 throws.
		String reply = sendCommand("PASV");
		if (reply.startsWith("502"))
			return null;
		validateReply(reply, "227");
		// The numbers h1,h2,h3,h4,p1,p2 are read from between the parentheses, e.g. "227 Entering
		// Passive Mode (192,168,1,5,195,80)".
		int bracket1 = reply.indexOf('(');
		int bracket2 = reply.indexOf(')');
		if (bracket1 < 0 || bracket2 <= bracket1)
			throw new FTPException("Malformed PASV reply: " + reply);
		String ipData = reply.substring(bracket1 + 1, bracket2);
		int[] parts = new int[6];
		int len = ipData.length();
		int partCount = 0;
		StringBuffer buf = new StringBuffer();
		// Digits accumulate in buf, and a comma or the last character ends a number. Any other
		// character, including a space, rejects the reply. An empty field between commas fails
		// parseInt. Each value must be at most 255, and exactly six are required.
		for (int i = 0; i < len; i++) {
			char ch = ipData.charAt(i);
			if (Character.isDigit(ch))
				buf.append(ch);
			else if (ch != ',')
				throw new FTPException("Malformed PASV reply: " + reply);
			if (ch == ',' || i + 1 == len) {
				if (partCount >= parts.length)
					throw new FTPException("Malformed PASV reply: " + reply);
				try {
					int value = Integer.parseInt(buf.toString());
					if (value > 255)
						throw new FTPException("Malformed PASV reply: " + reply);
					parts[partCount++] = value;
					buf.setLength(0);
				} catch (NumberFormatException e) {
					throw new FTPException("Malformed PASV reply: " + reply);
				}
			}
		}
		if (partCount != parts.length)
			throw new FTPException("Malformed PASV reply: " + reply);
		// the data connection is opened to the host of the control connection
		String ipAddress = controlSock.getInetAddress().getHostAddress();
		// The port is p1*256 + p2, e.g. 195,80 gives 49920 + 80 = 50000.
		int port = (parts[4] << 8) + parts[5];
		
		Socket socket = null;
		// The SSL path connects through the socket factory, which takes no connect timeout. Only
		// the plain path bounds the connect with timeout.
		if (sslConfig != null) {
			socket = sslConfig.createSecuredSocket(ipAddress, port);
		} else {
			socket = new Socket();
			socket.connect(new InetSocketAddress(ipAddress, port), timeout);
		}
		
		socket.setSoTimeout(timeout);

		
		return socket;
	}
	
	/**
	 * Create data socket using active mode. 
	 * @return An ActiveDataSocketHelper object that will return a Socket on which
     * I/O can take place.
	 * @throws IOException Exception is thrown for any network errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors
	 */
	ActiveDataSocketHelper createActiveDataSocket(FTPSSLConfiguration sslConfig) throws IOException,FTPException{
		// open a ServerSocket object on a free port,
		// start the thread waiting on it
		// and send the PORT command

		int port_numbers[] = new int[6];
		String local_address = controlSock.getLocalAddress().getHostAddress();
		StringTokenizer st = new StringTokenizer(local_address, ".");
		for (int i = 0; i < 4; i++)
			port_numbers[i] = Integer.parseInt(st.nextToken());
		
		// Port 0 picks any free port. The accept timeout makes the helper thread finish with a
		// stored exception if the server never connects.
		ServerSocket serverSock = new ServerSocket(0);
		serverSock.setSoTimeout(this.timeout);
		ActiveDataSocketHelper helper = new ActiveDataSocketHelper(serverSock,sslConfig);
		// accept() runs on the helper thread, so sending PORT below does not block on it.
		helper.start();

		int local_port = serverSock.getLocalPort();
		// The port is split into high and low bytes. For example, 50000 gives 195,80, producing
		// "PORT 10,0,0,7,195,80".
		port_numbers[4] = (local_port & 0xff00) >> 8;
		port_numbers[5] = local_port & 0xff;

		String port_command = "";
		for (int i = 0; i < port_numbers.length; i++) {
			port_command = port_command.concat(String.valueOf(port_numbers[i]));
			if (i < port_numbers.length - 1) {
				port_command = port_command.concat(",");
			}
		}

		// send command
		boolean accepted = false;
		try {
			String reply = sendCommand("PORT " + port_command);
			validateReply(reply, "200");
			accepted = true;
		} finally {
			if (!accepted)
				serverSock.close();
		}

		// return the created datasocket listener
		return helper;
	}
	
	/**
	 * Method for sending and reading a reply from an FTP command.
	 * @return String with FTP reply
	 * @throws IOException Exception is thrown for any I/O errors
	 */
	String sendCommand(String command) throws IOException {
		// Each command is flushed at once. The reply read then blocks for at most the socket
		// timeout.
		writer.write(command + EOL);
		writer.flush();
		return readReply();
	}
	
	/**
	 * Method for sending an FTP command without reading a reply.
	 * @throws IOException Exception is thrown for any I/O errors
	 */
	void sendCommandOneWay(String command) throws IOException {
		// The caller must read any reply itself with readReply. Otherwise later commands read
		// replies that are out of step.
		writer.write(command + EOL);
		writer.flush();
	}
	
	
	/**
	 * Special method made so the connection command can read all data.
	 * Lines are read until an empty one; if the collected text contains
	 * a 200, one more line is read.
	 */
	String sendConnectionCommand(final String command) throws IOException {
		writer.write(command + EOL);
		writer.flush();
		// Lines are concatenated with no separator, and reading stops at the first empty line.
		String cline = "";
		String line = readLineOrFail();
		cline = line;
		while (line.length() > 0) {
			line = readLineOrFail();
			cline += line;
		}
		// Only a 200 found after the first character counts. Text that starts with 200 reads no
		// extra line.
		if (cline.indexOf("200") > 0) {
			cline += reader.readLine();
		}
		return cline;
	}
	
	/**
	 * Note: Reads one line of the http stream and only checks for valid HTTP response
	 * @return the line read if it contains neither 200 nor 201, otherwise null
	 */
	public String isHTTPOK() throws IOException{
		// The codes are searched anywhere in the line, e.g. "HTTP/1.1 200 Connection established".
		// Null means success, and the line itself means failure.
		String reply = reader.readLine();
		if(reply.indexOf("200") < 0 && reply.indexOf("201") < 0){
			return reply;
		}
		else{return null;}
	}

	/**
	 * Reads reply message from FTP server. May be more than one line.
	 * If the first line is shorter than 3 characters, the next line is taken instead.
	 * A multi-line reply (code followed by '-') is collected until a line with the
	 * same code followed by a space.
	 * @return String with reply
	 * @throws IOException Exception is thrown for any I/O errors
	 */
	String readReply() throws IOException {
		String line;
		StringBuffer reply = new StringBuffer(readLineOrFail());
		if (reply.toString().length() < 3) {
		    line = readLineOrFail();
		    reply = new StringBuffer(line);
		}
		// Replies shorter than four characters are returned without checking for a continuation
		// marker.
		if (reply.toString().length() < 4) {
		    return reply.toString();
		}
   	    String replyCode = reply.toString().substring(0, 3);       
	    // A line like "123-text" opens a multi-line reply, which ends at a line starting with "123
	    // ". Lines are joined with "\n\r" in that order.
	    if (reply.charAt(3) == '-') {
			boolean complete = false;
			while (!complete) {
				line = readLineOrFail();
				// Lines shorter than three characters inside a multi-line reply are dropped.
				if(line.length() < 3)
				{            
                    continue;
                }
				// A line with the same code followed by '-' or anything but a space is kept as
				// text and does not end the reply.
				if (line.substring(0, 3).equals(replyCode) && line.length()> 3 && line.charAt(3) == ' ') {
					reply.append("\n\r" + line);
					complete = true;
				} else {
					reply.append("\n\r");
					reply.append(line);
				}
			}
		}		
		return reply.toString();
	}

	private String readLineOrFail() throws IOException {
		String line = reader.readLine();
		if (line == null)
			throw new EOFException("Control connection closed by server");
		return line;
	}

	/**
	 * Validates a reply against an expected reply string.
	 * @param reply String to validate against expected value
	 * @param expectedReplyCode String value to check reply against
	 * @return FTPReply with reply code and message
	 * @throws IOException Exception is thrown for any I/O errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors
	 */
	FTPReply validateReply(String reply, String expectedReplyCode) throws IOException, FTPException {
		if (reply == null) {
			throw new CommandExecutionException(
					String.valueOf(BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY.getErrorCode()),
					BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY.format("no reply"));
		}
		// The code is the first three characters and the text starts at index 4. A reply of
		// exactly three characters has empty text.
		String replyCode = reply.substring(0, 3);
		String replyText = reply.length() > 4 ? reply.substring(4) : "";
		FTPReply replyObj = new FTPReply(replyCode, replyText);
		// The match is exact on all three digits. There is no matching by reply class such as 2xx.
		if (replyCode.equals(expectedReplyCode)) {
			return replyObj;
		} else {
			throw new CommandExecutionException(
					String.valueOf(BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY),
					BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY.format(replyCode
							+ ". Detail Description:" + replyText,
							expectedReplyCode));
		}
	}

	/**
	 * Validates a reply against an array of expected reply strings.
	 * @param reply String to validate against expected values
	 * @param expectedReplyCodes String[] of values to check reply against
	 * @return FTPReply with reply code and message
	 * @throws IOException Exception is thrown for any I/O errors
	 * @throws FTPException Exception is thrown for any FTP protocol errors
	 */
	FTPReply validateReply(String reply, String[] expectedReplyCodes) throws IOException, FTPException {		
		if (reply == null) {
			throw new CommandExecutionException(
					String.valueOf(BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY),
					BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY.format("no reply"));
		}
		String replyCode = reply.substring(0, 3);		
		String replyText = reply.length() > 4 ? reply.substring(4) : "";
		FTPReply replyObj = new FTPReply(replyCode, replyText);
		// Returns on the first matching code.
		for (int i = 0; i < expectedReplyCodes.length; i++) {
			if (replyCode.equals(expectedReplyCodes[i])) {
				return replyObj;
			}
		}

		// The message lists all expected codes separated by commas, e.g. "226,250". With an empty
		// array, buf stays null.
		String buf = null;
		for (int ii = 0; ii < expectedReplyCodes.length; ii++) {
			if (buf == null) {
				buf = expectedReplyCodes[ii];
			} else {
				buf = buf + "," + expectedReplyCodes[ii];
			}
		}
		// Unlike the single-code overload, this one attaches a LocalizedMessage built from the
		// same two arguments as the text.
		Object[] params = new Object[2];
		params[0] = replyCode + ". Detail Description: " + replyText;
		params[1] = buf;
		LocalizedMessage lmsg = new LocalizedMessage(
				BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY, params);
		throw new CommandExecutionException(
				String.valueOf(BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY),
				BWFTPPaletteMessageBundle.EX_UNEXPECTED_REPLY.format(replyCode
						+ ". Detail Description:" + replyText, buf), lmsg);
	}
	
    
    /**
     * Sets the debug flag for responses from FTP server command channel
     * @param on 
     */
    void debugResponses(boolean on)
    {
    	debugResponses = on;
    }

}
