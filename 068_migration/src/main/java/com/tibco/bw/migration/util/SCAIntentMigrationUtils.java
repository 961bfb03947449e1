/*
 * Builds EMF models of WS-Policy and WS-SecurityPolicy documents, and wraps them, or identity
 * references, in SCA policy sets and identity sets. The policy builders nest pieces from the
 * inside out. An outer policy holds a TransportBinding, which holds a TransportToken policy, which
 * holds an HttpsToken and/or basic-auth policy. Each piece is placed in a parent's "any" feature
 * map under an EStructuralFeature fetched by position from a generated package. Every call creates
 * new objects through the factory singletons, and the class keeps no state.
 */
package com.tibco.bw.migration.util;

import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.SCAExtFactory;
import com.tibco.org.oasis.sca.SCAExtPackage;

import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.oasis.sca.IntentMap;
import org.oasis.sca.PolicySet;
import org.oasis.sca.Qualifier;
import org.oasis.sca.SCAFactory;
import org.oasis.sca.SCAPackage;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.NestedPolicyType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.QNameAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.TokenAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicy;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyFactory;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyPackage;
import org.w3c.ws.policy.PolicyType;
import org.w3c.ws.policy.WSPolicy;
import org.w3c.ws.policy.WSPolicyFactory;
import org.w3c.ws.policy.WSPolicyPackage;

public class SCAIntentMigrationUtils {

	/**
	 * The id may be null, which the helpers below use for the anonymous inner policies.
	 */
	public static WSPolicy createWSPolicy(String wsPolicyIdentifier) {
		WSPolicy wsPolicy = WSPolicyFactory.eINSTANCE.createWSPolicy();
		PolicyType policyType = WSPolicyFactory.eINSTANCE.createPolicyType();
		policyType.setId(wsPolicyIdentifier);
		wsPolicy.setPolicy(policyType);
		return wsPolicy;
	}

	/**
	 * Only the wrapper's TransportBinding nested policy is used by the callers below; the wrapper
	 * object itself is never inserted anywhere.
	 */
	public static WSSecurityPolicy createTransportBindingWsSecurityPolicy() {
		WSSecurityPolicy transportWssBinding = WSSecurityPolicyFactory.eINSTANCE.createWSSecurityPolicy();
		NestedPolicyType transportBinding = WSSecurityPolicyFactory.eINSTANCE.createNestedPolicyType();
		transportWssBinding.setTransportBinding(transportBinding);
		return transportWssBinding;
	}

	/**
	 * The returned policy's "any" list holds the token assertion under the WSSecurityPolicy
	 * feature at index 30. The WSSecurityPolicy object that was also given the assertion is not
	 * returned.
	 */
	public static WSPolicy createHttpsTokenWSPolicy() {
		WSPolicy httpsWsPolicy = createWSPolicy(null);
		WSSecurityPolicy httpsTokenWssPolicy = WSSecurityPolicyFactory.eINSTANCE.createWSSecurityPolicy();
		TokenAssertionType tokenAssertionType = WSSecurityPolicyFactory.eINSTANCE.createTokenAssertionType();
		httpsTokenWssPolicy.setHttpsToken(tokenAssertionType);

		// Features are looked up by position in the generated EClass, so this index has to follow
		// any change in that model's feature order.
		EStructuralFeature structuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy()
				.getEStructuralFeature(30);
		httpsWsPolicy.getPolicy().getAny().add(structuralFeature, tokenAssertionType);
		return httpsWsPolicy;
	}

	/**
	 * Produces a policy with exactly one "any" entry, a NestedPolicyType under feature index 99.
	 * The build methods below rely on this when they cast each entry.
	 */
	public static WSPolicy createTransportTokenWsPolicy() {
		WSPolicy transportTokenWsPolicy = createWSPolicy(null);
		WSSecurityPolicy httpsTokenWssPolicy = WSSecurityPolicyFactory.eINSTANCE.createWSSecurityPolicy();
		NestedPolicyType nestedTransportTokenPolicy = WSSecurityPolicyFactory.eINSTANCE.createNestedPolicyType();
		httpsTokenWssPolicy.setTransportToken(nestedTransportTokenPolicy);

		EStructuralFeature structuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy()
				.getEStructuralFeature(99);
		transportTokenWsPolicy.getPolicy().getAny().add(structuralFeature, nestedTransportTokenPolicy);
		return transportTokenWsPolicy;
	}

	public static PolicySet buildPolicySet(String policySetName, WSPolicy wsPolicy) {
		final PolicySet policySet = SCAFactory.eINSTANCE.createPolicySet();
		policySet.setName(policySetName);

		// The provides list uses the SCA package namespace with the local part "confidentiality".
		// The raw cast adapts it to the setter's list type.
		final List<QName> provides = new LinkedList<QName>();
		provides.add(new QName(SCAPackage.eINSTANCE.getNsURI(), "confidentiality"));
		policySet.setProvides((List) provides);
		policySet.setAppliesTo("namedresource");

		IntentMap intentMap = SCAFactory.eINSTANCE.createIntentMap();
		// The intent map repeats the confidentiality intent, with an explicit namespace and the
		// "sca" prefix, then gets a single "transport" qualifier that holds the given policy.
		intentMap.setProvides(new QName("http://docs.oasis-open.org/ns/opencsa/sca/200912", "confidentiality", "sca"));
		buildTransportQualifier(intentMap, wsPolicy);
		policySet.getIntentMapList().add(intentMap);

		return policySet;
	}

	/**
	 * The qualifier is attached to the intent map before it is filled. The inner PolicyType, not
	 * the WSPolicy wrapper, goes into its "any" list under WSPolicy feature index 6, the same
	 * feature the build methods use to nest policies.
	 */
	public static void buildTransportQualifier(IntentMap intentMap, WSPolicy wsPolicy) {
		Qualifier transportQualifier = SCAFactory.eINSTANCE.createQualifier();
		transportQualifier.setName("transport");
		intentMap.getQualifierList().add(transportQualifier);

		EStructuralFeature policyTypeStructuralFeature = WSPolicyPackage.eINSTANCE.getWSPolicy()
				.getEStructuralFeature(6);
		transportQualifier.getAny().add(policyTypeStructuralFeature, wsPolicy.getPolicy());
	}

	// Identity Migration
	public static IdentitySet buildIdentitySet(String identitySetName, String appliesTo, List<IdentityReferenceType> identityTypes) {
		// Mirrors buildPolicySet, using the extension factory and package; appliesTo must be
		// non-null because toString() is called on it.
		final IdentitySet identitySet = SCAExtFactory.eINSTANCE.createIdentitySet();
		identitySet.setName(identitySetName);

		final List<QName> provides = new LinkedList<QName>();
		provides.add(new QName(SCAExtPackage.eINSTANCE.getNsURI(), "confidentiality"));
		identitySet.setProvides((List) provides);
		identitySet.setAppliesTo(appliesTo.toString());

		com.tibco.org.oasis.sca.IntentMap intentMap = SCAExtFactory.eINSTANCE.createIntentMap();
		// This intent map uses its own extension namespace with the "sca_ext" prefix, unlike the
		// SCA one in buildPolicySet.
		intentMap.setProvides(new QName("http://www.tibco.com/ns/sca/201311", "confidentiality", "sca_ext"));
		buildTransportQualifier(intentMap, identityTypes);
		identitySet.getIntentMap().add(intentMap);

		return identitySet;
	}
	

	/**
	 * All identity references go, in list order, into one "transport" qualifier under the Identity
	 * feature at index 6. An empty list leaves an empty qualifier.
	 */
	public static void buildTransportQualifier(com.tibco.org.oasis.sca.IntentMap intentMap, List<IdentityReferenceType> identityTypes) {
		
		com.tibco.org.oasis.sca.Qualifier transportQualifier = SCAExtFactory.eINSTANCE.createQualifier();
		transportQualifier.setName("transport");
		intentMap.getQualifier().add(transportQualifier);
		
		for(IdentityReferenceType identityType : identityTypes){
		transportQualifier.getAny().add(IdentityPackage.eINSTANCE.getIdentity().getEStructuralFeature(6), identityType);
		}

	}
	
	/**
	 * Each of the four identity builders sets the resource URI and a QName type. The QName's local
	 * part is the EClass name taken from the matching generated package, and its namespace and
	 * prefix are fixed per kind; this one is for subjects.
	 */
	public static IdentityReferenceType buildUserIdentity(String resourceURI) {

		IdentityReferenceType userIdentityType = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		userIdentityType.setURI(resourceURI);
		userIdentityType.setType(new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", SubjectPackage.eINSTANCE.getSubjectConfiguration().getName(), "subject"));

		return userIdentityType;
	
	}
	
	public static IdentityReferenceType buildLdapIdentity(String resourceURI) {

		IdentityReferenceType userIdentityType = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		userIdentityType.setURI(resourceURI);
		userIdentityType.setType(new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap", LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration().getName(), "ldapauth"));

		return userIdentityType;
	
	}
	
	/**
	 * Same pattern as buildUserIdentity, with the SSL client configuration class as the type's
	 * local part.
	 */
	public static IdentityReferenceType buildSSLClientIdentity(String resourceURI) {

		IdentityReferenceType sslClientIdentityType = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		sslClientIdentityType.setURI(resourceURI);
		sslClientIdentityType.setType(new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient", SslclientPackage.eINSTANCE.getSSLClientConfiguration().getName(), "sslclient"));

		return sslClientIdentityType;
	
	}
	
	public static IdentityReferenceType buildSSLServerIdentity(String resourceURI) {

		IdentityReferenceType sslClientIdentityType = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		sslClientIdentityType.setURI(resourceURI);
		sslClientIdentityType.setType(new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver",SslserverPackage.eINSTANCE.getSSLServerConfiguration().getName(), "sslserver"));

		return sslClientIdentityType;
	
	}

	/**
	 * The basic-auth assertion is stored under WSSecurityPolicy feature index 28 in an anonymous
	 * policy, ready to be nested by the two basic-auth builders.
	 */
	private static WSPolicy createBasicAuthTokenWssPolicy() {
		WSPolicy httpsWsPolicy = createWSPolicy(null);
		WSSecurityPolicy httpsTokenWssPolicy = WSSecurityPolicyFactory.eINSTANCE.createWSSecurityPolicy();
		QNameAssertionType qnameAssertionType = WSSecurityPolicyFactory.eINSTANCE.createQNameAssertionType();
		httpsTokenWssPolicy.setHttpBasicAuthentication(qnameAssertionType);

		EStructuralFeature structuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy()
				.getEStructuralFeature(28);
		httpsWsPolicy.getPolicy().getAny().add(structuralFeature, qnameAssertionType);
		return httpsWsPolicy;

	}

	/**
	 * Builds the chain named policy → TransportBinding → transport token policy → HTTPS token
	 * policy. The inner pieces are created first and then wired outward.
	 */
	public static WSPolicy buildSSLPolicy(String policyName) {

		WSPolicy wsPolicy = createWSPolicy(policyName);

		WSSecurityPolicy transportWSBinding = createTransportBindingWsSecurityPolicy();

		WSPolicy transportTokenPolicy = createTransportTokenWsPolicy();

		WSPolicy httpsWsPolicy = createHttpsTokenWSPolicy();
		PolicyType httpsWsPolicyType = httpsWsPolicy.getPolicy();
		EStructuralFeature policyTypeStructuralFeature = WSPolicyPackage.eINSTANCE.getWSPolicy()
				.getEStructuralFeature(6);
		PolicyType transportTokenPolicyType = transportTokenPolicy.getPolicy();

		FeatureMap featureMap = transportTokenPolicyType.getAny();

		// Each entry is cast to NestedPolicyType, which holds because createTransportTokenWsPolicy
		// adds only that type. The HTTPS policy goes inside the transport token's nested policy.
		for (int i = 0; i < featureMap.size(); i++) {
			FeatureMap.Entry entry = featureMap.get(i);
			NestedPolicyType nestedPolicyType = (NestedPolicyType) entry.getValue();
			nestedPolicyType.getAny().add(policyTypeStructuralFeature, httpsWsPolicyType);

		}

		// The transport token PolicyType is nested in the binding through WSPolicy feature index
		// 6.
		transportWSBinding.getTransportBinding().getAny().add(policyTypeStructuralFeature, transportTokenPolicy.getPolicy());

		EStructuralFeature structuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy()
				.getEStructuralFeature(98);
		// Only the nested TransportBinding, not its WSSecurityPolicy wrapper, is placed in the
		// named policy under feature index 98.
		wsPolicy.getPolicy().getAny().add(structuralFeature, transportWSBinding.getTransportBinding());

		return wsPolicy;
	}

	/**
	 * Same chain as buildSSLPolicy, but the basic-auth policy takes the place of the HTTPS token
	 * policy inside the transport token.
	 */
	public static WSPolicy buildBasicAuthPolicy(String policyName) {

		WSPolicy wsPolicy = createWSPolicy(policyName);
		WSSecurityPolicy transportWSBinding = createTransportBindingWsSecurityPolicy();
		WSPolicy transportTokenPolicy = createTransportTokenWsPolicy();

		EStructuralFeature policyTypeStructuralFeature = WSPolicyPackage.eINSTANCE.getWSPolicy()
				.getEStructuralFeature(6);

		WSPolicy baiscAuthWsPolicy = createBasicAuthTokenWssPolicy();
		PolicyType baiscAuthWsPolicyType = baiscAuthWsPolicy.getPolicy();

		PolicyType transportTokenPolicyType = transportTokenPolicy.getPolicy();

		FeatureMap featureMap = transportTokenPolicyType.getAny();

		for (int i = 0; i < featureMap.size(); i++) {
			FeatureMap.Entry entry = featureMap.get(i);
			NestedPolicyType nestedPolicyType = (NestedPolicyType) entry.getValue();
			nestedPolicyType.getAny().add(policyTypeStructuralFeature, baiscAuthWsPolicyType);

		}

		transportWSBinding.getTransportBinding().getAny().add(policyTypeStructuralFeature, transportTokenPolicy.getPolicy());

		EStructuralFeature structuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy()
				.getEStructuralFeature(98);
		wsPolicy.getPolicy().getAny().add(structuralFeature, transportWSBinding.getTransportBinding());

		return wsPolicy;
	}

	/**
	 * Nests two levels below the transport token. Basic auth goes inside the HTTPS token
	 * assertion, and that HTTPS policy goes inside the transport token, giving binding → transport
	 * token → HTTPS token → basic auth.
	 */
	public static WSPolicy buildSSLPlusBasicAuthPolicy(String policyName) {

		WSPolicy wsPolicy = createWSPolicy(policyName);
		WSSecurityPolicy transportWSBinding = createTransportBindingWsSecurityPolicy();
		WSPolicy transportTokenPolicy = createTransportTokenWsPolicy();

		WSPolicy httpsWsPolicy = createHttpsTokenWSPolicy();
		PolicyType httpsWsPolicyType = httpsWsPolicy.getPolicy();
		EStructuralFeature policyTypeStructuralFeature = WSPolicyPackage.eINSTANCE.getWSPolicy()
				.getEStructuralFeature(6);

		WSPolicy baiscAuthWsPolicy = createBasicAuthTokenWssPolicy();

		FeatureMap featureMap = httpsWsPolicyType.getAny();

		// The cast to TokenAssertionType holds because createHttpsTokenWSPolicy puts exactly one
		// such assertion in this list.
		for (int i = 0; i < featureMap.size(); i++) {
			FeatureMap.Entry entry = featureMap.get(i);
			TokenAssertionType tokenAssertionType = (TokenAssertionType) entry.getValue();
			tokenAssertionType.getAny().add(policyTypeStructuralFeature, baiscAuthWsPolicy.getPolicy());

		}

		// The HTTPS policy type is nested only after basic auth has been added to it, so it
		// already carries the basic-auth policy when it goes into the transport token.
		PolicyType transportTokenPolicyType = transportTokenPolicy.getPolicy();

		featureMap = transportTokenPolicyType.getAny();

		for (int i = 0; i < featureMap.size(); i++) {
			FeatureMap.Entry entry = featureMap.get(i);
			NestedPolicyType nestedPolicyType = (NestedPolicyType) entry.getValue();
			nestedPolicyType.getAny().add(policyTypeStructuralFeature, httpsWsPolicyType);

		}

		transportWSBinding.getTransportBinding().getAny().add(policyTypeStructuralFeature, transportTokenPolicy.getPolicy());

		EStructuralFeature structuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy()
				.getEStructuralFeature(98);
		wsPolicy.getPolicy().getAny().add(structuralFeature, transportWSBinding.getTransportBinding());

		return wsPolicy;
	}
}
