/*
 * Builds the BW6 Send Mail activity from a BW5 activity's configuration, plus a separate SMTP
 * shared resource file that the activity reaches through a process property. migrateActivity
 * derives the resource's name, qualified name and file location from the process path and activity
 * name. It then creates an SmtpConfiguration holding TCP details and inline credentials, wraps it
 * in a NamedResource, and stores it in a new EMF resource. SSL settings, host, port and
 * credentials are filled into that same object tree; values that are global-variable references
 * become module properties instead of literals. The resource is written before and after host and
 * credential migration.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.SecurityMigrationUtils;
import com.tibco.bw.palette.mail.model.mail.MailFactory;
import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.SendMail;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpConfiguration;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SendMailActivityMigrator implements IBw5xActivityTypeMigrator
{

    /**
     * Type name shared by the process property and the NamedResource, so the activity's property
     * and the resource file agree on the resource kind.
     */
    protected static final QName SMTP_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/smtp", "SmtpConfiguration");

    protected static final String SMTP_PROP_DEFAULT_NAME = "smtpProperty";

    protected static final String SMTP_EXTENSION = "smtpResource";

    protected static final String SHARED_RESOURCE_NAME_PART = "SMTPResource";

    @Override
    public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps,
            ActivityReport activityReport) throws UnSupportedMigrationException
    {
        ILogger logger = migrationContext.getLogger();
        logger.debug("Migrating activity");
        
        // Uses the activity model helper when one is registered, so the activity gets whatever
        // defaults that helper applies.
        SendMail sendMail = createSendMailActivity(logger);
        
        SmtpConfiguration smtp = SmtpFactory.eINSTANCE.createSmtpConfiguration();
        
        // The TCP details object is attached here and filled later by migrateHost, which holds the
        // same reference.
        TcpClientConfiguration tcpClientConfig = TCPClientFactory.eINSTANCE.createTcpClientConfiguration();
        smtp.setTcpDetails(tcpClientConfig);
        
        ProcessReport processReport = migrationContext.get5xProcessReport();

        // Strips the source project directory prefix, leaving the process path relative to the
        // project; this assumes the process URI starts with that directory.
        String projectRelProcessURI =
                processReport.getProcessModel().getProcessURI()
                        .substring(migrationContext.getSourceProjectDir().length());

        // Rebuilds the process location under the target project, with each path segment made
        // NCName compliant.
        String processURI =
                new StringBuilder().append(migrationContext.getTargetProjectDir())
                        .append(NCNameUtils.makeFilePathNCNameCompliant(projectRelProcessURI)).toString();
        
        String activityNCName = NCNameUtils.makeNCNameCompliant(activityReport.getName());

        // For example process "Orders" and activity "Send" give "Orders-Send-SMTPResource".
        String resourceName =
                new StringBuilder().append(
                        NCNameUtils.makeNCNameCompliant(MigrationUtils.getProcessName(processReport)))
                        .append("-").append(activityNCName).append("-").append(SHARED_RESOURCE_NAME_PART)
                        .toString();
        
        String processPackage = MigrationUtils.getProcessPackage(processReport);
        
        // Keeps everything up to and including the last slash, so the resource sits in the
        // process's folder; for "/t/p/Processes/Orders.bwp" this is "/t/p/Processes/".
        String resourcePath = processURI.substring(0, processURI.lastIndexOf("/") + 1);
        
        // Continuing the example: "/t/p/Processes/Orders-Send-SMTPResource.smtpResource".
        String smtpResourceURI = new StringBuilder().append(resourcePath).append(resourceName).append(".")
                .append(SMTP_EXTENSION).toString();
        
        String resourceQName = resourceName;

        // With a package such as "app.mail" the qualified name becomes
        // "app.mail.Orders-Send-SMTPResource"; with a null or empty package the bare resource name
        // is used.
        if (processPackage != null && !processPackage.equals(""))
        {
            resourceQName =
                    new StringBuilder().append(MigrationUtils.getProcessPackage(processReport)).append(".")
                            .append(resourceName).toString();
        }

        // Attached up front even when authentication is off, so the configuration always carries a
        // credentials object.
        InlineCredentials inlineCredentials = JndiFactory.eINSTANCE.createInlineCredentials();
        smtp.setUserCredentials(inlineCredentials);

        // The activity stores only the property's name; the property itself links the resource
        // name to its qualified name and SMTP type.
        ProcessProperty processProperty = MigrationUtils.createProcessProperty(migrationContext, resourceName, SMTP_QNAME, resourceQName);
        sendMail.setSmtpProperty(processProperty.getName());
        
        NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
        namedResource.setConfiguration(smtp);
        namedResource.setType(SMTP_QNAME);
        namedResource.setName(resourceQName);
        NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
        document.setNamedResource(namedResource);
        
        ResourceSet resourceSet = migrationContext.getResourceSet();
        // Registers the JNDI resource factory for the smtpResource extension, so the
        // createResource call below makes a resource that can serialize the NamedResource.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
                .put(SMTP_EXTENSION, new JndiResourceFactoryImpl());
        Resource res = resourceSet.createResource(URI.createFileURI(smtpResourceURI));
        res.getContents().add(namedResource);
       
        // SSL client settings are only migrated when the BW5 SSL flag is set; the helper receives
        // the NamedResource so it can extend the same resource.
        boolean useSSL = configProps.getPropertyValueAsBoolean((byte) 18);
        if (useSSL) {
            String trustedRootFolder = configProps.getPropertyValueAsString((byte) 20);
            String identityLocation = configProps.getPropertyValueAsString((byte) 21);
            Boolean sslStrongCipherSuitesOnly = configProps.getPropertyValueAsBoolean((byte) 19);
            SecurityMigrationUtils.migrateSSLClientConfiguration(migrationContext, configProps, resourceQName, resourcePath, resourceName,
                    trustedRootFolder, identityLocation, sslStrongCipherSuitesOnly, namedResource);
        }
        
        // The file is written once here so it exists on disk before the relative path below is
        // built and used for module properties.
        MigrationUtils.write(res);
        
        // Path of the resource file from the workspace root: "/" plus the compliant project name
        // plus the file path minus the target project directory.
        String smtpResourceRelPath = new StringBuilder().append("/")
                .append(NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName())).append(smtpResourceURI.substring(migrationContext.getTargetProjectDir().length())).toString();
        
        migrateHost(migrationContext, logger, sendMail, configProps, tcpClientConfig, migrationContext, namedResource, smtpResourceRelPath);

        // SMTP authentication enabled
        if (configProps.getPropertyValueAsBoolean((byte) 12))
        {
            migrateUserCredentials(migrationContext, logger, sendMail, configProps, inlineCredentials, migrationContext, namedResource, smtpResourceRelPath);
        }
        
        // Written again so that host, port and credential values set after the first write reach
        // the file.
        MigrationUtils.write(res);
        
        // Copied straight from the BW5 configuration onto the activity, not onto the SMTP
        // resource.
        sendMail.setAllowNonRFC822EmailIDs(configProps.getPropertyValueAsBoolean((byte) 15));
        
        return sendMail;
    }

    /**
     * Each of the user name and password is handled separately: a global-variable reference
     * becomes a module property bound to the matching InlineCredentials attribute in the resource
     * file, and any other value is stored literally.
     */
    private void migrateUserCredentials(IMigrationContext migrationContext, ILogger logger, SendMail sendMail, ConfigProps configProps,
            InlineCredentials userCredentials, IMigrationContext context, NamedResource namedResource, String smtpResourceRelPath)
    {
        String userName = configProps.getPropertyValueAsString((byte) 13);

        if (MigrationUtils.isGlobalVariableReference(userName))
        {
            MigrationUtils.setModuleProperty(migrationContext, userCredentials, JndiPackage.eINSTANCE.getInlineCredentials_Username(), smtpResourceRelPath, namedResource, userName);
        }
        else
        {
            userCredentials.setUsername(userName);
        }

        String password = configProps.getPropertyValueAsString((byte) 14);

        if (MigrationUtils.isGlobalVariableReference(password))
        {
            MigrationUtils.setModuleProperty(migrationContext, userCredentials, JndiPackage.eINSTANCE.getInlineCredentials_Password(), smtpResourceRelPath, namedResource, password);
        }
        else
        {
            userCredentials.setPassword(password);
        }
    }

    /**
     * Splits the BW5 host string on ":" into host and port and stores them on the TCP details;
     * only the first two parts are used.
     */
    private void migrateHost(IMigrationContext migrationContext, ILogger logger, SendMail sendMail, ConfigProps configProps,
            TcpClientConfiguration tcpClientConfig, IMigrationContext context, NamedResource namedResource, String smtpResourceRelPath)
    {
        logger.debug("Migrating host");

        String hostStr = configProps.getPropertyValueAsString((byte) 11);
        String[] hostNPort = null;
        // With no host configured, host and port are both left unset.
        if (hostStr == null)
        {
            return;
        }

        // "mail.host:587" gives host "mail.host" and port 587; "mail.host" alone gives port 25; an
        // empty string gives an empty host and port 25.
        hostNPort = hostStr.split(":");
        if (hostNPort.length > 0)
        {
            if (MigrationUtils.isGlobalVariableReference(hostNPort[0]))
            {
                MigrationUtils.setModuleProperty(migrationContext, tcpClientConfig, TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Host(), smtpResourceRelPath, namedResource, hostNPort[0]);
            }
            else
            {
                tcpClientConfig.setHost(hostNPort[0]);
            } 

            // A second part means an explicit port was given, either as a variable reference or as
            // a number.
            if (hostNPort.length > 1)
            {
                try {
                    String strPort = hostNPort[1];
                    if (MigrationUtils.isGlobalVariableReference(strPort))
                    {
                        MigrationUtils.setModuleProperty(migrationContext, tcpClientConfig, TCPClientPackage.eINSTANCE.getTcpClientConfiguration_Port(), smtpResourceRelPath, namedResource, strPort);
                    }
                    else
                    {    
                        tcpClientConfig.setPort(Integer.parseInt(hostNPort[1]));
                    }  
                }
                catch (NumberFormatException e) {
                    // A non-numeric literal such as "mail.host:abc" only logs a warning; the host
                    // stays set and no default port is applied.
                    logger.warn("SMTP port '" + hostNPort[1] + "' is not numeric; port left unset");
                }
            }
            else
            {
                // No port part, so the standard SMTP port is used.
                tcpClientConfig.setPort(25);
            }
        }
    }

    /**
     * Creates an empty SendMail activity for the migrator to fill in.
     */
    private SendMail createSendMailActivity(ILogger logger)
    {
        logger.debug("Creating send mail activity");

        BWActivityModelExtension modelExtension =
                BWActivityModelRegistry.INSTANCE.getExtension(MailPackage.eINSTANCE.getSendMail());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        SendMail sendMail = null;

        // Falls back to the plain EMF factory when the registered extension has no model helper.
        if (activityModelHelper != null)
        {
            sendMail = (SendMail) activityModelHelper.createInstance();
        }
        else
        {
            sendMail = MailFactory.eINSTANCE.createSendMail();
        }

        return sendMail;
    }
    
    @SuppressWarnings("unused")
    private boolean isEmpty(String str)
    {
        if (str == null || str.trim().equals(""))
        {
            return true;
        }
        return false;
    }
}
