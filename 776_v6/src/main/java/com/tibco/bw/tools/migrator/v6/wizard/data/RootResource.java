/*
 * Top-level resource that reports ROOT and also carries lookup tables built over the whole set of
 * resources. These are a flat child list, resources by string key, sets of process dependencies
 * per key, the resources linked to each ProcessInputOutput, and one REST ActivityReport.
 * Collections start empty and are returned by reference, so callers fill them in place.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

import com.tibco.bw.tools.migrator.v6.utils.ProcessInputOutput;
import com.tibco.pe.model.ActivityReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RootResource extends AbstractResource {

	@Override
	public ResourceType getType() {
		return ResourceType.ROOT;
	}
	
	private List<AbstractResource> allChildList = new ArrayList<AbstractResource>();
	private ActivityReport restActivity = null;
	/**
	 * Each value is a set of ProcessDependency, which compares by process name alone, so a second
	 * dependency on the same process is not added.
	 */
	private Map<String, Set<ProcessDependency>> dependencyMap = new HashMap<String, Set<ProcessDependency>>();
	private Map<String, AbstractResource> resourceMap = new HashMap<String, AbstractResource>();
	private Map<ProcessInputOutput, List<AbstractResource>> processSchemaMap = new HashMap<ProcessInputOutput, List<AbstractResource>>(); 

	
	
	public List<AbstractResource> getAllChildList() {
		return allChildList;
	}

	public void setAllChildList(List<AbstractResource> allChildList) {
		this.allChildList = allChildList;
	}
	
	public Map<String, AbstractResource> getResourceMap() {
		return resourceMap;
	}
	public void setResourceMap(Map<String, AbstractResource> resourceMap) {
		this.resourceMap = resourceMap;
	}
	
	public Map<String, Set<ProcessDependency>> getDependencyMap() {
		return dependencyMap;
	}
	public void setDependencyMap(Map<String, Set<ProcessDependency>> dependencyMap) {
		this.dependencyMap = dependencyMap;
	}
	
	public Map<ProcessInputOutput, List<AbstractResource>> getProcessSchemaMap() {
		return processSchemaMap;
	}
	
	/**
	 * Adds to the existing list for io, or else creates a one-element list for it. For example,
	 * adding A and then B under the same io gives [A, B]. Duplicates are kept, and the key match
	 * depends on ProcessInputOutput's own equals and hashCode.
	 */
	public void addToProcessSchemaMap(ProcessInputOutput io, AbstractResource resoure){
		if(processSchemaMap.containsKey(io)){
			processSchemaMap.get(io).add(resoure);
		}
		else{
			List<AbstractResource> list = new ArrayList<AbstractResource>();
			list.add(resoure);
			processSchemaMap.put(io, list);
		}
	}
	public List<AbstractResource> getResourcesForProcessSchema(ProcessInputOutput io){
		
		// A known key returns the stored list, so adding to it changes the map. An unknown key
		// returns a new empty list that is not stored, so additions to that list are lost.
		return processSchemaMap.containsKey(io) ?processSchemaMap.get(io): new ArrayList<AbstractResource>();
	}
	
	public ActivityReport getRestActivity() {
		return restActivity;
	}
	public void setRestActivity(ActivityReport restActivity) {
		this.restActivity = restActivity;
	}





	/**
	 * A dependency on another process by name, plus a flag that equality does not consider.
	 */
	public static class ProcessDependency{
		private String processName;
		private boolean dynamicReference;
		
		public ProcessDependency(String processName , boolean dynamicReference){
			this.processName = processName;
			this.dynamicReference = dynamicReference;
		}
		
		public String getProcessName() {
			return processName;
		}
		
		public boolean isDynamicReference() {
			return dynamicReference;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((processName == null) ? 0 : processName.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null) return false;
			if (!(obj instanceof ProcessDependency)) return false;
			ProcessDependency other = (ProcessDependency) obj;
			// A null name is equal only to the same object, even when compared with another
			// null-named dependency. These all hash to the same bucket, and a set can hold several
			// of them.
			if(processName == null || other.processName == null) return false;
			return processName.equals(other.processName);
		}
		
	}

	
}
