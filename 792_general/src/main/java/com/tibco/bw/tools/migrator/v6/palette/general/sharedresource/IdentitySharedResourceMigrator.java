/*
 * Turns a shared identity resource into a target resource whose kind depends on the identity type
 * read from the configuration properties. Username/password identities become a user identity
 * resource that holds a subject configuration. URL and cert-plus-key identities become a keystore
 * provider resource, named after the source with a "-keystore" suffix. The cert-plus-key path
 * first imports the certificate and key into a generated keystore file beside the resource, and
 * the provider points at that file. Each path writes the named resource once, then binds global
 * variable references as module properties, then writes the resource again so those bindings are
 * kept.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SecurityMigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectFactory;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.xml.datamodel.XiNode;

import java.io.File;

import javax.xml.namespace.QName;

/**
 * Migrates IdentitySharedResource for generic palette
 * 
 */
public class IdentitySharedResourceMigrator extends AbstractIBw5xNamedSharedResourceTypeMigrator
{

	/**
	 * The file name suffix is fixed. Each cert-plus-key identity prefixes it with its own resource
	 * name, beside its own resource, so identities import into separate keystore files.
	 */
	private static final String GENERATED_KEYSTORE_NAME = "importedKeystore.jks";

	@Override
	public String getBW6NamedSharedResourceFileExtn()
	{
		// The user identity extension is returned for every identity type; the keystore paths pass
		// their own extension when they write.
		return IDENTITY_PROVIDER_FILE_NAME_EXTENSION;

	}
	/**
	 * These three values are matched against the configured identity type to choose a migration
	 * path.
	 */
	private static final String URL = "url";
	private static final String CERT_PLUS_KEY_URL = "certPlusKeyURL";
	private static final String USERNAME_PASSWORD = "usernamePassword";
	/**
	 * Extension of the user identity file, so a resource with system name Ident is written as
	 * Ident.userIdResource.
	 */
	private static final String IDENTITY_PROVIDER_FILE_NAME_EXTENSION = "userIdResource";
	/**
	 * Extension of keystore provider files, so system name Ident gives
	 * Ident-keystore.keystoreProviderResource.
	 */
	private static final String KEY_STORE_PROVIDER_FILE_NAME_EXTENSION = "keystoreProviderResource";


	/**
	 * Bw6 IdentitySharedResource
	 */
	@Override
	public QName getBW6SharedResourceTypQName()
	{

		return SubjectPackage.SUBJECT_CONFIGURATION_TYPE_QNAME;
	}

	@Override
	public void migrateAndWriteResource(final IMigrationContext migrationContext, final String bw5ResUri, 
			final String resDisplayName, final String resSysName, final String sharedResName,
			final ConfigProps configProps, final XiNode sharedResRootNode) throws UnSupportedMigrationException
	{
		// A shared name that was already migrated is not written again, so the method returns
		// without doing anything.
		if (super.isBW6NamedSharedResourceMigrated(migrationContext, sharedResName))
		{
			return;
		}
		final String identityType =  configProps.getPropertyValueAsString((byte) 11);
		// A null or unrecognised type matches no branch, so nothing is written and no exception is
		// raised.
		if (identityType != null)
		{
			if (identityType.equals(USERNAME_PASSWORD))
			{
				this.migrateUsernamePwdTypeIdentityResource(migrationContext, bw5ResUri, resDisplayName, resSysName, sharedResName, configProps, sharedResRootNode);
			}
			else if (identityType.equals(URL))
			{
				this.migrateUrlTypeIdentityResource(migrationContext, bw5ResUri, resDisplayName, resSysName, sharedResName, configProps, sharedResRootNode);
			}
			else if (identityType.equals(CERT_PLUS_KEY_URL))
			{
				this.migrateCertPlusKeyTypeIdentityResource(migrationContext, bw5ResUri, resDisplayName, resSysName, sharedResName, configProps, sharedResRootNode);
			}

		}
	}

	/**
	 * Migrates a username/password identity into a user identity resource.
	 */
	private void migrateUsernamePwdTypeIdentityResource(final IMigrationContext migrationContext, final String bw5ResUri, final String resDisplayName,
			final String resSysName, final String sharedResName, final ConfigProps configProps, final XiNode sharedResRootNode)
	{
		// The type is read and checked again, so this helper does nothing when it is called for
		// another identity type.
		final String identityType = configProps.getPropertyValueAsString((byte) 11);

		if ((identityType != null) && identityType.equals(USERNAME_PASSWORD))
		{
			// bw6 multi-Security Provider Identity Encryption
			final IdentitySecurityProvider security_provider = SecurityProviderFactory.eINSTANCE.createIdentitySecurityProvider();

			// bw6 Secure Identity Configuration.
			final NamedResource newNamedResource = JndiFactory.eINSTANCE.createNamedResource();
			// Carries the description from the source root node over to the new resource.
			MigrationUtils.migrateSharedResourceDescription(newNamedResource, sharedResRootNode);
			newNamedResource.setConfiguration(security_provider);
			newNamedResource.setType(SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME);
			newNamedResource.setName(sharedResName);

			// The target file goes in the source resource's directory: "/w/T/Res/x" gives path
			// "/w/T/Res", and with system name Ident the target is
			// "/w/T/Res/Ident.userIdResource". A URI with no "/" makes substring throw.
			final String path = bw5ResUri.substring(0, bw5ResUri.lastIndexOf("/"));
			final String bw6ResUri = path + "/" + resSysName + "." + IDENTITY_PROVIDER_FILE_NAME_EXTENSION;
			// The target project directory is replaced by the project name with a leading slash.
			// With directory "/w/T" and project P, the result is "/P/Res/Ident.userIdResource",
			// and the module property bindings use this path. bw5ResUri must start with that
			// directory.
			final String bw6ResUriForSecurityProvider = "/" + NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName())
					+ bw6ResUri.substring(migrationContext.getTargetProjectDir().length());

			// BW6 Identity(Subject) Configuration
			final String username = configProps.getPropertyValueAsString((byte) 17);
			final String userpassword = configProps.getPropertyValueAsString((byte) 18);
			final SubjectConfiguration subjConfigration = SubjectFactory.eINSTANCE.createSubjectConfiguration();
			// The subject configuration is attached before the first write, so the written
			// resource already contains it even though its username and password are filled in
			// afterwards.
			security_provider.setConfiguration(subjConfigration);

			MigrationUtils.writeNamedResource(migrationContext, bw6ResUri, IDENTITY_PROVIDER_FILE_NAME_EXTENSION, newNamedResource);

			// A global variable reference becomes a module property bound to the subject's
			// username attribute; a literal username is stored directly. The password below
			// follows the same rule.
			if (MigrationUtils.isGlobalVariableReference(username))
			{
				MigrationUtils.setModuleProperty(migrationContext, security_provider.getConfiguration(), SubjectPackage.eINSTANCE.getSubjectConfiguration_Username(), bw6ResUriForSecurityProvider, newNamedResource,
						username);
			}
			else
			{
				subjConfigration.setUsername(username);
			}

			if (MigrationUtils.isGlobalVariableReference(userpassword))
			{
				MigrationUtils.setModuleProperty(migrationContext, security_provider.getConfiguration(), SubjectPackage.eINSTANCE.getSubjectConfiguration_Userpassword(), bw6ResUriForSecurityProvider, newNamedResource,
						userpassword);
			}
			else
			{
				subjConfigration.setUserpassword(userpassword);
			}


			// This second write saves the literal values and property bindings set after the first
			// write.
			MigrationUtils.write(newNamedResource.eResource());
		}

	}

	/**
	 * Migrates a keystore URL identity into a keystore provider resource.
	 */
	private void migrateUrlTypeIdentityResource(final IMigrationContext migrationContext, final String bw5ResUri, final String resDisplayName,
			final String resSysName, final String sharedResName, final ConfigProps configProps, final XiNode sharedResRootNode)
	{
		final String identityType = configProps.getPropertyValueAsString((byte) 11);

		if ((identityType != null) && identityType.equals(URL))
		{
			String keyStoreType = configProps.getPropertyValueAsString((byte) 16);
			// A missing keystore type falls back to JKS.
			if (keyStoreType == null)
			{
				keyStoreType = "JKS";
			}
			final String keystoreURL = configProps.getPropertyValueAsString((byte) 15);
			final String keystorePassword = configProps.getPropertyValueAsString((byte) 14);

			// In this path the provider is built from the configured keystore URL itself, not from
			// a generated copy.
			final CredentialSecurityProvider credentialSecurityProvider = SecurityMigrationUtils.buildKeyStoreCredentialProvider(keyStoreType, keystoreURL, keystorePassword);

			final String path = bw5ResUri.substring(0, bw5ResUri.lastIndexOf("/"));
			final String keyStoreProviderBw6ResName = "keystore";
			// With system name Ident in "/w/T/Res", the target is
			// "/w/T/Res/Ident-keystore.keystoreProviderResource".
			final String bw6ResUri = path + "/" + resSysName + "-" + keyStoreProviderBw6ResName + "." + KEY_STORE_PROVIDER_FILE_NAME_EXTENSION;
			final String bw6ResUriForSecurityProvider = "/" + NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName())
					+ bw6ResUri.substring(migrationContext.getTargetProjectDir().length());


			final NamedResource keyStoreProviderNamedResource = JndiFactory.eINSTANCE.createNamedResource();
			keyStoreProviderNamedResource.setConfiguration(credentialSecurityProvider);
			keyStoreProviderNamedResource.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
			// The resource name comes from the shared name, not the system name, so shared name
			// Ident gives "Ident-keystore".
			final String keyStoreProviderAbsSysName = sharedResName + "-" + keyStoreProviderBw6ResName;
			keyStoreProviderNamedResource.setName(keyStoreProviderAbsSysName);

			MigrationUtils.writeNamedResource(migrationContext, bw6ResUri, KEY_STORE_PROVIDER_FILE_NAME_EXTENSION, keyStoreProviderNamedResource);
			
			// Global variable references in the URL or the password become module properties on
			// the provider's configuration. This method does nothing further with literal values.
			if (MigrationUtils.isGlobalVariableReference(keystoreURL))
			{
				MigrationUtils.setModuleProperty(migrationContext, credentialSecurityProvider.getConfiguration(), KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreURL(), bw6ResUriForSecurityProvider,
						keyStoreProviderNamedResource, keystoreURL);
			}
			if (MigrationUtils.isGlobalVariableReference(keystorePassword))
			{
				MigrationUtils.setModuleProperty(migrationContext, credentialSecurityProvider.getConfiguration(), KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystorePassword(),
						bw6ResUriForSecurityProvider, keyStoreProviderNamedResource, keystorePassword);

			}
			try
			{
				Thread.sleep(2000);
			}
			catch (final InterruptedException e)
			{
				e.printStackTrace();
			}
			// The closing write saves the module property bindings added after the first write.
			MigrationUtils.write(keyStoreProviderNamedResource.eResource());
		}

	}

	/**
	 * Migrates a certificate plus key identity into a generated keystore and a keystore provider resource.
	 */
	private void migrateCertPlusKeyTypeIdentityResource(final IMigrationContext migrationContext, final String bw5ResUri, final String resDisplayName,
			final String resSysName, final String sharedResName, final ConfigProps configProps, final XiNode sharedResRootNode)
	{
		final String identityType = configProps.getPropertyValueAsString((byte) 11);

		if ((identityType != null) && identityType.equals(CERT_PLUS_KEY_URL))
		{
			// The provider starts empty and receives the keystore configuration built below.
			final CredentialSecurityProvider security_provider = SecurityProviderFactory.eINSTANCE.createCredentialSecurityProvider();

			// bw6 KeyStore Configuration
			String keyStoreType = configProps.getPropertyValueAsString((byte) 16);
			if (keyStoreType == null)
			{
				keyStoreType = "JKS";
			}
			// The certificate URL and the source keystore URL come from separate properties, and
			// both go to the import helper with the password.
			final String certURL = configProps.getPropertyValueAsString((byte) 12);
			final String keystoreURL = configProps.getPropertyValueAsString((byte) 13);
			final String keystorePassword = configProps.getPropertyValueAsString((byte) 14);

			// import certificate and private key into the generated keystore file
			String javaKeyStore = new StringBuilder(bw5ResUri.substring(0, bw5ResUri.lastIndexOf("/"))).append(File.separator).append(resSysName).append("-").append(GENERATED_KEYSTORE_NAME).toString();
			// The generated keystore sits beside the resource. Forward slashes become the
			// platform separator, so on Windows "C:/w/T/Res\Ident-importedKeystore.jks" becomes
			// "C:\w\T\Res\Ident-importedKeystore.jks".
			javaKeyStore = javaKeyStore.replace("/", File.separator);

			try
			{
				// If the import throws, the stack trace is printed and the configuration below is
				// still built around the generated path.
				SecurityMigrationUtils.importCertAndKeyIntoKeyStore(migrationContext, javaKeyStore, certURL, keystoreURL, keystorePassword);
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}

			final KeystoreConfiguration keyStoreConfig = KeystoreFactory.eINSTANCE.createKeystoreConfiguration();
			keyStoreConfig.setKeystoreType(keyStoreType);
			// The provider points at the generated keystore, so the source keystore URL is used
			// only for the import.
			keyStoreConfig.setKeystoreURL(javaKeyStore);
			// The password is first stored as read, even when it is a global variable reference;
			// in that case the module property bound below also covers it.
			keyStoreConfig.setKeystorePassword(keystorePassword);

			security_provider.setConfiguration(keyStoreConfig);


			final String path = bw5ResUri.substring(0, bw5ResUri.lastIndexOf("/"));
			final String keyStoreProviderBw6ResName = "keystore";
			// The naming matches the URL path, so both keystore kinds produce "<system
			// name>-keystore.keystoreProviderResource" in the source directory.
			final String bw6ResUri = path + "/" + resSysName + "-" + keyStoreProviderBw6ResName + "." + KEY_STORE_PROVIDER_FILE_NAME_EXTENSION;
			final String bw6ResUriForSecurityProvider = "/" + NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName())
					+ bw6ResUri.substring(migrationContext.getTargetProjectDir().length());

			final NamedResource newNamedResource = JndiFactory.eINSTANCE.createNamedResource();
			newNamedResource.setConfiguration(security_provider);
			newNamedResource.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
			final String keyStoreProviderAbsSysName = sharedResName + "-" + keyStoreProviderBw6ResName;
			newNamedResource.setName(keyStoreProviderAbsSysName);


			// The first write creates the resource file before the password binding is attached.
			MigrationUtils.writeNamedResource(migrationContext, bw6ResUri, KEY_STORE_PROVIDER_FILE_NAME_EXTENSION, newNamedResource);

			// A global variable reference in the password becomes a module property on the keystore
			// configuration. The keystore URL is always the generated file, and plain values stay as
			// set above.
			if (MigrationUtils.isGlobalVariableReference(keystorePassword))
			{
				MigrationUtils.setModuleProperty(migrationContext, security_provider.getConfiguration(), KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystorePassword(),
						bw6ResUriForSecurityProvider, newNamedResource, keystorePassword);
			}




			// The closing write saves any password binding added after the first write.
			MigrationUtils.write(newNamedResource.eResource());
		}

	}

}
