/*
 * Supplies the shared signature logic for Siebel event sources. Subclasses provide the output
 * element, the namespace prefix and the fault names. The fault list always puts
 * SiebelPluginException first, ahead of the subclass names. Helper methods create project folders,
 * copy bundled XSD files into them, and resolve the ActivityOutput element from a schema path
 * relative to the configuration's resource.
 */
package com.tibco.bw.palette.siebel.design.comm;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.SiebelExceptionsSchema;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public abstract class SiebelEventSourceSignature extends BWEventSourceSignature {
	@Override
	public abstract XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown;

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		// getFautTypeNames must return a non-null array. For example, two names yield three
		// entries, with SiebelPluginException at index 0 and the names at indexes 1 and 2.
		String[] names = getFautTypeNames();
		String[] newNames = new String[names.length+1];
		newNames[0] = "SiebelPluginException";
		System.arraycopy(names, 0, newNames, 1, names.length);
		return SiebelExceptionsSchema.getFaultElements(newNames);
	}

	@Override
	public boolean canInitiateConverations(Configuration config) {
		// Event sources built on this class never start conversations.
		return false;
	}
	
	protected abstract String getTargetNamespacePrefix();
	
	protected abstract String[] getFautTypeNames();
	

	/***
	 * 创建目标目录
	 */
	protected IFolder createFolder(IFolder parentFolder,String targetFolderName){
		// Returns null when the parent folder is missing or the name is null or empty. If creation
		// fails, the error is printed and null is returned.
		if(parentFolder.exists()){
			// The name check is equalsIgnoreCase, so only an exact empty string is rejected; a
			// blank name such as a space goes through.
			if(targetFolderName==null||"".equalsIgnoreCase(targetFolderName)){
				return null;
			}
			IFolder targetFolder = parentFolder.getFolder(targetFolderName);
			if(!targetFolder.exists()){
				try {
					// Passes force=true and local=true, with no progress monitor.
					targetFolder.create(true, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
					return null;
				}
			}
			return targetFolder;
		}
		return null;
	}
	
	/***
	 * 拷贝文件
	 * @param destiFolder
	 * @param srcFileName
	 * @param srcFilePath
	 */
	protected void copyXSDFile(IFolder destiFolder,String srcFileName,String srcFilePath){
		IFile xsdFile = destiFolder.getFile(srcFileName);
		if(!xsdFile.exists()){
			// Resolved against this class's loader; an existing file is left unchanged, and a
			// CoreException is rethrown unchecked.
			InputStream is = this.getClass().getResourceAsStream(srcFilePath);
			try {
				xsdFile.create(is, true, null);
			} catch (CoreException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected XSDElementDeclaration resolveXsdElement(Configuration config, String schemaPath) {
		Resource baseResource = config.eResource();
		if (baseResource == null || schemaPath == null)
			return null;

		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		String relativeLocation = null;
		if (baseURI == null || schemaURI == null) {
		} else {
			// Makes the schema path relative to the configuration's resource; for example,
			// platform:/resource/p/Processes/a.bwp and /p/Schemas/x.xsd give ../Schemas/x.xsd.
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}

		if (relativeLocation != null) {
			XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
			if (xsdSchema != null) {
				// Looks up the element by the shared ActivityOutput name in the schema's own
				// namespace.
				XSDElementDeclaration xsdElement = xsdSchema.resolveElementDeclaration(SiebelSignature.ActivityOutput);
				return xsdElement;
			}

		}
		return null;
	}
}
