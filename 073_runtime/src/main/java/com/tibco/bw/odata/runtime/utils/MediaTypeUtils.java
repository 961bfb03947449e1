/*
 * Compares JAX-RS media types on type and subtype alone, ignoring case and parameters, so
 * application/json;charset=utf-8 matches APPLICATION/JSON.
 */
package com.tibco.bw.odata.runtime.utils;

import java.util.List;

import javax.ws.rs.core.MediaType;

public class MediaTypeUtils {
    
     public static boolean equalsWithoutParameter(MediaType mediaType1,MediaType mediaType2){
         if(mediaType1 == null || mediaType2 == null){
            return false;
         }

         return (mediaType1.getType().equalsIgnoreCase(mediaType2.getType())
                    && mediaType1.getSubtype().equalsIgnoreCase(mediaType2.getSubtype()));
     }

    /**
     * Returns true as soon as any entry matches, and false for an empty list or a null mediaType.
     */
    public static boolean containsWithoutParameter(List<MediaType> mediaTypes,MediaType mediaType){
        if(mediaTypes.isEmpty()){
            return false;
        }
        for(MediaType mediaTypeToCompared : mediaTypes){
            if(equalsWithoutParameter(mediaTypeToCompared,mediaType)){
                return true;
            }
        }

        return false;
    }
}
