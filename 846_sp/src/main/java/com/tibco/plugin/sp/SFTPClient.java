/*
 * Wraps one JSch SSH session and its sftp channel so callers can log in by password or private
 * key, move local files, strings and byte arrays to and from the server, and list, rename, delete
 * or create remote entries. Both constructors call strictHostKeyCheck before connecting, because
 * it sets the host-key policy and builds the Swing prompt handler that the session is then given.
 * After that, every operation works on the one open channel in csftp, and the transfer type chosen
 * with setType or setTypeProxy picks a line-ending-aware path or a plain byte copy. Multi-file
 * operations collect per-file outcomes and throw a PutFilesException or GetFilesException when any
 * file failed. SftpException status ids are turned into coded SFTPExceptions, and cancel() clears
 * a flag that the copy loops check.
 */
package com.tibco.plugin.sp;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;
import com.tibco.pe.plugin.PluginProperties;
import com.tibco.security.TIBCOSecurity;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

public class SFTPClient {
	static final ExpandedName XPUTFILESEXCEPTION = ExpandedName.makeName("PutFilesException");
    static final ExpandedName XSUCCESSFULFILES = ExpandedName.makeName("SuccessfulFiles");
    static final ExpandedName XFAILEDFILES = ExpandedName.makeName("FailedFiles");
    static final ExpandedName XERROR = ExpandedName.makeName("Error");
	static final ExpandedName XFILENAME = ExpandedName.makeName("Filename");
    static final ExpandedName XGETFILESEXCEPTION = ExpandedName.makeName("GetFilesException");
	/**
	 * Failure entries from the latest putLocalFile or putBinaryByteArray call; each of those calls
	 * replaces the list, and getFailedFileList returns it.
	 */
	private ArrayList failFilesList = null;
	/**
	 * Set by a constructor to the session being connected; quit() disconnects it through the
	 * channel.
	 */
	private Session session = null;
	/**
	 * The sftp channel that every transfer, listing and directory operation goes through; it is
	 * only usable after a constructor returns normally.
	 */
	private ChannelSftp csftp = null;
	private ChannelShell cshell = null;
	/**
	 * Cancellation flag checked by the copy loops; cancel() sets it to false and no method here
	 * sets it back to true, so every later transfer on this instance stops at its first check.
	 */
	private boolean isRunning=true;
	/**
	 * Connect timeout in milliseconds, passed to both session.connect and channel connect.
	 */
	private int timeout=0; 
	/**
	 * Null until setType or setTypeProxy runs; the upload and download dispatchers compare it only
	 * with ASCII, so null takes the binary path.
	 */
	private SFTPTransferType transferType = null;
	String username;
	String password;
	private String fileName;

	
	
	/**
	 * Connects with password authentication: builds the session, applies the host-key policy,
	 * connects within timeout and opens the sftp channel; any JSchException disconnects the
	 * session and is rethrown as a coded SFTPException.
	 */
	public SFTPClient(String remoteHost, int controlPort, String user, String passwd, int timeout, boolean strictHostKeyCheck, String hostPubKey, boolean debug, boolean keyMsgPrompt)
	throws IOException, SFTPException
	{
		this.timeout = timeout;
		JSch jsch = new JSch();
		try{
			  session = jsch.getSession(user, remoteHost, controlPort);
			  session.setPassword(passwd);
			// Must run before setUserInfo, because strictHostKeyCheck is what assigns ui; in the
			// other order the session would be given a null or stale handler.
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch);
			  session.setUserInfo(ui);
			  // The same timeout bounds both the session handshake and the channel connect below,
			  // so the total wait can reach twice its value.
			  session.connect(timeout);
			  Channel channel = session.openChannel("sftp");
			  csftp = (ChannelSftp) channel;
			  csftp.connect(timeout);
		}catch (JSchException e) {
			// Releases the half-open session before the error is translated, so a failed
			// constructor leaves no open socket.
			if(session != null) session.disconnect();
			// The message is tested against substrings in this order and the first match wins; for
			// example, a message containing both "reject" and "changed" gets 100021, and anything
			// unmatched gets 100037 with the original message.
			if(e.getMessage().contains("channel is not opened"))//connection problem, server is down or the port is not opened
				throw new SFTPException("BW-SFTP-100050", remoteHost);
			if(e.getMessage().contains("reject"))//Host Key changed
				throw new SFTPException("BW-SFTP-100021", remoteHost);
			if(e.getMessage().contains("changed"))//Host Key changed
				throw new SFTPException("BW-SFTP-100022", remoteHost);
			if(e.getMessage().contains("UnknownHostException"))//Invalid Host Address
				throw new SFTPException("BW-SFTP-100017", remoteHost);
			if(e.getMessage().contains("Auth")||e.getMessage().contains("timeout")||e.getMessage().contains("timed out"))//invalid user name and password, or timeout
				throw new SFTPException("BW-SFTP-100012", remoteHost);
			e.printStackTrace();
			throw new SFTPException(e, "BW-SFTP-100037", e.getMessage());
		}		
	}
	
	/**
	 * strict host key checking choice box.
	 * @param strictHostKeyCheck
	 * @param hostPubKey
	 * @param keyMsgPrompt
	 * @param jsch
	 * @throws SFTPException
	 */
	public void strictHostKeyCheck(boolean strictHostKeyCheck, String hostPubKey, boolean keyMsgPrompt, JSch jsch) throws SFTPException{
			// Requires a non-null hostPubKey when strictHostKeyCheck is true, since it is
			// dereferenced at once; the path becomes a known-hosts file, where ".folder" is
			// replaced by "known_host" and a directory gets "known_host" appended, so
			// "/home/u/.ssh" becomes "/home/u/.ssh/known_host".
			if (strictHostKeyCheck)
			{
				if(hostPubKey.contains(".folder")){
					hostPubKey = hostPubKey.replace(".folder", "known_host");
				}else{
					if(new File(hostPubKey).isDirectory()){
						// Adds the separator only when the directory path lacks one, so "C:\keys\"
						// and "C:\keys" both end up with a single separator before known_host.
						if(!hostPubKey.endsWith("/")&&!hostPubKey.endsWith("\\"))
							hostPubKey+="/known_host";
						else
							hostPubKey+="known_host";
					}
				}
				// "ask" makes JSch call promptYesNo on an unknown or changed key, which is where
				// the dialogs come from; "yes" refuses such keys without asking.
				if(keyMsgPrompt)
					session.setConfig("StrictHostKeyChecking", "ask");
				else
					session.setConfig("StrictHostKeyChecking", "yes");
				try {
					// Loads the known-hosts file into this JSch instance, so it must happen before
					// session.connect for the key check to use it.
					jsch.setKnownHosts(hostPubKey);
				} catch (JSchException e) {
					throw new SFTPException(e, "BW-SFTP-100037", e.getMessage());
				}
			}else{
				// With checking off, no known-hosts file is loaded and any host key is accepted.
				session.setConfig("StrictHostKeyChecking", "no");
			}
			// Rebuilt on every call, so the handler always matches the keyMsgPrompt value of the
			// latest call; keyMsgPrompt is captured by the anonymous class.
			ui = new MyUserInfo()
			{
			  public void showMessage(String message){
				  // Server or library messages become a modal dialog only when prompting is
				  // enabled; otherwise they are dropped.
				  if(keyMsgPrompt)
					JOptionPane.showMessageDialog(null,
							message);
					}
			  
			  public boolean promptYesNo(String message) {				  
					// Replaces the long changed-key warning with a shorter question before showing
					// it, so the dialog asks whether to swap the stored key.
					if (message.contains("WARNING: REMOTE HOST IDENTIFICATION HAS CHANGED")) {
						message = "WARNING: Remote Host Key been changed. Do you want to delete the old key and insert the new key?";
				 }
				 
				 
				 Object[] options={ "yes", "no" };
					int foo=JOptionPane.showOptionDialog(null,
						 message,
						"Warning", JOptionPane.DEFAULT_OPTION,
						JOptionPane.WARNING_MESSAGE, null, options, options[0]);
					// Records the user's button index (0 for yes, 1 for no, -1 if the dialog is
					// closed) under "exist" whenever the question text contains that word, so
					// callers can read it from getPromptOption after connecting.
					if (message.contains("exist"))
					{
						promptOption.put("exist", foo);
					}
					 // Only the first option, "yes", counts as consent; closing the dialog returns
					 // -1 and is treated as no.
					 return foo==0;
			  }
			};
			
	  }
	
	/**
	 * Filled only by promptYesNo; getPromptOption returns this live map, not a copy.
	 */
	HashMap<String, Integer> promptOption = new HashMap<String, Integer>();
	/**
	 * Assigned by strictHostKeyCheck and handed to the session in both constructors.
	 */
	UserInfo ui;
	
	public HashMap<String, Integer> getPromptOption(){
		return promptOption;
	}
	
	/**
	 * SFTP Client used only by public key
	 * @param remoteHost
	 * @param controlPort
	 * @param user
	 * @param privKey
	 * @param privKeyPass
	 * @param strictHostKeyCheck
	 * @param hostPubKey
	 * @param timeout
	 * @param debug
	 * @param keyMsgPrompt
	 * @throws IOException
	 * @throws SFTPException
	 * 
	 */	
	public SFTPClient(String remoteHost, int controlPort, String user, String privKey, String privKeyPass, boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt)
	throws IOException, SFTPException
	{		
		// Connects with public-key authentication; unlike the password constructor, it also
		// separates authentication failures, unreachable hosts and a missing private-key file.
		try{
			this.timeout = timeout;
			JSch jsch = new JSch();
			if(privKeyPass!=null&&privKeyPass!=""){
				jsch.addIdentity(privKey,privKeyPass);
			}else{
				jsch.addIdentity(privKey);
			}
			  // The identity has already been added to jsch, so the session created here can offer
			  // it during connect.
			  session = jsch.getSession(user, remoteHost, controlPort);
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch);
			  session.setUserInfo(ui);
			  session.connect(timeout);
			  Channel channel = session.openChannel("sftp");
			  csftp = (ChannelSftp) channel;
			  csftp.connect(timeout);
			  
		}catch (JSchException e) {
			// Disconnects before translating, as in the password constructor; session can still be
			// null here if addIdentity failed, hence the check.
			if(session != null) session.disconnect();
			if(e.getMessage().contains("channel is not opened"))//connection problem, server is down or the port is not opened
				throw new SFTPException("BW-SFTP-100050", remoteHost);
			if(e.getMessage().contains("reject"))//Host Key changed
				throw new SFTPException("BW-SFTP-100021", remoteHost);
			if(e.getMessage().contains("changed"))//Host Key changed
				throw new SFTPException("BW-SFTP-100022", remoteHost);
			if(e.getMessage().contains("UnknownHostException"))//Invalid Host Address
				throw new SFTPException("BW-SFTP-100017", remoteHost, controlPort);
			// Authentication failures get 100053 here, while the password constructor maps them to
			// 100012.
			if(e.getMessage().contains("Auth"))//Invalid username password
				throw new SFTPException("BW-SFTP-100053", remoteHost);
			if(e.getMessage().contains("SocketTimeoutException")||e.getMessage().contains("ConnectException")||e.getMessage().contains("timeout")||e.getMessage().contains("timed out"))//host not reachable
				throw new SFTPException("BW-SFTP-100017", remoteHost, controlPort);
			// A key file that cannot be opened shows up as a FileNotFoundException cause and is
			// reported with the key path instead of the host.
			if(e.getCause()!=null&&e.getCause().getClass().equals(FileNotFoundException.class))//private key file not found
				throw new SFTPException("BW-SFTP-100054", privKey);
			throw new SFTPException(e, "BW-SFTP-100037", e.getMessage());
		}
	}	
	
	/**
	 * abstract class for UI asking for password.
	 */
	public static abstract class MyUserInfo
	implements UserInfo, UIKeyboardInteractive{
      /**
       * Default answers for every prompt: no password, no passphrase, every yes/no question
       * declined and keyboard-interactive answered with null; subclasses override only what they
       * need, as strictHostKeyCheck does.
       */
      public String getPassword(){ return null; }
      public boolean promptYesNo(String str){return false;}
      public String getPassphrase(){ return null; }
      public boolean promptPassphrase(String message){return false;}
      public boolean promptPassword(String message){return false;}
      public void showMessage(String message){}
      public String[] promptKeyboardInteractive(String destination,
	                                  String name,
	                                  String instruction,
	                                  String[] prompt,
	                                  boolean[] echo){
		return null; }
	}
	
	/**
	 * Tests whether dir is a remote directory by changing into it and back; any failure, including
	 * a failed pwd, gives false.
	 */
	private boolean isRemoteDir(String dir){
		boolean isremotedir=false;
		String backupCurrentDir = null;
        try {
            backupCurrentDir = pwd();
            // If this succeeds but the change back fails, the result is still true and the remote
            // working directory stays in dir.
            chdir(dir);
            isremotedir=true;
            chdir(backupCurrentDir);            
		} catch (Exception ex) {		  
		}		
		return isremotedir;
	}
	
   /**
    * Put local files(wildcard acceptable) to remote location
    * @param localPath fully qualified path of local file name
    * @param remoteFile fully qualified path of remote file name
    * @param append true do not create a new file if the remote file already exist, otherwise create a new file.
    * @return ArrayList of the transfer types of the files put
    * @throws IOException
    * @throws SFTPException
    */
    public ArrayList putLocalFile(String localPath, String remoteFile, boolean append, boolean overwrite, String fileNameEncoding) throws IOException, SFTPException {	   	   
		 // Expands localPath into the matching local entries; only entries of type "file" are
		 // sent, so directories in the match are skipped.
		 FileWatcher fwatcher = new FileWatcher(localPath);
		 FileData[] files = fwatcher.reload();
		 ArrayList successFilesList = new ArrayList();
		 
		 ArrayList flist = new ArrayList();		 
		 int i = 0;
		 PutFilesException gex = new PutFilesException("BW-SFTP-100004");
		 Object obj[] = null;
		 failFilesList = new ArrayList();
		 boolean hasError = false;
		 boolean remoteIsDir = false;
		 
		 String tempremotedir=null;
		 // A remote directory target means each file keeps its own name inside it; otherwise
		 // remoteFile names the target file and its parent must already exist.
		 if(isRemoteDir(remoteFile)){
			 remoteIsDir=true;
		 }
		 // Checked before any file is sent, so a missing parent throws 100067 directly instead of
		 // being collected into the PutFilesException.
		 if (!remoteIsDir) {				
			int index = remoteFile.lastIndexOf('\\') > -1 ? remoteFile
					.lastIndexOf('\\') : remoteFile.lastIndexOf('/');
			String remoteDirPath = index > -1 ? remoteFile.substring(0, index)
					: ""; 
			boolean checkDirExist=isRemoteDir(remoteDirPath); 
			if (!checkDirExist && !remoteDirPath.equals("")) {
				throw new SFTPException("BW-SFTP-100067", remoteDirPath);
			}
		}
		 
		 // An empty match records one failure for localPath and skips the loop, so the method ends
		 // by throwing gex with "None" as the success list.
		 if (files == null || files.length == 0)
		 {			 
			obj = new Object[1];
			obj[0] = localPath;
			failFilesList.add(gex.getFailedFile(localPath,SFTPException.getMessage("BW-SFTP-100009", obj)));//$NON-NLS-1$
			hasError = true;
		 }
		 int count=0;
		 // Each iteration is caught separately, so one failing file does not stop the rest;
		 // SFTPExceptions thrown inside the loop become failure entries.
		 for (i = 0; files != null && i < files.length; i++) {
		 OutputStream out = null;
		try
		 {
		/** Do not support putting Directory. Only put all files in the directories */
			 if (files[i].getType() == "file") {
				 localPath = files[i].getFullName(); 
				 // tempremotedir is fixed on the first file only, because remoteFile is
				 // overwritten with a full target path in every iteration and could not be split
				 // again.
				 if(remoteIsDir){					 
					 if(count==0){
							tempremotedir = remoteFile;
					 }					 
					  remoteFile = files[i].getName();
					  count++;
				 }else{					
					 if(count==0){
							int index = remoteFile.lastIndexOf('\\') > -1 ? remoteFile
									.lastIndexOf('\\') : remoteFile.lastIndexOf('/');
							 tempremotedir = index > -1 ? remoteFile.substring(0, index) : "";
					 }
					 // With several matches each file keeps its local base name; with a single
					 // match the base name of the given remoteFile is used, so "/out/x.dat" for
					 // local "c:\a.txt" gives "/out/x.dat".
					 if(files.length>1){
						 // A backslash anywhere wins over '/', so "C:\in\a.txt" splits at its last
						 // backslash.
						 int index = localPath.lastIndexOf('\\') > -1 ? localPath.lastIndexOf('\\')
									: localPath.lastIndexOf('/');							 
						 remoteFile=localPath.substring(index+1);
					 }else{
							int index = remoteFile.lastIndexOf('\\') > -1 ? remoteFile.lastIndexOf('\\')
									: remoteFile.lastIndexOf('/');
							 remoteFile=remoteFile.substring(index+1);
					 }
					 count++;
				 }
				 Vector list = null;
				 boolean found = false;				
				 // The remote listing is only needed when the file must not already exist; its
				 // error codes are re-mapped so the failure names the directory.
				 if (!overwrite && !append)
				 {
					try { 
						list = list(tempremotedir,false);
					} catch (SFTPException ex) {
						if(ex.getErrorCode().equals("BW-SFTP-100061"))
							throw new SFTPException("BW-SFTP-100062", tempremotedir);
						else if(ex.getErrorCode().equals("BW-SFTP-100033"))
							throw new SFTPException("BW-SFTP-100067", tempremotedir);
						else 
							throw new SFTPException("BW-SFTP-100034", tempremotedir);
					}
					if (list.contains(remoteFile))
						found = true;
				 }
				 // Adds a trailing '/' unless one is present; after the first iteration it already
				 // ends with one, so this is a no-op for later files.
				 if(tempremotedir.length()>0){
					 tempremotedir=tempremotedir.charAt(tempremotedir.length()-1)!='\\'&&tempremotedir.charAt(tempremotedir.length()-1)!='/' ?tempremotedir+'/' :tempremotedir;
				 }
				 // For example, remote directory "/out" and matches a.txt and b.txt give
				 // "/out/a.txt" and then "/out/b.txt".
				 remoteFile= tempremotedir+remoteFile;
				 if (found && !overwrite && !append) {
					 throw new SFTPException("BW-SFTP-100003", remoteFile);
				 }				
				 // Re-encodes the target name: its bytes in fileNameEncoding are decoded again
				 // with the platform default charset.
				 if(fileNameEncoding!=null){
					 byte[] bstr=remoteFile.getBytes(fileNameEncoding);					 
					 remoteFile=new String(bstr);
				 }
				 SFTPTransferType ftype = new SFTPTransferType(remoteFile, 0);
				 // ASCII uploads go through line-ending conversion; any other type, including
				 // null, is copied as bytes.
				 if (getType() == SFTPTransferType.ASCII)
					 out = putASCII(localPath, remoteFile, append, out, ftype);
				 else
					 out = putBinary(localPath, remoteFile, append, out, ftype);
				 flist.add(ftype);
				 successFilesList.add(localPath);
			 }
			 
			 // putASCII and putBinary hand back the remote stream still open, so this close is
			 // what ends the upload of this file.
			 if(out != null)
			 {
			 	out.close();
			 }
		 }
		 catch (Throwable ex)
		 {
		 	// Closes the remote stream on failure too, so the next file starts with no open
		 	// handle.
		 	if(out != null)
		 	{
		 		out.close();
		 	}
			// A 100033 error is reported against the remote directory with a fixed message instead
			// of against the local file.
			if(ex instanceof SFTPException&&((SFTPException)ex).getErrorCode()=="BW-SFTP-100033"){
				failFilesList.add(gex.getFailedFile(tempremotedir, "Specified remote dir not found."));
			}else{
				failFilesList.add(gex.getFailedFile(localPath, ex.getMessage()));
			}
			 hasError = true;
		 }
		 }
		 // Any failure makes the whole call throw, even when some files were sent; the exception
		 // lists the sent files, or "None", and every failure entry.
		 if (hasError)
		 {
			 for (int ii = 0; ii < successFilesList.size(); ii++)
			 {
				 String sfile = (String) successFilesList.get(ii);
				 gex.addSuccessFile(sfile);
			 }
			 if (successFilesList.size() == 0)
			 {
				 gex.addSuccessFile("None");
			 }
			 for (int ii = 0; ii < failFilesList.size(); ii++)
			 {
		 		 gex.addFailedFile(((XiNode) failFilesList.get(ii)));
			 }
			 throw gex;
		 }
		 // Reached only when every file succeeded; each element is an SFTPTransferType holding the
		 // remote path and the bytes written.
		 return flist;
   	}
	    
    /**
     * Reflects putLocalFile and putBinaryByteArray only; getToLocalFile keeps its own local list.
     */
    public ArrayList getFailedFileList()
    {
        return failFilesList;
    }

	/**
	 * Opens the remote file for writing and returns it buffered; append selects APPEND mode,
	 * otherwise the file is created or truncated.
	 */
	private OutputStream initPut(String remoteFile, long fileLen,boolean append, boolean binary, OutputStream out)
		throws IOException, SFTPException {
		try {
			int openMode=append?ChannelSftp.APPEND:ChannelSftp.OVERWRITE;
			OutputStream rawStream = csftp.put(remoteFile,openMode);
			out=new BufferedOutputStream(new DataOutputStream(rawStream));
		} catch (SftpException e) {
			// Status ids 3 and 4 get their own codes; any other id falls back to 100034, and the
			// remote name is passed with each code.
			if(e.id==3){
				throw new SFTPException(e, "BW-SFTP-100060", remoteFile);
			}else if(e.id==4)
				throw new SFTPException(e, "BW-SFTP-100064", remoteFile);
			else
				throw new SFTPException(e, "BW-SFTP-100034", remoteFile);
		}
		return out;
	}

	/**
	 * Reads the local file through the ASCII converter; the local stream is closed here while the
	 * remote stream is returned open to the caller.
	 */
	private OutputStream putASCII(String localPath, String remoteFile, boolean append, OutputStream out, SFTPTransferType ftype) throws IOException, SFTPException 
	{
		InputStream srcStream = null;
		long contentLength=0L;
		srcStream = new BufferedInputStream(new FileInputStream(localPath));
		try {
			out=putASCII(srcStream, contentLength, remoteFile, append, out, ftype);
		} finally {
			srcStream.close();
		}
		return out;
	}

	/**
	 * The plugin property, false by default, selects the older conversion that turns CR LF into
	 * LF; otherwise line endings are normalised to CR LF.
	 */
	int writeTextDataFromFile(InputStream fis, OutputStream out) throws IOException
	{
		if ((PluginProperties.getBoolean("bw.plugin.ftp.stripLineFeedInPut", false)))
		{
			return writeTextDataFromFileOldStyle(fis,out);
		}
		else
		{
			return writeTextDataFromFileNewStyle(fis,out);
		}
	}
	
	/**
	 * Copies fis to out, writing each CR LF pair as a single LF and leaving lone CR bytes in
	 * place; returns the number of bytes written.
	 */
	int writeTextDataFromFileOldStyle(InputStream fis, OutputStream out) throws IOException
	{
		int count = 0;
		// The buffer size comes from the ftp.bufsize system property, default 5000; a non-numeric
		// value makes new Integer throw NumberFormatException.
		String sizeStr = System.getProperty( "ftp.bufsize");
		int size = 5000;
		if (sizeStr != null) {
			size = new Integer(sizeStr).intValue();
		}
		byte [] readbuf = new byte[size];
		// Twice the read size, so the write buffer can always hold one read's output.
		byte [] writebuf = new byte[size*2];
		byte prevChar = 0;
		boolean isLF = false;
		while (true) {
			int byteRead = fis.read(readbuf, 0, size);
			if (byteRead <= 0) {
				// A CR held back from the last read has no following byte, so it is written as is
				// at end of input.
				if (isLF) {
					out.write(prevChar);
					count++;
				}
				break;
			}
			byte c;
			int kk = 0;
			for (int ii = 0; ii < byteRead; ii++) {
				// A CR held from the previous read is handled as the current byte and ii is set to
				// -1, so the pair check below looks at readbuf[0] of this read; a split CR LF is
				// then joined into one LF.
				if(isLF)
				{
					c = prevChar;
					isLF = false;
					ii = -1;
				}
				else
				{
					c = readbuf[ii];
				}
				// Only CR LF collapses to LF; a CR followed by any other byte writes both bytes
				// unchanged.
				if (c == '\r' && ii + 1 < byteRead) {
					ii++;
					prevChar = c;
					c = readbuf[ii];
					// Only the LF is written, so the CR is dropped; for example, "a\r\nb" becomes
					// "a\nb" and the count is 3.
					if (c == '\n') {
						writebuf[kk] = c;
						count++;
						kk++;
					} else {
						writebuf[kk++] = prevChar;						
						count ++;
						writebuf[kk++] = c;
						count ++;
					}
				} else if (ii + 1 >= byteRead && c == '\r') {//it may be the read of two packets, so we have to keep ahead of '\r', it might be a pair of '\r\n' continuing in the next packet.
					// A CR in the last slot of the buffer is held back, because its LF may arrive
					// in the next read.
					isLF = true;
					prevChar = c;					
				} else {					
					writebuf[kk] = c;
					kk++;					
					count ++;
				}
			}						
			out.write(writebuf,0,kk);
			out.flush();
		}
		return count;
	}
	
	/**
	 * Copies fis to out so every line ending becomes CR LF: CR LF stays, a lone LF gains a CR and
	 * a CR followed by another byte gains an LF; returns the bytes written.
	 */
	int writeTextDataFromFileNewStyle(InputStream fis, OutputStream out) throws IOException
	{
		int count = 0;
		String sizeStr = System.getProperty("ftp.bufsize");
		int size = 5000;
		if (sizeStr != null)
		{
			size = new Integer(sizeStr).intValue();
		}
		byte [] readbuf = new byte[size];
		// Twice the read size because at worst each input byte becomes two output bytes, as when
		// every byte is a lone LF.
		byte [] writebuf = new byte[size*2];
		byte prevChar = 0;
		// Holds a CR that ended the previous read, so a CR LF split across two reads is still seen
		// as one pair.
		byte extraByteFromPreviousReadCycle = -1;
		boolean bExtraByteLeft = false;
		while (true)
		{
			int byteRead;
			// The held CR goes into slot 0 and the read fills the remaining size - 1 slots, so the
			// pair test below can see its successor.
			if (bExtraByteLeft)
			{
				byteRead = fis.read(readbuf, 1, size - 1);
				readbuf[0] = extraByteFromPreviousReadCycle;
				bExtraByteLeft = false;
				// End of input right after a held CR: it is written as CR LF; for example,
				// "a\nb\r" becomes "a\r\nb\r\n" with a count of 6.
				if (byteRead < 0)
				{
					out.write(extraByteFromPreviousReadCycle);
					out.write('\n');
					count += 2;
					break;
				}
				byteRead++;
			}
			else
			{
				byteRead = fis.read(readbuf, 0, size);
			}

			if (byteRead <= 0)
			{
				break;
			}

			byte c;
			int kk = 0;
			for (int ii = 0; ii < byteRead; ii++)
			{
				c = readbuf[ii];
				// The CR consumes the next byte along with it, so that byte is not examined again
				// as its own character.
				if (c == '\r')
				{
					ii++;
					// A CR in the last slot of the read is deferred to the next read, and continue
					// then ends the loop.
					if (ii >= byteRead)
					{//it maybe the read of two packets, so we have to keep ahead of '\r', it might be a pair of '\r\n' continuing in the next packet.
						bExtraByteLeft = true;
						extraByteFromPreviousReadCycle = '\r';
						continue;
					}

					prevChar = c;
					c = readbuf[ii];
					// A genuine CR LF pair is passed through unchanged.
					if (c == '\n')
					{
						writebuf[kk] = prevChar;
						count++;
						kk++;

						writebuf[kk] = c;
						count++;
						kk++;
					}
					else
					{
						// A CR followed by another byte becomes CR LF followed by that byte, so
						// "a\rb" turns into "a\r\nb".
						writebuf[kk] = prevChar;
						count++;
						kk++;

						writebuf[kk] = '\n';
						count++;
						kk++;

						writebuf[kk] = c;
						count++;
						kk++;
					}
				}
				else if (c == '\n')
				{
					// A bare LF gets a CR in front of it, so "a\nb" turns into "a\r\nb".
					writebuf[kk] = '\r';
					count++;
					kk++;

					writebuf[kk] = c;
					count++;
					kk++;
				}
				else
				{
					writebuf[kk] = c;
					kk++;
					count++;
				}								
			}

			// Each read's output is written and flushed before the next read, so the remote file
			// grows read by read.
			out.write(writebuf, 0, kk);
			out.flush();
		}
		return count;
	}	
	
	/**
	 * Copies in to fos byte by byte and always closes fos; the copy ends at end of input, at a
	 * zero byte, or when cancel() has been called.
	 */
	void readTextDataToFile(OutputStream fos, InputStream in) throws IOException
	{
		int c;		
		// On a platform whose line separator is "\n", every CR byte is dropped, so CR LF data
		// becomes LF; elsewhere bytes pass through unchanged.
		boolean writingOnUnix = (System.getProperty("line.separator").equals("\n")); 
		try {
			while ((c = in.read()) > 0) {
				if (!isRunning) break;
				if( !( writingOnUnix && (c == 0x0d) ) ) {
					// Server line end is 0x0A, dest may be '\n' for unix or '\r\n' for Windows or '\r' for MAC
					fos.write(c);
				}
			}
		} finally {
			fos.close();
		}
	}

	private OutputStream putASCII(InputStream inputStream, long contentLen, String remoteFile, boolean append, OutputStream out, SFTPTransferType ftype) throws IOException, SFTPException 
	{
		/** open output stream */
		out=initPut(remoteFile,contentLen,append,false,out);
		// The returned remote stream stays open on success, so the caller must close it; it is
		// closed here only when conversion fails.
		try {
		int byteWritten = writeTextDataFromFile(inputStream, out);
		// The recorded size is the converted byte count actually written, which can differ from
		// the local file length.
		ftype.setTransferSize(byteWritten);
		} catch (IOException e) {
			out.close();
			throw e;
		}
		return out;
	}
	
	/**
	 * Sends the local file byte for byte; the local stream opened here is closed by the
	 * stream-based overload.
	 */
	private OutputStream putBinary(String localPath, String remoteFile, boolean append, OutputStream out, SFTPTransferType ftype) throws IOException, SFTPException 
	{
		InputStream srcStream = new FileInputStream(localPath);
		File file = new File(localPath);										
		// The local file length is passed on as the expected content length.
		out=putBinary(srcStream, file.length(), remoteFile, append, out, ftype);
		return out;
	}

	/**
	 * Copies srcStream to a remote file in 512-byte blocks, always closes the input, and returns
	 * the remote stream still open for the caller to close.
	 */
	private OutputStream putBinary(InputStream srcStream, long contentLen, String remoteFile, boolean append, OutputStream out, SFTPTransferType ftype) throws IOException, SFTPException 
	{	
		BufferedInputStream in = new BufferedInputStream(srcStream);	
		try {
		out=initPut(remoteFile,contentLen,append,true,out);
		byte[] buf = new byte[512];
		int count = 0;
		int totalWrite=0;
		// Checking isRunning between blocks lets cancel() stop an upload part way, leaving a
		// partial remote file.
		while ((count = in.read(buf)) != -1) {
			if (!isRunning) break;
			out.write(buf, 0, count);
			totalWrite +=count;
		} 
		// Records the bytes actually sent, which is less than the local length when the copy was
		// cancelled.
		ftype.setTransferSize(totalWrite);
		out.flush();
		} catch (IOException e) {
			// On a write failure the remote stream is closed before rethrowing, so the caller does
			// not get a broken open handle.
			out.close();
			throw e;
		} finally {
			in.close();
		}
		return out;
	}   

     /**
     * Put a String to a remote file (converted to bytes using the given encoding, or the platform default)
     * @param content content string
     * @param encoding
     * @param remoteFile remote file name
     * @param append 
     * @throws IOException
     * @throws SFTPException
     */
     public void putString(
            String content, String encoding, String remoteFile, boolean append, boolean overwrite, String fileNameEncoding) throws IOException, SFTPException 
     {
       
       // Converts content with the given charset, or with the platform default when encoding is
       // null or empty, before uploading the bytes.
       byte[] bytes;
        if(encoding!=null && !(encoding.equals("")))
        {
            try
            {
              bytes = content.getBytes(encoding);
             }catch (UnsupportedEncodingException ex)
            {
                // An unknown charset gets a code that names both the remote file and the encoding.
                throw new SFTPException(ex, "BW-SFTP-100058", remoteFile, encoding);
            }catch (Exception ex)
		     {
                 throw new SFTPException(ex, "BW-SFTP-100034", remoteFile);	    
		     }
        }else
        {
            bytes = content.getBytes();
        }
		// The bytes are sent without line-ending conversion, whatever transfer type is set.
		putBinaryByteArray(bytes,remoteFile,append,overwrite, fileNameEncoding, false);		
	} 
    
    
	/**
	 * Estimates the size after line-ending conversion: each run of CR and LF bytes counts as 2 and
	 * every other byte as 1, so "ab\r\n\ncd" gives 6.
	 */
	long calcASCIIContentLength(InputStream stream) throws IOException {
		long length = 0;
		int b;
		boolean readingEOL = false;
		while ((b = stream.read()) >= 0) {
			// Consecutive CR and LF bytes in any mix form one run, so "\n\n" also counts as 2.
			if (b == '\r' || b == '\n') {
				if (!readingEOL) {
					length+=2;
					readingEOL = true;
				}
			} else {
				readingEOL = false;
				length++;
			}			
		}					
		return length;
	}
    /**
	 * Put a byte array to a remote file
	 * @param bytes
	 *            content bytes
	 * @param remoteFile remote file name
	 * @param append true do not create a new file if the remote file already
	 *            exist, otherwise create a new file.
	 * @throws IOException
	 * @throws SFTPException
	 */
 public void putBinaryByteArray(
       byte[] bytes, String remoteFile, boolean append, boolean overwrite, String fileNameEncoding, boolean isBinary) throws IOException, SFTPException 
{	    
	 // Writes bytes to remoteFile in one go and reports any failure through a PutFilesException
	 // with "None" as the success list; failFilesList is replaced first.
	 boolean found = false;		
	 Vector list = null;
	 String tempremotedir = "";
	 String tempremoteFile = "";
	 int index;	
	 boolean hasError = false;
	 PutFilesException gex = new PutFilesException("BW-SFTP-100004");
	 int ii;	
	 failFilesList = new ArrayList();
	 
	  // A backslash anywhere wins over '/'; "out/a.txt" gives directory "out" and name "a.txt",
	  // and a name with no separator lists the current remote directory.
	  index = remoteFile.lastIndexOf('\\')>-1 ? remoteFile.lastIndexOf('\\') : remoteFile.lastIndexOf('/');		
	  tempremotedir = index>-1 ? remoteFile.substring(0,index) : "";
	   if(index>-1){
		   tempremoteFile = remoteFile.substring(index+1);
	   }else{			   
		   tempremoteFile = remoteFile;
	   }
	   
  // Everything in this try, including the SFTPExceptions thrown by the checks below, is caught by
  // the Throwable handler and reported through gex instead of propagating directly.
  try {			 
  
	// The existence check runs only when the file must not be replaced or extended.
	if (!overwrite && !append)
	{   
		try { 
		list = list(tempremotedir,false);
		} catch (SFTPException ex) {
			if(ex.getErrorCode().equals("BW-SFTP-100061"))
				throw new SFTPException("BW-SFTP-100062", tempremotedir);
			else
				throw new SFTPException("BW-SFTP-100067", tempremotedir);
		}
		if ( list.contains(tempremoteFile))
			found = true;
	 }
	
   if(!append && !overwrite && found)    	  	  
	  throw new SFTPException("BW-SFTP-100003", remoteFile);
	   
	   // Re-encodes the remote name as in putLocalFile: its bytes in fileNameEncoding are decoded
	   // with the platform default.
	   if(fileNameEncoding!= null)
	   {
		   byte[] bstr=remoteFile.getBytes(fileNameEncoding);
		   remoteFile=new String(bstr);
	   }
	  
	   int len = bytes.length;
	   // Opens in APPEND or OVERWRITE mode according to append; the finally block closes the
	   // stream even when the write fails.
	   OutputStream out = 
		   initPut(remoteFile,len,append, isBinary, null);
	   try {
		   out.write(bytes, 0, bytes.length);
		   out.flush();
	   } finally {
		   out.close();
	   }
	  } catch (Throwable ex) {		   
			   // The failure entry is keyed by the remote name, after any re-encoding of it.
			   failFilesList.add(gex.getFailedFile(remoteFile, ex.getMessage()));         
		
				hasError = true;
		
		}
		// A single failure is the only possible error here, so the exception holds "None" as the
		// success list and exactly one failed file.
		if (hasError)
		  {
			gex.addSuccessFile("None");			
			for (ii = 0; ii < failFilesList.size(); ii++)
			{
				gex.addFailedFile(((XiNode) failFilesList.get(ii)));
			}
			throw gex;
	   }	
   }
   
	/**
	 * Returns dir up to and including its last '/', or dir unchanged when there is no '/' past the
	 * first character; "a/b/c" gives "a/b/".
	 */
	private String getRemoteDirectory(String dir)
	{	
		int ii = dir.lastIndexOf("/");
		String dd = dir;
		if(ii>0)
		  dd = dir.substring(0, ii+1);
		
	  return dd;
	}
   
    /**
     * Reports whether a local path is a directory and throws 100066 when it does not exist, so
     * callers can tell missing paths from plain files.
     */
    private boolean isDir(String file) throws SFTPException
    {
       File ff = new File(file);
       if(ff.exists())
          return ff.isDirectory();
      else
        throw new SFTPException("BW-SFTP-100066", file);
    }
   
    /**
     * Ensures a trailing separator; path must be non-empty, because an empty string makes charAt
     * fail.
     */
    private String getPath(String path)
	{      
	    if(path.charAt(path.length()-1) != '/' && path.charAt(path.length()-1) != '\\')
	      return path + "/";
	    
		return path;
	}
   
    /**
     * Returns the text after the last '/', or dir unchanged when the only '/' is at index 0 or
     * there is none; "a/b/c.txt" gives "c.txt".
     */
    private String getFile(String dir)
	{		
		int ii = dir.lastIndexOf("/");
		String dd = dir;
		if(ii>0)
		  dd = dir.substring(ii+1);
		
	  return dd;
	}
    
    /**
     * Compares canonical paths, so ".." steps and links are resolved before the prefix test.
     */
    private boolean isWithinDir(File dir, File file) throws IOException
	{
		String base = dir.getCanonicalPath();
		// The trailing separator stops "/tmp/ab" from counting as inside "/tmp/a".
		if (!base.endsWith(File.separator))
			base += File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

    /**
     * Returns true at the first '*' or '?' in fname; because prev is a signed byte, whose largest
     * value is 127, the prev < 128 test holds for every character.
     */
    private boolean hasWildcard(String fname)
	{
		int ii;
		byte prev = 0;
		for(ii=0; ii<fname.length(); ii++)
		{
			if((fname.charAt(ii) == '*'||fname.charAt(ii) == '?') && prev < 128)
				return true;
			prev = (byte)fname.charAt(ii);
		}
		return false;
	}
	
	/**
	 * Downloads one remote file, or every match of a wildcard, into localPath, which may be a
	 * directory or a target file; returns one SFTPTransferType per file and throws a
	 * GetFilesException if any file failed.
	 */
	public ArrayList getToLocalFile(String localPath, String remoteFile,  boolean overwrite, String fileNameEncoding) throws IOException, SFTPException {
		
		// Re-encodes the remote name with fileNameEncoding and the platform default before it is
		// used in listings.
		if(fileNameEncoding!= null)
		{
			byte[] bstr=remoteFile.getBytes(fileNameEncoding);
			remoteFile=new String(bstr);
		}
		 boolean isDirectory = false;
	     ArrayList filelist = new ArrayList();
	     String localdir = null;
	     ArrayList failFilesList = new ArrayList();	     
	     GetFilesException gex = new GetFilesException("BW-SFTP-100005");
	     // A backslash anywhere wins over '/' when splitting off the local parent directory.
	     int indexLocalFile=localPath.lastIndexOf('\\')>-1 ? localPath.lastIndexOf('\\') : localPath.lastIndexOf('/');	    
	     String tempLocaldir = indexLocalFile>-1 ? localPath.substring(0,indexLocalFile) : "";
	     boolean hasWildcardLocalFile = hasWildcard(localPath);
	     // When localPath does not exist, its parent must exist and localPath must have no
	     // wildcard; otherwise the call fails at once with "None" as the success list.
	     try{
	    	 isDirectory = isDir(localPath);
	    }catch(SFTPException ex){	    	
	    	  // With no separator tempLocaldir is empty, and new File("") does not exist, so a
	    	  // missing bare file name such as "out.txt" fails here.
	    	  try{
	    		  isDir(tempLocaldir);	    		  
	    		  if (hasWildcardLocalFile)
	    		  {	 
		      		throw new SFTPException("BW-SFTP-100069", localPath);
	      		}	    		  
	           }catch(SFTPException exc){
	        	exc.printStackTrace();
				if (filelist.size()==0)
				gex.addSuccessFile("None");				
				gex.addFailedFile(gex.getFailedFile(remoteFile, exc.getMessage()));			
	   	  		throw gex;	   	  		
	          }
	     }
	     // Only an existing local directory gets a trailing separator; later each file is placed
	     // inside it under its remote base name.
	     if(isDirectory){
	    	 localdir=getPath(localPath);
	    }		
	    
	    Vector<String> listRemoteFile=new Vector<String>();
	    Vector<String> updatedlistRemoteFile=new Vector<String>();
		int ii = 0;	
		// A remote wildcard is expanded by listing it; a plain name is confirmed by listing its
		// parent and looking for an exact name match.
		boolean hasWildcard = hasWildcard(remoteFile);
		boolean hasError = false;
		// Listing errors are collected into failFilesList rather than thrown here, and the
		// hasError check below throws them all.
		if(hasWildcard){
			try {
			listRemoteFile = list(remoteFile,false);
		    } catch (SFTPException ex) {
		  	  ex.printStackTrace();
		  	  if (filelist.size()==0)
		  		gex.addSuccessFile("None");	
		  	  String remoteFile1 ="";
		  	  if(remoteFile.lastIndexOf('/')>0 || remoteFile.lastIndexOf('\\')>0){
		  		  if(remoteFile.lastIndexOf('/')>0)
		  			remoteFile1 = remoteFile.substring(0, remoteFile.lastIndexOf('/'));
		  		  else 
		  			remoteFile1 = remoteFile.substring(0, remoteFile.lastIndexOf('\\'));
		  	  }
		  	  else
		  		remoteFile1 = remoteFile;		   	  		
		  	  if(ex.getErrorCode().equals("BW-SFTP-100061")){
	    	  failFilesList.add(gex.getFailedFile(remoteFile,new SFTPException("BW-SFTP-100063", remoteFile1).getMessage()));	    	  
			  }
		  	  else if(ex.getErrorCode().equals("BW-SFTP-100033")){
		    	failFilesList.add(gex.getFailedFile(remoteFile,new SFTPException("BW-SFTP-100068", remoteFile1).getMessage()));	    	  
		  	  }
			  else{
					  failFilesList.add(gex.getFailedFile(remoteFile, ex.getMessage()));	    	  
			  }
		  	  hasError = true;			  
			}
			if(remoteFile.lastIndexOf('/')>0){
				for(String filename: listRemoteFile){
					updatedlistRemoteFile.add(remoteFile.substring(0, remoteFile.lastIndexOf('/')+1)+filename);
				}
				listRemoteFile=updatedlistRemoteFile;
			}
		}else{
			// The existence check lists the parent directory and compares names, so a missing file
			// leaves the download list empty instead of failing in get.
			int index = remoteFile.lastIndexOf('\\') > -1 ? remoteFile
					.lastIndexOf('\\') : remoteFile.lastIndexOf('/');
			String tempremotedir = index > -1 ? remoteFile.substring(0, index) : "";
			String tempremoteFile = index > -1 ? remoteFile.substring(index+1) : remoteFile;
			Vector remotefilelistforcheck=new Vector();
			try {
				remotefilelistforcheck = list(tempremotedir,false);
		    } catch (SFTPException ex) {
		  	  ex.printStackTrace();
		  	  if (filelist.size()==0)
		  		gex.addSuccessFile("None");		  	    	
		  	  if(ex.getErrorCode().equals("BW-SFTP-100061"))
		    	  failFilesList.add(gex.getFailedFile(remoteFile,new SFTPException("BW-SFTP-100063", tempremotedir).getMessage()));			  	  
			  else
				  failFilesList.add(gex.getFailedFile(remoteFile, ex.getMessage()));					  	  
		  	  
		  	  hasError = true;
		  	  
			}
			// The file is queued only if its exact name appears in the parent listing.
			if(remotefilelistforcheck.contains(tempremoteFile)){
				listRemoteFile.addElement(remoteFile);
			}
		}	
		// Listing failures stop the call before any download, with every collected failure in the
		// exception.
		if (hasError)
	    {
			for (int jj = 0; jj < failFilesList.size(); jj++)
	        {        	  	
				gex.addFailedFile(((XiNode) failFilesList.get(jj)));	        	
        	}	        
	        throw gex;
	    }
		ii=0;
		// No matching remote file is recorded as a failure; the loop below then does nothing and
		// the final check throws.
		if (listRemoteFile.size() == 0)
		{
			if (filelist.size()==0)
			gex.addSuccessFile("None");				
			failFilesList.add(gex.getFailedFile(remoteFile, "Remote file not found"));
			hasError = true;			
		}
        for(ii=0; ii<listRemoteFile.size(); ii++)
        {
         	try{
         		// Each iteration is caught separately, so one failing download does not stop the
         		// rest.
         		remoteFile = listRemoteFile.elementAt(ii);
			    byte myByteArray[] = new byte[1];
			    InputStream inputStream = new ByteArrayInputStream(myByteArray);
			    InputStreamReader reader = new InputStreamReader(inputStream);
			    // Obtains the platform default charset name from a throwaway reader.
			    String defaultEncoding = reader.getEncoding();
			    reader.close();			    
			    // Without a local directory every match is written to the same localPath, so with
			    // overwrite false the second match of a wildcard fails because the first already
			    // created the file.
			    if(isDirectory){
			    	byte[] decodeFileName=getFile(remoteFile).getBytes();
					String str=new String(decodeFileName,defaultEncoding);
			    	localPath = localdir+getFile(remoteFile).toString();
			    	// Rejects remote names that would resolve outside the local directory; getFile
			    	// strips everything up to the last '/', but a name such as ".." still resolves
			    	// to the parent.
			    	if (!isWithinDir(new File(localdir), new File(localPath)))
			    		throw new IOException("Remote file name resolves outside the local directory: " + remoteFile);
			    }
			    	
			    boolean found = false;
			    
			    // The local target must not exist unless overwrite is true; an existing file is a
			    // per-file failure with 100003.
			    if(!overwrite)	
			    {  
			      File ff = new File(localPath);
			      if (ff.exists())//exist
				found = true;
			    }
			    if(found && !overwrite)
			      throw new SFTPException("BW-SFTP-100003", localPath);
			    
			    /** open local file and write it */
			    int flen = 0;			    
			    // ASCII and binary local downloads both copy the bytes unchanged, and flen is the
			    // number of bytes written.
			    if (getType() == SFTPTransferType.ASCII)
			       flen = getASCII(localPath, remoteFile);
			    else
			       flen = getBinary(localPath, remoteFile);
			    
			    SFTPTransferType ftype = new SFTPTransferType(remoteFile, flen);
			    filelist.add(ftype);
			    gex.addSuccessFile(localPath);
			    
			}catch(Throwable ex){
			     	ex.printStackTrace();			     				     	    
			    	// The failure is keyed by the remote path of this iteration.
			    	failFilesList.add(gex.getFailedFile(remoteFile, ex.getMessage()));
				    hasError = true;
				
			}
		}
	    // Any failure makes the call throw even when other files were downloaded; successes were
	    // added to gex as they finished, and "None" is added only if none succeeded.
	    if (hasError)
	    {
			if (filelist.size()==0)
			gex.addSuccessFile("None");				
	        for (int jj = 0; jj < failFilesList.size(); jj++)
	        {        	  	
				gex.addFailedFile(((XiNode) failFilesList.get(jj)));	        	
        	}	        
	        throw gex;
	    }
        return filelist;
    }
	
	/**
	 * Streams one remote file into destStream according to the transfer type; both branches close
	 * destStream when done.
	 */
	public void get(OutputStream destStream, String remoteFile) throws IOException, SFTPException
	{
		if (getType() == SFTPTransferType.ASCII)
			getASCII(destStream, remoteFile);
		else
			getBinary(destStream, remoteFile);
	}
	
	/**
	 * Opens the remote file for reading; status id 3 gets 100059, which delete() relies on, and
	 * every other status gets 100005.
	 */
	private InputStream initGet(String remoteFile, boolean binary) throws IOException, SFTPException {
		InputStream rawStream = null;
		try {
			rawStream = csftp.get(remoteFile);
		} catch (SftpException e) {
			if (e.id == 3) {
				throw new SFTPException(e, "BW-SFTP-100059", remoteFile);
			}
			throw new SFTPException(e, "BW-SFTP-100005", remoteFile);
		}
		return rawStream;
	}
	
	/**
	 * Copies the remote file into localPath, truncating any existing file, and returns the byte
	 * count; the bytes are written unchanged.
	 */
	private int getASCII(String localPath, String remoteFile) throws IOException, SFTPException {
		InputStream rawStream = initGet(remoteFile, false);
		File localFile = new File(localPath);
		BufferedOutputStream out;
		try {
			// If the local file cannot be opened, the remote stream is closed before rethrowing so
			// the channel is not left with an open handle.
			out=new BufferedOutputStream(new FileOutputStream(localPath, false));
		} catch (IOException e) {
			rawStream.close();
			throw e;
		}
		InputStream in = rawStream;
		IOException storedEx = null;
		int flen = 0, byteRead =0;
		try {
			byte[] buf = new byte[10000];
			// Reads up to 10000 bytes at a time and flushes after each block; a read returning 0
			// or -1 ends the copy.
			while ((byteRead = in.read(buf, 0, buf.length)) > 0) {
				for (int ii = 0; ii < byteRead; ii++) {					
					out.write(buf[ii]);
				}
				flen += byteRead;
				out.flush();
			}
		} catch (IOException ex) {
			// An EOFException counts as a normal end only when ignoreEOFException allows it,
			// keeping the bytes already written.
			if ((ex instanceof EOFException) && (ignoreEOFException()))
			{				 
			}
			else
			{
				// Any other read error deletes the partial local file; the exception is held and
				// rethrown after the streams are closed.
				storedEx = ex;
				out.close();
				localFile.delete();
			}
		} finally {
			
			// This close also runs after the close in the catch block, so the output stream may be
			// closed twice.
			out.close();
		}
		// Errors while closing the remote stream are ignored, so they never hide the stored
		// exception.
		try {
			in.close();
		} catch (IOException ignore) {
		}
		if (storedEx != null) {
			throw storedEx;
		}
		return flen;
	}
	
	/**
	 * Copies a remote text file line by line, decoding and re-encoding with the platform default
	 * charset, and closes destStream through the writer.
	 */
	private void getASCII(OutputStream destStream, String remoteFile) throws IOException, SFTPException {
		InputStream rawStream = initGet(remoteFile, false);								
		BufferedWriter out=new BufferedWriter(new OutputStreamWriter(destStream));			

		// readLine removes LF, CR and CR LF endings, so any mix of endings in the remote file is
		// read the same way.
		LineNumberReader in = new LineNumberReader(new InputStreamReader(rawStream));
		IOException storedEx = null;
		String line = null;				
		try {								
			  while ((line = in.readLine()) != null)
			  {
				  if (!isRunning) break;				
				  out.write(line, 0, line.length());
				  // Every line, including the last, ends with the platform line separator, even if
				  // the remote file did not end with one.
				  out.newLine();
			  }			  				
		} catch (IOException ex) {
			storedEx = ex;					
		} finally {
			// Closing the writer also closes the caller's destStream and flushes the text buffered
			// so far.
			out.close();
		}
		try {
			in.close();
		} catch (IOException ignore) {
		}
		if (storedEx != null) {
			throw storedEx;
		}
	}
		

		/**
		 * Copies the remote file into localPath in 4096-byte chunks, truncating any existing file,
		 * and returns the number of bytes written.
		 */
		private int getBinary(String localPath, String remoteFile) throws IOException, SFTPException {
		InputStream rawStream = initGet(remoteFile, true);		
		File localFile = new File(localPath);
		//copy the file to the specified locations
		BufferedOutputStream out;
		try {
			out=new BufferedOutputStream(new FileOutputStream(localPath, false));
		} catch (IOException e) {
			rawStream.close();
			throw e;
		}
		BufferedInputStream in = new BufferedInputStream(new DataInputStream(rawStream));
		int chunksize = 4096;
		byte[] chunk = new byte[chunksize];	
		IOException storedEx = null;
		int flen = 0, count = 0;
		try {
			// The read returns -1 at end of data; with a non-zero length it returns at least one
			// byte otherwise, so the loop ends only at end of data, on error or on cancel.
			while ((count = in.read(chunk, 0, chunksize)) >= 0) {
				// A cancelled download keeps the partial local file and returns the bytes copied
				// so far.
				if (!isRunning) break;				
				out.write(chunk, 0, count);
				flen += count;
			}
		} catch (IOException ex) {
			// As in getASCII, only a non-ignored error deletes the partial file, and it is
			// rethrown after the streams are closed.
			if ((ex instanceof EOFException) && (ignoreEOFException())) {				
				} else {
					storedEx = ex;
					out.close();
					localFile.delete();
				}
		} finally {			
			out.close();
		}
		try {
			in.close();
		} catch (IOException ignore) {
		}
		if (storedEx != null) {
			throw storedEx;
		}
		return flen;
	}

	/**
	 * Streams a remote file into destStream in 4096-byte chunks; the buffered wrapper's close also
	 * closes destStream.
	 */
	private void getBinary(OutputStream destStream, String remoteFile) throws IOException, SFTPException {
		InputStream rawStream = initGet(remoteFile, true);		
		BufferedOutputStream out=new BufferedOutputStream(destStream);		
		BufferedInputStream in = new BufferedInputStream(new DataInputStream(rawStream));
		int chunksize = 4096;
		byte[] chunk = new byte[chunksize];					
		IOException storedEx = null;
		try {
			int count;
			while ((count = in.read(chunk, 0, chunksize)) >= 0) {
				if (!isRunning) break;										
				out.write(chunk, 0, count);
			}
		} catch (IOException ex) {
			storedEx = ex;
		} finally {						
			// Closing here flushes the buffered bytes into destStream even when the copy failed or
			// was cancelled.
			out.close();
		}
		try {
			in.close();
		} catch (IOException ignore) {
		}
		if (storedEx != null) {
			throw storedEx;
		}
	}

		
	/**
	 * Download a file and return the content as string
	 * @param remoteFile remote file name
	 * @param encoding used to decode the downloaded bytes, platform default if empty
	 * @return content as string
	 * @throws IOException
	 * @throws SFTPException
	 */
	public String getString(String remoteFile,String encoding, boolean overwrite, String fileNameEncoding) throws IOException,SFTPException 
	{
       // Downloads the whole file into memory first, so the file size is limited by available
       // heap.
       byte[] bytes = getBinaryByteArray(remoteFile, overwrite, fileNameEncoding, false);       
        // A null or empty encoding decodes with the platform default charset; an unknown charset
        // gets a code naming the file and the encoding.
        if(encoding!=null && !(encoding.equals("")))
        {
            try
            {
                String ConData = new String (bytes, encoding);
                return ConData;
            }catch (UnsupportedEncodingException ex)
            {
                throw new SFTPException(ex, "BW-SFTP-100057", remoteFile, encoding);
            }catch(Exception ex)
		     {
                throw new SFTPException(ex, "BW-SFTP-100005");
		     }
        }else
		{           
			String ConData = new String(bytes);
            return ConData;
        }

	}    
	/**
	 * Download a file into a byte array
	 * @param remoteFile remote file name
	 * @return content bytes
	 * @throws IOException
	 * @throws SFTPException
	 */
	public byte[] getBinaryByteArray(String remoteFile, boolean overwrite, String fileNameEncoding, boolean isBinary) throws IOException, SFTPException {
	    
		// Reads a single remote file into memory; wildcards are rejected and the file must appear
		// in its parent's listing, each failure being thrown as a GetFilesException with "None" as
		// the success list.
		if (fileNameEncoding != null)
		{
			byte[] bstr = remoteFile.getBytes(fileNameEncoding);
			remoteFile = new String(bstr);
		}
	 
		// A wildcard is rejected because the result can only hold one file's bytes.
		if (hasWildcard(remoteFile))
		{
		      GetFilesException gex = new GetFilesException("BW-SFTP-100005");
		      gex.addSuccessFile("None");
		      gex.addFailedFile(gex.getFailedFile(remoteFile, new SFTPException("BW-SFTP-100065", remoteFile).getMessage()));  			 
		      throw gex;			      
		}		
		 int index = remoteFile.lastIndexOf('\\') > -1 ? remoteFile.lastIndexOf('\\')
					: remoteFile.lastIndexOf('/');								
		 String tempremotedir = index > -1 ? remoteFile.substring(0, index) : "";
		 String tempremoteFile = index > -1 ? remoteFile.substring(index+1) : remoteFile;
		 Vector remotefilelistforcheck=new Vector();
		 // Listing errors with codes other than 100061 and 100033 still throw, but with no
		 // failed-file entry.
		 try {		 
			 remotefilelistforcheck = list(tempremotedir,false);
		   }  catch (SFTPException ex) {
		  	  GetFilesException gex = new GetFilesException("BW-SFTP-100005");
			  gex.addSuccessFile("None");  
			  if(ex.getErrorCode().equals("BW-SFTP-100061"))
		    	  gex.addFailedFile(gex.getFailedFile(remoteFile,new SFTPException("BW-SFTP-100063", tempremotedir).getMessage()));			  	  
			  else if(ex.getErrorCode().equals("BW-SFTP-100033"))
				  gex.addFailedFile(gex.getFailedFile(remoteFile,new SFTPException("BW-SFTP-100068", tempremotedir).getMessage()));
		  	  throw gex;
		   }			
		   // The name must match an entry of the parent listing exactly, so a missing file is
		   // reported before any read is tried.
		   if(!remotefilelistforcheck.contains(tempremoteFile)){
			  GetFilesException gex = new GetFilesException("BW-SFTP-100005");
			  gex.addSuccessFile("None"); 
		   	  gex.addFailedFile(gex.getFailedFile(remoteFile, "Remote file not found"));                
              throw gex;
		   }
		   
		InputStream rawStream = initGet(remoteFile, isBinary);
		BufferedInputStream in = new BufferedInputStream(new DataInputStream(rawStream));
		int chunksize = 4096;
		byte[] chunk = new byte[chunksize];
		byte[] resultBuf = null;
		int count = 0;
	     ByteArrayOutputStream temp = new ByteArrayOutputStream(chunksize);		
		try {
			// A read returning 0 or -1 ends the copy, and cancel() stops it with the bytes read so
			// far.
			while ((count = in.read(chunk, 0, chunksize)) > 0) {
				if (!isRunning) break;				
				temp.write(chunk, 0, count);
			}
		} catch (EOFException e) {
			// An EOFException is swallowed only when ignoreEOFException allows it, and the bytes
			// gathered so far are returned.
			if (ignoreEOFException())
				;
			else
				throw e;
		} catch (IOException e) {
			try {
				in.close();
			} catch (IOException ignore) {
			}
			throw e;
		}
		temp.close();		
		resultBuf = temp.toByteArray();		
		try {
			in.close();
		} catch (IOException ignore) {
		}
		return resultBuf;
	}
	
    	/**
    	 * Lists dir and returns file names, or long listing lines when full is true; null or empty
    	 * dir lists the current remote directory, and a glob pattern lists its matches.
    	 */
    	public Vector list(String dir, boolean full) throws IOException, SFTPException
	{
		Vector<ChannelSftp.LsEntry> dirList = new Vector<ChannelSftp.LsEntry>();
		Vector dirListString = new Vector();
		String dir1=null;
		try {
			// Resolved here, so error codes name the directory that was actually listed.
			dir1 = dir!=null&&!dir.equals("") ? dir : csftp.pwd() ;
			dirList = csftp.ls(dir1);
			int count=0;
			String fileName = "";
			for (ChannelSftp.LsEntry entry: dirList) { 
				fileName= full ?  entry.getLongname() : entry.getFilename();
				dirListString.add(fileName);
				count++;
			}		
			return dirListString;		
		} catch (SftpException e) {
			// Status id 3 gives 100061, id 2 gives 100070 and any other id gives 100033; the put,
			// get, rmdir and download code branches on these codes.
			if(e.id==3){
				throw new SFTPException(e, "BW-SFTP-100061", dir1);
			}
			else if(e.id==2){
					throw new SFTPException(e, "BW-SFTP-100070", dir1);
			}
			else
			{
				throw new SFTPException(e, "BW-SFTP-100033", dir1);
			}
		}		
	}

	/**
	 * May return null before any setType call.
	 */
	public SFTPTransferType getType()
	{
		return transferType;
	}	
	
	/**
	 * Stores the given type; type must be non-null, since equals is called on it.
	 */
	public void setType(SFTPTransferType type) throws IOException, SFTPException 
	{
		String typeStr = SFTPTransferType.ASCII_CHAR;
		if (type.equals(SFTPTransferType.BINARY))
			typeStr = SFTPTransferType.BINARY_CHAR;
		
		this.transferType = type;
	}
	
	/**
	 * Maps true to BINARY and false to ASCII, then stores it through setType.
	 */
	public void setType(boolean isBinary) throws IOException, SFTPException
	{
		SFTPTransferType type =null; 
		if (isBinary)
		{
			type = SFTPTransferType.BINARY;
			setType(type);
		}
		else
		{
			type = SFTPTransferType.ASCII;
		    setType(type);
		}	
	}
	
	/**
	 * Sets the transfer type like setType, without declaring exceptions.
	 * @param isBinary
	 */
	public void setTypeProxy(boolean isBinary)
	{
		// Same mapping as setType(boolean), assigned directly.
		if (isBinary)
			transferType = SFTPTransferType.BINARY;
		else
			transferType = SFTPTransferType.ASCII;
	}
	
	/**
	 * Checks that the file can be opened before removing it; only a status that initGet maps to
	 * 100059 becomes 100049, and any other check failure is ignored so rm is still tried.
	 */
	public void delete(String remoteFile) throws IOException, SFTPException 
	{
		try {
			// The probe stream is closed at once; it is opened only to classify a failure.
			InputStream check = initGet(remoteFile,true);
			try {
				check.close();
			} catch (IOException ignore) {
			}
		} catch (SFTPException ex) {
			if(ex.getErrorCode().equals("BW-SFTP-100059")){
				throw new SFTPException(ex, "BW-SFTP-100049", remoteFile);
			}
		}
		try {
			// Status id 3 from rm gives 100049 and every other status gives 100071.
			csftp.rm(remoteFile);
		} catch (SftpException e) {
			if(e.id==3){
				throw new SFTPException(e, "BW-SFTP-100049", remoteFile);
			}
			else{
				throw new SFTPException(e, "BW-SFTP-100071", remoteFile);
			}
		}		
	}
	
	/**
	 * Renames from to to; status ids 2, 3 and 4 get their own codes, and id 4 is split by whether
	 * the server message contains "unique".
	 */
	public void rename(String from, String to) throws IOException, SFTPException 
	{
		try {
			csftp.rename(from, to);
		}catch (SftpException e) {
			if(e.id==2){
				throw new SFTPException(e, "BW-SFTP-100041", "Old", from);
			}
			if(e.id==3){
				throw new SFTPException(e, "BW-SFTP-100048", from);
			}
			// For id 4, the "unique" message gives a code naming the source, otherwise the code
			// names the target.
			if(e.id==4){
				if(e.getMessage().contains("unique"))
				throw new SFTPException(e, "BW-SFTP-100043", from);
				else
					throw new SFTPException(e, "BW-SFTP-100040", to);
			}
			throw new SFTPException(e, "BW-SFTP-100042", from);
		}		
	}   

	/**
	 * Lists dir first so a missing or unreadable directory gets a specific code before rmdir is
	 * tried; a successful listing just continues.
	 */
	public void rmdir(String dir) throws IOException, SFTPException 
	{
		try{
			list(dir, false);
		}
		catch (SFTPException ex) {
			if(ex.getErrorCode().equals("BW-SFTP-100061"))
				throw new SFTPException(ex, "BW-SFTP-100047", dir);
			else if(ex.getErrorCode().equals("BW-SFTP-100070"))
				throw new SFTPException(ex, "BW-SFTP-100029", dir);
			else if(ex.getErrorCode().equals("BW-SFTP-100033"))
				throw new SFTPException(ex, "BW-SFTP-100047", dir);
		}
		try {
			// Removal errors are translated per status id, with 100045 for any id not listed.
			csftp.rmdir(dir);
		} catch (SftpException e) {
			if(e.id==2){
				throw new SFTPException(e, "BW-SFTP-100029", dir);
			}
			if(e.id==3){
				throw new SFTPException(e, "BW-SFTP-100047", dir);
			}
			if(e.id==4){
				throw new SFTPException(e, "BW-SFTP-100046", dir);
			}
			throw new SFTPException(e, "BW-SFTP-100045", dir);
		}		
	}
	
	/**
	 * Creates dir; the translated errors name either the directory or, for status id 2, its
	 * parent.
	 */
	public void mkdir(String dir) throws IOException, SFTPException 
	{
		try {
			csftp.mkdir(dir);
		}catch (SftpException e) {
			if(e.id==2){
				// The parent is the text before the last '/', else before the last '\', so "a/b/c"
				// reports "a/b".
				int index = 0;
							if (dir.lastIndexOf("/") != -1)
							  	index = dir.lastIndexOf("/");
								  else if (dir.lastIndexOf("\\") != -1)
								  	index = dir.lastIndexOf("\\");
								  else
									index=dir.length()-1;
								  String parentDir = dir.substring(0, index);
								 throw new SFTPException(e, "BW-SFTP-100031", parentDir);
			}
			if(e.id==3){
				throw new SFTPException(e, "BW-SFTP-100044", dir);
			}
			if(e.id==4){
				throw new SFTPException(e, "BW-SFTP-100032", dir);
			}
			throw new SFTPException(e, "BW-SFTP-100030", dir);
		}		
	}
	
	/**
	 * Changes the remote working directory, which later relative paths and the empty-directory
	 * listing in list() use; every failure gives 100028.
	 */
	public void chdir(String dir) throws IOException, SFTPException 
	{
		try {
			csftp.cd(dir);
		} catch (SftpException e) {
			throw new SFTPException(e, "BW-SFTP-100028", dir);
		}
	}
    
	/**
	 * Returns the remote working directory; isRemoteDir saves and restores it with this call.
	 */
	public String pwd() throws IOException, SFTPException
	{
	    try {
			return csftp.pwd();
		} catch (SftpException e) {			
			throw new SFTPException(e, "BW-SFTP-100035", e.getMessage());
		}
	}

	/**
	 * Disconnects the channel first and then the session it belongs to; after this the instance
	 * cannot be used for transfers.
	 */
	public void quit() throws SFTPException
	{
		try {
			csftp.disconnect();
			csftp.getSession().disconnect();
		} catch (JSchException e) {
			throw new SFTPException(e, "BW-SFTP-100052", e.getMessage());
		}
	}
    
	/**
	 * Only clears the isRunning flag; a transfer in progress stops at its next check, and every
	 * later transfer on this instance stops at its first check.
	 */
	public void cancel() throws IOException, SFTPException 
	{
		isRunning = false;
	}
	
	
	/**
	 * True only when the security vendor name equals the literal checked here and the
	 * ignoreEOFException plugin property is true, which it is by default; every other case treats
	 * EOF as an error.
	 */
	private boolean ignoreEOFException()
	{
		String securityVendor = TIBCOSecurity.getVendor();
		if (securityVendor != null && securityVendor.equals("entrust61"))
		{ 
			if (PluginProperties.getBoolean("bw.plugin.ftp.ignoreEOFException", true))
			{
				return true;
			}
			return false;
		}
		return false;
	}
    
    /**
     * Like list, but dir is passed to ls as is and every failure gives 100028.
     */
    public Vector sftpDir(String dir, boolean fullname) throws SFTPException{
    	Vector<ChannelSftp.LsEntry> dirList = new Vector<ChannelSftp.LsEntry>();
		Vector<String> dirListString = new Vector<String>();
    	try {
			dirList = csftp.ls(dir);
			int count=0;
			String fileName = "";
			for (ChannelSftp.LsEntry entry: dirList) { 
				fileName= fullname ?  entry.getLongname() : entry.getFilename();
				dirListString.add(fileName);
				count++;
			}		
			
		} catch (SftpException e) {
			throw new SFTPException(e, "BW-SFTP-100028", dir);
		}
		return dirListString;
    	
    }
    /**
     * Returns the sftp protocol version of the connected server, wrapping failures in 100036.
     */
    public int getServerVersion() throws SFTPException{
    	try {
			return csftp.getServerVersion();
		} catch (SftpException e) {
			throw new SFTPException(e, "BW-SFTP-100036", e.getMessage());
		}
    }
    
}
