/*
 * Compares media types by type and subtype only, ignoring case and parameters such as charset, and
 * checks a list for such a match.
 */
package com.tibco.bw.binding.rest.runtime.utils;

import java.util.Iterator;
import java.util.List;

import javax.ws.rs.core.MediaType;

public class MediaTypeUtils {
	
	public static boolean equalsWithoutParameter(MediaType mediaType1, MediaType mediaType2){
		if(mediaType1 == null || mediaType2 == null){
			return false;
		}
		if(mediaType1.getType().equalsIgnoreCase(mediaType2.getType()) && mediaType1.getSubtype().equalsIgnoreCase(mediaType2.getSubtype())){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean containsWithoutParameter(List<MediaType> mediaTypes, MediaType mediaType){
		if(mediaTypes.isEmpty()){
			return false;
		}
		
		Iterator<MediaType> iterator = mediaTypes.iterator();
		while(iterator.hasNext()){
			MediaType mediaTypeToCompared = iterator.next();
			// Returns on the first entry that matches, so duplicates in the list make no
			// difference.
			if(MediaTypeUtils.equalsWithoutParameter(mediaTypeToCompared, mediaType)){
				return true;
			}
		}
		
		return false;
	}
}
