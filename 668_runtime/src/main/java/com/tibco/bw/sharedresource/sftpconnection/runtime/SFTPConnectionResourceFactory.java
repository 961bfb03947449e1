/*
 * Implements the platform's shared-resource lifecycle for an SFTP connection. create (and update,
 * which just calls it) wraps a fresh, empty SFTPConnectionResource in a descriptor built from the
 * raw configuration map; it does not apply any settings itself. start later takes the instance
 * back from the context and copies each configuration entry into it through setProperties,
 * decrypting password entries and loading private-key bytes and a known-hosts stream. delete and
 * stop only log at debug level. A failure in create is wrapped in SFTPConnectionSRException.
 */
package com.tibco.bw.sharedresource.sftpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.beans.IntrospectionException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Map;

public class SFTPConnectionResourceFactory implements SharedResourceFactory {


	/**
	 * Map key whose value becomes the descriptor name in buildResourceReference.
	 */
	private static final String NAME_KEY = ".name";

	@Override
	public String getName() {
		return "Resource Factory for SFTP Connection Resource";
	}

	/**
	 * The whole configuration map is attached unchanged, and the instance has no properties yet;
	 * any builder exception propagates to create, which wraps it.
	 */
	private ResourceReferenceDescriptor buildResourceReference(Map<String,?> map)
			throws IntrospectionException, IllegalAccessException, InvocationTargetException, ResourceException {
		SFTPConnectionResource instance = new SFTPConnectionResource();

		ResourceReferenceDescriptorBuilder rrdb = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) map.get(NAME_KEY))
				.withType("{http://ns.tibco.com/bw/palette/sftpconnection}sftpconnection")
				.withResource(instance)
				.withConfiguration(map)
				.withBusinessInterface(SFTPConnectionResource.class.getName());
		ResourceReferenceDescriptor referenceDescriptor = rrdb.build();
		return referenceDescriptor;
	}
	
	/**
	 * Looks up the privKey value first as a resource on the module class loader and then as a file
	 * path; every failure while opening or reading returns null instead of throwing.
	 */
	private byte[] getPrivKeyArray(SharedResourceContext sharedresourcecontext, SFTPConnectionResource sftp){
		ClassLoader cl = sharedresourcecontext.getModuleClassLoader();
		Map<String, ?> configuration = sharedresourcecontext.getSharedResourceConfiguration();
		
		URL url = cl.getResource((String)configuration.get("privKey"));
		//Not on the module class path: read from the file system
		if(url == null){
			// A relative path resolves against the process working directory; a missing file gives
			// length 0, and the FileInputStream constructor then throws, so the method returns
			// null.
			File file = new File((String)configuration.get("privKey"));
			// Buffer sized to the file length
		    byte[] bytes = new byte[(int)file.length()];
		    FileInputStream is = null;
		    try
		    {
		    	is = new FileInputStream(file);
		    	// Read in the bytes
				is.read(bytes);
				  
		    }
		    catch(Exception ex){
				return null;
			}
		    finally {
				try {
					if (is != null){
						is.close();
					}
				} catch (IOException ex) {
					//Ignore
				}
			}
		    return bytes;
		}else{
			// The class-path resource has no known length, so it is copied in 16 KB chunks into a
			// growing buffer.
			int nBufferSize = 16384;
			InputStream is = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
			    is = url.openStream();
			    byte[] bytes = new byte[nBufferSize];
			    int numRead = 0;
			    // read returns -1 only at end of stream, so a 40000-byte key takes three passes:
			    // 16384, 16384 and 7232 bytes.
			    while ((numRead = is.read(bytes)) > -1) {
			        baos.write(bytes, 0, numRead);
			    }
			    baos.flush();
			    return baos.toByteArray();			
			} catch (Exception ex) {
				return null;
			}
			finally {
				try {
					if (is != null){
						is.close();
					}
				} catch (IOException ex) {
					//Ignore
				}
			}
		}
	}
	
	/**
	 * Returns an open stream for the known-hosts file that the caller must close, or null when the
	 * file cannot be found or opened. The class path is tried first, then the file system.
	 */
	private InputStream getKnownHostAsStream(final SharedResourceContext sharedResourceContext){

		InputStream returnISfileContents = null;
		final ClassLoader cl = sharedResourceContext.getModuleClassLoader();
		final Map<String, ?> configuration = sharedResourceContext
				.getSharedResourceConfiguration();

		String knownHostFile =(String) configuration.get("knownHostFile");

		final URL url = cl.getResource(knownHostFile);

		if (url == null) {

			InputStream fs = null;
			try {
				String finalKnownHostFile =null;
				// This check runs before the directory check, so "x/.folder" becomes
				// "x/known_host" even when the path is a directory.
				if(knownHostFile.contains(".folder")) {
					finalKnownHostFile = knownHostFile.replace(".folder", "known_host");
				}else if(new File(knownHostFile).isDirectory()){
					// A separator is added only when missing: "/etc/ssh" becomes
					// "/etc/ssh/known_host", while "C:\keys\" becomes "C:\keys\known_host".
					finalKnownHostFile = (knownHostFile.endsWith("/") || knownHostFile.endsWith("\\"))?(knownHostFile+"known_host"):(knownHostFile+"/known_host");
				}else{
					finalKnownHostFile = knownHostFile;
				}

				fs = new FileInputStream(finalKnownHostFile);
				returnISfileContents = fs;

			} catch (FileNotFoundException e) {
				return returnISfileContents;
			}

		} else {
			try {
				returnISfileContents = url.openStream();
			} catch (Exception e) {
				return returnISfileContents;
			}

		}

		return returnISfileContents;
	}

	/**
	 * Each setter runs only when its key is present, so absent keys leave the resource unchanged.
	 * Each value must already have the type of its cast, or a ClassCastException is thrown. The
	 * three password entries pass through context decryption before they are stored.
	 */
	private void setProperties(final SharedResourceContext context,
			final SFTPConnectionResource resource) throws SharedResourceLifeCycleFault {
		final Map<String, ?> configuration = context.getSharedResourceConfiguration();

		if (configuration.containsKey("host")) {
			resource.setHost((String)configuration.get("host"));

		}
		if (configuration.containsKey("port")) {
			resource.setPort((Integer) configuration.get("port"));

		}
		if (configuration.containsKey("userName")) {
			resource.setUserName((String) configuration.get("userName"));

		}
		if (configuration.containsKey("password")) {
			final String decrypedPassword = context.getDecryptedPasswordValue((String) configuration
					.get("password"));
			resource.setPassword(decrypedPassword);

		}

		if (configuration.containsKey("twoStepAuthentication")) {
			resource.setTwoFactorAuthentication((Boolean) configuration.get("twoStepAuthentication"));
		}

		if (configuration.containsKey("privKeyAuth")) {

			resource.setPrivKeyAuth((Boolean) configuration.get("privKeyAuth"));

		}
		if (configuration.containsKey("privKeypassword")) {
			final String privKeypassword = context
					.getDecryptedPasswordValue((String) configuration
							.get("privKeypassword"));
			resource.setPrivKeyPass(privKeypassword);

		}
		if (configuration.containsKey("strictHostKeyCheck")) {
			resource.setStrictHostKeyCheck((Boolean) configuration
					.get("strictHostKeyCheck"));
		}
		
		if (configuration.containsKey("timeout")) {
			resource.setTimeout((Integer) configuration
					.get("timeout"));
		}
		if (configuration.containsKey("firewall")) {
			resource.setFirewall((Boolean) configuration
					.get("firewall"));
		}
		if (configuration.containsKey("proxyHost")) {
			resource.setProxyHost((String)configuration.get("proxyHost"));
		}
		if (configuration.containsKey("proxyPort")) {
			resource.setProxyPort((Integer) configuration.get("proxyPort"));
		}
		if (configuration.containsKey("proxyUserName")) {
			resource.setProxyUserName((String) configuration.get("proxyUserName"));
		}
		
		if (configuration.containsKey("proxyPassword")) {
			final String decrypedPassword = context.getDecryptedPasswordValue((String) configuration
					.get("proxyPassword"));
			resource.setProxyPassword(decrypedPassword);

		}
		
		// The raw path is always stored; bytes are loaded only when the path is non-blank after
		// trimming, and a null result from getPrivKeyArray is stored as-is.
		if (configuration.containsKey("privKey")) {
			resource.setPrivKey((String)configuration.get("privKey"));
			if(!((String)configuration.get("privKey")).trim().isEmpty()){
				resource.setPrivKeyArray(getPrivKeyArray(context, resource));	
			}
		}

		// As with privKey, the stream is opened only for a non-blank path and may be null if the
		// file is not found.
		if (configuration.containsKey("knownHostFile")) {
			resource.setKnownHostFile((String)configuration.get("knownHostFile"));
			if(!((String)configuration.get("knownHostFile")).trim().isEmpty()){
				resource.setKnownHostFileInputStream(getKnownHostAsStream(context));	
			}
		}
	}


	/**
	 * Any exception from building the descriptor becomes an SFTPConnectionSRException whose
	 * message arguments are "create" and the resource name.
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1,new String[] { "Creating shared resource" });
		}
		try {
			ResourceReferenceDescriptor resourceDescriptor = buildResourceReference(context
					.getSharedResourceConfiguration());
			ResourceDependencyHandler handler = new ResourceDependencyHandler(resourceDescriptor);
			return handler;
		}catch (Exception e) {
			LocalizedMessage m = new LocalizedMessage(Resources.BW6_EXCP_SR_FAILED, new String[] { "create",
					context.getSharedResourceName() });
			throw new SFTPConnectionSRException(m, e);
		}
	}

	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1,new String[] { "Deleting shared resource" });
		}
	}

	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1,new String[] { "Starting shared resource" });
		}
		// The cast requires the context's instance to be an SFTPConnectionResource; the
		// configuration is applied here rather than in create.
		final SFTPConnectionResource resource = (SFTPConnectionResource) context
				.getSharedResourceInstance();
		setProperties(context,resource);
	}

	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1,new String[] { "Stopping shared resource" });
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isDebugEnabled()){
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1,new String[] { "Updating shared resource" });
		}
		// Update does not modify the existing instance; it builds a new descriptor and a new empty
		// resource from the current configuration.
		return create(context);
	}

}
