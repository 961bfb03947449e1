/*
 * Runs one FTP session over an FTPControlSocket: sign-in, type setting, file commands, and
 * transfers that each open a fresh data connection. Every upload, download and listing goes
 * through transfer, which picks passive, active or proxy-tunnelled data sockets, sends the
 * command, moves the bytes and checks the closing reply. The field transferType is shared state:
 * it decides whether bytes are converted between local and CRLF line ends on the way in and out. A
 * TLS session must be secured before login, because login adds PBSZ and PROT only when sslConfig
 * is set.
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.bw.palette.ftp.runtime.BWFTPPaletteMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * One FTP session on an FTPControlSocket: sign-in, transfer type and mode, the file commands, and
 * transfers over a data connection opened in passive (the default) or active mode. A session may
 * run through an HTTP proxy (CONNECT) or over TLS (AUTH TLS, then protected data connections).
 */
public class FTPClient {

	private FTPControlSocket control;

	private FTPSSLConfiguration sslConfig;

	/**
	 * Passive is the default; ACTIVE is not used while connected through a proxy.
	 */
	private FTPConnectMode connectMode = FTPConnectMode.PASV;

	/**
	 * Starts as ASCII, so transfers convert line ends until setType or setBinary says otherwise.
	 */
	private FTPTransferType transferType = FTPTransferType.ASCII;

	private String proxyHost, proxyUser, proxyPassword;

	private int proxyPort;

	/**
	 * Also bounds the wait for an active data connection; a negative value is passed on as 0.
	 */
	private int timeout;

	/**
	 * Holds the socket of the transfer in progress so that cancel, which can run on another
	 * thread, can close it.
	 */
	private Socket dataSocket;

	public FTPClient(String remoteHost, int port, int timeout, String remoteFileEncoding) throws IOException, FTPException {
		this.timeout = timeout;
		control = new FTPControlSocket(remoteHost, port, timeout, remoteFileEncoding);
	}

	/** Explicit TLS: the session is secured before sign-in. */
	public FTPClient(FTPSSLConfiguration sslConfig, String remoteHost, int port, int timeout, String remoteFileEncoding)
			throws IOException, FTPException {
		this(remoteHost, port, timeout, remoteFileEncoding);
		// The server must accept AUTH TLS (234 or 334) before the control socket switches to TLS;
		// sslConfig is set only afterwards, when the handshake has started.
		control.validateReply(control.sendCommand("AUTH TLS"), new String[] { "234", "334" });
		control.startSSLSession(sslConfig);
		this.sslConfig = sslConfig;
	}

	/** Through an HTTP proxy: the control connection is tunnelled, then the user signs in. */
	public FTPClient(String proxyHost, int proxyPort, String remoteHost, int port, int timeout, String uid, String pwd,
			String puid, String ppwd, String remoteFileEncoding) throws IOException, FTPException {
		this.timeout = timeout;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyUser = puid;
		this.proxyPassword = ppwd;
		control = new FTPControlSocket(proxyHost, proxyPort, timeout, true, remoteFileEncoding);
		// The proxy's answer must hold both its own 200 and the FTP server's 220 welcome, so a
		// proxy that accepts the tunnel while the server stays silent is refused.
		String reply = control.sendConnectionCommand(connectRequest(remoteHost, port));
		int welcome = reply.indexOf("220");
		if (reply.indexOf("200") < 0 || welcome < 0) {
			throw new ConnectionErrorException(BWFTPPaletteMessageBundle.EX_CANT_CONNECT_FTP.format("CONNECT", reply));
		}
		// The proxy constructor signs in at once; the other constructors leave login to the
		// caller.
		login(uid, pwd);
	}

	private String connectRequest(String host, int port) {
		String request = "CONNECT " + host + ":" + port + " HTTP/1.0" + FTPControlSocket.EOL;
		// With a proxy user, credentials go as Basic auth of "user:password": user "u" with a null
		// password gives "u:", which encodes to "dTo=".
		if (proxyUser != null && proxyUser.length() > 0) {
			String credentials = proxyUser + ":" + (proxyPassword == null ? "" : proxyPassword);
			request += "Proxy-Authorization: Basic "
					+ Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)) + FTPControlSocket.EOL;
		}
		return request;
	}

	public void debugResponses(boolean on) {
		control.debugResponses(on);
	}

	public boolean connectedToProxy() {
		return proxyHost != null;
	}

	public void setConnectMode(FTPConnectMode mode) {
		connectMode = mode;
	}

	/** A refused password (530) is reported as invalid credentials. */
	public void login(String user, String password) throws IOException, FTPException {
		String reply = control.sendCommand("USER " + user);
		// A 331 reply asks for the password; any other reply goes straight to the checks below, so
		// a server that signs in on USER alone works.
		if (reply.startsWith("331")) {
			reply = control.sendCommand("PASS " + (password == null ? "" : password));
		}
		if (reply.startsWith("530")) {
			throw new ConnectionErrorException(String.valueOf(BWFTPPaletteMessageBundle.EX_INVALID_CREDENTIALS.getErrorCode()),
					BWFTPPaletteMessageBundle.EX_INVALID_CREDENTIALS.format(user, reply));
		}
		control.validateReply(reply, new String[] { "230", "202" });
		// On TLS sessions PBSZ 0 and PROT P make later data connections protected too; they must
		// follow a successful sign-in.
		if (sslConfig != null) {
			control.validateReply(control.sendCommand("PBSZ 0"), "200");
			control.validateReply(control.sendCommand("PROT P"), "200");
		}
	}

	public void quit() throws FTPException {
		try {
			control.sendCommand("QUIT");
			control.logout();
		} catch (IOException e) {
			throw new ConnectionErrorException(e.toString());
		}
	}

	public void setType(boolean binary) throws IOException, FTPException {
		setType(binary ? FTPTransferType.BINARY : FTPTransferType.ASCII);
	}

	public void setTypeProxy(boolean binary) throws IOException, FTPException {
		setType(binary);
	}

	public void setType(FTPTransferType type) throws IOException, FTPException {
		// transferType changes only after the server answers 200, so a refused TYPE leaves the
		// conversion unchanged.
		String code = type == FTPTransferType.BINARY ? FTPTransferType.BINARY_CHAR : FTPTransferType.ASCII_CHAR;
		control.validateReply(control.sendCommand("TYPE " + code), "200");
		transferType = type;
	}

	/** Sets how local data is taken, without a command: as it is, or with its lines ended CRLF. */
	public void setBinary(boolean binary) {
		// The server's type is not changed here, only whether fromNetwork and toNetwork convert
		// line ends.
		transferType = binary ? FTPTransferType.BINARY : FTPTransferType.ASCII;
	}

	public String sysType() throws IOException, FTPException {
		// Keeps the first word of the reply text: a text of "UNIX Type: L8" gives "UNIX".
		String text = control.validateReply(control.sendCommand("SYST"), "215").getReplyText().trim();
		int space = text.indexOf(' ');
		return space < 0 ? text : text.substring(0, space);
	}

	public String pwd() throws IOException, FTPException {
		String text = control.validateReply(control.sendCommand("PWD"), "257").getReplyText();
		int first = text.indexOf('"');
		int last = text.lastIndexOf('"');
		// The path sits between the first and last quote, with doubled quotes undone: "/a""b"
		// gives /a"b; a reply without quotes is returned trimmed.
		return first >= 0 && last > first ? text.substring(first + 1, last).replace("\"\"", "\"") : text.trim();
	}

	public void chdir(String dir) throws IOException, FTPException {
		control.validateReply(control.sendCommand("CWD " + dir), new String[] { "250", "200" });
	}

	public void delete(String file) throws IOException, FTPException {
		control.validateReply(control.sendCommand("DELE " + file), new String[] { "250", "200" });
	}

	public void mkdir(String dir) throws IOException, FTPException {
		control.validateReply(control.sendCommand("MKD " + dir), "257");
	}

	public void rmdir(String dir) throws IOException, FTPException {
		control.validateReply(control.sendCommand("RMD " + dir), new String[] { "250", "200" });
	}

	public void rename(String from, String to) throws IOException, FTPException {
		control.validateReply(control.sendCommand("RNFR " + from), "350");
		control.validateReply(control.sendCommand("RNTO " + to), new String[] { "250", "200" });
	}

	/** True when the server takes the site command. */
	public boolean site(String command) throws IOException, FTPException {
		// Codes 202 and 250 are accepted without failing, yet only 200 makes the result true.
		return control.validateReply(control.sendCommand("SITE " + command), new String[] { "200", "202", "250" })
				.getReplyCode().equals("200");
	}

	/** A full listing (LIST) gives the server's lines; a short one (NLST) the names. */
	public List<String> list(String sysType, String mask, boolean full, String fileNameEncoding) throws IOException, FTPException {
		// An empty mask sends the bare command; the names are decoded with fileNameEncoding, or
		// UTF-8 when it is null or empty.
		String command = (full ? "LIST" : "NLST") + (mask.length() > 0 ? " " + mask : "");
		return lines(new String(transfer(command, null, false), charset(fileNameEncoding)));
	}

	/**
	 * Sends a raw command. With socket data, the lines that come over the data connection are the
	 * result, else the reply's lines; a code outside validRCList (when given) fails.
	 */
	public List<String> quote(String command, String[] validRCList, boolean socketData, int timeout) throws IOException,
			FTPException {
		// Socket data is always decoded as UTF-8 and goes through transfer, which checks its own
		// 150/125 and 226/250 replies.
		if (socketData) {
			return lines(new String(transfer(command, null, false), StandardCharsets.UTF_8));
		}
		String reply = control.sendCommand(command);
		if (validRCList != null) {
			control.validateReply(reply, validRCList);
		}
		return lines(reply);
	}

	/** Closes the data connection of a transfer in progress and tells the server to abort it. */
	public void cancel() throws IOException, FTPException {
		// Copied to a local first, because transfer's finally block can set the field to null at
		// any moment.
		Socket socket = dataSocket;
		if (socket != null) {
			socket.close();
		}
		// ABOR is sent without waiting for a reply.
		control.sendCommandOneWay("ABOR");
	}

	public byte[] getBinaryByteArray(String remoteFile, boolean overwrite, String fileNameEncoding, boolean check)
			throws IOException, FTPException {
		return transfer("RETR " + remoteFile, null, false);
	}

	public String getString(String remoteFile, String encoding, boolean overwrite, String fileNameEncoding)
			throws IOException, FTPException {
		return new String(fromNetwork(transfer("RETR " + remoteFile, null, false)), encoding);
	}

	/**
	 * Gets one remote file, or every file that a remote name with * or ? matches, into the local
	 * file or folder. Several files are got one by one: those that fail are reported together.
	 */
	public ArrayList<FTPTransferType> getToLocalFile(String localFile, String remoteFile, boolean overwrite,
			String fileNameEncoding) throws IOException, FTPException {
		ArrayList<FTPTransferType> done = new ArrayList<FTPTransferType>();
		if (!isWild(remoteFile)) {
			done.add(getFile(new File(localFile), remoteFile, overwrite));
			return done;
		}
		// The name listing is text, so the type is switched to ASCII for it and then put back to
		// the type in use.
		FTPTransferType current = transferType;
		setType(FTPTransferType.ASCII);
		List<String> names = list(null, remoteFile, false, fileNameEncoding);
		setType(current);
		String folder = remoteFile.lastIndexOf('/') < 0 ? "" : remoteFile.substring(0, remoteFile.lastIndexOf('/') + 1);
		List<String> failed = new ArrayList<String>();
		List<String> succeeded = new ArrayList<String>();
		for (String name : names) {
			String base = name.substring(name.lastIndexOf('/') + 1);
			try {
				done.add(getFile(new File(localFile, base), name.startsWith(folder) ? name : folder + name, overwrite));
				succeeded.add(base);
			} catch (FTPException e) {
				failed.add(base);
			}
		}
		if (!failed.isEmpty()) {
			// Files already got stay on disk; the succeeded list is null when none made it.
			throw new GetFilesException(new LocalizedMessage(BWFTPPaletteMessageBundle.EX_MGET_ERRR, remoteFile), failed,
					succeeded.isEmpty() ? null : succeeded);
		}
		return done;
	}

	private FTPTransferType getFile(File local, String remoteFile, boolean overwrite) throws IOException, FTPException {
		if (local.exists() && !overwrite) {
			throw new FTPException(BWFTPPaletteMessageBundle.EX_FILE_ALREADY_EXISTS.format(local.getPath()));
		}
		// The whole file is held in memory, and the byte count recorded is that after line end
		// conversion.
		byte[] data = fromNetwork(transfer("RETR " + remoteFile, null, false));
		try (OutputStream out = new FileOutputStream(local)) {
			out.write(data);
		}
		return new FTPTransferType(local.getPath(), data.length);
	}

	public void putBinaryByteArray(byte[] data, String remoteFile, boolean append, boolean overwrite,
			String fileNameEncoding, boolean check) throws IOException, FTPException {
		put(data, remoteFile, append, overwrite);
	}

	public void putString(String data, String encoding, String remoteFile, boolean append, boolean overwrite,
			String fileNameEncoding) throws IOException, FTPException {
		put(toNetwork(data.getBytes(encoding)), remoteFile, append, overwrite);
	}

	/**
	 * Puts one local file, or every local file that a name with * or ? matches, to the remote
	 * file or folder. Several files are put one by one: those that fail are reported together.
	 */
	public ArrayList<FTPTransferType> putLocalFile(String localFile, String remoteFile, boolean append, boolean overwrite,
			String fileNameEncoding) throws IOException, FTPException {
		ArrayList<FTPTransferType> done = new ArrayList<FTPTransferType>();
		if (!isWild(localFile)) {
			File file = new File(localFile);
			if (!file.isFile()) {
				throw new FTPException(BWFTPPaletteMessageBundle.EX_LOCAL_FILE_NOT_FOUND.format(localFile));
			}
			put(toNetwork(Files.readAllBytes(file.toPath())), remoteFile, append, overwrite);
			// For a single file the size recorded is the local file's length, before any line end
			// conversion.
			done.add(new FTPTransferType(remoteFile, (int) file.length()));
			return done;
		}
		FileData[] files = new FileWatcher(localFile).reload();
		if (files == null) {
			throw new FTPException(BWFTPPaletteMessageBundle.EX_LOCAL_FILE_NOT_FOUND.format(localFile));
		}
		// "out" becomes "out/" so names are joined under it; a null or empty target keeps the bare
		// local names.
		String folder = remoteFile == null || remoteFile.length() == 0 || remoteFile.endsWith("/") ? remoteFile : remoteFile + "/";
		List<String> failed = new ArrayList<String>();
		List<String> succeeded = new ArrayList<String>();
		for (FileData file : files) {
			// Entries that are not plain files are skipped, not counted as failures.
			if (!file.file.isFile()) {
				continue;
			}
			String name = folder == null ? file.getName() : folder + file.getName();
			try {
				put(toNetwork(file.getBinaryContent()), name, append, overwrite);
				done.add(new FTPTransferType(name, (int) file.getSize()));
				succeeded.add(file.getName());
			} catch (FTPException e) {
				failed.add(file.getName());
			}
		}
		if (!failed.isEmpty()) {
			throw new PutFilesException(new LocalizedMessage(BWFTPPaletteMessageBundle.EX_PUT_MPUT_ERROR, localFile), failed,
					succeeded.isEmpty() ? null : succeeded);
		}
		return done;
	}

	private void put(byte[] data, String remoteFile, boolean append, boolean overwrite) throws IOException, FTPException {
		// The existence check is made only when neither overwrite nor append is set, since APPE
		// and STOR both accept an existing file.
		if (!overwrite && !append && exists(remoteFile)) {
			throw new FTPException(BWFTPPaletteMessageBundle.EX_FILE_ALREADY_EXISTS.format(remoteFile));
		}
		transfer((append ? "APPE " : "STOR ") + remoteFile, data, true);
	}

	/** A file exists when the server gives its size. */
	private boolean exists(String remoteFile) throws IOException {
		// 213 is the SIZE reply; a server that refuses SIZE makes every file look missing.
		return control.sendCommand("SIZE " + remoteFile).startsWith("213");
	}

	/**
	 * Runs one transfer command over a new data connection: sends data when upload is set, else
	 * returns what the server sends, then checks the server's closing reply.
	 */
	private byte[] transfer(String command, byte[] data, boolean upload) throws IOException, FTPException {
		ActiveDataSocketHelper helper = null;
		Socket socket = null;
		// Active mode listens first, because the server connects only once it has the command;
		// passive and proxy sockets connect before it.
		if (connectMode == FTPConnectMode.ACTIVE && !connectedToProxy()) {
			helper = control.createActiveDataSocket(sslConfig);
		} else {
			socket = connectedToProxy() ? proxyDataSocket() : control.createPassiveDataSocket(sslConfig);
			// When no passive socket could be made, an active listener is used instead.
			if (socket == null) {
				helper = control.createActiveDataSocket(sslConfig);
			}
		}
		String reply = control.sendCommand(command);
		// 150 and 125 are the preliminary replies; any other reply closes the data socket and then
		// fails in validateReply.
		if (!reply.startsWith("150") && !reply.startsWith("125")) {
			if (socket != null) {
				socket.close();
			}
			control.validateReply(reply, new String[] { "150", "125" });
		}
		if (helper != null) {
			try {
				// The server connects only after the command, so the wait for its connection comes
				// here.
				helper.join(timeout > 0 ? timeout : 0);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			socket = helper.getDataSocket();
			if (socket == null) {
				throw new ConnectionErrorException(BWFTPPaletteMessageBundle.EX_ACTIVE_DATA_SOCKET_ERROR.format(
						String.valueOf(helper.getCause())));
			}
		}
		dataSocket = socket;
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		try {
			if (upload) {
				OutputStream out = socket.getOutputStream();
				out.write(data);
				out.flush();
			} else {
				InputStream in = socket.getInputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) >= 0;) {
					received.write(buffer, 0, n);
				}
			}
		} finally {
			dataSocket = null;
			socket.close();
		}
		control.validateReply(control.readReply(), new String[] { "226", "250" });
		return received.toByteArray();
	}

	/** A passive data connection tunnelled through the proxy to the address that PASV names. */
	private Socket proxyDataSocket() throws IOException, FTPException {
		String reply = control.sendCommand("PASV");
		control.validateReply(reply, "227");
		String[] parts = reply.substring(reply.indexOf('(') + 1, reply.indexOf(')')).split(",");
		// Each data connection gets its own tunnel through the proxy, opened as a second proxy
		// connection.
		FTPControlSocket tunnel = new FTPControlSocket(proxyHost, proxyPort, timeout, true, null);
		String answer = tunnel.sendConnectionCommand(connectRequest(parts[0] + "." + parts[1] + "." + parts[2] + "."
				+ parts[3], (Integer.parseInt(parts[4]) << 8) + Integer.parseInt(parts[5])));
		if (answer.indexOf("200") < 0) {
			throw new ConnectionErrorException(BWFTPPaletteMessageBundle.EX_CANT_CONNECT_FTP.format("CONNECT", answer));
		}
		return new DataTunnel(tunnel);
	}

	/** The data of a tunnel is read and written through its control socket's raw streams. */
	private static class DataTunnel extends Socket {
		private final FTPControlSocket tunnel;

		DataTunnel(FTPControlSocket tunnel) {
			this.tunnel = tunnel;
		}

		public InputStream getInputStream() throws IOException {
			return tunnel.getInputStream();
		}

		public OutputStream getOutputStream() throws IOException {
			return tunnel.getOutputStream();
		}

		public synchronized void close() throws IOException {
			// Closing the data connection logs out the tunnel's control socket, which ends the
			// second proxy connection.
			tunnel.logout();
		}
	}

	/** ASCII data travels with its lines ended CRLF: bytes got are given the local line ends. */
	private byte[] fromNetwork(byte[] data) {
		if (transferType != FTPTransferType.ASCII) {
			return data;
		}
		// ISO-8859-1 maps each byte to one char and back, so only CRLF pairs change: "a\r\nb"
		// becomes "a\nb".
		return new String(data, StandardCharsets.ISO_8859_1).replace("\r\n", "\n").getBytes(StandardCharsets.ISO_8859_1);
	}

	private byte[] toNetwork(byte[] data) {
		if (transferType != FTPTransferType.ASCII) {
			return data;
		}
		// CRLF is first turned into LF so that existing CRLF ends are not doubled: "a\r\nb\n"
		// becomes "a\r\nb\r\n".
		return new String(data, StandardCharsets.ISO_8859_1).replace("\r\n", "\n").replace("\n", "\r\n")
				.getBytes(StandardCharsets.ISO_8859_1);
	}

	private static boolean isWild(String name) {
		return name.indexOf('*') >= 0 || name.indexOf('?') >= 0;
	}

	private static String charset(String encoding) {
		return encoding == null || encoding.length() == 0 ? StandardCharsets.UTF_8.name() : encoding;
	}

	private static List<String> lines(String text) {
		List<String> lines = new ArrayList<String>();
		// A line break is LF with an optional CR on either side; empty pieces, such as from blank
		// lines or a trailing break, are dropped.
		for (String line : text.split("\r?\n\r?")) {
			if (line.length() > 0) {
				lines.add(line);
			}
		}
		return lines;
	}
}
