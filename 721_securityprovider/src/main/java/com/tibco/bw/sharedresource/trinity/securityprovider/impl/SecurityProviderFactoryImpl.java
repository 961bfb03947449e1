package com.tibco.bw.sharedresource.trinity.securityprovider.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.DigestAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.WSSCipherStrength;
import com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SecurityProviderFactoryImpl extends EFactoryImpl implements SecurityProviderFactory {
	/**
	 * Prefers the factory already registered for the package's namespace, else a new one.
	 * @generated
	 */
	public static SecurityProviderFactory init() {
		try {
			SecurityProviderFactory theSecurityProviderFactory = (SecurityProviderFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");
			if (theSecurityProviderFactory != null) {
				return theSecurityProviderFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SecurityProviderFactoryImpl();
	}

	public SecurityProviderFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER: return createAuthenticationSecurityProvider();
			case SecurityProviderPackage.CREDENTIAL_SECURITY_PROVIDER: return createCredentialSecurityProvider();
			case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER: return createIdentitySecurityProvider();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each enum of the package is read from its literal; a text that names no literal throws.
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		Object result;
		switch (eDataType.getClassifierID()) {
			case SecurityProviderPackage.SSL_CIPHER_STRENGTH: result = SSLCipherStrength.get(initialValue); break;
			case SecurityProviderPackage.WSS_CIPHER_STRENGTH: result = WSSCipherStrength.get(initialValue); break;
			case SecurityProviderPackage.SSL_CLIENT_AUTH: result = SSLClientAuth.get(initialValue); break;
			case SecurityProviderPackage.XML_CANONICALIZATION: result = XMLCanonicalization.get(initialValue); break;
			case SecurityProviderPackage.DIGEST_ALGORITHM: result = DigestAlgorithm.get(initialValue); break;
			case SecurityProviderPackage.SYMMETRIC_ALGORITHM: result = SymmetricAlgorithm.get(initialValue); break;
			case SecurityProviderPackage.KEY_ENCRYPTION_ALGORITHM: result = KeyEncryptionAlgorithm.get(initialValue); break;
			case SecurityProviderPackage.KEY_TYPE_ALGORITHM: result = KeyTypeAlgorithm.get(initialValue); break;
			case SecurityProviderPackage.SIGNATURE_ALGORITHM: result = SignatureAlgorithm.get(initialValue); break;
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		if (eDataType.getClassifierID() < SecurityProviderPackage.SSL_CIPHER_STRENGTH || eDataType.getClassifierID() > SecurityProviderPackage.SIGNATURE_ALGORITHM) {
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
		return instanceValue == null ? null : instanceValue.toString();
	}

	public AuthenticationSecurityProvider createAuthenticationSecurityProvider() {
		AuthenticationSecurityProviderImpl authenticationSecurityProvider = new AuthenticationSecurityProviderImpl();
		return authenticationSecurityProvider;
	}

	public CredentialSecurityProvider createCredentialSecurityProvider() {
		CredentialSecurityProviderImpl credentialSecurityProvider = new CredentialSecurityProviderImpl();
		return credentialSecurityProvider;
	}

	public IdentitySecurityProvider createIdentitySecurityProvider() {
		IdentitySecurityProviderImpl identitySecurityProvider = new IdentitySecurityProviderImpl();
		return identitySecurityProvider;
	}

	public SecurityProviderPackage getSecurityProviderPackage() {
		return (SecurityProviderPackage)getEPackage();
	}

} //SecurityProviderFactoryImpl
