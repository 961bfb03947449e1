package com.tibco.bw.palette.file.design.poller;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.file.design.write.WriteFileSignature;
import com.tibco.bw.palette.file.model.file.FilePoller;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the File Poller process starter, as its runtime builds the event: what happened to the file
 * (action) and when, the file's information and, unless the poller leaves it out, its content, as text with its
 * encoding or, for a poller that reads binary, as bytes.
 */
public class FilePollerSignature extends BWEventSourceSignature {

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		FilePoller poller = (FilePoller) getDefaultEMFConfigObject(configuration);
		boolean content = poller == null || !poller.isExcludeContent();
		boolean binary = content && poller != null && "binary".equals(poller.getContentAs()); //$NON-NLS-1$
		String name = !content ? "EventSourceOuputNoContentClass" //$NON-NLS-1$
				: binary ? "EventSourceOuputBinaryClass" : "EventSourceOuputTextClass"; //$NON-NLS-1$ //$NON-NLS-2$
		XSDSchema schema = XSDUtility.createSchema(WriteFileSignature.NAMESPACE);
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, name, name, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(output, "action", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(output, "timeOccurred", "long", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		WriteFileSignature.addFileInfo(output);
		if (content) {
			XSDModelGroup fileContent = XSDUtility.addComplexTypeElement(output, "fileContent", "fileContentType", 1, 1, //$NON-NLS-1$ //$NON-NLS-2$
					XSDCompositor.SEQUENCE_LITERAL);
			if (binary) {
				XSDUtility.addSimpleTypeElement(fileContent, "binaryContent", "base64Binary", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				XSDUtility.addSimpleTypeElement(fileContent, "textContent", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
				XSDUtility.addSimpleTypeElement(fileContent, "encoding", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return compileSchema(schema).resolveElementDeclaration(name);
	}
}
