/*
 * Reads and writes header-like entries in a TransportContext field map, where each value is kept
 * either as a single String or as a String array. setList picks the stored shape from the list
 * size, and getList and getStringValue turn it back, so values written by one can be read by the
 * others. Names containing a colon count as synthetic and can be copied from one context to
 * another. A service address can also be resolved through the discovery service held by the client
 * configuration.
 */
package com.tibco.bw.sharedresource.http.client.primitive.utils;

import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.platformservices.servicediscovery.api.exceptions.ServiceNotFoundException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransportContextHelper {	
	
    public static List getList(TransportContext context, String name) {
		List result = new ArrayList(); 
		
		Map fieldMap = context.getFieldMap();
		Object value = fieldMap.get(name);
		
		// Any value that is not a String is cast to a String array, so the map is expected to hold
		// only the two shapes setList writes. Example: after setList with an empty list the stored
		// value is the empty String, so this returns a one-element list, not an empty one.
		if(!(value instanceof String)) { // assume an array
			String[] valueArray = (String[])value; 
			for (String element : valueArray) {
				result.add(element);
			}
			
			return result; 
		}
		else {
			result.add(value);
			return result;
		}
	}
	
	/*
	 * Set the name-value pair in the Transport context
	 * 
	 * @param context	the TransportContext
	 * @param name		key name
	 * @param valueList	key value (list of Strings)
	 */
	public static void setList(TransportContext context, String name, List valueList) {
		Object value = null;
		if(valueList.size() == 0) {
			value = "";
		} else if(valueList.size() == 1) {
			value = valueList.get(0);
		} else {
			value = valueList.toArray(new String[valueList.size()]);
		}
		
		Map fieldMap = context.getFieldMap();
		fieldMap.put(name, value);
	}

	/*
	 * Get the name-value pair in the Transport context
	 * 
	 * @param context	the TransportContext
	 * @param name		key name
	 * 
	 * @return key value (String), if the values are multi-valued, return the first one.
	 */
	public static String getStringValue(TransportContext context, String name) {
		// The key is lower-cased here but not in getList or setList, so entries read through this
		// method need lower-case keys in the map.
		name = name.toLowerCase();
		
		Object value = context.getFieldMap().get(name);
		if(value == null) {
			return null;
		}
		else {
			if (value instanceof String) { 
				return (String)value;
			}
			else {
				String[] valueArray = (String[])value;
				// An empty array yields null, the same as a missing key.
				if (valueArray.length == 0)
					return null;
				else
					return valueArray[0];
			}
		}
	}
	
	public static boolean isSyntheticName(String name) {
		if(name.indexOf(":") >= 0)
			return true;
		else 
			return false; 
	}

	public static void copySyntheticFields(TransportContext srcContext, TransportContext destContext) {
		
		Map<String, Object> srcFieldMap = srcContext.getFieldMap();
		Map<String, Object> destFieldMap = destContext.getFieldMap();
		
		for(Object fieldName : srcFieldMap.keySet()) {
    		if(TransportContextHelper.isSyntheticName((String)fieldName)) {
    			// An entry of the same name in the destination is overwritten, and entries there
    			// without a colon are left as they are.
    			destFieldMap.put((String)fieldName, srcFieldMap.get(fieldName));
    		}
    	} 
	}
	
	
	public static ServiceInfo getDynamicServiceUrl(HTTPClientConfiguration config) throws ServiceNotFoundException {
    	ServiceDiscovery serviceDiscovery = config.getServiceDiscovery();
		if(serviceDiscovery  != null) {
			return serviceDiscovery.getServiceInfo(config.getServiceClientConfig());
		} else {
			throw new ServiceNotFoundException("Discovery service is not found. Ensure that Service Discocery mechanism is configured.");
		}
    }
}
