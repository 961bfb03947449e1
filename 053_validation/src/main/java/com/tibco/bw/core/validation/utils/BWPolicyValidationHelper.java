/*
 * Checks that the policies attached to a composite binding, a process reference binding or an
 * activity can be resolved and are valid for their governed object types, and records any failure
 * as an error on a ResourceValidationContext. The three methods follow the same path: they gather
 * policy names, return silently if there are no names, no governed types or no resolver, resolve
 * each name to a Policy, and stop after one "not found" error at the first name that fails to
 * resolve. They then pass the policy configurations and governed types to GovControlCacheUtil and
 * turn each result marked "error" into a context error. Only the message key and its arguments
 * differ between them.
 */
package com.tibco.bw.core.validation.utils;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.model.policy.Policy;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.governance.common.govcontrol.util.GovControlCacheUtil;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class BWPolicyValidationHelper {
	
	/**
	 * Apart from this field the class holds no state, so one shared instance can serve every
	 * caller.
	 */
	public static BWPolicyValidationHelper INSTANCE = new BWPolicyValidationHelper();
	
	/**
	 * isService picks the word "service" or "reference" for the messages, and moduleName appears
	 * only in the not-found message. For example, with policy sets A and B where B does not
	 * resolve, one error names B and the configuration check never runs.
	 */
	public void validateCompositeBindingPolicyConfiguration(ResourceValidationContext context,Binding binding,ReferencedResourceResolver resolver, String serviceName,boolean isService,String moduleName) {
		List<String> policyRefs = new ArrayList<String>();
		// Only the local part is kept, so policy sets that differ only in namespace yield the same
		// name and are each resolved.
		for(QName policySetName:binding.getPolicySetNames()){
			policyRefs.add(policySetName.getLocalPart());
		}

		// The binding's policy set locations serve as the governed object types and are passed on
		// unchanged.
		List<String> governedObjTypes = binding.getPolicySetLocations();
		// A binding with no policy sets produces no error at all.
		if(policyRefs==null || policyRefs.isEmpty())
			return;

		if(governedObjTypes==null || governedObjTypes.isEmpty())
			return;

		if (resolver==null) {
			return;
		}

		try {
			List<EObject> policyModels = new ArrayList<EObject>();
			for (String policyName : policyRefs) {
				// A resolved object that is not a Policy throws ClassCastException, which the
				// catch below prints and swallows.
				Policy bwPolicy = (Policy) resolver.resolvePolicyResourceModel(policyName);
				// The first unresolved name ends the method after one error, so later names and
				// the whole configuration check are skipped.
				if(bwPolicy==null){
					LocalizedMessage lmsg =new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_BINDING_POLICY_NOT_FOUND_ERROR,new String[]{policyName,binding.getName(),isService?"service":"reference",serviceName,moduleName});
					// The message text omits the error code, which is derived separately from the
					// bundle message.
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
					return;
				}
				policyModels.add(bwPolicy.getConfiguration());
			}

			List<Map<String, String>> result = GovControlCacheUtil.validatePoliciesOnGovernedObjectByEObjects(policyModels,governedObjTypes);
			if(result!=null && !result.isEmpty()){
				for(Map<String,String> validationError:result){

					String msg = validationError.get("msg");
					String severity = validationError.get("severity");
					// Entries with a null or non-error severity, such as "warning", are dropped.
					if(severity!=null && severity.equalsIgnoreCase(BWConstants.ERROR))
					{
						// Arguments: binding name, kind, service name, an empty string, then the
						// message returned by the check.
						LocalizedMessage lmsg =new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_COMPOSITE_BINDING_POLICY_CONFIG_ERROR,new String[]{binding.getName(),isService?"service":"reference",serviceName,"",msg});
						context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));

					}
				}
			}
		} catch (Throwable e) {
			// printing error caught
			e.printStackTrace();
		}

	}
	
	/**
	 * Same flow for a binding on a process reference; the messages name only the reference and the
	 * process.
	 */
	public void validateProcessBindingPolicyConfiguration(ResourceValidationContext context, Binding binding,ReferencedResourceResolver resolver, String referenceName, String processName) {
		List<String> policyRefs = new ArrayList<String>();
		for(QName policySetName:binding.getPolicySetNames()){
			policyRefs.add(policySetName.getLocalPart());
		}

		List<String> governedObjTypes = binding.getPolicySetLocations();
		if(policyRefs==null || policyRefs.isEmpty())
			return;

		if(governedObjTypes==null || governedObjTypes.isEmpty())
			return;

		if (resolver==null) {
			return;
		}

		try {
			List<EObject> policyModels = new ArrayList<EObject>();
			for (String policyName : policyRefs) {
				Policy bwPolicy = (Policy) resolver.resolvePolicyResourceModel(policyName);
				if(bwPolicy==null){
					LocalizedMessage lmsg =new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_REFRENCE_POLICY_NOT_FOUND_ERROR,new String[]{policyName,referenceName,processName});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
					return;
				}
				policyModels.add(bwPolicy.getConfiguration());
			}

			List<Map<String, String>> result = GovControlCacheUtil.validatePoliciesOnGovernedObjectByEObjects(policyModels,governedObjTypes);
			if(result!=null && !result.isEmpty()){
				for(Map<String,String> validationError:result){

					String msg = validationError.get("msg");
					String severity = validationError.get("severity");
					if(severity!=null && severity.equalsIgnoreCase(BWConstants.ERROR))
					{
						LocalizedMessage lmsg =new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROCESS_REFRENCE_POLICY_CONFIG_ERROR,new String[]{referenceName,processName,msg});
						context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));

					}
				}
			}
		} catch (Throwable e) {
			// printing error caught
			e.printStackTrace();
		}

	}
	
	/**
	 * Takes the policy names and governed types directly as lists, so the names are used as given,
	 * with no namespace stripping.
	 */
	public void validateBWActivityPolicyConfiguration(ResourceValidationContext context, EList<String> policyRefs ,EList<String> governedObjTypes, ReferencedResourceResolver resolver, String activityName, String processName) {
		
		if(policyRefs==null || policyRefs.isEmpty())
			return;

		if(governedObjTypes==null || governedObjTypes.isEmpty())
			return;

		if (resolver==null) {
			return;
		}

		try {
			List<EObject> policyModels = new ArrayList<EObject>();
			// The same rule applies here: the first name that fails to resolve produces one error
			// and ends the method.
			for (String policyName : policyRefs) {
				Policy bwPolicy = (Policy) resolver.resolvePolicyResourceModel(policyName);
				if(bwPolicy==null){
					LocalizedMessage lmsg =new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_POLICY_REFERENCE_NOT_FOUND_ERROR,new String[]{policyName,activityName,processName});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
					return;
				}
				policyModels.add(bwPolicy.getConfiguration());
			}

			List<Map<String, String>> result = GovControlCacheUtil.validatePoliciesOnGovernedObjectByEObjects(policyModels,governedObjTypes);
			if(result!=null && !result.isEmpty()){
				for(Map<String,String> validationError:result){

					String msg = validationError.get("msg");
					String severity = validationError.get("severity");
					if(severity!=null && severity.equalsIgnoreCase(BWConstants.ERROR))
					{
						LocalizedMessage lmsg =new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_ACTIVITY_POLICY_REFERENCE_CONFIG_ERROR,new String[]{activityName,processName,msg});
						context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));

					}
				}
			}
		} catch (Throwable e) {
			// printing error caught
			e.printStackTrace();
		}

	}

}
