/*
 * Builds SCA policy model objects in memory with EMF factories: a WS-Policy tree for HTTPS
 * transport with basic authentication, a PolicySet and an IdentitySet that each provide a
 * confidentiality intent through a transport qualifier, and identity references for subject and
 * SSL client resources. buildPolicySet takes a WSPolicy such as the one
 * buildSSLPlusBasicAuthPolicy returns, and buildIdentitySet takes a list of references such as
 * those from buildUserIdentity and buildSSLClientIdentity. The private helpers each create one
 * policy fragment, and buildSSLPlusBasicAuthPolicy nests those fragments inside one another. Every
 * method returns new objects, and nothing is written out.
 */
package com.tibco.bw.palette.servicenow.design.utils;

import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.SCAExtFactory;
import com.tibco.org.oasis.sca.SCAExtPackage;

import java.util.Iterator;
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

public class SCAIntentMigrationUtils
{
	/**
	 * Wraps a new PolicyType with the given id in a new WSPolicy; the helpers pass null, so only
	 * the outer policy built by buildSSLPlusBasicAuthPolicy carries an id.
	 */
	private static WSPolicy createPolicy(String paramString)
	{
		WSPolicy localWSPolicy = WSPolicyFactory.eINSTANCE.createWSPolicy();
		PolicyType localPolicyType = WSPolicyFactory.eINSTANCE.createPolicyType();
		localPolicyType.setId(paramString);
		localWSPolicy.setPolicy(localPolicyType);
		return localWSPolicy;
	}

	/**
	 * The WSSecurityPolicy here only carries a new nested transport-binding policy, which callers
	 * read back through getTransportBinding.
	 */
	private static WSSecurityPolicy createTransportBindingPolicy()
	{
		WSSecurityPolicy localWSSecurityPolicy = WSSecurityPolicyFactory.eINSTANCE.createWSSecurityPolicy();
		localWSSecurityPolicy.setTransportBinding(WSSecurityPolicyFactory.eINSTANCE.createNestedPolicyType());
		return localWSSecurityPolicy;
	}

	/**
	 * The returned policy holds the token assertion as one FeatureMap entry keyed by the
	 * WSSecurityPolicy feature at index 30; the WSSecurityPolicy object that was also given the
	 * assertion is not returned.
	 */
	private static WSPolicy createHttpsTokenPolicy()
	{
		WSPolicy localWSPolicy = createPolicy(null);
		WSSecurityPolicy localWSSecurityPolicy = WSSecurityPolicyFactory.eINSTANCE.createWSSecurityPolicy();
		TokenAssertionType localTokenAssertionType = WSSecurityPolicyFactory.eINSTANCE.createTokenAssertionType();
		localWSSecurityPolicy.setHttpsToken(localTokenAssertionType);
		EStructuralFeature localEStructuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy().getEStructuralFeature(30);
		localWSPolicy.getPolicy().getAny().add(localEStructuralFeature, localTokenAssertionType);
		return localWSPolicy;
	}

	/**
	 * Same pattern as the https token helper, with a NestedPolicyType stored under the feature at
	 * index 99 as the policy's only entry.
	 */
	private static WSPolicy createTransportTokenPolicy()
	{
		WSPolicy localWSPolicy = createPolicy(null);
		WSSecurityPolicy localWSSecurityPolicy = WSSecurityPolicyFactory.eINSTANCE.createWSSecurityPolicy();
		NestedPolicyType localNestedPolicyType = WSSecurityPolicyFactory.eINSTANCE.createNestedPolicyType();
		localWSSecurityPolicy.setTransportToken(localNestedPolicyType);
		EStructuralFeature localEStructuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy().getEStructuralFeature(99);
		localWSPolicy.getPolicy().getAny().add(localEStructuralFeature, localNestedPolicyType);
		return localWSPolicy;
	}

	/**
	 * Builds a PolicySet named paramString that provides confidentiality and applies to
	 * "namedresource". Its single intent map also provides confidentiality under the prefix sca
	 * and holds one transport qualifier carrying the policy.
	 */
	public static org.oasis.sca.PolicySet buildPolicySet(String paramString, WSPolicy paramWSPolicy)
	{
		org.oasis.sca.PolicySet localPolicySet = SCAFactory.eINSTANCE.createPolicySet();
		localPolicySet.setName(paramString);
		List localList = new LinkedList();
		localList.add(new QName(SCAPackage.eINSTANCE.getNsURI(), "confidentiality"));
		localPolicySet.setProvides(localList);
		localPolicySet.setAppliesTo("namedresource");

		org.oasis.sca.IntentMap localIntentMap = SCAFactory.eINSTANCE.createIntentMap();
		localIntentMap.setProvides(new QName("http://docs.oasis-open.org/ns/opencsa/sca/200912", "confidentiality", "sca"));
		addTransportQualifier(localIntentMap, paramWSPolicy);
		localPolicySet.getIntentMapList().add(localIntentMap);
		return localPolicySet;
	}

	/**
	 * The qualifier is added to the intent map before it is filled. Its content is the inner
	 * PolicyType of paramWSPolicy, not the WSPolicy wrapper, stored under the WSPolicy feature at
	 * index 6.
	 */
	private static void addTransportQualifier(org.oasis.sca.IntentMap paramIntentMap, WSPolicy paramWSPolicy)
	{
		Qualifier localQualifier = SCAFactory.eINSTANCE.createQualifier();
		localQualifier.setName("transport");
		paramIntentMap.getQualifierList().add(localQualifier);
		EStructuralFeature localEStructuralFeature = WSPolicyPackage.eINSTANCE.getWSPolicy().getEStructuralFeature(6);
		localQualifier.getAny().add(localEStructuralFeature, paramWSPolicy.getPolicy());
	}

	/**
	 * Same shape as buildPolicySet, but built with the SCA extension model. paramString1 names the
	 * set and paramString2 becomes appliesTo; paramString2 must be non-null because toString is
	 * called on it. Each identity in paramList lands in one transport qualifier.
	 */
	public static IdentitySet buildIdentitySet(String paramString1, String paramString2, List<IdentityReferenceType> paramList)
	{
		IdentitySet set = SCAExtFactory.eINSTANCE.createIdentitySet();
		set.setName(paramString1);
		List localList = new LinkedList();
		localList.add(new QName(SCAExtPackage.eINSTANCE.getNsURI(), "confidentiality"));
		set.setProvides(localList);
		set.setAppliesTo(paramString2.toString());

		com.tibco.org.oasis.sca.IntentMap localIntentMap = SCAExtFactory.eINSTANCE.createIntentMap();
		localIntentMap.setProvides(new QName("http://www.tibco.com/ns/sca/201311", "confidentiality", "sca_ext"));
		addIdentityQualifiers(localIntentMap, paramList);
		set.getIntentMap().add(localIntentMap);
		return set;
	}

	private static void addIdentityQualifiers(com.tibco.org.oasis.sca.IntentMap paramIntentMap, List<IdentityReferenceType> paramList)
	{
		com.tibco.org.oasis.sca.Qualifier localQualifier = SCAExtFactory.eINSTANCE.createQualifier();
		localQualifier.setName("transport");
		paramIntentMap.getQualifier().add(localQualifier);
		IdentityReferenceType localIdentityReferenceType;
		// The for header does the work: the body assigns the next reference and the update clause
		// then adds it under the Identity feature at index 6. For a list [a, b], the body sets a
		// and the update adds a, then the same for b, and the loop ends. An empty list leaves the
		// qualifier with no content.
		for (Iterator localIterator = paramList.iterator(); localIterator.hasNext(); localQualifier.getAny().add(IdentityPackage.eINSTANCE.getIdentity().getEStructuralFeature(6), localIdentityReferenceType))
			localIdentityReferenceType = (IdentityReferenceType) localIterator.next();
	}

	/**
	 * The reference URI is paramString; its type QName takes the subject configuration class name
	 * as local part, with prefix subject.
	 */
	public static IdentityReferenceType buildUserIdentity(String paramString)
	{
		IdentityReferenceType localIdentityReferenceType = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		localIdentityReferenceType.setURI(paramString);
		localIdentityReferenceType.setType(new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", SubjectPackage.eINSTANCE.getSubjectConfiguration().getName(), "subject"));
		return localIdentityReferenceType;
	}

	/**
	 * Same as buildUserIdentity, but the type QName uses the SSL client configuration class name
	 * with prefix sslclient.
	 */
	public static IdentityReferenceType buildSSLClientIdentity(String paramString)
	{
		IdentityReferenceType localIdentityReferenceType = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		localIdentityReferenceType.setURI(paramString);
		localIdentityReferenceType.setType(new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient", SslclientPackage.eINSTANCE.getSSLClientConfiguration().getName(), "sslclient"));
		return localIdentityReferenceType;
	}

	/**
	 * Same pattern as the other helpers, with a QNameAssertionType stored under the
	 * WSSecurityPolicy feature at index 28.
	 */
	private static WSPolicy createBasicAuthPolicy()
	{
		WSPolicy localWSPolicy = createPolicy(null);
		WSSecurityPolicy localWSSecurityPolicy = WSSecurityPolicyFactory.eINSTANCE.createWSSecurityPolicy();
		QNameAssertionType localQNameAssertionType = WSSecurityPolicyFactory.eINSTANCE.createQNameAssertionType();
		localWSSecurityPolicy.setHttpBasicAuthentication(localQNameAssertionType);
		EStructuralFeature localEStructuralFeature = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy().getEStructuralFeature(28);
		localWSPolicy.getPolicy().getAny().add(localEStructuralFeature, localQNameAssertionType);
		return localWSPolicy;
	}

	/**
	 * Assembles the tree from the inside out. The basic-auth policy goes into the https token
	 * assertion, the https token policy into the transport-token nested policy, the
	 * transport-token policy into the transport binding, and the binding into the outer policy
	 * with id paramString under the feature at index 98.
	 */
	public static WSPolicy buildSSLPlusBasicAuthPolicy(String paramString)
	{
		WSPolicy localWSPolicy1 = createPolicy(paramString);
		WSSecurityPolicy localWSSecurityPolicy1 = createTransportBindingPolicy();
		WSPolicy localWSPolicy2 = createTransportTokenPolicy();
		PolicyType localPolicyType1 = createHttpsTokenPolicy().getPolicy();
		EStructuralFeature localEStructuralFeature = WSPolicyPackage.eINSTANCE.getWSPolicy().getEStructuralFeature(6);
		PolicyType localPolicyType2 = createBasicAuthPolicy().getPolicy();
		FeatureMap localFeatureMap1 = localPolicyType1.getAny();
		// Each helper map holds exactly one entry of the expected type, so the cast holds and the
		// loop body runs once.
		for (int i = 0; i < localFeatureMap1.size(); ++i)
		{
			TokenAssertionType localTokenAssertionType = (TokenAssertionType) ((FeatureMap.Entry) localFeatureMap1.get(i)).getValue();
			localTokenAssertionType.getAny().add(localEStructuralFeature, localPolicyType2);
		}
		// The variable is reused for the transport-token policy's map; its single entry is the
		// NestedPolicyType added by createTransportTokenPolicy.
		localFeatureMap1 = localWSPolicy2.getPolicy().getAny();
		for (int i = 0; i < localFeatureMap1.size(); ++i)
		{
			NestedPolicyType localNestedPolicyType = (NestedPolicyType) ((FeatureMap.Entry) localFeatureMap1.get(i)).getValue();
			localNestedPolicyType.getAny().add(localEStructuralFeature, localPolicyType1);
		}
		// Only the transport-binding NestedPolicyType is placed in the outer policy; the
		// WSSecurityPolicy holding it is not part of the result.
		localWSSecurityPolicy1.getTransportBinding().getAny().add(localEStructuralFeature, localWSPolicy2.getPolicy());
		EStructuralFeature localEStructuralFeature1 = WSSecurityPolicyPackage.eINSTANCE.getWSSecurityPolicy().getEStructuralFeature(98);
		localWSPolicy1.getPolicy().getAny().add(localEStructuralFeature1, localWSSecurityPolicy1.getTransportBinding());
		return localWSPolicy1;
	}
}
