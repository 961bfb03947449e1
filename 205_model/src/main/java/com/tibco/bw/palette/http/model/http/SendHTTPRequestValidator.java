/*
 * Validates a Send HTTP Request activity configuration in three passes, each reporting through the
 * activity validation context. First, parameter names are checked for blanks and duplicates
 * through ModelUtils. Next, the linked HTTP client shared resource is checked against any basic
 * credential mapping policy. Last, each non-empty parameter name is checked to be an NCName.
 * Errors from the policy pass are tied to the client resource feature and those from the last pass
 * to the parameter name feature. Each pass reports independently, so one configuration can collect
 * several errors.
 */
package com.tibco.bw.palette.http.model.http;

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

public class SendHTTPRequestValidator implements ActivityConfigurationValidator{

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx)
			throws ValidationException {

		SendHTTPRequest cfg = (SendHTTPRequest) ctx.getActivityConfigurationModel();
		
		/*validation of duplicate parameter*/
		ModelUtils.isDuplicate(cfg.getHttpParameters(), ctx);

		Collection policies = ctx.getPolicyConfigurations();
		if(policies != null) {
			Iterator iterator = policies.iterator();
			while (iterator.hasNext()) {
				PolicyConfiguration policy = (PolicyConfiguration) iterator.next();

				// Is Basic authentication is selected
				if (policy.getPolicyType().name().equals("BASICCREDENTIALMAPPING")) {

					String sharedResourceName = cfg.getHttpClientResource();
					// Without a configured client resource name there is nothing to load, so the
					// policy check is passed without an error.
					if(sharedResourceName != null && !sharedResourceName.isEmpty()){
						try {
							HttpClientConfiguration sharedResource = (HttpClientConfiguration) ctx.getSharedResourceModel(sharedResourceName);

							if(sharedResource!=null){

								String clientVersion= sharedResource.getHttpClientVersion();

								// Identity settings are checked only when the client version is unset or not 'commons'
								if (clientVersion == null || !clientVersion.contains("commons")){

									// The identity set lives on the NamedResource that contains
									// the client configuration. Only the first identity set, its
									// first intent map and that map's first qualifier are
									// examined.
									NamedResource jndiNamedResoure = (NamedResource) sharedResource.eContainer();

									if (jndiNamedResoure.getIdentitySet() != null	&& jndiNamedResoure.getIdentitySet().size() > 0) {

										EList<?> intentMaps = jndiNamedResoure.getIdentitySet()
												.get(0).getIntentMap();
										IntentMap intentMap = (IntentMap) intentMaps.get(0);
										Qualifier qualifier = intentMap.getQualifier().get(0);

										EList<?> groups = qualifier.getGroup();
										Iterator<?> it = groups.iterator();
										QName identityReference = new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", "SubjectConfiguration");
										IdentityReferenceType intentRef = null;
										FeatureMap.Entry entry = null;
										while (it.hasNext()) {

											entry = (FeatureMap.Entry) it
													.next();
											intentRef = (IdentityReferenceType) entry
													.getValue();
											// Only group entries whose reference type equals the
											// subject configuration QName count, and such an entry
											// raises BW-HTTP-100004 only when it carries a
											// non-empty URI.
											if (intentRef.getType().equals(identityReference)) {

												String intentString = intentRef.getURI();

												if (intentString != null && !intentString.isEmpty() ) {
													ctx.createError(
															buildLocalizedMessage(HttpMessageBundle.INVALID_BASIC_AUTH, ctx)
															.getLocalizedMessageWithoutErrorCode(), null,
															String.valueOf("BW-HTTP-100004"), HttpPackage.Literals.SEND_HTTP_REQUEST__HTTP_CLIENT_RESOURCE);
												}
											}
										}

									} 

								} else {
									// Reached when the version contains "commons" while
									// basic authentication is selected.
									ctx.createError(
											buildLocalizedMessage(HttpMessageBundle.INVALID_HTTP_CLIENT_ERROR, ctx)
											.getLocalizedMessageWithoutErrorCode(), null,
											String.valueOf("BW-HTTP-100003"), HttpPackage.Literals.SEND_HTTP_REQUEST__HTTP_CLIENT_RESOURCE);
								}
							}
						} catch (ClassCastException cce) {
							// not an HTTP client shared resource, nothing to check
						}
					}
				}
			}
		}

		// Validating if httpParameters name is a valid NCName.
		EList<HTTPParameter> httpParameters = cfg.getHttpParameters();
		if (httpParameters != null && httpParameters.size() > 0) {

			Iterator<HTTPParameter> itr = httpParameters.iterator();
			while (itr.hasNext()) {

				HTTPParameter httpParam = itr.next();
				String paramName = httpParam.getParameterName();

				// Null and empty names are skipped here because the duplicate pass already
				// reported them as BW-HTTP-100002. A name made only of spaces is not skipped, so
				// it also fails the NCName test.
				if (paramName != null && !paramName.isEmpty()) {
					if (!NCUtils.isValidNCName(paramName)) {
						ctx.createError(new LocalizedMessage(HttpMessageBundle.INVALID_HTTP_PARAMETER_NAME,
								new Object[] {paramName, ctx.getActivityName()})
								.getLocalizedMessageWithoutErrorCode(), null,
								String.valueOf("BW-HTTP-100005"), HttpPackage.Literals.HTTP_PARAMETER__PARAMETER_NAME);
					}
				}
			}
		}
	}

	/**
	 * The message arguments are the activity name followed by the process name, in that order.
	 */
	private LocalizedMessage buildLocalizedMessage(BundleMessage msg, ActivityValidationContext ctx) {
		return new LocalizedMessage(
				msg, new Object[] {ctx.getActivityName(), ctx.getProcessName()});
	}

}
