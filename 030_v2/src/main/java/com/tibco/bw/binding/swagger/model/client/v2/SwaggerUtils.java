/*
 * Builds a Swagger document for REST bindings whose operations are backed by WSDL port-type
 * operations. generateSwagger creates the document with host, scheme and info. Then, per binding,
 * addServiceToSwaggerDoc sets document-level media types and builds a Path whose HTTP operations
 * get parameters, an optional body parameter and responses taken from the WSDL input, output and
 * fault messages. It stores that Path under the binding path. Referenced schema models collect in
 * a ModelsRegistry, and addModelsToResourceApi later writes their JSON schemas into a definitions
 * node. A static flag carries form-data state from parameter building to body building within one
 * operation.
 */
package com.tibco.bw.binding.swagger.model.client.v2;

import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.Parameters;
import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.StatusLine;
import com.tibco.bw.binding.rest.runtime.schema.ModelType;
import com.tibco.bw.binding.rest.runtime.schema.ModelWrapper;
import com.tibco.bw.binding.rest.runtime.schema.ModelsRegistry;
import com.tibco.bw.binding.rest.runtime.schema.Wsdl4JsonUtils;
import com.tibco.bw.binding.rest.runtime.schema.XMLSchemaToJSONSchemaUtils;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;

import io.swagger.models.ArrayModel;
import io.swagger.models.Info;
import io.swagger.models.ModelImpl;
import io.swagger.models.Path;
import io.swagger.models.RefModel;
import io.swagger.models.Response;
import io.swagger.models.Scheme;
import io.swagger.models.Swagger;
import io.swagger.models.auth.BasicAuthDefinition;
import io.swagger.models.parameters.AbstractSerializableParameter;
import io.swagger.models.parameters.BodyParameter;
import io.swagger.models.parameters.FormParameter;
import io.swagger.models.parameters.HeaderParameter;
import io.swagger.models.parameters.PathParameter;
import io.swagger.models.parameters.QueryParameter;
import io.swagger.models.properties.AbstractProperty;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.BooleanProperty;
import io.swagger.models.properties.FloatProperty;
import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.properties.StringProperty;
import io.swagger.util.Json;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.AtomicTypeImpl;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.MessageReference;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.PortType;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.EnumerationDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class SwaggerUtils {
	
	/**
	 * QName of the status-line element. An output or fault message whose single part is this
	 * element carries no body, so no response schema is produced for it.
	 */
	private static QName statusLineQN = new QName("http://tns.tibco.com/bw/REST", "statusLine");
	/**
	 * Shared across all calls. addOperationsToPath resets it to false before each operation,
	 * addParameters sets it true when the input message has a form part mapped by operation
	 * parameters, and the input-building step reads it right after, so that order must be kept.
	 */
	private static boolean operationFormData = false;
	public static <N> Swagger generateSwagger(URI httpUrl, String appName, String appVersion) {
		Swagger document = new Swagger();
		document.setHost(httpUrl.getPort() == -1 ? httpUrl.getHost() : httpUrl.getHost()+":"+httpUrl.getPort());
		String scheme = httpUrl.getScheme();
		if (scheme.contains("https"))
			document.scheme(Scheme.HTTPS);
		else
			document.scheme(Scheme.HTTP);
		Info info = new Info();
		info.setTitle(appName);
		info.setVersion(appVersion);
		document.setInfo(info);
		return document;
	}

	/**
	 * Thin entry point that forwards to addBindingToSwaggerDocument; paths is the caller's map
	 * that receives the resulting Path.
	 */
	public static <N> void addServiceToSwaggerDoc(Swagger document,
			RestBinding restBinding, PortType portType, ProcessingContext<N> ctx, BWModuleSchemaWsdlResolver cache, ModelsRegistry models, Map<String,Path> paths) {
		addBindingToSwaggerDocument(document, paths,restBinding, portType, ctx,cache, models);
	}

	/**
	 * Builds one Path for a binding. Document media types come first, then every operation, then
	 * basic auth if the binding carries any policy set. Finally the Path is filed under the
	 * binding path.
	 */
	public static <N> void addBindingToSwaggerDocument(Swagger document, Map<String, Path> paths, RestBinding binding,
			PortType portType, ProcessingContext<N> ctx, BWModuleSchemaWsdlResolver cache, ModelsRegistry models) {
		Path pathObject = new Path();

		addProducesAndConsumesToDocument(binding, document);	//add Produces and Consumes at document level
		addOperationsToPath(document, binding, portType, ctx, pathObject, cache, models);	//add operations to path
		
		List<QName> policies = binding.getPolicySetNames();	//check Authorization
		if (policies.size() != 0)	//add Authorization
			addAuthorizationToSwaggerDoc(document);
		
		String path = binding.getPath();
		// The query part is cut so the map key is a plain path, e.g. /books?id={id} becomes
		// /books.
		if (path.contains("?"))	//cleans up the query parameters in path
			path = path.substring(0,path.indexOf("?"));
		// Map.put replaces any Path already stored under the same key, so of two bindings with the
		// same cleaned path only the later one remains.
		paths.put(path, pathObject);	//send path to resource model
	}

	//add Global Produces and Consumes
	private static void addProducesAndConsumesToDocument(RestBinding binding, Swagger document) {
		// Response formats map case-insensitively: JSON, XML and TEXT go to their media types and
		// other names are ignored. An empty format list falls back to application/json. Values are
		// appended to the document-level list, and every binding processed adds its own.
		if (binding.getClientFormat().size() != 0){	
			List<String> responseFormat = binding.getClientFormat();	//fetch the response format(JSON, XML, TEXT) from rest binding editor
			for (String format:responseFormat){
				if (format.equalsIgnoreCase("JSON"))
					document.addProduces("application/json");
				else if (format.equalsIgnoreCase("XML"))
					document.addProduces("application/xml");
				else if (format.equalsIgnoreCase("TEXT"))
					document.addProduces("text/plain");
			}
		}
		else{
			document.addProduces("application/json");
		}
		
		// Request formats follow the same rule for consumes, again defaulting to application/json
		// when none are set.
		if (binding.getClientRequestFormat().size() != 0){
			List<String> requestFormat = binding.getClientRequestFormat();	//fetch the request format(XML, JSON, TEXT) from rest binding editor
			for (String format:requestFormat){
				if (format.equalsIgnoreCase("XML"))
					document.addConsumes("application/xml");
				else if (format.equalsIgnoreCase("JSON"))
					document.addConsumes("application/json");
				else if (format.equalsIgnoreCase("TEXT"))
					document.addConsumes("text/plain");
			}
		}
		else{
			document.addConsumes("application/json");
		}
		
	}


	/**
	 * Walks the binding's REST operations in order and pairs each with the port-type operation of
	 * the same name, ignoring case. An operation without a match is reported on standard output
	 * and skipped. Each operation gets its tag, summary, parameters and media types, then a branch
	 * on the operation name. GET gets responses only; other names also get form or body input, and
	 * the result goes into the Path slot matching the name. A name matching none of the listed
	 * methods is built but attached nowhere.
	 */
	public static <N> void addOperationsToPath(Swagger document, RestBinding binding,
			PortType portType, ProcessingContext<N> ctx, Path pathObject, BWModuleSchemaWsdlResolver cache,
			ModelsRegistry models) {
		List<RestOperation> operations = binding.getOperation();	//Get all the operations
		List<String> tags = new ArrayList<String>();
		for (RestOperation restOperation : operations) {
			String operationName = restOperation.getOperationName();
			Operation wsOperation = getWsdlOperation(portType, restOperation.getOperationName());	//get the wsdl operation
			if (wsOperation == null) {
				System.out.println("Failed to add operation for binding "+binding.getName()+"Operation name "+operationName);
				continue;
			}
			
			io.swagger.models.Operation swaggerOperation = new io.swagger.models.Operation();

			// Every operation of the binding shares the binding's doc resource path as its single
			// tag.
			String tag = binding.getDocResourcePath();	//get tag name from doc resource path
			swaggerOperation.addTag(tag);	//add tag to operation. tags groups related operations together
		    
			// A fresh fragment builder receives the WSDL documentation. Only the string value of
			// its first node becomes the summary, and blank text leaves the summary unset.
			FragmentBuilder<N> doc = ctx.newFragmentBuilder();
			wsOperation.getDocumentation(doc);	//get description from text documentation of soap operation
			
			if (doc != null && !doc.getNodes().isEmpty()) {
				N node = doc.getNodes().get(0);
				if (node != null) {
		    		Model<N> model = ctx.getModel();
		    		String summary = model.getStringValue(node);	//fetched the summary from wsdl documentation
			        if (summary != null && !summary.trim().equals("")){
			        	swaggerOperation.summary(summary);		//set it as summary for operation
			        }
		    	}
			}
		    tags.add(tag);
		    // Reset before addParameters, which may set it when a form part is mapped; the
		    // branches below read it to choose between form parameters and a body parameter.
		    operationFormData = false;
		    // Filled by addParameters with responseHeader mappings from the output message;
		    // setOperationOutput later attaches them to the 200 response.
		    List<HeaderParameter> responseHeaders = new ArrayList<HeaderParameter>();
		    addParameters(binding, swaggerOperation, wsOperation, cache,restOperation, responseHeaders);	//add Parameters, if any
		    addProducesAndConsumesToOperations(binding, swaggerOperation, restOperation);	//add Produces and Consumes to Operations
		    
		    // The branch tests the REST operation name, not getHttpMethod. GET gets no request
		    // body or form parameters and lands only in the get slot.
		    if ( operationName.equalsIgnoreCase("GET")){
				ModelWrapper modelOutput = getOutputModelName(wsOperation, cache);		//WsdlOperation to Output Model
				HashMap<customFaults, ModelWrapper> faultModels = new HashMap<customFaults, ModelWrapper>();
				// The success entry goes in first under code 200. Its model is null when the
				// output carries only a status line. getFaultModels then adds fault and
				// status-line entries to the same map.
				faultModels.put(new customFaults("200","Sample Description"), modelOutput);
				getFaultModels(wsOperation,cache, faultModels, restOperation);
				setOperationOutput(models,swaggerOperation,faultModels, responseHeaders);		//add output model to swagger operation
				pathObject.get(swaggerOperation);
			}
			else{
				// A binding request type of exactly form selects form input; null or any other
				// value means body input.
				String requestFormat = binding.getClientRequestType();
				boolean formInput = false;
				if (requestFormat != null) {
					if (requestFormat.equals("form")) {
						formInput = true;

					}
				}

				// form input without form data parameters: add form params from the input message
				if (formInput && !operationFormData) {
					// Form input with no form part mapped by addParameters: form parameters are
					// read from the elements of the input message instead, and no input model is
					// registered.
					addFormParameter(wsOperation, cache, swaggerOperation);
				} else {
					// Otherwise the input message becomes a model. DELETE operations never get
					// one. When addParameters already produced form data parameters, the model is
					// registered but no body parameter is added.
					ModelWrapper modelInput = getInputModelName(wsOperation, cache);	//WsdlOperation to Input Model
					if (modelInput != null && !operationName.equalsIgnoreCase("delete")){
						// Registered so addModelsToResourceApi later emits its schema in
						// definitions.
						models.addModel(modelInput);
						if (!operationFormData) {
							addBodyParameter(modelInput,swaggerOperation);	//set the Input Model as body parameter to swagger operation
						}
					}
				}
				
				
				// The output and fault responses are built the same way as in the GET branch.
				ModelWrapper modelOutput = getOutputModelName(wsOperation, cache);		//WsdlOperation to Output Model
				HashMap<customFaults, ModelWrapper> faultModels = new HashMap<customFaults, ModelWrapper>();
				faultModels.put(new customFaults("200", "Sample Description"), modelOutput);
				getFaultModels(wsOperation, cache, faultModels, restOperation);
				setOperationOutput(models,swaggerOperation,faultModels, responseHeaders);		//add output model to swagger operation

				// The name picks the Path slot case-insensitively, e.g. patch or Patch both land
				// on patch.
				if (operationName.equalsIgnoreCase("POST"))
					pathObject.post(swaggerOperation);
				else if(operationName.equalsIgnoreCase("PUT"))
					pathObject.put(swaggerOperation);
				else if(operationName.equalsIgnoreCase("DELETE"))
					pathObject.delete(swaggerOperation);
				else if(operationName.equalsIgnoreCase("PATCH"))
					pathObject.
					patch(swaggerOperation);
				else if(operationName.equalsIgnoreCase("OPTIONS"))
					pathObject.options(swaggerOperation);
				else if(operationName.equalsIgnoreCase("HEAD"))
					pathObject.head(swaggerOperation);
			}
		}
		// Called once per binding after all operations; its body is empty, so no document-level
		// tags are written.
		addTagToSwaggerDocument();
	}
	
	//add Produces and Consumes to Operations
	private static void addProducesAndConsumesToOperations(RestBinding binding,io.swagger.models.Operation swaggerOperation, RestOperation restOperation) {
		// Produces come from the operation's own response formats. The binding's formats apply
		// only when the operation has none, null or empty. Unknown format names add nothing.
		List<String> operationResponseFormat = restOperation.getClientFormat();
		if (operationResponseFormat != null && !operationResponseFormat.isEmpty()){
			for (String operationFormat:operationResponseFormat){
				if (operationFormat.equalsIgnoreCase("JSON")){
					swaggerOperation.addProduces("application/json");
				}else if (operationFormat.equalsIgnoreCase("XML")){
					swaggerOperation.addProduces("application/xml");
				}else if (operationFormat.equalsIgnoreCase("TEXT")){
					swaggerOperation.addProduces("text/plain");
				}
			}
		}
		if (operationResponseFormat == null || operationResponseFormat.isEmpty()){
			List<String> responseFormat = binding.getClientFormat();
			for (String format:responseFormat){
				if (format.equalsIgnoreCase("JSON")){
					swaggerOperation.addProduces("application/json");
				}else if (format.equalsIgnoreCase("XML")){
					swaggerOperation.addProduces("application/xml");
				}else if (format.equalsIgnoreCase("TEXT")){
					swaggerOperation.addProduces("text/plain");
				}
			}
		}
		// Consumes are set only when the HTTP method is not GET, compared case-insensitively. A
		// binding request type of FORM gives application/x-www-form-urlencoded, BODY uses the
		// binding request formats, and any other non-null value adds nothing.
		if(!"get".equalsIgnoreCase(restOperation.getHttpMethod())){
			if (binding.getClientRequestType() != null && binding.getClientRequestType().equalsIgnoreCase("FORM"))
				swaggerOperation.addConsumes("application/x-www-form-urlencoded");
			else if (binding.getClientRequestType() != null && binding.getClientRequestType().equalsIgnoreCase("BODY")){
				List<String> requestFormat = binding.getClientRequestFormat();
				for (String format:requestFormat){
					if (format.equalsIgnoreCase("JSON")){
						swaggerOperation.addConsumes("application/json");
					}else if (format.equalsIgnoreCase("XML")){
						swaggerOperation.addConsumes("application/xml");
					}else if (format.equalsIgnoreCase("TEXT")){
						swaggerOperation.addConsumes("text/plain");
					}
				}
			}
			// With no binding request type, the operation's own request formats take precedence
			// and the method returns after them. A FORM entry adds the operation's client request
			// type string itself as the media type. Only when the operation lists none do the
			// binding request formats apply.
			if (binding.getClientRequestType() == null){
				List<String> operationRequestFormat = restOperation.getClientRequestFormat();
				if (operationRequestFormat != null && !operationRequestFormat.isEmpty()){
					for (String format:operationRequestFormat){
						if (format.equalsIgnoreCase("FORM")){
							String operationRequestType = restOperation.getClientRequestType();
							swaggerOperation.addConsumes(operationRequestType);
						}else if (format.equalsIgnoreCase("XML")){
							swaggerOperation.addConsumes("application/xml");
						}else if (format.equalsIgnoreCase("JSON")){
							swaggerOperation.addConsumes("application/json");
						}else if (format.equalsIgnoreCase("TEXT")){
							swaggerOperation.addConsumes("text/plain");
						}
					}
				return;	
				}
				List<String> requestFormat = binding.getClientRequestFormat();
				for (String format:requestFormat){
					if (format.equalsIgnoreCase("XML")){
						swaggerOperation.addConsumes("application/xml");
					}else if (format.equalsIgnoreCase("JSON")){
						swaggerOperation.addConsumes("application/json");
					}else if (format.equalsIgnoreCase("TEXT")){
						swaggerOperation.addConsumes("text/plain");
					}
				}
			}
		}
	}
	//placeholder for adding root level tags; currently does nothing
	private static void addTagToSwaggerDocument() {
	}

	//get wsdl operation from WSDL PortType
	private static Operation getWsdlOperation(PortType portType, String operationName) {
		// Linear scan that stops at the first port-type operation whose name equals operationName,
		// ignoring case. It returns null when none matches, which the caller treats as skip.
		Operation operation = null;
		Iterator<Operation> itOperations = portType.getOperations().iterator();
		while (operation == null && itOperations.hasNext()) {
			Operation op = itOperations.next();
			if (op.getName().equalsIgnoreCase(operationName)) {
				operation = op;
			}
		}
		return operation;
	}
	
  //get Fault Models from wsdl operation and derived status lines 
	private static void getFaultModels(Operation wsOperation, BWModuleSchemaWsdlResolver cache,HashMap<customFaults, ModelWrapper> faultModels, RestOperation restOperation) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// Adds response entries in three passes, WSDL fault messages first, then response
		// statuses, then status lines; a code already added keeps its first entry. The local
		// faults list records those codes, because customFaults keys compare by identity and the
		// map itself would accept duplicates.
		ModelWrapper model = null;
		List<StatusLine> statusLines = restOperation.getStatusLines();
		List<StatusLine> responseStatus = restOperation.getResponseStatus();
		List<String> faults = new ArrayList<String>();
		Iterable<MessageReference> messages = wsOperation.getMessages();
		for (MessageReference messageReference : messages) {
			String messageName = messageReference.getName();
			String messageLocalName = messageReference.getElementQName().getLocalPart();
			String faultCode = null, reasonPhrase = null;
			
			// A fault message is recognised by element local name fault and a message name
			// containing a dash. The code is the text after the first dash: fault-404 gives 404,
			// and fault-404-x also gives 404.
			if (messageLocalName.equalsIgnoreCase("fault") && messageName.contains("-")){   //get fault models from wsdl messages
				faultCode = messageName.split("-")[1];
				MessageDefinition message = null;
				QName contentDef = messageReference.getFaultDefinition();
				// The fault's message definition is looked up in the WSDL module of its namespace
				// by exact QName, and the loop stops at the first match.
				Iterable<Contained> contained = getWsdl(cache, contentDef).getContents();
				for (Contained content : contained) {
					if (content instanceof MessageDefinition && ((MessageDefinition) content).getQName().equals(contentDef)) {
						message = (MessageDefinition) content;
						break;
					}
				}
				if (message != null) {
					Iterable<MessageDefinition.Part> messageParts = message.getParts();	
					int noOfParts = 0;
					MessageDefinition.Part statusLinePart = null;
					
					for (MessageDefinition.Part part : messageParts) {
						++noOfParts;
						
						// The reasonPhrase extensibility attribute of a part, matched by local
						// name ignoring case, supplies the description. With several parts the
						// last part carrying it wins; none gives Sample Description.
						Iterable<QName> atts = part.getExtensibilityAttributeNames();
						for (QName att : atts){
							if (att.getLocalPart().equalsIgnoreCase("reasonPhrase")){
								reasonPhrase = part.getExtensibilityAttributeValue(att);
								break;
							}
						}
						
						if (part.isElement() && part.getElement().equals(statusLineQN))
							statusLinePart = part;					
					}
					if (reasonPhrase == null)
						reasonPhrase = "Sample Description";
					// A message consisting solely of the status-line element gets no entry, and
					// every other shape becomes a model. A code seen earlier in this call is
					// skipped. A null model also skips the entry, though its code stays in faults.
					if (statusLinePart == null || noOfParts != 1){
						if(!faults.contains(faultCode)){
							faults.add(faultCode);
						model = Wsdl4JsonUtils.extractModel(message, wsOperation, cache);
						if (model != null){
							customFaults fault = new customFaults(faultCode,reasonPhrase);
							faultModels.put(fault,model);
						}
						}
					}
				}
			}
		}
		
		// Status codes from the response status list become schema-less entries, converted with
		// String.valueOf, e.g. 201. Codes already used by a fault keep the fault's entry.
		if(!responseStatus.isEmpty()){
			Iterator<StatusLine> it = responseStatus.iterator();
			while(it.hasNext()){
				StatusLine st = it.next();
				String reasonPhrase = st.getReasonPhrase();
				String faultCode = String.valueOf(st.getStatusCode());
				if(!faults.contains(faultCode)){
					faults.add(faultCode);
					faultModels.put(new customFaults(faultCode,reasonPhrase), null);
				}
			}
		}
		// Status lines are handled last, so they only add codes that neither faults nor response
		// statuses supplied.
		if(!statusLines.isEmpty()){		//get status lines
			Iterator<StatusLine> it = statusLines.iterator();
			while(it.hasNext()){
				StatusLine st = it.next();
				String reasonPhrase = st.getReasonPhrase();
				String faultCode = String.valueOf(st.getStatusCode());
				if(!faults.contains(faultCode)){
					faults.add(faultCode);
					faultModels.put(new customFaults(faultCode,reasonPhrase), null);
				}
			}
		}	
	}
	
	//wrapper class for fault responses
	private static class customFaults{
		/**
		 * Neither equals nor hashCode is overridden, so as a HashMap key each instance is distinct
		 * even when code and phrase match another. Callers rely on their own code lists to keep
		 * codes unique.
		 */
		private String faultCode;
		private String reasonPhrase;
		
		public customFaults(String faultCode, String reasonPhrase){
			this.faultCode = faultCode;
			this.reasonPhrase = reasonPhrase;
		}
	}

	
	//WSDL Output Message to Model
	private static ModelWrapper getOutputModelName(Operation wsOperation, BWModuleSchemaWsdlResolver cache) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// Takes the last message with direction OUT, then the last definition in its WSDL module
		// whose QName matches exactly. It returns null when there is no OUT message or when the
		// message's only part is the status-line element. Otherwise Wsdl4JsonUtils.extractModel
		// builds the model.
		ModelWrapper model = null;
		MessageReference output = null;
		Iterable<MessageReference> messages = wsOperation.getMessages();
		for (MessageReference messageReference : messages) {
			if (messageReference.getDirection() != null && messageReference.getDirection() == Direction.OUT)    //check if the message direction is OUT
				output = messageReference;
		}

		if (output != null) {
			MessageDefinition message = null;
			QName contentDef = output.getContentDefinition();		//get QName of ouput content definition
			Iterable<Contained> contained = getWsdl(cache, contentDef).getContents();
			for (Contained content : contained) {
				if (content instanceof MessageDefinition && ((MessageDefinition) content).getQName().equals(contentDef)) {
					message = (MessageDefinition) content;
				}
			}
			
			Iterable<MessageDefinition.Part> messageParts = message.getParts();	//check if ouput message part has only status line elements
			int noOfParts = 0;
			MessageDefinition.Part statusLinePart = null;
			for (MessageDefinition.Part part : messageParts) {
				++noOfParts;
					
				if (part.isElement() && part.getElement().equals(statusLineQN))
					statusLinePart = part;					
			}
			// A message with parts statusLine and item still yields a model, since the part count
			// is 2.
			if (statusLinePart != null && noOfParts == 1){
				return null;
			}
			
			model = Wsdl4JsonUtils.extractModel(message, wsOperation, cache);	//get the message model as ouput of the wsdl operation  
		}
		return model;
	}

	//WSDL Module from WSDL Schema cache
	private static Module getWsdl(BWModuleSchemaWsdlResolver cache, QName contentDefinition) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// Resolves the WSDL by the namespace of the given QName, passing null for the other two
		// resolver arguments. It returns that namespace's module from the resulting cache, and the
		// resolver's exceptions pass to the caller.
		ModuleCache wsdlModuleCache = cache.resolveWsdl(contentDefinition.getNamespaceURI(), null, null);
		Module wsdlModule = wsdlModuleCache.getModule(contentDefinition.getNamespaceURI());
		return wsdlModule;
	}
	
	
	//WSDL input message to Model
	private static ModelWrapper getInputModelName(Operation wsOperation, BWModuleSchemaWsdlResolver cache) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// Mirrors getOutputModelName for the IN message but without the status-line check, so any
		// resolved input message goes to extractModel.
		ModelWrapper model = null;
		MessageReference input = getInputMessageForOperation(wsOperation);	//get input message
		if (input != null) {
			MessageDefinition message = null;
			QName contentDef = input.getContentDefinition();
			Iterable<Contained> contained = getWsdlModule(cache, contentDef).getContents();
			for (Contained content : contained) {
				if (content instanceof MessageDefinition && ((MessageDefinition) content).getQName().equals(contentDef)) {
					message = (MessageDefinition) content;
				}
			}
			model = Wsdl4JsonUtils.extractModel(message, wsOperation, cache);	//get the message model as input of the wsdl operation 
		}
		return model;
	}

	//get input message from wsdl operation
	private static MessageReference getInputMessageForOperation(Operation wsOperation) {
		// The last IN message wins if an operation lists more than one; null when there is none,
		// which callers treat as no input.
		MessageReference input = null;
		Iterable<MessageReference> messages = wsOperation.getMessages();
		for (MessageReference messageReference : messages) {
			if (messageReference.getDirection() != null && messageReference.getDirection() == Direction.IN)
				input = messageReference;
		}
		return input;
	}

	//WSDL Module from WSDL Schema module cache
	private static Module getWsdlModule(BWModuleSchemaWsdlResolver cache, QName contentDef) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// Same lookup as getWsdl; the input-model and form paths use this helper.
		ModuleCache wsdlModuleCache = cache.resolveWsdl(contentDef.getNamespaceURI(), null, null);
		return wsdlModuleCache.getModule(contentDef.getNamespaceURI());
	}
	
	//add parameters to operation response headers and request headers
	private static void addParameters(RestBinding binding,io.swagger.models.Operation operation,
			Operation wsOperation,BWModuleSchemaWsdlResolver cache, RestOperation restOperation, List<HeaderParameter> responseHeaders) throws SchemaWsdlNotFoundException,
			SchemaWsdlResolveException {
		//get the parameters from REST Operation and REST Binding
		Parameters bindingParameters = binding.getParameters();
		// Runs only when the binding or the operation defines parameters. It reads response
		// headers from the output message part named httpResponseHeaders. It then reads request
		// parameters from the input message parts named parameters, httpheaders and form, matching
		// part names ignoring case. Each part's element is then mapped against the parameter
		// mappings.
		Parameters operationParameters = restOperation.getParameters();
		if (bindingParameters != null || operationParameters != null) {	//check if there are binding and operation level parameters
			MessageReference input = null;
			MessageReference output = null;
			Iterable<MessageReference> messages = wsOperation.getMessages();

			for (MessageReference messageReference : messages) {	//get the input and output messages from the wsdl operation
				if (messageReference.getDirection() != null
						&& messageReference.getDirection() == Direction.IN) {
					input = messageReference;
				}

				if (messageReference.getDirection() != null
						&& messageReference.getDirection() == Direction.OUT) {
					output = messageReference;
				}
			}

			if (output != null) {
				MessageDefinition message = null;
				QName contentDef = output.getContentDefinition();
				Iterable<Contained> contained = getWsdl(cache, contentDef).getContents();
				for (Contained content : contained) {
					if (content instanceof MessageDefinition
							&& ((MessageDefinition) content).getQName().equals(contentDef)) {
						message = (MessageDefinition) content;
					}
				}
				Iterable<MessageDefinition.Part> messageParts = message.getParts();	//get Message Parts of the wsdl message
				MessageDefinition.Part responseHeadersPart = null;

				for (MessageDefinition.Part part : messageParts) {
					String name = part.getName();
					if(name.equalsIgnoreCase("httpResponseHeaders")){
						responseHeadersPart = part;
						break;
					}
				}
				SchemaComponentCache schemaCache = null;
				// The schema cache is resolved only when the part exists. Response headers need
				// operation-level parameters; binding parameters are never used for them.
				if(responseHeadersPart != null){
					ModuleCache wsdlModuleCache = cache.resolveWsdl(contentDef.getNamespaceURI(),null, null);
					if (wsdlModuleCache != null) {
						schemaCache = wsdlModuleCache.getSchemaComponentCache();	//get the wsdl schema cache from the module cache
					}
				}
				if (responseHeadersPart != null && operationParameters != null && schemaCache != null) {
					ElementDefinition headersElement = schemaCache.getComponentProvider().getElementDeclaration(responseHeadersPart.getElement());
					// true marks the response pass, so only responseHeader mappings are emitted,
					// and they go to responseHeaders rather than the operation.
					addParameters(operationParameters,headersElement, operation, responseHeaders, true);	//add response headers from operation level parameters
				}
			}
			
			if (input != null) {
				MessageDefinition message = null;
				QName contentDef = input.getContentDefinition();
				Iterable<Contained> contained = getWsdl(cache, contentDef).getContents();
				for (Contained content : contained) {
					if (content instanceof MessageDefinition && ((MessageDefinition) content).getQName().equals(contentDef))
					{
						message = (MessageDefinition) content;
						break;
					}
				}
				
				if(message != null){
					Iterable<MessageDefinition.Part> messageParts = message.getParts(); //get Message Parts of the wsdl message
					MessageDefinition.Part parametersPart = null, headersPart = null, formPart = null;

					for (MessageDefinition.Part part : messageParts) {
						String name = part.getName();
						if (name.equalsIgnoreCase("parameters")) {
							parametersPart = part;
						} else if (name.equalsIgnoreCase("httpheaders")) {
							headersPart = part;
						} else if (name.equalsIgnoreCase("form")) {
							formPart = part;
						}
					}

					SchemaComponentCache schemaCache = null;
					// One schema cache per input namespace serves all three parts.
					if (formPart != null || parametersPart != null || headersPart != null) {
						ModuleCache wsdlModuleCache = cache.resolveWsdl(contentDef.getNamespaceURI(), null, null);
						if (wsdlModuleCache != null) {
							schemaCache = wsdlModuleCache.getSchemaComponentCache();	//get the wsdl schema cache from the module cache
						}
					}

					if (formPart != null && operationParameters != null && schemaCache != null) {
						ElementDefinition formElement = schemaCache.getComponentProvider().getElementDeclaration(
								formPart.getElement());	//get the element definition from the form part
						addParameters(operationParameters,
								formElement, operation, responseHeaders, false);	//add parameters from the element defined in operation level REST binding editor
						// Tells addOperationsToPath that form data parameters exist, which
						// suppresses both the body parameter and the fallback to form parameters
						// from the message.
						operationFormData = true;
					}

					if (headersPart != null && operationParameters != null && schemaCache != null) {
						ElementDefinition headersElement = schemaCache.getComponentProvider().getElementDeclaration(
								headersPart.getElement());
						addParameters(operationParameters, headersElement,operation, responseHeaders, false);
					}

					// The parameters part is matched against binding mappings first and operation
					// mappings second, so both sets can add parameters for the same element.
					if (parametersPart != null && schemaCache != null) {	
						ElementDefinition parametersElement = schemaCache.getComponentProvider().getElementDeclaration(parametersPart.getElement());
						if (bindingParameters != null){
							addParameters(bindingParameters,parametersElement, operation, responseHeaders, false);	//add parameters from the element defined in binding level REST binding editor
						}
						
						if (operationParameters != null){
							addParameters(operationParameters,parametersElement, operation, responseHeaders, false);	//add parameters from the element defined in operation level REST binding editor
						}
					}
				}
			}
		}
	}

	//get parameters from WSDL element definition
	private static void addParameters(Parameters parameters,ElementDefinition parametersElement, 
			io.swagger.models.Operation operation,List<HeaderParameter> responseHeaders, boolean isResponseHeader)  {
		//get all parameter mappings from the Binding
		Iterator<ParameterMapping> itParamMappings = parameters
				.getParameterMapping().iterator();
		// Iterates through parameters, adding each one to the operation
		while (itParamMappings.hasNext()) {
			ParameterMapping paramMapping = itParamMappings.next();
			String dataType = paramMapping.getDataType();
			String paramName = paramMapping.getParameterName();
			String paramType = paramMapping.getParameterType();
			String contentType = paramMapping.getContentType();
			// Each mapping is searched in the element's type, cast to ComplexType. A null type
			// skips the mapping; otherwise the top term of its content model is the group
			// searched.
			ComplexType parametersTypeDef = (ComplexType) parametersElement.getType();
			
			//recursive call to add the leaf level parameters from anonymous model groups
			if (parametersTypeDef != null) {	
				addParametersHelper(paramName, paramType, dataType, contentType,
						parametersTypeDef.getContentType().getContentModel().getTerm(),
						operation, responseHeaders, isResponseHeader);
			}

		}
	}
	
	
	//recurssive method to add parameters from anonymous model groups
	private static void addParametersHelper(String paramName,
			String paramType, String dataType, String contentType,
			ModelGroup group,io.swagger.models.Operation operation, List<HeaderParameter> responseHeaders, boolean isResponseHeader) {
		// Depth-first walk of the model group in which nested groups are searched recursively. The
		// first element in a group whose local name equals paramName yields at most one parameter,
		// and that group's scan then stops.
		List<SchemaParticle> particles =  group.getParticles();
		for (SchemaParticle particle : particles){
			ParticleTerm term = particle.getTerm();
			if (term instanceof ModelGroup){
				addParametersHelper(paramName, paramType, dataType, contentType, (ModelGroup)term, operation, responseHeaders,isResponseHeader);
			}
			else if (term instanceof ElementDefinition) {
				ElementDefinition t = (ElementDefinition) term;
				boolean required;
				boolean enumType = false;
				List<String> enumVal = new ArrayList<String>();
				
				if (t.getLocalName().equals(paramName)) {		    //check if the parameter name matches
					boolean allowMultiple = false;
					// An unbounded maxOccurs makes the parameter an array; a finite maxOccurs
					// above one does not.
					if (particle.isMaxOccursUnbounded()) {
						allowMultiple = true;
					}
					Type tp = t.getType();
					// A non-native atomic type is read through its enumeration facets. Each facet,
					// as a string, becomes an allowed value, though only query parameters receive
					// them.
					if(tp.isAtomicType() && ! tp.isNative()){//it is an enumeration
						Iterator<EnumerationDefinition> enumIterator = ((AtomicTypeImpl)tp).getEnumerations().iterator();
						while(enumIterator.hasNext()){
							if(!enumType)
								enumType = true;
							enumVal.add(enumIterator.next().toString());
						}
					}
					
					// A minOccurs of zero makes the parameter optional; anything higher makes it
					// required.
					if (particle.getMinOccurs() > 0) {  //get minOccurs value, mandatory or not
						required = true;
					} else {
						required = false;
					}
					String type = "";
					// Non-form parameters take their type from the schema element's simple type
					// name via getSwaggerPrimitiveType; form parameters use the mapping's data
					// type instead.
					if (!paramType.equalsIgnoreCase("formData")) {	//get the swagger primitive type
						SimpleType simpleType = (SimpleType) t.getType();
						type = getSwaggerPrimitiveType(simpleType.getLocalName());
					}
						
					String paramFormat = null;
					// Form parameters default to format string, or binary when the content type is
					// application/octet-stream.
					if (paramType.equalsIgnoreCase("formData") && contentType != null) {
						if (contentType.equalsIgnoreCase("application/octet-stream"))       //binary file input
							paramFormat = "binary";
						else
							paramFormat = "string";
					}
					
					// A data type with a hash carries a format after the last one, which overrides
					// the above: string#binary gives format binary, and for form parameters the
					// data type is cut to string.
					if (dataType.contains("#")) {										    
						int lastindex = dataType.lastIndexOf('#');
						paramFormat = dataType.substring(lastindex+1);
						if (paramType.equalsIgnoreCase("formData"))
							dataType = dataType.substring(0,lastindex);
					}
					
					//create a query parameter, if the input parameter has Query parameter type
					if (paramType.equalsIgnoreCase("Query")) {
						// Query arrays use collectionFormat multi, e.g. ?id=1&id=2; path and
						// header arrays leave it null.
						QueryParameter parameter = new QueryParameter();
						parameter.setName(paramName);
						parameter.setRequired(required);
						if (allowMultiple) {
							setArrayParameterProperty(type, paramFormat, parameter);
							parameter.collectionFormat("multi");
						} else {
							parameter.setType(type);
							if (paramFormat != null)
								parameter.setFormat(paramFormat);
						}
						if(enumType)
							parameter.setEnum(enumVal);
						operation.addParameter(parameter);
					} 
					
					//create a Path parameter, if the input parameter has Path parameter type
					else if (paramType.equalsIgnoreCase("Path")) {
						PathParameter parameter = new PathParameter();
						parameter.setName(paramName);
						parameter.setRequired(required);
						if (allowMultiple) {
							setArrayParameterProperty(type, paramFormat, parameter);
							parameter.collectionFormat(null);
						} else {
							parameter.setType(type);
							if (paramFormat != null)
								parameter.setFormat(paramFormat);
						}
						operation.addParameter(parameter);
					} 
					
					//create a header parameter, if the input parameter has Header parameter type
					else if (paramType.equalsIgnoreCase("Header") && !isResponseHeader) {
						// Request headers are built only on the request pass; a Header mapping on
						// the response pass produces nothing.
						HeaderParameter parameter = new HeaderParameter();
						parameter.setName(paramName);
						parameter.setRequired(required);
						if (allowMultiple) {
							setArrayParameterProperty(type, paramFormat, parameter);
							parameter.collectionFormat(null);
						} else {
							parameter.setType(type);
							if (paramFormat != null)
								parameter.setFormat(paramFormat);
							
						}
						operation.addParameter(parameter);
					} 
					
					//create a form parameter, if the input parameter has formData parameter type
					else if (paramType.equalsIgnoreCase("formData")) {
						FormParameter parameter = new FormParameter();
						parameter.setName(paramName);
						parameter.setRequired(required);
						if (allowMultiple) {
							setArrayParameterProperty(dataType,
									paramFormat, parameter);
							parameter.collectionFormat("multi");
						} else {
							parameter.setType(dataType);
							if (paramFormat != null)
								parameter.setFormat(paramFormat);
						}
						operation.addParameter(parameter);
					} 
					
					//create a response header, if the input parameter has responseHeader parameter type
					else if (paramType.equalsIgnoreCase("responseHeader") && isResponseHeader) {
						// Response headers are produced only on the response pass and are
						// collected for the 200 response, not added to the operation.
						HeaderParameter parameter = new HeaderParameter();
						parameter.setName(paramName);
						parameter.setRequired(required);
						if (allowMultiple) {
							setArrayParameterProperty(type, paramFormat, parameter);
							parameter.collectionFormat(null);
						} else {
							parameter.setType(type);
							if (paramFormat != null)
								parameter.setFormat(paramFormat);
						}
						responseHeaders.add(parameter);
					}
					// Ends the scan of this group once the named element is found, even when its
					// parameter type matched no branch.
					break;
				}
			}
		}
	}
	
	
	//get the swagger primitive type
	private static String getSwaggerPrimitiveType(String xsdType) {
		// Exact, case-sensitive names: integer and long map to integer, float and double to
		// number, boolean to boolean. Every other name, e.g. int, decimal or date, maps to string.
		String retVal = null;
		if (xsdType.equals("integer") || xsdType.equals("long")) {
			retVal = "integer";
		} else if (xsdType.equals("float") || xsdType.equals("double")) {
			retVal = "number";
		} else if (xsdType.equals("boolean")) {
			retVal = "boolean";
		} else {
			retVal = "string";
		}
		return retVal;
	}

	//set type of array parameters
	private static void setArrayParameterProperty(String paramType,String paramFormat, AbstractSerializableParameter<?> parameter) {
		// Sets the parameter type to array and picks the item property by exact type name.
		// Anything not boolean, integer or number gets string items. The format, when given, goes
		// on the items, not the parameter.
		parameter.setType("array");
		if (paramType.equals("boolean")) {
			BooleanProperty property = new BooleanProperty();
			if (paramFormat != null)
				property.setFormat(paramFormat);
			parameter.setItems(property);
		} else if (paramType.equals("integer")) {
			IntegerProperty property = new IntegerProperty();
			if (paramFormat != null)
				property.setFormat(paramFormat);
				parameter.setItems(property);
		} else if (paramType.equals("number")) {
			FloatProperty property = new FloatProperty();
			if (paramFormat != null)
				property.setFormat(paramFormat);
				parameter.setItems(property);
		} else {
			StringProperty property = new StringProperty();
			if (paramFormat != null)
				property.setFormat(paramFormat);
				parameter.setItems(property);
		}
	}

	//add a body parameter to the operation
	private static void addBodyParameter(ModelWrapper model, io.swagger.models.Operation operation) {
		// Derives a body schema from the input model. A simple-typed element or a simple-type
		// model gives an inline ModelImpl type. An element of complex type gives a reference to
		// the model's URI. A URI ending in array, any case, becomes an ArrayModel whose items are
		// a simple property or a reference.
		String parameterType = null;
		BodyParameter parameter = new BodyParameter();
		boolean isrefmodel = false;
		if (model.getModelType() == ModelType.ELEMENT) {
			ElementDefinition modelElement = model.getElement();
			Type modelElementType = modelElement.getType();
			if (modelElementType != null && XMLSchemaToJSONSchemaUtils.isSimpleType(modelElementType)) {
				parameterType = XMLSchemaToJSONSchemaUtils.getJSONTypeNameFromBaseXSDType((SimpleType) modelElementType);
			} else {
				parameterType = model.getUri();
				isrefmodel = true;
			}
		} else if (model.getModelType() == ModelType.SIMPLE_TYPE) {
			String simpleXSDTypeName = model.getSimpleType();
			parameterType = XMLSchemaToJSONSchemaUtils.getJSONTypeNameFromXSDTypeName(simpleXSDTypeName);
		}
		parameter.setName(model.getName());									//set the model name as parameter name
		
		if (isrefmodel){
			if ("array".equalsIgnoreCase(parameterType.substring(
					parameterType.length() - 5, parameterType.length()))) {
				parameterType = parameterType.substring(0, parameterType.length() - 5);
				ArrayModel paramModel = new ArrayModel();
				String[] tokens = parameterType.split("/");
				String simpleType = null;
				if (tokens.length > 0) {
					simpleType = tokens[tokens.length - 1];
				}
				// Matching uses contains, so any last segment that includes one of these words is
				// treated as that simple type.
				if (simpleType.toLowerCase().contains("integer") || simpleType.toLowerCase().contains("boolean")
						|| simpleType.toLowerCase().contains("string") || simpleType.toLowerCase().contains("number")) {
					paramModel.setItems(getSimpleTypeProperty(simpleType));
				}
				else{
					RefProperty schema = new RefProperty(parameterType);
					paramModel.setItems(schema);
				}
				parameter.setSchema(paramModel);
			} else {
				RefModel paramModel = new RefModel();
				paramModel.setReference(parameterType);		//set reference parameter type
				parameter.setSchema(paramModel);
			}
		}
		else{
			ModelImpl paramModel = new ModelImpl();
			paramModel.setType(parameterType);				//set simple parameter type
			parameter.setSchema(paramModel);
		}
		// The body is always required and described as Sample Description.
		parameter.setRequired(true);					//make the parameter mandatory
		parameter.setDescription("Sample Description");	//set sample description
		
		operation.addParameter(parameter);
		
	}

	/**
	 * Each map entry becomes one response keyed by its code, in HashMap iteration order. An entry
	 * with a null model gets a response carrying only its description.
	 */
	private static void setOperationOutput(ModelsRegistry models,  io.swagger.models.Operation operation, HashMap<customFaults, ModelWrapper> faultModels, List<HeaderParameter> responseHeaders) {
		for (customFaults faultClass : faultModels.keySet()) {	//iterate over all the fault models set for the operations
			Response response = new Response();
			String outputTypeName = null;
			boolean isrefmodel = false;
			
			String fCode = faultClass.faultCode;
			String reasonPhrase = faultClass.reasonPhrase;
			ModelWrapper modelOutput = faultModels.get(faultClass);
			
			// Complex element models are registered here so their schemas reach definitions;
			// simple ones are inlined and not registered.
			if (modelOutput != null){
				if (modelOutput.getModelType() == ModelType.ELEMENT) {		//check if model has an element
					ElementDefinition modelElement = modelOutput.getElement();
					Type modelElementType = modelElement.getType();
					if (modelElementType != null && XMLSchemaToJSONSchemaUtils.isSimpleType(modelElementType)) {
						outputTypeName = XMLSchemaToJSONSchemaUtils.getJSONTypeNameFromBaseXSDType((SimpleType) modelElementType);
					} else {
						models.addModel(modelOutput);					//add model to registry
						outputTypeName = modelOutput.getUri();			
						isrefmodel = true;
					}
				} else if (modelOutput.getModelType() == ModelType.SIMPLE_TYPE) {			//check if model is of simple type
					String simpleXSDTypeName = modelOutput.getSimpleType();
					outputTypeName = XMLSchemaToJSONSchemaUtils.getJSONTypeNameFromXSDTypeName(simpleXSDTypeName);
				}
				
				if(isrefmodel==true){
				// Same array-suffix rule as addBodyParameter. Here the whole cut URI is passed to
				// getSimpleTypeProperty, which matches by contains, so it selects the same
				// property as the last segment would.
				if ("array".equalsIgnoreCase(outputTypeName.substring(
						outputTypeName.length() - 5, outputTypeName.length()))) {
					outputTypeName = outputTypeName.substring(0, outputTypeName.length() - 5);
					ArrayProperty arrayProperty = new ArrayProperty();
					String[] tokens = outputTypeName.split("/");
					String simpleType = null;
					if (tokens.length > 0) {
						simpleType = tokens[tokens.length - 1];
					}
					
					if (simpleType.toLowerCase().contains("integer") || simpleType.toLowerCase().contains("boolean")
							|| simpleType.toLowerCase().contains("string") || simpleType.toLowerCase().contains("number")) {
						arrayProperty.setItems(getSimpleTypeProperty(outputTypeName));
					}
					else{
						RefProperty schema = new RefProperty(outputTypeName);		//set reference output type to response schema
						arrayProperty.setItems(schema);
					}
					response.setSchema(arrayProperty);
				} else {
					RefProperty schema = new RefProperty(outputTypeName);		//set reference output type to response schema
					response.setSchema(schema);
				}
				}
				else{
					response.setSchema(getSimpleTypeProperty(outputTypeName));	//set simple output type to response schema
				}
			}
			
			//set headers for success
			if (fCode.equalsIgnoreCase("200") && responseHeaders.size() > 0) {	//set the response headers for success (HTTP code 200)
				for (HeaderParameter header : responseHeaders) {
					if (header.getItems() != null) {
						ArrayProperty property = new ArrayProperty();
						property.setItems(header.getItems());
						response.addHeader(header.getName(), property);
					} else {
						String simpleType = header.getType();
						response.addHeader(header.getName(), getSimpleTypeProperty(simpleType));
					}
				}
			}

			// The reason phrase becomes the description, so the success entry reads Sample
			// Description.
			response.setDescription(reasonPhrase);									//set the reason phrase as description of the response
			operation.addResponse(fCode, response);									//set the response to operation along with the fault code description
		}
	}

	// return the JSON simple type(string, int, bool, float)
	private static AbstractProperty getSimpleTypeProperty(
			String simpleType) {
		// Case-insensitive substring test, checked in the order boolean, integer, number. For
		// example #/definitions/integerArray gives IntegerProperty, and anything else gives
		// StringProperty.
		Property property;
		if (simpleType.toLowerCase().contains("boolean")) {
			property = new BooleanProperty();
		} else if (simpleType.toLowerCase().contains("integer")) {
			property = new IntegerProperty();
		} else if (simpleType.toLowerCase().contains("number")) {
			property = new FloatProperty();
		} else {
			property = new StringProperty();
		}
		return (AbstractProperty) property;
	}

	// set the Form Parameter to the operation
	private static void addFormParameter(Operation wsOperation,BWModuleSchemaWsdlResolver cache, io.swagger.models.Operation operation)
			throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
		// Builds form parameters straight from the input message. Its element is looked up in the
		// message namespace's schema cache and, failing that, in the element's own namespace.
		MessageReference input = getInputMessageForOperation(wsOperation);
		if (input != null) {
			MessageDefinition message = null;
			QName contentDef = input.getContentDefinition();
			Iterable<Contained> contained = getWsdlModule(cache, contentDef).getContents();
			for (Contained content : contained) {
				if (content instanceof MessageDefinition && ((MessageDefinition) content).getQName().equals(contentDef))
				{
					message = (MessageDefinition) content;
				}
			}
			
			if(message != null){		//check if message part is resolved or not
				String wsdlNs = message.getQName().getNamespaceURI();			//get the ws namespace
				boolean endProcessing = false;
				Iterator<MessageDefinition.Part> itParts = message.getParts().iterator();
				// endProcessing turns true at the first part canProcessPart accepts, so later
				// parts are never read even if that part's element cannot be resolved.
				while(itParts.hasNext() && !endProcessing){		//while message part has element
					MessageDefinition.Part part = itParts.next();
					if(Wsdl4JsonUtils.canProcessPart(part)){	
						endProcessing = true;
						QName elementReferenceName = part.getElement();
						if(elementReferenceName != null){            
							ElementDefinition element = Wsdl4JsonUtils.getSchemaComponentCache(cache, wsdlNs).getComponentProvider().getElementDeclaration(elementReferenceName); //get the element definition from the element reference name
							if (element == null && !wsdlNs.equals(elementReferenceName.getNamespaceURI())) {
								element = Wsdl4JsonUtils.getSchemaComponentCache(cache, elementReferenceName.getNamespaceURI()).getComponentProvider().getElementDeclaration(elementReferenceName);
							}

							if(element != null){		//check is the element definition exists or not
								ComplexType cType = (ComplexType) element.getType();
								if (cType != null) {
									// Only direct element particles of the top group are read;
									// nested groups are not walked, unlike in addParametersHelper.
									List<SchemaParticle> particles = cType.getContentType().getContentModel().getTerm().getParticles();	//get Form particles
									boolean required = false;
									for(SchemaParticle schemaParticle:particles){
										ParticleTerm term = schemaParticle.getTerm();
										if (term != null && term instanceof ElementDefinition) {
											ElementDefinition formElement = (ElementDefinition) term;
											if (schemaParticle.getMinOccurs() > 0) {  //get minOccurs value, mandatory or not
												required = true;
											} else {
												required = false;
											}
											FormParameter param = new FormParameter();
											param.setName(formElement.getLocalName());
											param.setRequired(required);
											// Type and format both come from the element type's
											// local name: long gives type integer with format
											// int64, and date gives string with format date.
											String type = getSwaggerPrimitiveType(formElement.getType().getLocalName());
											param.setType(type);
											
											String format = getSwaggerPrimitveTypeFormat(formElement.getType().getLocalName());
											if (format != null)
											    param.setFormat(format);
											
											operation.addParameter(param);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Exact names only. Unknown names such as boolean or string return null, so no format is set.
	 */
	private static String getSwaggerPrimitveTypeFormat(String xsdType) {
		String retVal = null;
		if (xsdType.equals("integer"))
			retVal = "int32";
		else if (xsdType.equals("long"))
			retVal = "int64";
		else if (xsdType.equals("float"))
			retVal = "float";
		else if (xsdType.equals("double"))
			retVal = "double";
		else if (xsdType.equals("date"))
			retVal = "date";
		else if (xsdType.equals("dateTime"))
			retVal = "date-time";
		return retVal;
	}

	//add Models to Resource Api Definitions
	public static void addModelsToResourceApi(ModelsRegistry models,
			ObjectWriter writer, ObjectNode definitions) throws IOException {
		// URIs of models already written; a model is processed once per call even if it appears
		// again in the registry.
		List<String> processedModels = new ArrayList<String>();			//check to avoid more that one occurances of a model in definitions
		// Add the used models to definitions part of the resource api definition
		boolean foundUnprocessedModels = true;
		// Each outer pass starts a new iterator and stops it after one new model. Models placed in
		// the registry while a schema is generated are therefore reached on a later pass. The loop
		// ends on a pass that finds nothing new.
		while (foundUnprocessedModels) {
			foundUnprocessedModels = false;
			Iterator<ModelWrapper> itModels = models.getModels()
					.iterator();
			// Traverse over each model and add it to Resource api definitions
			while (itModels.hasNext() && !foundUnprocessedModels) {
				ModelWrapper modelWrapper = itModels.next();
				if (!isModelProcessed(processedModels, modelWrapper)) {
					processedModels.add(modelWrapper.getUri());		//add URI to processed model list
					foundUnprocessedModels = true;
					// Generates JSON schema for the model
					Map<String, Object> modelMap = XMLSchemaToJSONSchemaUtils.generateJSONSchema(
									modelWrapper, models);
					// The schema map goes through the given writer and is then parsed again with
					// Swagger's Json mapper into an ObjectNode.
					String model = writer.writeValueAsString(modelMap);
					ObjectNode modelNode = (ObjectNode) Json.mapper()
							.readTree(model);
					String modelName = modelWrapper.getName();
					// Names longer than five characters ending in array, any case, are marked
					// processed but never written, e.g. OrderArray. The name array alone is
					// written.
					if(modelName.length() > 5 && "array".equalsIgnoreCase(modelName.substring(
								modelName.length() - 5, modelName.length()))) {
						continue;	//array models are not added to definitions
					} 
					// ObjectNode.set replaces an earlier node with the same name, so of two models
					// sharing a name but not a URI only the later schema remains.
					definitions.set(modelName, modelNode);          //add model node to the resource Api definitions
				}
			}
		}
	}

	//check if model is already processed
	private static boolean isModelProcessed(List<String> processedModels,
			ModelWrapper model) {
		String modelUri = model.getUri();
		return processedModels.contains(modelUri);
	}
	
	/**
	 * Called for any binding with a policy set; every call registers the definition under the same
	 * name basicAuth.
	 */
	public static void addAuthorizationToSwaggerDoc(Swagger document) {	
		document.addSecurityDefinition("basicAuth", new BasicAuthDefinition());	//assign basic authentication to Swagger Document
	}
}
