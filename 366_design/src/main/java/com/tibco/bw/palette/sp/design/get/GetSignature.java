package com.tibco.bw.palette.sp.design.get;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sp.design.common.CommonSFTPSignature;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

public class GetSignature extends CommonSFTPSignature {

	@Override
	protected String[] getFaultElementNames() {
		return new String[] { 
				"GetFilesException",
				"ConnectionErrorException",
				"CommandExecutionException",
				"ConnectionTimeoutException" };
	}

	/**
	 * The schema is rebuilt on every call from the configuration. With process data, the root is
	 * SFTPGetOutputBinary or SFTPGetOutputASCII and holds a required BinaryData (base64Binary) or
	 * ASCIIData (string) before FileTransferred. Otherwise the root is SFTPGetOutputFile and holds
	 * only FileTransferred.
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		SFTPGet sftpGet = (SFTPGet) getDefaultEMFConfigObject(configuration);
		XSDFactory xSDFactory1 = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema xSDSchema1 = xSDFactory1.createXSDSchema();
		xSDSchema1.setTargetNamespace("http://tns.tibco.com/bw/activity/get/output");
		xSDSchema1.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xSDSchema1.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map<String, String> qnamemap1 = xSDSchema1.getQNamePrefixToNamespaceMap();
		qnamemap1.put(xSDSchema1.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");

		boolean useprocessdata = sftpGet.isUseProcessData();
		boolean binary1 = sftpGet.isBinary();
		XSDComplexTypeDefinition xSDComplexType1 = xSDFactory1
				.createXSDComplexTypeDefinition();
		xSDComplexType1.setName("SFTPGetOutputClassLocal50");
		xSDComplexType1
				.setTargetNamespace("http://tns.tibco.com/bw/activity/get/output");
		XSDModelGroup xSDModelGroup1 = xSDFactory1.createXSDModelGroup();
		xSDModelGroup1.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle xSDParticle1 = xSDFactory1.createXSDParticle();
		xSDParticle1.setContent(xSDModelGroup1);
		xSDComplexType1.setContent(xSDParticle1);

		// This name must stay in step with the particles added below, because the same string is
		// resolved after compiling.
		String elementname = "SFTPGetOutputFile";

		if (sftpGet.isUseProcessData()) {
			if (binary1) {
				elementname = "SFTPGetOutputBinary";
			} else {
				elementname = "SFTPGetOutputASCII";
			}
		}
		
		XSDComplexTypeDefinition xSDComplexType3 = createFileTransferType(
				xSDFactory1, xSDSchema1,
				"http://tns.tibco.com/bw/activity/get/output");
		EList xSDModelGroup1Content = xSDModelGroup1.getContents();
		if (sftpGet.isUseProcessData()) {
			if (binary1) {
				xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
						xSDSchema1, "BinaryData", "base64Binary", 1, 1));
			} else {
				xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
						xSDSchema1, "ASCIIData", "string", 1, 1));
			}
		}

		// Bounds 0 and -1 make FileTransferred optional and repeatable; -1 is the EMF XSD value
		// for unbounded.
		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "FileTransferred", xSDComplexType3, 0, -1));

		
		
		// The FileTransferred type has to be in the schema contents before compiling, or the
		// particle referencing it cannot resolve.
		xSDSchema1.getContents().add(xSDComplexType3);


		
		XSDElementDeclaration xSDElement3 = xSDFactory1
				.createXSDElementDeclaration();
		xSDElement3.setName(elementname);
		xSDElement3.setTypeDefinition(xSDComplexType1);
		xSDSchema1.getContents().add(xSDElement3);
		xSDSchema1.getContents().add(xSDComplexType1);

		// The element is looked up in the compiled schema, not in the draft, so the returned
		// declaration belongs to the compiled result.
		XSDSchema compileSchema = compileSchema(xSDSchema1);
		XSDElementDeclaration outputelement =  compileSchema.resolveElementDeclaration(elementname);
		// The namespace depends on the schema, the configuration and the element name, so it
		// differs per configuration. The "tns" prefix is registered on the draft schema's map.
		String nameSpace = createNamespace(new Object[] { outputelement.getSchema() ,configuration, elementname });
		qnamemap1.put("tns",nameSpace);	
		updateNamespace(outputelement, nameSpace);
		
		return outputelement;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		SFTPGet sftpGet = (SFTPGet) getDefaultEMFConfigObject(configuration);
		XSDFactory xSDFactory1 = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema xSDSchema1 = xSDFactory1.createXSDSchema();
		xSDSchema1.setTargetNamespace("http://tns.tibco.com/bw/activity/get/input");
		xSDSchema1.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		xSDSchema1.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map<String, String> qnamemap = xSDSchema1.getQNamePrefixToNamespaceMap();
		qnamemap.put(xSDSchema1.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");

		// iFirstInput is 1 only when data goes to a local file. In that case LocalFileName is
		// required and the root is SFTPGetInputDataFile; with process data it is omitted and the
		// root is SFTPGetInputData.
		int iFirstInput = 0;
		if (!(sftpGet.isUseProcessData()))
			iFirstInput = 1;
		boolean binary1 = sftpGet.isBinary();
		XSDComplexTypeDefinition xSDComplexType1 = xSDFactory1
				.createXSDComplexTypeDefinition();
		xSDComplexType1.setName("SFTPInputType");
		xSDComplexType1
				.setTargetNamespace("http://tns.tibco.com/bw/activity/get/input");
		XSDModelGroup xSDModelGroup1 = xSDFactory1.createXSDModelGroup();
		xSDModelGroup1.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle xSDParticle1 = xSDFactory1.createXSDParticle();
		xSDParticle1.setContent(xSDModelGroup1);
		xSDComplexType1.setContent(xSDParticle1);

		String elementname = "SFTPGetInputDataFile";

		if (sftpGet.isUseProcessData()) {
			elementname = "SFTPGetInputData";
		}
		XSDElementDeclaration xSDElement2 = xSDFactory1.createXSDElementDeclaration();
		xSDElement2.setName(elementname);
		xSDElement2.setTypeDefinition(xSDComplexType1);
		EList xSDModelGroup1Content = xSDModelGroup1.getContents();

		// Particle order is the sequence order of the input. RemoteFileName is required, while the
		// connection and proxy fields that follow are optional overrides (0..1).
		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "RemoteFileName", "string", 1, 1));
		if (iFirstInput != 0) {
			xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
					xSDSchema1, "LocalFileName", "string", 1, 1));
		}

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "Host", "string", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "Port", "int", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "UserName", "string", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "Password", "string", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "PrivKey", "string", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "PrivKeyPass", "string", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "ProxyHost", "string", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "ProxyPort", "int", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "ProxyUserName", "string", 0, 1));

		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "ProxyPassword", "string", 0, 1));
		
		// Encoding is offered only when process data is returned as text, meaning neither binary
		// nor a local file.
		if ((!binary1) && (sftpGet.isUseProcessData())) {
			xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
					xSDSchema1, "Encoding", "string", 0, 1));
		}
		xSDModelGroup1Content.add(generateElementParticle(xSDFactory1,
				xSDSchema1, "Timeout", "int", 0, 1));
		// The element and its type are added only after the sequence is complete, just before
		// compiling.
		xSDSchema1.getContents().add(xSDElement2);
		xSDSchema1.getContents().add(xSDComplexType1);

		
		XSDSchema compileSchema = compileSchema(xSDSchema1);
		XSDElementDeclaration inputelement =  compileSchema.resolveElementDeclaration(elementname);
		String nameSpace = createNamespace(new Object[] { inputelement.getSchema() ,configuration, elementname });
		qnamemap.put("tns",nameSpace);	
		updateNamespace(inputelement, nameSpace);
		
		return inputelement;
	}
	@Override
	 public boolean hasOutput() {
		return true;
	}
}
