/*
 * Eagerly built singleton mapping each BW6 shared-resource file extension to the qualified type
 * name of that resource. The private constructor reads all shared-resource extension data once
 * from the common shared-resource activator's extension service. After that the map is only
 * exposed through read-only views.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IBw6SharedResourceTypeFileExtRegistry;
import com.tibco.bw.sharedresource.common.design.SharedResourceCommonActivator;
import com.tibco.bw.sharedresource.common.design.sr.ISharedResourceExtensionService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * This registry will contain the mapping information related to BW6 runtime resource/Shared Resource file-extension Vs 
 * it's corresponding TypeName.
 */
public class Bw6SharedResourceTypeFileExtRegistry implements IBw6SharedResourceTypeFileExtRegistry {
	/**
	 * HashMap, so null extensions or names are accepted. Of two items with the same extension, the
	 * one iterated later wins.
	 */
	private final Map<String, QName> sharedResourceFileExtnRegistryMap =
			new HashMap<String, QName>();
	 /**
	  * Created during class initialization, so the activator and its service must be available
	  * when this class is first loaded.
	  */
	 private static final IBw6SharedResourceTypeFileExtRegistry bw6SharedResourceFileExtn= new Bw6SharedResourceTypeFileExtRegistry();
	 private static final boolean isDebugEnabled=false;
	 
	 public static IBw6SharedResourceTypeFileExtRegistry getInstance() {
	       return bw6SharedResourceFileExtn;
	   }

	 private Bw6SharedResourceTypeFileExtRegistry(){
		 // Fails with an exception if the activator's default instance or its service is null at
		 // that point.
		 ISharedResourceExtensionService srService = SharedResourceCommonActivator.getDefault().getSharedResourceExtensionService();
		 Set<ISharedResourceExtensionService.ISharedResourceExtensionData> setSharedResourceExtData = srService.getSharedResourceExtensions();
		 for(ISharedResourceExtensionService.ISharedResourceExtensionData item :  setSharedResourceExtData) {
			 sharedResourceFileExtnRegistryMap.put(item.getFileExtension(), item.getQName());	
		 }

	 }

	@Override
	/*
	 * This will return the map having file-extension Vs TypeName mapping
	 * 
	 * @see com.tibco.bw.migration.IBw6SharedResourceTypeFileExtRegistry#getBW6SharedResourceFileExtTypeNameMap()
	 */
	public Map<String, QName> getBW6SharedResourceFileExtTypeNameMap() {
		// The view cannot be changed by callers. The map is filled only in the constructor, so its
		// contents stay as first loaded.
		return Collections.unmodifiableMap(this.sharedResourceFileExtnRegistryMap);
	}

	 /*
	 * This will return the file-extension set
	 * 
	 * @see com.tibco.bw.migration.IBw6SharedResourceTypeFileExtRegistry#getBW6SharedResourceFileExtSet()
	 */
	@Override
	public Set<String> getBW6SharedResourceFileExtSet() {
		
		// Read-only view of the keys, equal to the key set of the map returned above.
		return Collections.unmodifiableSet( this.sharedResourceFileExtnRegistryMap.keySet());
	}




}
