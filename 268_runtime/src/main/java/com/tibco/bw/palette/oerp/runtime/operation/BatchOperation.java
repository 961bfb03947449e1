/*
 * Groups the activity's per-record query parameters into fixed-size batches, sends each batch to
 * the server as one HTTPS POST with a batch JSON content type, and builds one typed XML output
 * tree holding the results of every batch. executeOperationForBatchProcessing drives the flow: it
 * works out the operation path and server URL, splits the records, then for each batch calls
 * invokeRESTRequestForBatch and passes each returned per-record JSON string to
 * convertToOutputTypeForBatch, which appends one batchItems element. The errorText field is shared
 * state: the request method sets it on a non-200 reply, and the driver copies it into that batch's
 * output and then clears it, so the request must run before the status elements are written.
 * serviceName, serviceOperation and errorText are instance fields that each call overwrites, so
 * one instance carries state for the call in progress.
 */
package com.tibco.bw.palette.oerp.runtime.operation;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.palette.oerp.runtime.output.OutputSchema;
import com.tibco.bw.palette.oerp.runtime.util.OERPUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.xs.components.ElementDefinition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * N and A are the node and atom types of the genxdm model that the output tree is built with.
 */
public class BatchOperation<N, A> implements OERPConstants{

	private int loopVar = 1;
	/**
	 * Lower-cased service name from the activity configuration, set at the start of each batch run
	 * and passed to convertToOutputTypeForBatch for every record.
	 */
	private String serviceName = null;
	/**
	 * Operation path for the current run: first taken from the configuration, then resolved from
	 * the input, stripped of a trailing slash and possibly of a server-URL prefix.
	 */
	private String serviceOperation = null;
	/**
	 * Error message from the latest non-200 batch reply; the driver writes it into that batch's
	 * errorText element and resets it to empty, so a successful batch reports an empty string.
	 */
	private String errorText = "";
	
	/**
	 * Returns the root output element, which holds one ActivityOutput per batch with batchStatus,
	 * errorText and a resultSet of batchItems. The operation's batch size must be non-zero,
	 * because each record's index is divided by it when grouping. With no query parameters no
	 * batch is sent and the root element is returned empty.
	 */
	public N executeOperationForBatchProcessing(
		    N inputData, ProcessingContext<N> processContext,
		    OERPConnectionResource oerpConnectionResource, OERP activityConfig,
		    Operation<N, A> operation, ProcessContext<N> context, ActivityContext<N> activityContext,
		    String activityNameWithUUID) throws OERPPluginException, JSONException {

	  // Stored on the instance so each record conversion in the batch loop can be given the same
	  // value.
	  serviceName = activityConfig.getServiceName().toLowerCase();
	  serviceOperation = activityConfig.getOperation();

	  Model<N> model = processContext.getModel();
	  Iterable<N> inputElements = model.getChildElements(inputData);
	  List<String> pathparamList = new ArrayList<String>();

	  // Resolves the configured operation against the input children; pathparamList is passed in
	  // empty.
	  serviceOperation = operation.getOperationUtil().getServiceOperation(model, inputElements, serviceOperation, pathparamList);

	  //Removing last slash character from the service operation
	  if(serviceOperation.endsWith("/")) { //$NON-NLS-1$
	   // Only one trailing slash is removed; for example "items/" becomes "items", while "items//"
	   // becomes "items/".
	   serviceOperation = serviceOperation.substring(0,serviceOperation.length()-1);
	  }

	  // Holds one entry per record; the list is later split into batches, and an entry's position
	  // within its batch is used to pair it with response entries in the trace logs.
	  List<Object> queryParameterMap = operation.getOperationUtil().getQueryParameterMapForBatch(activityContext, model, inputData, operation);

	  if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
	   OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_BATCH_QUERY_PARAMETERS, new Object[] { activityNameWithUUID, queryParameterMap });
	  }

	  String url = null;
	  List<String> responseData = new ArrayList<String>();

	  String token = oerpConnectionResource.getAccessToken();

	  // Only the part before the first "/" is kept as the access token, so "abc/def" is set as
	  // "abc"; a null token leaves the operation's token as it was.
	  if(token != null) {
	   operation.setAccessToken((token.split("/"))[0]);
	  }

	  if(oerpConnectionResource.getUrl().endsWith("/")) {
	   url = oerpConnectionResource.getUrl();
	  } else {
	   url = oerpConnectionResource.getUrl() + "/";
	  }

	  String serverUrl = operation.getOperationUtil().getServerUrl(activityContext, "Server", operation);

	  // When the server URL carries the "_swagger" marker, the marker is removed and the operation
	  // path loses a leading part as long as the cleaned server URL; for example serverUrl
	  // "abc_swagger" becomes "abc" and an operation path "abcxyz" becomes "xyz". The path must be
	  // at least that long, otherwise substring throws StringIndexOutOfBoundsException.
	  if (serverUrl.contains("_swagger")) {
	   serverUrl = serverUrl.replace("_swagger", "");
	   serviceOperation = serviceOperation.substring(serverUrl.length());
	  }

	  if (url.endsWith("&"))
	   url = url.substring(0, url.length() - 1);

	  if (url.endsWith("?"))
	   url = url.substring(0, url.length() - 1);

	  // Gives each record its position in encounter order, which the grouping key divides by the
	  // batch size.
	  final AtomicInteger counter = new AtomicInteger();

	  // Consecutive records share a key, so with 5 records and batch size 2 the keys are 0,0,1,1,2
	  // and the groups hold 2, 2 and 1 records. Each group is a list in record order.
	  Collection<List<Object>> batchQueryParameters = queryParameterMap.stream()
	    .collect(Collectors.groupingBy(it -> counter.getAndIncrement() / operation.getBatchSize())).values();

	  // The root element is named after the activity's output type and uses its target namespace,
	  // which is also stored on the operation and bound to the prefix ns0 for every element
	  // written below.
	  ElementDefinition outputType = operation.getActivityContext().getActivityOutputType();
	  operation.setOutputNamespace(outputType.getTargetNamespace());
	  TypedContext<N, A> tcx = context.getXMLTypedContext();
	  Map<String, String> nsBindings = new HashMap<>();
	  nsBindings.put("ns0", operation.getOutputNamespace());
	  SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
	  TypedContentHelper<A> helper = new TypedContentHelper<>(nodeSource, tcx.getSchema().getComponentProvider(), tcx.getAtomBridge());
	  // start must precede any startComplex, and each startComplex below is matched by one
	  // endComplex before end is called.
	  helper.start();
	  helper.startComplex(operation.getOutputNamespace(), outputType.getLocalName(), nsBindings, null);
	  // Counted from 1; it labels trace messages and is passed to the request so response logging
	  // can name the batch.
	  int batchNumber = 1;
	  Iterator<List<Object>> iterator = batchQueryParameters.iterator();
	  String batchStatus ="";

	  while (iterator.hasNext()) {
	   if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
		OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_BATCH_PROCESSING_BEGIN, new Object[] { activityNameWithUUID, batchNumber });
	   }

	   // Opens this batch's ActivityOutput element; it stays open until the second endComplex at
	   // the bottom of the loop.
	   helper.startComplex(operation.getOutputNamespace(), "ActivityOutput", nsBindings, null);
	   List<Object> currentBatchRecords = iterator.next();

	   // Returns null only when the server answered with a status other than 200 and faulting on
	   // batch failure is off; every other failure throws and ends the whole run.
	   responseData = invokeRESTRequestForBatch(url, oerpConnectionResource, serverUrl, currentBatchRecords, serviceOperation,
	     operation, activityConfig, batchNumber, activityContext, activityNameWithUUID);

	   // A non-null list, even an empty one, marks the batch as succeeded.
	   if (responseData != null) {
		batchStatus = "Success";
	   } else {
		if ( responseData == null) {
		 batchStatus = "Failed";
		}
	   }

	   helper.simpleElement(operation.getOutputNamespace(),"batchStatus",String.valueOf(batchStatus));
	   // errorText was filled by the request just made, so this element reports the failure text
	   // of this batch only; clearing it afterwards keeps the next batch from inheriting it.
	   helper.simpleElement(operation.getOutputNamespace(),"errorText",String.valueOf(errorText));
	   errorText ="";
	   helper.startComplex(operation.getOutputNamespace(),"resultSet",nsBindings,null);

	   // On success each response string becomes one batchItems element, so the number of items
	   // follows the response, not the number of records sent.
	   if (responseData != null) {
		for (String response:responseData){
		 convertToOutputTypeForBatch(response, this.serviceName, operation, nsBindings, helper, tcx, activityContext, activityNameWithUUID);
		}
	   } else {
		if ( responseData == null) {
		 // On failure one empty JSON object is converted per record in the batch, so the resultSet
		 // still has one batchItems element for each record sent; a batch of 3 failed records
		 // yields 3 items.
		 JSONObject emptyJsonObject = new JSONObject();
		 for (int i = 0; i < currentBatchRecords.size(); i++) {
		  convertToOutputTypeForBatch(emptyJsonObject.toString(), this.serviceName, operation, nsBindings, helper, tcx, activityContext, activityNameWithUUID);
		 }
		}
	   }


	   batchNumber = batchNumber + 1;
	   // The first endComplex closes resultSet and the second closes this batch's ActivityOutput.
	   helper.endComplex();

	   helper.endComplex();
	  }

	  if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
	   // batchNumber was incremented once past the last batch, so subtracting 1 gives the number
	   // of batches processed.
	   OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_BATCH_COMPLETED, new Object[] { activityNameWithUUID, batchNumber - 1 });
	  }

	  // Closes the root element opened before the loop, then ends the sequence so the built node
	  // can be read.
	  helper.endComplex();
	  helper.end();
	  // The sequence node wraps the root element, so its first child element is the activity
	  // output.
	  return tcx.getModel().getFirstChildElement(nodeSource.getNode());
	 }

	 /**
	  * Returns the index of the n-th "/" in url, or -1 when there are fewer. The search starts at
	  * position 1, so a slash at index 0 is never counted; for "a/b/c" and n = 2 the first search
	  * finds 1, the second finds 3, and 3 is returned. With n of 0 or less it returns 0.
	  */
	 public int getIndex(String url, int n) {
		 int idx = 0;
		 int cnt = n;
		 while (cnt > 0 && idx != -1) {
			 idx = url.indexOf("/", idx+1);
			 cnt--;
		 }
		 return idx;
	 }

 /**
  * Sends one batch and returns the per-record JSON strings from the reply, in the order found in
  * the response. A non-200 status either throws or returns null depending on the
  * fault-on-batch-failure setting. For an HTTP method other than PATCH, DELETE, POST or GET no
  * request is made, the body stays empty and the JSON parsing below throws.
  */
 public List<String> invokeRESTRequestForBatch(String url,
   OERPConnectionResource oerpConnectionResource, String serverUrl,
   List<Object> queryParameterMap, String serviceOperation,
   Operation<N, A> operation, OERP activityConfig, int batchNumber,
   ActivityContext<N> activityContext, String activityNameWithUUID) throws OERPPluginException, JSONException {

  StringBuilder total = new StringBuilder();
  // The configured method decides the branch taken and the shape of each result, but the request
  // line itself is always a POST.
  String httpMethod = operation.getHttpMethod();
  int status = -1;

  if("PATCH".equals(httpMethod) || "DELETE".equals(httpMethod) || "POST".equals(httpMethod) || "GET".equals(httpMethod)) {
   URL serverAddress = null;

   try {
    // The endpoint is the base URL with its trailing slash followed by the server URL; the
    // operation path is not part of the URL and is only passed to getQuery when the body is built.
    serverAddress = new URL(url + serverUrl);
   } catch (MalformedURLException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR, new Object[] { url + serverUrl, e.toString(), activityNameWithUUID });
    }
    throw new OERPPluginException(activityContext,
      RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR.getErrorCode(),
      RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR.format(new Object[] { url + serverUrl, e.toString(), activityNameWithUUID }),
      false);
   }

   HttpsURLConnection connection = null;

   try {
    // The cast requires an HTTPS endpoint; a connection for another scheme fails the cast with
    // ClassCastException.
    connection = (HttpsURLConnection) serverAddress.openConnection();
   } catch (IOException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR, new Object[] { url + serverUrl, e.toString(),
       activityNameWithUUID });
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR.getErrorCode(),
       RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR.format(new Object[] { url + serverUrl, e.toString(), activityNameWithUUID }),
       false);
    }
   }

   // Output must be enabled before getOutputStream is called, because the batch is sent as the
   // request body.
   connection.setDoOutput(true);
   connection.setDoInput(true);
   // Declares the body as a batch JSON document rather than a plain JSON payload.
   connection.addRequestProperty("Content-Type", "application/vnd.oracle.adf.batch+json");

   try {
    connection.setRequestMethod("POST");
   } catch (SecurityException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(
       RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION, new Object[] { httpMethod, e.toString(), activityNameWithUUID });
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION.getErrorCode(),
       RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION.format(new Object[] { httpMethod, e.toString(),
         activityNameWithUUID }), false);
    }
   } catch (ProtocolException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION, new Object[] { httpMethod, e.toString(), activityNameWithUUID });
     throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION.getErrorCode(), 
       RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION.format(new Object[] { httpMethod, e.toString(), activityNameWithUUID }), false);
    }
   }

   // Must be set before getOutputStream, since opening the output stream connects and an
   // HttpURLConnection rejects request-property changes after it is connected.
   connection.setRequestProperty("Authorization", OERPUtil.getAuthorizationValue(
     oerpConnectionResource, activityContext, activityNameWithUUID));

   OutputStream os = null;
   BufferedWriter osWriter = null;

   try {
    os = connection.getOutputStream();
   } catch (UnknownServiceException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_OUTPUT_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_OUTPUT_ERROR
       .format(new Object[] { e.toString(),
         activityNameWithUUID }), false);
    }
   } catch (IOException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR
       .format(new Object[] { e.toString(), activityNameWithUUID }),
       false);
    }
   }

   try {
    osWriter = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
   } catch (UnsupportedEncodingException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_CREATE_OUT_STREAM_WRITER_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_CREATE_OUT_STREAM_WRITER_ERROR
       .format(new Object[] { e.toString(), "UTF-8",
         activityNameWithUUID }), false);
    }
   }

   // Builds the batch body from this batch's records, the operation path and the configured
   // method.
   String queryParamsList = operation.getOperationUtil().getQuery(
     activityContext, queryParameterMap, serviceOperation, httpMethod, activityNameWithUUID);

   try {
    // Everything is written as UTF-8 through the writer wrapping the connection's output stream.
    osWriter.write(queryParamsList);
   } catch (IOException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPUtil.closeQuietly(osWriter);
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_WRITE_OUT_STREAM_WRITER_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_WRITE_OUT_STREAM_WRITER_ERROR
       .format(new Object[] { queryParamsList, e.toString(),
         activityNameWithUUID }), false);
    }
   }

   try {
    // Flushing before close pushes the buffered body to the connection.
    osWriter.flush();
   } catch (IOException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPUtil.closeQuietly(osWriter);
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR
       .format(new Object[] { e.toString(), activityNameWithUUID }),false);
    }
   }

   try {
    osWriter.close();
   } catch (IOException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_WRITER_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_WRITER_ERROR
       .format(new Object[] { e.toString(), activityNameWithUUID }),false);
    }
   }

   try {
    os.close();
   } catch (IOException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_ERROR
       .format(new Object[] { e.toString() }), false);
    }
   }

   try {
    // getOutputStream already connected the connection, so this call has no further effect once
    // connected; its timeout and I/O failures are still turned into plugin faults.
    connection.connect();
   } catch (SocketTimeoutException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_CONN_CONNECT_TIMEOUT_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_CONN_CONNECT_TIMEOUT_ERROR
       .format(new Object[] { e.toString(), activityNameWithUUID }),false);
    }
   } catch (IOException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_CONN_CONNECT_IO_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_CONN_CONNECT_IO_ERROR
       .format(new Object[] { e.toString() }),false);
    }
   }

   if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
    OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_RESPONSE_FROM_ORACLE_SERVER, new Object[] { activityNameWithUUID });
   }

   try {
    // Reading the response code completes the request and blocks until the server's status line
    // arrives.
    status = connection.getResponseCode();
   } catch (IOException e) {
    throw new OERPPluginException(activityContext,
      RuntimeMessageBundle.OFCAS_GET_RESPONSE_CODE_ERROR
      .getErrorCode(),
      RuntimeMessageBundle.OFCAS_GET_RESPONSE_CODE_ERROR
      .format(new Object[] { e.toString(), activityNameWithUUID }),false);
   }

   // Only exactly 200 counts as success; any other code, including other 2xx codes, marks the
   // batch as failed and fills errorText from the connection's error reply.
   if (status != 200) {
    this.errorText = OERPUtil.getErrorMessage(activityContext, connection, status, activityNameWithUUID);
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(
       RuntimeMessageBundle.OFCAS_SERVER_ERROR, new Object[] { activityNameWithUUID, activityConfig.getServiceName(), activityConfig.getOperation(), httpMethod, status, this.errorText });
    }

     // With fault-on-failure set the whole activity fails on this batch; otherwise null is
     // returned and the driver records the batch as Failed with empty items.
     if(activityConfig.isFaultOnBatchFailure()) {
      String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_SERVER_ERROR.getErrorCode());
      String message = RuntimeMessageBundle.OFCAS_SERVER_ERROR.format(new Object[] { activityNameWithUUID, activityConfig.getServiceName(), activityConfig.getOperation(), httpMethod, status, errorText });

      throw new OERPPluginException(activityContext,
        messageCode, message, false);
     } else {
      return null;
     }
   }

   BufferedReader inStreamBuffReader = null;

   try {
    inStreamBuffReader = new BufferedReader(new InputStreamReader(
      connection.getInputStream(), "UTF-8"));
   } catch (UnknownServiceException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR
       .format(new Object[] { e.toString(), activityNameWithUUID }),
       false);
    }
   } catch (IOException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     throw new OERPPluginException(activityContext,
       RuntimeMessageBundle.OFCAS_CREATE_INPUT_STREAM_IO_ERROR
       .getErrorCode(),
       RuntimeMessageBundle.OFCAS_CREATE_INPUT_STREAM_IO_ERROR
       .format(new Object[] { e.toString(), activityNameWithUUID }),
       false);
    }
   }

   // The body is read only when the reply has no Content-Disposition header; with the header the
   // reader is closed unread, total stays empty and the JSON parse below throws.
   String disposition = connection.getHeaderField("Content-Disposition");

   if (null == disposition) {
    String line = null;
    try {
     // readLine drops line terminators, so a JSON reply spread over several lines is joined into
     // one string before parsing.
     while ((line = inStreamBuffReader.readLine()) != null) {
      total.append(line);
     }
    } catch (IOException e) {
     if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
      throw new OERPPluginException(activityContext,
        RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR
        .getErrorCode(),
        RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR
        .format(new Object[] { e.toString(), activityNameWithUUID }),
        false);
     }
    }

    try {
     inStreamBuffReader.close();
    } catch (IOException e) {
     if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
      throw new OERPPluginException(activityContext,
        RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR
        .getErrorCode(),
        RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR
        .format(new Object[] { e.toString(), activityNameWithUUID }),
        false);
     }
    }
   } else {
    OERPUtil.closeQuietly(inStreamBuffReader);
   }
  }

  List<String> responseData = new ArrayList<>();
  // read JSON response
  JSONObject allRecordsJson = null;

  try {
   // The whole reply must be one JSON object; an array or empty body fails here and is raised as a
   // fault.
   allRecordsJson = new JSONObject(total.toString());
  } catch (JSONException e) {
   if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
    OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR, new Object[] { e.toString(), total.toString(), activityNameWithUUID });
   }

    String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.getErrorCode());
    String message = RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.format(new Object[] { e.toString(), total.toString(), activityNameWithUUID });

    throw new OERPPluginException(activityContext, messageCode, message, false);
  }

  //Loop through every batch
  Iterator<String> keys = allRecordsJson.keys();
  while ( keys.hasNext()) {
   String key = keys.next();

   Object currentBatchObj = null;
   String currentBatchOutputJson = null;
   JSONArray currentBatch = null;
   JSONObject currentRecord = null;

   try {
    currentBatchObj = allRecordsJson.get(key);
   } catch (JSONException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR, new Object[] { activityNameWithUUID, key, e.toString() });

     String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
     String message = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(new Object[] { activityNameWithUUID, key, e.toString() });

     throw new OERPPluginException(activityContext, messageCode, message, false);
    }
   }

   if ( currentBatchObj instanceof JSONArray ) {
    currentBatch = (JSONArray)currentBatchObj;

    //Loop through every record in the batch
    for (int i=0; i < currentBatch.length(); i++) {

     Object currentRecordJson = null;

     try {
      // Entry i of the response array is treated as the result for record i of the batch sent.
      currentRecordJson = currentBatch.get(i);
     } catch (JSONException e) {
      if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
       OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_VALUE_ERROR, new Object[] { e.toString(), i, activityNameWithUUID });

       String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_VALUE_ERROR.getErrorCode());
       String message = RuntimeMessageBundle.OFCAS_NO_VALUE_ERROR.format(new Object[] { e.toString(), i, activityNameWithUUID });

       throw new OERPPluginException(activityContext, messageCode, message, false);
      }
     }

     if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
      // Pairs response entry i with request record i for the log, using the same index in both
      // lists.
      OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_RECORD_NUMBER_IN_BATCH, new Object[] { activityNameWithUUID, i+1, batchNumber, queryParameterMap.get(i) });
     }

     // Entries that are not JSON objects are skipped, so the returned list can be shorter than the
     // batch.
     if ( currentRecordJson instanceof JSONObject) {
      currentRecord = (JSONObject)currentRecordJson;

      // For DELETE the output is built rather than taken from the reply: a Status member holding
      // the record's path, a space and the batch's HTTP status, for example "/items/7 200".
      if(httpMethod.equalsIgnoreCase("DELETE")) {
       JSONObject deleteOutput = new JSONObject();
       Object deleteConfirmation = null;

       try {
        deleteConfirmation = currentRecord.get("path").toString()+" "+ status;

        if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
         OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_CONFIRM_DELETE, new Object[] { activityNameWithUUID, status,  currentRecord.get("path").toString() });
        }

       } catch (JSONException e) {
        if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
         OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR, new Object[] { activityNameWithUUID, "path", e.toString() });

         String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
         String message = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(new Object[] { activityNameWithUUID, "path", e.toString() });

         throw new OERPPluginException(activityContext, messageCode, message, false);
        }
       }

       try {
        deleteOutput.put("Status", deleteConfirmation);
       } catch (JSONException e) {
        if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
         OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR, new Object[] { e.toString(), "Status", deleteConfirmation, activityNameWithUUID });

         String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR.getErrorCode());
         String message = RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR.format(new Object[] { e.toString(), "Status", deleteConfirmation, activityNameWithUUID });

         throw new OERPPluginException(activityContext, messageCode, message, false);
        }
       }

       responseData.add(deleteOutput.toString());
      }
      else {
       try {
        // For every other method the record's payload member is passed on as JSON text; a missing
        // payload member raises a fault.
        currentBatchOutputJson = currentRecord.get("payload").toString();
       } catch (JSONException e) {
        if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
         OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR, new Object[] { "payload", e.toString() });

         String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
         String message = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(new Object[] { "payload", e.toString() });

         throw new OERPPluginException(activityContext, messageCode, message, false);
        }
       }

       responseData.add(currentBatchOutputJson);
      }
     }

     if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
      OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_BATCH_RECORD_COMPLETED, new Object[] { activityNameWithUUID, i+1, batchNumber, queryParameterMap.get(i) });
     }
    }
   }

   if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
    OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_BATCH_RESPONSE_CODE, new Object[] { activityNameWithUUID, batchNumber, status });
   }
  }
  // An empty list is possible when the reply has no array members or no object entries; the driver
  // still treats it as success.
  return responseData;
 }

 /**
  * Writes one batchItems element for a single record's JSON text. Text starting with "[" is parsed
  * as an array and only checked for leftover fields; anything else is parsed as an object, checked
  * for error markers that raise a fault, and otherwise mapped into the output under the schema's
  * output element definition.
  */
 private void convertToOutputTypeForBatch(String responseData, String serviceName,
   Operation<N, A> operation, Map<String, String> nsBindings,
   TypedContentHelper<A> helper, TypedContext<N, A> tcx, ActivityContext<N> activityContext, String activityNameWithUUID)
   throws OERPPluginException {

  int responseCode = 0;
  int code = 0;
  String responseError = "";
  String errorMessage = "";
  String messageCode = "";
  String errorString = "";
  Object responseCodeObject = null;
  Object msgCodeObject = null;
  Object errorObject = null;
  Object codeObject = null;
  JSONArray jsonArray = null;
  JSONObject jsonObject = null;
  JSONObject schemaJSONObject = new JSONObject();
  ElementDefinition outputType = operation.getActivityContext().getActivityOutputType();
  operation.setOutputNamespace(outputType.getTargetNamespace());

  // Opened before any parsing; every path that does not throw reaches the endComplex at the end,
  // so the element is always closed on success.
  helper.startComplex(operation.getOutputNamespace(), "batchItems", nsBindings, null);
  Map<String, Object> simpleName = null;
  ElementDefinition outputElemDef = operation.getOutputElemDef();
  // Without an output element definition no schema names are looked up and no object content is
  // written, leaving the batchItems element empty.
  if (outputElemDef != null) {

   simpleName = OutputSchema.getSchemaName(outputElemDef);
  }

  // Only the first character decides the branch, so leading whitespace before "[" sends an array
  // to the object path, where parsing fails.
  if (responseData.startsWith("[")) {
   try {
    jsonArray = new JSONArray(responseData);
   } catch (JSONException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR, new Object[] { e.toString(), responseData, activityNameWithUUID });

     messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.getErrorCode());
     errorString = RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.format(new Object[] { e.toString(), responseData, activityNameWithUUID });
     throw new OERPPluginException(activityContext, messageCode, errorString, false);
    }
   }
   // The array path writes nothing into batchItems; it stores the array under "Output" and uses it
   // only for the mismatch warning below.
   JSONUtil.addToJson(activityContext, schemaJSONObject, "Output", jsonArray, activityNameWithUUID);
   if (outputElemDef != null) {
    JSONArray remainingJSONArray = (JSONArray) JSONUtil.getValueFromJsonMap(activityContext, schemaJSONObject, "Output", activityNameWithUUID);
    // Only the first element of the array is examined; if it is a JSON object its contents are
    // logged as fields that did not match the output schema.
    Object remainingJSONElement2 = JSONUtil.getValueFromJsonMap(activityContext, remainingJSONArray, 0, activityNameWithUUID);
    if ( remainingJSONArray != null && remainingJSONElement2 instanceof  JSONObject) {
     JSONObject remainingElements = (JSONObject) remainingJSONElement2;

     if (remainingJSONArray != null && OERPLoggingHelper.activityLogger.isWarnEnabled()) {
      OERPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.OFCAS_OUTPUT_FIELDS_MISMATCH, new Object[] { remainingElements.toString() });
     }
    }
   }
  } else {

    try {
    // The empty object written for a failed batch takes this path and, having no markers, is
    // mapped as an item with no fields.
    jsonObject = new JSONObject(responseData);
   } catch (JSONException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR, new Object[] { e.toString(), responseData, activityNameWithUUID });

     messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.getErrorCode());
     errorString = RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.format(new Object[] { e.toString(), responseData, activityNameWithUUID });
     throw new OERPPluginException(activityContext, messageCode, errorString, false);
    }
   }

   // Build schema JSON object
   try {
    schemaJSONObject.put("Output", jsonObject);
   } catch (JSONException e) {
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR, new Object[] { e.toString(), "Output", jsonObject.toString(), activityNameWithUUID });

     messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR.getErrorCode());
     errorString = RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR.format(new Object[] { e.toString(), "Output", jsonObject.toString(), activityNameWithUUID });
     throw new OERPPluginException(activityContext, messageCode, errorString, false);
    }
   }

   // Each marker is read only when present, so absent members leave their object null and take no
   // part in the error test below.
   if (jsonObject.has("status")) {
    try {
     responseCodeObject = jsonObject.get("status");
    } catch (JSONException e) {
     if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
      OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR, new Object[] { activityNameWithUUID, "status", e.toString() });

      messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
      errorString = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(new Object[] { activityNameWithUUID, "status", e.toString() });

      throw new OERPPluginException(activityContext, messageCode, errorString, false);
     }
    }
   }
   if (jsonObject.has("msg")) {
    try {
     msgCodeObject = jsonObject.get("msg");
    } catch (JSONException e) {
     if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
      OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR, new Object[] { "msg", e.toString() });
      messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
      errorString = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(new Object[] { "msg", e.toString() });
      throw new OERPPluginException(activityContext, messageCode, errorString, false);
     }
    }
   }

   if (jsonObject.has("error")) {
    try {
     errorObject = jsonObject.get("error");
    } catch (JSONException e) {
     if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
      OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR, new Object[] { activityNameWithUUID, "error", e.toString() });
      messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
      errorString = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(new Object[] { activityNameWithUUID, "error", e.toString() });
      throw new OERPPluginException(activityContext, messageCode, errorString, false);
     }
    }
   }

   if (jsonObject.has("code")) {
    try {
     codeObject = jsonObject.get("code");
    } catch (JSONException e) {
     if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
      OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR, new Object[] { "code", e.toString() });
      messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
      errorString = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(new Object[] { "code", e.toString() });
      throw new OERPPluginException(activityContext, messageCode, errorString, false);
     }
    }
   }

   // The code member counts only when it is an Integer, so a string code such as "E1" leaves code
   // at 0.
   if (codeObject instanceof Integer) {
    code = ((Integer) codeObject).intValue();
   }

   // A reply is an error when code is non-zero, or when msg, error and status are all present and
   // status is not 200. For {"status":400,"msg":"bad","error":"x"} the fault reports 400 and
   // "bad"; for {"code":5,"message":"m"} it reports 5 and "m".
   if ((code != 0) || (msgCodeObject != null && errorObject != null && responseCodeObject != null && ((Integer) responseCodeObject).intValue() != 200)) {
    if (code != 0) {
     // When code is non-zero but there is no message member, the fault carries response code 0 and
     // an empty message.
     if ((String) JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "message", activityNameWithUUID) != null) {
      responseCode = code;
      errorMessage = (String) JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "message", activityNameWithUUID);
     }
    } else {
     if (responseCodeObject != null) {
      responseCode = ((Integer) responseCodeObject).intValue();
     }
     responseError = (String) JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "msg", activityNameWithUUID);
     if (responseError != null) {
      errorMessage = responseError;
     }
    }
    if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
     OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_INVALID_REQUEST_ERROR,
       new Object[] { operation.getHttpMethod(), responseCode, errorMessage, activityNameWithUUID });
    }
     messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_INVALID_REQUEST_ERROR.getErrorCode());
     errorString = RuntimeMessageBundle.OFCAS_INVALID_REQUEST_ERROR.format(new Object[] { operation.getHttpMethod(), responseCode, errorMessage, activityNameWithUUID });
     throw new OERPPluginException(activityContext, messageCode, errorString, false);
   } else {
    if (outputElemDef != null) {
     // Maps the object's fields into the open batchItems element using the schema names, the
     // operation's fields map and its complex name.
     operation.getJsonUtil().handleJSONObject(helper, jsonObject, simpleName, operation.getFieldsMap(), operation.getOutputNamespace(), operation.getComplexName(), operation.getActivityContext(), true, nsBindings, tcx, activityNameWithUUID);
    }
   }
  }

  try {
   // The fields map lives on the operation and is shared across records, so it is emptied after
   // each one to keep one record's fields from reaching the next.
   operation.getFieldsMap().clear();
  } catch (UnsupportedOperationException e) {
   if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
    OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CLEAR_MAP_NOT_SUPPORTED_ERROR, new Object[] { e.toString(), activityNameWithUUID });
    messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_CLEAR_MAP_NOT_SUPPORTED_ERROR.getErrorCode());
    errorString = RuntimeMessageBundle.OFCAS_CLEAR_MAP_NOT_SUPPORTED_ERROR.format(new Object[] { e.toString(), activityNameWithUUID });
    throw new OERPPluginException(activityContext, messageCode, errorString, false);
   }

  }

  // Closes the batchItems element opened at the start of the method.
  helper.endComplex();
 }
}
