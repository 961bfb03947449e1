/*
 * Builds the Get activity's input and output XML schemas from its configuration and lists its
 * fault names. Each type method reads the SFTPGet settings and builds a fresh schema holding a
 * sequence-typed complex type. It names the root element after the useProcessData and binary
 * flags, compiles the schema, resolves the element by name and moves it into a namespace derived
 * from the schema, configuration and element name. Optional fields follow the same flags, so input
 * and output change together when those settings change.
 */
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
		// Four fixed names, the same for every configuration.
		return new String[] { 
				"GetFilesException",
				"ConnectionErrorException",
				"CommandExecutionException",
				"ConnectionTimeoutException" };
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		// useProcessData and binary on this object decide both the root element name and its
		// content.
		SFTPGet sftpGet = (SFTPGet) getDefaultEMFConfigObject(configuration);
		XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema schema = factory.createXSDSchema();
		schema.setTargetNamespace("http://tns.tibco.com/bw/activity/get/output");
		schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map<String, String> qnamemap = schema.getQNamePrefixToNamespaceMap();
		// Maps the schema-for-schema prefix to the XML Schema namespace so built-in types such as
		// string and base64Binary can be referenced.
		qnamemap.put(schema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");

		boolean binary = sftpGet.isBinary();
		XSDComplexTypeDefinition complexType = factory
				.createXSDComplexTypeDefinition();
		complexType.setName("SFTPGetOutputClassLocal50");
		complexType
				.setTargetNamespace("http://tns.tibco.com/bw/activity/get/output");
		XSDModelGroup modelGroup = factory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(modelGroup);
		complexType.setContent(particle);

		// With useProcessData off the root is SFTPGetOutputFile; with it on, binary gives
		// SFTPGetOutputBinary and non-binary gives SFTPGetOutputASCII.
		String elementname = "SFTPGetOutputFile";

		if (sftpGet.isUseProcessData()) {
			if (binary) {
				elementname = "SFTPGetOutputBinary";
			} else {
				elementname = "SFTPGetOutputASCII";
			}
		}
		
		// The type for FileTransferred entries is created against this schema in the output
		// namespace.
		XSDComplexTypeDefinition fileTransferType = createFileTransferType(
				factory, schema,
				"http://tns.tibco.com/bw/activity/get/output");
		EList modelGroupContents = modelGroup.getContents();
		// Data appears in the output only when useProcessData is on: base64Binary BinaryData for
		// binary transfers, otherwise string ASCIIData, each exactly once.
		if (sftpGet.isUseProcessData()) {
			if (binary) {
				modelGroupContents.add(generateElementParticle(factory,
						schema, "BinaryData", "base64Binary", 1, 1));
			} else {
				modelGroupContents.add(generateElementParticle(factory,
						schema, "ASCIIData", "string", 1, 1));
			}
		}

		// FileTransferred is always added last, with minimum 0 and -1 as maximum (the XSD model's
		// unbounded value). For example, useProcessData on and binary off gives ASCIIData then
		// FileTransferred.
		modelGroupContents.add(generateElementParticle(factory,
				schema, "FileTransferred", fileTransferType, 0, -1));

		
		
		// The transfer type must be part of the schema's contents so the reference to it resolves
		// when compiled.
		schema.getContents().add(fileTransferType);


		
		XSDElementDeclaration element = factory
				.createXSDElementDeclaration();
		element.setName(elementname);
		element.setTypeDefinition(complexType);
		schema.getContents().add(element);
		// Element and type are both top-level, which lets the element be found by name after
		// compilation.
		schema.getContents().add(complexType);

		XSDSchema compileSchema = compileSchema(schema);
		// The compiled schema is searched rather than the draft, so the returned element carries
		// resolved types.
		XSDElementDeclaration outputelement =  compileSchema.resolveElementDeclaration(elementname);
		String nameSpace = createNamespace(new Object[] { outputelement.getSchema() ,configuration, elementname });
		// The derived namespace is registered under the tns prefix and then applied to the
		// element.
		qnamemap.put("tns",nameSpace);	
		updateNamespace(outputelement, nameSpace);
		
		return outputelement;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		SFTPGet sftpGet = (SFTPGet) getDefaultEMFConfigObject(configuration);
		XSDFactory factory = XSDSchemaBuildingTools.getXSDFactory();
		XSDSchema schema = factory.createXSDSchema();
		schema.setTargetNamespace("http://tns.tibco.com/bw/activity/get/input");
		schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		Map<String, String> qnamemap = schema.getQNamePrefixToNamespaceMap();
		qnamemap.put(schema.getSchemaForSchemaQNamePrefix(),
				"http://www.w3.org/2001/XMLSchema");

		// iFirstInput becomes 1 only when useProcessData is off, and that is the only case that
		// adds LocalFileName.
		int iFirstInput = 0;
		if (!(sftpGet.isUseProcessData()))
			iFirstInput = 1;
		boolean binary = sftpGet.isBinary();
		XSDComplexTypeDefinition complexType = factory
				.createXSDComplexTypeDefinition();
		complexType.setName("SFTPInputType");
		complexType
				.setTargetNamespace("http://tns.tibco.com/bw/activity/get/input");
		XSDModelGroup modelGroup = factory.createXSDModelGroup();
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(modelGroup);
		complexType.setContent(particle);

		// SFTPGetInputDataFile when useProcessData is off, SFTPGetInputData when it is on.
		String elementname = "SFTPGetInputDataFile";

		if (sftpGet.isUseProcessData()) {
			elementname = "SFTPGetInputData";
		}
		XSDElementDeclaration element = factory.createXSDElementDeclaration();
		element.setName(elementname);
		element.setTypeDefinition(complexType);
		EList modelGroupContents = modelGroup.getContents();

		// RemoteFileName is always required; the connection and proxy fields after LocalFileName
		// are optional and appear at most once each.
		modelGroupContents.add(generateElementParticle(factory,
				schema, "RemoteFileName", "string", 1, 1));
		if (iFirstInput != 0) {
			modelGroupContents.add(generateElementParticle(factory,
					schema, "LocalFileName", "string", 1, 1));
		}

		modelGroupContents.add(generateElementParticle(factory,
				schema, "Host", "string", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "Port", "int", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "UserName", "string", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "Password", "string", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "PrivKey", "string", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "PrivKeyPass", "string", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "ProxyHost", "string", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "ProxyPort", "int", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "ProxyUserName", "string", 0, 1));

		modelGroupContents.add(generateElementParticle(factory,
				schema, "ProxyPassword", "string", 0, 1));
		
		// Encoding is offered only for text handled in process. For example, useProcessData on and
		// binary off gives RemoteFileName, Host through ProxyPassword, Encoding, then Timeout.
		if ((!binary) && (sftpGet.isUseProcessData())) {
			modelGroupContents.add(generateElementParticle(factory,
					schema, "Encoding", "string", 0, 1));
		}
		modelGroupContents.add(generateElementParticle(factory,
				schema, "Timeout", "int", 0, 1));
		schema.getContents().add(element);
		schema.getContents().add(complexType);

		
		// Same compile, resolve and namespace steps as getOutputType.
		XSDSchema compileSchema = compileSchema(schema);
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
