/*
 * Validates a REST invoke activity's configuration and records a problem on the validation context
 * for each rule it breaks. It checks three things in order: the resource path, the HTTP client
 * shared resource's version, and the identity settings used with basic credential mapping
 * policies. Errors are added through the context and do not stop later checks. Only a missing
 * shared resource name, or a failed cast of a shared resource model, ends validation early.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.policy.PolicyConfiguration;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;

import java.util.Collection;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

public class RestInvokeActivityValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        RestInvokeActivity restActivity = (RestInvokeActivity) context.getActivityConfigurationModel();
        String resourcePath = restActivity.getResourcePath();
        // The path is flagged only when it is empty and no binding property covers that attribute,
        // so an empty path that is set through a property passes. Validation then continues either
        // way.
        if ((resourcePath == null || resourcePath.isEmpty())
                && context.getAttributeBindingPropertyName(RestjsonPackage.Literals.REST_INVOKE_ACTIVITY__RESOURCE_PATH.getName()) == null) {
            context.createError(
                    createLocalizedMessage(
                            RestjsonMessageBundle.RESTINVOKE_ACTIVITY_WRONG_RESOURCE_PATH_ERROR,
                            context).getLocalizedMessageWithoutErrorCode(),
                    null,
                    String.valueOf(RestjsonMessageBundle.RESTINVOKE_ACTIVITY_WRONG_RESOURCE_PATH_ERROR.getErrorCode()),
                    RestjsonPackage.Literals.REST_INVOKE_ACTIVITY__RESOURCE_PATH);
        }
        
        String httpClientSR = restActivity.getHttpClientSR();
        // With no HTTP client shared resource named, the client and authentication checks have
        // nothing to inspect, so the method returns with only the path error, if any, recorded.
        if (httpClientSR == null || httpClientSR.isEmpty()) {
            return;
        }
        
        // validate the http client type.
        try {
            // A null model means the name did not resolve, and both checks below are skipped. A
            // model of another type throws ClassCastException, which the catch below absorbs, so
            // no further errors are reported.
            HttpClientConfiguration httpClientConfig = (HttpClientConfiguration)context.getSharedResourceModel(httpClientSR);
		    if (httpClientConfig != null) {
		        String httpClientVersion = httpClientConfig.getHttpClientVersion();
		        // A null version is rejected, and so is any version string containing "commons".
		        // For example, a version value with "commons" in it yields one invalid-client
		        // error on the HTTP client attribute.
		        if (httpClientVersion == null || 
		                (httpClientVersion != null && httpClientVersion.contains("commons"))) {
		            context.createError(
		                    createLocalizedMessage(
		                            RestjsonMessageBundle.RESTINVOKE_ACTIVITY_INVALID_HTTP_CLIENT_ERROR,
		                            context).getLocalizedMessageWithoutErrorCode(),
		                    null,
		                    String.valueOf(RestjsonMessageBundle.RESTINVOKE_ACTIVITY_INVALID_HTTP_CLIENT_ERROR.getErrorCode()),
		                    RestjsonPackage.Literals.REST_INVOKE_ACTIVITY__HTTP_CLIENT_SR);
		        }
		    }
		    
	        // validate the authentication 
	        Collection<PolicyConfiguration> policies = context.getPolicyConfigurations();
	        if (policies != null) {
	            for (PolicyConfiguration pc : policies) {
	              // The check applies only to policies whose type name is BASICCREDENTIALMAPPING,
	              // and only when the client version is null or contains "httpcomponents". A null
	              // version therefore gets both the client error above and this check.
	              if (pc.getPolicyType().name().equals("BASICCREDENTIALMAPPING") && httpClientConfig != null &&
	                      (httpClientConfig.getHttpClientVersion() == null || httpClientConfig.getHttpClientVersion().contains("httpcomponents"))) {
	                  // check the url of identity qualifier.
	                  EList identitySet = ((NamedResource)httpClientConfig.eContainer()).getIdentitySet();
	                  if (identitySet != null && identitySet.size() > 0) {
	                      IdentitySet is = (IdentitySet)identitySet.get(0);
	                      EList intentMap = is.getIntentMap();
	                      IntentMap im = (IntentMap)intentMap.get(0);
	                      Qualifier q = im.getQualifier().get(0);
	                      
	                      EList<FeatureMap.Entry> groups = q.getGroup();
	                      Iterator<FeatureMap.Entry> iterator = groups.iterator();
	                      QName subjectConf = new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject",
	                              "SubjectConfiguration");
	                      
	                      while (iterator.hasNext()) {
	                          FeatureMap.Entry e = iterator.next();
	                          IdentityReferenceType irt = (IdentityReferenceType)e.getValue();
	                          // Only group entries whose type equals the subject configuration
	                          // QName count. Each such entry with a non-empty URI adds its own
	                          // error, so two matching entries produce two errors.
	                          if (irt.getType().equals(subjectConf)) {
	                              String url = irt.getURI();
	                              if (url == null || url.isEmpty()) {
	                                  continue;
	                              }
	                              
	                              context.createError(
	                                      createLocalizedMessage(
	                                              RestjsonMessageBundle.RESTINVOKE_ACTIVITY_INVALID_AUTH_CONFIG_ERROR,
	                                              context).getLocalizedMessageWithoutErrorCode(),
	                                      null,
	                                      String.valueOf(RestjsonMessageBundle.RESTINVOKE_ACTIVITY_INVALID_AUTH_CONFIG_ERROR.getErrorCode()),
	                                      RestjsonPackage.Literals.REST_INVOKE_ACTIVITY__HTTP_CLIENT_SR);
	                          }
	                      }
	                  }
	              }
	            }
	        }
		    
        } catch(ClassCastException e) {
            // do not do validation on case that wrong sr is specified.
        }
	}
    
    /**
     * The activity name and the process name are passed as message arguments in that order, and
     * every error in this validator uses that same order.
     */
    private LocalizedMessage createLocalizedMessage(BundleMessage message, ActivityValidationContext context) {
        return new LocalizedMessage(message, new Object[] { context.getActivityName(), context.getProcessName() });
    }
}
