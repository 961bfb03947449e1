/*
 * Derives the input and output XSD of the query activity from its Query model and OData
 * connection, with separate V4 and V2 paths picked by the connection version. Input gets a header
 * part and, when the metadata and the query's OData URI parse, an ODataRequest element whose
 * Parameters children come from the URI's parameters. Output is an ODataQueryOutput root in a
 * fresh schema, optionally with response headers, filled from the metadata's EDM; for V2 the
 * entity schema comes from a persisted record or is rebuilt, saved and imported. Failures inside
 * the parsing steps are caught and leave a reduced schema.
 */
package com.tibco.bw.palette.odata.design.query;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.odata.client.v2.ODataURIUtilsV2;
import com.tibco.bw.odata.client.v2.ODataUriModelImplV2;
import com.tibco.bw.odata.client.v2.ParameterV2;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.common.uri.ODataUriModelImpl;
import com.tibco.bw.odata.common.uri.Parameter;
import com.tibco.bw.palette.odata.design.ODataCommonSignature;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.XSDOutputSchemaProvider;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bw.sharedresource.odata.design.ODataSRUtils;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecord;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence.Edm2SchemaPersistence;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.util.EdmXsdUtil;
import com.tibco.bw.sharedresource.odata.util.ODataSchemaInstance;
import com.tibco.bw.sharedresource.odata.util.ODataSchemaInstanceV2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.server.api.uri.UriInfo;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class QuerySignature extends ODataCommonSignature {

	private EObject activityModel;

	public QuerySignature() {

	}

	@Override
	protected void constructInputType(Configuration inputType,
			XSDModelGroup rootInput) {

		this.activityModel = getDefaultEMFConfigObject(inputType);
		Query query = (Query) this.activityModel;

		// Without a connection nothing is added to the input, not even the header part.
		ODataConnection ODataMeta = getODataConnection((Query) this.activityModel);
		if (ODataMeta == null)
			return;
		addHeaderPart(rootInput);

		
		
		try {
			// Versions other than V4 and V2 leave just the header part; a null version throws here
			// and is caught below like any other failure.
			if(ODataMeta.getVersion().equals(ODataCommonConstants.VERSION4)){
				
			ODataUriModelImpl odataURIModel = new ODataUriModelImpl(
					 ODataMeta.getVersion(), ODataMeta.getMetaData(),
					query.getODataURI());
			addODataRequestPart(rootInput,odataURIModel.getParameters());
			}else if(ODataMeta.getVersion().equals(ODataCommonConstants.VERSION2)){
				ODataUriModelImplV2 odataUriModel = new ODataUriModelImplV2(
						 ODataMeta.getVersion(), ODataMeta.getMetaData(),
						query.getODataURI());
				addODataV2RequestPart(rootInput,odataUriModel.getParameters());
			}
		} catch (Exception e) {
			// A failure to parse the metadata or URI leaves the input with only the header part,
			// without ODataRequest.
			return;
		}

	}
	
	/**
	 * ODataRequest is required only when the URI yields parameters, and it always holds an
	 * optional ODataURI string. Each parameter's value may name several parameters separated by
	 * commas, and every name becomes a required element whose XSD type is looked up from the
	 * parameter's type in PRIMITIVE_MAP; for example a value "id,,code" gives two elements, id and
	 * code, since StringUtils.split drops empty tokens.
	 */
	private void addODataRequestPart(XSDModelGroup rootInput, List<Parameter> params){
		
		XSDModelGroup requestType = null; 
		if (params != null && params.size() > 0) {
			requestType = addRequiredLocalElement(rootInput, "ODataRequest");
		} else {
			requestType = addOptionalLocalElement(rootInput, "ODataRequest");
		}
		
		addOptionalLocalElement(requestType, "ODataURI", "string");

		if (params != null && params.size() > 0) {
			XSDModelGroup parametersType = addRequiredLocalElement(requestType,
					"Parameters");
			 
			 
			for (Parameter param : params) {
				String[] paramNames = StringUtils
						.split(param.getValue(), ",");
				for (String name : paramNames) {
					addRequiredLocalElement(parametersType, name,
							EdmXsdUtil.PRIMITIVE_MAP.get(param.getType()));
				}

			}

		}
	}
	
	/**
	 * Same layout as addODataRequestPart, fed by the V2 URI model's parameters.
	 */
	private void addODataV2RequestPart(XSDModelGroup rootInput, List<ParameterV2> params){
		
		XSDModelGroup requestType = null; 
		if (params != null && params.size() > 0) {
			requestType = addRequiredLocalElement(rootInput, "ODataRequest");
		} else {
			requestType = addOptionalLocalElement(rootInput, "ODataRequest");
		}
		
		addOptionalLocalElement(requestType, "ODataURI", "string");

		if (params != null && params.size() > 0) {
			XSDModelGroup parametersType = addRequiredLocalElement(requestType,
					"Parameters");
			 
			 
			for (ParameterV2 param : params) {
				String[] paramNames = StringUtils
						.split(param.getValue(), ",");
				for (String name : paramNames) {
					addRequiredLocalElement(parametersType, name,
							EdmXsdUtil.PRIMITIVE_MAP.get(param.getType()));
				}

			}

		}
	
	}
	
	
	public XSDElementDeclaration getOutputType(Configuration outputType) {
		
		Query query = (Query) getDefaultEMFConfigObject(outputType);
		
		String queryURI = query.getODataURI();
		
		ODataConnection ODataMeta = getODataConnection(query);
		
		XSDSchema outputSchema = XSDOutputSchemaProvider.INSTANCE
				.getNewQueryOutputSchema(outputType);
		// The root is added under the same name for both element and type, and that name is what
		// every return below resolves.
		XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema,
				getOutputTypeRootName(), getOutputTypeRootName(),
				XSDCompositor.SEQUENCE_LITERAL);


		// without a connection the output root stays empty
		if (ODataMeta == null) {
			compileSchema(outputSchema);
			return outputSchema.resolveElementDeclaration(getOutputTypeRootName());
		}
		

		// The headers part is added before the try, so it survives each of the fallbacks below.
		if (query.getReturnResponseHeaders()) {
			addResponseHeadersPart(rootOutput);
		}
		
		try {
			
			String url = ODataSRUtils.getSRURL(ODataMeta);
			// With no usable root URL or no query URI there is nothing to describe, so the output
			// keeps only the optional headers part.
			if (StringUtils.isEmpty(Utils.refineRootURL(url))
					|| StringUtils.isEmpty(queryURI)) {
				outputSchema = compileSchema(outputSchema);
				return outputSchema.resolveElementDeclaration(getOutputTypeRootName());
			}
			String version = ODataMeta.getVersion();
			if(version.equals(ODataCommonConstants.VERSION4)){
				// schemaInstance and xsdFactory are inherited from the parent signature;
				// rootOutput, the EDM and the parsed URI are then passed to constructQuerySchema.
				schemaInstance = new ODataSchemaInstance(xsdFactory);

				Edm edm = ODataURIUtils.getEdmFromXML(ODataMeta.getMetaData(),
						ODataMeta.getVersion());
				UriInfo uriInfo = new ODataUriModelImpl(
						edm, query.getODataURI())
						.getUriInfo();
				
				schemaInstance.constructQuerySchema(rootOutput, edm, uriInfo,
						queryURI, null, true);
			}else if(version.equals(ODataCommonConstants.VERSION2)){
				 // The persisted V2 schema record is looked up by the query and the connection
				 // URL, and it may be absent.
				 Edm2SchemaRecord theRecord = Edm2SchemaPersistence.getInstance().getRecord(query, url);
				 ODataSchemaInstanceV2 schemaInstanceV2 = new ODataSchemaInstanceV2(xsdFactory);
				 org.apache.olingo.odata2.api.edm.Edm edmV2 = ODataURIUtilsV2.INSTANCE
							.getEdmFromXML(ODataMeta.getMetaData(),
									version);
				 
				 XSDSchema externalSchema = null;
				 if (theRecord != null) {
	                    externalSchema = Edm2SchemaPersistence.getInstance().getRecordSchema(theRecord);
	                }
				  // no usable cached schema: rebuild it from the metadata and register it
				  if (externalSchema == null) {
		                	// A record whose schema could not be loaded is removed before the
		                	// replacement record is created and added.
		                	if (theRecord != null) {
		                		theRecord.remove();
		                	}
		                	IProject project = schemaInstanceV2.getProjectFromModel(query);
		                	IFile xsdFile = schemaInstanceV2.getXSDSchemaFileForMetadata(project, ODataMeta.getUrl(), edmV2);
		                	externalSchema = schemaInstanceV2.createXSDSchemaFromEdm(xsdFile, edmV2);
		                	Edm2SchemaRecord newRecord = Edm2SchemaPersistence.getInstance().createRecord(url, externalSchema);
		                	Edm2SchemaPersistence.getInstance().addRecord(query, newRecord);
		                	Edm2SchemaPersistence.getInstance().save(newRecord);
		                	
				    }
				  if (externalSchema != null) {
		                XSDImport xsdImport = schemaInstanceV2.createImport(query, externalSchema);
		                if (xsdImport != null) {
		                    // Inserted at index 0 because XSD requires imports to precede the
		                    // schema's other components.
		                    outputSchema.getContents().add(0, xsdImport);
		                }
		                // Binds the extns prefix to the external schema's target namespace and
		                // hands that schema to the instance before constructQuerySchema runs.
		                schemaInstanceV2.addNamespace(outputSchema, "extns", externalSchema.getTargetNamespace());
		                schemaInstanceV2.setExternalSchema(externalSchema);
		            }
				   org.apache.olingo.odata2.api.uri.UriInfo  uriInfoV2 = new ODataUriModelImplV2(
							edmV2, query.getODataURI())
							.getUriInfo();
				   schemaInstanceV2.constructQuerySchema(rootOutput, edmV2, uriInfoV2,
							queryURI, null, true);
			}
			
			
				
		} catch (Exception e) {
			// On any failure the root gets an any-element particle allowing zero to unbounded
			// occurrences, so the output still takes whatever content arrives; parts added before
			// the try stay in place.
			XSDUtility.addAnyElement(rootOutput, 0, XSDParticle.UNBOUNDED);
			compileSchema(outputSchema);
			return outputSchema.resolveElementDeclaration(getOutputTypeRootName());
		}
		compileSchema(outputSchema);
		return outputSchema.resolveElementDeclaration(getOutputTypeRootName());
	}

	/**
	 * Name of the output root element and type; getOutputType resolves its returned declaration by
	 * this name.
	 */
	public String getOutputTypeRootName() {
		return "ODataQueryOutput";
	}

	

}
