/*
 * Migrates one named RV transport shared resource from the old configuration into a new JNDI
 * named-resource file. The public entry point checks with the base class whether this qName was
 * already migrated, builds an RVTransport model, wraps it in a NamedResource and writes it once to
 * a file next to the source URI. It then copies each configuration value onto the transport. A
 * global variable reference becomes a module property, and any other value is stored as a literal.
 * Finally it writes the same EMF Resource again so the filled-in values are saved.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourceFactory;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.xml.datamodel.XiNode;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Supplies the base class with the new file extension and type QName, and does the per-property
 * mapping for RV transports.
 */
public class RVTransportSharedResourceTypeMigrator extends
		AbstractIBw5xNamedSharedResourceTypeMigrator {

	/**
	 * Local part of the type QName below; the QName is both reported to the base class and stamped
	 * on every written NamedResource.
	 */
	private final String RV_SHARED_RESOURCE_NAME = "RVResource";
	private final QName RV_TRANSPORT_QNAME = new QName(
			"http://ns.tibco.com/bw/palette/rvsharedresource",
			RV_SHARED_RESOURCE_NAME, "rvsharedresource");
	
	/**
	 * Used in three places: the extension reported to the base class, the name of the written
	 * file, and the key under which the JNDI resource factory is registered.
	 */
	private final String FILE_NAME_EXTENSION="rvResource";

	@Override
	public String getBW6NamedSharedResourceFileExtn() {
		return FILE_NAME_EXTENSION;
	}

	@Override
	public QName getBW6SharedResourceTypQName() {
		return RV_TRANSPORT_QNAME;
	}

	/**
	 * Each call either returns at once for an already-migrated qName or writes exactly one file.
	 * The transport and the named resource are created here and shared by every property step
	 * below.
	 */
	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,
			String uri, String displayName, String systemName, String qName,
			ConfigProps configProps, XiNode sharedResource)
			throws UnSupportedMigrationException {

		// if the file was already migrated , do not repeat again.
		if (super.isBW6NamedSharedResourceMigrated(migrationContext, qName)) {
			return; // migrated , do nothing
		}

		// create the resource
		final RVTransport rvTransport = createRVTransportResource(migrationContext
				.getLogger());
		// The named resource is the root that gets saved. The RVTransport is only its
		// configuration, so module properties are attached through both objects.
		final NamedResource namedResource = JndiFactory.eINSTANCE
				.createNamedResource();
		// migrate the shared resource description
		MigrationUtils.migrateSharedResourceDescriptionFromConfig(
				namedResource, sharedResource);

		// set the resource in namedresource object
		namedResource.setConfiguration(rvTransport);

		// Worked example: uri "C:/ws/P/Res/Old.x", systemName "MyRV", target dir "C:/ws/P",
		// project name "P" gives bw6ResUri "C:/ws/P/Res/MyRV.rvResource" and projectRelPath
		// "/P/Res/MyRV.rvResource".
		final String bw6ResUri;
		final String projectRelPath;
		{
			// The uri must contain a "/", otherwise lastIndexOf returns -1 and substring throws.
			// Only the folder part is kept, and the new file name comes from systemName.
			String tempUri = uri.substring(0, uri.lastIndexOf("/"));
			bw6ResUri = tempUri + "/" + systemName + "." + FILE_NAME_EXTENSION;
			// Relies on bw6ResUri starting with the target project directory. Cutting off that
			// prefix and prepending the NCName-compliant project name gives the project-relative
			// path that module properties point to.
			projectRelPath = "/"
					+ NCNameUtils.makeNCNameCompliant(migrationContext
							.getRepoAgent().getProjectName())
					+ bw6ResUri.substring(migrationContext
							.getTargetProjectDir().length());
		}

		// write the resource
		Resource res = writeRVResource(migrationContext, rvTransport, bw6ResUri, qName, namedResource);

		// setting up the properties
		// global variable references become module properties
		String daemon = configProps
				.getPropertyValueAsString((byte) 11);
		// Same pattern for each string property: a global variable reference is turned into a
		// module property bound to this feature at projectRelPath, and anything else, including
		// null or empty, is set as a literal.
		if (MigrationUtils.isGlobalVariableReference(daemon)) {
			MigrationUtils.setModuleProperty(migrationContext, rvTransport,
					RvsharedresourcePackage.eINSTANCE.getRVTransport_Daemon(),
					projectRelPath, namedResource, daemon);
		} else {
			rvTransport.setDaemon(daemon);
		}

		String network = configProps
				.getPropertyValueAsString((byte) 12);
		if (MigrationUtils.isGlobalVariableReference(network)) {
			MigrationUtils
					.setModuleProperty(migrationContext, rvTransport,
							RvsharedresourcePackage.eINSTANCE
									.getRVTransport_Network(), projectRelPath,
							namedResource, network);
		} else {
			rvTransport.setNetwork(network);
		}

		String service = configProps
				.getPropertyValueAsString((byte) 13);
		if (MigrationUtils.isGlobalVariableReference(service)) {
			MigrationUtils.setModuleProperty(migrationContext, rvTransport,
					RvsharedresourcePackage.eINSTANCE.getRVTransport_Service(),
					projectRelPath, namedResource, service);
		} else {
			rvTransport.setService(service);
		}

		boolean useSSL = configProps
				.getPropertyValueAsBoolean((byte) 14);
		// Read straight as a boolean, with no check for a global variable reference, unlike the
		// other flags.
		rvTransport.setUseSSL(useSSL);

		// the type name gets its first letter capitalized;
		// CertifiedQ is stored as Distributed Queue
		String rvType = configProps
				.getPropertyValueAsString((byte) 17);
		// Capitalizes the first character, for example "certifiedQ" becomes "CertifiedQ" and
		// "reliable" becomes "Reliable". replaceFirst swaps the first occurrence of that
		// character, which is the first position.
		rvType =rvType.replaceFirst( rvType.substring(0,1) , rvType.substring(0,1).toUpperCase());
		// Only the exact capitalized value "CertifiedQ" is renamed. Every other type is stored
		// after capitalization alone.
		if(rvType.equals("CertifiedQ"))
		rvTransport.setRvType("Distributed Queue");
		else
		rvTransport.setRvType(rvType);

		String cmName = configProps
				.getPropertyValueAsString((byte) 18);
		if (MigrationUtils.isGlobalVariableReference(cmName)) {
			MigrationUtils
					.setModuleProperty(migrationContext, rvTransport,
							RvsharedresourcePackage.eINSTANCE
									.getRVTransport_CmName(), projectRelPath,
							namedResource, cmName);
		} else {
			rvTransport.setCmName(cmName);
		}

		String ledgerFile = configProps
				.getPropertyValueAsString((byte) 19);
		if (MigrationUtils.isGlobalVariableReference(ledgerFile)) {
			MigrationUtils.setModuleProperty(migrationContext, rvTransport,
					RvsharedresourcePackage.eINSTANCE
									.getRVTransport_LedgerFile(),
							projectRelPath, namedResource, ledgerFile);
		} else {
			rvTransport.setLedgerFile(ledgerFile);
		}

		// read as a string to detect global variables, stored as a boolean
		String syncLedgerFile = configProps
				.getPropertyValueAsString((byte) 20);
		if (MigrationUtils.isGlobalVariableReference(syncLedgerFile)) {
			MigrationUtils.setModuleProperty(migrationContext, rvTransport,
					RvsharedresourcePackage.eINSTANCE
									.getRVTransport_SyncLedgerFile(),
							projectRelPath, namedResource, syncLedgerFile);
		} else {
			// Key 20 is read a second time as a boolean, because the string read above was only
			// used to detect a reference.
			rvTransport
					.setSyncLedgerFile(configProps
							.getPropertyValueAsBoolean((byte) 20));
		}

		String relayAgent = configProps
				.getPropertyValueAsString((byte) 21);
		if (MigrationUtils.isGlobalVariableReference(relayAgent)) {
			MigrationUtils.setModuleProperty(migrationContext, rvTransport,
					RvsharedresourcePackage.eINSTANCE
									.getRVTransport_RelayAgent(),
							projectRelPath, namedResource, relayAgent);
		} else {
			rvTransport.setRelayAgent(relayAgent);
		} 

		String requireOldMsg = configProps
				.getPropertyValueAsString((byte) 22);
		if (MigrationUtils.isGlobalVariableReference(requireOldMsg)) {
			MigrationUtils.setModuleProperty(migrationContext, rvTransport,
					RvsharedresourcePackage.eINSTANCE
									.getRVTransport_RequireOldMsg(),
							projectRelPath, namedResource, requireOldMsg);
		} else {
			// As with key 20, the literal case converts the same key to a boolean rather than
			// parsing the string read for the check.
			rvTransport.setRequireOldMsg(configProps
					.getPropertyValueAsBoolean((byte) 22));
		}

		// the numeric properties below are only set when a value is present;
		// messageTimeout is stored as an integer
		if (configProps.getPropertyValueAsString((byte) 23) != null
				&& !configProps.getPropertyValueAsString(
						(byte) 23).equals("")) {
			// Only reached when the value is non-null and non-empty. A missing value leaves the
			// transport's default message timeout untouched.
			String messageTimeout = configProps
					.getPropertyValueAsString((byte) 23);
			if (MigrationUtils.isGlobalVariableReference(messageTimeout)) {
				MigrationUtils.setModuleProperty(migrationContext,
						rvTransport, RvsharedresourcePackage.eINSTANCE
										.getRVTransport_MsgTimeout(),
								projectRelPath, namedResource, messageTimeout);
			} else {
				// A literal that is not a valid integer makes parseInt throw
				// NumberFormatException. That happens after the first write, so the file already
				// exists with the values set so far.
				rvTransport.setMsgTimeout(Integer.parseInt(messageTimeout));
			}
		}

		String cmqName = configProps
				.getPropertyValueAsString((byte) 24);
		if (MigrationUtils.isGlobalVariableReference(cmqName)) {
			MigrationUtils.setModuleProperty(migrationContext, rvTransport,
					RvsharedresourcePackage.eINSTANCE.getRVTransport_CmqName(),
					projectRelPath, namedResource, cmqName);
		} else {
			rvTransport.setCmqName(cmqName);
		}

		// workerWeight is stored as an integer
		if (configProps.getPropertyValueAsString((byte) 25) != null
				&& !configProps.getPropertyValueAsString(
						(byte) 25).equals("")) {
			String workerWeight = configProps
					.getPropertyValueAsString((byte) 25);
			if (MigrationUtils.isGlobalVariableReference(workerWeight)) {
				MigrationUtils.setModuleProperty(migrationContext,
						rvTransport, RvsharedresourcePackage.eINSTANCE
										.getRVTransport_WorkerWeight(),
								projectRelPath, namedResource, workerWeight);
			} else {
				// Integer conversion as above. For example "5" sets weight 5, and "5.0" throws.
				rvTransport.setWorkerWeight(Integer.parseInt(workerWeight));
			}
		}

		// workerTasks is stored as an integer
		if (configProps.getPropertyValueAsString((byte) 26) != null
				&& !configProps.getPropertyValueAsString(
						(byte) 26).equals("")) {
			String workerTasks = configProps
					.getPropertyValueAsString((byte) 26);
			if (MigrationUtils.isGlobalVariableReference(workerTasks)) {
				MigrationUtils
						.setModuleProperty(migrationContext, rvTransport,
								RvsharedresourcePackage.eINSTANCE
										.getRVTransport_WorkerTasks(),
								projectRelPath, namedResource, workerTasks);
			} else {
				rvTransport.setWorkerTasks(Integer.parseInt(workerTasks));
			}
		}

		// workerCompleteTime is stored as a double
		if (configProps.getPropertyValueAsString((byte) 27) != null
				&& !configProps.getPropertyValueAsString(
						(byte) 27).equals("")) {
			String workerCompleteTime = configProps
					.getPropertyValueAsString((byte) 27);
			if (MigrationUtils.isGlobalVariableReference(workerCompleteTime)) {
				MigrationUtils.setModuleProperty(migrationContext,
						rvTransport, RvsharedresourcePackage.eINSTANCE
										.getRVTransport_WorkerCompleteTime(),
								projectRelPath, namedResource,
								workerCompleteTime);
			} else {
				// parseDouble accepts forms such as "1", "1.5" or "1e3". Non-numeric text throws
				// NumberFormatException.
				rvTransport.setWorkerCompleteTime(Double
						.parseDouble(workerCompleteTime));
			}
		}

		// schedulerWeight is stored as an integer
		if (configProps.getPropertyValueAsString((byte) 28) != null
				&& !configProps.getPropertyValueAsString(
						(byte) 28).equals("")) {
			String schedulerWeight = configProps
					.getPropertyValueAsString((byte) 28);
			if (MigrationUtils.isGlobalVariableReference(schedulerWeight)) {
				MigrationUtils.setModuleProperty(migrationContext,
						rvTransport, RvsharedresourcePackage.eINSTANCE
										.getRVTransport_SchedulerWeight(),
								projectRelPath, namedResource, schedulerWeight);
			} else {
				// Same skip-when-empty rule as the other numeric keys. The value is parsed as an
				// integer.
				rvTransport.setSchedulerWeight(Integer
						.parseInt(schedulerWeight));
			}
		}

		// schedulerHeartbeat is stored as a double
		if (configProps.getPropertyValueAsString((byte) 29) != null
				&& !configProps.getPropertyValueAsString(
						(byte) 29).equals("")) {
			String schedulerHearbeat = configProps
					.getPropertyValueAsString((byte) 29);
			if (MigrationUtils.isGlobalVariableReference(schedulerHearbeat)) {
				MigrationUtils.setModuleProperty(migrationContext,
						rvTransport, RvsharedresourcePackage.eINSTANCE
										.getRVTransport_SchedulerHeartbeat(),
								projectRelPath, namedResource,
								schedulerHearbeat);
			} else {
				// Parsed as a double, so "1" is stored as 1.0.
				rvTransport.setSchedulerHeartbeat(Double
						.parseDouble(schedulerHearbeat));
			}
		}

		// schedulerActivation is stored as a double
		if (configProps.getPropertyValueAsString((byte) 30) != null
				&& !configProps.getPropertyValueAsString(
						(byte) 30).equals("")) {
			String schedulerActivation = configProps
					.getPropertyValueAsString((byte) 30);
			if (MigrationUtils.isGlobalVariableReference(schedulerActivation)) {
				MigrationUtils.setModuleProperty(migrationContext,
						rvTransport, RvsharedresourcePackage.eINSTANCE
										.getRVTransport_SchedulerActivation(),
								projectRelPath, namedResource,
								schedulerActivation);
			} else {
				// The last numeric property. The save that follows runs only if every parse above
				// succeeded.
				rvTransport.setSchedulerActivation(Double
						.parseDouble(schedulerActivation));
			}
		}

		// write the resource
		MigrationUtils.write(res);

	}

	/**
	 * Fills in type and name on the named resource, wraps it in a NamedResourceDocument, registers
	 * the JNDI factory for the extension, and creates and writes an EMF Resource at bw6ResUri. It
	 * returns that Resource so the caller can save later changes to it.
	 */
	private Resource writeRVResource(IMigrationContext migrationContext,
			RVTransport rvTransport, String bw6ResUri, String qName,
			NamedResource namedResource) {
		// Repeats the assignment made by the caller, so this method also holds when called on its
		// own.
		namedResource.setConfiguration(rvTransport);
		namedResource.setType(RV_TRANSPORT_QNAME);
		// The named resource is named after the qName, the same key the base class checks to skip
		// resources that were already migrated.
		namedResource.setName(qName);
		// wrap the named resource in a document
		final NamedResourceDocument document = JndiFactory.eINSTANCE
				.createNamedResourceDocument();
		document.setNamedResource(namedResource);
		final ResourceSet resourceSet = migrationContext.getResourceSet();
		// Registration must come before createResource. Without it, the ResourceSet would not pick
		// the JNDI factory for the ".rvResource" URI.
		resourceSet
				.getResourceFactoryRegistry()
				.getExtensionToFactoryMap()
				.put(FILE_NAME_EXTENSION,
						new JndiResourceFactoryImpl());
		// createFileURI treats bw6ResUri as a file system path. The Resource belongs to the shared
		// migration ResourceSet.
		final Resource res = resourceSet.createResource(URI
				.createFileURI(bw6ResUri));
		// The named resource, not the document, is added as the root content. The document only
		// links to it through setNamedResource.
		res.getContents().add(namedResource);
		// First save, made before any property values are set. The caller saves the same Resource
		// again after filling them in.
		MigrationUtils.write(res);
		return res;
	}

	/**
	 * Creates a fresh, empty transport through the EMF factory. Every value comes from the caller
	 * afterwards, and the only side effect is a debug log line.
	 */
	private RVTransport createRVTransportResource(ILogger logger) {
		logger.debug("Creating RV Transport Resource");
		RVTransport rvTransport = null;
		rvTransport = RvsharedresourceFactory.eINSTANCE.createRVTransport();
		return rvTransport;
	}
}
