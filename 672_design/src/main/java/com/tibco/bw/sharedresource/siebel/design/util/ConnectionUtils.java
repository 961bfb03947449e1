/*
 * Finds the Siebel shared connection configuration that a schema working copy points to, and
 * builds a second configuration with its property values resolved. getSiebelConnectionCfg treats
 * the repository's shared resource name as a workspace path, loads that file through the XPD
 * editing domain's resource set and takes the configuration of the first named resource in it.
 * resolveGV reads each property through BW6Util and writes it into a freshly created config
 * object. The two methods share no state and can be called in either order.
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

/**
 * 
 * This utility will pick the Connection Config of a Siebel Schema Working Copy
 *
 */
@SuppressWarnings("restriction")
public class ConnectionUtils {

	/**
	 * Reads the shared resource file referenced by the working copy's repository
	 * through the XPD editing domain's resource set.
	 * @param workingCopy
	 * @return the Siebel connection config, or null if it cannot be found
	 */
	public static SiebelSharedConfig getSiebelConnectionCfg(SiebelSchemaWorkingCopy workingCopy) {
		SiebelSharedConfig connCfg = null;

		// The cast assumes the working copy's root element is an SblBizRepo; any other root type
		// throws ClassCastException.
		SblBizRepo repo = (SblBizRepo) workingCopy.getRootElement();

		// With no shared resource name there is nothing to follow, so null is returned before the
		// workspace is touched.
		if (repo.getSblSRName() == null) {
			return connCfg;
		}

		// The stored name is used directly as a workspace-relative path, for example
		// "/Proj/Resources/Conn" gives the file Conn under folder Resources of project Proj.
		Path path = new Path(repo.getSblSRName());
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile srFile = root.getFile(path);

		// getFile only returns a handle, so this check is needed; a missing file leaves connCfg
		// null instead of failing on load.
		if (srFile.exists()) {
			URI identitySRURI = URI.createPlatformResourceURI(srFile.getFullPath().toPortableString(), true);
			// Using the shared editing domain's resource set means a resource already loaded there
			// is returned as is, so edits open in other editors are seen here.
			ResourceSet xpdResourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
			Resource res = xpdResourceSet.getResource(identitySRURI, true);

			EList<EObject> contents = res.getContents();
			// An empty resource yields null; otherwise the first root object is assumed to be a
			// NamedResource holding a SiebelSharedConfig.
			if (contents.size() > 0) {
				NamedResource namedResource = (NamedResource) contents.get(0);
				connCfg = (SiebelSharedConfig) namedResource.getConfiguration();
			}

		}

		return connCfg;
	}
	
	/**
	 * This method will replace the GVs (if any) with their corresponding values and an EObject is created with the same properties 
	 * so that it can be used for connecting the system.
	 * 
	 * @param config
	 * @return
	 */
	public static SiebelSharedConfig resolveGV(SiebelSharedConfig config) {
		// Values are written only to this new object, so the setters here never change the
		// passed-in config.
		SiebelSharedConfig clonedCfg = SiebelFactory.eINSTANCE.createSiebelSharedConfig();
		clonedCfg.setHost(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Host(), false));
		clonedCfg.setEnterpriseServer(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_EnterpriseServer(), false));
		clonedCfg.setSiebelServer(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_SiebelServer(), false));
		clonedCfg.setObjectManager(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_ObjectManager(), false));
		clonedCfg.setLoginUser(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_LoginUser(), false));
		// The password is the only property read with the last flag set to true.
		clonedCfg.setLoginPassword(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_LoginPassword(), true));
		// Retry count and interval go through the two-argument overload, unlike the string
		// properties.
		clonedCfg.setRetryCount(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_RetryCount()));
		clonedCfg.setRetryInterval(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_RetryInterval()));
		// The resolved string is mapped to an enum constant through the enum type's get lookup
		// before being set.
		clonedCfg.setCompression(SblJDBCompressionType
				.get(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Compression(), false)));
		clonedCfg.setEncoding(
				SblJDBEncodingType.get(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Encoding(), false)));
		clonedCfg.setTransport(SblJDBTransportType
				.get(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Transport(), false)));
		clonedCfg.setEncryption(SblJDBEncryptionType
				.get(BW6Util.getBWModelPropertyValue(config, SiebelPackage.eINSTANCE.getSiebelSharedConfig_Encryption(), false)));
		return clonedCfg;
	}
}
