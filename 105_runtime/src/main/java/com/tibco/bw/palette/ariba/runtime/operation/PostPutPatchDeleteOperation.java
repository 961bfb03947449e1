/*
 * Splits input nodes into request parameters and body content for POST, PUT, PATCH and DELETE
 * calls. A node's "value" attribute is used first; otherwise a leaf element gives its text. An
 * element that has child elements is passed to the inherited processBody, and the result is kept
 * in the inherited jsonObject field rather than in the returned map.
 */
package com.tibco.bw.palette.ariba.runtime.operation;

import com.tibco.bw.palette.ariba.runtime.AribaLoggingHelper;
import com.tibco.bw.palette.ariba.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ariba.runtime.ui.ReadUI;
import com.tibco.bw.runtime.ActivityContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.genxdm.Model;

public class PostPutPatchDeleteOperation <N> extends Operation<N> {

	public PostPutPatchDeleteOperation(ReadUI readUI, ActivityContext<N> activityContext, String httpMethod){
		super(readUI, activityContext, httpMethod);
	}
	
	/**
	 * Processes the query parameters and body
	 * 
	 * @param model
	 * @param inputElements
	 * @param serviceOperation
	 */
	@Override
	public Map<String, Object> getQueryParameterMap(Model<N> model,
			Iterable<N> inputElements, String serviceOperation) {

		Map<String, Object> parameterMap = new HashMap<String, Object>();
		for (N node: inputElements) {
			// The child iterator is made before the checks so that hasNext() can tell a leaf from
			// a body element, and the same unadvanced iterator is then given to processBody.
			Iterator<N> iterator = model.getChildElements(node).iterator();

			// In case of parameter present in query parameter, the node has an attribute
			String childValue = model.getAttributeStringValue(node,
					"", "value");
			// In case if parameter is there in the body
			if (childValue == null) {

				// A named node with no child elements is treated as a simple parameter whose value
				// is its text content.
				if (model.getLocalName(node) != null && !iterator.hasNext()) {
					parameterMap.put(model.getLocalName(node),
							model.getStringValue(node));
				} else {
					// jsonObject is reassigned on every body element, and each call gets the
					// current object.
					jsonObject =  this.processBody(jsonObject, iterator, model);
					if(AribaLoggingHelper.activityLogger.isDebugEnabled()){
						// The argument array and the JSON text are built only when debug logging
						// is on. toString(4) pretty-prints with an indent of 4.
						Object[] params = new Object[] { serviceOperation, httpMethod, activityContext.getActivityName(), activityContext.getProcessName(),
								activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion(), jsonObject.toString(4) };
						
						AribaLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_JSON_INPUT, params);
					}	
				}
			} else {
				// An attribute value wins over any element content for the same node.
				parameterMap.put(model.getLocalName(node), childValue);
			}
		}
		// Body content goes into jsonObject and is not included in this map.
		return parameterMap;
	}
}
