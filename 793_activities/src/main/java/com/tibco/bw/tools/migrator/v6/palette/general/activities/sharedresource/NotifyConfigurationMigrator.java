/*
 * Migrates one BW5 notify configuration shared resource into a BW6 named resource file with the
 * "notifyConfigurationResource" extension, placed in the BW5 resource's directory.
 * migrateAndWriteResource skips names that are already migrated. It then runs migrateSchemaToBW6,
 * which first registers the BW5 imports in the shared resource migration context. It then does one
 * of two things: it resolves an external schema element referenced through those imports, or it
 * writes the embedded schema to a sibling .xsd file. Either way it records the element QName on
 * the configuration and adds the element to the vault. Finally writeNotifyConfigResource builds
 * and saves the named resource, and any exception on that path is logged rather than rethrown.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw6xSharedResourceMigrationContext;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.notifyconfiguration.NotifyConfiguration;
import com.tibco.bw.sharedresource.notifyconfiguration.NotifyConfigurationFactory;
import com.tibco.bw.sharedresource.notifyconfiguration.model.helper.NotifyConfigurationConstants;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.datamodel.helpers.XiChild;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;

public class NotifyConfigurationMigrator extends AbstractIBw5xNamedSharedResourceTypeMigrator{

	/**
	 * Constructor for the class.
	 */
	public NotifyConfigurationMigrator() {
	}

	/**
	 * Entry point for one shared resource; bw5NamedSharedResourceQName becomes the BW6 resource
	 * name and the key for the already-migrated check.
	 */
	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,String bw5SharedResourceUri,String sharedResourceDescription, String bw5NamedSharedResourcePath, String bw5NamedSharedResourceQName, ConfigProps configProps, XiNode bwSharedResource) throws UnSupportedMigrationException {

		// Returning early keeps a second call for the same name from overwriting a resource that
		// has already been written.
		if(super.isBW6NamedSharedResourceMigrated(migrationContext, bw5NamedSharedResourceQName)) {
			return;
		}

		NotifyConfiguration notifyConfigResource  = NotifyConfigurationFactory.eINSTANCE.createNotifyConfiguration();
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		//Migrate description of the Notify Configuration Shared Resource
		MigrationUtils.migrateSharedResourceDescription(namedResource, bwSharedResource);

		// Requires a '/' in bw5SharedResourceUri, because lastIndexOf returning -1 would make
		// substring throw here, outside the try block; for example "d/x.y" with path "N" gives
		// "d/N.notifyConfigurationResource".
		String bw5NamedSharedResourcePathWo5x5NamedResourceFile = bw5SharedResourceUri.substring(0, bw5SharedResourceUri.lastIndexOf("/"));
		String bw6JmsResourceUri  = bw5NamedSharedResourcePathWo5x5NamedResourceFile + "/" + bw5NamedSharedResourcePath +
				'.' + "notifyConfigurationResource";

		// Schema migration must run first so the element QName is set on notifyConfigResource
		// before it is attached and saved; any failure is only logged, so the caller sees a normal
		// return.
		try {
			this.migrateSchemaToBW6(migrationContext, bw6JmsResourceUri, bwSharedResource, notifyConfigResource, bw5NamedSharedResourcePath);
			this.writeNotifyConfigResource(migrationContext, notifyConfigResource, bw6JmsResourceUri, bw5NamedSharedResourceQName, namedResource);

			MigrationUtils.write(namedResource.eResource());
		} catch (Exception e) {
			e.printStackTrace();
			migrationContext.getLogger().error(e.getLocalizedMessage(),e);
		}
	}

	/**
	 * Resolves the schema element for the notify configuration from config/xsdString under
	 * BWSharedResource, handling two cases: an empty node with a "ref" attribute, which points to
	 * an imported external schema, and inline xs:element content, which is an embedded schema.
	 */
	private void migrateSchemaToBW6(
			IMigrationContext migrationContext, String bw6NotifyConfigResourceUri,
			XiNode bwSharedResource, NotifyConfiguration notifyConfigResource, String bw5NamedSharedResourcePath)
					throws Exception {

		// All further lookups, including the import elements and prefix resolution, are relative
		// to this BWSharedResource child.
		XiNode bWSharedResourceNode = XiChild.getChild(bwSharedResource, new ExpandedName("BWSharedResource"));
		//Build the migration context out here.
		buildNotifyConfigResourceContext(migrationContext, bw6NotifyConfigResourceUri, bWSharedResourceNode);
		XiNode configNode = XiChild.getChild(bWSharedResourceNode, new ExpandedName("config"));
		XiNode notifyConfigNode = XiChild.getChild(configNode, new ExpandedName("xsdString"));

		// An absent or childless xsdString means there is no embedded schema, so only the external
		// reference path below can set the element QName.
		if (null == notifyConfigNode || notifyConfigNode.getFirstChild() == null) {
			if (null != notifyConfigNode) { //For External schema the node will not be empty.
				String ref = XiAttribute.getStringValue(notifyConfigNode, "ref");
				// The ref must have prefix:local form; for example "ns0:Order" resolves "ns0"
				// against the namespaces declared on BWSharedResource and looks up "Order" in the
				// matching import.
				if (ref != null && ref.indexOf(":") != -1) {
					String[] qname = ref.split(":");
					if (qname == null || qname.length == 0) {
						return;
					}
					String refNamespace = bWSharedResourceNode.getNamespaceURIForPrefix(qname[0]);
					XiNode importXiNode = XiChild.getChild(bWSharedResourceNode,new ExpandedName("import"));
					// Every import element is checked, so if several imports share the referenced
					// namespace, the last one that yields an element wins.
					while( importXiNode != null ){
						String namespace = XiAttribute.getStringValue(importXiNode, "namespace");
						String schemaLocation = XiAttribute.getStringValue(importXiNode, "schemaLocation");
						if(refNamespace != null &&
								refNamespace.equals(namespace)) {
							// Backslashes are normalised, and schemaLocation is appended directly
							// with no separator added between it and the project directory.
							String xsdFileName = migrationContext.getTargetProjectDir().replace("\\", "/");
							String schemaPath = xsdFileName + schemaLocation;
							if(schemaPath != null){
								// check if schemaElement is part of referenced schema
								XSDElementDeclaration schemaElement = MigrationUtils.getElementDeclaration(migrationContext,
										URI.createFileURI(schemaPath), new QName(refNamespace, qname[1]));
								// When the element is not found in that schema, nothing is set and
								// the loop moves on to the next import.
								if (schemaElement != null) {
									notifyConfigResource.setSchemaElementQname(new QName(schemaElement.getTargetNamespace(),
											schemaElement.getName()));
									Bw6MigrationContext bw6MigrationContext = (Bw6MigrationContext) migrationContext;
									//Add to the vault
									bw6MigrationContext
									.addResourceToVault(
											EMigrationResourceType.SR_NOTIFYCONFIG,
											getQualifiedNotifyConfigResourceNameWithoutExtnFromUri(
													migrationContext,
													bw6NotifyConfigResourceUri),
													schemaElement);
								}
							}
						}

						importXiNode = XiChild.getChildAfter(bWSharedResourceNode, importXiNode,new ExpandedName("import"));
					}
				}
			}
			// Returns whether or not a match was found, leaving the schema element QName unset if
			// none matched.
			return; 
		}

		// Only the first xs:element in the XML Schema namespace under xsdString is used as the
		// embedded root element.
		XiNode schemaElement = XiChild.getChild(notifyConfigNode, new ExpandedName("http://www.w3.org/2001/XMLSchema", "element"));

		if (null != schemaElement) {

			// Derives the target namespace from the project-relative .xsd path; for example,
			// directory "C:/out" and URI "C:/out/Shared/N.notifyConfigurationResource" give
			// "/Shared/N.xsd", which is then made NCName compliant and appended to the notify
			// configuration namespace.
			String bw5xSharedResourceLocation =  bw6NotifyConfigResourceUri;
			// Target namespace should be <qName namespace>+<filename>.xsd
			String targetprojectDir  = migrationContext.getTargetProjectDir().replace("\\", "/");
			if(bw6NotifyConfigResourceUri.startsWith(targetprojectDir)){
				bw5xSharedResourceLocation  = bw6NotifyConfigResourceUri.substring(targetprojectDir.length());
			}
			bw5xSharedResourceLocation  = bw5xSharedResourceLocation.replace(".notifyConfigurationResource", ".xsd");
			 
			String targetNamespace = NotifyConfigurationConstants.NOTIFY_CONFIGURATION_QNAME.getNamespaceURI()
					+ NCNameUtils.makeFilePathNCNameCompliant(bw5xSharedResourceLocation);
			 
			// The embedded schema file sits beside the resource, so
			// ".../N.notifyConfigurationResource" becomes ".../N.xsd".
			String newSchemaUri = bw6NotifyConfigResourceUri.substring(0,bw6NotifyConfigResourceUri.lastIndexOf(".notifyConfigurationResource"));
			newSchemaUri = newSchemaUri + "." + "xsd";

			//Embedded schema
			MigrationUtils.writeNotifyConfigSharedResourceEmbeddedSchema(migrationContext, newSchemaUri, targetNamespace, bwSharedResource, schemaElement);

			// add element qname from migrated schema
			XSDElementDeclaration schemaElementDecl = MigrationUtils.getElementDeclaration(migrationContext, URI
					.createFileURI(newSchemaUri), new QName(null, XiAttribute.getStringValue(schemaElement, "name")));
			// The element is looked up again in the written schema by its "name" attribute, so the
			// stored QName carries the generated target namespace.
			if (schemaElementDecl != null) {
				notifyConfigResource.setSchemaElementQname(new QName(schemaElementDecl.getTargetNamespace(),
						schemaElementDecl.getName()));
				 

				// The vault call requires the concrete Bw6MigrationContext; any other context type
				// throws ClassCastException, which migrateAndWriteResource catches and logs.
				Bw6MigrationContext bw6MigrationContext = (Bw6MigrationContext) migrationContext;

				 
				//Add to the vault
				bw6MigrationContext
				.addResourceToVault(
						EMigrationResourceType.SR_NOTIFYCONFIG,
						getQualifiedNotifyConfigResourceNameWithoutExtnFromUri(
								migrationContext,
								bw6NotifyConfigResourceUri),
								schemaElementDecl);
			}
		}

	}


	/**
	 * Turns a resource path into a dotted vault key: it takes the path relative to the target
	 * project, drops the extension, strips one leading slash, and converts separators to dots, so
	 * "/Shared/N.notifyConfigurationResource" becomes "Shared.N".
	 */
	private static String getQualifiedNotifyConfigResourceNameWithoutExtnFromUri(
			IMigrationContext migrationContext, final String bw5xNotifyConfigResourceUri) {
		String notifyConfigResourceRelPath = MigrationUtils
				.getRelativePathOfBw6Resource(migrationContext.getTargetProjectDir(),
						bw5xNotifyConfigResourceUri);
		String notifyConfigResName = FileUtils
				.getFileNameWithoutExtn(notifyConfigResourceRelPath);

		if (notifyConfigResName != null) {
			if (notifyConfigResName.startsWith("/")
					|| notifyConfigResName.startsWith("\\")) {
				notifyConfigResName = notifyConfigResName.substring(1);
			}
		}
		notifyConfigResName = notifyConfigResName.replace('/', '.');
		notifyConfigResName = notifyConfigResName.replace('\\', '.');
		return notifyConfigResName;
	}

	/**
	 * @param migrationContext
	 * @param bw5xSharedResourceUri
	 * @param bWSharedResourceNode
	 */
	private static void buildNotifyConfigResourceContext(
			IMigrationContext migrationContext, String bw5xSharedResourceUri,
			XiNode bWSharedResourceNode) {
		// Registers each import element as an XML Schema BPEL Import, keyed by the
		// project-relative resource location with "notifyConfigurationResource" replaced by
		// "sharednotify", for example "Shared/N.sharednotify".
		XiNode importXiNode = XiChild.getChild(bWSharedResourceNode,new ExpandedName("import"));
		while( importXiNode != null ){
			Import imp = BPELFactory.eINSTANCE.createImport();
			String namespace = XiAttribute.getStringValue(importXiNode, "namespace");
			String schemaLocation = XiAttribute.getStringValue(importXiNode, "schemaLocation");
			// If either attribute is missing, the import is still registered, but with only its
			// import type set.
			if(namespace != null && schemaLocation != null){
				imp.setNamespace(namespace);
				imp.setLocation(schemaLocation);
			}
			imp.setImportType("http://www.w3.org/2001/XMLSchema");
			// Requires the migration context to implement IMigrationContextExtension.
			IBw6xSharedResourceMigrationContext sharedResourceMigrationContext =  ((IMigrationContextExtension)migrationContext).get6xSharedResourceMigrationContext();
			String bw5xSharedResourceLocation =  MigrationUtils.getProjectRelativePath(migrationContext, bw5xSharedResourceUri);
			// When no project-relative path can be derived, this import is skipped and the loop
			// continues.
			if(bw5xSharedResourceLocation!=null){
				bw5xSharedResourceLocation = bw5xSharedResourceLocation.replace("notifyConfigurationResource", "sharednotify");
				sharedResourceMigrationContext.addSchemaImport(bw5xSharedResourceLocation, imp);
			}
			importXiNode = XiChild.getChildAfter( bWSharedResourceNode,importXiNode,new ExpandedName("import"));
		}
	}

	/**
	 * @see com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator#getBW6SharedResourceTypQName()
	 */
	@Override
	public QName getBW6SharedResourceTypQName() {
		return NotifyConfigurationConstants.NOTIFY_CONFIGURATION_QNAME;
	}

	/**
	 * @see com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator#getBW6NamedSharedResourceFileExtn()
	 */
	@Override
	public String getBW6NamedSharedResourceFileExtn() {
		// Must match the suffix built in migrateAndWriteResource and registered as a file
		// extension in writeNotifyConfigResource.
		return "notifyConfigurationResource";
	}

	/**
	 *
	 * @param migrationContext
	 * @param bw6JmsResourceUri
	 * @param bw5NamedSharedResourceQName
	 * @param namedResource
	 */
	private void writeNotifyConfigResource(
			IMigrationContext migrationContext, NotifyConfiguration ncResource,
			String bw6JmsResourceUri, String bw5NamedSharedResourceQName,
			NamedResource namedResource) {
		// Attaches the configuration to namedResource and stamps it with the notify configuration
		// type and the BW5 qualified name.
		namedResource.setConfiguration(ncResource);
		namedResource.setType(NotifyConfigurationConstants.NOTIFY_CONFIGURATION_QNAME);
		namedResource.setName(bw5NamedSharedResourceQName);

		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(namedResource);
		ResourceSet resourceSet = migrationContext.getResourceSet();
		// Mapping the extension to the JNDI resource factory makes createResource below produce a
		// resource that can serialise the named resource; putting it again on later calls replaces
		// the same entry.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
		.put("notifyConfigurationResource", new JndiResourceFactoryImpl());
		Resource res = resourceSet.createResource(URI.createFileURI(bw6JmsResourceUri));
		// Adding namedResource to this resource is what makes namedResource.eResource() non-null
		// for the second write in migrateAndWriteResource.
		res.getContents().add(namedResource);
		MigrationUtils.write(res);
	}
}
