package com.tibco.bw.palette.sp.design.put;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sp.design.common.CommonSFTPSignature;
import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

/**
 * The signature of the SFTP Put activity, as its runtime reads and writes it: its input is the remote file's name and
 * either a local file's name or, with process data, the data (text with its encoding, or base64 binary), with the
 * connection's overrides and the timeout; its output the transferred files; its faults those of a put.
 */
public class PutSignature extends CommonSFTPSignature implements SFTPPaletteConstants {

	@Override
	protected String[] getFaultElementNames() {
		return new String[] { "PutFilesException", "ConnectionErrorException", "CommandExecutionException", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"ConnectionTimeoutException" }; //$NON-NLS-1$
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		SFTPPut put = (SFTPPut) getDefaultEMFConfigObject(configuration);
		String name = !put.isUseProcessData() ? ELEM_PUT_INPUT_DATA_FILE
				: put.isBinary() ? ELEM_PUT_INPUT_DATA_BINARY : ELEM_PUT_INPUT_DATA_ASCII;
		XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema schema = XSDUtility.createSchema("http://tns.tibco.com/bw/activity/put/input"); //$NON-NLS-1$
		List<XSDParticle> input = XSDUtility.addComplexTypeElement(schema, name, TYPE_SFTP_PUT_INPUT_TYPE, XSDCompositor.SEQUENCE_LITERAL).getContents();
		input.add(generateElementParticle(factory, schema, ELEM_REMOTE_FILE_NAME, TYPE_STRING, 1, 1));
		if (!put.isUseProcessData()) {
			input.add(generateElementParticle(factory, schema, ELEM_LOCAL_FILE_NAME, TYPE_STRING, 1, 1));
		} else {
			input.add(generateElementParticle(factory, schema, ELEM_DATA, put.isBinary() ? TYPE_BASE64_BINARY : TYPE_STRING, 1, 1));
		}
		String[][] overrides = { { ELEM_HOST, TYPE_STRING }, { ELEM_PORT, TYPE_INT }, { ELEM_USERNAME, TYPE_STRING },
				{ ELEM_PASSWORD, TYPE_STRING }, { ELEM_PRIVKEY, TYPE_STRING }, { ELEM_PRIVKEYPASS, TYPE_STRING },
				{ ELEM_PROXYHOST, TYPE_STRING }, { ELEM_PROXYPORT, TYPE_INT }, { ELEM_PROXYUSERNAME, TYPE_STRING },
				{ ELEM_PROXYPASSWORD, TYPE_STRING } };
		for (String[] override : overrides) {
			input.add(generateElementParticle(factory, schema, override[0], override[1], 0, 1));
		}
		if (put.isUseProcessData() && !put.isBinary()) {
			input.add(generateElementParticle(factory, schema, ELEM_ENCODING, TYPE_STRING, 0, 1));
		}
		input.add(generateElementParticle(factory, schema, ELEM_TIMEOUT, TYPE_INT, 0, 1));
		return compileSchema(schema).resolveElementDeclaration(name);
	}

	/** The files transferred, each with its name and size (SFTPPutOutputFile, as the runtime's PutDataHelper writes it). */
	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		String namespace = "http://tns.tibco.com/bw/activity/put/output"; //$NON-NLS-1$
		XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema schema = XSDUtility.createSchema(namespace);
		XSDComplexTypeDefinition transfer = createFileTransferType(factory, schema, namespace);
		schema.getContents().add(transfer);
		XSDUtility.addComplexTypeElement(schema, ELEM_PUT_OUTPUT_FILE, TYPE_PUT_OUTPUT_LOCAL, XSDCompositor.SEQUENCE_LITERAL).getContents()
				.add(generateElementParticle(factory, schema, ELEM_FILE_TRANSFER, (XSDTypeDefinition) transfer, 0, -1));
		return compileSchema(schema).resolveElementDeclaration(ELEM_PUT_OUTPUT_FILE);
	}
}
