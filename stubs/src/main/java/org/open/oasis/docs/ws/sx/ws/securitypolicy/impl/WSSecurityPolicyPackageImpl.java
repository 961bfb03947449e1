// Stand-in for the WS-SecurityPolicy EMF model of the SCA platform: only the document root and assertion types that the project builds.
package org.open.oasis.docs.ws.sx.ws.securitypolicy.impl;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.NestedPolicyType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.QNameAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.TokenAssertionType;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicy;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyFactory;
import org.open.oasis.docs.ws.sx.ws.securitypolicy.WSSecurityPolicyPackage;

/**
 * The WS-SecurityPolicy package, annotated with its XML names: the document root's elements (from index 3,
 * in name order, at the positions that callers index) stand in the wildcard content of policies, and an
 * assertion's wildcard content takes elements of other namespaces only (nested wsp:Policy). The elements
 * of the transport binding are typed; the others hold any object.
 */
public class WSSecurityPolicyPackageImpl extends EPackageImpl implements WSSecurityPolicyPackage {
	private static final String[] ELEMENTS = {
			"AbsXPath", "AlgorithmSuite", "AsymmetricBinding", "Basic128", "Basic128Rsa15", "Basic128Sha256",
			"Basic128Sha256Rsa15", "Basic192", "Basic192Rsa15", "Basic192Sha256", "Basic192Sha256Rsa15", "Basic256",
			"Basic256Rsa15", "Basic256Sha256", "Basic256Sha256Rsa15", "BootstrapPolicy", "ContentEncryptedElements",
			"EncryptBeforeSigning", "EncryptSignature", "EncryptedElements", "EncryptedParts",
			"EncryptedSupportingTokens", "EncryptionToken", "EndorsingEncryptedSupportingTokens",
			"EndorsingSupportingTokens", "HttpBasicAuthentication", "HttpDigestAuthentication", "HttpsToken",
			"IncludeTimestamp", "InclusiveC14N", "InitiatorEncryptionToken", "InitiatorSignatureToken", "InitiatorToken",
			"IssuedToken", "Issuer", "IssuerName", "KerberosToken", "KeyValueToken", "Lax", "LaxTsFirst", "LaxTsLast",
			"Layout", "MustNotSendCancel", "MustNotSendRenew", "MustSupportClientChallenge", "MustSupportIssuedTokens",
			"MustSupportRefEmbeddedToken", "MustSupportRefEncryptedKey", "MustSupportRefExternalURI",
			"MustSupportRefIssuerSerial", "MustSupportRefKeyIdentifier", "MustSupportRefThumbprint",
			"MustSupportServerChallenge", "NoPassword", "OnlySignEntireHeadersAndBody", "ProtectTokens",
			"ProtectionToken", "RecipientEncryptionToken", "RecipientSignatureToken", "RecipientToken", "RelToken",
			"RequireAppliesTo", "RequireClientCertificate", "RequireClientEntropy", "RequireDerivedKeys",
			"RequireEmbeddedTokenReference", "RequireExplicitDerivedKeys", "RequireExternalReference",
			"RequireImpliedDerivedKeys", "RequireInternalReference", "RequireIssuerSerialReference",
			"RequireKeyIdentifierReference", "RequireRequestSecurityTokenCollection", "RequireServerEntropy",
			"RequireSignatureConfirmation", "RequireThumbprintReference", "RequiredElements", "RequiredParts",
			"RsaKeyValue", "SOAPNormalization10", "STRTransform10", "SamlToken", "SecureConversationToken",
			"SecurityContextToken", "SignatureToken", "SignedElements", "SignedEncryptedSupportingTokens",
			"SignedEndorsingEncryptedSupportingTokens", "SignedEndorsingSupportingTokens", "SignedParts",
			"SignedSupportingTokens", "SpnegoContextToken", "Strict", "SupportingTokens", "SymmetricBinding",
			"TransportBinding", "TransportToken", "TripleDes", "TripleDesRsa15", "TripleDesSha256",
			"TripleDesSha256Rsa15", "Trust13", "UsernameToken", "Wss10", "Wss11", "WssGssKerberosV5ApReqToken11",
			"WssKerberosV5ApReqToken11", "WssRelV10Token10", "WssRelV10Token11", "WssRelV20Token10", "WssRelV20Token11",
			"WssSamlV11Token10", "WssSamlV11Token11", "WssSamlV20Token11", "WssUsernameToken10", "WssUsernameToken11",
			"WssX509Pkcs7Token10", "WssX509Pkcs7Token11", "WssX509PkiPathV1Token10", "WssX509PkiPathV1Token11",
			"WssX509V1Token11", "WssX509V3Token10", "WssX509V3Token11", "X509Token", "XPath10", "XPathFilter20" };

	private static final List<String> NESTED = Arrays.asList("TransportBinding", "TransportToken");

	private EClass wsSecurityPolicyEClass;

	private EClass nestedPolicyTypeEClass;

	private EClass qNameAssertionTypeEClass;

	private EClass tokenAssertionTypeEClass;

	private WSSecurityPolicyPackageImpl() {
		super(eNS_URI, WSSecurityPolicyFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static WSSecurityPolicyPackage init() {
		if (isInited) {
			return (WSSecurityPolicyPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		WSSecurityPolicyPackageImpl thePackage = registered instanceof WSSecurityPolicyPackageImpl
				? (WSSecurityPolicyPackageImpl) registered : new WSSecurityPolicyPackageImpl();
		isInited = true;
		thePackage.createPackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getWSSecurityPolicy() {
		return wsSecurityPolicyEClass;
	}

	public EClass getNestedPolicyType() {
		return nestedPolicyTypeEClass;
	}

	public EClass getQNameAssertionType() {
		return qNameAssertionTypeEClass;
	}

	public EClass getTokenAssertionType() {
		return tokenAssertionTypeEClass;
	}

	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		wsSecurityPolicyEClass = createEClass(WS_SECURITY_POLICY);
		nestedPolicyTypeEClass = createEClass(NESTED_POLICY_TYPE);
		qNameAssertionTypeEClass = createEClass(QNAME_ASSERTION_TYPE);
		tokenAssertionTypeEClass = createEClass(TOKEN_ASSERTION_TYPE);
		initEClass(wsSecurityPolicyEClass, WSSecurityPolicy.class, "WSSecurityPolicy", false, false, true);
		initEClass(nestedPolicyTypeEClass, NestedPolicyType.class, "NestedPolicyType", false, false, true);
		initEClass(qNameAssertionTypeEClass, QNameAssertionType.class, "QNameAssertionType", false, false, true);
		initEClass(tokenAssertionTypeEClass, TokenAssertionType.class, "TokenAssertionType", false, false, true);

		addAnnotation(wsSecurityPolicyEClass, ExtendedMetaData.ANNOTATION_URI, new String[] { "name", "", "kind", "mixed" });
		EAttribute mixed = feature(wsSecurityPolicyEClass, EcorePackage.Literals.EFEATURE_MAP_ENTRY, "mixed");
		addAnnotation(mixed, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		map(wsSecurityPolicyEClass, "xMLNSPrefixMap", "xmlns:prefix");
		map(wsSecurityPolicyEClass, "xSISchemaLocation", "xsi:schemaLocation");
		for (String element : ELEMENTS) {
			EReference reference = EcoreFactory.eINSTANCE.createEReference();
			reference.setName(Character.toLowerCase(element.charAt(0)) + element.substring(1));
			// Only four elements get their own type in this stub; every other element is typed as
			// a plain EObject, whereas a model generated from the schema gives each element the
			// assertion type it declares, so nothing here checks that such content matches its
			// element.
			reference.setEType(NESTED.contains(element) ? nestedPolicyTypeEClass
					: "HttpsToken".equals(element) ? tokenAssertionTypeEClass
					: "HttpBasicAuthentication".equals(element) ? qNameAssertionTypeEClass : EcorePackage.Literals.EOBJECT);
			reference.setUpperBound(-2);
			reference.setContainment(true);
			reference.setResolveProxies(false);
			reference.setTransient(true);
			reference.setVolatile(true);
			reference.setDerived(true);
			addAnnotation(reference, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "element", "name", element,
					"namespace", "##targetNamespace" });
			wsSecurityPolicyEClass.getEStructuralFeatures().add(reference);
		}

		// In this stub none of these three types has a feature for the schema's anyAttribute, and
		// the token type has none for its IncludeToken attribute, so such attributes on loaded
		// assertions have nowhere to be kept.
		addAnnotation(qNameAssertionTypeEClass, ExtendedMetaData.ANNOTATION_URI, new String[] { "name", "QNameAssertionType", "kind", "empty" });
		for (EClass eClass : new EClass[] { nestedPolicyTypeEClass, tokenAssertionTypeEClass }) {
			addAnnotation(eClass, ExtendedMetaData.ANNOTATION_URI, new String[] { "name", eClass.getName(), "kind", "elementOnly" });
			EAttribute any = feature(eClass, EcorePackage.Literals.EFEATURE_MAP_ENTRY, "any");
			addAnnotation(any, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "elementWildcard", "wildcards",
					"##other", "name", ":0", "processing", "lax" });
		}

		createResource(eNS_URI);
	}

	private EAttribute feature(EClass owner, EClassifier type, String name) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		attribute.setUpperBound(-1);
		attribute.setUnique(false);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	private void map(EClass owner, String name, String xmlName) {
		EReference map = EcoreFactory.eINSTANCE.createEReference();
		map.setName(name);
		map.setEType(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY);
		map.setUpperBound(-1);
		map.setContainment(true);
		map.setTransient(true);
		addAnnotation(map, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "attribute", "name", xmlName });
		owner.getEStructuralFeatures().add(map);
	}
}
