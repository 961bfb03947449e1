/*
 * Turns an activity's input XML into a JSONObject by walking the resource's input XSD alongside
 * it. getInputJSONObject loads and parses the schema and finds the resource element in the input.
 * For each complex type under ActivityInput whose type ends in "Type", it calls convert, which
 * recurses through nested complex types and then copies simple elements through addSimpleElement
 * or addSimpleElementUnbounded. The model is taken once, at construction, from the process
 * context's mutable context and is shared by every lookup. Subclasses supply readXml.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.resources;

import com.tibco.bw.palette.ldap.cloud.runtime.CloudIdentityPluginMessageBundle;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.LDAPCloudPluginException;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.SimpleNode;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.XSDReadParse;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.ResourceAccessException;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.json.JSONObject;

public abstract class BaseInputToResource<N> {

    private N inputXml;

    private ProcessContext<N> processContext;

    private ProcessingContext<N> processingContext;

    private Model<N> model;

    private ActivityLogger activityLogger;

    private ActivityContext<N> activityContext;

    public final static String BODY_TAG = "body";

	/**
	 * @return the inputXml
	 */
	public N getInputXml() {
		return inputXml;
	}

	/**
	 * @param inputXml the inputXml to set
	 */
	public void setInputXml(N inputXml) {
		this.inputXml = inputXml;
	}

	/**
	 * @return the processContext
	 */
	public ProcessContext<N> getProcessContext() {
		return processContext;
	}

	/**
	 * @param processContext the processContext to set
	 */
	public void setProcessContext(ProcessContext<N> processContext) {
		this.processContext = processContext;
	}

	/**
	 * @return the processingContext
	 */
	public ProcessingContext<N> getProcessingContext() {
		return processingContext;
	}

	/**
	 * @param processingContext the processingContext to set
	 */
	public void setProcessingContext(ProcessingContext<N> processingContext) {
		this.processingContext = processingContext;
	}

	/**
	 * @return the model
	 */
	public Model<N> getModel() {
		return model;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(Model<N> model) {
		this.model = model;
	}

	/**
	 * @return the activityLogger
	 */
	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	/**
	 * @param activityLogger the activityLogger to set
	 */
	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	/**
	 * @return the activityContext
	 */
	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	/**
	 * @param activityContext the activityContext to set
	 */
	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	/**
	 * processContext must be non-null because its processing context is read immediately to obtain
	 * the model.
	 */
	public BaseInputToResource(N inputXml, ProcessContext<N> processContext, ActivityLogger activityLogger, ActivityContext<N> activityContext) {
        this.inputXml = inputXml;
        this.processContext = processContext;
        this.processingContext = processContext.getXMLProcessingContext();
        this.model = processingContext.getMutableContext().getModel();
        this.activityLogger = activityLogger;
        this.activityContext = activityContext;
    }

    public abstract JSONObject readXml();

    /**
     * 
     * @param resourceName used to build the path of the resource input xsd.
     * 
     * @param resourceTagName name of the resource element in the input xml.
     * 
     * @return resource input json object.
     */
    protected JSONObject getInputJSONObject(String resourceName, String resourceTagName) {

		Node node = null;
		try {
			// The schema path uses the resource name twice; for example, "User" gives
			// /Schemas/.Ldap/User/InputCreateUserResource.xsd. A ResourceAccessException is
			// rethrown as an LDAPCloudPluginException carrying the XSD access message.
			XSDReadParse parse = new XSDReadParse(getActivityContext().getModuleResource().getResourceURL("/Schemas/.Ldap/" + resourceName + "/InputCreate" + resourceName + "Resource.xsd").toString());
			node = parse.parse();
		} catch (ResourceAccessException e) {
			throw new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_XSD_NO_ACCESS.getErrorCode(),
					CloudIdentityPluginMessageBundle.LDAP_CLOUD_XSD_NO_ACCESS.format());
		}
		// When parsing yields no root node, the method returns null instead of an empty object, so
		// callers must check for null.
		if (node == null) {
			return null;
		}

		// Takes the first child of the input with this tag name and no namespace; the result is
		// passed to convert without a null check.
		N resourceXmlNode = getModel().getFirstChildElementByName(this.getInputXml(), null, resourceTagName);

		JSONObject userInputData = new JSONObject();
		// Only the complex type named ActivityInput, matched ignoring case, is walked, and every
		// qualifying child merges into the same object, so a later child can overwrite a
		// same-named key.
		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				for (Node list : complex.getComplexList()) {
					if (list.getType().endsWith("Type")) {
						userInputData = convert(userInputData, list, resourceXmlNode);
					}
				}
			}
		}

		return userInputData;
    }
    
    //JSONObject assembling
    private JSONObject convert(JSONObject userInputData, Node list, N node) {
		for (Node nodeList : list.getComplexList()) {
			if (nodeList.getType().endsWith("Type")) {
				// Each repeated element becomes its own JSONObject through recursion, and empty
				// results are dropped. The key is set to an array only when at least one element
				// produced data, so zero matches add no key.
				if ("unbounded".equals(nodeList.getAttribute("maxOccurs"))) {
					List<JSONObject> jsonObjList = new LinkedList();
					Iterable<N> iterableNodeList = getModel().getChildElementsByName(node, null, nodeList.getName());
					if (iterableNodeList != null) {
						Iterator<N> iterator = iterableNodeList.iterator();
						while (iterator.hasNext()) {
							JSONObject childJSONObject = new JSONObject();
							N iNode = iterator.next();
							if (iNode != null) {
								JSONObject userInputDataChild = convert(childJSONObject, nodeList, iNode);
								if (! userInputDataChild.isEmpty()) {
									jsonObjList.add(userInputDataChild);
								}
							}
						}
						if (jsonObjList.size() > 0) {
							Object[] objArr = new Object[jsonObjList.size()];
							objArr = jsonObjList.toArray(objArr);
							userInputData.put(nodeList.getName(), objArr);
						}
					}
				} else {
					// For a non-repeating complex child, only the first matching element is read.
					N node1 = getModel().getFirstChildElementByName(node, null, nodeList.getName());
					if (node1 != null) {
						JSONObject childJSONObject = new JSONObject();
						JSONObject userInputDataChild = convert(childJSONObject, nodeList, node1);
						// The string-form copy is stored under the child's name, and then each key
						// found in the child is removed from the parent's top level. For example,
						// a child {"city":"X"} under "address" leaves address:{city:X} and removes
						// any top-level "city".
						JSONObject userInputDataChildCopy = new JSONObject(userInputDataChild.toString());
						if (! userInputDataChild.isEmpty()) {
							userInputData.put(nodeList.getName(), userInputDataChildCopy);
							Set<String> s = userInputDataChild.keySet();
							for (String string : s) {
								userInputData.remove(string);
							}
						}
					}
				}
			}
		}
		// Simple elements are added after the complex ones, so a simple element that shares a name
		// with a key set above replaces it.
		for (SimpleNode simpleNode : list.getSimpleList()) {
			if ("unbounded".equals(simpleNode.getAttribute("maxOccurs"))) {
				userInputData = addSimpleElementUnbounded(node, simpleNode.getName(), simpleNode.getType(), userInputData);
			} else {
				userInputData = addSimpleElement(node, simpleNode.getName(), simpleNode.getType(), userInputData);
			}
		}
		
		return userInputData;
    }
    
    /**
     * Collects the string value of every child element with this name and skips null values.
     * Values stay strings, with no conversion by type, and the key is set to an array only when at
     * least one value was found.
     */
    private JSONObject addSimpleElementUnbounded(N node, String name, String type, JSONObject userInputData) {
		List<Object> ls = new LinkedList();
		Iterable<N> iterableNodeList = getModel().getChildElementsByName(node, null, name);
		if (iterableNodeList != null) {
			Iterator<N> iterator = iterableNodeList.iterator();
			while (iterator.hasNext()) {
				N iNode = iterator.next();
				if (iNode != null) {
					String iValue = getModel().getStringValue(iNode);
					if (iValue != null) {
						ls.add(iValue);
					}
				}
			}
			if (ls.size() > 0) {
				Object[] objArr = new Object[ls.size()];
				objArr = ls.toArray(objArr);
				userInputData.put(name, objArr);
			}
		}
		return userInputData;
    }

    /**
     * Reads only the first element with this name; if the element is absent or its value is null,
     * userInputData is returned unchanged.
     */
    private JSONObject addSimpleElement(N node, String name, String type, JSONObject userInputData) {
		N node1 = getModel().getFirstChildElementByName(node, null, name);
		if (node1 != null) {
			String nodeValue = getModel().getStringValue(node1);
			if (nodeValue != null) {
				// Only integer, boolean, dateTime, time and string values are stored, and other
				// types are skipped. Integer values are read as BigInteger, so any size is kept.
				// Boolean.parseBoolean returns false for any text other than "true", ignoring
				// case.
				switch(type) {
				case "integer":
					// Decimal text such as "42" becomes 42, while text such as "12a" makes
					// BigInteger throw NumberFormatException, which propagates out of
					// getInputJSONObject.
					userInputData.put(name, new BigInteger(nodeValue));
					break;
				case "boolean":
				    userInputData.put(name, Boolean.parseBoolean(nodeValue));
					break;
				case "dateTime":
				case "time":
				case "string":
					userInputData.put(name, nodeValue);
					break;
				}
			}
		}
		return userInputData;
    }
}
