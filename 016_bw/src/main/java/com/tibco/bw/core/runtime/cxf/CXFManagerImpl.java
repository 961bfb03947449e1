package com.tibco.bw.core.runtime.cxf;

import com.tibco.bw.core.runtime.api.cxf.CXFManager;
import com.tibco.xml.cxf.common.annotations.XPathFunctionGroup;
import com.tibco.xml.cxf.runtime.impl.CustomXPathFunctionGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.osgi.service.component.ComponentContext;
import org.osgi.service.component.ComponentFactory;
import org.osgi.service.component.ComponentInstance;

/**
 *
 *	This class represents the CXFs to be added to the underlying XPath Engine.
 */
public class CXFManagerImpl implements CXFManager {
	private static final String TIB_XPATH_FUNCTIONS_NS = "http://www.tibco.com/bw/xslt/custom-functions";
	private static final String BW_XPATH_FUNCTIONS_NS = "http://www.tibco.com/bw/xpath/bw-custom-functions";
	/**
	 * Synchronized lists, because OSGi DS bind and unbind calls may run on other threads while the
	 * getters copy the lists.
	 */
	private final List<Object> mUserCXFList = Collections.synchronizedList(new ArrayList<Object>());
	private final Map<String, List<Object>> mUserCXFByService = new java.util.concurrent.ConcurrentHashMap<String, List<Object>>();
	private Object mBWCXF = null;
	private final List<Object> mTibCXFList = Collections.synchronizedList(new ArrayList<Object>());
	
	public CXFManagerImpl(){
	}
	public void activate (ComponentContext ctx) {
		
	}

	public  void addUserCXF (ComponentFactory factory, Map<String,?> map)   {
		// Every bind creates a new component instance from the factory.
		ComponentInstance instance = factory.newInstance(null);		
		Object functionGroup = instance.getInstance();
		Class<?> cl = functionGroup.getClass();		
		// The function group class must carry XPathFunctionGroup. Without it the annotation is
		// null and reading the namespace throws NullPointerException.
		XPathFunctionGroup customXPathFunctionGroup = cl.getAnnotation(XPathFunctionGroup.class);
		String namespace = customXPathFunctionGroup.namespace();
		// User groups in either reserved namespace are dropped without notice.
		if(namespace==null || namespace.equals(TIB_XPATH_FUNCTIONS_NS) || namespace.equals(BW_XPATH_FUNCTIONS_NS)){
			instance.dispose();
			return;//user-defined Custom XPath Function Group should not be in one of these two namespaces
		}
		CustomXPathFunctionGroup customXPathfunctionGroup = new CustomXPathFunctionGroup(namespace, functionGroup);
		mUserCXFList.add(customXPathfunctionGroup);
		// The groups of one service are also kept under its component name.
		Object serviceID = map == null ? null : map.get("component.name");
		if (serviceID != null) {
			mUserCXFByService.computeIfAbsent(serviceID.toString(), k -> Collections.synchronizedList(new ArrayList<Object>())).add(customXPathfunctionGroup);
		}
	}
	
    public void removeUserCXF(ComponentFactory factory, Map<String,?> properties ) {}
	
	
	//OSGI-DS injection target for TIBCO custom xpath functions
	public  void addTibCXF (ComponentFactory factory, Map<String,?> map) {
		ComponentInstance instance = factory.newInstance(null);	
		Object functionGroup = instance.getInstance();
		Class<?> cl = functionGroup.getClass();		
		XPathFunctionGroup customXPathFunctionGroup = cl.getAnnotation(XPathFunctionGroup.class);
		String namespace = customXPathFunctionGroup.namespace();
		// Groups outside the TIBCO custom functions namespace are ignored, so this list only ever
		// holds that namespace.
		if(namespace==null || !namespace.equals(TIB_XPATH_FUNCTIONS_NS)){
			instance.dispose();
			return;//only function groups in the TIBCO custom functions namespace are accepted here
		}
		CustomXPathFunctionGroup customXPathfunctionGroup = new CustomXPathFunctionGroup(namespace, functionGroup);
		mTibCXFList.add(customXPathfunctionGroup);
	}
	
	//OSGI-DS UN-injection target for tibco custom xpath functions 
	public void removeTibCXF(ComponentFactory factory, Map<String,?> properties) {
		if(mTibCXFList!=null) {
			// Unbinding clears the whole list, whichever factory was removed.
			mTibCXFList.clear();
		}
	}
	
	//OSGI-DS injection target for BW custom xpath functions
		public  void addBWCXF (ComponentFactory factory, Map<String,?> map) {
			ComponentInstance instance = factory.newInstance(null);	
			Object functionGroup = instance.getInstance();
			Class<?> cl = functionGroup.getClass();		
			XPathFunctionGroup customXPathFunctionGroup = cl.getAnnotation(XPathFunctionGroup.class);
			String namespace = customXPathFunctionGroup.namespace();
			if(namespace==null || !namespace.equals(BW_XPATH_FUNCTIONS_NS)){
				instance.dispose();
				return;//only function groups in the BW custom functions namespace are accepted here
			}
			// Only one BW group is kept. A later bind replaces the earlier one.
			mBWCXF = new CustomXPathFunctionGroup(namespace, functionGroup);
		}
	 
	//OSGI-DS UN-injection target for BW custom xpath functions 
	public void removeBWCXF(ComponentFactory factory, Map<String,?> properties){
		mBWCXF = null;
	}
	
	//Interface methods below
	public List<Object> getTibCXFList(){
		//create a copy of the list
		return new ArrayList<Object>(this.mTibCXFList);
	}
	public Object getBWCXF(){
		return mBWCXF;		
	}	
	public List<Object> getUserCXFList(String cxfserviceID) {
		List<Object> groups = mUserCXFByService.get(cxfserviceID);
		return groups == null ? new ArrayList<Object>() : new ArrayList<Object>(groups);
	}

	public List<Object> getUserCXFList(){
		//create a copy of the list
		
		return new ArrayList<Object>(this.mUserCXFList);
	}		
	/**
	 * Returns a new list each call: TIBCO groups first, then user groups, then the BW group last
	 * if one is bound.
	 */
	public List<Object> getCXFList() { 
		ArrayList<Object> cxfList = new ArrayList<Object>();
		if(mTibCXFList!=null){
			synchronized (mTibCXFList) {
			for(Object cxfObj:mTibCXFList){
				cxfList.add(cxfObj);
			}
			}
		}
		if(mUserCXFList!=null){
			synchronized (mUserCXFList) {
			for(Object cxfObj:mUserCXFList){
				cxfList.add(cxfObj);
			}
			}
		}
		if(mBWCXF!=null){
			cxfList.add(mBWCXF);
		}	
		return cxfList;		
	}
 
}
