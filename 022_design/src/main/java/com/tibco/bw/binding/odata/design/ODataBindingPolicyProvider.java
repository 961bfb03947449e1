/*
 * Maps a binding to the governed object types that apply to it: an OData service binding gets the
 * one type BWRestHttpServiceBinding, and any other binding, or null, gets an empty list.
 */
package com.tibco.bw.binding.odata.design;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.design.binding.AbstractBindingPolicyProvider;
import com.tibco.bw.binding.odata.ODataServiceBinding;

import java.util.ArrayList;
import java.util.List;

public class ODataBindingPolicyProvider  extends AbstractBindingPolicyProvider{
	  public List<String> governedObjectTypes(Binding binding)
	  {
	    List<String> types = new ArrayList<>();
	    if ((binding instanceof ODataServiceBinding)) {
	      types.add("BWRestHttpServiceBinding");
	    }
	    return types;
	  }
}
