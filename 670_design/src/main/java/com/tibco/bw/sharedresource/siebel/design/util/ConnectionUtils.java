/*
 * Locates and resolves the Siebel shared connection configuration used at design time.
 * getSiebelConnectionCfg takes the shared resource path stored on the working copy's root
 * repository object, loads that file through the shared editing domain's resource set, and returns
 * the configuration held by its first content object. resolveGV then builds a fresh configuration
 * in which every property has been passed through BW6Util, so module property bindings are
 * replaced with their values and the password is decrypted. The input configuration is never
 * modified.
 */
package com.tibco.bw.sharedresource.siebel.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ConnectionUtils {

	public static SiebelSharedConfig getSiebelConnectionCfg(SiebelSchemaWorkingCopy workingCopy){

		SiebelSharedConfig connCfg = null;
		// The working copy's root element must be an SblBizRepo; its shared resource name is read
		// as a workspace-relative file path.
		SblBizRepo repo = (SblBizRepo)workingCopy.getRootElement();
		Path path = new org.eclipse.core.runtime.Path(repo.getSblSRName());
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile srFile = root.getFile(path);
		// A missing file, or a resource with no contents, leaves the result null, so callers must
		// handle null.
		if(srFile.exists()){
			URI identitySRURI = URI.createPlatformResourceURI(srFile.getFullPath().toPortableString(), true);
			// Loading through the editing domain's resource set means a resource already loaded
			// there is reused rather than read again.
			ResourceSet xpdResourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
			Resource res = xpdResourceSet.getResource(identitySRURI, true);
			EList<EObject> contents = res.getContents();
			if(contents.size()>0){
				// The first content object is assumed to be a NamedResource whose configuration is
				// a SiebelSharedConfig; any other type fails with ClassCastException.
				NamedResource namedResource = (NamedResource)contents.get(0);
				connCfg = (SiebelSharedConfig)namedResource.getConfiguration();
			}
		}
		return connCfg;
	}
	
	public static SiebelSharedConfig resolveGV(SiebelSharedConfig config){
		
		// A new object is filled rather than copying the original, so only the properties set
		// below carry over to the result.
		SiebelSharedConfig clonedCfg = SiebelFactory.eINSTANCE.createSiebelSharedConfig();
		
		clonedCfg.setHost(BW6Util.getBWModelPropertyValue(
				    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Host(),false));
		clonedCfg.setEnterpriseServer(BW6Util.getBWModelPropertyValue(
				    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_EnterpriseServer(),false));
		clonedCfg.setSiebelServer(BW6Util.getBWModelPropertyValue(
				    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_SiebelServer(),false));
		clonedCfg.setObjectManager(BW6Util.getBWModelPropertyValue(
				    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_ObjectManager(),false));
		clonedCfg.setLoginUser(BW6Util.getBWModelPropertyValue(
				    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_LoginUser(),false));
		// Only the password is read with the decrypt flag set, so it is returned in plain form.
		clonedCfg.setLoginPassword(BW6Util.getBWModelPropertyValue(
				    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_LoginPassword(),true));			
	
		// The retry count and retry interval use the int overload, so a null or non-numeric
		// resolved value throws NumberFormatException and no configuration is returned.
		clonedCfg.setRetryCount(BW6Util.getBWModelPropertyValue(
				    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_RetryCount()));
		clonedCfg.setRetryInterval(BW6Util.getBWModelPropertyValue(
				    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_RetryInterval()));
			
		String  compressionMode = BW6Util.getBWModelPropertyValue(
			    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Compression(),false);
		// Each resolved string is looked up in the matching enum type, and whatever that lookup
		// returns is stored as is.
		clonedCfg.setCompression(SblJDBCompressionType.get(compressionMode));
			
		String  encodingMode = BW6Util.getBWModelPropertyValue(
			    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Encoding(),false);
		clonedCfg.setEncoding(SblJDBEncodingType.get(encodingMode));
			
		String  transportMode = BW6Util.getBWModelPropertyValue(
			    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Transport(),false);
		clonedCfg.setTransport(SblJDBTransportType.get(transportMode));
						
		String  encriptionMode = BW6Util.getBWModelPropertyValue(
			    	config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Encryption(),false);
		clonedCfg.setEncryption(SblJDBEncryptionType.get(encriptionMode));
			
		return clonedCfg;		
	}
	

}
