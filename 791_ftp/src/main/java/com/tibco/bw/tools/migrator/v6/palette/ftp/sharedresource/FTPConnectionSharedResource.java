/*
 * Converts one BW 5.x FTP connection shared resource into a BW 6 FTPConnection model wrapped in a
 * NamedResource and saves it as a .ftpResource file next to the 5.x resource.
 * migrateAndWriteResource drives the flow: it creates the model, wraps it, writes it once, copies
 * the 5.x settings into it and writes it again. Each setting is either bound to a module property,
 * when its value is a global variable reference, or set directly on the model. SSL settings are
 * handed to SecurityMigrationUtils together with the same named resource, so they land in the same
 * saved file.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SecurityMigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FTPConnection;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FtpconnectionFactory;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FtpconnectionPackage;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.bw.tools.migrator.v6.palette.ftp.Utils;
import com.tibco.xml.datamodel.XiNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class FTPConnectionSharedResource extends AbstractIBw5xNamedSharedResourceTypeMigrator {

    private final String SHARED_RESOURCE_NAME      = "ftpconnection";
    /**
     * The namespace, local part and prefix built here become the type of every named resource this
     * class builds, and getBW6SharedResourceTypQName returns the same instance.
     */
    private final QName  FTP_CONNECTION_QNAME      = new QName(
                                                            "http://ns.tibco.com/bw/palette/ftpconnection",
                                                            SHARED_RESOURCE_NAME,
                                                            SHARED_RESOURCE_NAME);
    /**
     * The extension is also written out literally when the target URI is built and when the
     * resource factory is registered, so all three must agree.
     */
    private final String FILE_NAME_EXTENSION       = "ftpResource";

    @Override
    public String getBW6NamedSharedResourceFileExtn() {
	return FILE_NAME_EXTENSION;
    }

    @Override
    public QName getBW6SharedResourceTypQName() {
	return FTP_CONNECTION_QNAME;
    }

    @Override
    public void migrateAndWriteResource(final IMigrationContext migrationContext, final String bw5xResUri,
	    final String bw5xResType, final String bw5xResQNameString, final String bw5xResQName,
	    final ConfigProps bw5xResConfigProps, final XiNode bw6xmlNode) throws UnSupportedMigrationException {

	// When the inherited check reports true for bw5xResQName, nothing is created, built or written
	// for this call.
	if (super.isBW6NamedSharedResourceMigrated(migrationContext, bw5xResQName)) {
	    return;
	}
	final ILogger logger = migrationContext.getLogger();
	logger.debug("Migrating FTP Connection");

	// The model comes from the registered model helper when one exists, so it may carry that
	// helper's initial values before any 5.x setting is copied in.
	final FTPConnection ftpConnectionSharedResource = createFTPConnectionSharedResource(logger);

	// Requires bw5xResUri to contain a slash; with none, lastIndexOf gives -1 and substring
	// throws. For "/proj/res/Conn.sharedftp" the folder is "/proj/res".
	final String bw5xResFolderLocation = bw5xResUri.substring(0, bw5xResUri.lastIndexOf("/"));
	// With that folder and bw5xResQNameString "Conn" the target becomes
	// "/proj/res/Conn.ftpResource", placing the BW 6 file beside the 5.x one.
	final String bw6ResUri = bw5xResFolderLocation + "/" + bw5xResQNameString + "." + "ftpResource";

        // Build FTP Connection
        final NamedResource ftpConnectionNamedResource = buildFTPConnection(ftpConnectionSharedResource,
                bw5xResQName, bw6xmlNode);

        // This first write puts the named resource into a resource of the context's resource set,
        // at bw6ResUri, before any setting or SSL configuration is mapped onto it.
        writeFTPResource(migrationContext, ftpConnectionNamedResource, bw6ResUri, bw5xResQName);

	migrateBW5xFTPSRVariablestoBW60FTPSR(migrationContext, bw5xResQNameString, bw5xResQName, bw5xResConfigProps,
		ftpConnectionSharedResource, bw5xResFolderLocation, bw6ResUri, ftpConnectionNamedResource);

        // The second write saves again to the same URI, so the file holds the values set by the
        // mapping step in between.
        writeFTPResource(migrationContext, ftpConnectionNamedResource, bw6ResUri, bw5xResQName);
    }

    /**
     * Every setting follows one rule: a global variable reference becomes a module property and
     * the attribute is not set directly; otherwise a non-empty value is set on the model. A failed
     * set or number parse is logged and the attribute keeps its current value, so migration goes
     * on with the remaining settings.
     */
    private void migrateBW5xFTPSRVariablestoBW60FTPSR(final IMigrationContext migrationContext,
	    final String bw5xResQNameString, final String bw5xResQName, final ConfigProps bw5xResConfigProps,
	    final FTPConnection ftpConnectionSharedResource, final String bw5xResFolderLocation, final String bw6ResUri,
            final NamedResource ftpConnectionNamedResource) {
	// Reassigned for each setting; it only says whether the value just read was mapped to a module
	// property.
	boolean isGV;

	// Settings are read from the 5.x config props by byte key, each paired with the matching
	// EAttribute of the FTPConnection package.
	final String host = bw5xResConfigProps.getPropertyValueAsString((byte) 11);
        isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, host,
                FtpconnectionPackage.eINSTANCE.getFTPConnection_Host());

        if (!isGV && !Utils.isEmpty(host)) {
	    try {
		ftpConnectionSharedResource.setHost(host);
	    } catch (Exception ex) {
		 migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
	    }
	}

	final String strPort = bw5xResConfigProps.getPropertyValueAsString((byte) 12);
        isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, strPort,
                FtpconnectionPackage.eINSTANCE.getFTPConnection_Port());
        if (!isGV && !Utils.isEmpty(strPort)) {
	    try {
		// A value such as "21" parses to 21; a non-numeric one throws NumberFormatException, which
		// is caught and logged, leaving the port unset.
		ftpConnectionSharedResource.setPort(Integer.parseInt(strPort));
	    } catch (Exception ex) {
		 migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
	    }
	}

	final String userName = bw5xResConfigProps.getPropertyValueAsString((byte) 13);
        isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, userName,
                FtpconnectionPackage.eINSTANCE.getFTPConnection_UserName());
        if (!isGV && !Utils.isEmpty(userName)) {
	    try {
		ftpConnectionSharedResource.setUserName(userName);
	    } catch (Exception ex) {
		 migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
	    }
	}

	final String password = bw5xResConfigProps.getPropertyValueAsString((byte) 14);
        isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, password,
                FtpconnectionPackage.eINSTANCE.getFTPConnection_Password());
        if (!isGV && !Utils.isEmpty(password)) {
	    try {
		ftpConnectionSharedResource.setPassword(password);
	    } catch (Exception ex) {
		 migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
	    }
	}

	// Unlike the other settings, mode is set as read, with no global variable check and no empty
	// check, so an empty or null value is passed straight to the model.
	final String mode = bw5xResConfigProps.getPropertyValueAsString((byte) 15);
	ftpConnectionSharedResource.setMode(mode);

	final String timeout = bw5xResConfigProps.getPropertyValueAsString((byte) 16);
        isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, timeout,
                FtpconnectionPackage.eINSTANCE.getFTPConnection_Timeout());
	// Timeout is parsed like the port; a global variable reference such as a %%name%% style value
	// is never parsed because isGV short-circuits first.
	if (!isGV && !Utils.isEmpty(timeout)) {
	    try {
		ftpConnectionSharedResource.setTimeout(Integer.parseInt(timeout));
	    } catch (Exception e) {
		migrationContext.getLogger().error(e.getLocalizedMessage(), e);
	    }
	}

	// Encoding, like mode, is copied without a global variable or empty check.
	final String encoding = bw5xResConfigProps.getPropertyValueAsString((byte) 17);
	ftpConnectionSharedResource.setRemoteFileNameEncoding(encoding);

	// The firewall flag is always copied, and it alone decides whether any of the four proxy
	// settings are read.
	final boolean firewall = bw5xResConfigProps.getPropertyValueAsBoolean((byte) 23);
	ftpConnectionSharedResource.setFirewall(firewall);

	// When the flag is false the proxy keys are not read at all, so proxy values present in the
	// 5.x resource are dropped.
	if (firewall) {
	    final String proxyHost = bw5xResConfigProps
		    .getPropertyValueAsString((byte) 24);
            isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, proxyHost,
                    FtpconnectionPackage.eINSTANCE.getFTPConnection_ProxyHost());
            if (!isGV && !Utils.isEmpty(proxyHost)) {
		try {
		    ftpConnectionSharedResource.setProxyHost(proxyHost);
		} catch (Exception ex) {
		     migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
		}
	    }

	    final String proxyPort = bw5xResConfigProps.getPropertyValueAsString((byte) 25);
            isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, proxyPort,
                    FtpconnectionPackage.eINSTANCE.getFTPConnection_ProxyPort());
            if (!isGV && !Utils.isEmpty(proxyPort)) {
		try {
		    ftpConnectionSharedResource.setProxyPort(Integer.parseInt(proxyPort));
		} catch (Exception ex) {
		     migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
		}
	    }

	    final String proxyUserName = bw5xResConfigProps.getPropertyValueAsString((byte) 26);
            isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, proxyUserName,
                    FtpconnectionPackage.eINSTANCE.getFTPConnection_ProxyUserName());
            if (!isGV && !Utils.isEmpty(proxyUserName)) {
		try {
		    ftpConnectionSharedResource.setProxyUserName(proxyUserName);
		} catch (Exception ex) {
		     migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
		}
	    }

	    final String proxyPassword = bw5xResConfigProps.getPropertyValueAsString((byte) 27);
            isGV = mapGVtoModuleProps(migrationContext, ftpConnectionSharedResource, bw6ResUri, proxyPassword,
                    FtpconnectionPackage.eINSTANCE.getFTPConnection_ProxyPassword());
            if (!isGV && !Utils.isEmpty(proxyPassword)) {
		try {
		    ftpConnectionSharedResource.setProxyPassword(proxyPassword);
		} catch (Exception ex) {
		     migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
        	    }
	    }
	}

	// SSL settings are migrated only when the 5.x SSL flag is set; otherwise no trust store,
	// identity store or cipher setting reaches the BW 6 resource.
	boolean isBW5xSSLEnabled = bw5xResConfigProps.getPropertyValueAsBoolean((byte) 18);
	if (isBW5xSSLEnabled) {
	    String truststoreValue = bw5xResConfigProps.getPropertyValueAsString((byte) 19);
	    String idStoreVal = bw5xResConfigProps.getPropertyValueAsString((byte) 20);
	    // The primitive boolean is autoboxed here because the SSL helper takes a Boolean.
	    Boolean isSSLStrongCiphersuiteOnly = bw5xResConfigProps
		    .getPropertyValueAsBoolean((byte) 22);

	    // The helper receives the named resource that was already written, so its SSL
	    // configuration is saved by the second write in migrateAndWriteResource.
	    SecurityMigrationUtils.migrateSSLClientConfiguration(migrationContext, bw5xResConfigProps, bw5xResQName,
		    bw5xResFolderLocation, bw5xResQNameString, truststoreValue, idStoreVal,
		    isSSLStrongCiphersuiteOnly, ftpConnectionNamedResource);
        }
    }

    /**
     * Returns true only when property is a global variable reference, after registering a module
     * property for resourceEAttribute; the caller then skips setting the attribute directly.
     */
    private boolean mapGVtoModuleProps(IMigrationContext migrationContext,
            FTPConnection ftpConnectionSharedResource, String bw6ResUri, final String property,
            EAttribute resourceEAttribute) {
        if (MigrationUtils.isGlobalVariableReference(property)) {

            // The project name is made NCName compliant before it is used as the first segment of
            // the resource path.
            String projName = NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName());
            // Only the length of the target project directory is stripped from bw6ResUri, not
            // checked as a prefix. With target "/ws/Proj", bw6ResUri
            // "/ws/Proj/Resources/Conn.ftpResource" and project "Proj", the path becomes
            // "/Proj/Resources/Conn.ftpResource".
            String ftpConnResourceRelPath = "/" + projName + bw6ResUri.substring(migrationContext.getTargetProjectDir().length());

            // The cast relies on buildFTPConnection having made the NamedResource the
            // FTPConnection's container through setConfiguration; the original reference string is
            // passed as the property value.
            MigrationUtils.setModuleProperty(migrationContext, ftpConnectionSharedResource, resourceEAttribute,
                    ftpConnResourceRelPath, (NamedResource) ftpConnectionSharedResource.eContainer(), property);

            return true;
        }
        return false;
    }

    /**
     * Build FTP Resource
     *
     * @param ftpConnection
     *            the FTP connection configuration of the resource
     * @param resourceName
     *            the name of the resource
     * @param sharedResource
     *            the BW 5.x shared resource node holding the description
     */
    private NamedResource buildFTPConnection(FTPConnection ftpConnection, String resourceName,
            XiNode sharedResource) {
        // The 5.x node's description is copied onto the new named resource before its
        // configuration, type and name are set.
        final NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
        MigrationUtils.migrateSharedResourceDescription(namedResource, sharedResource);

        // Setting the configuration is what makes the FTPConnection's eContainer this named
        // resource, which mapGVtoModuleProps depends on.
        namedResource.setConfiguration(ftpConnection);
        namedResource.setType(FTP_CONNECTION_QNAME);
        // The name is the 5.x QName string, not the short name used in the file name.
        namedResource.setName(resourceName);

        // The document wraps the named resource, but only the named resource is returned and later
        // added to the saved resource.
        final NamedResourceDocument namedResourceDoc = JndiFactory.eINSTANCE.createNamedResourceDocument();
        namedResourceDoc.setNamedResource(namedResource);

        return namedResource;
    }



    /**
     * Writes the FTP Connection model to a .ftpResource file
     *
     * @param migrationContext
     * @param bw6ResUri
     * @param namedResource
     * @param qName
     */
    private void writeFTPResource(IMigrationContext migrationContext, NamedResource namedResource, String bw6ResUri,
            String qName) {
        // Each call builds a fresh document and a fresh resource at bw6ResUri, so both writes in
        // migrateAndWriteResource go through the same steps.
        final NamedResourceDocument namedResourceDoc = JndiFactory.eINSTANCE.createNamedResourceDocument();
        namedResourceDoc.setNamedResource(namedResource);

        final ResourceSet resSet = migrationContext.getResourceSet();
        // Putting the factory for the "ftpResource" extension on every call replaces any earlier
        // entry, so the resource created below is handled by JndiResourceFactoryImpl.
        resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ftpResource",
                new JndiResourceFactoryImpl());
        // bw6ResUri is treated as a file system path, not as a platform or project URI.
        final URI resUri = URI.createFileURI(bw6ResUri);
        Resource res = resSet.createResource(resUri);
        // The named resource itself, not the document, becomes the resource's content, and
        // MigrationUtils.write saves it.
        res.getContents().add(namedResource);
        MigrationUtils.write(res);
    }

    /**
     * Writes the FTP Connection model to a .ftpResource file, then unloads and reloads it
     *
     * @param migrationContext
     * @param bw6ResUri
     * @param namedResource
     * @param qName
     */
    private void writeFTPResource1(IMigrationContext migrationContext, NamedResource namedResource, String bw6ResUri,
            String qName) {
        final NamedResourceDocument namedResourceDoc = JndiFactory.eINSTANCE.createNamedResourceDocument();
        namedResourceDoc.setNamedResource(namedResource);

        final ResourceSet resSet = migrationContext.getResourceSet();

        resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ftpResource",
                new JndiResourceFactoryImpl());
        final URI resUri = URI.createFileURI(bw6ResUri);
        Resource res = resSet.createResource(resUri);

        res.getContents().add(namedResource);
        MigrationUtils.write(res);

        res.unload();
        Map saveOptions = new HashMap();
        saveOptions.put("DECLARE_XML", Boolean.TRUE);
        saveOptions.put("FORMATTED", Boolean.TRUE);
        saveOptions.put("ENCODING", "UTF-8");
        try {
            res.load(saveOptions);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates a new FTP Connection Resource
     *
     * @param logger
     * @return the new FTP connection
     */
    private FTPConnection createFTPConnectionSharedResource(ILogger logger) {
	logger.debug("Creating FTP Connection Resource");
	// The model helper is looked up in the activity model registry by the FTPConnection EClass.
	BWActivityModelHelper activityModelHelper = BWActivityModelRegistry.INSTANCE
		.getExtension(FtpconnectionPackage.eINSTANCE.getFTPConnection()).getModelHelper();
	FTPConnection ftpConnection = null;
	// Without a registered helper the plain EMF factory creates an FTPConnection, so a model is
	// returned in both cases.
	if (activityModelHelper != null) {
	    ftpConnection = (FTPConnection) activityModelHelper.createInstance();
	} else {
	    ftpConnection = FtpconnectionFactory.eINSTANCE.createFTPConnection();
	}
	return ftpConnection;
    }
}
