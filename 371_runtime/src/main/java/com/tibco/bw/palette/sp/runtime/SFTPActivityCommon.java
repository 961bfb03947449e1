/*
 * Runs an SFTP activity as a synchronous step. execute builds a per-call connection configuration
 * from the shared resource plus input overrides. It takes a transport from the process context's
 * cache or creates one, connects, and delegates the command to the subclass's processSFTPCommand.
 * Afterwards the transport is closed or stored back under a key computed from the connection
 * settings. Setup failures become ConnectionFault and command failures CommandExecutionFault.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;
import com.tibco.bw.palette.sp.runtime.fault.CommandExecutionFault;
import com.tibco.bw.palette.sp.runtime.fault.ConnectionFault;
import com.tibco.bw.palette.sp.runtime.primitive.GetFilesException;
import com.tibco.bw.palette.sp.runtime.primitive.PutFilesException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.genxdm.ProcessingContext;

public abstract class SFTPActivityCommon<N> extends SyncActivity<N> {
	
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
	}

	/**
	 * Gets the activity configuration.
	 *
	 * @return the activity configuration
	 */
	protected abstract SFTPActivity getActivityConfig();
	
	/**
	 * Gets the SFTP connection configuration.
	 *
	 * @return the SFTP connection configuration
	 */
	protected abstract SFTPConnectionResource getSFTPConnectionResource();
	
	/**
	 * Gets the activity command code.
	 *
	 * @return the activity correspond sftp command code 
	 */
	protected abstract String getActivityCommandCode();
	
	/**
	 * Process sftp command. For each activities, the implementation are different. 
	 *
	 * @param input - input data
	 * @param context - the process context
	 * @param plugin - the plugin with sftp apis to access the remote host
	 * @return process results
	 * @throws SFTPException the SFTP exception
	 * @throws IOException 
	 * @throws GetFilesException 
	 */
	protected abstract N processSFTPCommand(N input,ProcessContext<N> context, SFTPTransport plugin) throws SFTPException, IOException, GetFilesException, PutFilesException;
	
	public N execute(N input, ProcessContext<N> context)
			throws ActivityFault {
		SFTPTransport plugin = null;
		boolean quitPostCommand = false;
		String connectionKey = null;
		N output = null;
		try {
			SFTPConnectionResource sharedResourceConfig = getSFTPConnectionResource();
			// Overrides go onto this new resource built from the shared one, and the connection
			// key is computed afterwards, so the key reflects values supplied in the input.
			SFTPConnectionResource localSharedCopy = new SFTPConnectionResource(sharedResourceConfig);
			overrideSharedResourceConfig(input, localSharedCopy, context);
			
			connectionKey = SFTPTransport.makeConnectionKey(localSharedCopy);

			//Handle the quit after command
			quitPostCommand = getActivityConfig().isQuitPostCommand();
			//Handle the logicDisconnect
			if (context != null) {
				// Removing, not just reading, the cached transport means this call alone holds it
				// until releaseOrReuseConnection puts it back.
				plugin = (SFTPTransport) context.removeProcessResource(connectionKey);
			}
			if(plugin == null){
				plugin = new SFTPTransport();
			}
			plugin.setLogger(getActivityLogger());
			// initConnection runs on reused and new transports alike, with the overridden
			// settings.
			plugin.initConnection(localSharedCopy);
		} catch (SFTPException fe) {
			// A failure here, including a decryption error from the overrides, closes any
			// transport already obtained and throws a ConnectionFault. If closing fails, that
			// fault is thrown instead. The command step and its finally block are never reached,
			// so nothing is cached.
			if (plugin != null) {
				try {
					plugin.closeConnection();
				} catch (SFTPException e1) {
					e1.printStackTrace();
					ConnectionFault cf = this.createConnectionErrorException(
							getActivityCommandCode(), e1);
					throw cf;
				}
			}
			ConnectionFault cf = this.createConnectionErrorException(
					getActivityCommandCode(), fe);
			throw cf;

		} catch (IOException ie) {
			if (plugin != null) {
				try {
					plugin.closeConnection();
				} catch (SFTPException e1) {
					e1.printStackTrace();
					ConnectionFault cf = this.createConnectionErrorException(
							getActivityCommandCode(), e1);
					throw cf;
				}
			}

			ConnectionFault cf = this.createConnectionErrorException(
					getActivityCommandCode(), ie);
			throw cf;
		} catch (NumberFormatException ne) {
			// Integer.parseInt on an input port, timeout or proxy port throws this before any
			// transport exists, so there is nothing to close.
			throw this.createConnectionErrorException(getActivityCommandCode(), ne);
		}
		try {
			output = processSFTPCommand(input, context, plugin);
		} catch (SFTPException fe) {
			// An SFTPException keeps the configured quit-after-command choice, so the connection
			// may still be cached for reuse.
			CommandExecutionFault cef = this.createCommandExecutionException(
					getActivityCommandCode(), fe);
			throw cef;

		} catch (GetFilesException gex){
			throw gex;
		} catch (PutFilesException pex){
			throw pex;
        } catch (Exception ie) {
			// Any other exception sets the quit flag, so finally closes the transport instead of
			// caching it.
			quitPostCommand = true;

			CommandExecutionFault cef = this.createCommandExecutionException(getActivityCommandCode(), ie);
			throw cef;
		} finally {
			try {
				// Runs after success and after every command failure. An error while closing is
				// only printed, so it never replaces the result or the fault being thrown.
				releaseOrReuseConnection(quitPostCommand, plugin, context,connectionKey);
			} catch (SFTPException sshe) {
				sshe.printStackTrace();
			}
		}

		return output;
	}

	/**
	 * Releases or caches underline connection depends on user's configuration. 
	 *
	 * @param logout the flag to release or cache the underline connection.
	 * @param plugin the plugin to access remote host
	 * @param context the process context using to cached the open connection
	 * @param connectionKey the key using to cache the connection
	 * @throws SFTPException 
	 */
	protected void releaseOrReuseConnection(boolean logout, SFTPTransport plugin,	
			ProcessContext<N> context, String connectionKey) throws SFTPException {
		// With logout set, the transport is closed. Otherwise it is stored in the process context
		// under connectionKey for the next activity computing the same key, provided both key and
		// transport are non-null.
		if (logout) {
			if (plugin != null) {
				plugin.closeConnection();
			}
		} else {
			if (connectionKey != null && plugin != null) {
				context.setProcessResource(connectionKey, plugin);
			}
		}
		plugin = null;

	}

	protected ConnectionFault createConnectionErrorException(
			String commandCode, Exception e) {
		// The message's two parameters are the command code and the cause's message, e.g. "MKD"
		// and the transport's error text.
		Object[] params = new Object[2];
		params[0] = commandCode;
		params[1] = e.getMessage();
		LocalizedMessage lMsg = new LocalizedMessage(
				BWSFTPPaletteMessageBundle.EX_CANNT_PERF_SFTP_CONN_SFTP_FUNC_ERROR,params );

		ConnectionFault cf = new ConnectionFault(activityContext, lMsg, e);
		return cf;
	}

	protected CommandExecutionFault createCommandExecutionException(
			String commandCode, Exception e) {

		// Takes the same two parameters as the connection fault, but uses the operation-error
		// message.
		Object[] params = new Object[] { commandCode, e.getMessage() };
		CommandExecutionFault cef = null;
		LocalizedMessage lMsg = new LocalizedMessage(
				BWSFTPPaletteMessageBundle.EX_CANNT_PERF_SFTP_OP_ERROR,params);
		cef = new CommandExecutionFault(activityContext, lMsg, e);

		return cef;
	}
	
	protected boolean overrideSharedResourceConfig(N input,
			SFTPConnectionResource sharedResourceConfig,
			ProcessContext<N> context) throws SFTPException {
		// Every override that is applied sets this flag, except the Put activity's fallback
		// timeout below.
		boolean connectionParameterChanged = false;
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		// Each input field overrides its setting only when present. Host and user name count as
		// present when non-null, even if empty, while port and timeout must also be non-empty
		// before being parsed as integers.
		String host = SFTPDataHelper.getHost(input, pcx);
		if (host != null) {
			sharedResourceConfig.setHost(host);
			connectionParameterChanged = true;
		}
		String port = SFTPDataHelper.getPort(input, pcx);
		if (port != null && !port.isEmpty()) {
			sharedResourceConfig.setPort(Integer.parseInt(port));
			connectionParameterChanged = true;
		}
		
		String conntimeout = SFTPDataHelper.getTimeout(input, pcx);
		if (conntimeout != null && !conntimeout.isEmpty()) {
			sharedResourceConfig.setTimeout(Integer.parseInt(conntimeout));
			getActivityLogger().debug(BWSFTPPaletteMessageBundle.DEBUG_OVERRIDE_TIMEOUT_BY_INPUT_TAB_FIELD,new Object[]{conntimeout});
			connectionParameterChanged = true;
		} else {
			// Without an input timeout, a Put activity takes its own configured
			// timeout. This does not count as a change.
			if(getActivityConfig() instanceof SFTPPut){
				int conntimeoutgeneraltab = ((SFTPPut)(getActivityConfig())).getTimeout();
				sharedResourceConfig.setTimeout(conntimeoutgeneraltab);
				getActivityLogger().debug(BWSFTPPaletteMessageBundle.DEBUG_OVERRIDE_SHAREDRESOURCE_TIMEOUT_BY_GENERAL_TAB_FIELD,new Object[]{conntimeoutgeneraltab});
			}
		}

		String userName = SFTPDataHelper.getUserName(input, pcx);
		if (userName != null) {
			sharedResourceConfig.setUserName(userName);
			connectionParameterChanged = true;
		}
		// Without two-factor authentication one credential is kept. An input password clears any
		// private key and passphrase, and an input private key clears the password. With neither,
		// the resource's own private-key mode decides which one is cleared.
		if (!sharedResourceConfig.isTwoFactorAuthentication()) {
			String password = SFTPDataHelper.getPassword(input, pcx);
			if (password != null) {
				try {
					sharedResourceConfig.setPassword(unobfuscate(password));
				} catch (AXSecurityException e) {
					// A failed decryption stops the connection setup.
					e.printStackTrace();
					throw new SFTPException("Error while decrypting password. " + e.getMessage());
				}
				connectionParameterChanged = true;
				sharedResourceConfig.setPrivKey(null);
				sharedResourceConfig.setPrivKeyPass(null);

			} else {
				String privKey = SFTPDataHelper.getPrivKey(input, pcx);
				if (privKey != null) {
					sharedResourceConfig.setPrivKey(privKey);
					// The key value is treated as a path, and its bytes are loaded now so the
					// resource carries the key contents as well as its name.
					byte[] privKeyArray = getPrivKeyArray(privKey);
					sharedResourceConfig.setPrivKeyArray(privKeyArray);
					sharedResourceConfig.setPassword(null);
					connectionParameterChanged = true;
				} else {
					if (sharedResourceConfig.isPrivKeyAuth()) {
						sharedResourceConfig.setPassword(null);
					} else {
						sharedResourceConfig.setPrivKey(null);
					}
				}
				// A passphrase from the input is applied only on this branch, when no input
				// password was given.
				String privKeyPass = SFTPDataHelper.getPrivKeyPass(input, pcx);
				if (privKeyPass != null) {
					try {
						sharedResourceConfig.setPrivKeyPass(unobfuscate(privKeyPass));
					} catch (AXSecurityException e) {
						e.printStackTrace();
						throw new SFTPException("Error while decrypting private key passphrase. " + e.getMessage());
					}
					connectionParameterChanged = true;
				}
			}
		} else {
			// With two-factor authentication, password, private key and passphrase are each
			// applied independently, and none of them clears another.
			String password = SFTPDataHelper.getPassword(input, pcx);
			if (password != null) {
				try {
					sharedResourceConfig.setPassword(unobfuscate(password));
				} catch (AXSecurityException e) {
					e.printStackTrace();
					throw new SFTPException("Error while decrypting password. " + e.getMessage());
				}
				connectionParameterChanged = true;
			}
			String privKey = SFTPDataHelper.getPrivKey(input, pcx);
			if (privKey != null){
				sharedResourceConfig.setPrivKey(privKey);
				byte[] privKeyArray = getPrivKeyArray(privKey);
				sharedResourceConfig.setPrivKeyArray(privKeyArray);
				connectionParameterChanged = true;
			}
			String privKeyPass = SFTPDataHelper.getPrivKeyPass(input, pcx);
			if (privKeyPass != null) {
				try {
					sharedResourceConfig.setPrivKeyPass(unobfuscate(privKeyPass));
				} catch (AXSecurityException e) {
					e.printStackTrace();
					throw new SFTPException("Error while decrypting private key passphrase. " + e.getMessage());
				}
				connectionParameterChanged = true;
			}
		}
		
		// Proxy settings follow the same rules: host and user name apply when non-null, port when
		// non-empty, and the password is decrypted first.
		String proxyHost = SFTPDataHelper.getProxyHost(input, pcx);
		if (proxyHost != null) {
			sharedResourceConfig.setProxyHost(proxyHost);
			connectionParameterChanged = true;
		}

		String proxyPort = SFTPDataHelper.getProxyPort(input, pcx);
		if (proxyPort != null && !proxyPort.isEmpty()) {
			sharedResourceConfig.setProxyPort(Integer.parseInt(proxyPort));
			connectionParameterChanged = true;
		}
		String proxyUserName = SFTPDataHelper.getProxyUserName(input, pcx);
		if (proxyUserName != null) {
			sharedResourceConfig.setProxyUserName(proxyUserName);
			connectionParameterChanged = true;
		}
		String proxyPassword = SFTPDataHelper.getProxyPassword(input, pcx);
		if (proxyPassword != null) {
			try {
				sharedResourceConfig.setProxyPassword(unobfuscate(proxyPassword));
			} catch (AXSecurityException e) {
				e.printStackTrace();
				throw new SFTPException("Error while decrypting proxy password. " + e.getMessage());
			}
			connectionParameterChanged = true;
		}
		return connectionParameterChanged;
	}
	
	/**
	 * Only strings carrying the encryption prefix are decrypted; plain values and null are
	 * returned unchanged.
	 */
	public String unobfuscate(String password) throws AXSecurityException {
		if (null != password) {
			if (ObfuscationEngine.hasEncryptionPrefix(password)) {
				password = String.valueOf(ObfuscationEngine.decrypt(password));
			}
		}
		return password;
	}
	
	private byte[] getPrivKeyArray(String privatekey) throws SFTPException{
		// The path is first looked up as a resource of the module's class loader, and is read as a
		// file system path only if no resource is found.
		ClassLoader moduleClassLoader = getActivityContext().getClassLoader();
		URL url = moduleClassLoader.getResource(privatekey);
		int capacity = 16 * 1024;
		ByteArrayOutputStream buffer = null;
		InputStream is = null;
		if(null == url){
			File file = new File(privatekey);
			// For a missing file File.length() returns 0, and opening the stream then throws,
			// which becomes an SFTPException. Otherwise the array is sized to the file length and
			// read into with a single call.
			byte[] bytesArray = new byte[(int) file.length()];
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				fis.read(bytesArray);
			} catch (Exception e) {
				throw new SFTPException("Error while reading Private Key file. "+e.getMessage());
			}finally {
					try {
						if(null != fis){
							fis.close();
						}
					} catch (IOException ioe) {														
					}
				
			}
			return bytesArray;
			}
		else{
			buffer = new ByteArrayOutputStream();
			try {
			is = url.openStream();
			
				byte[] bytes = new byte[capacity];
				int numRead = 0;
				// Reads the resource in chunks of 16 * 1024 = 16384 bytes until read returns -1,
				// appending each chunk to the buffer.
				while ((numRead = is.read(bytes)) > -1) {
					buffer.write(bytes, 0, numRead);
				}
				buffer.flush();
				return buffer.toByteArray();
			}
			catch (Exception e) {
				throw new SFTPException("Error while reading Private Key file. "+e.getMessage());
			}
			finally {
				// The stream is closed on both success and failure. A close error is ignored, so
				// it cannot mask the returned bytes or the SFTPException.
				if (is != null) {
					try {
						is.close();
					}
					catch (IOException ioe) {						
					}
				}
			}
		}
	}

}
