/*
 * Builds the XSD input and output schemas for an OData create, update or delete activity at design
 * time, from the activity's configured OData URI and the connection's service metadata.
 * getInputType and getOutputType each take a fresh schema, add a root sequence element, fill it
 * only when a connection, a non-empty refined service URL and a URI are present, then compile the
 * schema and resolve the root element. Version 4 connections build elements through
 * ODataSchemaInstance. Version 2 connections first reuse or generate an external XSD from the EDM,
 * store it as a persisted record, import it under the "extns" prefix, and then build elements
 * through ODataSchemaInstanceV2. The private helpers read the model, odataConn and schema-instance
 * fields, so they depend on the public methods assigning those fields first.
 */
package com.tibco.bw.palette.odata.design.modification;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.odata.client.v2.ODataURIUtilsV2;
import com.tibco.bw.odata.client.v2.ODataUriModelImplV2;
import com.tibco.bw.odata.client.v2.ODataUriModelV2;
import com.tibco.bw.odata.client.v2.ParameterV2;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.common.uri.ODataUriModelImpl;
import com.tibco.bw.odata.common.uri.Parameter;
import com.tibco.bw.palette.odata.design.ODataCommonSignature;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.XSDOutputSchemaProvider;
import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.sharedresource.odata.design.ODataSRUtils;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecord;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence.Edm2SchemaPersistence;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.util.EdmXsdUtil;
import com.tibco.bw.sharedresource.odata.util.ODataSchemaInstance;
import com.tibco.bw.sharedresource.odata.util.ODataSchemaInstanceV2;
import com.tibco.bw.sharedresource.odata.util.SCHEMA_TYPE;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.server.api.uri.UriInfo;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Design-time signature for the modification activity; the root element names it returns are also
 * the names the schema methods resolve after compiling.
 */
public class ModificationSignature extends
		ODataCommonSignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/odata";
	private Modification model;

	/**
	 * Created fresh in each version 2 branch; it keeps the external schema set through
	 * setExternalSchema so that later constructSchema calls on it can build on that schema.
	 */
	protected ODataSchemaInstanceV2 schemaInstanceV2;

	@Override
	public XSDElementDeclaration getInputType(
			Configuration configuration) {
		// Reassigns the shared model and connection fields, which constructInputType and the
		// generate helpers read later.
		model = (Modification) getDefaultEMFConfigObject(configuration);
		odataConn = getODataConnection(model);
		XSDSchema inputSchema = XSDOutputSchemaProvider.INSTANCE.getNewOperationInputSchema(configuration);
		// All three branches add the same root element, so callers always get an
		// ODataOperationInput declaration; only the branch with a connection, a service URL and a
		// URI gets child content.
		if (odataConn != null) {
			// get url of the schema
			String url = ODataSRUtils.getSRURL(odataConn);
			String modelURI = model.getODataURI();
			// get service URL, if it exists then we will go and retrive the
			// definition
			if (!StringUtils.isEmpty(Utils.refineRootURL(url))
					&& !StringUtils.isEmpty(modelURI)) {
				// the model UI is set in the configuration
				XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(
						inputSchema, getInputTypeRootName()

						, getInputTypeRootName()

						, XSDCompositor.SEQUENCE_LITERAL);
				// Reloads model and connection itself, then adds the header part and the
				// operation-specific request part under the root sequence.
				constructInputType(configuration, rootInput);
			} else {
				// if we do not have the model set then just create the root
				XSDUtility.addComplexTypeElement(inputSchema,
						getInputTypeRootName()

						, getInputTypeRootName()

						, XSDCompositor.SEQUENCE_LITERAL);

			}
		} else {
			// if we do not have the model set then just create the root
			XSDUtility.addComplexTypeElement(inputSchema,
					getInputTypeRootName()

					, getInputTypeRootName()

					, XSDCompositor.SEQUENCE_LITERAL);

		}

		// The schema is compiled before the root name is resolved, so the returned declaration
		// includes the elements just added.
		compileSchema(inputSchema);
		return inputSchema.resolveElementDeclaration(getInputTypeRootName());
	}

	/*
	 * @see com.tibco.bw.palette.odata.design.ODataCommonSignature#constructInputType(com.tibco.bw.model.activityconfig.Configuration,
	 * org.eclipse.xsd.XSDModelGroup) This function will construct the input tree for the configured OData operation
	 * object.
	 */
	@Override
	protected void constructInputType(Configuration configuration, XSDModelGroup rootInput) {

		model = (Modification) getDefaultEMFConfigObject(configuration);
		odataConn = getODataConnection(model);

		// Without a connection the root stays empty, not even the header part is added.
		if (odataConn == null) {
			// we do not have an OData connection set, nothing to add
			return;
		}
		// The header part is added first, so it comes before ODataRequest in the root sequence.
		addHeaderPart(rootInput);

		// modification request part
		schemaInstance = new ODataSchemaInstance(xsdFactory);
		// Any exception here is only printed; the root keeps whatever was added before the
		// failure, e.g. the header part and a partly built ODataRequest.
		try {
			// A connection whose version is neither the version 4 nor the version 2 constant gets
			// only the header part.
			if (odataConn.getVersion().equals(ODataCommonConstants.VERSION4)) {
				ODataUriModelImpl odataParser = new ODataUriModelImpl(odataConn.getVersion()

						,

						odataConn.getMetaData(), model.getODataURI());

				addODataModificationRequestPart(rootInput, configuration, odataParser.getParameters());
			} else if (odataConn.getVersion().equals(ODataCommonConstants.VERSION2)) {
				String url = ODataSRUtils.getSRURL(odataConn);
				schemaInstanceV2 = new ODataSchemaInstanceV2(xsdFactory);
				XSDSchema externalSchema = null;
				// Looks for a previously generated schema stored for this model and service URL,
				// so the EDM-to-XSD conversion is not repeated on every call.
				Edm2SchemaRecord record = Edm2SchemaPersistence.getInstance().getRecord(model, url);
				if (record != null) {
					externalSchema = Edm2SchemaPersistence.getInstance().getRecordSchema(record);
				}
				// On a cache miss the schema is generated from the EDM into a project file, then
				// recorded against the model and saved, so the next call finds it through
				// getRecord.
				if (externalSchema == null) {
					Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(odataConn.getMetaData(), odataConn.getVersion());
					IProject project = schemaInstanceV2.getProjectFromModel(odataConn);
					IFile xsdFile = schemaInstanceV2.getXSDSchemaFileForMetadata(project, odataConn.getUrl(), edm);
					externalSchema = schemaInstanceV2.createXSDSchemaFromEdm(xsdFile, edm);
					Edm2SchemaRecord newRecord = Edm2SchemaPersistence.getInstance().createRecord(url, externalSchema);
					Edm2SchemaPersistence.getInstance().addRecord(model, newRecord);
					Edm2SchemaPersistence.getInstance().save(newRecord);

				}
				if (externalSchema != null) {
					XSDImport xsdImport = schemaInstanceV2.createImport(model, externalSchema);
					if (xsdImport != null) {
						// Inserted at index 0 because XSD requires imports to come before the
						// other top-level schema components.
						rootInput.getSchema().getContents().add(0, xsdImport);
					}
					// Binds the "extns" prefix to the external schema's namespace in the activity
					// schema, so generated parts can refer to the external types.
					schemaInstanceV2.addNamespace(rootInput.getSchema(), "extns", externalSchema.getTargetNamespace());
					schemaInstanceV2.setExternalSchema(externalSchema);
				}
				// The parser is built from the same metadata and URI; its parameters and UriInfo
				// drive the version 2 request part.
				ODataUriModelImplV2 odataParser = new ODataUriModelImplV2(odataConn.getVersion()

						,

						odataConn.getMetaData(), model.getODataURI());

				addODataModificationRequestPartV2(rootInput, configuration,
						odataParser);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// This service supports Create , Update and Delete operations. We can determine which operation is being
	// represented
	// and then go and set the input structure.

	/* 
	 * This function will add the OData modification request part. 
	 */
	private void addODataModificationRequestPart(XSDModelGroup rootInput, Configuration configuration, List<Parameter> params)
			throws Exception {

		// add the request to the root input
		// this is the OData request. this element will have an attribute based
		// on the operation.
		// and it will also have elements based on the parameters
		XSDModelGroup requestType = addRequiredLocalElement(rootInput, "ODataRequest" // name

		);

		// Each parameter value may list several names separated by commas, and each becomes a
		// required element typed by looking up the parameter type in PRIMITIVE_MAP; e.g. a value
		// "ID,Code" gives elements ID and Code with the same mapped type. StringUtils.split skips
		// empty tokens, so "ID,,Code" still gives two elements.
		if (params != null && params.size() > 0) {
			// parameters are exposed as elements to the user.
			XSDModelGroup parametersType = addRequiredLocalElement(requestType, "Parameters");
			for (Parameter param : params) {
				String[] paramNames = StringUtils.split(param.getValue(), ",");
				for (String name : paramNames) {
					addRequiredLocalElement(parametersType, name, EdmXsdUtil.PRIMITIVE_MAP.get(param.getType()));
				}
			}

		}
		// we will also add a structure for each operation
		String operation = model.getOperation();
		// A null or unrecognised operation leaves ODataRequest with only its Parameters element,
		// if any.
		if (operation != null) {
			if ("Create".equals(operation)) {
				// Create and Update add the entity structure under ODataRequest; Delete only adds
				// RefLink when the URI ends in $ref.
				generateInputDynamicElementsForCreate(rootInput, requestType, configuration, params);
			} else if ("Update".equals(operation)) {
				generateInputDynamicElementsForUpdate(rootInput, requestType, configuration, params);
			} else if ("Delete".equals(operation)) {
				generateInputDynamicElementsForDelete(requestType, params);
			}
		}
	}

	// This service supports Create , Update and Delete operations. We can determine which operation is being
	// represented
	// and then go and set the input structure.
	private void addODataModificationRequestPartV2(XSDModelGroup rootInput, Configuration configuration, ODataUriModelV2 uriModel)
			throws Exception {

		// add the request to the root input
		// this is the OData request. this element will have an attribute based
		// on the operation.
		// and it will also have elements based on the parameters
		XSDModelGroup requestType = addRequiredLocalElement(rootInput, "ODataRequest" // name

		);
		// Same layout as the version 4 request part, but the parameters and UriInfo both come from
		// the version 2 URI model passed in.
		List<ParameterV2> params = uriModel.getParameters();
		if (params != null && params.size() > 0) {
			// parameters are exposed as elements to the user.
			XSDModelGroup parametersType = addRequiredLocalElement(requestType, "Parameters");
			for (ParameterV2 param : params) {
				String[] paramNames = StringUtils.split(param.getValue(), ",");
				for (String name : paramNames) {
					addRequiredLocalElement(parametersType, name, EdmXsdUtil.PRIMITIVE_MAP.get(param.getType()));
				}
			}

		}

		// we will also add a structure for each operation
		String operation = model.getOperation();
		if (operation != null) {
			if ("Create".equals(operation)) {
				// Unlike the version 4 helpers, the version 2 Create and Update helpers take their
				// UriInfo from this URI model instead of parsing the URI again.
				generateInputDynamicElementsForCreateV2(rootInput, requestType, configuration, uriModel);
			} else if ("Update".equals(operation)) {
				generateInputDynamicElementsForUpdateV2(rootInput, requestType, configuration, uriModel);
			} else if ("Delete".equals(operation)) {
				generateInputDynamicElementsForDeleteV2(requestType, params);
			}
		}
	}

	private void generateInputDynamicElementsForCreate(XSDModelGroup rootInput, XSDModelGroup requestType,
			Configuration configuration, List<Parameter> params) {

		String odataURI = model.getODataURI();
		try {
			// Parses the metadata again and resolves the configured URI against it; failures are
			// printed and swallowed here, so ODataRequest is left without an entity body, while
			// Update lets them reach constructInputType's catch.
			org.apache.olingo.commons.api.edm.Edm edm = ODataURIUtils.getEdmFromXML(odataConn.getMetaData(),
					odataConn.getVersion());
			UriInfo uriInfo = new ODataUriModelImpl(edm, odataURI).getUriInfo();
			// Builds the input structure in "Create" mode with both trailing flags false; Update
			// passes true for them.
			schemaInstance.constructSchema(requestType, edm, uriInfo, false, SCHEMA_TYPE.INPUT, false, false, "Create");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void generateInputDynamicElementsForCreateV2(XSDModelGroup rootInput, XSDModelGroup requestType,
			Configuration configuration, ODataUriModelV2 uriModel)
	{

		try {
			Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(odataConn.getMetaData(), odataConn.getVersion());
			org.apache.olingo.odata2.api.uri.UriInfo uriInfo = uriModel.getUriInfo();
			// The flag is set on the shared version 2 instance before constructSchema, so it is in
			// effect for this build and stays set on that instance.
			schemaInstanceV2.setReadSAPAttributeCreatable(true);
			schemaInstanceV2
					.constructSchema(requestType, edm, uriInfo, false, SCHEMA_TYPE.INPUT, false, false, "Create");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void generateInputDynamicElementsForDelete(XSDModelGroup requestType, List<Parameter> params) {
		String odataURI = model.getODataURI();
		// Only the last path segment counts, after trimming; e.g. "People('a')/Friends/$ref" ends
		// in "$ref" and adds RefLink. String.split drops trailing empty strings, so "Orders/$ref/"
		// also ends in "$ref".
		String[] segments = odataURI.split("/");
		// if the last segment is the ref then we must have a ref element in the
		// input
		if (segments[segments.length - 1].trim().equals("$ref")) {
			addRequiredLocalElement(requestType, "RefLink", "string");
		}
	}

	private void generateInputDynamicElementsForDeleteV2(XSDModelGroup requestType, List<ParameterV2> params) {
		String odataURI = model.getODataURI();
		String[] segments = odataURI.split("/");
		// if the last segment is the ref then we must have a ref element in the
		// input
		if (segments[segments.length - 1].trim().equals("$ref")) {
			addRequiredLocalElement(requestType, "RefLink", "string");
		}
	}

	private void generateInputDynamicElementsForUpdate(XSDModelGroup rootInput, XSDModelGroup request,
			Configuration configuration, List<Parameter> params) throws Exception {
		String odataURI = model.getODataURI();

		org.apache.olingo.commons.api.edm.Edm edm = ODataURIUtils.getEdmFromXML(odataConn.getMetaData(),
				odataConn.getVersion());
		UriInfo uriInfo = new ODataUriModelImpl(edm, odataURI).getUriInfo();
		// Any parsing or construction failure propagates to constructInputType's catch, which
		// prints it and stops adding input elements.
		schemaInstance.constructSchema(request, edm, uriInfo, false, SCHEMA_TYPE.INPUT, true, true, "Update");

	}

	private void generateInputDynamicElementsForUpdateV2(XSDModelGroup rootInput, XSDModelGroup request,
			Configuration configuration, ODataUriModelV2 uriModel)
	throws Exception {

		Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(odataConn.getMetaData(), odataConn.getVersion());
		org.apache.olingo.odata2.api.uri.UriInfo uriInfo = uriModel.getUriInfo();
		// Same flag and same true,true pair as the version 4 Update, so the version 2 input schema
		// is built the same way for updates.
		schemaInstanceV2.setReadSAPAttributeCreatable(true);
		schemaInstanceV2.constructSchema(request, edm, uriInfo, false, SCHEMA_TYPE.INPUT, true, true, "Update");

	}

	/**
	 * Assigns the model field but reads its connection into a local, and the schema-building
	 * branches below take their version and metadata from the odataConn field, which getInputType
	 * and constructInputType assign.
	 */
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		model = (Modification) getDefaultEMFConfigObject(configuration);
		String modelURI = model.getODataURI();
		ODataConnection connection = getODataConnection(model);
		XSDSchema outputSchema = XSDOutputSchemaProvider.INSTANCE.getNewOperationOutputSchema(configuration);
		
		  // The root is created before any checks, so every return path below resolves the same
		  // ODataOperationInput counterpart, ODataOperationOutput.
		  XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema,
		  getOutputTypeRootName()
		  
		  , getOutputTypeRootName()
		  
		  , XSDCompositor.SEQUENCE_LITERAL);
		 

		if (connection == null) {
			compileSchema(outputSchema);
			return outputSchema.resolveElementDeclaration(getOutputTypeRootName());

		} else {
			// Response headers are added only when the activity is configured to return them, and
			// before any status or entity content.
			if (model.getReturnResponseHeaders()) {
				addResponseHeadersPart(rootOutput);

			}
			try {
				String url = ODataSRUtils.getSRURL(connection);
				// With no usable service URL or URI the output holds at most the response headers
				// part.
				if (StringUtils.isEmpty(Utils.refineRootURL(url)) || StringUtils.isEmpty(modelURI)) {
					outputSchema = compileSchema(outputSchema);
					return outputSchema.resolveElementDeclaration(getOutputTypeRootName());

				} else {
					if (odataConn.getVersion().equals(ODataCommonConstants.VERSION4)) {
						schemaInstance = new ODataSchemaInstance(xsdFactory);
						org.apache.olingo.commons.api.edm.Edm edm = ODataURIUtils.getEdmFromXML(
								odataConn.getMetaData(), odataConn.getVersion());
						UriInfo uriInfo = new ODataUriModelImpl(edm, modelURI).getUriInfo();
						// Status code and message are added ahead of the entity structure for
						// every operation, so Delete outputs carry only these and any headers.
						addStatusCodeAndMessage(rootOutput);
						// Update output is built with the same arguments as Create output,
						// including the "Create" mode string.
						if ("Create".equals(model.getOperation())) {
							schemaInstance.constructSchema(rootOutput, edm, uriInfo, true, SCHEMA_TYPE.OUTPUT, false,
									false, "Create");
						} else if ("Update".equals(model.getOperation())) {
							schemaInstance.constructSchema(rootOutput, edm, uriInfo, true, SCHEMA_TYPE.OUTPUT, false,
									false, "Create");
						}
					} else if (odataConn.getVersion().equals(ODataCommonConstants.VERSION2)) {
						schemaInstanceV2 = new ODataSchemaInstanceV2(xsdFactory);
						Edm2SchemaRecord record = Edm2SchemaPersistence.getInstance().getRecord(model, url);
						// Here the EDM is parsed before the cache lookup, since it is needed below
						// for UriInfo even when a stored schema is found.
						Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(odataConn.getMetaData(), odataConn.getVersion());
						XSDSchema externalSchema = null;
						if (record != null) {
							externalSchema = Edm2SchemaPersistence.getInstance().getRecordSchema(record);
						}
						if (externalSchema == null) {
							IProject project = schemaInstanceV2.getProjectFromModel(odataConn);
							IFile xsdFile = schemaInstanceV2.getXSDSchemaFileForMetadata(project, odataConn.getUrl(),
									edm);
							externalSchema = schemaInstanceV2.createXSDSchemaFromEdm(xsdFile, edm);
							Edm2SchemaRecord newRecord = Edm2SchemaPersistence.getInstance().createRecord(url,
									externalSchema);
							Edm2SchemaPersistence.getInstance().addRecord(model, newRecord);
							Edm2SchemaPersistence.getInstance().save(newRecord);

						}
						if (externalSchema != null) {
							XSDImport xsdImport = schemaInstanceV2.createImport(model, externalSchema);
							if (xsdImport != null) {
								// Placed at index 0 of the output schema so the import comes
								// before the root element already added.
								outputSchema.getContents().add(0, xsdImport);
							}
							schemaInstanceV2.addNamespace(outputSchema, "extns", externalSchema.getTargetNamespace());
							schemaInstanceV2.setExternalSchema(externalSchema);
						}
						String uri = model.getODataURI();
						// Unlike the input side, the UriInfo is built directly from the EDM and
						// the URI rather than from a separately built parser.
						org.apache.olingo.odata2.api.uri.UriInfo uriInfo = new ODataUriModelImplV2(edm,
								uri)

								.getUriInfo();
						addStatusCodeAndMessage(rootOutput);
						if ("Create".equals(model.getOperation())) {
							schemaInstanceV2.constructSchema(rootOutput, edm, uriInfo, true, SCHEMA_TYPE.OUTPUT, false,
									false, "Create");
						} else if ("Update".equals(model.getOperation())) {
							schemaInstanceV2.constructSchema(rootOutput, edm, uriInfo, true, SCHEMA_TYPE.OUTPUT, false,
									false, "Create");
						}
					}

				}
			} catch (Exception e) {
				// On any failure a wildcard any element with bounds 0 and -1 is appended after
				// whatever headers or status parts were already added, and the schema is compiled
				// and returned.
				XSDUtility.addAnyElement(rootOutput, 0, -1);
				compileSchema(outputSchema);
				return outputSchema.resolveElementDeclaration(getOutputTypeRootName());
			}
		}
		// Reached after both version branches and after unknown versions, which leave only headers
		// and nothing else.
		compileSchema(outputSchema);
		return outputSchema.resolveElementDeclaration(getOutputTypeRootName());

	}

	@Override
	public String getInputTypeRootName() {

		// The same name is used to create the root element and to resolve it after compiling, so
		// both must stay in step.
		return "ODataOperationInput";
	}

	public String getOutputTypeRootName() {
		return "ODataOperationOutput";
	}

}
