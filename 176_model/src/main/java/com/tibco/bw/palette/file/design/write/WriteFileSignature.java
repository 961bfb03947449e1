package com.tibco.bw.palette.file.design.write;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.file.model.file.WriteFile;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Write File activity, as its runtime reads and writes it: its input is the file's name and
 * its text (with the line separator and encoding options) or, for an activity that writes binary, its bytes; its
 * output the written file's information; its faults a missing file, an I/O error and an unsupported encoding.
 */
public class WriteFileSignature extends BWActivitySignature {

	public static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/file"; //$NON-NLS-1$

	public static final String FAULTS_NAMESPACE = "http://schemas.tibco.com/bw/plugins/file/5.0/fileExceptions"; //$NON-NLS-1$

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		WriteFile writeFile = (WriteFile) getDefaultEMFConfigObject(configuration);
		boolean binary = writeFile != null && "binary".equals(writeFile.getEncoding()); //$NON-NLS-1$
		String name = binary ? "WriteActivityInputBinaryClass" : "WriteActivityInputTextClass"; //$NON-NLS-1$ //$NON-NLS-2$
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, name, name, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(input, "fileName", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		if (binary) {
			XSDUtility.addSimpleTypeElement(input, "binaryContent", "base64Binary", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			XSDUtility.addSimpleTypeElement(input, "textContent", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(input, "addLineSeparator", "boolean", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(input, "encoding", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return compileSchema(schema).resolveElementDeclaration(name);
	}

	/** The written file's information: its names, place, type, protections, size and last change. */
	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "WriteActivityOutputClass", "WriteActivityOutputClass", //$NON-NLS-1$ //$NON-NLS-2$
				XSDCompositor.SEQUENCE_LITERAL);
		addFileInfo(output);
		return compileSchema(schema).resolveElementDeclaration("WriteActivityOutputClass"); //$NON-NLS-1$
	}

	/** Adds a file's information (fileInfo), as the palette's activities and poller give it, to that content. */
	public static void addFileInfo(XSDModelGroup content) {
		XSDModelGroup fileInfo = XSDUtility.addComplexTypeElement(content, "fileInfo", "fileInfoType", 1, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		for (String name : new String[] { "fullName", "fileName", "location" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			XSDUtility.addSimpleTypeElement(fileInfo, name, "string", 1, 1); //$NON-NLS-1$
		}
		XSDUtility.addSimpleTypeElement(fileInfo, "configuredFileName", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fileInfo, "type", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fileInfo, "readProtected", "boolean", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fileInfo, "writeProtected", "boolean", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fileInfo, "size", "long", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(fileInfo, "lastModified", "dateTime", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Each fault holds its message and code, and the file's name or the encoding that it is about. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(FAULTS_NAMESPACE);
		String[][] faults = { { "FileNotFoundException", "fileName" }, { "FileIOException", null }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "UnsupportedEncodingException", "encoding" } }; //$NON-NLS-1$ //$NON-NLS-2$
		for (String[] fault : faults) {
			XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, fault[0], fault[0] + "Type", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
			if (fault[1] != null) {
				XSDUtility.addSimpleTypeElement(content, fault[1], "string", 0, 1); //$NON-NLS-1$
			}
		}
		compileSchema(schema);
		List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
		for (String[] fault : faults) {
			types.add(schema.resolveElementDeclaration(fault[0]));
		}
		return types;
	}
}
