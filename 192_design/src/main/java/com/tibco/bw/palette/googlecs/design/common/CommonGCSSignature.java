/*
 * Base for activity signatures that report fault, input and output schema elements for a
 * configuration. It gives subclasses two workspace helpers: createFolder walks down one level
 * under an existing parent, and copyXSDFile places a bundled schema in a folder. A subclass calls
 * createFolder level by level and then copyXSDFile into the last folder, so that its schema is
 * read from the workspace copy.
 */
package com.tibco.bw.palette.googlecs.design.common;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.xsd.XSDElementDeclaration;

@SuppressWarnings("restriction")
public abstract class CommonGCSSignature extends BWActivitySignature {

	public static final String BASE_SCHEMA_LOCATION = "Schemas/.Googlecs/"; //$NON-NLS-1$
	protected static final String INPUT_ELEMENT_NAME = "ActivityInput"; //$NON-NLS-1$
	protected static final String OUTPUT_ELEMENT_NAME = "ActivityOutput"; //$NON-NLS-1$

    public abstract List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown;
    
    public abstract XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown;
    
    public abstract XSDElementDeclaration getOutputType(Configuration config); 

	/**
	 * Returns null only when the parent does not exist. If creation throws, the trace is printed
	 * and the handle is still returned.
	 */
	protected IFolder createFolder(IFolder parentFolder, String targetFolderName) {
		if(parentFolder.exists()) {
			IFolder targetFolder = parentFolder.getFolder(targetFolderName);
			if (!targetFolder.exists()) {
				try {
					// force=true, local=true, no progress monitor.
					targetFolder.create(true, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
			}
			return targetFolder;
		} 
		return null;
	}

	protected void copyXSDFile(IFolder destiFolder, String srcFileName, String srcFilePath) {
		IFile xsdFile = destiFolder.getFile(srcFileName);
		// An existing file is kept unchanged, so a schema already in the workspace is never
		// replaced by the bundled copy, and a CoreException on create surfaces as
		// IllegalStateException.
		if (!xsdFile.exists()) {
			InputStream is = getClass().getResourceAsStream(srcFilePath);
			try {
				xsdFile.create(is, true, null);
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		}
	}

}
