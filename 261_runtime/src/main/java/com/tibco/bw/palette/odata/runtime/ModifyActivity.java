package com.tibco.bw.palette.odata.runtime;

import com.tibco.bw.odata.client.factory.ODataConfiguredClientFactory;
import com.tibco.bw.odata.client.v2.ODataURIUtilsV2;
import com.tibco.bw.odata.client.v2.URIModelV2;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.modification.CRUDResponseResult;
import com.tibco.bw.odata.modification.ODataCUDDataType;
import com.tibco.bw.odata.modification.ODataCUDHandler;
import com.tibco.bw.odata.modification.ODataCUDInput;
import com.tibco.bw.odata.modification.ODataCUDType;
import com.tibco.bw.odata.modification.ODataV2CUDHandler;
import com.tibco.bw.odata.modification.ODataV2CUDInput;
import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.runtime.client.ODataCRUDOutputSchema;
import com.tibco.bw.palette.odata.runtime.client.v2.ODataV2CRUDOutputSchema;
import com.tibco.bw.palette.odata.runtime.modification.ODataCUDInputBuilder;
import com.tibco.bw.palette.odata.runtime.modification.ODataV2CUDInputBuilder;
import com.tibco.bw.palette.odata.runtime.process.ODataSerializableXMLDocument;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.communication.request.cud.UpdateType;
import org.apache.olingo.client.api.communication.response.ODataEntityUpdateResponse;
import org.apache.olingo.client.api.communication.response.ODataResponse;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResource;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * The Class ModifyActivity.
 *
 * @param <N>
 *            the generic type
 * @param <A>
 *            the generic type
 */
public class ModifyActivity<N, A> extends ODataActivity<N> {

	/** The config. */
	@Property
	public Modification activityConfig;

	/** The shared resource. */
	@Property(name = "ODataConnection")
	public ODataConnectionResource sharedResource;

	/**
	 * Gets the input.
	 *
	 * @param processContext
	 *            the process context
	 * @param uriInfo
	 *            the uri info
	 * @param inputData
	 *            the input data
	 * @param odataURI
	 *            the odata uri
	 * @param client
	 *            the client
	 * @param edm
	 *            the edm
	 * @return the input
	 * @throws Exception
	 *             the exception
	 */
	private ODataCUDInput getInput(ProcessContext<N> processContext, UriInfo uriInfo, N inputData,
			String odataURI,ODataClient client,Edm edm) throws Exception {
		// This builds the V4 request input. The operation name is case-insensitive when mapped to
		// ODataCUDType, but the Update and Delete branches below compare it case-sensitively.
		ODataCUDInput input = new ODataCUDInput(sharedResource.getUrl(), odataURI);

		Model<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		Map<String, String> headers = getHttpHeaders(inputData, model);
		Map<String, String> params = getInputParameters(inputData, model);
		
		// The Expect header is added only for Basic Auth and NTLM connections. It asks the server
		// to accept the request headers before the body is sent. The map returned by
		// getHttpHeaders must be mutable for this put to work.
		if ("Basic Auth".equals(getSharedResource().getAuthenticationMethod()) ||"NTLM".equals(getSharedResource().getAuthenticationMethod())) {
			headers.put("Expect", "100-Continue");

		}
		input.setHttpHeaders(headers);
		input.setParameters(params);

		// valueOf needs the upper-cased operation to name an ODataCUDType constant exactly, so
		// "Update" maps to UPDATE and any unknown operation throws IllegalArgumentException before
		// a request is built. Any update type other than "Replace", null included, becomes PATCH.
		if (ODataCUDType.UPDATE == ODataCUDType.valueOf(activityConfig.getOperation().toUpperCase())) {
			input.setOperation(ODataCUDType.UPDATE);
			if ("Replace".equals(activityConfig.getUpdateType())) {
				input.setUpdateType(UpdateType.REPLACE);
			} else {
				input.setUpdateType(UpdateType.PATCH);
			}
		} else {
			input.setOperation(ODataCUDType.valueOf(activityConfig.getOperation().toUpperCase()));
		}
		ODataCUDInputBuilder<N, A> inputBuilder = new ODataCUDInputBuilder<N, A>(
				processContext.getXMLProcessingContext(), edm, sharedResource.getMetaSignature());

		// Without an ODataRequest element that has children, the input carries only the URI,
		// headers, parameters, operation and version, with no body: an entity request, as a
		// delete by its URI alone is.
		input.setType(ODataCUDDataType.ENTITY);
		N request = model.getFirstChildElementByName(inputData, null, "ODataRequest");

		if (request != null && model.hasChildren(request)) {

			if (activityConfig.getOperation().equalsIgnoreCase("Create")) {
				// A URI ending in $ref, after trimming, takes its payload from the RefLink child
				// rather than the whole request. If RefLink is missing or empty, nothing is built
				// and the data type stays ENTITY.
				if (odataURI.trim().endsWith("$ref")) {
					N refLink = model.getFirstChildElementByName(request, null, "RefLink");
					if (refLink != null && model.hasChildren(refLink)) {
						input.setType(ODataCUDDataType.REF);
						inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.CREATE, model, refLink,client);
					}
				} else {
					input.setType(ODataCUDDataType.ENTITY);
					inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.CREATE, model, request,client);
				}
			} else if (activityConfig.getOperation().equals("Update")) {
				if (odataURI.trim().endsWith("$ref")) {
					N refLink = model.getFirstChildElementByName(request, null, "RefLink");
					if (refLink != null && model.hasChildren(refLink)) {
						input.setType(ODataCUDDataType.REF);
						inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.UPDATE, model, refLink,client);
					}
				} else {
					inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.UPDATE, model, request,client);
				}
			} else if (activityConfig.getOperation().equals("Delete")) {
				if (odataURI.trim().endsWith("$ref")) {
					N refLink = model.getFirstChildElementByName(request, null, "RefLink");
					if (refLink != null && model.hasChildren(refLink)) {
						input.setType(ODataCUDDataType.REF);
						inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.DELETE, model, refLink,client);
					}
				} else {
					input.setType(ODataCUDDataType.ENTITY);
					inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.DELETE, model, request,client);
				}
			}
		}
		// The version is read from the client, so it matches the client created in doRun.
		input.setVersion(client.getServiceVersion().toString());
		return input;
	}

	/**
	 * Eval output.
	 *
	 * @param input
	 *            the input
	 * @param client
	 *            the client
	 * @param edm
	 *            the edm
	 * @param processContext
	 *            the process context
	 * @return the n
	 * @throws Exception
	 *             the exception
	 */
	private <A> N evalOutput(ODataCUDInput input, ODataClient client,Edm edm,ProcessingContext<N> processContext)
			throws Exception {
		ODataCUDHandler handler = new ODataCUDHandler(edm);
		CRUDResponseResult result = handler.handle(input,client);
		N outputType = getOutputSchema(processContext,"ODataOperationOutput");
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		// The output side re-parses the URI stored in the input, not the one parsed in doRun. Both
		// are the same string from activityConfig.
		UriInfo uriInfo = ODataURIUtils.parse(edm, input.getResourceURI()).getUriInfo();
		constructOutputSchema(edm, mutableModel, outputType, uriInfo, result);
		return outputType;

	}

	/**
	 * Eval v2 output.
	 *
	 * @param <A>
	 *            the generic type
	 * @param input
	 *            the input
	 * @param edm
	 *            the edm
	 * @param processContext
	 *            the process context
	 * @param v2UriModel
	 *            the v2 uri model
	 * @return the n
	 * @throws Exception
	 *             the exception
	 */
	private <A> N evalV2Output(ODataV2CUDInput input, org.apache.olingo.odata2.api.edm.Edm edm,
			ProcessingContext<N> processContext, URIModelV2 v2UriModel) throws Exception {

		// The V2 handler sends through the activity's own HTTP client, while the V4 handler uses
		// the ODataClient passed in.
		ODataV2CUDHandler handler = new ODataV2CUDHandler(edm, v2UriModel, this.getHttpClient());
		CRUDResponseResult result = handler.handle(input);
		N outputType = getOutputSchema(processContext,"ODataOperationOutput");
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();

		org.apache.olingo.odata2.api.uri.UriInfo uriInfo = v2UriModel.getUriInfo();
		constructV2OutputSchema(edm, mutableModel, outputType, uriInfo, result, processContext);
		return outputType;
	}

	/**
	 * Construct V 2 output schema.
	 *
	 * @param edm
	 *            the edm
	 * @param mutableModel
	 *            the mutable model
	 * @param outputType
	 *            the output type
	 * @param uriInfo
	 *            the uri info
	 * @param result
	 *            the result
	 * @param processContext
	 *            the process context
	 * @throws ODataException
	 *             the o data exception
	 * @throws org.apache.olingo.odata2.api.exception.ODataException
	 *             the org . apache . olingo . odata2 . api . exception .
	 *             o data exception
	 */
	private void constructV2OutputSchema(org.apache.olingo.odata2.api.edm.Edm edm, MutableModel<N> mutableModel,
			N outputType, org.apache.olingo.odata2.api.uri.UriInfo uriInfo, CRUDResponseResult result,
			ProcessingContext<N> processContext) throws ODataException, org.apache.olingo.odata2.api.exception.ODataException {
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);

		String tns = getV2TargetNamespace(uriInfo);
		ODataV2CRUDOutputSchema<N,A> outputSchema = new ODataV2CRUDOutputSchema<N,A>(edm, uriInfo, getSharedResource(),processContext,tns);

		if (activityConfig.getOperation().equalsIgnoreCase("Create")) {
			addStatusCodeNode(nodeFactory, mutableModel, outputType, result.getStatusCode());
			addStatusMessageNode(nodeFactory, mutableModel, outputType, result.getStatusMessage());
			// 204 and 202 carry no entity body, so only the two status nodes are emitted.
			if (result.getStatusCode() == 204|| result.getStatusCode() == 202) {
				return;
			}
			outputSchema.handleEntity(result.getv2Response(), uriInfo.getTargetEntitySet().getEntityType().getName(),
					mutableModel, outputType, nodeFactory, true, uriInfo.getTargetEntitySet().getEntityType(), "", true);
		} else if (activityConfig.getOperation().equalsIgnoreCase("Delete")) {
			addStatusCodeNode(nodeFactory, mutableModel, outputType, result.getStatusCode());
			addStatusMessageNode(nodeFactory, mutableModel, outputType, result.getStatusMessage());
			return;
		} else {
			addStatusCodeNode(nodeFactory, mutableModel, outputType, result.getStatusCode());
			addStatusMessageNode(nodeFactory, mutableModel, outputType, result.getStatusMessage());
			if (result.getStatusCode() == 204|| result.getStatusCode() == 202) {
				return;
			}
			// SIMPLE deliberately falls through to COMPLEX. Both render the last segment of the
			// property path as the target property.
			switch (uriInfo.getTargetType().getKind()) {
			case SIMPLE:
				// a property of a primitive type
			case COMPLEX:
				// a property of a complex type
				outputSchema.handleProperty((EdmTyped) uriInfo.getPropertyPath()
						.get(uriInfo.getPropertyPath().size() - 1), result.getv2Object(), mutableModel, outputType,
						nodeFactory, true);
				break;
			case ENTITY:
				outputSchema.handleEntity(result.getv2Response(),
						uriInfo.getTargetEntitySet().getEntityType().getName(), mutableModel, outputType, nodeFactory,
						true, uriInfo.getTargetEntitySet().getEntityType(), true);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Construct output schema.
	 *
	 * @param edm
	 *            the edm
	 * @param mutableModel
	 *            the mutable model
	 * @param outputType
	 *            the output type
	 * @param uriInfo
	 *            the uri info
	 * @param result
	 *            the result
	 * @throws ODataException
	 *             the o data exception
	 */
	private void constructOutputSchema(Edm edm, MutableModel<N> mutableModel, N outputType, UriInfo uriInfo,
			CRUDResponseResult result) throws ODataException {

		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);

		if (activityConfig.getOperation().equalsIgnoreCase("Create")) {

			// The kind of the last resource segment decides the output shape. An empty segment
			// list makes this index -1 and get throws. Any kind other than ref or entitySet adds
			// no output nodes at all.
			int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() - 1;
			UriResource lastPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex);
			switch (lastPathSegment.getKind()) {
			case ref:
				// For a $ref create, status comes from the raw response object. If that response
				// is null, an empty StatusCode and StatusMessage element are still written.
				addStatusCodeNode(nodeFactory, mutableModel, outputType, result.getResponse());
				addStatusMessageNode(nodeFactory, mutableModel, outputType, result);
				break;
			case entitySet:
				addStatusCodeNode(nodeFactory, mutableModel, outputType, result.getStatusCode());
				addStatusMessageNode(nodeFactory, mutableModel, outputType, result.getStatusMessage());

				// no content schema needed for no content and return 204
				if (result.getStatusCode() == 204
						|| result.getStatusCode() == 202) {
					return;
				}
				ODataCRUDOutputSchema<N> outputSchema = new ODataCRUDOutputSchema<N>(
						edm, uriInfo, getSharedResource());
				Map<String, List<ClientEntity>> returnEntities = result.getEntities();
				// Returned entities are grouped by entity name. Each one is appended in map
				// iteration order under that name.
				if (returnEntities.size() > 0) {
					Iterator<String> iter = returnEntities.keySet().iterator();
					while (iter.hasNext()) {
						String entityName = iter.next();
						List<ClientEntity> entities = returnEntities.get(entityName);
						for (ClientEntity entity : entities) {
							outputSchema.handleEntity(entity, entityName, mutableModel, outputType, nodeFactory, true);
						}
					}
				}
				break;
			default: 
				break;
			}
		} else if (activityConfig.getOperation().equals("Update")) {

			addStatusCodeNode(nodeFactory, mutableModel, outputType, result.getResponse());
			addStatusMessageNode(nodeFactory, mutableModel, outputType, result);
			// no content schema needed for no content and return 204
			if (result.getResponse().getStatusCode() == 204
					|| result.getResponse().getStatusCode() == 202) {
				return;
			}

			int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() - 1;
			UriResource lastPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex);
			switch (lastPathSegment.getKind()) {
			case entitySet:
				ODataCRUDOutputSchema<N> outputSchema = new ODataCRUDOutputSchema<N>(
						edm, uriInfo, getSharedResource());
				Map<String, List<ODataResponse>> returnEntities = result.getMapUpdateResponses();
				if (returnEntities.size() > 0) {
					Iterator<String> iter = returnEntities.keySet().iterator();
					while (iter.hasNext()) {
						String entityName = iter.next();
						List<ODataResponse> entities = returnEntities.get(entityName);
						for (ODataResponse entityResponse : entities) {
							// Each update response must be an ODataEntityUpdateResponse, or this
							// cast throws ClassCastException.
							ODataEntityUpdateResponse eUResponse = (ODataEntityUpdateResponse) entityResponse;
							ClientEntity entity = eUResponse.getBody();
							outputSchema.handleEntity(entity, entityName, mutableModel, outputType, nodeFactory, true);

						}

					}
				}
				break;
			default: 
				break;
			}

		} else {
			addStatusCodeNode(nodeFactory, mutableModel, outputType, result.getResponse());
			addStatusMessageNode(nodeFactory, mutableModel, outputType, result);

		}
	}

	/**
	 * Adds the status code node.
	 *
	 * @param nodeFactory
	 *            the node factory
	 * @param mutableModel
	 *            the mutable model
	 * @param outputType
	 *            the output type
	 * @param response
	 *            the response
	 */
	private void addStatusCodeNode(NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N outputType,
			ODataResponse response) {
		// The StatusCode element is always appended to the output. A null response leaves it
		// without text.
		N propNode = nodeFactory.createElement("", "StatusCode", "");
		if (response != null) {
			int statusCode = response.getStatusCode();
			N value = nodeFactory.createText(statusCode + "");
			mutableModel.appendChild(propNode, value);
		}
		mutableModel.appendChild(outputType, propNode);
	}

	/**
	 * Adds the status code node.
	 *
	 * @param nodeFactory
	 *            the node factory
	 * @param mutableModel
	 *            the mutable model
	 * @param outputType
	 *            the output type
	 * @param statusCode
	 *            the status code
	 */
	private void addStatusCodeNode(NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N outputType,
			int statusCode) {
		N propNode = nodeFactory.createElement("", "StatusCode", "");
		N value = nodeFactory.createText(statusCode + "");
		mutableModel.appendChild(propNode, value);
		mutableModel.appendChild(outputType, propNode);
	}

	/**
	 * Adds the status message node.
	 *
	 * @param nodeFactory
	 *            the node factory
	 * @param mutableModel
	 *            the mutable model
	 * @param outputType
	 *            the output type
	 * @param message
	 *            the message
	 */
	private void addStatusMessageNode(NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N outputType,
			String message) {
		N propNode = nodeFactory.createElement("", "StatusMessage", "");
		if (message != null) {
			N value = nodeFactory.createText(message + "");
			mutableModel.appendChild(propNode, value);
		}
		mutableModel.appendChild(outputType, propNode);
	}

	/**
	 * Adds the status message node.
	 *
	 * @param nodeFactory
	 *            the node factory
	 * @param mutableModel
	 *            the mutable model
	 * @param outputType
	 *            the output type
	 * @param result
	 *            the result
	 */
	private void addStatusMessageNode(NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N outputType,
			CRUDResponseResult result) {
		ODataResponse response = result.getResponse();
		N propNode = nodeFactory.createElement("", "StatusMessage", "");
		if (response != null) {
			String statusMessage = response.getStatusMessage();
			// A null status message becomes empty text here, so the element is left empty as in
			// the String overload.
			N value = nodeFactory.createText(StringUtils.defaultString(statusMessage));
			mutableModel.appendChild(propNode, value);
		}
		mutableModel.appendChild(outputType, propNode);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.tibco.bw.palette.odata.runtime.ODataActivity#getODataExecutor(java.
	 * lang.Object, com.tibco.bw.runtime.ProcessContext,
	 * com.tibco.bw.runtime.AsyncActivityCompletionNotifier, long)
	 */
	@Override
	public ODataExecutor<N> getODataExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier, long startTime) {
		return new ModificationExecutor(notifier, input, processContext, startTime);
	}

	/**
	 * This executor reads activityConfig and sharedResource from the enclosing activity instance.
	 */
	class ModificationExecutor extends ODataActivity<N>.ODataExecutor<N> {

		/**
		 * Instantiates a new modification executor.
		 *
		 * @param notifier
		 *            the notifier
		 * @param input
		 *            the input
		 * @param processContext
		 *            the process context
		 * @param startTime
		 *            the start time
		 */
		public ModificationExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext, long startTime) {
			super(notifier, input, processContext, startTime);

		}

		/*
		 * (non-Javadoc)
		 *
		 * @see com.tibco.bw.palette.odata.runtime.ODataActivity.ODataExecutor#
		 * doRun()
		 */
		@Override
		public void doRun() {
			try {

				String odataURI = activityConfig.getODataURI();

				// A null or empty operation or URI ends the run here in a fault, before any metadata
				// is parsed or any request is sent.
				if (StringUtils.isEmpty(activityConfig.getOperation()) || StringUtils.isEmpty(odataURI))
					throw new IllegalArgumentException("The activity needs its operation and its OData URI");

				N output = null;
				// Only VERSION4 uses the Olingo client API. Every other version string goes
				// through the V2 parser and handler.
				if (sharedResource.getVersion().equals(ODataCommonConstants.VERSION4)) {
					Edm edm = ODataURIUtils.getEdmFromXML(sharedResource.getMetaData(), sharedResource.getVersion());
					UriInfo uriInfo = ODataURIUtils.parse(edm, odataURI).getUriInfo();

					// One client is created here and passed on to the input
					// building and the handler
					ODataClient client = ODataConfiguredClientFactory.createClient(sharedResource.getVersion(), clientFactory);

					ODataCUDInput input = getInput(processContext, uriInfo, inputData, odataURI,client,edm);
					if (input == null)
					 {   return;   }
					output = evalOutput(input, client, edm, processContext.getXMLProcessingContext());
				} else {
					org.apache.olingo.odata2.api.edm.Edm edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(sharedResource.getMetaData(),
							sharedResource.getVersion());
					URIModelV2 v2UriModel = ODataURIUtilsV2.INSTANCE.parse(edm, odataURI);
					org.apache.olingo.odata2.api.uri.UriInfo uriInfo = v2UriModel.getUriInfo();

					ODataV2CUDInput input = getV2Input(processContext, uriInfo, inputData, odataURI, edm);
					if (input == null)
					 {   return;   }
					output = evalV2Output(input, edm, processContext.getXMLProcessingContext(), v2UriModel);

				}

				// The wrapper carries startTime together with the output document.
				ODataSerializableXMLDocument<N> wrapper = new ODataSerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output, this.startTime);

				notifier.setReady(wrapper);

			} catch (Throwable e) {
				notifier.setReady(e);
			}
		}

		/**
		 * Gets the v2 input.
		 *
		 * @param processContext
		 *            the process context
		 * @param uriInfo
		 *            the uri info
		 * @param inputData
		 *            the input data
		 * @param odataURI
		 *            the odata uri
		 * @param edm
		 *            the edm
		 * @return the v2 input
		 * @throws Exception
		 *             the exception
		 */
		private ODataV2CUDInput getV2Input(ProcessContext<N> processContext,
				org.apache.olingo.odata2.api.uri.UriInfo uriInfo, N inputData, String odataURI,
				org.apache.olingo.odata2.api.edm.Edm edm) throws Exception {
			// This builds the V2 request input, using the same header, parameter and operation
			// rules as getInput.
			ODataV2CUDInput input = new ODataV2CUDInput(sharedResource.getUrl(), odataURI);

			Model<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
			Map<String, String> headers = getHttpHeaders(inputData, model);
			Map<String, String> params = getInputParameters(inputData, model);
			
			if ("Basic Auth".equals(getSharedResource().getAuthenticationMethod()) || "NTLM".equals(getSharedResource().getAuthenticationMethod())) {
				headers.put("Expect", "100-Continue");
				
			}

			input.setHttpHeaders(headers);
			input.setParameters(params);

			if (ODataCUDType.UPDATE == ODataCUDType.valueOf(activityConfig.getOperation().toUpperCase())) {
				input.setOperation(ODataCUDType.UPDATE);
				if ("Replace".equals(activityConfig.getUpdateType())) {
					input.setUpdateType(UpdateType.REPLACE);
				} else {
					input.setUpdateType(UpdateType.PATCH);
				}
			} else {
				input.setOperation(ODataCUDType.valueOf(activityConfig.getOperation().toUpperCase()));
			}

			ODataV2CUDInputBuilder<N, A> inputBuilder = new ODataV2CUDInputBuilder<N, A>(
					processContext.getXMLProcessingContext(), edm, sharedResource.getMetaSignature());

			N request = model.getFirstChildElementByName(inputData, null, "ODataRequest");

			if (request != null && model.hasChildren(request)) {
				// The V2 path always sends an entity payload. A $ref URI gets no RefLink handling
				// here.
				input.setType(ODataCUDDataType.ENTITY);
				if (activityConfig.getOperation().equalsIgnoreCase("Create")) {
					inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.CREATE, model, request);
				} else if (activityConfig.getOperation().equals("Update")) {
					inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.UPDATE, model, request);
				} else if (activityConfig.getOperation().equals("Delete")) {
					inputBuilder.buildInput(edm, input, uriInfo, ODataCUDType.DELETE, model, request);
				}
			}

			// V2 records the version string from the shared resource, whereas V4 takes it from the
			// client's service version.
			input.setVersion(sharedResource.getVersion());
			return input;
		}

	}

	@Override
	protected void setScopeData(Serializable value, ProcessContext<N> processContext) {
	}

	@Override
	protected ODataConnectionResource getSharedResource() {
		return sharedResource;
	}
	
	@Override
	public ODataAbstractObject getActivityConfig() {
		return activityConfig;
	}
	
}
