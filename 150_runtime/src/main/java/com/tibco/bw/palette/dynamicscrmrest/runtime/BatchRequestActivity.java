/*
 * Sends a group of create, update and delete operations as one multipart OData batch and returns
 * the ids that result as XML. doExecute reads each child element of the input, which is named like
 * "account_CREATE_1", and BuildReqBodyForEachOperation turns it into one HTTP part of the request
 * body. getJSONString and dealWithPartyListType turn the element's fields into a JSON body. Errors
 * for each element are gathered in one map keyed by element name and reported in a single
 * exception, so nothing is sent unless every element built its part. After the call,
 * buildStructuredOutput writes the returned ids under the output attributes of each configured
 * operation.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.StringUtility;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.BatchRequestServiceModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.EntitySetNameServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.osgi.util.NLS;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class BatchRequestActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * The configured operations; doExecute and buildStructuredOutput cast this to BatchRequest, so
	 * any other configuration type fails with a ClassCastException.
	 */
	@Property
	public AbstractDynamicsCRMRestObject activityConfig;

	public ProcessContext<N> processContext;

	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	@Property
	public BatchRequest batchrequest;

	@Override
	protected String getActionName() {
		// Shown in the no-input error message that doExecute raises.
		return "batch";
	}

	@Override
	protected N doExecute(N input, ProcessContext<N> processContext)throws Exception {
		// Handed unchanged to the batch model; the value is null when the property is not set, and
		// the cast fails if the property is not a String.
		String serverType = (String) sharedResource.getProperties().get("serverType");
		// Filled after the call, keyed by the number after the last underscore of an element name,
		// for example "3" for "account_DELETE_3".
		HashMap<String, String> entityIdsByOperation = new HashMap<String, String>();
		BatchRequest batchRequest = (BatchRequest) activityConfig;
		WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		// Keyed by Content-ID as a decimal string ("1", "2", ...); this map is passed to the
		// service inside the batch model and read again after the call.
		HashMap <String, String> entityIds=new HashMap<String, String>();
		// Holds the element names in input order; for a batch that was sent, entry i-1 belongs to
		// the part with Content-ID i, because a failed element always stops the batch before
		// sending.
		List<String> Oper = new ArrayList<String>();
		// Maps an operation name to its error message; if it holds any entry, the batch is not
		// sent.
		Map<String,String> faultedlist= new HashMap<>();
		BatchRequestServiceModel batchModel = new BatchRequestServiceModel();
		Iterator<N> runtimeEntityIterator = model.getChildElements(input).iterator();
		int designNodeCount =0;
		int runtimeNodeCount =0;
		
		// Only counts the children, so the design-time and run-time totals can be compared.
		while (runtimeEntityIterator.hasNext()){
			runtimeNodeCount++;
			runtimeEntityIterator.next();
		}
		// The number of operations configured at design time, one for each key of the batch map.
		designNodeCount = batchRequest.getListofBatches().size();
		
		
		// Runs only when the counts differ, and finds configured operations that have no input
		// element. Example: configured {a_CREATE_1, b_DELETE_2} with input holding only a_CREATE_1
		// leaves b_DELETE_2 in the list, and it is recorded as missing.
		if (runtimeNodeCount != designNodeCount ){
			List<String> operations = new ArrayList<String>();
			operations.addAll(batchRequest.getListofBatches().keySet());
			runtimeEntityIterator = model.getChildElements(input).iterator();
			// The loop stops after at most designNodeCount elements, so input elements past that
			// count are not matched against the configuration.
			while( designNodeCount-- >0 && runtimeEntityIterator.hasNext()){
				N currentEntity = runtimeEntityIterator.next();
				String localName = processContext.getXMLProcessingContext().getMutableContext().getModel().getLocalName(currentEntity);
				operations.remove(localName);				
			}
			if (!operations.isEmpty()){
				for (int i = 0; i < operations.size(); i++){
					faultedlist.put(operations.get(i), "input is missing for this batch operations ");
				}
			}
		}

		Iterator<N> entityIterator = model.getChildElements(input).iterator();
		// random lies in [9000000, 9900000), so it always has seven digits. Example: 9123456 gives
		// the boundary "batch_1234569123456" and the changeset "changeset_1234579123456".
		int random = (int) (900000.0 * Math.random() + 9E06);
		String randomValue = String.valueOf(random);
		String batchBoundaryId = new StringBuilder("batch_123456").append(randomValue).toString();
		String changesetRandomId = new StringBuilder("changeset_123457").append(randomValue).toString();
		// The opening of the request: the batch boundary, a header that declares the changeset as
		// nested mixed multipart, then the headers of the first part with Content-ID 1. The empty
		// line ends those headers.
		String batchRequesttemplate = new StringBuilder("--").append(batchBoundaryId).append("\n")
									  .append("Content-Type:multipart/mixed;boundary=")
									  .append(changesetRandomId).append("\n").append("\n")
									  .append("--").append(changesetRandomId).append("\n")
									  .append("Content-Type:application/http\n")
									  .append("Content-Transfer-Encoding:binary\n")
									  .append("Content-ID:1\n")
									  .append("\n").toString();
		StringBuilder builder = new StringBuilder();
		// Separator written before every later part; its %s is filled with that part's Content-ID.
		String changeset = new StringBuilder("\n--").append(changesetRandomId).append("\n")
						   .append("Content-Type:application/http\n").append("Content-Transfer-Encoding:binary\n")
						   .append("Content-ID:%s\n").append("\n").toString();
		builder.append(batchRequesttemplate);
		// The Content-ID of the part now being written; it starts at 1 to match the opening
		// template.
		int itemCount  = 1;
		
		// Raised only when there is no input and no missing operation; an empty input with
		// configured operations is reported by the collected-fault exception further down.
		if (!(entityIterator.hasNext())  && faultedlist.size() <= 0) {
			throw new DynamicsCRMRestException(new StringBuilder().append(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()).toString(), 
					NLS.bind(Messages.DYNAMICSCRM_REST_RUNTIME_ACTIVITY_NO_INPUT, new String[] { getActionName() }));
		}
		while (entityIterator.hasNext()) {
			N currentEntity = entityIterator.next();
			String localName = processContext.getXMLProcessingContext().getMutableContext().getModel().getLocalName(currentEntity);
			Oper.add(localName);
			// For a delete, the id is read from the first child element and stored under the
			// part's Content-ID before the body is built.
			if (localName.contains("_DELETE_")) {
				try {
					String entityId = readEntityId(processContext, currentEntity, localName);
					entityIds.put(Integer.toString(itemCount), entityId);
					builder.append(BuildReqBodyForEachOperation(currentEntity, service, localName, batchRequest, entityId));
				}catch(Exception  e){
					faultedlist.put(localName, e.getMessage());
					continue;
				}					
				
			} else {
				try{
					String k = BuildReqBodyForEachOperation(currentEntity, service, localName, batchRequest, "");
					builder.append(k);
				}catch(Exception  e){
					faultedlist.put(localName, e.getMessage());
					continue;
				}
			}
				
			// A separator is written only when another element follows, so the last part is never
			// followed by empty part headers.
			if (entityIterator.hasNext()) {
				itemCount++;
				builder.append(String.format(changeset, itemCount));
			}
		}
		
		 // Each entry is written as 'name = message', in quotes and on its own line. HashMap order
		 // is not input order. The error code is the same one used for missing input.
		 if(!faultedlist.isEmpty()){
			 	StringBuilder faultDetails = new StringBuilder();
			 	faultDetails.append(System.getProperty("line.separator"));
				for(String id : faultedlist.keySet()){
					faultDetails.append(System.getProperty("line.separator"));
					faultDetails.append("'");
					faultDetails.append(new StringBuilder(String.valueOf(id)).append(" = ").append(faultedlist.get(id)).toString());
					faultDetails.append("',");
					faultDetails.append(System.getProperty("line.separator"));
				}
				throw new DynamicsCRMRestException(new StringBuilder().append(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()).toString(),
						new StringBuilder("The following batch operations have issue with input data. Please find the operation names along with their error messages below :")
						.append(faultDetails.toString()).toString());
		 }
		// Closes the changeset, then the batch; a closing boundary ends with "--".
		String  endTemplate = new StringBuilder("\n--").append(changesetRandomId).append("--\n").append("\n")
	            .append("--").append(batchBoundaryId).append("--").toString();
		
		builder.append(endTemplate);
		// The model carries the id map, the full body, the batch boundary (needed for the request
		// content type) and the server type.
		try {
				batchModel.setEntityIds(entityIds);
				batchModel.setBuilder(builder);
				batchModel.setBatchBoundaryId(batchBoundaryId);
				batchModel.setServerType(serverType);
				service.execute("batch",batchModel);
		}catch (Exception e) {
			    String failedOperation;
			    try {
			    	// Reads the text after the last colon of the message as a 1-based part number.
			    	// Example: "...:2" gives Oper.get(1), the second element.
			    	int partCount = e.getMessage().split(":").length;
			    	int failedIndex =  Integer.parseInt(e.getMessage().split(":")[partCount -1]);
			    	failedOperation = Oper.get(failedIndex -1);
			    } catch (RuntimeException notIndexed) {
			    	throw e;
			    }
				// Keeps only the message text before the first "~".
				throw new RuntimeException("Please check the following operation : "+ failedOperation +" which got faulted. The exception message is : "+ e.getMessage().split("~")[0]);
		}	
		// Both debug lines are reached only when the batch call returned normally.
		logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] { "batch request" });
		logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[] { "batch request"});
	
		// Pairs each stored id with the input element at its Content-ID position. The output key is
		// the text after the last underscore, so "account_DELETE_3" gives "3".
		// buildStructuredOutput looks that key up through getOperationNo(). HashMap key order is
		// not insertion order.
		Set<String> entityIdKeys = entityIds.keySet();
		for( String entityIdKey : entityIdKeys ){
			String localName = Oper.get(Integer.parseInt(entityIdKey) - 1);
			entityIdsByOperation.put(localName.substring(localName.lastIndexOf("_")+1), entityIds.get(entityIdKey));
		}
		
		// The shape of the output comes from the configured operations, not from the input
		// elements.
		N result = buildStructuredOutput(processContext.getXMLProcessingContext(), entityIdsByOperation);
	return result;
	}
	
	/**
	 * Uses only the string value of the first child element. A missing child, a null value or an
	 * empty value all raise the error with code "500012".
	 */
	private String readEntityId(ProcessContext<N> processContext, N entityNode, String localName)throws DynamicsCRMRestException {
		Iterator<N> currentAttributeIterator = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(entityNode).iterator();
		String fieldValue = "";
		if (currentAttributeIterator.hasNext()) {
			N currentAttribute = currentAttributeIterator.next();
			fieldValue = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentAttribute);
		}
		if ((fieldValue == null) || (fieldValue.length() == 0)) {
			throw new DynamicsCRMRestException("500012", Messages.DYNAMICSCRM_REST_RUNTIME_DELETEENTITY_NULLENTITYID_ERRORMSG);
		}
		return fieldValue;
	}
	
	/**
	 * For each configured operation, in the map's order, appends an element named by the operation
	 * key to the output schema root, and under it one element for each attribute marked as output,
	 * whose text is the id from results found through getOperationNo. A DELETE gets at most one
	 * such child; CREATE and UPDATE give every output attribute the same id; any other method gets
	 * only the empty operation element. The method returns the root node it filled.
	 */
	protected <N, A> N buildStructuredOutput(
			ProcessingContext<N> processingContext, HashMap<String, String> results) throws Exception {
		logger.debug(
				DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,
				new String[] { "batch request" });
		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		N output ;
		BatchRequest emfbatchRequest = (BatchRequest) activityConfig;
		// Entries are iterated raw and cast to Map.Entry<String, BatRequest>; EMap keeps insertion
		// order.
		Iterator iter = emfbatchRequest.getListofBatches().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, BatRequest> entryCount = (Map.Entry<String, BatRequest>) iter
					.next();
		    output = noteFactory.createElement("", entryCount.getKey(), "");
		    mutableModel.appendChild(outputType, output);
		    Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entryCount
					.getValue().getListofInputattrforEntity().iterator();
				 while (it.hasNext()) {
					CRMEntityAttributesMetadata currentItem = (CRMEntityAttributesMetadata) ((Map.Entry) it
					.next()).getValue();
	
				
				if (entryCount.getValue().getHttpmethod().equals("DELETE")) {
					// Attributes not marked as output produce no element.
					if (!(currentItem.isAsOutput())) {
			            continue;
					}
					N currentoutput = noteFactory.createElement("",currentItem.getLogicName(),"");
					N contentValueNode = noteFactory.createText(results.get(entryCount.getValue().getOperationNo()));
					mutableModel.appendChild(currentoutput, contentValueNode);
					mutableModel.appendChild(output, currentoutput);
					// The break keeps a delete to the first output attribute.
					break;
				} else if (entryCount.getValue().getHttpmethod().equals("CREATE")) {
					if (!(currentItem.isAsOutput())) {
				        continue;
					}
					String currentItemLogicalName = currentItem.getLogicName();
					Object subResult = null;
					N currentoutput = noteFactory.createElement("",currentItemLogicalName , "");
					subResult  =   results.get(entryCount.getValue().getOperationNo());
					 N contentValueNode;
					// A missing or empty id still gives the element, with empty text, so the
					// output has the same shape every time.
					if ((subResult != null)  && (!"".equals(subResult))) {
						contentValueNode = noteFactory.createText(subResult.toString());
						logger.debug(
								DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { "create", "output",
												currentItemLogicalName, subResult.toString() });
					}else{
						contentValueNode = noteFactory.createText("");
						logger.debug(
								DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { "create", "output",
												currentItemLogicalName, "" });
					}
					 
					mutableModel.appendChild(currentoutput, contentValueNode);
					mutableModel.appendChild(output, currentoutput);
					continue;
				} else if (entryCount.getValue().getHttpmethod().equals("UPDATE")) {
					// The same as create, except that non-output attributes are skipped by the
					// condition rather than by continue.
					if ((currentItem.isAsOutput())) {
						String currentItemLogicalName = currentItem.getLogicName();
						Object subResult = null;
						N currentoutput = noteFactory.createElement("",
								currentItemLogicalName, "");
						subResult  =   results.get(entryCount.getValue().getOperationNo());
						N contentValueNode;
						if ((subResult != null)  && (!"".equals(subResult))) {
							contentValueNode = noteFactory.createText(subResult.toString());
							logger.debug( DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
											new String[] { "create", "output", currentItemLogicalName,
													subResult.toString() });
						}else{
							contentValueNode = noteFactory.createText("");
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
											new String[] { "create", "output", currentItemLogicalName,
														"" });
						}
						 mutableModel.appendChild(currentoutput, contentValueNode);
						 mutableModel.appendChild(output, currentoutput);
					}
				}
			}
		}
		
		logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,new String[] { "batch request", "output" });
		
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,new String[] { "batch request" });
	
		return outputType;
	}
	
	/**
	 * Takes the entity logical name from the text before the first "_CREATE_", "_UPDATE_" or
	 * "_DELETE_" marker and turns it into an entity set name through the service. Example:
	 * "account_UPDATE_2" gives entity "account" and operation UPDATE. A name with none of the
	 * markers leaves operation empty, and the method then returns an empty string.
	 */
	private String BuildReqBodyForEachOperation(N currentEntity,
			WebAPIServiceInterfaceImpl service, String rootNodeName,
			BatchRequest batchRequest, String entityId)
			throws	DynamicsCRMRestActivityFaultException, DynamicsCRMRestException {
		String operation = "";
		String entityNameValue = "";
		if (rootNodeName.contains("_CREATE_")) {
			entityNameValue = rootNodeName.substring(0,rootNodeName.indexOf("_CREATE_"));
			operation = "CREATE";
		} else if (rootNodeName.contains("_UPDATE_")) {
			entityNameValue = rootNodeName.substring(0,rootNodeName.indexOf("_UPDATE_"));
			operation = "UPDATE";
		} else if (rootNodeName.contains("_DELETE_")) {
			entityNameValue = rootNodeName.substring(0,rootNodeName.indexOf("_DELETE_"));
			operation = "DELETE";
		}
		
		EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();
		setnameModel.setAttributeEntityName(entityNameValue);
		setnameModel.setType("entitysetname");
		String entityName = (String)service.execute("entitymetadata",setnameModel).get("entitysetname");
		StringBuilder  builder = new  StringBuilder();
		// Looked up by the full element name; an element that is not configured gets null here and
		// then fails when its attributes are read, and doExecute records that under the element
		// name.
		BatRequest req = batchRequest.getListofBatches().get(rootNodeName);
		// The literal "<URL>" marker comes just before the resource path; %s takes the HTTP
		// method, then the path.
		String  operationTemplate =  "%s <URL>%s HTTP/1.1\n"  +  "Content-Type:application/json;type=entry\n" ;
		
		if (!operation.equals("DELETE")) {
			// The element is serialized and parsed with org.json's XML.toJSONObject, which turns
			// leaf text such as "5" or "true" into Integer or Boolean values; getJSONString relies
			// on this when it checks value types.
			String serializedInput = XMLUtils.serializeNode(currentEntity,activityContext.getXMLProcessingContext());
			StringBuilder jsonRequestString = new StringBuilder();
			JSONObject fullInputAsJson = new JSONObject();
			JSONObject singleEntityJson = new JSONObject();
			try {
					fullInputAsJson = XML.toJSONObject(serializedInput);
					// getJSONObject throws when the root maps to something other than an object,
					// for example an element with text only, and this is reported as missing
					// input.
					singleEntityJson = fullInputAsJson.getJSONObject(rootNodeName);
			} catch (JSONException e) {
					throw new DynamicsCRMRestActivityFaultException(activityContext, 
							Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, 
							new Object[] { activityContext.getActivityName(), buildExceptionDetails(new RuntimeException())});
			}	
		
			if (operation.equals("CREATE")) {
				// getJSONString either returns a non-empty object or throws, so the check only
				// guards the append.
				String jsonString = getJSONString(singleEntityJson, entityName, service, req.getListofInputattrforEntity());
				if ((jsonString != null) && (!jsonString.isEmpty())) {
					jsonRequestString.append(jsonString);
				}
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] { "batch request" });
				String selectQ = selectQueryString(req.getListofInputattrforEntity());
				String entityOdataString = "";
				// selectQueryString returns an empty string for any attributes, so the plain
				// entity set name is used.
				if ((!selectQ.isEmpty()) && (selectQ != null)) {
					entityOdataString = new StringBuilder(String.valueOf(entityName)).append("?$select=").append(selectQ).toString();
				} else {
					entityOdataString = entityName;
				}
				// Example: set name "accounts" gives "POST <URL>accounts HTTP/1.1", then the JSON
				// content-type line, an empty line and the JSON body.
				builder.append(String.format(operationTemplate, "POST", entityOdataString));
				builder.append(new StringBuilder("\n").append(jsonRequestString).toString());
			} else {
				if (operation.equals("UPDATE")) {
					// Uses the first attribute that is the primary id, marked as input and
					// required at "SystemRequired". Its value becomes the id in the URL and is
					// removed from the body so that the key is not sent as a field.
					Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = req.getListofInputattrforEntity().iterator();
					while (it.hasNext()) {
						CRMEntityAttributesMetadata currentItem = it.next().getValue();
						if (currentItem.isPrimaryId()) {
						    if (currentItem.isAsInput() && currentItem.getRequried().equals("SystemRequired")) {
						    	if (!singleEntityJson.has(currentItem.getLogicName())){
								  throw new DynamicsCRMRestActivityFaultException(activityContext, 
									   Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()), 
									   DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, 
									   new Object[] { activityContext.getActivityName(), buildExceptionDetails(new RuntimeException("Entity Id is missing"))});
						    	}
							    entityId = singleEntityJson.getString(currentItem.getLogicName());
							    singleEntityJson.remove(currentItem.getLogicName());
							    break;
						    }
						}
				   }
				    String entityOdataString = "";
				    String jsonString = getJSONString(singleEntityJson, entityName, service, req.getListofInputattrforEntity());
				    if ((jsonString != null) && (!jsonString.isEmpty())){
				    	jsonRequestString.append(jsonString);
				}
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] { "batch request" });
				String selectQ = selectQueryString(req.getListofInputattrforEntity());
				// These are standard HTTP preconditions: If-Match * makes the PATCH update only an
				// existing record, and If-None-Match * makes it create only a new one.
				if (req.getUpsertRestrictions().equalsIgnoreCase("Prevent Create")) {
					operationTemplate = new StringBuilder(String.valueOf(operationTemplate)).append(" If-Match: * \n").toString();
				} else if (req.getUpsertRestrictions().equalsIgnoreCase("Prevent Update")) {
					operationTemplate = new StringBuilder(String.valueOf(operationTemplate)).append(" If-None-Match: * \n").toString();
				}
				 if (!selectQ.isEmpty() && selectQ != null) {
					 String resource = new StringBuilder(String.valueOf(entityName)).append("(").append(entityId).append(")").toString();
					 entityOdataString = new StringBuilder(String.valueOf(resource)).append("?$select=").append(selectQ).toString();
				 } else {
					 entityOdataString = new StringBuilder(String.valueOf(entityName)).append("(").append(entityId).append(")").toString();
				 }
				 // Example: set "accounts" and id "42" give "PATCH <URL>accounts(42) HTTP/1.1"
				 // followed by the JSON body.
				 builder.append(String.format(operationTemplate, "PATCH", entityOdataString)).append(
						 new StringBuilder("\n").append(jsonRequestString).toString());
		      }
			}
		} else {
			// A delete has no body. The id comes from doExecute, which read it from the element's
			// first child.
			if (operation.equals("DELETE")) {
			 String appendAttr = "";
			 Set<String> attrKeyset = req.getListofInputattrforEntity().keySet();
			 // If several non-primary attributes are configured, the last one iterated decides the
			 // suffix. Example: {accountid as primary, name} gives "accounts(42)/name"; with only
			 // the primary id the path is "accounts(42)".
			 for (String key : attrKeyset) {
				 if (!req.getListofInputattrforEntity().get(key).isPrimaryId()){
					 appendAttr = new StringBuilder("/").append(req.getListofInputattrforEntity().get(key).getLogicName()).toString();
				   }
			    }
			  builder.append(String.format(operationTemplate,
												 new Object[] { "DELETE",
														new StringBuilder(String.valueOf(entityName)).append("(").append(entityId).append(")").append(appendAttr).toString() }));
			}
		}
	return builder.toString();
	}
	
   /**
    * Returns an empty string for any attribute map, so no request URL gets a $select option.
    */
   private String selectQueryString(EMap<String, CRMEntityAttributesMetadata> entityAttr) {
		String selectString = "";
		return selectString;
	}
   private String getJSONString(JSONObject entityObj, String entityHeaderName, WebAPIServiceInterfaceImpl service, EMap<String, CRMEntityAttributesMetadata> entityAttr) throws DynamicsCRMRestActivityFaultException {
	Map<Object, Object> map = new HashMap<Object, Object>();
	Iterator<String> iter = entityObj.keys();
	while (iter.hasNext()) {
	 String key = iter.next();
	 Object value = entityObj.get(key);
	 CRMEntityAttributesMetadata mdEntry = null;
	 // indexOfKey gives -1 for a key that is not configured, and mdEntry then stays null.
	 int index = entityAttr.indexOfKey(key);
	 if (index >= 0) {
	 mdEntry = (CRMEntityAttributesMetadata) ((Map.Entry) entityAttr.get(index)).getValue();
	 }
	 // A key ending in "List" with no metadata is taken as a party list; its entries are added to
	 // the map under a separate key.
	 if ((key.endsWith("List")) && (mdEntry == null)) {
		 dealWithPartyListType(key, value, service, entityHeaderName, map);
		 continue;
	 }
	 if ((mdEntry != null) && (mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.MULTISELECTPICKLIST.value()))) {
	   if ((value instanceof Integer)) {
		 String newVal = null;
		 newVal = ((Integer) value).toString();
		 map.put(key, newVal);
	  } else {
		// Values the utility accepts are passed through unchanged; any other value faults with the
		// input-format code.
		boolean check = StringUtility.doesStrContainCommaSeparatedInts(value);
		if (check) {
			map.put(key, value);
		} else {
			throw new DynamicsCRMRestActivityFaultException(activityContext, 
			Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_FORMAT.getErrorCode()), 
			DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_FORMAT, new Object[] { activityContext.getActivityName() });
		      }
	      }
	 } else if ((value instanceof JSONObject)) {
		// The field is set only when both "entitylogicname" and "entityid" are present and
		// non-empty; otherwise the key adds nothing to the map.
		JSONObject jsonParam = (JSONObject) value;
		String entityLogicalName = null;
		String entityID = null;
		if (jsonParam.has("entitylogicname")) {
			entityLogicalName = jsonParam.getString("entitylogicname");
		}
		if (jsonParam.has("entityid")) {
			entityID = jsonParam.getString("entityid");
		}
		if ((entityID != null) && (!entityID.isEmpty()) && (entityLogicalName != null) && (!entityLogicalName.isEmpty())) {
			EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();
			setnameModel.setAttributeEntityName(entityLogicalName);
			setnameModel.setType("entitysetname");
			String entityURL = (String) service.execute("entitymetadata",setnameModel).get("entitysetname");
			// Example: key "parentaccountid" with {entitylogicname: "account", entityid: "42"} and
			// set name "accounts" gives "/accounts(42)".
			String lookupString = new StringBuilder("/").append(entityURL).append("(").append(entityID).append(")").toString();
			if (((mdEntry != null) && (mdEntry.isMultipleTargets())  && (!mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.OWNER.value()))) || ((mdEntry != null) && (mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.CUSTOMER.value())))) {
				map.put(new StringBuilder(String.valueOf(key)).append("_")
						.append(entityLogicalName).append("@odata.bind").toString(), lookupString);
		     } else {
		    	if(mdEntry.isIsCustomAttribute()){
		    		map.put(new StringBuilder(String.valueOf(mdEntry.getSchemaName())).append("@odata.bind").toString(), lookupString);
		    	} else{
		    		map.put(new StringBuilder(String.valueOf(key)).append("@odata.bind").toString(), lookupString);
		    	}
		      }
		}
    } else if ((value instanceof Number)) {
		// Numbers are sent as text when the attribute's XSD type is string.
		if ((mdEntry != null) && (mdEntry.getXsdType().equalsIgnoreCase("string"))) {
		  String newVal = null;
		  newVal = ((Number) value).toString();
		  map.put(key, newVal);
	    } else if ((mdEntry.getXsdType().equalsIgnoreCase("decimal")) && ((value instanceof Double))) {
		  // BigDecimal.valueOf goes through Double.toString, so 1.1 is sent as 1.1 rather than as
		  // its full binary expansion.
		  BigDecimal decimalValue = BigDecimal.valueOf(((Double) value).doubleValue());
		  map.put(key, decimalValue);
	   } else if ((mdEntry.getXsdType().equalsIgnoreCase("integer")) && ((value instanceof Long))) {
	      // Math.toIntExact raises an error for a value beyond the int range instead of changing
	      // its sign or magnitude.
	      Integer intValue = Integer.valueOf(Math.toIntExact((Long) value));
		  map.put(key, intValue);
	    } else {
	      map.put(key, value);
	    }
	} else if (mdEntry.getXsdType().equalsIgnoreCase("dateTime")) {
		// A value with an offset is read at that offset. Otherwise parse reads the value in the
		// JVM's default time zone and ignores any trailing text, such as fractional seconds. The
		// output always has milliseconds and the local
		// offset, for example "T10:15:30" becomes "T10:15:30.000+02:00".
		DateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss");
		try {
			String formattedValue = null;
			Date date;
			try {
				date = Date.from(OffsetDateTime.parse(value.toString()).toInstant());
			} catch (DateTimeParseException noOffset) {
				date = formatter.parse(value.toString());
			}
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
			formattedValue = sdf.format(date);
			map.put(key, formattedValue);
		} catch (ParseException e) {
			throw new DynamicsCRMRestActivityFaultException(activityContext, 
					Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
					new Object[] { activityContext.getActivityName(), buildExceptionDetails(e)});
		}
   } else if ((mdEntry != null) && (mdEntry.getXsdType().equalsIgnoreCase("string"))) {
		// Makes string attributes carry text even after XML.toJSONObject turned their value into a
		// number or Boolean, for example Boolean true becomes "true".
		map.put(key, value.toString());
   } else {
		// Keys without metadata, and types not handled above, are passed on as parsed.
		map.put(key, value);
	      }
       }
	// A map holding only a party-list entry still counts as non-empty.
	if (map.size() > 0) {
		JSONObject jsonString = new JSONObject(map);
		return jsonString.toString();
	} else if (map.size() == 0) {
		throw new DynamicsCRMRestActivityFaultException(activityContext, 
				Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()), 
				DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, new Object[] { activityContext.getActivityName(), 
				buildExceptionDetails(new Throwable("Attributes are missing atleast one non mandatory field should have value for Update after filling all mandatory fields ")) });
	}
	return null;
   }
   private void dealWithPartyListType(String key, Object value, WebAPIServiceInterfaceImpl service, String entityHeaderName, Map<Object, Object> map) throws DynamicsCRMRestActivityFaultException{
	// "requiredattendeesList" becomes "requiredattendees". Each repeated party element is wrapped
	// as its own array entry, so the loop runs once per party.
	int index = key.indexOf("List");
	key = key.substring(0, index);
	JSONArray jsonArray = new JSONArray();
	// When the list element wraps an array of parties, each array item is wrapped as {key: party};
	// any other value is used whole as one entry. Example: {"requiredattendees": [p1, p2]} gives
	// two entries.
	Object parties = (value instanceof JSONObject) ? ((JSONObject) value).opt(key) : null;
	if (parties instanceof JSONArray) {
		for (int j = 0; j < ((JSONArray) parties).length(); j++) {
			jsonArray.put(new JSONObject().put(key, ((JSONArray) parties).get(j)));
		}
	} else {
		jsonArray.put(value);
	}
    String attributeEntityName = null;
	String attributeEntityId = null;
	List<Map<Object, Object>> partyListAttributes = new ArrayList<Map<Object, Object>>();
	Properties entAttrMappingProp = new Properties();
	Properties attrTypeMaskMappingProp = new Properties();
	InputStream entAttrMappingFile = null;
	InputStream attrTypeMaskMappingFile = null;
	for (int i = 0; i < jsonArray.length(); i++) {
		Map<Object, Object> attributeMap = new HashMap<Object, Object>();
		JSONObject attributeObject = jsonArray.getJSONObject(i);
		if (attributeObject.has(key)) {
			JSONObject jsonObject = attributeObject.getJSONObject(key);
			if (jsonObject.has("entitylogicname")) {
				attributeEntityName = jsonObject.getString("entitylogicname");
			}
			if (jsonObject.has("entityid")) {
				attributeEntityId = jsonObject.getString("entityid");
			}
      	}
		EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();
		setnameModel.setAttributeEntityName(attributeEntityName);
		setnameModel.setType("entitysetname");
		// entityHeaderName is the entity set name, and it is also used in the lookup key and the
		// output key below.
		String setName = (String) service.execute("entitymetadata",setnameModel).get("entitysetname");
		String lookupString = new StringBuilder("/").append(setName).append("(").append(attributeEntityId).append(")").toString();
        try{
			// Relative resource names are resolved in the package of UpdateEntityActivity, and
			// both files are opened and read again for each party.
			entAttrMappingFile = UpdateEntityActivity.class.getResourceAsStream("Entity_PartyList_Attribute.properties");
			attrTypeMaskMappingFile = UpdateEntityActivity.class.getResourceAsStream("PartyList_Attribute_ParticipationTypeMask.properties");
			entAttrMappingProp.load(entAttrMappingFile);
			attrTypeMaskMappingProp.load(attrTypeMaskMappingFile);
			attributeMap.put(new StringBuilder("partyid_").append(attributeEntityName).append("@odata.bind").toString(), lookupString);
			// The key is the entity set name and the party key, both upper-cased and joined with
			// "_". Example: "appointments" and "requiredattendees" give
			// "APPOINTMENTS_REQUIREDATTENDEES".
			String attr = (String) entAttrMappingProp.get(new StringBuilder(String.valueOf(entityHeaderName.toUpperCase()))
					.append("_").append(key.toUpperCase()).toString());
			// A party whose entity and key pair has no mapping is left out of the result list.
			if (attr != null) {
				// The second file maps that attribute to a mask written as a decimal string; a
				// value that is not a number throws NumberFormatException.
				int participationTypeMask = Integer.parseInt((String) attrTypeMaskMappingProp.get(attr));
				attributeMap.put("participationtypemask", Integer.valueOf(participationTypeMask));
				partyListAttributes.add(attributeMap);
			}
        }catch(IOException e){
        	if ((entAttrMappingFile != null) || (attrTypeMaskMappingFile != null)){
        	  try{
        		entAttrMappingFile.close();
			    attrTypeMaskMappingFile.close();
        	  }catch(IOException e1){
        		throw new DynamicsCRMRestActivityFaultException(activityContext, 
        				Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
        				DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
						new Object[] { activityContext.getActivityName(), buildExceptionDetails(e1)});
        	   }
        	}
    		throw new DynamicsCRMRestActivityFaultException(activityContext, 
    				Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
    				DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
					new Object[] { activityContext.getActivityName(), buildExceptionDetails(e)});
        }finally{
        	// Closes the streams opened for this party on every path out of the try.
        	IOUtils.closeQuietly(entAttrMappingFile);
        	IOUtils.closeQuietly(attrTypeMaskMappingFile);
        }
     }
	if ((entAttrMappingFile != null) || (attrTypeMaskMappingFile != null)) {
		try {
			entAttrMappingFile.close();
			attrTypeMaskMappingFile.close();
		} catch (IOException e) {
			throw new DynamicsCRMRestActivityFaultException(activityContext, 
					Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
					new Object[] { activityContext.getActivityName(), buildExceptionDetails(e)});
		}
	}
	// Parties from several list keys of the same entity are collected in one list under "<entity
	// set>_activity_parties".
	if (map.get(new StringBuilder(String.valueOf(entityHeaderName)).append("_activity_parties").toString()) != null) {
		List<Map<Object, Object>> existingList = 
				(List) map.get(new StringBuilder(String.valueOf(entityHeaderName)).append("_activity_parties").toString());
		existingList.addAll(partyListAttributes);
		map.put(new StringBuilder(String.valueOf(entityHeaderName)).append("_activity_parties").toString(), existingList);
	} else {
		map.put(new StringBuilder(String.valueOf(entityHeaderName)).append("_activity_parties").toString(), partyListAttributes);
	   }
     }
	/**
	 * Gives the base class the same configuration object that doExecute casts to BatchRequest.
	 */
	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return activityConfig;
	}
	
}
