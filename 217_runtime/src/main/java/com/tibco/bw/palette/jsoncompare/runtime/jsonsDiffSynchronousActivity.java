/*
 * Runs a synchronous process activity that compares two JSON object strings and returns their
 * differing values as XML. execute reads the jsonOrig and jsonNew input elements, and jsonsDiff
 * turns each into nested HashMap and ArrayList trees through convertJsonElement. It drops
 * top-level entries that are equal on both sides and pairs the rest by key in TreePair objects.
 * compareTree walks each pair recursively and records an AttributeDiff for each differing leaf,
 * which evalOutput turns into the output node.
 */
package com.tibco.bw.palette.jsoncompare.runtime;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsDiff;
import com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsdiff.AttributeDiffList;
import com.tibco.bw.palette.jsoncompare.runtime.pojo.jsonsdiff.AttributeDiffResponse;
import com.tibco.bw.palette.jsoncompare.runtime.util.PaletteUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The jsonsDiff activity class.
 */
public class jsonsDiffSynchronousActivity<N> extends SyncActivity<N>
		implements JSONCompareContants {
	@Property
	public jsonsDiff activityConfig;

	/**
	 * Logs the activity, process and deployment unit when debug is on, then calls the superclass;
	 * destroy does the same.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "init()", activityContext.getActivityName(),
							activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(),
							activityContext.getDeploymentUnitVersion() });
		}
		super.init();
	}

	@Override
	public void destroy() {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "destroy()",
							activityContext.getActivityName(),
							activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(),
							activityContext.getDeploymentUnitVersion() });
		}
		super.destroy();
	}

	/**
	 * A JSONException, such as one from input that is not a JSON object, becomes a fault that
	 * carries its message. Any other exception becomes a fault that carries only the activity
	 * name.
	 */
	public N execute(N input, ProcessContext<N> processContext)
			throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "execute()", activityContext.getActivityName(),
							activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(),
							activityContext.getDeploymentUnitVersion() });
			String serializedInputNode = XMLUtils.serializeNode(input,
					processContext.getXMLProcessingContext());
			activityLogger
					.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
							new Object[] { activityContext.getActivityName(),
									serializedInputNode });
		}

		N result = null;
		try {

			// A missing element yields an empty string, which JSONObject rejects with a
			// JSONException.
			String jsonOrig = getInputParameterStringValueByName(input,
					processContext.getXMLProcessingContext(), "jsonOrig");
			String jsonNew = getInputParameterStringValueByName(input,
					processContext.getXMLProcessingContext(), "jsonNew");

			Attributes attribs = jsonsDiff(jsonOrig, jsonNew);
			result = evalOutput(input,
					processContext.getXMLProcessingContext(), attribs);
		} catch (JSONException jsonE) {

			throw new ActivityFault(activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							new Object[] { jsonE.getMessage() }));
		} catch (Exception e) {

			throw new ActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
							new Object[] { activityContext.getActivityName() }));
		}
		if (getActivityLogger().isDebugEnabled()) {
			String serializedOutputNode = XMLUtils.serializeNode(result,
					processContext.getXMLProcessingContext());
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityContext.getActivityName(),
							serializedOutputNode,
							activityContext.getActivityName() });
		}
		return result;
	}

	/**
	 * Copies each AttributeDiff, in array order, into the AttributeDiffResponse POJO, with before
	 * and after values as strings or null. If data is not an Attributes, the cast throws and
	 * execute raises its generic fault.
	 */
	protected <A> N evalOutput(N inputData,
			ProcessingContext<N> processingContext, Object data)
			throws Exception {
		AttributeDiffResponse attributeDiffResponse = new AttributeDiffResponse();

		AttributeDiffList attributeDiffList = new AttributeDiffList();
		AttributeDiffList.AttributeDiff attributeDiff = null;

		Attributes attribs = (Attributes) data;

		for (AttributeDiff diff : attribs.getArrAttribDiff()) {
			attributeDiff = new AttributeDiffList.AttributeDiff();
			attributeDiff.setName(diff.getName());
			attributeDiff.setBeforeValue(diff.getBeforeValue());
			attributeDiff.setAfterValue(diff.getAfterValue());
			attributeDiffList.getAttributeDiff().add(attributeDiff);
		}

		attributeDiffResponse.setAttributeDiffList(attributeDiffList);
		N output = PaletteUtil.parseObjtoN(AttributeDiffResponse.class,
				attributeDiffResponse, processingContext,
				activityContext.getActivityOutputType().getTargetNamespace(),
				"AttributeDiffResponse");
		return output;
	}

	/**
	 * Builds a document holding an empty AttributeDiffResponse element with prefix ns0 in the
	 * output type's namespace, then returns that element rather than the document node.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType()
					.getTargetNamespace(), "AttributeDiffResponse", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}

	/**
	 * Finds the first child element of the input with this local name, using a null namespace, and
	 * returns its string value or "" when it is absent.
	 */
	public String getInputParameterStringValueByName(N inputData,
			ProcessingContext<N> processingContext, String parameterName) {
		Model<N> model = (Model<N>) processingContext.getMutableContext()
				.getModel();
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		if (parameter == null) {
			return "";
		}
		return model.getStringValue(parameter);
	}

	public String getInputAttributeStringValueByName(N inputData,
			ProcessingContext<N> processingContext, String attributeName) {
		Model<N> model = (Model<N>) processingContext.getMutableContext()
				.getModel();
		N attribute = model.getAttribute(inputData, "", attributeName);
		if (attribute == null) {
			return "";
		}
		return model.getStringValue(attribute);
	}

	/**
	 * A missing element gives false; Boolean.parseBoolean gives true only for "true" in any letter
	 * case, so "yes" or "1" give false.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData,
			ProcessingContext<N> processingContext, String parameterName) {
		Model<N> model = (Model<N>) processingContext.getMutableContext()
				.getModel();
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		if (parameter == null) {
			return false;
		}
		String valueStr = model.getStringValue(parameter);
		return Boolean.parseBoolean(valueStr);
	}

	/**
	 * Converts org.json values so compareTree can test them with instanceof: a JSONObject becomes
	 * a HashMap and a JSONArray an ArrayList in the same order, both recursively. A String,
	 * Number, Boolean or JSONObject.NULL is returned unchanged.
	 */
	private static Object convertJsonElement(final Object elem) {

		if (elem instanceof JSONObject) {
			final JSONObject obj = ((JSONObject) elem);
			final Iterator<String> keys = obj.keys();
			final Map<String, Object> jsonMap = new HashMap<String, Object>();
			while (keys.hasNext()) {
				final String key = keys.next();
				jsonMap.put(key, convertJsonElement(obj.get(key)));
			}
			return jsonMap;
		} else if (elem instanceof JSONArray) {
			final JSONArray arr = ((JSONArray) elem);
			final List<Object> jsonList = new ArrayList<Object>();
			for (int i = 0; i < arr.length(); i++) {
				jsonList.add(convertJsonElement(arr.get(i)));
			}
			return jsonList;
		} else {
			return elem;
		}
	}

	/**
	 * Recursively compares the original and updated values of the pair and
	 * collects the differing leaf values under their slash-separated path.
	 * 
	 * @param treePair
	 * @param path
	 * @param listOfDiffs
	 */
	private void compareTree(final TreePair treePair, final String path,
			final List<AttributeDiff> listOfDiffs) {
		// Example: path "/a" and key "x" give "/a/x", and at top level the empty path gives "/x".
		final String newPath = path.concat(new String("/").concat(treePair
				.getKey()));
		// Only Boolean, Number and String are compared as leaves. A missing side is null, so a
		// leaf against nothing is recorded with null on that side.
		if (treePair.getOrig() instanceof Boolean
				|| treePair.getOrig() instanceof Number
				|| treePair.getOrig() instanceof String) {
			// equals is type-sensitive, so an Integer and a Double of equal value, or a number and
			// its string form, count as different.
			if (!treePair.getOrig().equals(treePair.getUpdate())) {

				listOfDiffs.add(new AttributeDiff(newPath, treePair.getOrig(),
						treePair.getUpdate()));
			}
		} else {
			// Reached when orig is not a leaf but update is. A JSONObject.NULL orig is not null,
			// so its toString becomes the before value. A pair that is a list against a map, or
			// JSONObject.NULL against a container, fits no branch and adds no diff.
			if (treePair.getUpdate() instanceof Boolean
					|| treePair.getUpdate() instanceof Number
					|| treePair.getUpdate() instanceof String) {
				if (!treePair.getUpdate().equals(treePair.getOrig())) {
					listOfDiffs.add(new AttributeDiff(newPath, treePair
							.getOrig(), treePair.getUpdate()));
				}
			} else if ((treePair.getOrig() instanceof List || treePair.getOrig() == null)
					&& (treePair.getUpdate() instanceof List || treePair.getUpdate() == null)) {
				// A null side becomes an empty list so that the loop pads the shorter side with
				// null; when both sides are null, nothing is recorded.
				List listOrig = treePair.getOrig() == null ? new ArrayList()
						: (List) treePair.getOrig();
				Iterator itOrig = listOrig.iterator();
				List listUpdate = treePair.getUpdate() == null ? new ArrayList()
						: (List) treePair.getUpdate();
				Iterator itUpdate = listUpdate.iterator();
				// Pairs elements by index. Example: key tags, orig [1,2] and update [1,3,4] give
				// no diff for index 0, "/tags" 2 to 3 for index 1, and "/tags" null to 4 for index
				// 2.
				while (itOrig.hasNext() || itUpdate.hasNext()) {
					Object objOrig = null;
					Object objUpdate = null;
					if (itOrig.hasNext())
						objOrig = itOrig.next();
					if (itUpdate.hasNext())
						objUpdate = itUpdate.next();
					// Each element keeps the array's key and gets the parent path rather than
					// newPath, so element diffs carry the array's path with no index.
					final TreePair tp = new TreePair(treePair.getKey());
					tp.setOrig(objOrig);
					tp.setUpdate(objUpdate);

					compareTree(tp, path, listOfDiffs);
				}
			} else if ((treePair.getOrig() instanceof HashMap || treePair.getOrig() == null)
					&& (treePair.getUpdate() instanceof HashMap || treePair.getUpdate() == null)) {

				// A null side becomes an empty map, so a key found in only one object records
				// every leaf of its subtree with null on the other side.
				final HashMap mapOrig = treePair.getOrig() == null ? new HashMap()
						: (HashMap) treePair.getOrig();
				final HashMap mapUpdate = treePair.getUpdate() == null ? new HashMap()
						: (HashMap) treePair.getUpdate();

				// Keys of the original map are walked, then keys found only in the update; a key
				// absent from one side pairs with null there. Children get newPath, so they nest
				// under this key.
				final Set keys = new LinkedHashSet(mapOrig.keySet());
				keys.addAll(mapUpdate.keySet());
				final Iterator itKeys = keys.iterator();

				while (itKeys.hasNext()) {
					final String key = (String) itKeys.next();
					final TreePair tp = new TreePair(key);
					tp.setOrig(mapOrig.get(key));
					tp.setUpdate(mapUpdate.get(key));

					compareTree(tp, newPath, listOfDiffs);
				}
			}
		}
	}

	/**
	 * Parses both strings as JSON objects, so a top-level array, malformed text or an empty string
	 * throws JSONException. The casts rely on convertJsonElement returning a map for a JSONObject.
	 */
	@SuppressWarnings("unchecked")
	private Attributes jsonsDiff(final String jsonOrig, final String jsonNew)
			throws JSONException {

		final Map<String, Object> objOrig = (Map<String, Object>) convertJsonElement(new JSONObject(
				jsonOrig));
		final Map<String, Object> objNew = (Map<String, Object>) convertJsonElement(new JSONObject(
				jsonNew));

		// Keeps the entries whose key and value are equal on both sides, compared deeply through
		// HashMap and ArrayList equals, so that they can be removed below.
		final Set<Object> intersection = new HashSet<Object>(
				objOrig.entrySet());
		intersection.retainAll(objNew.entrySet());

		// Holds keys found in only one object plus keys whose values differ, with up to two
		// entries for each key.
		final Set<Map.Entry<String, Object>> difference = new HashSet<Map.Entry<String, Object>>();
		difference.addAll(objOrig.entrySet());
		difference.addAll(objNew.entrySet());
		difference.removeAll(intersection);

		final HashMap<String, TreePair> pairs = new HashMap<String, TreePair>();
		String key = null;
		TreePair tp = null;

		for (Map.Entry<String, Object> entry : difference) {
			key = entry.getKey();
			tp = null;
			if (!pairs.containsKey(key)) {
				tp = new TreePair(key);
				pairs.put(key, tp);
			} else {
				tp = pairs.get(key);
			}
			// An entry fills the update side when the new object holds that value under its key,
			// otherwise it fills orig. In the example, b=3 becomes update and b=2 becomes orig,
			// giving "/b" 2 to 3.
			if (objNew.containsKey(key)
					&& entry.getValue().equals(objNew.get(key))) {
				tp.setUpdate(entry.getValue());
			} else {
				tp.setOrig(entry.getValue());
			}
		}

		final List<AttributeDiff> diffs = new ArrayList<>();

		// pairs is a HashMap, so top-level diffs come out in its iteration order, not in the order
		// of the JSON text.
		final Iterator<String> it = pairs.keySet().iterator();

		while (it.hasNext()) {
			compareTree(pairs.get(it.next()), new String(), diffs);
		}
		// Equal objects give an empty array and therefore an empty AttributeDiffList in the
		// output.
		return new Attributes(diffs.toArray(new AttributeDiff[0]));
	}
}
