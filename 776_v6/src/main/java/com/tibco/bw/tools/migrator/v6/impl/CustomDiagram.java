/*
 * Computes horizontal diagram positions for activities from their place in ordered lists. Each
 * variant spaces entries at a fixed step and leaves the second coordinate at zero.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CustomDiagram {
	public abstract int [] getCoordinates(String activityId);
	
	public static class ServiceAgentCustomDiagram extends CustomDiagram {
		private Map<String,List<String>> factivityListMap = new HashMap<String,List<String>>();
		public ServiceAgentCustomDiagram(){
			
		}

		/**
		 * Searches each fault's list for the id and returns {index * 100, 0}, so the third entry
		 * gives {200, 0}. An unknown id gives {0, 0}. With HashMap key order, an id listed under
		 * several faults has no defined winner.
		 */
		public int [] getCoordinates(String id) {
			for(Iterator iterator = factivityListMap.keySet().iterator();iterator.hasNext();){
				String key = (String) iterator.next();
				if(factivityListMap.get(key).contains(id)){
					if(factivityListMap.get(key).indexOf(id) != -1){
						int []coordinates = new int[2];
						coordinates[0] = factivityListMap.get(key).indexOf(id) * 100;
						return coordinates;
					}
				}
			}
			return new int[2];
		}
		/**
		 * Creates the list for a fault on first use and skips ids it already holds, so each id
		 * appears at most once per fault.
		 */
		public void addToActivityList(String fault,String id) {
			if(factivityListMap.get(fault) == null){
				factivityListMap.put(fault, new ArrayList<String>() );
			}
			if(!factivityListMap.get(fault).contains(id)){
				factivityListMap.get(fault).add(id);
			}			
		}
		public Map<String, List<String>> getActivityList() {
			return factivityListMap;
		}
		
	}
	
	public static class ActivatorCustomDiagram extends CustomDiagram {
		private List<String> startupList = new ArrayList<String>();
		private List<String> shutdownList = new ArrayList<String>();
		public ActivatorCustomDiagram(){
			
		}
		
		/**
		 * Checks startup first, then shutdown, spacing entries 120 apart, e.g. the second startup
		 * entry gives {120, 0}. An id in neither list gives {0, 0}.
		 */
		public int [] getCoordinates(String id) {
			if(startupList.indexOf(id)!=-1){				
				int []coordinates = new int[2];
				coordinates[0] = startupList.indexOf(id) * 120;
				return coordinates;
			}else if(shutdownList.indexOf(id)!=-1){
				int []coordinates = new int[2];
				coordinates[0] = shutdownList.indexOf(id) * 120;
				return coordinates;
			}
			
			return new int[2];
		}
		
		/**
		 * Duplicates are kept, and getCoordinates uses the first occurrence.
		 */
		public void addToStartupList(String id){
			this.startupList.add(id);
		}
		
		public void addToShutdownList(String id){
			this.shutdownList.add(id);
		}
		
	}
	
}
