/*
 * Implements a POP3 client over one socket: the constructor connects and reads the greeting, then
 * synchronized command methods send one line and parse the +OK or -ERR status. Multi-line replies
 * from RETR, TOP and UIDL are read up to the terminating dot line with dot-stuffing removed, into
 * memory or, when an attached FilePolicyReader enables it, into a file from FileNameGenerator,
 * either at once or after a size threshold. Bytes read past a terminator are kept in overflow and
 * taken first by the next multi-line read, so replies must be consumed in order on one instance.
 */
package com.tibco.bw.palette.mail.runtime.pop3Provider;

import com.sun.mail.util.LineInputStream;
import com.sun.mail.util.SocketFetcher;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This is an internal class implementing the POP3 protocol.
 */

class POP3Client {

	/**
	 * Bytes read from the socket past the end of the previous multi-line reply; they are put in
	 * front of the data of the next multi-line read.
	 */
	private byte[] overflow;
	private Socket socket;
	private DataInputStream input; // input stream from server
	private PrintStream output; // output stream to server
	private static final String CRLF = "\r\n";

	// Constructor
	POP3Client(String host,int port,
     boolean debug,Properties props, String socketFactory,
     boolean forceSocketFactory)
    throws IOException
{
	 this.debug = debug;
	 Reply r;
	 try {
	     // Port -1 picks a default: the POP3S port 995 when the socket factory is forced, else
	     // 110.
	     if (port == -1) {
	         if (forceSocketFactory)
	         	port = Constants.POP3S_PORT;
	         else
	            port = Constants.POP3_PORT;
	     }
	     socket = SocketFetcher.getSocket(host, port, props,
				socketFactory, forceSocketFactory);
	     input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
	     output = new PrintStream(new BufferedOutputStream(socket.getOutputStream()), true); // autoflush
	     
	     
	     // A null command sends nothing and only reads the server's greeting line.
	     r = sendCommand(null);
		
	} catch (IOException ioe) {
		// If SocketFetcher itself threw, socket is still null and close fails; catching Throwable
		// lets the original IOException be rethrown.
		try {
	      socket.close();
		} catch (Throwable t) { }
	      throw ioe;
	}
	// An -ERR greeting closes the socket and makes the constructor fail.
	if (!r.ok) {
		try {
			socket.close();
		} catch (Throwable t) { }
		throw new IOException("Failed to connect");
	}

}
	// public interface to log in the POP3 server
	synchronized String logIn(String user, String password) throws IOException {
		// USER is sent before PASS; the server text from the first -ERR is returned, and null
		// means both were accepted.
		String command = "USER " + user;
    	Reply r = sendCommand(command);
		if (!r.ok) { // Login failed -- return error
    		return (r.data);
		}
		command = "PASS " + password;
    	r = sendCommand(command);
		if (!r.ok) { // Login failed -- return error
    		return (r.data);
		}
		return null;
	}

	// Send QUIT when the client is being GC'ed
	protected void finalize() throws Throwable {
		// quit runs only while the socket is open, because quit itself sets socket to null.
		super.finalize();
		if (socket != null)
			quit();
	}

	// Retrieve statistics of the mailbox
	synchronized MailBoxState stat() throws IOException {
		String command = "STAT";
		Reply r = sendCommand(command);
		MailBoxState s = new MailBoxState();
		// For "+OK 2 320" messageNum becomes 2 and size 320; on -ERR or an unparsable reply both
		// stay 0.
		if (r.ok && r.data != null) {
    		try {
    			StringTokenizer st = new StringTokenizer(r.data);
    			s.messageNum = Integer.parseInt(st.nextToken());
    			s.size = Integer.parseInt(st.nextToken());
			} catch(Exception e) { // Ignore response if error occurs
			}
		}
		return s;
	}

	// Close POP3 connection
	synchronized boolean quit() throws IOException {
		boolean ok = false;
		// The finally blocks close and clear the socket and streams even when QUIT fails, so any
		// later command throws "Inbox is closed".
		try {
			String command = "QUIT";
			Reply r = sendCommand(command);
			ok = r.ok;
		} finally {
			try {
				socket.close();
			} finally {
				socket = null;
				input = null;
				output = null;
			}
		}
		return ok;
	}

	// Retrieve input stream of message
	synchronized InputStream retr(int msg, int size) throws IOException {
		String command = "RETR " + msg;
		// size is only the initial capacity of the in-memory buffer.
		Reply r = sendMultiLineCommand(command, size);
		return (r.bytes);
	}

	// Retrieve the size of a single message
	synchronized int list(int msg) throws IOException {
		String command = "LIST " + msg;
    	Reply r = sendCommand(command);
		// -1 is returned on -ERR or an unparsable reply; "+OK 1 120" yields 120.
		int size = -1;
    	if (r.ok && r.data != null) {
			try {
				StringTokenizer st = new StringTokenizer(r.data);
				st.nextToken(); // Skip message number
				size = Integer.parseInt(st.nextToken());
    		} catch(Exception e) { // Ignore response if error occurs
    		}
	}
		return size;
	}

	// Retrieve the header and the first n lines of a message
	synchronized InputStream top(int msg, int n) throws IOException {
		String command = "TOP " + msg + " " + n;
		// 0 gives no size hint for the buffer.
		Reply r = sendMultiLineCommand(command, 0);
		return (r.bytes);
	}

	// Delete a message
	synchronized boolean dele(int msg) throws IOException {
		String command = "DELE " + msg;
		Reply r = sendCommand(command);
		return r.ok;
	}

	// Retrieve uid of a single message
	synchronized String uidl(int msg) throws IOException {
    	String command = "UIDL " + msg;
    	Reply r = sendCommand(command);
    	if (!r.ok)
    		return null;
    	// For "+OK 1 abc" data is "1 abc" and the text after the space, "abc", is returned; with
    	// no space null is returned.
    	int i = r.data.indexOf(' ');
    	if (i > 0)
    		return r.data.substring(i + 1);
    	else
    		return null;
	}

	// Retrieve uids of all messages
	synchronized boolean uidl(String[] uids)
	throws IOException {
		String command = "UIDL";
    	// The buffer is sized at 15 bytes per message. A line "3 xyz" stores xyz in uids[2]; lines
    	// without a space after the number or with a number outside 1 to uids.length are skipped,
    	// and unmatched slots keep their prior values.
    	Reply r = sendMultiLineCommand(command, 15 * uids.length);
    	if (!r.ok)
    		return false;
		LineInputStream lis = new LineInputStream(r.bytes);
		String line = null;
		while ((line = lis.readLine()) != null) {
	    	int i = line.indexOf(' ');
			if (i < 1 || i >= line.length())
				continue;
			int n = Integer.parseInt(line.substring(0, i));
			if (n <= 0 || n > uids.length)
				continue;
			uids[n - 1] = line.substring(i + 1);
		}
		return true;
	}

	// Send a no-op to the POP3 server
	synchronized boolean noop() throws IOException {
  		String command = "NOOP";
		Reply r = sendCommand(command);
		return (r.ok);
	}

	// Reset the POP3 session
	synchronized boolean rset() throws IOException {
		String command = "RSET";
		Reply r = sendCommand(command);
		return (r.ok);
	}

	// Private routine to send a command to POP3 server
	private Reply sendCommand(String cmd) throws IOException {
		// socket is null once quit has run.
		if (socket == null)
			throw new IOException("Inbox is closed");
		if (cmd != null) {
			// The trailing CRLF also makes the autoflushing PrintStream push the command to the
			// socket.
			cmd += CRLF;
	    	output.print(cmd);
	    }
		// grab the server's response
		String line = input.readLine();
		if (line == null) {
	    	throw new EOFException("Got EOF on socket");
		}
		Reply r = new Reply();
		// Any status other than +OK or -ERR is treated as a protocol error.
		if (line.startsWith("+OK"))
	    	r.ok = true;
		else if (line.startsWith("-ERR"))
	    	r.ok = false;
		else {
	    	throw new IOException("SINGLE_LINE_COMMAND: " +
				"Unexpected response=" +
				line);
	    }
		// keep the text after the status indicator
		int i;
		// For "+OK 2 320" data becomes "2 320"; a bare "+OK" leaves data null.
		if ((i = line.indexOf(' ')) >= 0) {
	    	r.data = line.substring(i + 1);
		}
		return r;
	}

	// Private routine to send a command that returns multiline response
	// Read until line containing only "."
	private Reply sendMultiLineCommand(String cmd, int size) throws IOException {
		// On -ERR no body follows, so the reply is returned with bytes null.
		Reply r = sendCommand(cmd);
		if (!r.ok)
			return r;
		
		if(filePolicy != null && filePolicy.isWriteToFileEnabled()){
			String dirName = filePolicy.getWriteToFileDir();
			if (dirName == null) {
				// Without a configured directory, files go to the process's working directory.
				dirName = System.getProperty("user.dir");
			}			
			File dir = new File(dirName);
			long threshold = filePolicy.getWriteToFileLimit();
			
			// A limit of zero or less writes the whole body straight into a new file.
			if(threshold<=0){
				File out = FileNameGenerator.getInstance().generateUniqueFile(filePolicy.isCreateNonExistingDirectory(), dir, null);
				SharedFileOutputStream buf = new SharedFileOutputStream(out);
				try {
					writeToStream(input, buf);
				} catch (IOException e) {
					try {
						buf.close();
					} catch (Exception ce) {}
					throw e;
				}
				
				r.bytes = buf.toStream();
				try{
					buf.close();
		        }catch(Exception e){}
				
			}else{
			
				// Otherwise the body is buffered in memory until more than the limit has been
				// read, then the buffered part and the rest move to a file.
				SharedByteArrayOutputStream buf = new SharedByteArrayOutputStream(size);
				
				int readCount = 0; 
				boolean provideFile = false;
				// Keep the previous character to look for CRLF.
				
				int lastb = '\n';
				// Leftover bytes are taken first: with no terminator in them (-1) all are buffered
				// and counted; with one found, the bytes before the dot are buffered and what
				// follows stays in overflow.
				if(overflow!=null){
					byte[] newoverflow = null;
					int endMarkerStart = getEndOfDataIndex(overflow, overflow.length);
					int c = overflow.length;
					if(endMarkerStart==-1){
						buf.write(overflow, 0, overflow.length);
						readCount += overflow.length;
						overflow = null;
						buf.flush();
					}else if (endMarkerStart>=0){
						if(endMarkerStart + 4 < c){
							newoverflow = new byte[overflow.length - (endMarkerStart+4)];
							int j=0;
							for (int i = endMarkerStart + 4; i < c; i++) {
								newoverflow[j] = overflow[i];
								j++;
							}
						}
						if(endMarkerStart > 0){
							buf.write(overflow, 0, endMarkerStart);
							buf.flush();
						}
						overflow = newoverflow;
					}
				}
				
				//if the initial data itself is more than the threshold
				if (readCount <= filePolicy.getWriteToFileLimit()) {
					int b;
					while ((b = input.read()) >= 0) {
						// lastb is used only to track CRLF for multiline data
						// terminator
						readCount ++;
						// A dot after LF followed by CR ends the body, and the LF after it is read
						// and dropped; any other dot after LF is dropped and the next byte kept,
						// so "..x" at a line start stores ".x".
						if (lastb == '\n' && b == '.') { // ending or quoting
							b = input.read();
							readCount ++;
							if (b == '\r') { // ending
								input.read();
								readCount ++;
								break;
							}   // otherwise a quoted '.'
						}
						buf.write(b);
	
						if (debug)
							System.out.write(b);
						lastb = b;
	
						// readCount also counts dropped dot and terminator bytes; with limit 512,
						// the 513th byte sets provideFile, and lastb carries on into writeToStream
						// so unstuffing continues across the switch.
						if (readCount > filePolicy.getWriteToFileLimit()) {
							provideFile = true;
							break;
						}
	
					}
					// A negative b means the socket ended before the terminator; a break for
					// provideFile leaves b non-negative.
					if (b < 0) {
						throw new EOFException("EOF on socket");
					}
					
				} else{
					provideFile = true;
				}
				
				if(provideFile){
					File out = FileNameGenerator.getInstance().generateUniqueFile(filePolicy.isCreateNonExistingDirectory(), dir, null);
					SharedFileOutputStream fileBuf = new SharedFileOutputStream(out);
					BufferedOutputStream bos = new BufferedOutputStream(fileBuf);
					try {
						// The already-buffered bytes go into the file first, so it holds the whole
						// body in order.
						bos.write(buf.toByteArray());
						bos.flush();
						writeToStream(input, bos, lastb);
					} catch (IOException e) {
						try {
							bos.close();
						} catch (Exception ce) {}
						throw e;
					}
						
				    r.bytes = fileBuf.toStream();
				    try{
				    	fileBuf.close();
				    	bos.close();
				    }catch(Exception e){}
				   
				}else{
					r.bytes = buf.toStream();
				}
			}
		}else{
			// With no file policy, or one with writing disabled, the whole body is collected in
			// memory.
			SharedByteArrayOutputStream buf = new SharedByteArrayOutputStream(size);
			
			writeToStream(input, buf);
			
			r.bytes = buf.toStream();
		}
		return r;
	}
	
	/**
	 * Scans the first c bytes for LF, dot, CR and returns the index of that dot; for "ab\r\n.\r\n"
	 * the LF at 3 gives 4. With no terminator it returns -2 when the last LF seen lies in the
	 * final three bytes, since a terminator may be split across reads, and -1 otherwise.
	 */
	private int getEndOfDataIndex(byte[] b, int c){
		boolean foundSequence = false; 
		int index = -1;
		for (int i = 0; i < c; i++) {
			if(b[i] == '\n'){
				index = i;
				i++;
				if(i < c && b[i] == '.'){
					i++;
					if(i<c && b[i] == '\r'){
						index++;
						foundSequence = true;
						break;
					}
				}
			}
		}
		
		if(foundSequence) return index;
		else if(index!= -1 && index >= c-3){
			return -2;
		}else
		return -1;
	}
	
	/**
	 * Returns a new array with last followed by all of current; callers track the valid length
	 * themselves by adding last.length to the count read into current.
	 */
	private byte[] merge(byte[] last, byte[] current){
		byte[] merged = new byte[last.length + current.length];
		
		for (int i = 0; i < last.length; i++) {
			merged[i] = last[i];
		}
		
		for (int i = 0; i < current.length; i++) {
			merged[i+last.length] = current[i];
		}
			
		return merged;
	}
	
	private void writeToStream(InputStream input, OutputStream buf) throws IOException{
		writeToStream(input, buf, '\n');
	}

	/**
	 * Copies the first len bytes but drops each dot that follows LF, using lastb as the byte
	 * before index 0; with lastb LF, "..a" writes ".a". The last byte examined is returned so the
	 * next call knows whether it starts a line.
	 */
	private int writeUnstuffed(OutputStream out, byte[] b, int len, int lastb) throws IOException{
		int start = 0;
		for (int i = 0; i < len; i++) {
			if (b[i] == '.' && (i > 0 ? b[i - 1] : lastb) == '\n') {
				out.write(b, start, i - start);
				start = i + 1;
			}
		}
		out.write(b, start, len - start);
		return len > 0 ? b[len - 1] : lastb;
	}

	/**
	 * Reads 8192-byte chunks, prefixed by overflow or held-back bytes, and writes the unstuffed
	 * body until the terminator is found.
	 */
	private void writeToStream(InputStream input, OutputStream buf, int lastb) throws IOException{
		int c;
		byte[] lastBuff = null;
		//can be made configurable
		byte[] readBuff = new byte[8192];
		while ((c = input.read(readBuff, 0, readBuff.length)) != -1) {	
			
			byte[] mergedBuff = null;
			if(overflow!=null){
				mergedBuff = merge(overflow, readBuff);
				c += overflow.length;
				overflow = null;
			}else if(lastBuff!=null){
				mergedBuff = merge(lastBuff, readBuff);
				c += lastBuff.length;
				lastBuff = null;
			}else{
				mergedBuff = readBuff;
			}
			
			int endMarkerStart = getEndOfDataIndex(mergedBuff, c);
			// A chunk that starts with dot and CR right after a line end is itself the terminator,
			// which getEndOfDataIndex misses because it first looks for an LF inside the chunk.
			if(lastb == '\n' && c >= 2 && mergedBuff[0] == '.' && mergedBuff[1] == '\r'){
				endMarkerStart = 0;
			}
			if(endMarkerStart<0){
				if(endMarkerStart==-2){
					// On -2 the last three bytes are held back in lastBuff and merged with the
					// next chunk, so a terminator split across reads is still found.
					lastb = writeUnstuffed(buf, mergedBuff, c-3, lastb);
					buf.flush();
					lastBuff = new byte[3];
					int j=0;
					for (int i = c-3; i < c; i++) {
						lastBuff[j] = mergedBuff[i];
						j++;
					}
				}else if(endMarkerStart==-1){
					lastBuff = null;
					lastb = writeUnstuffed(buf, mergedBuff, c, lastb);
					buf.flush();
				}
			}else{			
				// Bytes after the terminator belong to the next response, so they are saved in
				// overflow.
				if(endMarkerStart + 4 < c){
					overflow = new byte[c - (endMarkerStart+4)];
					int j=0;
					for (int i = endMarkerStart + 4; i < c; i++) {
						overflow[j] = mergedBuff[i];
						j++;
					}
				}
				
				if(endMarkerStart > 0){
					// Only the body before the terminator is written; the returned last byte is
					// not needed because the loop ends.
					writeUnstuffed(buf, mergedBuff, endMarkerStart, lastb);
					buf.flush();
				}
				
				break;
			}
		}	
		
		// c is -1 only when the stream ends before a terminator, since the break leaves c
		// positive.
		if (c == -1) {
			throw new EOFException("EOF on socket");
		}
	}
	
	/**
	 * If the file policy exists, then it should be attached to ensure that the
	 * data is written to the file.
	 */
	void setFilePolicyReader(FilePolicyReader reader) {
    	// Must be set before a multi-line command for the file paths to apply; while filePolicy is
    	// null every body stays in memory.
    	filePolicy  = reader;
	}
	


	/**
	 * When true, bytes read in the threshold path are echoed to System.out.
	 */
	private boolean debug = false;
    private FilePolicyReader filePolicy;
}
