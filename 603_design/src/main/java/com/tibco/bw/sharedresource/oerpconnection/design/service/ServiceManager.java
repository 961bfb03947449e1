/*
 * Turns the maps read through JSONHelper into sorted Service rows for the design tree, one for
 * each path key, each with sorted, de-duplicated ServiceNode children. getServiceDefinitions
 * overwrites the public mapDesc and mapMaster fields on every call, so they hold the maps of the
 * latest call. downloadODataService returns null here.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.olingo.odata2.api.edm.Edm;
import org.dom4j.Document;

public class ServiceManager implements IServiceManager,IOERPConnectionConstants {
	private String authType = "";
    private String identityServerUrl = "";
    public HashMap<String,String> mapDesc=new HashMap<String, String>();
        public HashMap<String,ArrayList<String>> mapMethod=new HashMap<String, ArrayList<String>>();
        public HashMap<String,ArrayList<Helper>> mapMaster=new HashMap<String, ArrayList<Helper>>();

	
	@Override
	public List<Service> getServiceDefinitions() throws Exception {
		List<Service> services = new ArrayList<Service>();
		JSONHelper jsonhelper=new JSONHelper();
		
		mapDesc=jsonhelper.initializeMap();
		mapMaster=jsonhelper.getPathsData();
		
		
        // Each entry maps a path key to its Helper list. The key gives the Service name, and the
        // same key looks up the description, which is null when mapDesc lacks it.
        for(Map.Entry<String,ArrayList<Helper>> mapElement:mapMaster.entrySet()){
        	ArrayList<Helper> presentAry=mapElement.getValue();
			String pathKey=mapElement.getKey();
			String desc=mapDesc.get(pathKey);
			Service service = new Service();
           
			service.setName(pathKey);
			service.setTransformName(transform(pathKey));
			service.setDescription(desc);
			
            // Sorting and de-duplication both come from the TreeSet, so the child order is
            // lexicographic whatever order the Helpers arrive in.
            TreeSet<String> distinctNode=new TreeSet<>();
            ArrayList<ServiceNode> childservices=new ArrayList<ServiceNode>();
            for(Helper h:presentAry){
            	String addInSet=h.getPath();
            	distinctNode.add(addInSet);
            	
            }
            for(String dnode:distinctNode){
            	ServiceNode serviceNode=new ServiceNode();
            	serviceNode.setName(dnode);
            	childservices.add(serviceNode);
            }
            service.setChildren(childservices);
            services.add(service);
        }
        
        // Sorts by the full path key, which is the name. HashMap order alone would change from run
        // to run.
        services.sort((Service o1, Service o2)-> o1.getName().compareTo(o2.getName() ));
 
		return services;
	}

	// Indents the last path segment by three spaces per '/' in the path
	private String transform(String string) {
		StringBuilder stringBuilder=new StringBuilder();
		for(char ch:string.toCharArray()){
			if(ch=='/'){
				stringBuilder.append("   ");
			}
		}
		// With no slash, lastIndexOf gives -1 and the whole string is kept. For a/b/c, two slashes
		// give six spaces, followed by c.
		stringBuilder.append(string.substring(string.lastIndexOf("/")+1));
		return stringBuilder.toString();
	}
	
	@Override
	public Document downloadODataService(String olServiceName, String absoluteName, Edm edm)
	{
		return null;
	}
	    
}
