/*
 * Runs a Facebook Graph API search for one object type and turns the hits into XML output for a
 * BusinessWorks activity. The activity entry point always raises a fault, so the search path shown
 * here runs only through evalOutput, which SearchExecutor calls and then reports to an async
 * completion notifier. evalOutput reads and checks the inputs through getInputDataMap, builds the
 * query parameters, fetches the first result page and passes it to generateResult. generateResult
 * follows next-page URLs up to a page limit, marshals each item with JAXB and appends it under a
 * "result" element. Most input or conversion problems surface as FBPaletteException, but any
 * exception during fetching or conversion is rewrapped as FBOauthException.
 */
package com.tibco.bw.palette.facebook.runtime;

import com.restfb.Connection;
import com.restfb.DefaultFacebookClient;
import com.restfb.DefaultJsonMapper;
import com.restfb.FacebookClient;
import com.restfb.Parameter;
import com.restfb.Version;
import com.restfb.types.Event;
import com.restfb.types.Group;
import com.restfb.types.Page;
import com.restfb.types.Place;
import com.restfb.types.Post;
import com.restfb.types.User;
import com.tibco.bw.palette.facebook.model.facebook.Search;
import com.tibco.bw.palette.facebook.model.helper.SearchModelConstant;
import com.tibco.bw.palette.facebook.runtime.api.ProxyWebRequestor;
import com.tibco.bw.palette.facebook.runtime.fault.FBOauthException;
import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.palette.facebook.runtime.utils.StringUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.mutable.MutableModel;
import org.xml.sax.InputSource;

public class SearchActivity<N> extends BaseActivity<N> {

	/**
	 * Design-time configuration; only its object type is read, in getInputDataMap, and it becomes
	 * the search "type" parameter.
	 */
	@Property
	public Search activityConfig;

	private static final String TYPE = "type";
	/**
	 * Graph API path passed to fetchConnection for every object type.
	 */
	private static final String Search = "search";
	/**
	 * Used when no page size reaches evalOutput, including when the user passes -1, which
	 * getInputDataMap drops.
	 */
	private static final String DEFAULT_PAGE_SIZE = "25";

	/**
	 * The search activity is no longer supported; always fails.
	 */
	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {
		
		// Always throws with code 500004, so execute never builds or schedules a SearchExecutor.
		String message = "The Search Activity has been removed from Facebook 6.3.0";
		throw new FBPaletteException(activityContext, "500004",
				RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR.format(message));
	}

	/**
	 * Runnable that runs the search and completes the async activity by handing the notifier
	 * either the wrapped output document or the thrown exception.
	 */
	class SearchExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;

		private N inputData = null;

		private ProcessContext<N> processContext = null;

		public SearchExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		public void run() {

			// The input is serialized only when debug logging is on, so normal runs skip that
			// cost.
			if (activityLogger.isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				StringBuilder str = new StringBuilder();
				str.append("\n").append("Start of the Activity ").append(activityContext.getActivityName())
						.append("\n").append("Input received: ").append("\n").append(serializedNode).append("\n");
				activityLogger.debug("200000", str.toString());
			}

			try {
				N output = evalOutput(inputData, processContext);

				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output);
				// The output is wrapped with the processing context so the notifier receives a
				// document tied to that context.
				notifier.setReady(wrapper);
			} catch (Exception e) {
				// Any failure, including the wrapped FBOauthException from evalOutput, goes to the
				// notifier instead of propagating from run.
				notifier.setReady(e);
			}

		}
	}

	/**
	 * Runs the search and builds the result output.
	 * 
	 * @param inputData
	 * @param processContext
	 * @return
	 * @throws FBPaletteException
	 */

	public N evalOutput(N inputData, ProcessContext<N> processContext) throws FBPaletteException, FBOauthException {

		Model<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();

		/**
		 * get the activity input data for the activity
		 */
		Map<String, String> inputParamsMap = getInputDataMap(inputData, model);
		// The token is logged only as a mask, never in clear text.
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug("200000", new StringBuilder()
					.append("FB_SEARCH_ACTIVITY_MESSAGE, >>>  SearchType=").append(inputParamsMap.get(TYPE)).append(" <<<").toString());
			activityLogger
					.debug("200000",
							new StringBuilder().append("Acc_Tok=").append("*****").toString());

		}

		// use FacebookClient
		Version v = Version.VERSION_13_0;
		// Client built with the user token, no app secret, a proxy-aware requestor and Graph API
		// version 13.0.
		FacebookClient facebookClient = new DefaultFacebookClient(inputParamsMap.get("token"), null,
				new ProxyWebRequestor(activityLogger), new DefaultJsonMapper(), v);

		String nodeType = inputParamsMap.get(TYPE);

		/*
		 * Get the Paging limit parameter
		 */
		int paging_limit = 1;
		// The limit stays 1, meaning first page only, when maxNumOfPages is absent or empty.
		String sPagingLimit = inputParamsMap.get("maxNumOfPages");

		if (sPagingLimit != null && sPagingLimit.length() > 0) {
			try {
				paging_limit = Integer.parseInt(sPagingLimit);
			} catch (NumberFormatException nfe) {
				throw new FBPaletteException(activityContext, "500010",
						RuntimeMessageBundle.FB_EX_NUMBER_FORMAT.format(sPagingLimit));
			}

			// Any negative limit becomes (1 << 10) - 1 = 1023 pages, acting as an effective
			// no-limit.
			if (paging_limit < 0)
				paging_limit = (1 << 10) - 1;
		}

		// Dynamic Parameters
		List<Parameter> paramList = new ArrayList<Parameter>();
		// The query text and type are always sent; getInputDataMap guarantees searchText is
		// non-empty.
		paramList.add(Parameter.with("q", inputParamsMap.get("searchText")));
		paramList.add(Parameter.with(TYPE, inputParamsMap.get(TYPE)));

		String sPageSize = inputParamsMap.get("pageSize");

		// After this line sSpageSize is never null, so "limit" is always sent: for example, an
		// input of -1 is dropped upstream and becomes "25" here.
		sPageSize = sPageSize == null ? DEFAULT_PAGE_SIZE : sPageSize;
		if (sPageSize != null && sPageSize.length() > 0) {
			paramList.add(Parameter.with("limit", sPageSize));
		}

		// Each optional filter is added only when non-empty, so the API default applies otherwise.
		String sRecOffset = inputParamsMap.get("recordOffset");
		if (sRecOffset != null && sRecOffset.length() > 0)
			paramList.add(Parameter.with("offset", sRecOffset));

		String sSince = inputParamsMap.get("since");
		if (sSince != null && sSince.length() > 0)
			paramList.add(Parameter.with("since", sSince));

		String sUntil = inputParamsMap.get("until");
		if (sUntil != null && sUntil.length() > 0)
			paramList.add(Parameter.with("until", sUntil));

		String sCenter = inputParamsMap.get("center");
		if (sCenter != null && sCenter.length() > 0)
			paramList.add(Parameter.with("center", sCenter));

		String sDistance = inputParamsMap.get("distance");
		if (sDistance != null && sDistance.length() > 0)
			paramList.add(Parameter.with("distance", sDistance));

		/*
		 * Adding custom parameter
		 */
		String sAdditionalParam = inputParamsMap.get("additionalParams");
		// Custom parameters go after the fixed ones; a decoding failure is reported as invalid
		// input with code 500015.
		if (sAdditionalParam != null && sAdditionalParam.length() > 0) {
			try {
				List<Parameter> listParam = StringUtils.parseStringToParametersList(sAdditionalParam);
				if (listParam != null) {
					paramList.addAll(listParam);
				}
			} catch (UnsupportedEncodingException e) {
				throw new FBPaletteException(activityContext, "500015",
						RuntimeMessageBundle.FB_EX_INPUT_INVALID.format(e.getMessage()));
			}
		}

		// fetchConnection takes varargs, so the list is copied into an array.
		Parameter[] dynamicParameterList = new Parameter[paramList.size()];
		paramList.toArray(dynamicParameterList);

		N result = null;
		try {
			// Types are matched case-insensitively; a type matching none of these branches leaves
			// result null, and null is returned.
			if ("post".equalsIgnoreCase(nodeType)) {

				Connection<Post> publicSearch = facebookClient.fetchConnection(Search, Post.class, dynamicParameterList);

				result = generateResult(processContext, facebookClient, publicSearch, Post.class, paging_limit);

			} else if ("page".equalsIgnoreCase(nodeType)) {

				Connection<Page> publicSearch = facebookClient.fetchConnection(Search, Page.class, dynamicParameterList);

				result = generateResult(processContext, facebookClient, publicSearch, Page.class, paging_limit);

			} else if ("user".equalsIgnoreCase(nodeType)) {

				Connection<User> publicSearch = facebookClient.fetchConnection(Search, User.class, dynamicParameterList);

				result = generateResult(processContext, facebookClient, publicSearch, User.class, paging_limit);

			} else if ("event".equalsIgnoreCase(nodeType)) {

				Connection<Event> publicSearch = facebookClient.fetchConnection(Search, Event.class, dynamicParameterList);

				result = generateResult(processContext, facebookClient, publicSearch, Event.class, paging_limit);

			} else if ("group".equalsIgnoreCase(nodeType)) {

				Connection<Group> publicSearch = facebookClient.fetchConnection(Search, Group.class, dynamicParameterList);

				result = generateResult(processContext, facebookClient, publicSearch, Group.class, paging_limit);

			} else if ("place".equalsIgnoreCase(nodeType)) {

				Connection<Place> publicSearch = facebookClient.fetchConnection(Search, Place.class, dynamicParameterList);

				result = generateResult(processContext, facebookClient, publicSearch, Place.class, paging_limit);

			}

			return result;

		}

		catch (Exception e) {
			// Everything thrown in the try, including FBPaletteException from generateResult, is
			// rewrapped here with code 500002 and the original message.
			throw new FBOauthException(activityContext, "500002",
					RuntimeMessageBundle.FB_CONNECTION_ERROR.format(e.getMessage()));
		}
	}

	/**
	 * Reads the activity inputs into a map. Throws an exception if the search
	 * text or the token is missing.
	 */
	private Map<String, String> getInputDataMap(N inputData, Model<N> model) throws FBPaletteException {
		// The type comes from configuration and is always stored, even when validation below then
		// throws.
		Map<String, String> inputParamsMap = new HashMap<String, String>();
		inputParamsMap.put(TYPE, SearchModelConstant.INSTANCE.getValue(activityConfig.getObjectType()));
		// searchText is checked first; the other inputs are read only when it is non-empty, and
		// the token is checked last.
		String searchText = getInputValueByName(inputData, model, "searchText");
		if (searchText != null && searchText.length() > 0) {
			inputParamsMap.put("searchText", searchText);

			String center = getInputValueByName(inputData, model, "center");
			if (center != null && center.length() > 0)
				inputParamsMap.put("center", center);

			String distance = getInputValueByName(inputData, model, "distance");
			if (distance != null && distance.length() > 0)
				inputParamsMap.put("distance", distance);

			String maxNumOfPages = getInputValueByName(inputData, model, "maxNumOfPages");
			if (maxNumOfPages != null && maxNumOfPages.length() > 0) {
				inputParamsMap.put("maxNumOfPages", maxNumOfPages);
			}

			String pageSize = getInputValueByName(inputData, model, "pageSize");
			if (pageSize != null && pageSize.length() > 0) {
				// A non-numeric page size fails with 500010; a value of -1 is treated as unset and
				// left out of the map.
				int i;
				try {
					i = Integer.parseInt(pageSize);
				} catch (NumberFormatException nfe) {
					throw new FBPaletteException(activityContext, "500010",
							RuntimeMessageBundle.FB_EX_NUMBER_FORMAT.format(pageSize));
				}
				if (i != -1) {
					inputParamsMap.put("pageSize", pageSize);
				}
			}

			String additionalParams = getInputValueByName(inputData, model, "additionalParams");
			if (additionalParams != null && additionalParams.length() > 0)
				inputParamsMap.put("additionalParams", additionalParams);

			// A missing or empty token fails with 500015 after every other input has been read.
			String token = getInputValueByName(inputData, model, "token");
			if (token != null && token.length() > 0) {
				inputParamsMap.put("token", token);
			} else {
				String message = "The Invalid Token";
				throw new FBPaletteException(activityContext, "500015",
						RuntimeMessageBundle.FB_EX_INPUT_INVALID.format(message));
			}

		} else {
			String message = "The Invalid SearchText";
			throw new FBPaletteException(activityContext, "500015",
					RuntimeMessageBundle.FB_EX_INPUT_INVALID.format(message));
		}

		return inputParamsMap;

	}

	/**
	 * Collects up to paging_limit pages of results and converts each item to an
	 * XML element under the result output.
	 */

	private <T> N generateResult(ProcessContext<N> processContext, FacebookClient facebookClient,
			Connection<T> publicSearch, Class<T> clazz, int paging_limit) throws FBPaletteException, FBOauthException {
		
		// Both variables hold the same model taken from the mutable context; the second is used to
		// append children.
		Model<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		
		ProcessingContext<N> processingContext = processContext.getXMLProcessingContext(); 

		// This "result" element collects every converted item and is the method's return value.
		N outputType = super.getOutputSchema(processContext.getXMLProcessingContext(), "result");

		final List<T> ResultSet = new ArrayList<T>();

		// The first page is always kept, whatever paging_limit is, including 0 or 1.
		ResultSet.addAll(publicSearch.getData());

		Connection<T> nextPage = null;
		// k counts pages fetched so far, starting with the first page.
		int k = 1;

		// A second page is fetched only when more than one page is allowed and the first page
		// reports a next URL.
		if (paging_limit > 1) {
			String nextPageUrl = publicSearch.getNextPageUrl();
			if (nextPageUrl != null) {
				nextPage = facebookClient.fetchConnectionPage(nextPageUrl, clazz);
				k++;
			}
		}

		while (nextPage != null) {
			List<T> l = nextPage.getData();
			/**
			 * In some case nextPage.getData() returns blank list.
			 */
			if (l == null) {
				break;
			}

			// k is checked after the fetch but before adding, so the page that pushes k past the
			// limit is dropped: with limit 3, pages 1 to 3 are kept, and page 4 is fetched with k
			// = 4 and then discarded.
			if (k > paging_limit) {
				break;
			}

			// An empty page ends paging even if it carries a next URL.
			if (l.isEmpty()) {
				break;
			}

			ResultSet.addAll(l);
			
			// Stop when there is no further page URL.
			if (nextPage.getNextPageUrl() != null && !nextPage.getNextPageUrl().equals("")) {
				// Each fetch increments k, so the limit check on the next pass counts this page.
				nextPage = facebookClient.fetchConnectionPage(nextPage.getNextPageUrl(), clazz);
				k++;
			} else {
				break;
			}

		}

		/**
		 * JAXB and convert POJO to XML element
		 */

		for (int i = 0; i < ResultSet.size(); i++) {
			T u = ResultSet.get(i);
			Marshaller m;
			StringWriter w = new StringWriter();
			DocumentHandler<N> handler = processContext.getXMLProcessingContext()
					.newDocumentHandler();
			N out = null;
			// The context class loader is switched to this class's loader while JAXB runs and is
			// restored in the finally block, even on failure.
			ClassLoader startingClassLoader = (Thread.currentThread().getContextClassLoader());
			Thread.currentThread().setContextClassLoader((this.getClass().getClassLoader()));

			try {
				// A JAXB context and marshaller are created for each item.
				JAXBContext jaxbcontext = JAXBContext.newInstance(clazz);
				m = jaxbcontext.createMarshaller();
				m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
				m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
				w = new StringWriter();
				// The root element is named after the lowercased simple class name, for example
				// Post gives "post", with no namespace.
				JAXBElement<T> rootElement = new JAXBElement<T>(new QName(clazz.getSimpleName().toLowerCase()), clazz, u);
				m.marshal(rootElement, w);

				// The marshalled text is encoded as UTF-8 bytes, matching the marshaller encoding,
				// and parsed into a document node.
				ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
				InputSource inputXML = new InputSource(in);

				out = handler.parse(inputXML, null);
			}

			catch (JAXBException e) {
				throw new FBPaletteException(activityContext, "500011",
						RuntimeMessageBundle.FB_EX_JAXB_CONVERTION.format(clazz.getName()));
			} catch (IOException e) {
				throw new FBPaletteException(activityContext, "500014",
						RuntimeMessageBundle.FB_EX_PARSING_XML.format(e.getMessage()));
			}

			catch (Exception e) {
				// regenerate the XML without invalid XML chars
				if (e.getMessage().contains("invalid XML character")
						|| e.getMessage().contains("Illegal character")) {
					// When the parse fails on an illegal XML character, the item is regenerated
					// with character filtering; if that also fails, the error reports the first
					// exception's message with code 500012.
					try {
						out = super.regenerateWithXMLCharFiltering(u, processingContext, JAXBContext.newInstance(clazz));
					} catch (Exception e1) {
						throw new FBPaletteException(activityContext, "500012",
								RuntimeMessageBundle.FB_EX_INVALID_XML.format(e.getMessage()));
					}
				} else {
					throw new FBPaletteException(activityContext, "500013",
							RuntimeMessageBundle.FB_EX_SAX.format(e.getMessage()));
				}
			}

			finally {

				Thread.currentThread().setContextClassLoader(startingClassLoader);

			}

			// The parsed node is a document, so its first child is the item's root element, which
			// is appended under the "result" element.
			N n = model.getFirstChild(out);

			mutableModel.appendChild(outputType, n);
		}

		// Items appear in fetch order: the first page, then each following page.
		return outputType;
	}

}
