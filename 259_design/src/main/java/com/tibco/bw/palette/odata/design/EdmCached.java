package com.tibco.bw.palette.odata.design;

import org.apache.olingo.commons.api.edm.Edm;

/**
 * Holds one Edm per class loader; each cacheEdm call replaces the previous one for every caller.
 */
public class EdmCached {

  /**
    * Caching the edm object
    **/
   private static Edm edmCache;

   /**
    * Cache the edm object
    *
    * @param edm the edm object
    */
   public static void cacheEdm(Edm edm) {
	   edmCache=edm;
   }

   /**
    * Get the cached edm object
    *
    * @return the cached edm object
    * @throws Exception if no edm object has been cached
    *
    */
   public static Edm getEdm() throws Exception {
	   if(edmCache==null){
		   throw new Exception("Edm is null, please cache first.");
	   }else
		   return edmCache;
   }
	
}
