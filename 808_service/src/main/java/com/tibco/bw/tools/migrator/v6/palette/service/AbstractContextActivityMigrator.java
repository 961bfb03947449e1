/*
 * Migrates activities that depend on a 5.x context resource or a job shared variable, and gives
 * subclasses the schema and lookup results they need. initialize records whether the process is a
 * subprocess and clears any cached schema. traverse then walks the 5.x repository from its root.
 * It skips resources that are assigned to a shared module or marked not to migrate. When it
 * reaches the context resource whose URI equals the requested path, it builds that resource's
 * schema through ContextResourceMigrator and caches it in sharedContextContent, so calling
 * initialize after traverse would discard the result. getXSDElement searches the shared module
 * projects for a job shared variable by name and records which module held it.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.BW5SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VPath;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.xsd.XSDSchemaContent;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class AbstractContextActivityMigrator implements IBw5xActivityTypeMigrator {
	/**
	 * Schema of the matched context resource; null until traverse finds a match, and reset to null
	 * by initialize.
	 */
	protected XSDSchemaContent sharedContextContent;
 	/**
 	 * Set only by initialize, from whether the 5.x process report describes a subprocess.
 	 */
 	protected boolean isCallable=false;
 	/**
 	 * Set by getXSDElement: true only when the named job shared variable was found in a shared
 	 * module, whose name is then held in smName.
 	 */
 	protected boolean jsvSharedModule = false;

 	protected static final String SHARED_CONTEXT_SERVICE="__BW_6_Shared_Context_Service_";
 	protected String smName = null; //Shared Module Name

 	/**
 	 * Must run before traverse for each process, because it clears the schema that traverse fills
 	 * in.
 	 */
 	protected void initialize(IMigrationContext context) {
 		this.sharedContextContent=null;
 		if (MigrationUtils.isSubprocess(context.get5xProcessReport())) 	
 				isCallable=true;
 		else 
 			isCallable=false;
 	}

 	/**
 	 * filePath is the 5.x URI of the context resource to match. If the repository root cannot be
 	 * fetched, the error is only printed, and sharedContextContent keeps its earlier value, which
 	 * is null after initialize.
 	 */
 	protected void traverse(IBw6MigrationContext migrationCtx, RepoAgent repoAgent, String filePath) {
 		/*traverse Shared Objects*/
 		String targetProjectDir = migrationCtx.getTargetProjectDir();
 		try {
 			VFile vFile = repoAgent.getVFileFactory().get("/");
 			traverseSharedResources(migrationCtx, repoAgent,targetProjectDir, vFile, filePath);
 		} catch (ObjectRepoException e) {
 			e.printStackTrace();
 		}
 	}

 	/**
 	 * Returns quietly for null or non-directory input. Each child is handled in its own try block,
 	 * so one failing resource is logged without stopping its siblings.
 	 */
 	private void traverseSharedResources( IMigrationContext migrationContext,RepoAgent repoAgent,String bw6ProjLoc, VFile vFile, String filePath) {
 		if (vFile==null)
 			return;
 		if (!(vFile instanceof VFileDirectory))
 			return;

 		try {
 			Iterator<?> itChildren = ((VFileDirectory) vFile).getChildren();
 			while (itChildren.hasNext()) {
 				final VFile currentFile = (VFile) itChildren.next();
 				try {
 					traverseSharedResource(migrationContext, bw6ProjLoc, repoAgent, currentFile, filePath);
 				} catch (Exception e) {
 					migrationContext.getLogger().error(e.getLocalizedMessage(), e);
 				}
 			}

 		} catch (Exception e) {
 			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
 		}
 	}

 	private void traverseSharedResource(IMigrationContext migrationCtx, String bw6ProjLoc, RepoAgent agent, VFile vFile, String filePath)
 			throws Exception {

 		// The file is fetched again by its URI, and the directory test is made on that copy.
 		// Directories are walked depth-first through every level.
 		final VFile cvFile = agent.getVFileFactory().get(new VPath(vFile.getURI()));
 		if (cvFile instanceof VFileDirectory) {
 			final Iterator<?> itChildren = ((VFileDirectory) cvFile).getChildren();
 			while (itChildren.hasNext()) {
 				traverseSharedResource(migrationCtx, bw6ProjLoc, agent, (VFile) itChildren.next(), filePath);
 			}
 		} else if ((cvFile instanceof VFile)) {
 			
 			// The migration resources are read from the vault for every file. resource2Module is
 			// keyed by the 5.x URI, and files with no entry are still processed.
 			MigrationResources resources = ((IBw6MigrationContext) migrationCtx).getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES,EMigrationResourceType.MIGRATION_RESOURCES.toString(),MigrationResources.class);	
 			MigrationResources.ModuleResource resource = resources.getResource2Module().get(vFile.getURI());
 			if (resource != null && (resource.isInSharedModule() || resource.isDoNotMigrate())) {
 				return;
 			}

 			final String bw6ResUri = bw6ProjLoc + "/" + NCNameUtils.makeFilePathNCNameCompliant(cvFile.getURI()); 
 			final String fileExtension = Bw6MigratorUtils.getFileExtension(vFile.getURI());			
 			// Only files with the contextResource extension, compared case-insensitively, are
 			// examined. Other files fall through with no effect, and only the one whose URI
 			// exactly equals filePath sets the schema.
 			if (fileExtension.equalsIgnoreCase("contextResource")) {
 				if(cvFile.getURI().equals(filePath))
 					this.sharedContextContent = findContextResourceSchema(migrationCtx, cvFile, bw6ResUri);
 				
 				return;
 			}
 		}
 	}	

 	private XSDSchemaContent findContextResourceSchema(IMigrationContext migrationContext, VFile vFile, String bw6ResUri) {
 		// The shared-resource migrator is looked up by file extension. When none is registered, no
 		// schema is built and null is returned.
 		final IBw5xSharedResourceTypeMigratorRegistry sharedResourceTypeRegistry = Bw5xSharedResourceTypeMigratorRegistry
 				.getInstance();

 		String sharedResourceURI = vFile.getURI();
 		String fileExtension = Bw6MigratorUtils.getFileExtension(sharedResourceURI);
 		final IBw5xSharedResourceTypeMigrator sharedResourceMigrator = sharedResourceTypeRegistry
 				.getSharedResourceTypeMigrator(fileExtension);
 		if (sharedResourceMigrator != null) {

 			migrationContext.getLogger().debug("Found Migrator for fileExtension" + fileExtension + "  " + sharedResourceMigrator);
 			XiNode sharedResource = null;
 			ConfigProps configProps = null;
 			try {
 				// A load failure is logged, but the null node is still passed to getSchemaContent
 				// below.
 				sharedResource = loadSharedResourceAsXiNode(migrationContext, vFile);
 			} catch (Exception ex) {
 				migrationContext.getLogger().error(ex.getMessage());
 			}
 			configProps = buildSharedResourceConfigProps(sharedResourceURI);
 			try {
 				// Dots before the extension become underscores. For example,
 				// "/Shared/ctx.v1.contextResource" is cut to "/Shared/ctx.v1", then becomes
 				// "/Shared/ctx_v1" and finally "/Shared/ctx_v1.contextResource".
 				String sharedResourceNewURI = sharedResourceURI.substring(0, sharedResourceURI.lastIndexOf("."));
 				sharedResourceURI = sharedResourceNewURI.replace(".", "_") + "."+ fileExtension;
 				String sharedResUri = migrationContext.getTargetProjectDir() + "/"+ NCNameUtils.makeFilePathNCNameCompliant(sharedResourceURI);
 				sharedResUri = sharedResUri.replace("\\", "/");
 				bw6ResUri = bw6ResUri.replace("\\", "/");
 				// Creates the parent directories of the target file so that later writes under
 				// that path have somewhere to go.
 				if (sharedResUri.indexOf("/") != -1) {
 					new File(sharedResUri.substring(0, sharedResUri.lastIndexOf("/"))).mkdirs();
 				}

 				String resName = sharedResourceURI;
 				// The bare name sits between the last slash and the last dot, so
 				// "/Shared/ctx_v1.contextResource" gives "ctx_v1".
 				if (sharedResourceURI.indexOf("/") != -1) {
 					resName = sharedResourceURI.substring(sharedResourceURI.lastIndexOf("/") + 1, sharedResourceURI.lastIndexOf("."));
 				} else {
 					resName = sharedResourceURI.substring(0, sharedResourceURI.lastIndexOf("."));
 				}
 				String resNcName = NCNameUtils.makeNCNameCompliant(resName);
 				String packageQName = sharedResourceURI.substring(0, sharedResourceURI.lastIndexOf("."));
 				// The package name is the path without its extension, made NCName-compliant, with
 				// slashes turned into dots.
 				packageQName = NCNameUtils.makeNCNameCompliant(packageQName).replace("/", ".");
 				GVToCPMapper mapper = new GVToCPMapper((IBw6MigrationContext)migrationContext); 					
 				// Registers the global variables of this shared resource file with the mapper
 				// before the schema is built.
 				mapper.addGVsforSRFile(vFile); 				
 				ContextResourceMigrator contextResourceMigrator = new ContextResourceMigrator();
 				return contextResourceMigrator.getSchemaContent(migrationContext, sharedResUri, resName, resNcName, packageQName, configProps,sharedResource);
 			} catch (UnSupportedMigrationException e) {
 				ILogger logger = migrationContext.getLogger();
 				logger.error(e.getLocalizedMessage(), e);
 				return null;
 			} catch (Throwable e) {
 				e.printStackTrace();
 				ILogger logger = migrationContext.getLogger();
 				logger.error(e.getLocalizedMessage(), e);
 				return null;
 			}
 		}
 		return null;
 	}

 	/**
 	 * Import entries supply their own stream. Any other file is opened from its full URI as a
 	 * local path. The content is parsed as UTF-8, and closing the reader in finally also closes
 	 * the underlying stream. Returns null for a null file or when no stream was obtained.
 	 */
 	private XiNode loadSharedResourceAsXiNode(final IMigrationContext context, VFile vFile) throws SAXException, IOException {
 		if (vFile != null) {

 			InputStream inputStream = null;
 			if (vFile instanceof ImportVFileStream) {
 				try {
 					inputStream = ((ImportVFileStream) vFile).getInputStream();

 				} catch (Exception e) {
 					e.printStackTrace();
 				} 
 			} else {
 				String uri = vFile.getFullURI();
 				File file = new File(uri);
 				inputStream = new FileInputStream(file);

 			}

 			if (inputStream != null) {				
 				DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();

 				Reader reader = new InputStreamReader((inputStream), "UTF-8");
 				try {
 					InputSource is = new InputSource(reader);
 					XiNode sharedResource = parser.parse(is);
 					return sharedResource;
 				} finally {
 					reader.close();
 				}

 			}
 		}
 		return null;
 	}


 	/**
 	 * The config props are backed by a provider chosen for this particular resource URI.
 	 */
 	private ConfigProps buildSharedResourceConfigProps(String sharedResourceURI) {
 		BW5SharedResourceConfigPropsProviderFactory bw5SharedResourceConfigPropsProviderFactory = new BW5SharedResourceConfigPropsProviderFactory();
 		ConfigPropsProvider configPropsProvider = bw5SharedResourceConfigPropsProviderFactory.getProviderFor(sharedResourceURI);
 		ConfigProps configProps = new ConfigPropsImpl(configPropsProvider);
 		return configProps;
 	}

 	/**
 	 * Serializes the DOM with a default identity transformer. Failures are printed, and null is
 	 * returned.
 	 */
 	public static String convertDocumentToString(Document doc) {
 		DOMSource domSource = new DOMSource(doc);
 		StringWriter writer = new StringWriter();
 		StreamResult result = new StreamResult(writer);
 		TransformerFactory tf = TransformerFactory.newInstance();
 		Transformer transformer;
 		try {
 			transformer = tf.newTransformer();
 			transformer.transform(domSource, result);
 			return writer.toString();

 		} catch (TransformerConfigurationException e) {
 			e.printStackTrace();
 		} catch (TransformerException e) {
 			e.printStackTrace();
 		}
 		return null;
 	}

 	/**
 	 * Resets jsvSharedModule and smName on every call. It then scans each shared module project
 	 * named in the DTL map values. The break leaves only the inner loop, so a later module holding
 	 * a variable of the same name replaces the earlier match. Returns null when no module has the
 	 * variable.
 	 */
 	protected XSDSchemaContent getXSDElement(IMigrationContext context, String jsvName) {
 		jsvSharedModule = false;
 		smName = null;
 		JobSharedVariable jsv = null;
 		XSDSchemaContent element = null;
 		for (String sm : context.getDTLSharedModuleMap().values()) { 
 			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(sm);			
 			for (JobSharedVariable jobSharedVariable : BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariables(project)) {
 				if (jobSharedVariable.getName().equals(jsvName)) {
 					jsv = jobSharedVariable;
 					smName = sm;
 					jsvSharedModule = true;
 					break;
 				}
 			}
 		}
 		if (jsv != null)
 			element = BWJobSharedVariablesHelper.INSTANCE.getXSDSchemaElementDeclaration(jsv);

 		return element;
 	}

 	/**
 	 * Returns true as soon as any BW extension element's token contains "reference". Other element
 	 * types are skipped, so an empty list, or one with no such token, gives false.
 	 */
 	protected boolean isReferenceBinding(PartnerLink partnerLink) {
 		boolean refBind= false;
 		for(Object obj : (partnerLink.getExtensibilityElements())) {
 			if(!(obj instanceof BWExtensionElement)) {

 				continue;
 			}

 			BWExtensionElement extensionElement = (BWExtensionElement) obj;
 			if(extensionElement.getToken().contains("reference")) {
 				refBind = true;
 				break;
 			}
 		}
 		return refBind;
 	}

 }
