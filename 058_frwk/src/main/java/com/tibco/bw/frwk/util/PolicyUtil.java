/*
 * Registers the policy sets attached to a binding with the PolicyService that the constituent
 * model supplies. The binding and its owning application are identified in a context passed to the
 * service's resource policy enabler. A null binding or one without policy sets is skipped before
 * any service lookup.
 */
package com.tibco.bw.frwk.util;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.runtime.api.policy.PolicyService;
import com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext;
import com.tibco.bw.frwk.BindingResourcePolicyContext;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.namespace.QName;

public class PolicyUtil {

	  public static void enablePolicy(Binding binding, String promotedName, Constituent model, ResourcePolicyContext.ResourceType resType)
		      throws Exception {  
		  if (binding == null || binding.getPolicySetNames().isEmpty()){
			  return;
		  }
		  
		  PolicyService policyService = model.adapt(PolicyService.class);
		  // The error is raised only when policies are configured but no service is available.
		  if (policyService == null) {
			  String errMessage = String.format(
			            "The Binding[%s] is configured with Policies but PolicyService can not be found. Contact TIBCO Support.",
			              binding.getName());
			  throw new Exception(errMessage);
		  }
		  // Application name and version appear both in the resource id and as separate context
		  // fields.
		  String appName = model.adapt(Application.class).getName();
		  
		  String appVersion = model.adapt(Application.class).getVersion();
		  // For example, application "App", version "1.0", promoted name "svc" and binding "http"
		  // give "App:1.0/svc/http".
		  String resourceId = new StringBuilder().append(appName).append(":").append(appVersion).append("/").append(promotedName).append("/").append(binding.getName()).toString();
		  Collection<String> policyIds = new ArrayList<String>();
		  
		  // Only the local part of each policy QName is kept, so namespaces are dropped. Two sets
		  // that share a local name yield duplicate ids.
		  for (QName policyQName : binding.getPolicySetNames()) {
		         policyIds.add(policyQName.getLocalPart());
		  }
		  
		  // The context holds both the constituent's name and version and the application's name
		  // and version, together with the policy set locations.
		  ResourcePolicyContext policyContext = new BindingResourcePolicyContext(resType, resourceId, binding.getName(), policyIds, binding.getPolicySetLocations(), model.getName(), model.getVersion(), appName, appVersion);
		  
		  policyService.getResourcePolicyEnabler().enablePolicy(policyContext);
		      
	  }

}
