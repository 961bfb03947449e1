/*
 * Builds the XSD input and output signature of an Operations activity from its OData URI and the
 * connection's metadata. The input gets a header part and an ODataRequest element with an optional
 * ODataURI string and, when the URI has parameters, a required Parameters element. The output
 * imports every schema generated from the EDM and fills the root through ODataXsdHelper. If the
 * URI or connection is missing, an empty root is returned. If generation throws, the root gets an
 * any element instead.
 */
package com.tibco.bw.palette.odata.design.operations;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.common.uri.ODataUriModelImpl;
import com.tibco.bw.odata.common.uri.Parameter;
import com.tibco.bw.palette.odata.design.ODataCommonSignature;
import com.tibco.bw.palette.odata.model.odata.Operations;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.util.EdmXsdUtil;
import com.tibco.bw.sharedresource.odata.util.ODataXsdHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.server.api.uri.UriInfo;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class OperationsSignature extends ODataCommonSignature {
	
	

	/**
	 * Set by constructInputType from the configuration; getOutputType reads its own copy of the
	 * configuration instead.
	 */
	private EObject activityModel;
	
	@Override
	protected void constructInputType(Configuration config, XSDModelGroup rootInput) {
		this.activityModel = getDefaultEMFConfigObject(config);
		Operations query = (Operations) activityModel;
		// With no URI, no input parts are added at all, not even the header.
		if (StringUtils.isEmpty(query.getODataURI())) {
            return;
        }
		
        ODataConnection connection = getODataConnection((Operations) activityModel);
        if (connection == null) {
            return;
        }
        // The header is added before the URI is parsed, so a parse failure leaves the header but
        // no ODataRequest element.
        addHeaderPart(rootInput);
        try {
			// Parameters come from parsing the URI against the connection metadata for the
			// connection's OData version.
			ODataUriModelImpl impl = new ODataUriModelImpl(connection.getVersion(), connection.getMetaData(), query.getODataURI());
			addODataRequestPart(rootInput, impl.getParameters());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addODataRequestPart(XSDModelGroup rootInput, List<Parameter> params) {
		XSDModelGroup requestType = addOptionalLocalElement(rootInput, "ODataRequest");
		addOptionalLocalElement(requestType, "ODataURI", "string");
		// A null or empty parameter list adds no Parameters element.
		if(params!=null&&params.size()>0){
			XSDModelGroup parametersType = addRequiredLocalElement(requestType, "Parameters");
			for(Parameter param: params){
				// A parameter's value may hold several comma-separated names, and each becomes a
				// required element. For example, "a,,b" gives elements a and b, because
				// StringUtils.split merges adjacent separators. Each element takes the XSD type
				// that PRIMITIVE_MAP gives for the parameter's type.
				for (String name: StringUtils.split(param.getValue(), ",")) {
					addRequiredLocalElement(parametersType, name, EdmXsdUtil.PRIMITIVE_MAP.get(param.getType()));
				}
			}
		}
	}
	
	/**
	 * Creates output xsd
	 * 
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		long start = System.currentTimeMillis();
		// The output namespace is built from the fixed base URI and the configuration, with the
		// suffix "Output".
		String namespace = createNamespace("http://www.tibco.com/namespaces/tnt/plugins/odata", config, "Output");
		XSDSchema outputSchema = XSDUtility.createSchema(namespace);
		// The root element and its complex type share the name ODataQueryOutput, and its content
		// is a sequence.
		XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema, getOutputTypeRootName(), getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		try {
			Operations query = (Operations)getDefaultEMFConfigObject(config);
			String queryURI = query.getODataURI();
			ODataConnection connection = getODataConnection(query);
			
			// Without a connection, root URL or URI, the compiled schema is returned with an empty
			// root sequence.
			if (connection == null || 
				StringUtils.isEmpty(Utils.refineRootURL(connection.getUrl())) || 
				StringUtils.isEmpty(queryURI)) {
				outputSchema = compileSchema(outputSchema);
	    		return outputSchema.resolveElementDeclaration(getOutputTypeRootName());
            } 
			
			// The EDM is parsed once and shared by the URI model and schema generation.
			Edm edm = ODataURIUtils.getEdmFromXML(connection.getMetaData(), connection.getVersion());
			ODataUriModelImpl uriModal = new ODataUriModelImpl(edm, query.getODataURI());
			UriInfo uriInfo = uriModal.getUriInfo();
			
			// Build the schemas described by the EDM
			long start1 = System.currentTimeMillis();
			List<XSDSchema> schemaLists =  EdmXsdUtil.edmToSchema(edm, Utils.refineRootURL(connection.getUrl()), connection.getVersion());
			// One more schema loaded by EdmXsdUtil is appended so that it is imported and compiled
			// with the EDM schemas.
			schemaLists.add(EdmXsdUtil.loadTibcoEDMSchema());
			long end1 = System.currentTimeMillis();
			System.out.println("Get all schema time consumed: " + (end1 - start1));
			
			XSDSchema resolvedXSDSchema = ODataXsdHelper.getTargetSchema(schemaLists, edm, Utils.refineRootURL(connection.getUrl()));
			ODataXsdHelper.constructOuputSchema(rootOutput,
												schemaLists,
												resolvedXSDSchema, 
												uriInfo,
												queryURI,
												Utils.refineRootURL(connection.getUrl()));
			
			// Each import is inserted at index 0, so all imports come before the root element, in
			// reverse list order. For schemas A then B, the contents start with import B, then
			// import A.
			for(XSDSchema schema : schemaLists){
				XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
				xsdImport.setNamespace(schema.getTargetNamespace());
				outputSchema.getContents().add(0, xsdImport);
			}
			
			// The target schema is compiled together with the whole list against this
			// configuration.
			ModelHelper.INSTANCE.compileSchema(config, resolvedXSDSchema, schemaLists);
			
		} catch (Exception e) {
			e.printStackTrace();
			// When any step fails, an any element is added to the root so that the output still
			// compiles.
			XSDUtility.addAnyElement(rootOutput, 0, -1);
			compileSchema(outputSchema);
			return outputSchema.resolveElementDeclaration(getOutputTypeRootName());
		}

		long compileStartTime = System.currentTimeMillis();
		// The output schema is compiled only after all imports have been added.
		compileSchema(outputSchema);
		long end = System.currentTimeMillis();
		System.out.println("Compile time consumed: " + (end - compileStartTime));
		System.out.println("Output time consumed: " + (end - start));
		return outputSchema.resolveElementDeclaration(getOutputTypeRootName());
	}


	@Override
	public String getOutputTypeRootName() {
		// Used both as the root element's name and as its type's name in getOutputType.
		return "ODataQueryOutput";
	}
	

}
