/*
 * Describes the PDFReader activity's data shapes to the designer. getInputType builds an input
 * schema whose elements depend on the accept-process-data flag, and getOutputType has
 * SchemaGenerator derive output elements from the configured template PDF. getFaultTypes passes
 * through the plugin's fault list. Both schema methods resolve the file path through GVResolver
 * and store their result in the inputType or outPutType field before returning it. Namespaces join
 * TARGET_NS, the configuration and an Input or Output suffix.
 */
package com.tibco.bw.palette.pdf.design.pdfreader;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pdf.design.PDFExceptionsSchema;
import com.tibco.bw.palette.pdf.design.util.GVResolver;
import com.tibco.bw.palette.pdf.design.util.SchemaGenerator;
import com.tibco.bw.palette.pdf.design.util.SchemaPrintService;
import com.tibco.bw.palette.pdf.model.comm.utils.StringUtils;
import com.tibco.bw.palette.pdf.model.logs.LogUtil;
import com.tibco.bw.palette.pdf.model.pdf.PDFReader;
import com.tibco.bw.palette.pdf.model.pdf.PdfPackage;
import com.tibco.bw.palette.pdf.model.resources.SharedMessageBundle;
import com.tibco.bw.palette.pdf.model.utils.Messages;

import java.io.IOException;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class PDFReaderSignature extends BWActivitySignature {
	/**
	 * Prefix for every schema namespace built here; getTargetNamespacePrefix returns it, and
	 * subclasses may override that method to change it.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/pdfReaderActivity";
	protected XSDElementDeclaration inputType = null;
	/**
	 * Password text as stored in the configuration, decrypted through EncryptionService before it
	 * is handed to SchemaGenerator.
	 */
	private String encryptedTemplatePwd = null;
	private String inputFileNameWithPath;
	String decryptedTemplatePwd = null;
	protected XSDElementDeclaration outPutType = null;
	
	/**
	 * Final, so every schema gets its namespace from the prefix, the configuration and the suffix
	 * in that order; the suffix keeps input and output schemas apart.
	 */
	protected final String getTargetNameSpace(Configuration config, String suffix) {
		return createNamespace(new Object[] { getTargetNamespacePrefix(), config, suffix });
	}

	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	public XSDElementDeclaration getInputType(Configuration config) {
		try {
			PDFReader pdfReader = (PDFReader) getDefaultEMFConfigObject(config);
			String inputPDFFilePath = GVResolver.getPropertyValue(pdfReader,
					PdfPackage.Literals.PDF_READER__INPUT_PDF_FILE.getName());
			String namespace = getTargetNameSpace(config, "Input");
			XSDSchema schema = com.tibco.bw.design.util.XSDUtility.createSchema(namespace);
			XSDModelGroup root = com.tibco.bw.design.util.XSDUtility.addComplexTypeElement(schema,
					"PDFR_InputParameters", "PDFR_InputParametersType", XSDCompositor.SEQUENCE_LITERAL);
			boolean isAcceptProcessData = pdfReader.isIsAcceptProcessData();
			
			// With no file configured, no elements are added and the schema is not compiled; the
			// root element is still resolved and returned.
			if (StringUtils.IsNullOrEmpty(inputPDFFilePath)) {
				LogUtil.getLogger().error(SharedMessageBundle.READER_INPUT_PATH_TEMPLATE_NOT_SPECIFIED, new Object[] { inputPDFFilePath });
				inputType = schema.resolveElementDeclaration("PDFR_InputParameters");
				return inputType;
			}
			
			// Fills the sequence according to the flag; see constructInputTab for the two layouts.
			constructInputTab(root, pdfReader, isAcceptProcessData);
            
			schema = compileSchema(schema);
			inputType = schema.resolveElementDeclaration("PDFR_InputParameters");
			SchemaPrintService.printSchema(schema);
		} catch (Exception e) {
			e.printStackTrace();
			inputType = null;
		}
		return inputType;
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		String namespace = getTargetNameSpace(config, "Output");
		XSDSchema schema = com.tibco.bw.design.util.XSDUtility.createSchema(namespace);
		XSDModelGroup root = com.tibco.bw.design.util.XSDUtility.addComplexTypeElement(schema,
				"PDFR_OutputParameters", "PDFR_OutputParametersType", XSDCompositor.SEQUENCE_LITERAL);
		// The cast and the flag read happen outside the try below, so a failure here reaches the
		// caller rather than producing null.
		PDFReader pdfReader = (PDFReader) getDefaultEMFConfigObject(config);
		boolean isAcceptProcessData = pdfReader.isIsAcceptProcessData();
		
		try {
			String inputPDFFilePath = GVResolver.getPropertyValue(pdfReader,
					PdfPackage.Literals.PDF_READER__INPUT_PDF_FILE.getName());
			SchemaGenerator schemaGenerator = new SchemaGenerator("reader");
			// Returns null directly, leaving the outPutType field as it was.
			if (StringUtils.IsNullOrEmpty(inputPDFFilePath)) {
				return null;
			}
			// The path is resolved again into a field so the error messages below can name the
			// file.
			inputFileNameWithPath = GVResolver.getPropertyValue(pdfReader,
					PdfPackage.Literals.PDF_READER__INPUT_PDF_FILE.getName());
			encryptedTemplatePwd = GVResolver.getPropertyValue(pdfReader,
					PdfPackage.Literals.PDF_READER__INPUT_PDF_PASSWORD.getName());
			// Decryption runs only when a password string is present.
			if (StringUtils.IsNotNullOrEmpty(encryptedTemplatePwd)) {
				decryptedTemplatePwd = EncryptionService.INSTANCE.getEncryptor().decrypt(encryptedTemplatePwd);
			}
			
			if(inputFileNameWithPath != null && inputFileNameWithPath != "")
			{
				try {
					// SchemaGenerator reads the template at this path, is passed the decrypted
					// password, and adds the output elements to root.
					schemaGenerator.createSchema(inputFileNameWithPath, false, decryptedTemplatePwd, root,
							isAcceptProcessData);
				} catch (IOException e) {
					// A cause of IllegalBlockSizeException is logged with the empty-string
					// encryption message. Any other exception is logged as a template
					// processing error. In both cases execution continues below, and the schema is
					// compiled and resolved anyway.
					String message;
					if (e.getCause() != null) {
						String s = e.getCause().getClass().getName();
						if (s.contains("IllegalBlockSizeException")) {
							message = Messages.CONFIG_INPUT_PDF_ENC_WITH_EMPTY_STRING;
							LogUtil.getLogger().error(message);
							e.printStackTrace();
						} else {
							message = NLS.bind(Messages.IO_TEMPLATE_FILE_PROCESSING_ERROR, inputFileNameWithPath);
							LogUtil.getLogger().error(message);
							e.printStackTrace();
						}
					} else {
						message = NLS.bind(Messages.IO_TEMPLATE_FILE_PROCESSING_ERROR, inputFileNameWithPath);
						LogUtil.getLogger().error(message);
						e.printStackTrace();
					}
					outPutType = null;
				}
				
				schema = compileSchema(schema);
				SchemaPrintService.printSchema(schema);
				outPutType = schema.resolveElementDeclaration("PDFR_OutputParameters");
			}
		} catch (Exception e) {
			e.printStackTrace();
			outPutType = null;
		}
		return outPutType;
	}

	/**
	 * Both layouts add an inputPDFFilePassword string element as the second entry. The first entry
	 * is processData typed base64Binary when process data is accepted, or inputPDFFilePath typed
	 * string otherwise. The password element gets 0 and 1 as its last two arguments, where the
	 * first element gets 1 and 1.
	 */
	private void constructInputTab(XSDModelGroup root, PDFReader pdfReader, boolean isAcceptProcessData) {
		
		if (isAcceptProcessData){
			XSDUtility.addSimpleTypeElement(root, "processData", "base64Binary", 1, 1);
			XSDUtility.addSimpleTypeElement(root, "inputPDFFilePassword", "string", 0, 1);
			
		}else
		{
			XSDUtility.addSimpleTypeElement(root, "inputPDFFilePath", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(root, "inputPDFFilePassword", "string", 0, 1);
			
		} 		
	}

	/**
	 * The configuration is ignored; whatever PDFExceptionsSchema.getPDFPluginFaultTypes returns is
	 * passed through.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		faultType = PDFExceptionsSchema.getPDFPluginFaultTypes();
		return faultType;
	}

}
