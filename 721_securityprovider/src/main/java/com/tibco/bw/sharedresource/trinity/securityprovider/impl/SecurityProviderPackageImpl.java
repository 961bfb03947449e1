/*
 * Builds and registers the Ecore metamodel for security provider settings: five classes and nine
 * enumerations under one namespace URI. Callers go through the static init. It reuses or
 * constructs the package instance and makes sure the svarmodel package is loaded. It then runs
 * createPackageContents followed by initializePackageContents, freezes the result and puts it in
 * the global EPackage registry. The first pass allocates classifiers and their features in a fixed
 * order; the second sets names, supertypes, types, multiplicities, defaults and enum literals. The
 * typed getters read the classifier fields and fetch features by position, so they return usable
 * values only after the first pass.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.DigestAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.WSSCipherStrength;
import com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore package implementation whose classifier fields are filled in by the two build passes and
 * then read back by the interface getters.
 */
public class SecurityProviderPackageImpl extends EPackageImpl implements SecurityProviderPackage {

	/**
	 * Holds the base class of the provider hierarchy; stays null until createPackageContents runs,
	 * so every getter that dereferences it needs that pass first.
	 */
	private EClass securityProviderClass = null;

	private EClass securityProviderConfigurationClass = null;

	private EClass authenticationSecurityProviderClass = null;

	private EClass credentialSecurityProviderClass = null;

	private EClass identitySecurityProviderClass = null;

	/**
	 * The enum fields below are created empty in the first pass and receive their literals only in
	 * initializePackageContents.
	 */
	private EEnum sslCipherStrengthEnum = null;

	private EEnum wssCipherStrengthEnum = null;

	private EEnum sslClientAuthEnum = null;

	private EEnum xmlCanonicalizationEnum = null;

	private EEnum digestAlgorithmEnum = null;

	private EEnum symmetricAlgorithmEnum = null;

	private EEnum keyEncryptionAlgorithmEnum = null;

	private EEnum keyTypeAlgorithmEnum = null;

	private EEnum signatureAlgorithmEnum = null;

	/**
	 * Passes the namespace URI and the shared factory to EPackageImpl; being private, new
	 * instances arise only through init.
	 */
	private SecurityProviderPackageImpl() {
		super("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider", SecurityProviderFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers of init; it is set before the contents are built, so any
	 * later call skips construction and returns whatever the registry holds for the URI.
	 */
	private static boolean initialized = false;

	public static SecurityProviderPackage init() {
		// Once initialized, the registry is the source of truth, so the same instance is handed
		// back instead of building a second package.
		if (initialized)
			return (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");

		// The registry's raw get may return something other than this implementation, such as a
		// descriptor, hence the instanceof check; only an already-built
		// SecurityProviderPackageImpl is reused, otherwise a fresh one is constructed.
		SecurityProviderPackageImpl theSecurityProviderPackage = (SecurityProviderPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider") instanceof SecurityProviderPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider") : new SecurityProviderPackageImpl());

		initialized = true;

		// Touching the svarmodel package forces it to load and register, because
		// initializePackageContents later looks it up by URI to borrow its SubstitutableObject
		// supertype.
		SvarmodelPackage.eINSTANCE.eClass();

		// Creation must precede initialization: the second pass reads the classifier fields and
		// fetches features by index, both of which exist only after this call.
		theSecurityProviderPackage.createPackageContents();

		theSecurityProviderPackage.initializePackageContents();

		// Marks the finished package as frozen once all structure is in place, so it is treated as
		// complete from here on.
		theSecurityProviderPackage.freeze();

		// Registering under the namespace URI replaces any earlier entry, so later registry
		// lookups for the URI get this fully built instance.
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider", theSecurityProviderPackage);
		return theSecurityProviderPackage;
	}

	public EClass getSecurityProvider() {
		return securityProviderClass;
	}

	/**
	 * Index 0 is valid because the configuration reference is the only feature created for this
	 * class; the position follows the createEReference order in createPackageContents.
	 */
	public EReference getSecurityProvider_Configuration() {
		return (EReference)securityProviderClass.getEStructuralFeatures().get(0);
	}

	public EClass getSecurityProviderConfiguration() {
		return securityProviderConfigurationClass;
	}

	public EClass getAuthenticationSecurityProvider() {
		return authenticationSecurityProviderClass;
	}

	/**
	 * The indices 0 to 4 used by these getters mirror the order of the createEAttribute calls for
	 * this class; reordering those calls without updating the indices would return the wrong
	 * attribute or fail the cast.
	 */
	public EAttribute getAuthenticationSecurityProvider_GenerateSAML11Assertions() {
		return (EAttribute)authenticationSecurityProviderClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAuthenticationSecurityProvider_GenerateSAML20Assertions() {
		return (EAttribute)authenticationSecurityProviderClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAuthenticationSecurityProvider_SamlTokenValidity() {
		return (EAttribute)authenticationSecurityProviderClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAuthenticationSecurityProvider_ExternalAttributesCallbackHandlerClass() {
		return (EAttribute)authenticationSecurityProviderClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAuthenticationSecurityProvider_EnableSecurityTokenAttribute() {
		return (EAttribute)authenticationSecurityProviderClass.getEStructuralFeatures().get(4);
	}

	public EClass getCredentialSecurityProvider() {
		return credentialSecurityProviderClass;
	}

	public EClass getIdentitySecurityProvider() {
		return identitySecurityProviderClass;
	}

	/**
	 * Indices 0 to 3 follow the order in which the four identity attributes are created; the cast
	 * holds because all four are attributes.
	 */
	public EAttribute getIdentitySecurityProvider_SslProvider() {
		return (EAttribute)identitySecurityProviderClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIdentitySecurityProvider_SslProtocol() {
		return (EAttribute)identitySecurityProviderClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIdentitySecurityProvider_SslCipherStrength() {
		return (EAttribute)identitySecurityProviderClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIdentitySecurityProvider_SslExplicitCiphers() {
		return (EAttribute)identitySecurityProviderClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Each enum getter returns the field as assigned in createPackageContents, which is null
	 * before that pass and an empty enum until initializePackageContents adds literals.
	 */
	public EEnum getSSLCipherStrength() {
		return sslCipherStrengthEnum;
	}

	public EEnum getWSSCipherStrength() {
		return wssCipherStrengthEnum;
	}

	public EEnum getSSLClientAuth() {
		return sslClientAuthEnum;
	}

	public EEnum getXMLCanonicalization() {
		return xmlCanonicalizationEnum;
	}

	public EEnum getDigestAlgorithm() {
		return digestAlgorithmEnum;
	}

	public EEnum getSymmetricAlgorithm() {
		return symmetricAlgorithmEnum;
	}

	public EEnum getKeyEncryptionAlgorithm() {
		return keyEncryptionAlgorithmEnum;
	}

	public EEnum getKeyTypeAlgorithm() {
		return keyTypeAlgorithmEnum;
	}

	public EEnum getSignatureAlgorithm() {
		return signatureAlgorithmEnum;
	}

	/**
	 * The factory returned is the one handed to the superclass constructor, cast back to its
	 * specific interface.
	 */
	public SecurityProviderFactory getSecurityProviderFactory() {
		return (SecurityProviderFactory)getEFactoryInstance();
	}

	/**
	 * Guard that makes createPackageContents idempotent, so a repeated call cannot allocate a
	 * second set of classifiers.
	 */
	private boolean contentsCreated = false;

	/**
	 * Allocates each classifier by its ID constant and, right after each class, its features by
	 * feature ID; the order of these calls fixes the feature positions that the getters above rely
	 * on.
	 */
	public void createPackageContents() {
		if (contentsCreated)
			return;
		contentsCreated = true;

		securityProviderClass = createEClass(SECURITY_PROVIDER);
		// The single structural feature of the base class, later typed as a required containment
		// of the configuration class.
		createEReference(securityProviderClass, SECURITY_PROVIDER__CONFIGURATION);

		// The configuration class gets no features of its own here; its content comes from its
		// supertype and from subclasses elsewhere.
		securityProviderConfigurationClass = createEClass(SECURITY_PROVIDER_CONFIGURATION);

		// The authentication provider's five attributes are created in the exact order its getters
		// index them.
		authenticationSecurityProviderClass = createEClass(AUTHENTICATION_SECURITY_PROVIDER);
		createEAttribute(authenticationSecurityProviderClass, AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS);
		createEAttribute(authenticationSecurityProviderClass, AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS);
		createEAttribute(authenticationSecurityProviderClass, AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY);
		createEAttribute(authenticationSecurityProviderClass, AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS);
		createEAttribute(authenticationSecurityProviderClass, AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE);

		// The credential provider adds no features, so everything it carries is inherited from the
		// base class.
		credentialSecurityProviderClass = createEClass(CREDENTIAL_SECURITY_PROVIDER);

		// The identity provider's four SSL attributes are created in the order the identity
		// getters index them.
		identitySecurityProviderClass = createEClass(IDENTITY_SECURITY_PROVIDER);
		createEAttribute(identitySecurityProviderClass, IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER);
		createEAttribute(identitySecurityProviderClass, IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL);
		createEAttribute(identitySecurityProviderClass, IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH);
		createEAttribute(identitySecurityProviderClass, IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS);

		// Enums are created empty; literals and the Java enum class are attached in the second
		// pass.
		sslCipherStrengthEnum = createEEnum(SSL_CIPHER_STRENGTH);

		wssCipherStrengthEnum = createEEnum(WSS_CIPHER_STRENGTH);

		sslClientAuthEnum = createEEnum(SSL_CLIENT_AUTH);

		xmlCanonicalizationEnum = createEEnum(XML_CANONICALIZATION);

		digestAlgorithmEnum = createEEnum(DIGEST_ALGORITHM);

		symmetricAlgorithmEnum = createEEnum(SYMMETRIC_ALGORITHM);

		keyEncryptionAlgorithmEnum = createEEnum(KEY_ENCRYPTION_ALGORITHM);

		keyTypeAlgorithmEnum = createEEnum(KEY_TYPE_ALGORITHM);

		signatureAlgorithmEnum = createEEnum(SIGNATURE_ALGORITHM);
	}

	/**
	 * Guard that makes initializePackageContents idempotent, so supertypes and literals are never
	 * added twice.
	 */
	private boolean contentsInitialized = false;

	public void initializePackageContents() {
		if (contentsInitialized)
			return;
		contentsInitialized = true;

		// Sets the package name, the namespace prefix and the URI that the registry and the
		// resource below use.
		setName("securityprovider");
		setNsPrefix("sp");
		setNsURI("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");

		// Looks up the svarmodel package by its URI; this succeeds after init has loaded it, and
		// the supertype calls that follow dereference the result.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Both root classes extend SubstitutableObject, while the three concrete providers extend
		// SecurityProvider and so inherit its configuration reference.
		securityProviderClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		securityProviderConfigurationClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		authenticationSecurityProviderClass.getESuperTypes().add(this.getSecurityProvider());
		credentialSecurityProviderClass.getESuperTypes().add(this.getSecurityProvider());
		identitySecurityProviderClass.getESuperTypes().add(this.getSecurityProvider());

		// Flags mean abstract, not an interface, and backed by a generated Java class; the base
		// class therefore cannot be instantiated directly.
		initEClass(securityProviderClass, SecurityProvider.class, "SecurityProvider", true, false, true);
		// The configuration reference has lower and upper bound 1, making it single-valued and
		// required; it is changeable, a containment, unique and ordered, and it does not resolve
		// proxies.
		initEReference(getSecurityProvider_Configuration(), this.getSecurityProviderConfiguration(), null, "configuration", null, 1, 1, SecurityProvider.class, false, false, true, true, false, false, true, false, true);

		// The configuration class is abstract too, so only concrete subclasses can fill the
		// required reference.
		initEClass(securityProviderConfigurationClass, SecurityProviderConfiguration.class, "SecurityProviderConfiguration", true, false, true);

		// Concrete class (abstract flag false), so the factory can create instances of it.
		initEClass(authenticationSecurityProviderClass, AuthenticationSecurityProvider.class, "AuthenticationSecurityProvider", false, false, true);
		// Each attribute is optional and single-valued (0..1), changeable, not unsettable and not
		// an ID; defaults are given as literal strings, here false for SAML 1.1 and true for SAML
		// 2.0.
		initEAttribute(getAuthenticationSecurityProvider_GenerateSAML11Assertions(), ecorePackage.getEBoolean(), "generateSAML11Assertions", "false", 0, 1, AuthenticationSecurityProvider.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAuthenticationSecurityProvider_GenerateSAML20Assertions(), ecorePackage.getEBoolean(), "generateSAML20Assertions", "true", 0, 1, AuthenticationSecurityProvider.class, false, false, true, false, false, true, false, true);
		// Integer attribute whose default string converts to 600.
		initEAttribute(getAuthenticationSecurityProvider_SamlTokenValidity(), ecorePackage.getEInt(), "samlTokenValidity", "600", 0, 1, AuthenticationSecurityProvider.class, false, false, true, false, false, true, false, true);
		// A null default leaves this string attribute without a value until it is set.
		initEAttribute(getAuthenticationSecurityProvider_ExternalAttributesCallbackHandlerClass(), ecorePackage.getEString(), "externalAttributesCallbackHandlerClass", null, 0, 1, AuthenticationSecurityProvider.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAuthenticationSecurityProvider_EnableSecurityTokenAttribute(), ecorePackage.getEBoolean(), "enableSecurityTokenAttribute", "true", 0, 1, AuthenticationSecurityProvider.class, false, false, true, false, false, true, false, true);

		initEClass(credentialSecurityProviderClass, CredentialSecurityProvider.class, "CredentialSecurityProvider", false, false, true);

		// Concrete class; its attributes are plain strings except the cipher strength, which uses
		// this package's own enum type.
		initEClass(identitySecurityProviderClass, IdentitySecurityProvider.class, "IdentitySecurityProvider", false, false, true);
		initEAttribute(getIdentitySecurityProvider_SslProvider(), ecorePackage.getEString(), "sslProvider", null, 0, 1, IdentitySecurityProvider.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIdentitySecurityProvider_SslProtocol(), ecorePackage.getEString(), "sslProtocol", null, 0, 1, IdentitySecurityProvider.class, false, false, true, false, false, true, false, true);
		// The default string must match a literal of SSLCipherStrength added further down, since
		// the attribute's default value is derived from this string through that enum.
		initEAttribute(getIdentitySecurityProvider_SslCipherStrength(), this.getSSLCipherStrength(), "sslCipherStrength", "NoExportableCiphers", 0, 1, IdentitySecurityProvider.class, false, false, true, false, false, true, false, true);
		initEAttribute(getIdentitySecurityProvider_SslExplicitCiphers(), ecorePackage.getEString(), "sslExplicitCiphers", null, 0, 1, IdentitySecurityProvider.class, false, false, true, false, false, true, false, true);

		// The order in which literals are added here sets their order in the enum's literal list.
		initEEnum(sslCipherStrengthEnum, SSLCipherStrength.class, "SSLCipherStrength");
		addEEnumLiteral(sslCipherStrengthEnum, SSLCipherStrength.NO_EXPORTABLE_CIPHERS);
		addEEnumLiteral(sslCipherStrengthEnum, SSLCipherStrength.ALL_CIPHERS);
		addEEnumLiteral(sslCipherStrengthEnum, SSLCipherStrength.AT_LEAST128_BIT);
		addEEnumLiteral(sslCipherStrengthEnum, SSLCipherStrength.MORE_THAN128_BIT);
		addEEnumLiteral(sslCipherStrengthEnum, SSLCipherStrength.AT_LEAST256_BIT);
		addEEnumLiteral(sslCipherStrengthEnum, SSLCipherStrength.FIPS_CIPHERS);
		addEEnumLiteral(sslCipherStrengthEnum, SSLCipherStrength.EXPLICIT_CIPHERS);

		// Carries the same seven literal constants as the SSL strength enum, but as a distinct
		// enum type with its own Java class.
		initEEnum(wssCipherStrengthEnum, WSSCipherStrength.class, "WSSCipherStrength");
		addEEnumLiteral(wssCipherStrengthEnum, WSSCipherStrength.NO_EXPORTABLE_CIPHERS);
		addEEnumLiteral(wssCipherStrengthEnum, WSSCipherStrength.ALL_CIPHERS);
		addEEnumLiteral(wssCipherStrengthEnum, WSSCipherStrength.AT_LEAST128_BIT);
		addEEnumLiteral(wssCipherStrengthEnum, WSSCipherStrength.MORE_THAN128_BIT);
		addEEnumLiteral(wssCipherStrengthEnum, WSSCipherStrength.AT_LEAST256_BIT);
		addEEnumLiteral(wssCipherStrengthEnum, WSSCipherStrength.FIPS_CIPHERS);
		addEEnumLiteral(wssCipherStrengthEnum, WSSCipherStrength.EXPLICIT_CIPHERS);

		// Three client authentication modes; no attribute in this package uses this enum.
		initEEnum(sslClientAuthEnum, SSLClientAuth.class, "SSLClientAuth");
		addEEnumLiteral(sslClientAuthEnum, SSLClientAuth.NONE);
		addEEnumLiteral(sslClientAuthEnum, SSLClientAuth.REQUIRED);
		addEEnumLiteral(sslClientAuthEnum, SSLClientAuth.OPTIONAL);

		initEEnum(xmlCanonicalizationEnum, XMLCanonicalization.class, "XMLCanonicalization");
		addEEnumLiteral(xmlCanonicalizationEnum, XMLCanonicalization.EXCLUSIVE_NO_COMMENTS);
		addEEnumLiteral(xmlCanonicalizationEnum, XMLCanonicalization.EXCLUSIVE_WITH_COMMENTS);
		addEEnumLiteral(xmlCanonicalizationEnum, XMLCanonicalization.C14N);
		addEEnumLiteral(xmlCanonicalizationEnum, XMLCanonicalization.C14N_WITH_COMMENTS);

		initEEnum(digestAlgorithmEnum, DigestAlgorithm.class, "DigestAlgorithm");
		addEEnumLiteral(digestAlgorithmEnum, DigestAlgorithm.SHA1);
		addEEnumLiteral(digestAlgorithmEnum, DigestAlgorithm.SHA256);
		addEEnumLiteral(digestAlgorithmEnum, DigestAlgorithm.SHA384);
		addEEnumLiteral(digestAlgorithmEnum, DigestAlgorithm.SHA512);
		addEEnumLiteral(digestAlgorithmEnum, DigestAlgorithm.MD5);
		addEEnumLiteral(digestAlgorithmEnum, DigestAlgorithm.RIPEMD160);

		initEEnum(symmetricAlgorithmEnum, SymmetricAlgorithm.class, "SymmetricAlgorithm");
		addEEnumLiteral(symmetricAlgorithmEnum, SymmetricAlgorithm.AES_128);
		addEEnumLiteral(symmetricAlgorithmEnum, SymmetricAlgorithm.AES_192);
		addEEnumLiteral(symmetricAlgorithmEnum, SymmetricAlgorithm.AES_256);
		addEEnumLiteral(symmetricAlgorithmEnum, SymmetricAlgorithm.TRIPLE_DES);

		// Key encryption covers RSA and AES/triple-DES options in one enum, separate from the
		// symmetric algorithm enum even where the names overlap.
		initEEnum(keyEncryptionAlgorithmEnum, KeyEncryptionAlgorithm.class, "KeyEncryptionAlgorithm");
		addEEnumLiteral(keyEncryptionAlgorithmEnum, KeyEncryptionAlgorithm.RSA15);
		addEEnumLiteral(keyEncryptionAlgorithmEnum, KeyEncryptionAlgorithm.RSAOEP);
		addEEnumLiteral(keyEncryptionAlgorithmEnum, KeyEncryptionAlgorithm.AES_128);
		addEEnumLiteral(keyEncryptionAlgorithmEnum, KeyEncryptionAlgorithm.AES_192);
		addEEnumLiteral(keyEncryptionAlgorithmEnum, KeyEncryptionAlgorithm.AES_256);
		addEEnumLiteral(keyEncryptionAlgorithmEnum, KeyEncryptionAlgorithm.TRIPLEDES);

		initEEnum(keyTypeAlgorithmEnum, KeyTypeAlgorithm.class, "KeyTypeAlgorithm");
		addEEnumLiteral(keyTypeAlgorithmEnum, KeyTypeAlgorithm.X509_KEY_IDENTIFIER);
		addEEnumLiteral(keyTypeAlgorithmEnum, KeyTypeAlgorithm.BST_DIRECT_REFERENCE);
		addEEnumLiteral(keyTypeAlgorithmEnum, KeyTypeAlgorithm.ISSUER_SERIAL);
		addEEnumLiteral(keyTypeAlgorithmEnum, KeyTypeAlgorithm.SKI_KEY_IDENTIFIER);
		addEEnumLiteral(keyTypeAlgorithmEnum, KeyTypeAlgorithm.KEY_NAME);
		addEEnumLiteral(keyTypeAlgorithmEnum, KeyTypeAlgorithm.EMBED_SECURITY_TOKEN_REF);
		addEEnumLiteral(keyTypeAlgorithmEnum, KeyTypeAlgorithm.UT_SIGNING);
		addEEnumLiteral(keyTypeAlgorithmEnum, KeyTypeAlgorithm.THUMBPRINT_IDENTIFIER);

		// The largest enum, with eighteen literals spanning RSA, DSA, ECDSA and HMAC variants.
		initEEnum(signatureAlgorithmEnum, SignatureAlgorithm.class, "SignatureAlgorithm");
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.RSA_SHA1);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.DSA_SHA1);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.RSA_SHA256);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.RSA_SHA384);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.RSA_SHA512);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.RSA_MD5);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.RSA_RIPEMD160);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.ECDSA_SHA1);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.ECDSA_SHA224);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.ECDSA_SHA256);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.ECDSA_SHA384);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.ECDSA_SHA512);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.HMAC_SHA1);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.HMAC_SHA256);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.HMAC_SHA384);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.HMAC_SHA512);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.HMAC_MD5);
		addEEnumLiteral(signatureAlgorithmEnum, SignatureAlgorithm.HMAC_RIPEMD);

		// Attaches the package to a resource named by its namespace URI so objects that reference
		// its classifiers can be serialized against that URI.
		createResource("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");
	}
}
