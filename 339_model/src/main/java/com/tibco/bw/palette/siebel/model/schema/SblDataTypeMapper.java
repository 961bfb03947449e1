package com.tibco.bw.palette.siebel.model.schema;

import com.tibco.bw.palette.siebel.sblcom.SblFieldDataType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Responsible for storing name, object mapping. And returning the mapping of a given name
 * Designed as a singleton
 *
 */
public class SblDataTypeMapper {
	public static final SblDataTypeMapper INSTANCE = new SblDataTypeMapper();
	
	private Map<String, SblFieldDataType> map;
	
	/**
	 * Filled once from every SblFieldDataType, keyed by name; if two share a name, the later one
	 * wins. The map is read-only afterwards.
	 */
	private SblDataTypeMapper(){ //singleton shall not be accessed outside the class, so we make it private
		List<SblFieldDataType> allTypes = SblFieldDataType.VALUES;
		Map<String, SblFieldDataType> temp = new HashMap<String, SblFieldDataType>();
		for(SblFieldDataType type : allTypes){
			temp.put(type.getName(), type);
		}
		map = Collections.unmodifiableMap(temp);
		
	}
	
	/**
	 * return null if nothing can be found
	 */
	public SblFieldDataType getSblDataTypeViaName (String name) {
		// Matching is exact and case-sensitive on the name; unknown or null names give null.
		return map.get(name);
	}
}
