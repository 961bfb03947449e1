package com.tibco.bw.palette.ariba.runtime.operation;

import com.tibco.bw.palette.ariba.runtime.ui.ReadUI;
import com.tibco.bw.runtime.ActivityContext;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.Model;

public class GetOperation <N> extends Operation<N> {

	public GetOperation(ReadUI readUI, ActivityContext<N> activityContext, String httpMethod){
		super(readUI, activityContext, httpMethod);
	}
	
	/**
	 * Processes the query parameters
	 * 
	 * @param model
	 * @param inputElements
	 * @param serviceOperation
	 */
	@Override
	public Map<String, Object> getQueryParameterMap(Model<N> model,
			Iterable<N> inputElements, String serviceOperation) {

		Map<String, Object> parameterMap = new HashMap<String, Object>();

		// An empty input gives an empty map.
		for (N node: inputElements) {			

			// In case of parameter present in query parameter, the node has an attribute
			String childValue = model.getAttributeStringValue(node,
					"", "value");
			// In case if parameter is there in the body
			if (childValue == null) {
					// Keys are local names in a HashMap, so a repeated name keeps only its last
					// value, and order is lost.
					parameterMap.put(model.getLocalName(node),
							model.getStringValue(node));
			} else {
					// A "value" attribute takes precedence over the element's text content.
					parameterMap.put(model.getLocalName(node), childValue);
			}
		}
		return parameterMap;
	}
}
