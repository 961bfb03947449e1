package com.tibco.bw.thor.runtime.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides methods for caching data resolution results.
 * 
 * @param <MODEL> This is the model type.
 */
public class SimpleCacheImpl<MODEL> extends SimpleCache<MODEL> {

	/**
	 * Shared by all instances and used only for debug-level tracing of hits, puts and clears.
	 */
	protected static Logger LOG = LoggerFactory.getLogger(SimpleCacheImpl.class);
	
	/**
	 * Kept so the print methods can show the model type's simple name.
	 */
	protected Class<MODEL> modelClass;
	/**
	 * The put method keeps one entry per target URI within a source's list, because it replaces
	 * the model of a matching entry instead of appending a new one.
	 */
	protected Map<URI, List<ModelInfo<MODEL>>> sourceToTargetsMap = new HashMap<URI, List<ModelInfo<MODEL>>>();
	/**
	 * Flat store used by the single-URI get and put; clear and the print methods use it only when
	 * useSourceTargetCache is false and useURICache is true.
	 */
	protected Map<URI, MODEL> uriToModelMap = new HashMap<URI, MODEL>();
	/**
	 * When true, clear and the print methods work on sourceToTargetsMap and ignore uriToModelMap,
	 * even if useURICache is also true.
	 */
	protected boolean useSourceTargetCache = false;
	protected boolean useURICache = true;

	
	/**
	 * modelClass must be set here because the print methods call getSimpleName on it.
	 */
	public SimpleCacheImpl(Class<MODEL> modelClass) {
		super();
		this.modelClass = modelClass;
	}
	
	
	/* ---------------------------------------------- */
	/* Cache                                          */
	/* ---------------------------------------------- */
	
	public MODEL get(URI uri) {
		// A null URI skips the lookup and returns null, the same result as a miss; a hit returns
		// the stored instance itself.
		MODEL model = null;
		
		if (uri != null) {
			model = uriToModelMap.get(uri);
		}
		
		if (model != null) {
			LOG.debug("[Resolve from simple cache]");
			LOG.debug("    URI:    (" + uri + ")");
			LOG.debug("    Model : (" + model + ")");
			LOG.debug("");		
		}
		
		return model;
	}
	
	/**
	 * A null uri or null model is ignored, so null is never stored and a null from get always
	 * means a miss; a second put for the same URI replaces the earlier model.
	 */
	public synchronized void put(URI uri, MODEL model) {
		if (uri != null && model != null) {
			this.uriToModelMap.put(uri, model);
		
			LOG.debug("[Put in simple cache]");
			LOG.debug("    URI:    (" + uri + ")");
			LOG.debug("    Model : (" + model + ")");
			LOG.debug("");
		}
	}
	
	/*
	 * Using sourceToTargetsMap: targets cached per source URI
	 */
	
	public MODEL get(URI sourceURI, URI targetURI) {
		// Returns the first entry whose target URI equals targetURI and whose model is non-null;
		// returns null for any null argument, an unknown source or an unmatched target.
		MODEL targetModel = null;
		if (sourceURI != null && targetURI != null) {
			List<ModelInfo<MODEL>> modelInfos = sourceToTargetsMap.get(sourceURI);
			if (modelInfos != null) {
				for (ModelInfo<MODEL> currModelInfo : modelInfos) {
					URI currTargetURI = currModelInfo.getModelURI();
					if (targetURI.equals(currTargetURI)) {
						MODEL currTargetModel = currModelInfo.getModel();
						// An entry with a null model is skipped, so the search goes on to later
						// entries.
						if (currTargetModel != null) {
							targetModel = currTargetModel;
							break;
						}
					}
				}
				
			}	
		}
		
		if (targetModel != null) {
			LOG.debug("[Resolve from simple cache]");
			LOG.debug("    Source: (" + sourceURI + ")");
			LOG.debug("    Target: (" + targetURI + ")");
			LOG.debug("    Model : (" + targetModel + ")");
			LOG.debug("");		
		}
		
		return targetModel;
	}
	
	public void put(URI sourceURI, URI targetURI, MODEL targetModel) {
		if (sourceURI != null && targetURI != null && targetModel != null) {
			// A new source's list is created and registered before the search, so the source is
			// always present in the map after a put with non-null arguments.
			List<ModelInfo<MODEL>> modeInfos = sourceToTargetsMap.get(sourceURI);
			if (modeInfos == null) {
				modeInfos = new ArrayList<ModelInfo<MODEL>>();
				this.sourceToTargetsMap.put(sourceURI, modeInfos);
			}
			
			// Matching uses URI.equals; a matching entry is updated in place, so its position and
			// the list size stay the same.
			boolean found = false;
			for (ModelInfo<MODEL> currModelInfo : modeInfos) {
				URI currTargetURI = currModelInfo.getModelURI();
				if (targetURI.equals(currTargetURI)) {
					currModelInfo.setModel(targetModel);
					found = true;
					break;
				}
			}
			
			if (!found) {
				ModelInfo<MODEL> modelInfo = new ModelInfo<MODEL>(targetURI, targetModel);
				modeInfos.add(modelInfo);
			}			
			
			LOG.debug("[Put in simple cache]");
			LOG.debug("    Source: (" + sourceURI + ")");
			LOG.debug("    Target: (" + targetURI + ")");
			LOG.debug("    Model : (" + targetModel + ")");
			LOG.debug("");
		}
		else {
			// Any null argument leaves both maps untouched and logs nothing.
			return;
		}		
	}
	
	/**
	 * Removes entries whose key URI carries the given bundle id, from the one store selected by
	 * the flags. Matching keys are collected first and removed after the loop, because removing
	 * through the map while iterating its key set would throw ConcurrentModificationException.
	 */
	public synchronized void clear(long sourceBundleId) {
		int numberOfItemsRemoved = 0;
		if (useSourceTargetCache) {
			List<URI> sourceURIsToRemove = new ArrayList<URI>();
			Iterator<URI> itor = sourceToTargetsMap.keySet().iterator();
			while (itor.hasNext()) {
				URI currSourceURI = itor.next();
				String currSourceURIStr = currSourceURI.toString();
				if (currSourceURIStr != null && currSourceURIStr.startsWith("bundleentry://") && currSourceURIStr.contains(".")) {
					long currSourceBundleId = Long.parseLong(currSourceURIStr.substring("bundleentry://".length(), currSourceURIStr.indexOf(".")));
					if (sourceBundleId == currSourceBundleId) {
						sourceURIsToRemove.add(currSourceURI);
					}
				}
			}
			
			for (URI currSourceURIToRemove : sourceURIsToRemove) {
				List<ModelInfo<MODEL>> currModelInfos = sourceToTargetsMap.remove(currSourceURIToRemove);
				if (currModelInfos != null) {
					if (!currModelInfos.isEmpty()) {
						// The count is in targets, not sources: a source holding three targets
						// adds 3.
						numberOfItemsRemoved = numberOfItemsRemoved + currModelInfos.size();
					}
				}
			}
		}
		else if (useURICache) {
			List<URI> urisToRemove = new ArrayList<URI>();
			Iterator<URI> itor = uriToModelMap.keySet().iterator();
			while (itor.hasNext()) {
				URI currURI = itor.next();
				String currURIStr = currURI.toString();
				if (currURIStr != null && currURIStr.startsWith("bundleentry://") && currURIStr.contains(".")) {
					long currBundleId = Long.parseLong(currURIStr.substring("bundleentry://".length(), currURIStr.indexOf(".")));
					if (sourceBundleId == currBundleId) {
						urisToRemove.add(currURI);
					}
				}
			}
			
			// Each removed URI counts as one item.
			for (URI currURIToRemove : urisToRemove) {
				uriToModelMap.remove(currURIToRemove);
				numberOfItemsRemoved++;
			}
		}
		
		LOG.debug("[Clear simple cache] Source bundle id (" + sourceBundleId + ")");
		LOG.debug("    Number of items removed: " + numberOfItemsRemoved);
		LOG.debug("");
	}
	
	/**
	 * The count is summed before the map is cleared, since the lists go with it; as in
	 * clear(long), only the store chosen by the flags is emptied.
	 */
	public synchronized void clear() {
		int numberOfItemsRemoved = 0;
		if (useSourceTargetCache) {
			Iterator<URI> itor = sourceToTargetsMap.keySet().iterator();
			while (itor.hasNext()) {
			    URI currSourceURI = itor.next();
				List<ModelInfo<MODEL>> currModelInfos = sourceToTargetsMap.get(currSourceURI);
				if (currModelInfos != null) {
					if (!currModelInfos.isEmpty()) {
						numberOfItemsRemoved = numberOfItemsRemoved + currModelInfos.size();
					}
				}
			}
			
			sourceToTargetsMap.clear();
		}
		else if (useURICache) {
			// Size is read before clear, which would leave it at 0.
			numberOfItemsRemoved = uriToModelMap.size();
			uriToModelMap.clear();
		}
		
		LOG.debug("[Clear simple cache]");
 		LOG.debug("    Number of items removed: " + numberOfItemsRemoved);
		LOG.debug("");
	}

	
	/* ---------------------------------------------- */
	/* Utility Methods				 				  */
	/* ---------------------------------------------- */
	
	protected Map<URI, Map<URI, Integer>> dataResolvingCountMap = new HashMap<URI, Map<URI, Integer>>();
	
	/**
	 * Dumps the active store to standard output, printing each model's identity hash in hex so
	 * distinct instances with equal toString output can be told apart.
	 */
	public void printCache() {
        System.out.println("printCache()");

        if (useSourceTargetCache) {
            System.out.println("SourceURI-To-Targets<URI, " + this.modelClass.getSimpleName() + ">-Map:");
            Iterator<URI> itor = sourceToTargetsMap.keySet().iterator();
            while (itor.hasNext()) {
            	URI currSourceURI = itor.next();
            	List<ModelInfo<MODEL>> modelInfos = sourceToTargetsMap.get(currSourceURI);
            	// A null or empty list gives size 0, and such sources are not printed at all.
            	int size = (modelInfos != null) ? modelInfos.size() : 0;
            	        	
        		if (size > 0) {
                	System.out.println("Source: " + currSourceURI + " (size=" + size + ")");
                	
        			if (modelInfos != null) {
        				for (ModelInfo<MODEL> currModelInfo : modelInfos) {
        					URI targetURI = currModelInfo.getModelURI();
        					MODEL targetModel = currModelInfo.getModel();

        					String objectId = Integer.toHexString(System.identityHashCode(targetModel));
                			System.out.println("    Target: " + targetURI.toString());
                			System.out.println("    " + modelClass.getSimpleName() + "(@" + objectId + "): " + targetModel.toString());
                			System.out.println("");
                		}
                	}
        		}
            }	
        }
		else if (useURICache) {
	        System.out.println("URI-To-MODEL<" + this.modelClass.getSimpleName() + ">-Map:");
	        Iterator<URI> itor = uriToModelMap.keySet().iterator();
	        while (itor.hasNext()) {
	        	URI currURI = itor.next();
	        	String currURIStr = currURI.toString();
	        	MODEL currModel = uriToModelMap.get(currURI);
	        	
	            String objectId = Integer.toHexString(System.identityHashCode(currModel));
				System.out.println("    Source: " + currURIStr + " -> " + "Model: " + modelClass.getSimpleName() + "(@" + objectId + "): " + currModel.toString());
				System.out.println("");
			}	
		}
	}
	
	/**
	 * Same output as printCache, limited to keys whose bundle id, parsed as in clear(long), equals
	 * sourceBundleId; unlike printCache, a matching source is printed even when its list is empty.
	 */
	public void printCache(long sourceBundleId) {
		System.out.println();
		
		if (useSourceTargetCache) {
	        System.out.println("SourceURI-To-Targets<URI, " + this.modelClass.getSimpleName() + ">-Map:");
	        Iterator<URI> itor = sourceToTargetsMap.keySet().iterator();
	        while (itor.hasNext()) {
				URI currSourceURI = itor.next();
	        	String currSourceURIStr = currSourceURI.toString();
	        	
	        	boolean matchBundleId = false;
				if (currSourceURIStr != null && currSourceURIStr.startsWith("bundleentry://") && currSourceURIStr.contains(".")) {
					long currSourceBundleId = Long.parseLong(currSourceURIStr.substring("bundleentry://".length(), currSourceURIStr.indexOf(".")));
					if (sourceBundleId == currSourceBundleId) {
						matchBundleId = true;
					}
				}
					
	        	if (matchBundleId) {
	        		List<ModelInfo<MODEL>> modelInfos = sourceToTargetsMap.get(currSourceURI);
	            	int size = (modelInfos != null) ? modelInfos.size() : 0;
	            	System.out.println("Source: " + currSourceURI + " (size=" + size + ")");
	            	
	        		if (modelInfos != null) {
	        			for (ModelInfo<MODEL> currModelInfo : modelInfos) {
    					URI targetURI = currModelInfo.getModelURI();
    					MODEL targetModel = currModelInfo.getModel();

    					String objectId = Integer.toHexString(System.identityHashCode(targetModel));
            			System.out.println("    Target: " + targetURI.toString());
            			System.out.println("    " + modelClass.getSimpleName() + "(@" + objectId + "): " + targetModel.toString());
            			System.out.println("");
                		}
	        		}
	        	}
	        }
		}
		else if (useURICache) {
	        System.out.println("URI-To-MODEL<" + this.modelClass.getSimpleName() + ">-Map:");
	        Iterator<URI> itor = uriToModelMap.keySet().iterator();
	        while (itor.hasNext()) {
	        	URI currURI = itor.next();
	        	String currURIStr = currURI.toString();
	        	
	        	boolean matchBundleId = false;
				if (currURIStr != null && currURIStr.startsWith("bundleentry://") && currURIStr.contains(".")) {
					long currBundleId = Long.parseLong(currURIStr.substring("bundleentry://".length(), currURIStr.indexOf(".")));
					if (sourceBundleId == currBundleId) {
						matchBundleId = true;
					}
				}

				if (matchBundleId) {
					MODEL currModel = uriToModelMap.get(currURI);
		        	
		            String objectId = Integer.toHexString(System.identityHashCode(currModel));
					System.out.println("    Source: " + currURIStr + " -> " + "Model: " + modelClass.getSimpleName() + "(@" + objectId + "): " + currModel.toString());
					System.out.println("");
	        	}
	        }
		}
	}

	
	/**
	 * Increments a counter per source/target pair in dataResolvingCountMap, creating the inner map
	 * on first use so a first call stores 1. Null arguments are ignored, and neither cache store
	 * is read or written.
	 */
	public void countDataResolving(URI sourceURI, URI targetURI) {
		if (sourceURI != null && targetURI != null) {
			Map<URI, Integer> targetURIToCountMap = dataResolvingCountMap.get(sourceURI);
			if (targetURIToCountMap == null) {
				targetURIToCountMap = new HashMap<URI, Integer>();
				dataResolvingCountMap.put(sourceURI, targetURIToCountMap);
			}
			
			Integer currTargetCount = targetURIToCountMap.get(targetURI);
			if (currTargetCount == null) {
				targetURIToCountMap.put(targetURI, new Integer(1));
			}
			else {
				targetURIToCountMap.put(targetURI, new Integer(currTargetCount + 1));
			}
		}
	}
	
	/**
	 * Prints only pairs whose count is strictly greater than minValue. A source header is printed
	 * only if at least one of its targets qualifies: with minValue 1, a pair counted once is
	 * hidden and one counted twice is shown.
	 */
	public void printDataResolvingCount(int minValue) {
        System.out.println("printDataResolvingCount()");
        System.out.println("SourceURI-To-Targets<URI, Data-Resolving-Count>-Map:");
        Iterator<URI> itor = dataResolvingCountMap.keySet().iterator();
        while (itor.hasNext()) {
        	URI currSourceURI = itor.next();
        	
        	Map<URI, Integer> targetURIToCountMap = dataResolvingCountMap.get(currSourceURI);
        	// This first pass only decides whether the source header prints; the second pass below
        	// prints the qualifying targets.
        	boolean hasCount = false;
        	if (targetURIToCountMap != null && !targetURIToCountMap.isEmpty()) {
        		Iterator<URI> itor2 = targetURIToCountMap.keySet().iterator();
            	while (itor2.hasNext()) {
            		URI currTargetURI = itor2.next();
            		Integer currTargetCount = targetURIToCountMap.get(currTargetURI);
            		if (currTargetCount > minValue) {
	            		hasCount = true;
	            	}
            	}
        	}
        	
        	if (hasCount) {
	        	String sourceText = "Source: " + currSourceURI;
            	System.out.println(sourceText);
            	
            	Iterator<URI> itor2 = targetURIToCountMap.keySet().iterator();
            	while (itor2.hasNext()) {
            		URI currTargetURI = itor2.next();
            		Integer currTargetCount = targetURIToCountMap.get(currTargetURI);
            		if (currTargetCount > minValue) {
	            		String targetText = "    (data resolving count: " + currTargetCount.toString() + ") " + "Target: " + currTargetURI.toString();
	            		System.out.println(targetText);		
	            	}
            	}
            }	
        }
	}
	
	/**
	 * Compares the total number of resolutions with one per distinct source/target pair, the count
	 * if each pair were resolved once and then served from cache. For example, pair A counted 3
	 * and pair B counted 1 give 4 without cache and 2 with.
	 */
	public void printDataResolvingSaved() {
        System.out.println("printDataResolvingSaved()");
        
        long totalDataResolvingTimes = 0;
        long actualDataResolvingTimes = 0;
    	
    	Iterator<URI> itor = dataResolvingCountMap.keySet().iterator();
        while (itor.hasNext()) {
        	URI currSourceURI = itor.next();
            Map<URI, Integer> targetURIToCountMap = dataResolvingCountMap.get(currSourceURI);
        	Iterator<URI> itor2 = targetURIToCountMap.keySet().iterator();
        	while (itor2.hasNext()) {
        		URI currTargetURI = itor2.next();
        		Integer currTargetCount = targetURIToCountMap.get(currTargetURI);
        		// Counts are summed into a long so a large total does not overflow int.
        		totalDataResolvingTimes = totalDataResolvingTimes + currTargetCount;
        		// Each distinct pair adds exactly 1, whatever its count.
        		actualDataResolvingTimes = actualDataResolvingTimes + 1;
        	}
        }
        
		System.out.println("");
		System.out.println("Total Data Resolving Counts");
		System.out.println("    Without simple cache: " + totalDataResolvingTimes);
		System.out.println("    With    simple cache: " + actualDataResolvingTimes);
		System.out.println("");
	}
}
