/*
 * RestFB result type in which each @Facebook field is filled from the same-named key of a Graph
 * API JSON reply.
 */
package com.tibco.bw.palette.facebook.runtime.utils;

import com.restfb.Facebook;
import com.restfb.types.FacebookType;

public class JsonResult extends FacebookType {

	  @Facebook
	  public String message;

	  @Facebook
	  public String error;

	  @Facebook
	  public String id;

	  @Facebook
	  public String success;
	  
	  
}
