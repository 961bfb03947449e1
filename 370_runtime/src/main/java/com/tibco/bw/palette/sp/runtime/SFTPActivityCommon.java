/*
 * Runs one SFTP command for an activity over a connection that can outlive the call. execute
 * copies the configured connection resource and applies any connection fields given in the
 * activity input. It builds a key from the result and takes a matching transport out of the
 * process context, or creates one, before connecting. The subclass's processSFTPCommand then does
 * the work over that transport. Afterwards releaseOrReuseConnection either closes the transport or
 * puts it back under the same key, so a later execute in that process with the same host, port,
 * user and proxy finds the session still open.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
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

/**
 * Base class for SFTP activities: sets up or reuses a connection and runs the activity's command.
 *
 * @param <N>
 *            the type of the node
 */


public abstract class SFTPActivityCommon<N> extends SyncActivity<N> {

    /**
     * Activity init life-cycle method.
     * 
     * @throws ActivityLifecycleFault
     *             if the activity cannot be initialized.
     */
    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();

    }

    /**
     * Connection-stage failures (SFTPException, IOException) become ConnectionFault. Command-stage
     * failures become CommandExecutionFault, except GetFilesException and PutFilesException, which
     * are rethrown unchanged. Any transport that was obtained is closed after a connection
     * failure.
     */
    public N execute(N input, ProcessContext<N> context) throws ActivityFault {

        SFTPTransport plugin = null;
        boolean quitPostCommand = false;
        String connectionKey = null;
        N output = null;

        try {

            SFTPConnectionResource sharedResourceConfig = getSFTPConnectionResource();
            // The per-call copy keeps input overrides from changing the configured resource that
            // later executions start from.
            SFTPConnectionResource localSharedCopy = new SFTPConnectionResource(sharedResourceConfig);

            // Overrides are applied before the key is built, so the lookup uses the host, port,
            // user and proxy actually in effect for this call.
            overrideSharedResourceConfig(input, localSharedCopy, context);

            connectionKey = SFTPTransport.makeConnectionKey(localSharedCopy);
            quitPostCommand = getActivityConfig().isQuitPostCommand();

            if (context != null) {
                // The transport is removed rather than just read, so the context only holds it
                // again if releaseOrReuseConnection stores it back.
                plugin = (SFTPTransport) (Object) context.removeProcessResource(connectionKey);
            }
            if (plugin == null) {
                plugin = new SFTPTransport();
            }
            // A reused transport already has a client, so initConnection returns at once without
            // reconnecting.
            plugin.initConnection(localSharedCopy);

        } catch (SFTPException fe) {
            // The transport may have come from the context or been created just now. It is closed
            // before the fault is thrown, so a failed session is never stored back.
            if (plugin != null) {
                try {
                    plugin.closeConnection();
                } catch (SFTPException e) {
                    e.printStackTrace();
                    throw createConnectionErrorException(getActivityCommandCode(), e);
                }
            }
            throw createConnectionErrorException(getActivityCommandCode(), fe);
        } catch (IOException ie) {
            if (plugin != null) {
                try {
                    plugin.closeConnection();
                } catch (SFTPException e) {
                    e.printStackTrace();
                    throw createConnectionErrorException(getActivityCommandCode(), e);
                }
            }
            throw createConnectionErrorException(getActivityCommandCode(), ie);
        }

        // run the command on the established connection
        try {
            output = processSFTPCommand(input, context, plugin);
        }

        catch (SFTPException fe) {
            // quitPostCommand keeps its configured value here, so with reuse enabled an
            // SFTPException still leaves the connection stored for the next call.
            throw createCommandExecutionException(getActivityCommandCode(), fe);

        } catch (GetFilesException gex) {
            // Rethrown as is, so the caller sees the file-level exception type instead of a
            // wrapped CommandExecutionFault.
            throw gex;

        } catch (PutFilesException pex) {
            throw pex;

        } catch (Exception ie) {
            // Any other exception forces the connection closed, so a transport in an unknown state
            // is not put back into the context.
            quitPostCommand = true;
            throw createCommandExecutionException(getActivityCommandCode(), ie);

        } finally {
            try {
                // This runs on success and on every command-stage failure. A failure to close is
                // only printed, so the original fault or the output still reaches the caller.
                releaseOrReuseConnection(quitPostCommand, plugin, context, connectionKey);
            } catch (SFTPException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    /**
     * With logout set, the client is quit. Otherwise the transport is stored under connectionKey
     * for the next execute to take back, as long as both the key and the transport exist.
     */
    protected void releaseOrReuseConnection(boolean logout, SFTPTransport plugin, ProcessContext<N> context,
            String connectionKey) throws SFTPException {

        if (logout) {
            if (plugin != null) {
                plugin.closeConnection();
            }
        } else if (connectionKey != null) {
            // store connection object in context for reuse
            if (plugin != null) {
                context.setProcessResource(connectionKey, plugin);
            }
        }

        plugin = null; // clean up
    }

    /**
     * Both message parameters are filled as { command code, cause message }, and the cause is kept
     * on the fault.
     */
    protected ConnectionFault createConnectionErrorException(String commandCode, Exception e) {
        Object[] params = new Object[2];
        params[0] = commandCode;
        params[1] = e.getMessage();

        LocalizedMessage lMsg = new LocalizedMessage(
                BWSFTPPaletteMessageBundle.EX_CANNT_PERF_SFTP_CONN_SFTP_FUNC_ERROR, params);

        ConnectionFault cf = new ConnectionFault(this.activityContext, lMsg, e);
        return cf;
    }

    /**
     * Same layout as the connection fault, but uses the operation-error message.
     */
    protected CommandExecutionFault createCommandExecutionException(String commandCode, Exception e) {
        Object[] params = new Object[2];
        params[0] = commandCode;
        params[1] = e.getMessage();

        CommandExecutionFault cef = null;

        LocalizedMessage lMsg = new LocalizedMessage(
                BWSFTPPaletteMessageBundle.EX_CANNT_PERF_SFTP_OP_ERROR, params);
        cef = new CommandExecutionFault(this.activityContext, lMsg, e);

        return cef;
    }

    /**
     * Copies every non-null field from the activity input onto the given resource, decrypting
     * secrets on the way. It returns true when at least one field was applied.
     */
    protected boolean overrideSharedResourceConfig(N input, SFTPConnectionResource sharedResourceConfig,
            ProcessContext<N> context) throws SFTPException {

        boolean connectionParameterChanged = false;
        // A null context fails here, before any field is read.
        ProcessingContext<N> pcx = context.getXMLProcessingContext();

        String host = SFTPDataHelper.getHost(input, pcx);
        if (host != null) {
            sharedResourceConfig.setHost(host);
            connectionParameterChanged = true;
        }

        String port = SFTPDataHelper.getPort(input, pcx);
        // An empty port string counts as absent. A non-numeric value makes parseInt throw
        // NumberFormatException, which is outside execute's SFTPException and IOException
        // handlers.
        if (port != null && !port.isEmpty()) {
            sharedResourceConfig.setPort(Integer.parseInt(port));
            connectionParameterChanged = true;
        }
        String conntimeout = SFTPDataHelper.getTimeout(input, pcx);
        if (conntimeout != null && !conntimeout.isEmpty()) {
            sharedResourceConfig.setTimeout(Integer.parseInt(conntimeout));
            connectionParameterChanged = true;
        }

        String userName = SFTPDataHelper.getUserName(input, pcx);
        if (userName != null) {
            sharedResourceConfig.setUserName(userName);
            connectionParameterChanged = true;
        }

        // Outside two-factor mode, password and private key are mutually exclusive.
        // SFTPTransport.initConnection picks key authentication exactly when the password is null,
        // so each branch below clears the credential it does not use.
        if (!sharedResourceConfig.isTwoFactorAuthentication()) {
            String password = SFTPDataHelper.getPassword(input, pcx);
            // An input password wins and clears any configured key and passphrase. This turns a
            // key-configured resource into a password connection.
            if (password != null) {
                try {
                    // A failed decryption stops the connection setup.
                    sharedResourceConfig.setPassword(unobfuscate(password));
                } catch (AXSecurityException e) {
                    e.printStackTrace();
                    throw new SFTPException("Error while decrypting password. " + e.getMessage());
                }
                connectionParameterChanged = true;
                sharedResourceConfig.setPrivKey(null);
                sharedResourceConfig.setPrivKeyPass(null);
            }

            else {
                // An input key path is loaded as bytes at once, so an unreadable key fails here as
                // SFTPException, before any connection attempt.
                String privKey = SFTPDataHelper.getPrivKey(input, pcx);
                if (privKey != null) {
                    sharedResourceConfig.setPrivKey(privKey);
                    sharedResourceConfig.setPrivKeyArray(getPrivKeyArray(privKey));
                    sharedResourceConfig.setPassword(null);
                    connectionParameterChanged = true;
                } else {
                    // no key in the input: keep the auth mode configured in the shared resource
                    if (sharedResourceConfig.isPrivKeyAuth()) {
                        sharedResourceConfig.setPassword(null);
                    } else {
                        sharedResourceConfig.setPrivKey(null);
                    }
                }

                // A passphrase from the input is only considered when no password came in.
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
        } else

        {
            // In two-factor mode, password, key and passphrase are each applied on their own and
            // nothing is cleared, because initConnection's two-factor path uses both the password
            // and the key.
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
            if (privKey != null) {

                sharedResourceConfig.setPrivKey(privKey);
                sharedResourceConfig.setPrivKeyArray(getPrivKeyArray(privKey));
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

        // Proxy fields are applied in every authentication mode. Whether the proxy is used still
        // depends on the resource's firewall flag.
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

    protected abstract SFTPActivity getActivityConfig();

    protected abstract SFTPConnectionResource getSFTPConnectionResource();

    protected abstract String getActivityCommandCode();

    protected abstract N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
            throws SFTPException, IOException, GetFilesException, PutFilesException;

    /**
     * A value is returned unchanged when it is null or lacks the encryption prefix. Otherwise the
     * decrypted characters come back as a String, so plain and encrypted inputs are both accepted.
     */
    public String unobfuscate(String password) throws AXSecurityException {

    if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
      password = String.valueOf(ObfuscationEngine.decrypt(password));
    }
    
    return password;
  }

  /**
   * The key is looked up first as a resource through the activity's class loader, and only then as
   * a file system path. For example, "keys/id_rsa" is read from the module if it is found there,
   * and from the working directory otherwise.
   */
  private byte[] getPrivKeyArray(String privateKey) throws SFTPException {
      ClassLoader moduleClassLoader = getActivityContext().getClassLoader();
      URL url = moduleClassLoader.getResource(privateKey);
      if (url == null) {
          File file = new File(privateKey);
          // The array is sized from the file length. For a missing file the FileInputStream
          // constructor fails, and that becomes an SFTPException.
          byte[] bytesArray = new byte[(int) file.length()];
          FileInputStream fis = null;
          try {
              fis = new FileInputStream(file);
              fis.read(bytesArray); // read file into bytes[]
          } catch (Exception e) {
              throw new SFTPException("Error while reading Private Key file. " + e.getMessage());
          } finally {
              try {
                  if (fis != null) {
                      fis.close();
                  }
              } catch (IOException e) {
                  // The file doesn't get closed.
              }
          }
          return bytesArray;
      }
      else {
    		  
    	  // Read in the bytes
    	  int capacity = 16384;
          InputStream is = null;
          ByteArrayOutputStream buffer = new ByteArrayOutputStream();
          try {
              is = url.openStream();
              // The loop reads 16384-byte chunks until read returns -1. A 20000-byte key arrives
              // as 16384 bytes plus 3616 bytes, and the buffer grows to hold both.
              byte[] bytes = new byte[capacity];
              int numRead = 0;
              while ((numRead = is.read(bytes)) > -1) {
                  buffer.write(bytes, 0, numRead);
              }
              buffer.flush();
              return buffer.toByteArray();
          } catch (Exception e) {
              throw new SFTPException("Error while reading Private Key file. " + e.getMessage());
          } finally {
              if (is != null) {
                  try {
                      is.close();
                  } catch (IOException e) {
                      // The stream doesn't get closed.
                  }
              }
          }
      }
  }
}
