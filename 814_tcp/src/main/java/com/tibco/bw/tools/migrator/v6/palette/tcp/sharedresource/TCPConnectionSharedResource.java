/*
 * Turns a BW5 TCP connection shared resource into a BW6 named resource file with the tcpResource
 * extension. migrateAndWriteResource skips a package name that was already migrated. Otherwise it
 * builds a TCPConnection model and derives the target path from the source URI and system name. It
 * writes the file once before host and port are migrated and once after. A host or port that
 * references a global variable becomes a module property. Literal values are set on the model, and
 * a port that fails to parse is logged and not set.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.sharedresource;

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
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TCPConnection;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TcpconnectionFactory;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TcpconnectionPackage;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.bw.tools.migrator.v6.palette.tcp.activities.Utils;
import com.tibco.xml.datamodel.XiNode;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

@SuppressWarnings("restriction")
public class TCPConnectionSharedResource extends AbstractIBw5xNamedSharedResourceTypeMigrator {

	private final String SHARED_RESOURCE_NAME = "tcpconnection";

	/**
	 * Namespace, local part and prefix of the BW6 shared resource type. The local part reuses
	 * SHARED_RESOURCE_NAME, and writeTCPResource stamps this QName as the named resource's type.
	 */
	private final QName TCP_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/tcpconnection", SHARED_RESOURCE_NAME,
			"tcpconnection");

	/**
	 * Serves both as the extension of the written file and as the key for registering the JNDI
	 * resource factory, so the two always agree.
	 */
	private final String FILE_NAME_EXTENSION = "tcpResource";

	@Override
	public String getBW6NamedSharedResourceFileExtn() {

		return FILE_NAME_EXTENSION;
	}

	@Override
	public QName getBW6SharedResourceTypQName() {

		return TCP_CONNECTION_QNAME;
	}

	@Override
	public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName, String systemName,
			String packageQName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {
	
		// Checked first, so a resource reached again under the same package name is neither
		// created nor written a second time.
		if (super.isBW6NamedSharedResourceMigrated(context, packageQName)) {
			return;
		}

		ILogger logger = context.getLogger();
		logger.debug("Migrating TCP Connection");

		TCPConnection tcpConnectionSharedResource = createTCPConnectionSharedResource(logger);

		// The target file sits in the source resource's folder. For uri "a/b/Conn.x" and
		// systemName "Conn", the path is "a/b/Conn.tcpResource". A uri without "/" makes
		// lastIndexOf return -1, and substring then throws.
		String resPath = uri.substring(0, uri.lastIndexOf("/"));

		String bw6ResUri = new StringBuilder(resPath).append("/").append(systemName).append(".")
				.append(FILE_NAME_EXTENSION).toString();
		// The first write places the new connection inside a NamedResource before any global
		// variable is mapped, because mapGVtoModuleProps passes the connection's eContainer() to
		// setModuleProperty. The second write saves the file again with host and port filled in.
		writeTCPResource(context, tcpConnectionSharedResource, bw6ResUri, packageQName, sharedResource);

		migrateBW5xTCPSRVariablestoBW60TCPSR(context, configProps, tcpConnectionSharedResource, bw6ResUri);

		writeTCPResource(context, tcpConnectionSharedResource, bw6ResUri, packageQName, sharedResource);

	}

	private void migrateBW5xTCPSRVariablestoBW60TCPSR(IMigrationContext context, ConfigProps configProps,
			TCPConnection tcpConnectionSharedResource, String bw6ResUri) {

		// Property id 11 is migrated as the host. Only a non-empty literal that is not a global
		// variable reference is set on the model.
		String host = configProps.getPropertyValueAsString((byte) 11);

		boolean isGV = mapGVtoModuleProps(context, tcpConnectionSharedResource, bw6ResUri, host,
				TcpconnectionPackage.eINSTANCE.getTCPConnection_Host());

		if ( !isGV && !Utils.isEmpty(host)) {
			try {

				tcpConnectionSharedResource.setHost(host);
			} catch (Exception ex) {
				context.getLogger().error(ex.getLocalizedMessage(), ex);
			}

		}

		// Property id 12 is migrated as the port, following the same global-variable-or-literal
		// rule as the host.
		String strPort = configProps.getPropertyValueAsString((byte) 12);

		isGV = mapGVtoModuleProps(context, tcpConnectionSharedResource, bw6ResUri, strPort,
				TcpconnectionPackage.eINSTANCE.getTCPConnection_Port());

		if (!isGV && !Utils.isEmpty(strPort)) {
			try {
				// A port string that is not an integer, such as "80a", makes parseInt throw. The
				// exception is logged, and the port keeps the value it had when the model was
				// created.
				tcpConnectionSharedResource.setPort(Integer.parseInt(strPort));
			} catch (Exception ex) {
				context.getLogger().error(ex.getLocalizedMessage(), ex);
			}
		}

	}

	/**
	 * Returns true only for a global variable reference, after registering it as a module property
	 * of the given attribute. The path passed on is "/", then the NCName-compliant project name,
	 * then the part of bw6ResUri after the target project directory. For example, target dir
	 * "/ws/proj", bw6ResUri "/ws/proj/Res/C.tcpResource" and an already compliant project name "P"
	 * give "/P/Res/C.tcpResource". bw6ResUri must be at least as long as the target directory, or
	 * substring throws.
	 */
	private boolean mapGVtoModuleProps(IMigrationContext context, TCPConnection tcpConnectionSharedResource,
			String bw6ResUri, String property, EAttribute resourceEAttribute) {
		boolean isGV = false;

		if (MigrationUtils.isGlobalVariableReference(property)) {
			String ftpConnResourceRelPath = new StringBuilder("/")
					.append(NCNameUtils.makeNCNameCompliant(context.getRepoAgent().getProjectName()))
					.append(bw6ResUri.substring(context.getTargetProjectDir().length())).toString();

			MigrationUtils.setModuleProperty(context, tcpConnectionSharedResource, resourceEAttribute,
					ftpConnResourceRelPath, (NamedResource) tcpConnectionSharedResource.eContainer(),property);

			isGV = true;
		}
		return isGV;
	}

	private void writeTCPResource(IMigrationContext context, TCPConnection tcpConnection, String bw6ResPath,
			String packageQName, XiNode sharedResource) {

		// Each call builds a fresh NamedResource around the same connection. It carries over the
		// BW5 description and names the resource by packageQName.
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		MigrationUtils.migrateSharedResourceDescription(namedResource, sharedResource);
		namedResource.setConfiguration(tcpConnection);
		namedResource.setType(TCPConnectionSharedResource.this.TCP_CONNECTION_QNAME);
		namedResource.setName(packageQName);

		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(namedResource);

		ResourceSet resourceSet = context.getResourceSet();
		// Registering the JNDI factory under the tcpResource extension makes createResource pick
		// that factory for the file URI built on the next line.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(FILE_NAME_EXTENSION,
				new JndiResourceFactoryImpl());
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResPath));
		res.getContents().add(namedResource);
		MigrationUtils.write(res);
	}

	/**
	 * Uses the registry's model helper for TCPConnection when one exists, and otherwise the EMF
	 * factory. Either way a new, unfilled connection is returned.
	 */
	private TCPConnection createTCPConnectionSharedResource(ILogger logger) {

		logger.debug("Creating TCP Connection Resource");

		BWActivityModelHelper activityModelHelper = BWActivityModelRegistry.INSTANCE
				.getExtension(TcpconnectionPackage.eINSTANCE.getTCPConnection()).getModelHelper();
		
		TCPConnection tcpConnection = null;

		if(activityModelHelper!=null){
			
			tcpConnection = (TCPConnection)activityModelHelper.createInstance();
			
		}
		else{
			
			tcpConnection = TcpconnectionFactory.eINSTANCE.createTCPConnection();
			
		}

		return tcpConnection;
	}

}
