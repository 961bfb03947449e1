/*
 * Turns an XML input tree into calls on a REST client. Each public operation walks the children of
 * inputData through the genxdm MutableModel of the given ProcessingContext and copies the elements
 * it recognises (in deleteLeads, all of them) into query, header and body maps. It then hands
 * those maps, a relative path, an HTTP method and the timeout to client.makeMarketoRESTRequest,
 * and returns the client's string array as is. The constructor creates the client once through the
 * subclass's newClient and configures it. That client and the base URL are the only state the
 * instance keeps, so the operations do not depend on the order in which they are called. The bulk
 * import calls send to a variant of the base URL built from it, and the two activity readers may
 * first call generatePagingToken, a separate request whose token then goes into the main request's
 * query.
 */
package com.tibco.bw.palette.marketorest.runtime.restclient.impl;

import com.tibco.bw.palette.marketorest.runtime.fault.MarketoBaseException;
import com.tibco.bw.palette.marketorest.runtime.restclient.IMarketoAPISender;
import com.tibco.bw.palette.marketorest.runtime.restclient.IMarketoRestClient;
import com.tibco.bw.palette.marketorest.runtime.util.ICommonLogger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

/**
 * N is the node type of the genxdm model that the caller's ProcessingContext exposes. Every public
 * method only reads its input tree through getChildElements, getLocalName and getStringValue and
 * never changes it. Subclasses supply only the client factory, so all request shaping lives here.
 */
public abstract class AbstractMarketoAPISender<N> implements
		IMarketoAPISender<N> {

	/**
	 * Root URL passed unchanged to every request except the bulk ones, which rewrite a copy of it.
	 * The field is assigned only in the constructor and never reassigned.
	 */
	private String marketoBaseURL;
	/**
	 * The single client that every request goes through, including the paging-token lookup. It is
	 * built and configured only in the constructor, so every method sees the same HTTP settings,
	 * logger and retry interval.
	 */
	private IMarketoRestClient client;

	/**
	 * Builds the client through the subclass factory, then applies the HTTP settings, logger and
	 * retry interval to it. Because newClient is called from this constructor, an override runs
	 * before the subclass's own field initialisers and constructor body, so it should work only
	 * from its arguments. The identity URL, client id, secret and srID go to the factory and are
	 * not kept in this class.
	 */
	public AbstractMarketoAPISender(String marketoBaseURL, String identityURL,
			String clientId, String clientSecret, String srID,
			HttpConfigurationParam httpParam, int retryInterval,
			ICommonLogger logger) {
		this.marketoBaseURL = marketoBaseURL;
		this.client = newClient(marketoBaseURL, identityURL, clientId,
				clientSecret, srID);
		// These setters run only after newClient has returned, so the factory cannot count on
		// these settings already being on the client it builds.
		this.client.setHttpConfiguration(httpParam);
		this.client.setLogger(logger);
		this.client.setRetryInterval(retryInterval);
	}

	/**
	 * Factory hook that returns the client for the given endpoint and credentials. The constructor
	 * calls setters on the result straight away, so a null return would fail there with a
	 * NullPointerException.
	 */
	protected abstract IMarketoRestClient newClient(String marketoBaseURL,
			String identityURL, String clientId, String clientSecret, String srID);

	/**
	 * Creates leads with a POST to leads.json. Each direct child whose local name is not exactly
	 * input goes into the body as a string under its own name, and each input child becomes one
	 * record map of its children's names to their string values. Example: children
	 * action=createOnly, input{email=a}, input{email=b} give the body {action=createOnly,
	 * input=[{email=a},{email=b}]}.
	 */
	public String[] createMultipleLeads(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception {

		Map<String, String> queryParameters = new HashMap<String, String>();
		// A linked map keeps insertion order, so body keys follow the order in which their
		// elements first appear in the input tree.
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		Map<String, String> inputFieldMap = null;
        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);

			// This test is case-sensitive, unlike the equalsIgnoreCase checks elsewhere, so an
			// element named Input is sent as a plain string field rather than as a record.
			if(!"input".equals(name)) {
				String value = mutableModel.getStringValue(n);
				bodyParameters.put(name, value);

			} else {
				Iterable<N> eles = mutableModel.getChildElements(n);
				// A new map for each input element keeps records apart. Inside one record, a
				// repeated child name keeps only its last value.
				inputFieldMap = new LinkedHashMap<String, String>();
				for (N m : eles) {
					String k = mutableModel.getLocalName(m);
					String v = mutableModel.getStringValue(m);
					inputFieldMap.put(k, v);
				}
				inputFieldMapList.add(inputFieldMap);
				// Putting the same list again for each record is harmless: the key keeps its first
				// position in the linked map, and the value is the list that already holds every
				// record read so far.
				bodyParameters.put("input", inputFieldMapList);

			}
		}

		// Every request in this class, including the token lookup, sends these two JSON headers.
		// Each method builds its own map, so a header change must be made in each of them.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "leads.json";

		// The query map stays empty here. The trailing false is the value most calls pass; only
		// getFailureOrWarningFile and importLeads pass true.
		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.POST, timeout, false);

		return response;
	}

	/**
	 * Associates a lead with a cookie. The id element fills the path, the cookie element is the
	 * only query parameter, and the JSON body is empty. Names match without regard to case, and a
	 * repeated element keeps its last value.
	 */
	public String[] associateLead(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		String id = null;
		String cookie = null;
		Map<String, String> queryParameters = new HashMap<String, String>();
		// Stays empty, so this POST carries no body fields.
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();

        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

	           if (name.equalsIgnoreCase("id")) {
	               id=value;
	           }
	           if (name.equalsIgnoreCase("cookie")) {
	               cookie=value;
	           }
		}
		// Put even when no cookie element was found, in which case the query holds cookie mapped
		// to null (HashMap accepts null values).
		queryParameters.put("cookie", cookie);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		// With no id element, string concatenation yields leads/null/associate.json, because Java
		// renders a null reference as the text null.
		String path = "leads/" + id + "/associate.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.POST, timeout, false);

		return response;
	}

	/**
	 * Merges leads into the lead named by id with a POST that has everything in the query and an
	 * empty body. id appears both in the query and in the path, the leadIds children are
	 * comma-joined, and mergeInCRM is added only when it is non-empty.
	 */
	public String[] mergeLead(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception {

		String id = null;
		String mergeInCRM = null;
		String leadIdsValues = null;
	    Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);

		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

	           if (name.equalsIgnoreCase("id")) {
	               id=value;
	               queryParameters.put("id", id);
	           }

	           if (name.equalsIgnoreCase("leadIds")) {
	                Iterable<N> leadIdsElementsIter = mutableModel.getChildElements(n);
	                // Children of leadIds are joined in document order, so the values 7 and 9 give
	                // 7,9. The accumulator is not reset for each element, so a second leadIds
	                // element extends the same string.
	                for (N leadIdsElement : leadIdsElementsIter){
	   	                String leadIdvalue = mutableModel.getStringValue(leadIdsElement);
	   	                if (leadIdsValues == null) {
	   	                	leadIdsValues= leadIdvalue ;
	   	                }
	   	                else{
	   	                leadIdsValues = leadIdsValues +","+ leadIdvalue;
	   	                }
	                }
	          }
	           // This check sits inside the loop, so once leadIds has been read it rewrites the
	           // same key on each later child. The final value is the same as putting it once
	           // after the loop.
	           if (leadIdsValues != null) {
		               queryParameters.put("leadIds", leadIdsValues);
	           }
	           // An empty mergeInCRM is dropped rather than sent as an empty parameter, and a
	           // repeated non-empty one keeps its last value.
	           if (name.equalsIgnoreCase("mergeInCRM") && value != null && !"".equals(value)){
	        	   mergeInCRM=value;
	               queryParameters.put("mergeInCRM", mergeInCRM);
	           }
	    }

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "leads/" + id + "/merge.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.POST, timeout, false);

		return response;
	}



	/**
	 * Adds leads to the list named by listId through a POST to lists/<listId>/leads.json. Each
	 * lead id is sent as its own query entry, and the body is empty.
	 */
	public String[] addLeadToList(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		String listId = null;
		// identity keys let the same "id" parameter be repeated once per lead
		Map<String, String> queryParameters = new IdentityHashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

           if (name.equalsIgnoreCase("listId")) {
               listId=value;
           }

           if (name.equalsIgnoreCase("Ids")) {
                Iterable<N> idsElementsIter = mutableModel.getChildElements(n);
                for (N idsElements : idsElementsIter){
   	                String idValue = mutableModel.getStringValue(idsElements);
   	                // Creating a new String object for each entry is what makes each key distinct
   	                // in the identity map. The literal "id" is one interned object, so putting it
   	                // every time would overwrite the previous lead. Ids children 5 and 6 therefore
   	                // give two entries, id=5 and id=6. An identity map keeps no insertion order,
   	                // so the entries may be iterated in any order.
   	                queryParameters.put(new String("id"), idValue);
                }
          }
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		// listId goes into the path as given, so a missing listId element yields
		// lists/null/leads.json.
		String path = "lists/"  +  listId + "/leads.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.POST, timeout, false);

		return response;
	}

	/**
	 * Mirror of addLeadToList that issues a DELETE on the same path, with the same repeated id
	 * entries and the same listId handling.
	 */
	public String[] removeLeadFromList(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		String listId = null;
		// identity keys let the same "id" parameter be repeated once per lead
		Map<String, String> queryParameters = new IdentityHashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

           if (name.equalsIgnoreCase("listId")) {
               listId=value;
           }

           if (name.equalsIgnoreCase("Ids")) {
               Iterable<N> idsElementsIter = mutableModel.getChildElements(n);
               for (N idsElements : idsElementsIter){
  	                String idValue = mutableModel.getStringValue(idsElements);
  	                // Same distinct-object keys as in addLeadToList, so a lead value given twice
  	                // is kept as two entries rather than merged.
  	                queryParameters.put(new String("id"), idValue);
               }
         }
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "lists/"  + listId + "/leads.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.DELETE, timeout, false);

		return response;
	}

	/**
	 * Schedules a campaign. A non-empty id fills campaigns/<id>/schedule.json, and each child of
	 * an input element is copied into one body map under input. A tokens child first lands as its
	 * string value and is then replaced by the shared token list. Example: input{a=1,
	 * tokens{name=t, value=v}} gives input={a=1, tokens=[{name=t, value=v}]}.
	 */
	public String[] scheduleCampaign(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		String id = null;
		Map<String,String> queryParameters = new HashMap<String,String>();
		Map<String,Object> bodyParameters = new LinkedHashMap<String,Object>();
		// One map for the whole call, so the children of several input elements are merged into
		// it, and a repeated name keeps its last value.
		Map<String,Object> inputFieldMap = new LinkedHashMap<String,Object>();
		// Shared by every tokens element in the call. Each such element adds one map, so two
		// tokens elements give a list of two maps.
		List<Map<String,String>> tokenMapList = new ArrayList<Map<String,String>>();
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);

		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

           // An empty id is ignored, so an earlier non-empty id survives. With no usable id, the
           // path contains the text null.
           if (name.equalsIgnoreCase("id")) {
	           if (value != null && !"".equals(value)) {
	               id=value;
	           }
           }

           if (name.equalsIgnoreCase("input")) {
	             Iterable<N> eles = mutableModel.getChildElements(n);
	             for (N m : eles) {
	                 String k = mutableModel.getLocalName(m);
	                 String v = mutableModel.getStringValue(m);
	                 inputFieldMap.put(k, v);

	                 // Only a tokens child fills this map. Within one tokens element, a repeated
	                 // child name keeps its last value, so each element carries at most one value
	                 // per name.
	                 Map<String, String> tokenMap = new LinkedHashMap<String, String>();

	                 if ("tokens".equalsIgnoreCase(k)) {

	                    Iterable<N> els = mutableModel.getChildElements(m);
	                    for (N h : els) {
	                        String ks = mutableModel.getLocalName(h);
	                        String vs = mutableModel.getStringValue(h);
	                        tokenMap.put(ks, vs);
	                    }
	                    tokenMapList.add(tokenMap);
	                    // Replaces the string value stored a few lines above, so tokens is sent as
	                    // a list of maps rather than as text.
	                    inputFieldMap.put(k, tokenMapList);
	                 }
	             }
	             bodyParameters.put("input", inputFieldMap);

	         }
		}
		Map<String,String> headers = new HashMap<String,String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "campaigns/" +  id + "/schedule.json" ;

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.POST, timeout, false);

		return response;
	}

	/**
	 * Triggers a campaign through a POST to campaigns/<id>/trigger.json. Unlike scheduleCampaign,
	 * only the leads and tokens children of input reach the body; any other child of input is read
	 * for its name and then left out.
	 */
	public String[] requestCampaign(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

	       String id = null;
	       Map<String,String> queryParameters = new HashMap<String,String>();
	       Map<String,Object> bodyParameters = new LinkedHashMap<String,Object>();
	       Map<String,Object> inputFieldMap = new LinkedHashMap<String,Object>();
	       List<Map<String,String>> tokenMapList = new ArrayList<Map<String,String>>();
	       List<Map<String, String>> leadMapList = new ArrayList<Map<String, String>>();
	       MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		   Iterable<N> inputElements = mutableModel.getChildElements(inputData);

		  for(N n : inputElements) {
	           String name = mutableModel.getLocalName(n);
	           String value = mutableModel.getStringValue(n);

	           if (name.equalsIgnoreCase("id")) {
		           if (value != null && !"".equals(value)) {
		               id=value;
		           }
	           }

	           if (name.equalsIgnoreCase("input")) {
		             Iterable<N> eles = mutableModel.getChildElements(n);
		             for (N m : eles) {
		                 Map<String, String> tokenMap = new LinkedHashMap<String, String>();
		                 String k = mutableModel.getLocalName(m);

		                 if ("leads".equalsIgnoreCase(k)) {
		                    Iterable<N> els = mutableModel.getChildElements(m);
		                    for (N h : els) {
		                        String ks = mutableModel.getLocalName(h);
		                        String vs = mutableModel.getStringValue(h);
		                        // Each leads child becomes its own single-entry map, so
		                        // leads{id=1, id=2} gives [{id=1}, {id=2}] instead of one map in
		                        // which the second id would replace the first.
		                        Map<String, String> leadMap = new HashMap<String,String>();
		                        leadMap.put(ks, vs);
		                        leadMapList.add(leadMap);
		                    }
		                    // leadMapList is shared by every leads element in the call, so leads
		                    // from several elements accumulate into one list.
		                    inputFieldMap.put(k, leadMapList);
		                 }

		                 if ("tokens".equalsIgnoreCase(k)) {
		                	 Iterable<N> els = mutableModel.getChildElements(m);
			                    for (N h : els) {
			                        String ks = mutableModel.getLocalName(h);
			                        String vs = mutableModel.getStringValue(h);
			                        tokenMap.put(ks, vs);
			                    }
		                	 tokenMapList.add(tokenMap);
			                 inputFieldMap.put(k, tokenMapList);
		                 }
		             }
		             bodyParameters.put("input", inputFieldMap);
		         }
	       }

	       Map<String,String> headers = new HashMap<String,String>();
	       headers.put("Content-type", "application/json");
	       headers.put("accept", "application/json");

	       String path = "campaigns/" +  id + "/trigger.json" ;

	       String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
	               Method.POST, timeout, false);

	       return response;
	   }

	/**
	 * Upserts records of the custom object type named by endpoints through a POST to
	 * customobjects/<endpoints>.json. For each input element, the grandchildren under all of its
	 * children are merged into one record map. action and dedupeBy follow input in the body when
	 * they are present.
	 */
	public String[] upsertCustomObjects(N inputData, int timeout,ProcessingContext<N> processingContext,String endpoints) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		String action = null;
		String dedupeBy=null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> objects = mutableModel.getChildElements(n);
				// The wrapper children are not kept apart. input{obj{a=1}, obj{b=2}} becomes the
				// single record {a=1, b=2}, and input{obj{a=1}, obj{a=2}} becomes {a=2}. Each
				// separate record needs its own input element.
				for(N  object: objects) {
					Iterable<N> elements = mutableModel.getChildElements(  object);
					for(N element: elements) {
						String elementName = mutableModel.getLocalName(element);
						String elementValue = mutableModel.getStringValue(element);
						inputFieldMap.put(elementName, elementValue);
					}
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);

			}
			if(name.equalsIgnoreCase("action")) {
	                 action = value;
		    }
			if(name.equalsIgnoreCase("dedupeBy")) {
				dedupeBy = value;
			}
		}
		// Added after the loop, so a repeated action or dedupeBy keeps its last value and, in the
		// linked body, follows input when input exists. Absent values are left out rather than
		// sent as null.
		if(action!=null){
            bodyParameters.put("action", action);
        }
		if(dedupeBy!=null){
            bodyParameters.put("dedupeBy", dedupeBy);
        }
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "customobjects/" + endpoints + ".json";

		String[] response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, false);

		return response;
	}

	/**
	 * Same body shape as upsertCustomObjects, sent to opportunities.json: records built from the
	 * grandchildren of input, then the optional action and dedupeBy.
	 */
	public String[] upsertOpportunities(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		String action = null;
		String dedupeBy=null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> objects = mutableModel.getChildElements(n);
				for(N  object: objects) {
					Iterable<N> elements = mutableModel.getChildElements(  object);
					for(N element: elements) {
						String elementName = mutableModel.getLocalName(element);
						String elementValue = mutableModel.getStringValue(element);
						inputFieldMap.put(elementName, elementValue);
					}
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);

			}
			if(name.equalsIgnoreCase("action")) {
				action = value;
		    }
			if(name.equalsIgnoreCase("dedupeBy")) {
				dedupeBy = value;
			}
		}

		if(action!=null){
            bodyParameters.put("action", action);
        }
		if(dedupeBy!=null){
            bodyParameters.put("dedupeBy", dedupeBy);
        }
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "opportunities.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, false);

		return response;
	}

	/**
	 * Same body shape as the other upserts, sent to opportunities/roles.json.
	 */
	public String[] upsertOpportunitiesRoles(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		String action = null;
		String dedupeBy=null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> objects = mutableModel.getChildElements(n);
				for(N  object: objects) {
					Iterable<N> elements = mutableModel.getChildElements(  object);
					for(N element: elements) {
						String elementName = mutableModel.getLocalName(element);
						String elementValue = mutableModel.getStringValue(element);
						inputFieldMap.put(elementName, elementValue);
					}
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);

			}
			if(name.equalsIgnoreCase("action")) {
				action = value;
		    }
			if(name.equalsIgnoreCase("dedupeBy")) {
				dedupeBy = value;
			}
		}

		if(action!=null){
            bodyParameters.put("action", action);
        }
		if(dedupeBy!=null){
            bodyParameters.put("dedupeBy", dedupeBy);
        }
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "opportunities/roles.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, false);

		return response;
	}

	/**
	 * Same body shape as the other upserts, sent to companies.json.
	 */
	public String[] upsertCompanies(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		String action = null;
		String dedupeBy=null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> objects = mutableModel.getChildElements(n);
				for(N  object: objects) {
					Iterable<N> elements = mutableModel.getChildElements(  object);
					for(N element: elements) {
						String elementName = mutableModel.getLocalName(element);
						String elementValue = mutableModel.getStringValue(element);
						inputFieldMap.put(elementName, elementValue);
					}
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);

			}
			if(name.equalsIgnoreCase("action")) {
				action = value;
		    }
			if(name.equalsIgnoreCase("dedupeBy")) {
				dedupeBy = value;
			}
		}

		if(action!=null){
            bodyParameters.put("action", action);
        }
		if(dedupeBy!=null){
            bodyParameters.put("dedupeBy", dedupeBy);
        }
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "companies.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, false);

		return response;
	}

	/**
	 * Fetches one lead with a GET to lead/<id>.json and an empty body. The only query parameter is
	 * fields, added when the list is non-null and non-empty.
	 */
	public String[] getLead(N inputData, int timeout,ProcessingContext<N> processingContext, List<String> fields) throws MarketoBaseException, Exception  {

	   String id = null;
	   Map<String,String> queryParameters = new HashMap<String,String>();

	   MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
       Iterable<N> inputElements = mutableModel.getChildElements(inputData);
	   for(N n : inputElements) {
		  String name = mutableModel.getLocalName(n);
          String value = mutableModel.getStringValue(n);

          if (name.equalsIgnoreCase("id")) {
               id=value;
          }
      }

	   if (fields != null && !fields.isEmpty()){
           String fieldsString = null;

           fieldsString = fields.toString();
           // For the standard list classes, toString gives [a, b], and dropping the first and last
           // characters leaves a, b. The value therefore has a space after each comma, and a field
           // name that itself contains a comma and space can no longer be told apart after this
           // step.
           fieldsString = fieldsString.substring(1, fieldsString.length()-1);
           queryParameters.put("fields",fieldsString);
       }


       Map<String,String> headers = new HashMap<String,String>();
       headers.put("Content-type", "application/json");
       headers.put("accept", "application/json");
       // A plain empty map serves as the body here, since an empty map has no order to keep.
       Map<String,Object> bodyParameters = new HashMap<String,Object>();
      String path = "lead/" +  id + ".json" ;
	   String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.GET, timeout, false);


	   return response;
	}


	/**
	 * Queries leads by filter with a GET to leads.json. filterType, batchSize and nextPageToken
	 * are single values where the last occurrence wins, while the filterValues children are
	 * comma-joined. Each one is sent only if present, so an input with none of these elements
	 * sends only fields, if any were given.
	 */
	public String[] getMultipleLeads(N inputData, int timeout,ProcessingContext<N> processingContext, List<String> fields) throws MarketoBaseException, Exception  {

	    Map<String,String> queryParameters = new HashMap<String,String>();
	    String filterType = null;
	    String filterValues = null;
	    String batchSize = null;
	    String nextPageToken = null;

	    MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
	    for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

            if (name.equalsIgnoreCase("filterType")) {
               filterType=value;
            }

            if (name.equalsIgnoreCase("filterValues")) {
                Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
                // Joined in document order: children 3 and 8 give filterValues=3,8, with no space,
                // unlike the fields value, which has one.
                for (N filterValueElement : filterValueElementsIter){
   	                String filtervalue = mutableModel.getStringValue(filterValueElement);
   	                if (filterValues == null) {
   	                	filterValues= filtervalue ;
   	                }
   	                else{
   	                filterValues = filterValues +","+ filtervalue;
   	                }
                }
          }

            if (name.equalsIgnoreCase("batchSize")) {
            	batchSize=value;
            }

            if (name.equalsIgnoreCase("nextPageToken")) {
            	nextPageToken=value;
            }
      }

	    if (filterType != null) {
	        queryParameters.put("filterType", filterType);
	    }

	    if (filterValues != null) {
	        queryParameters.put("filterValues", filterValues);
	    }

	    if (batchSize != null) {
	        queryParameters.put("batchSize", batchSize);
	    }

	    if (nextPageToken != null) {
	        queryParameters.put("nextPageToken", nextPageToken);
	    }

	    if (fields != null && !fields.isEmpty()){
	           String fieldsString = null;

	           fieldsString = fields.toString();
	           fieldsString = fieldsString.substring(1, fieldsString.length()-1);
	           queryParameters.put("fields",fieldsString);
	    }

	    Map<String,String> headers = new HashMap<String,String>();
	    headers.put("Content-type", "application/json");
	    headers.put("accept", "application/json");
	    Map<String,Object> bodyParameters = new HashMap<String,Object>();
	    String path = "leads.json" ;
	    String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.GET, timeout, false);


	    return response;

	}

	/**
	 * Lists the members of a list with a GET to list/<listId>/leads.json, with optional batchSize,
	 * nextPageToken and fields in the query. listId is not checked, so a missing one puts null in
	 * the path.
	 */
	public String[] getMultipleLeadsByList(N inputData, int timeout,ProcessingContext<N> processingContext, List<String> fields) throws MarketoBaseException, Exception  {

		Map<String,String> queryParameters = new HashMap<String,String>();
		String listId = null;
		String batchSize = null;
		String nextPageToken = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	       Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

           if (name.equalsIgnoreCase("listId")) {
               listId = value;
           }

           if (name.equalsIgnoreCase("batchSize")) {
          	 batchSize=value;
           }

           if (name.equalsIgnoreCase("nextPageToken")) {
        	  nextPageToken=value;
           }
     }

		if (batchSize != null) {
	        queryParameters.put("batchSize", batchSize);
	    }

	    if (nextPageToken != null) {
	        queryParameters.put("nextPageToken", nextPageToken);
	    }

	    if (fields != null && !fields.isEmpty()){
	           String fieldsString = null;

	           fieldsString = fields.toString();
	           fieldsString = fieldsString.substring(1, fieldsString.length()-1);
	           queryParameters.put("fields",fieldsString);
	    }

	    Map<String,String> headers = new HashMap<String,String>();
	    headers.put("Content-type", "application/json");
	    headers.put("accept", "application/json");
	    Map<String,Object> bodyParameters = new HashMap<String,Object>();
	    String path = "list/" +  listId + "/leads.json" ;
	    String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.GET, timeout, false);


	    return response;

	}

	/**
	 * Reads lead activities with a GET to activities.json. The activityTypeIds children are
	 * comma-joined, listId must be all digits, and a missing nextPageToken is first obtained from
	 * generatePagingToken using sinceDatetime, so this method can make two requests.
	 */
	public String[] getLeadActivities(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

	   Map<String,String> queryParameters = new HashMap<String,String>();
	   ArrayList<String> activityTypeIds = new ArrayList<String>();
	   String activityTypeId = null;
	   String batchSize = null;
	   String nextPageToken = null;
	   String listId = null;
	   String sinceDatetime = null;

	   MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
       Iterable<N> inputElements = mutableModel.getChildElements(inputData);
	   for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

           if (name.equalsIgnoreCase("activityTypeIds")) {
               Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
                for (N filterValueElement : filterValueElementsIter){
  	             String activityId = mutableModel.getStringValue(filterValueElement);
  	             // Children 1 then 12 give activityTypeIds=1,12; the joined string is what the
  	             // query carries.
  	             if (activityTypeId == null) {
  	                 activityTypeId= activityId ;
  	             }
  	             else{
  	                 activityTypeId = activityTypeId +","+ activityId;
  	             }
  	             activityTypeIds.add(activityId);
               }
         }

           if (name.equalsIgnoreCase("batchSize")) {
              batchSize=value;
           }

           if (name.equalsIgnoreCase("nextPageToken")) {
                nextPageToken=value;
           }

           if (name.equalsIgnoreCase("listId")) {
               // matches requires the whole value to fit the pattern, so [0-9]\d* accepts one or
               // more digits only. 42 passes, while an empty value, -5, 4.0 or 42a throws
               // InvalidInput. The throw happens inside the loop, before any request is made,
               // including the paging-token request.
               if(!value.matches("[0-9]\\d*")){
                   throw new MarketoBaseException("InvalidInput", new Exception("listId is not a valid number. Please correct it"));
               }
               listId = value;
           }

           if (name.equalsIgnoreCase("sinceDatetime")) {
         	sinceDatetime=value;
           }
     }

	   if (activityTypeId != null) {
           queryParameters.put("activityTypeIds", activityTypeId);
       }

       if (batchSize != null) {
           queryParameters.put("batchSize", batchSize);
       }


       // A token given in the input takes priority, and sinceDatetime is then ignored. Otherwise
       // the extra request runs before the main one, and an exception from it ends this call.
       if (nextPageToken == null) {
           nextPageToken = this.generatePagingToken(sinceDatetime, timeout);
       }
       // Put unconditionally, so if the token lookup returned null, the query holds nextPageToken
       // mapped to null.
       queryParameters.put("nextPageToken", nextPageToken);

       if (listId != null) {
           queryParameters.put("listId", listId);
       }

	    Map<String,String> headers = new HashMap<String,String>();
	    headers.put("Content-type", "application/json");
	    headers.put("accept", "application/json");
	    Map<String,Object> bodyParameters = new HashMap<String,Object>();
	    String path =  "activities.json" ;
	    String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.GET, timeout, false);


	    return response;

	}

	/**
	 * Reads lead field changes with a GET to activities/leadchanges.json. It uses the same listId
	 * check and paging-token fallback as getLeadActivities but takes no activity type ids, and it
	 * fixes the fields here instead of taking them from the caller.
	 */
	public String[] getLeadActivitiesChanges(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

	   Map<String,String> queryParameters = new HashMap<String,String>();
	   String batchSize = null;
	   String nextPageToken = null;
	   String listId = null;
	   String sinceDatetime = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	    Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("batchSize")) {
				batchSize = value;
			}

			if (name.equalsIgnoreCase("nextPageToken")) {
				nextPageToken = value;
			}

			if (name.equalsIgnoreCase("listId")) {
				if (!value.matches("[0-9]\\d*")) {
					throw new MarketoBaseException("InvalidInput", new Exception("listId is not a valid number."));
				}
				listId = value;
			}

			if (name.equalsIgnoreCase("sinceDatetime")) {
				sinceDatetime = value;
			}
		}

		if (batchSize != null) {
			queryParameters.put("batchSize", batchSize);
		}

		if (nextPageToken == null) {
			nextPageToken = this.generatePagingToken(sinceDatetime, timeout);
		}
		queryParameters.put("nextPageToken", nextPageToken);
		if (listId != null) {
			queryParameters.put("listId", listId);
		}
		// After the bracket strip below, this fixed list is sent as fields=id, email, updatedAt,
		// createdAt, lastName, firstName.
		ArrayList<String> fields = new ArrayList<String>();
		fields.add("id");
		fields.add("email");
		fields.add("updatedAt");
		fields.add("createdAt");
		fields.add("lastName");
		fields.add("firstName");
		if (fields != null && !fields.isEmpty()) {
			String fieldsString = null;

			fieldsString = fields.toString();
			fieldsString = fieldsString.substring(1, fieldsString.length() - 1);
			queryParameters.put("fields", fieldsString);
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		String path = "activities/leadchanges.json";
		String[] response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.GET, timeout, false);

		return response;

	}

	/**
	 * Fetches one list with a GET to lists/<id>.json; the path uses plural lists here, unlike the
	 * singular list in getMultipleLeadsByList. Only fields goes into the query.
	 */
	public String[] getListById(N inputData, int timeout,ProcessingContext<N> processingContext, List<String> fields) throws MarketoBaseException, Exception  {

		    Map<String,String> queryParameters = new HashMap<String,String>();
		    String id = null;

		    MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	    	Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		    for(N n : inputElements) {
				String name = mutableModel.getLocalName(n);
				String value = mutableModel.getStringValue(n);

	              if (name.equalsIgnoreCase("id")) {
	                   id=value;
	              }
	          }

		    if (fields != null && !fields.isEmpty()){
	               String fieldsString = null;

	               fieldsString = fields.toString();
	               fieldsString = fieldsString.substring(1, fieldsString.length()-1);
	               queryParameters.put("fields",fieldsString);
	      }

	       Map<String,String> headers = new HashMap<String,String>();
	       headers.put("Content-type", "application/json");
	       headers.put("accept", "application/json");
	       Map<String,Object> bodyParameters = new HashMap<String,Object>();
	          String path = "lists/" +  id + ".json";
	       String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.GET, timeout, false);


	       return response;

	}

	/**
	 * Searches lists with a GET to lists.json. Each plural input element is comma-joined and sent
	 * under a singular query name: ids to id, names to name, programNames to programName,
	 * workspaceNames to workspaceName. Example: ids children 10 and 11 give id=10,11.
	 */
	public String[] getMultipleLists(N inputData, int timeout, ProcessingContext<N> processingContext, List<String> fields)
			throws MarketoBaseException, Exception {

		Map<String, String> queryParameters = new HashMap<String, String>();
		String ids = null;
		String names = null;
		String programNames = null;
		String workspaceNames = null;
		String batchSize = null;
		String nextPageToken = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		Iterable<N> inputElements = mutableModel.getChildElements(inputData);

		for (N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("ids")) {
				Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
				for (N filterValueElement : filterValueElementsIter) {
					String filtervalue = mutableModel.getStringValue(filterValueElement);
					if (ids == null) {
						ids = filtervalue;
					} else {
						ids = ids + "," + filtervalue;
					}
				}
			}

			if (name.equalsIgnoreCase("names")) {
				Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
				for (N filterValueElement : filterValueElementsIter) {
					String filtervalue = mutableModel.getStringValue(filterValueElement);
					if (names == null) {
						names = filtervalue;
					} else {
						names = names + "," + filtervalue;
					}
				}
			}

			if (name.equalsIgnoreCase("programNames")) {
				Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
				for (N filterValueElement : filterValueElementsIter) {
					String filtervalue = mutableModel.getStringValue(filterValueElement);
					if (programNames == null) {
						programNames = filtervalue;
					} else {
						programNames = programNames + "," + filtervalue;
					}
				}
			}

			if (name.equalsIgnoreCase("workspaceNames")) {
				Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
				for (N filterValueElement : filterValueElementsIter) {
					String filtervalue = mutableModel.getStringValue(filterValueElement);
					if (workspaceNames == null) {
						workspaceNames = filtervalue;
					} else {
						workspaceNames = workspaceNames + "," + filtervalue;
					}
				}
			}
			if (name.equalsIgnoreCase("batchSize")) {
				batchSize = value;
			}

			if (name.equalsIgnoreCase("nextPageToken")) {
				nextPageToken = value;
			}
		}

		// Only filters that had at least one child are sent; an ids element with no children
		// leaves ids null and adds nothing.
		if (ids != null) {
			queryParameters.put("id", ids);
		}

		if (names != null) {
			queryParameters.put("name", names);
		}

		if (programNames != null) {
			queryParameters.put("programName", programNames);
		}

		if (workspaceNames != null) {
			queryParameters.put("workspaceName", workspaceNames);
		}

		if (batchSize != null) {
			queryParameters.put("batchSize", batchSize);
		}

		if (nextPageToken != null) {
			queryParameters.put("nextPageToken", nextPageToken);
		}

		if (fields != null && !fields.isEmpty()) {
			String fieldsString = null;

			fieldsString = fields.toString();
			fieldsString = fieldsString.substring(1, fieldsString.length() - 1);
			queryParameters.put("fields", fieldsString);
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		String path = "lists.json";
		String[] response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.GET, timeout, false);

		return response;
	}

	/**
	 * Checks list membership with a GET to lists/<listId>/leads/ismember.json, sending the
	 * comma-joined ids children as id, plus optional fields.
	 */
	public String[] getMemberOfList(N inputData, int timeout, ProcessingContext<N> processingContext, List<String> fields)
			throws MarketoBaseException, Exception {

		Map<String, String> queryParameters = new HashMap<String, String>();
		String listId = null;
		String ids = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for (N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("listId")) {
				listId = value;
			}

			if (name.equalsIgnoreCase("ids")) {
				Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
				for (N filterValueElement : filterValueElementsIter) {
					String filtervalue = mutableModel.getStringValue(filterValueElement);
					if (ids == null) {
						ids = filtervalue;
					} else {
						ids = ids + "," + filtervalue;
					}
				}
			}
		}

		// With no ids children, no id parameter is sent at all.
		if (ids != null) {
			queryParameters.put("id", ids);
		}

		if (fields != null && !fields.isEmpty()) {
			String fieldsString = null;

			fieldsString = fields.toString();
            fieldsString = fieldsString.substring(1, fieldsString.length()-1);
            queryParameters.put("fields",fieldsString);
            }

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		String path = "lists/" + listId + "/leads/ismember.json";
		String[] response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.GET, timeout, false);

		return response;

	}

	/**
	 * Fetches one campaign with a GET to campaigns/<id>.json and an empty query and body. A
	 * repeated id element keeps its last value.
	 */
	public String[] getCampaignbyID(N inputData, int timeout, ProcessingContext<N> processingContext)
			throws MarketoBaseException, Exception {

		Map<String, String> queryParameters = new HashMap<String, String>();
		String id = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for (N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("id")) {
				id = value;
			}
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		String path = "campaigns/" + id + ".json";
		String[] response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters,
				Method.GET, timeout, false);

		return response;

	}

	/**
	 * Same filter handling as getMultipleLists, sent to campaigns.json, but with no fields
	 * parameter because this method takes no fields list.
	 */
	public String[] getMultipleCampaigns(N inputData, int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		   Map<String,String> queryParameters = new HashMap<String,String>();
		   String ids = null;
		   String names = null;
		   String programNames = null;
		   String workspaceNames = null;
		   String batchSize = null;
		   String nextPageToken = null;

		   MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	       Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		   for(N n : inputElements) {
			   String name = mutableModel.getLocalName(n);
			   String value = mutableModel.getStringValue(n);

	           if (name.equalsIgnoreCase("ids")) {
	        	   Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
	               for (N filterValueElement : filterValueElementsIter){
	  	             	String filtervalue = mutableModel.getStringValue(filterValueElement);
	  	             	if (ids == null) {
	  	             		ids= filtervalue ;
	  	             	}
	  	             	else{
	  	             		ids = ids +","+ filtervalue;
	  	             	}
	               }
	         }

	           if (name.equalsIgnoreCase("names")) {
	               Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
	               for (N filterValueElement : filterValueElementsIter){
	 	             	String filtervalue = mutableModel.getStringValue(filterValueElement);
	 	             	if (names == null) {
	 	             		names= filtervalue ;
	 	             	}
	 	             	else{
	 	             		names = names +","+ filtervalue;
	 	             	}
	               }
	         }

	           if (name.equalsIgnoreCase("programNames")) {
	        	   Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
	               for (N filterValueElement : filterValueElementsIter){
	  	             	String filtervalue = mutableModel.getStringValue(filterValueElement);
	  	             	if (programNames == null) {
	  	             		programNames= filtervalue ;
	  	             	}
	  	             	else{
	  	             		programNames = programNames +","+ filtervalue;
	  	             	}
	               }
	         }

	           if (name.equalsIgnoreCase("workspaceNames")) {
	        	   Iterable<N> filterValueElementsIter = mutableModel.getChildElements(n);
	               for (N filterValueElement : filterValueElementsIter){
	  	             	String filtervalue = mutableModel.getStringValue(filterValueElement);
	  	             	if (workspaceNames == null) {
	  	             		workspaceNames= filtervalue ;
	  	             	}
	  	             	else{
	  	             		workspaceNames = workspaceNames +","+ filtervalue;
	  	             	}
	               }
	         }

	           if (name.equalsIgnoreCase("batchSize")) {
	          	 batchSize=value;
	           }

	           if (name.equalsIgnoreCase("nextPageToken")) {
	        	  nextPageToken=value;
	           }
	     }

	       if (ids != null) {
	           queryParameters.put("id", ids);
	       }

	       if (names != null) {
	           queryParameters.put("name", names);
	       }

	       if (programNames != null) {
	           queryParameters.put("programName", programNames);
	       }

	       if (workspaceNames != null) {
	           queryParameters.put("workspaceName", workspaceNames);
	       }

	       if (batchSize != null) {
	           queryParameters.put("batchSize", batchSize);
	       }

	       if (nextPageToken != null) {
	           queryParameters.put("nextPageToken", nextPageToken);
	       }

		    Map<String,String> headers = new HashMap<String,String>();
		    headers.put("Content-type", "application/json");
		    headers.put("accept", "application/json");
		    Map<String,Object> bodyParameters = new HashMap<String,Object>();
		    String path = "campaigns.json" ;
		    String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.GET, timeout, false);


		    return response;

		}



	/**
	 * Reads the status of a bulk import with a GET to leads/batch/<id>.json on the rewritten bulk
	 * URL, with an empty query and body.
	 */
	public String[] getImportStatus(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		String id = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

           if (name.equalsIgnoreCase("id")) {
               id=value;
           }
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		Map<String, Object> bodyParameters = new HashMap<String, Object>();

		// bulk endpoints: every "rest" except the first becomes "bulk"
		String URL = marketoBaseURL.replace("rest","bulk");
		// Example: a base of xrest/rest/v1/ first becomes xbulk/bulk/v1/, and then its first bulk
		// turns back, giving xrest/bulk/v1/. With only one rest, the URL ends up unchanged. If
		// bulk already occurs before the first rest, that earlier bulk is the one turned into
		// rest. replaceFirst takes a regex, and bulk contains no special characters.
		URL = URL.replaceFirst("bulk","rest");

		String path = "leads/batch/" + id + ".json";

		String []response = client.makeMarketoRESTRequest(URL, path, queryParameters, headers, bodyParameters,
				Method.GET, timeout, false);

		return response;
	}

	/**
	 * Fetches the failure or warning file of a bulk import, chosen by the failure flag. With id 42
	 * and failure true the path is leads/batch/42/failures.json; otherwise it is
	 * leads/batch/42/warnings.json. It uses the same bulk URL rewrite as getImportStatus.
	 */
	public String[] getFailureOrWarningFile(N inputData,int timeout,ProcessingContext<N> processingContext, boolean failure) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		String id = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
       Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

          if (name.equalsIgnoreCase("id")) {
              id=value;
          }
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		Map<String, Object> bodyParameters = new HashMap<String, Object>();

		String URL = marketoBaseURL.replace("rest","bulk");
		URL = URL.replaceFirst("bulk","rest");

		String path = "leads/batch/" + id;

		if (failure){
			path += "/failures.json";
		}else{
			path += "/warnings.json";
		}

		// Unlike the status call, this one passes true as the last argument, as importLeads does.
		String []response = client.makeMarketoRESTRequest(URL, path, queryParameters, headers, bodyParameters,
				Method.GET, timeout, true);

		return response;
	}


	/**
	 * Reads records of the custom object type named by endpoints from
	 * customobjects/<endpoints>.json. A filterValues element selects a plain GET with everything
	 * in the query. Otherwise the request carries a body with the filtered field list and
	 * _method=GET in the query, and input records make it a POST.
	 */
	public String[] getCustomObjects(N inputData,int timeout,ProcessingContext<N> processingContext, List<String> fields, String endpoints) throws MarketoBaseException, Exception  {

		Map<String,String> queryParameters = new HashMap<String,String>();
		Map<String,Object> bodyParameters = new LinkedHashMap<String,Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		List<String> fieldMapList = new ArrayList<String>();
		String fieldsString = null;
		Method method = null;
		String filterType = null;
		String filterValues = null;
		String batchSize = null;
		String nextPageToken = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
       	Iterable<N> inputElements = mutableModel.getChildElements(inputData);



		if(fields != null && !fields.isEmpty()){

			// Same bracket strip as in getLead: [id, seq, name] becomes id, seq, name.
			fieldsString = fields.toString();
			fieldsString = fieldsString.substring(1, fieldsString.length() - 1);

			// StringUtils.split treats the comma and the space each as a separator and drops empty
			// tokens, so id, seq, name yields three names. A field name containing a space would
			// be split in two.
			String[] fieldsSet = StringUtils.split(fieldsString,", ");

			 for (String outputfieldName : fieldsSet)
			{
				// seq and reasons are matched without regard to case and left out of the field
				// list that the body and the query send.
				if(!"seq".equalsIgnoreCase(outputfieldName) && !"reasons".equalsIgnoreCase(outputfieldName)){
				     fieldMapList.add(outputfieldName);
				 }
		    }
		}

		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("filterType")){
				filterType = value;
			}
			if (name.equalsIgnoreCase("batchSize")){
				batchSize = value;
			}
			if (name.equalsIgnoreCase("nextPageToken")){
				nextPageToken = value;
			}
			if (name.equalsIgnoreCase("filterValues")){
				// Taken directly as the element's string value, with no joining of children as in
				// getMultipleLeads.
				filterValues = value;
			}
			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> objects = mutableModel.getChildElements(n);
				for(N  object: objects) {
					Iterable<N> elements = mutableModel.getChildElements(  object);
					for(N element: elements) {
						String elementName = mutableModel.getLocalName(element);
						String elementValue = mutableModel.getStringValue(element);
						inputFieldMap.put(elementName, elementValue);
					}
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);
				// filterType, batchSize and nextPageToken are copied when the input element is
				// met, so they reach the body only if their elements come before it. A filterType
				// placed after input leaves filterType mapped to null in the body.
				bodyParameters.put("filterType", filterType);
				if (batchSize != null) {
		            bodyParameters.put("batchSize", batchSize);
		        }
				if (nextPageToken != null) {
		            bodyParameters.put("nextPageToken", nextPageToken);
		        }
				// POST is chosen only when an input element exists, and the filterValues branch
				// below can still switch it to GET.
				method = Method.POST;
		    }
		}

		// filterValues takes precedence over input: the body built above is discarded and the
		// request becomes a GET, so input records are not sent in this mode.
		if (filterValues != null){
			queryParameters.put("filterType", filterType);
			queryParameters.put("filterValues", filterValues);

			// The field list filtered above by whole names is used, so "id, seq, name" becomes
			// "id, name". It is sent only when that list is not empty.
			fieldsString = StringUtils.join(fieldMapList.toArray(), ", ");
			if (fieldsString.length() > 0) {
				queryParameters.put("fields",fieldsString);
			}

			if (batchSize != null) {
				queryParameters.put("batchSize", batchSize);
			}

			if (nextPageToken != null) {
				queryParameters.put("nextPageToken", nextPageToken);
			}
			// Setting the body to null is what keeps the block below from adding _method and
			// fields.
			bodyParameters = null;
			method = Method.GET;
		}

		// POST with a body is sent as a GET override
		if(bodyParameters != null){
			queryParameters.put("_method", "GET");
			// Fields go into the body as a JSON list of names, not as the comma string used in the
			// query branch.
			bodyParameters.put("fields", fieldMapList);
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "customobjects/" +  endpoints + ".json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, method, timeout, false);
		return response;
	}

	/**
	 * Same three-way handling as getCustomObjects, against opportunities.json, except for how the
	 * fields query value is tested.
	 */
	public String[] getOpportunities(N inputData,int timeout,ProcessingContext<N> processingContext, List<String> fields) throws MarketoBaseException, Exception  {

		Map<String,String> queryParameters = new HashMap<String,String>();
		Map<String,Object> bodyParameters = new LinkedHashMap<String,Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		List<String> fieldMapList = new ArrayList<String>();
		String fieldsString = null;
		Method method = null;
		String filterType = null;
		String filterValues = null;
		String batchSize = null;
		String nextPageToken = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
       	Iterable<N> inputElements = mutableModel.getChildElements(inputData);



		if(fields != null && !fields.isEmpty()){

			fieldsString = fields.toString();
			fieldsString = fieldsString.substring(1, fieldsString.length() - 1);

			String[] fieldsSet = StringUtils.split(fieldsString,", ");

			 for (String outputfieldName : fieldsSet)
			{
				// Same seq and reasons filtering as in getCustomObjects.
				if(!"seq".equalsIgnoreCase(outputfieldName) && !"reasons".equalsIgnoreCase(outputfieldName)){
				     fieldMapList.add(outputfieldName);
				 }
		    }
		}

		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("filterType")){
				filterType = value;
			}
			if (name.equalsIgnoreCase("batchSize")){
				batchSize = value;
			}
			if (name.equalsIgnoreCase("nextPageToken")){
				nextPageToken = value;
			}
			if (name.equalsIgnoreCase("filterValues")){
				filterValues = value;
			}
			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> objects = mutableModel.getChildElements(n);
				for(N  object: objects) {
					Iterable<N> elements = mutableModel.getChildElements(  object);
					for(N element: elements) {
						String elementName = mutableModel.getLocalName(element);
						String elementValue = mutableModel.getStringValue(element);
						inputFieldMap.put(elementName, elementValue);
					}
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);
				bodyParameters.put("filterType", filterType);
				if (batchSize != null) {
		            bodyParameters.put("batchSize", batchSize);
		        }
				if (nextPageToken != null) {
		            bodyParameters.put("nextPageToken", nextPageToken);
		        }
				method = Method.POST;
		    }
		}

		if (filterValues != null){
			queryParameters.put("filterType", filterType);
			queryParameters.put("filterValues", filterValues);

			// The test here is on fieldsString rather than on the length of the joined value. A
			// fields list holding only seq and reasons therefore still sends fields as an empty
			// string.
			if (fieldsString != null) {
				fieldsString = StringUtils.join(fieldMapList.toArray(), ", ");
				queryParameters.put("fields",fieldsString);
			}

			if (batchSize != null) {
				queryParameters.put("batchSize", batchSize);
			}

			if (nextPageToken != null) {
				queryParameters.put("nextPageToken", nextPageToken);
			}
			bodyParameters = null;
			method = Method.GET;
		}

		// Reached with a body whenever filterValues is absent. The body then holds fields, plus
		// input, filterType, batchSize and nextPageToken if an input element was present.
		if(bodyParameters != null){
			queryParameters.put("_method", "GET");
			bodyParameters.put("fields", fieldMapList);
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "opportunities.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, method, timeout, false);
		return response;
	}

	/**
	 * Same handling as getOpportunities, against opportunities/roles.json.
	 */
	public String[] getOpportunitiesRoles(N inputData,int timeout,ProcessingContext<N> processingContext, List<String> fields) throws MarketoBaseException, Exception  {

		Map<String,String> queryParameters = new HashMap<String,String>();
		Map<String,Object> bodyParameters = new LinkedHashMap<String,Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		List<String> fieldMapList = new ArrayList<String>();
		String fieldsString = null;
		Method method = null;
		String filterType = null;
		String filterValues = null;
		String batchSize = null;
		String nextPageToken = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
       	Iterable<N> inputElements = mutableModel.getChildElements(inputData);



		if(fields != null && !fields.isEmpty()){

			fieldsString = fields.toString();
			fieldsString = fieldsString.substring(1, fieldsString.length() - 1);

			String[] fieldsSet = StringUtils.split(fieldsString,", ");

			 for (String outputfieldName : fieldsSet)
			{
				if(!"seq".equalsIgnoreCase(outputfieldName) && !"reasons".equalsIgnoreCase(outputfieldName)){
				   fieldMapList.add(outputfieldName);
				 }
		    }
		}

		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("filterType")){
				filterType = value;
			}
			if (name.equalsIgnoreCase("batchSize")){
				batchSize = value;
			}
			if (name.equalsIgnoreCase("nextPageToken")){
				nextPageToken = value;
			}
			if (name.equalsIgnoreCase("filterValues")){
				filterValues = value;
			}
			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> objects = mutableModel.getChildElements(n);
				for(N  object: objects) {
					Iterable<N> elements = mutableModel.getChildElements(  object);
					for(N element: elements) {
						String elementName = mutableModel.getLocalName(element);
						String elementValue = mutableModel.getStringValue(element);
						inputFieldMap.put(elementName, elementValue);
					}
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);
				bodyParameters.put("filterType", filterType);
				if (batchSize != null) {
		            bodyParameters.put("batchSize", batchSize);
		        }
				if (nextPageToken != null) {
		            bodyParameters.put("nextPageToken", nextPageToken);
		        }
				method = Method.POST;
		    }
		}

		if (filterValues != null){
			queryParameters.put("filterType", filterType);
			queryParameters.put("filterValues", filterValues);

			if (fieldsString != null) {
				fieldsString = StringUtils.join(fieldMapList.toArray(), ", ");
				queryParameters.put("fields",fieldsString);
			}

			if (batchSize != null) {
				queryParameters.put("batchSize", batchSize);
			}

			if (nextPageToken != null) {
				queryParameters.put("nextPageToken", nextPageToken);
			}
			bodyParameters = null;
			method = Method.GET;
		}

		if(bodyParameters != null){
			queryParameters.put("_method", "GET");
			bodyParameters.put("fields", fieldMapList);
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "opportunities/roles.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, method, timeout, false);
		return response;
	}

	/**
	 * Reads companies from companies.json. Unlike the other readers, it turns input leaves into
	 * query filterValues instead of body records, and its POST body holds only batchSize and
	 * nextPageToken. A filterValues element then replaces all of that with a plain GET.
	 */
	public String[] getCompanies(N inputData,int timeout,ProcessingContext<N> processingContext, List<String> fields) throws MarketoBaseException, Exception  {

		Map<String,String> queryParameters = new HashMap<String,String>();
		Map<String,Object> bodyParameters = new LinkedHashMap<String,Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
		List<String> fieldMapList = new ArrayList<String>();
		String fieldsString = null;
		Method method = null;
		String filterType = null;
		String filterValues = null;
		String batchSize = null;
		String nextPageToken = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
       	Iterable<N> inputElements = mutableModel.getChildElements(inputData);



		if(fields != null && !fields.isEmpty()){

			fieldsString = fields.toString();
			fieldsString = fieldsString.substring(1, fieldsString.length() - 1);

			String[] fieldsSet = StringUtils.split(fieldsString,", ");

			 for (String outputfieldName : fieldsSet)
			{
				if(!"seq".equalsIgnoreCase(outputfieldName) && !"reasons".equalsIgnoreCase(outputfieldName)){
				   fieldMapList.add(outputfieldName);
				}
		    }
		}

		for(N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("filterType")){
				filterType = value;
			}
			if (name.equalsIgnoreCase("batchSize")){
				batchSize = value;
			}
			if (name.equalsIgnoreCase("nextPageToken")){
				nextPageToken = value;
			}
			if (name.equalsIgnoreCase("filterValues")){
				filterValues = value;
			}
			// Runs once per child, so with at least one child the query holds filterType with the
			// value read so far. That value is null until a filterType element has been seen, and
			// the last child fixes the final value.
			queryParameters.put("filterType", filterType);
			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> objects = mutableModel.getChildElements(n);
				for(N  object: objects) {
					Iterable<N> elements = mutableModel.getChildElements(  object);
					for(N element: elements) {
						String elementName = mutableModel.getLocalName(element);
						String elementValue = mutableModel.getStringValue(element);
						// Every leaf under input is appended to filterValues, and leaf names are
						// not used. Leaves 3 then 4 send filterValues=3,4.
						String joinedValues = queryParameters.get("filterValues");
						queryParameters.put("filterValues", joinedValues == null ? elementValue : joinedValues + "," + elementValue);
					}
				}
				// Copied when input is met, so batchSize and nextPageToken appear in the body only
				// if their elements come earlier. The body never holds the input values
				// themselves.
				if (batchSize != null) {
		            bodyParameters.put("batchSize", batchSize);
		        }
				if (nextPageToken != null) {
		            bodyParameters.put("nextPageToken", nextPageToken);
		        }
				// Fields are sent only when a non-empty fields list was given.
				if (fieldsString != null) {
					fieldsString = StringUtils.join(fieldMapList.toArray(), ", ");
					queryParameters.put("fields", fieldsString);
				}

				method = Method.POST;
		    	// _method=GET is set only here, so it appears only when input exists, and it stays
		    	// in the query even if the filterValues branch later switches to GET.
		    	queryParameters.put("_method", "GET");
		    }
		}

		if (filterValues != null){
			queryParameters.put("filterType", filterType);
			// Replaces the filterValues joined from input leaves, so an explicit filterValues
			// element overrides them entirely.
			queryParameters.put("filterValues", filterValues);

			if (fieldsString != null) {
				fieldsString = StringUtils.join(fieldMapList.toArray(), ", ");
				queryParameters.put("fields",fieldsString);
			}

			if (batchSize != null) {
				queryParameters.put("batchSize", batchSize);
			}

			if (nextPageToken != null) {
				queryParameters.put("nextPageToken", nextPageToken);
			}
			bodyParameters = null;
			method = Method.GET;
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "companies.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, method, timeout, false);
		return response;
	}


	/**
	 * Starts a bulk lead import with a POST to leads.json on the rewritten bulk URL, with every
	 * setting in the query and an empty body. Only the elements present are sent, and the file
	 * element's string value goes out as the file parameter.
	 */
	public String[] importLeads(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String,String> queryParameters = new HashMap<String,String>();
		String format = null;
		String lookupField = null;
		String listId = null;
		String partitionName = null;
		String fileName = null;

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	    Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for (N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if (name.equalsIgnoreCase("format")) {
				format = value;
			}
			if (name.equalsIgnoreCase("lookupField")) {
				lookupField = value;
			}
			if (name.equalsIgnoreCase("listId")) {
				listId = value;
			}
			if (name.equalsIgnoreCase("partitionName")) {
				partitionName = value;
			}
			if (name.equalsIgnoreCase("file")) {
				fileName = value;
			}
		}

		if (format != null){
			queryParameters.put("format",format);
		}

		if (lookupField != null){
			queryParameters.put("lookupField",lookupField);
		}

		if (listId != null){
			queryParameters.put("listId",listId);
		}

		if (partitionName != null){
			queryParameters.put("partitionName",partitionName);
		}

		if (fileName != null){
			queryParameters.put("file",fileName);
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String URL = marketoBaseURL.replace("rest","bulk");
		URL = URL.replaceFirst("bulk","rest");

		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		String path = "leads.json";

		// Passes true as the last argument, as getFailureOrWarningFile does.
		String[] response = client.makeMarketoRESTRequest(URL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, true);
		return response;
	}


	/**
	 * Deletes leads with a DELETE to leads.json. Every direct child of inputData is taken as an
	 * id, whatever its name: children 1, 2, 3 give id=1,2,3. With no children, no id parameter is
	 * sent.
	 */
	public String[] deleteLeads(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
     	String ids = null;

     	MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for (N n : inputElements) {
			String value = mutableModel.getStringValue(n);
            // Values are joined as given, so an empty child leaves an empty slot: 1, empty, 3
            // gives 1,,3.
            if (ids == null) {
                ids=value;
            }
            else {
                  ids=ids+","+value;
            }
		}

		if (ids != null) {
            queryParameters.put("id", ids);
        }

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		String path = "leads.json";

		String[] response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.DELETE, timeout, false);
		return response;
	}

	/**
	 * Deletes custom object records through a POST to customobjects/<endpoints>/delete.json.
	 * Unlike the upserts, each input element's direct children form the record, one level
	 * shallower: input{id=5} gives input=[{id=5}]. deleteBy follows in the body when present.
	 */
	public String[] deleteCustomObjects(N inputData,int timeout,ProcessingContext<N> processingContext,String endpoints) throws MarketoBaseException, Exception   {

		Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
     	String deleteBy = null;

     	MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for (N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);
			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> elements = mutableModel.getChildElements(   n);
				for(N element: elements) {
					String elementName = mutableModel.getLocalName(element);
					String elementValue = mutableModel.getStringValue(element);
					inputFieldMap.put(elementName, elementValue);
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);

			}
     	   	if(name.equalsIgnoreCase("deleteBy")) {
                deleteBy = value;
	        }
		}
     	if(deleteBy!=null){
            bodyParameters.put("deleteBy", deleteBy);
        }
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		String path = "customobjects/" +  endpoints + "/delete.json" ;
		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, false);
		return response;
	}

	/**
	 * Same body shape as deleteCustomObjects, sent to opportunities/delete.json.
	 */
	public String[] deleteOpportunities(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
     	String deleteBy = null;

     	MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for (N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> elements = mutableModel.getChildElements( n);
				for(N element: elements) {
					String elementName = mutableModel.getLocalName(element);
					String elementValue = mutableModel.getStringValue(element);
					inputFieldMap.put(elementName, elementValue);
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);

			}
     	   	if(name.equalsIgnoreCase("deleteBy")) {
                deleteBy = value;
	        }
		}

     	if(deleteBy!=null){
            bodyParameters.put("deleteBy", deleteBy);
        }

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "opportunities/delete.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, false);
		return response;
	}

	/**
	 * Same body shape as deleteCustomObjects, sent to opportunities/roles/delete.json.
	 */
	public String[] deleteOpportunitiesRoles(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
     	String deleteBy = null;

	    MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	    Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for (N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> elements = mutableModel.getChildElements( n);
				for(N element: elements) {
					String elementName = mutableModel.getLocalName(element);
					String elementValue = mutableModel.getStringValue(element);
					inputFieldMap.put(elementName, elementValue);
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);

			}
     	   	if(name.equalsIgnoreCase("deleteBy")) {
                deleteBy = value;
	        }
       	}
     	if(deleteBy!=null){
            bodyParameters.put("deleteBy", deleteBy);
        }

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "opportunities/roles/delete.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, false);
		return response;
	}

	/**
	 * Same body shape as deleteCustomObjects, sent to companies/delete.json.
	 */
	public String[] deleteCompanies(N inputData,int timeout,ProcessingContext<N> processingContext) throws MarketoBaseException, Exception  {

		Map<String, String> queryParameters = new HashMap<String, String>();
		Map<String, Object> bodyParameters = new LinkedHashMap<String, Object>();
		List<Map<String, String>> inputFieldMapList = new ArrayList<Map<String, String>>();
     	String deleteBy = null;

	    MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	    Iterable<N> inputElements = mutableModel.getChildElements(inputData);
		for (N n : inputElements) {
			String name = mutableModel.getLocalName(n);
			String value = mutableModel.getStringValue(n);

			if(name.equalsIgnoreCase("input")) {
				Map<String, String> inputFieldMap = new LinkedHashMap<String, String>();
				Iterable<N> elements = mutableModel.getChildElements( n);
				for(N element: elements) {
					String elementName = mutableModel.getLocalName(element);
					String elementValue = mutableModel.getStringValue(element);
					inputFieldMap.put(elementName, elementValue);
				}
				inputFieldMapList.add(inputFieldMap);
				bodyParameters.put("input", inputFieldMapList);

			}
     	   	if(name.equalsIgnoreCase("deleteBy")) {
                deleteBy = value;
	        }
       	}
     	if(deleteBy!=null){
            bodyParameters.put("deleteBy", deleteBy);
        }

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");

		String path = "companies/delete.json";

		String []response = client.makeMarketoRESTRequest(marketoBaseURL, path, queryParameters, headers, bodyParameters, Method.POST, timeout, false);
		return response;
   }


	/**
	 * Requests a paging token that starts at sinceDatetime, with a GET to
	 * activities/pagingtoken.json on the normal base URL. It parses the second response element as
	 * JSON and returns the text of its top-level nextPageToken, or returns null when the first or
	 * second element is null or empty.
	 */
	private String generatePagingToken(String sinceDatetime, int timeout)
			throws MarketoBaseException, Exception {
		String pagingToken = null;


		ObjectMapper mapper = new ObjectMapper();
		Map<String, String> queryParameters = new HashMap<String, String>();
		// With no start time, the current instant is used, formatted in the JVM's default time
		// zone with milliseconds and a numeric offset such as +0530 from the Z pattern letter.
		if (sinceDatetime == null || sinceDatetime.isEmpty()) {
			Date date = new Date();
			// A new formatter is created on each call; SimpleDateFormat is not thread-safe, and a
			// local instance is never shared between threads.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			sinceDatetime = sdf.format(date);

		}

		// A caller-supplied sinceDatetime is sent as given, with no format check here.
		queryParameters.put("sinceDatetime", sinceDatetime);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-type", "application/json");
		headers.put("accept", "application/json");
		Map<String, Object> bodyParameters = new HashMap<String, Object>();
		String path = "activities/pagingtoken.json";
		String[] response = client.makeMarketoRESTRequest(marketoBaseURL, path,
				queryParameters, headers, bodyParameters, Method.GET, timeout, false);
		// Both the first element and the body must be non-empty. Otherwise no parsing happens and
		// null is returned, and the callers put that null into their query.
		if (response[0] != null && !"".equals(response[0]) &&
			response[1] != null && !"".equals(response[1])) {
			String entity = response[1];
			try {
				JsonNode jsonRootNode = mapper.readTree(entity.getBytes());
				JsonNode tokenNode = jsonRootNode.get("nextPageToken");
				// asText gives the node's text form, which for a string token is the token itself
				// without quotes.
				pagingToken = tokenNode.asText();
			} catch (JsonProcessingException e) {
				// Both parse failures are wrapped as InternalError, so callers see a single
				// MarketoBaseException type for an unreadable token response.
				throw new MarketoBaseException("InternalError", e);
			} catch (IOException e) {
				throw new MarketoBaseException("InternalError", e);
			}

		}
		return pagingToken;

	}
}
