/*
 * Sets up and removes the on-disk pieces of a runtime: appspace folders with a generated .tra
 * file, and extension .link files. It also expands %NAME% variables, installs OSGi bundles from a
 * hotfix folder and then a main folder into a running framework, and builds repository handlers
 * and a class loader over extension plugin jars. The file-changing methods append ChangeRecords to
 * a list the caller supplies. installFromFolder keeps its own list and settles it through
 * ChangeRecord.handleSuccess or handleFailureWithThrow. Two pieces of static state are built
 * lazily and then reused: the repository handler factory map and the extension class loader.
 */
package com.tibco.bw.thor.management.common;

import com.tibco.bw.thor.management.common.util.BundleInstallChangeRecord;
import com.tibco.bw.thor.management.common.util.BundleUpdateChangeRecord;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.spi.RepositoryHandlerFactory;
import com.tibco.bw.thor.management.spi.impl.BW6RepositoryHandlerFactory;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;
import com.tibco.neo.util.FileChangeRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.startlevel.BundleStartLevel;
import org.osgi.framework.wiring.BundleRevision;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A utility for operating some common tasks associated with the runtime setup like creating runspace configuration files
 */
public final class BW6RepoUtil {
	
	private static final Logger logger = LoggerFactory.getLogger(BW6RepoUtil.class);

	/**
	 * Type used when createRepositoryHandler is given a null type. It is also the key of the
	 * built-in factory that initRepoHandlerFactories registers when ServiceLoader finds none.
	 */
	private static final String DEFAULT_REPO_TYPE = "bw6";
	
	/**
	 * Prefix of every bundle location that installFromFolder builds, as "product:" + category +
	 * ":" + location. The same file therefore gets a distinct key in each category.
	 */
	public static final String PRODUCT_PROTOCOL_PREFIX = "product:";	
	public static final String REPO_PROTOCOL_PREFIX = "repo:";	
	
	/**
	 * Variable name that makes the map-based resolveVariables comment or uncomment the whole line,
	 * depending on whether a value was supplied.
	 */
	public static final String OSGI_PORT_VAR = "OSGI_PORT";
	
    /**
     * Creates the appspace folder with its apps and shared subfolders, then writes
     * bwappnode-<appspaceName>.tra from the product template with BW_HOME set to productHome. For
     * appspace "dev" the target is bwappnode-dev.tra. The folder's change record is added before
     * any further work; the .tra record is added only once the copy succeeds.
     */
    public static void createrunspace(Path productHome, String appspaceName, Path appSpaceFolder, List<ChangeRecord> changes) throws Exception {
    	      
		if (!Files.exists(appSpaceFolder)) {
			Files.createDirectories(appSpaceFolder);
		}
		FileChangeRecord fileChangeRecord = new FileChangeRecord();
		fileChangeRecord.setupNewFile(appSpaceFolder.toFile());
		changes.add(fileChangeRecord);

		// make sure the apps and shared folders exist
		Files.createDirectories(appSpaceFolder.resolve("apps"));
		Files.createDirectories(appSpaceFolder.resolve("shared"));
		
		// The template is looked up by SetupUtils under productHome, so productHome must be the
		// product installation root.
		Path template = SetupUtils.getConfigurationFile(productHome, "bwappnode-as.tra_template");
		String trafileName = "bwappnode" + "-" + appspaceName + ".tra";
        Path target = appSpaceFolder.resolve(trafileName);
        
        fileChangeRecord = new FileChangeRecord();
		fileChangeRecord.setupNewFile(target.toFile());
		Map<String, String> patterns = new HashMap<String, String>();
		patterns.put("BW_HOME", productHome.toString());
		try {
			// Passes the absolute template path and the BW_HOME mapping to FileUtils, which writes
			// the result to the target file. An IOException propagates to the caller with the
			// folder record already in changes.
			FileUtils.copyFileAndSubstitute(template.toAbsolutePath().toString(), target.toFile(), patterns);
			changes.add(fileChangeRecord);
		} catch (IOException e) {
			throw e;
		}
    }
    
    /**
     * Delegates entirely to FileUtils.deleteFolder on the whole appspace folder. No change record
     * is produced, so the caller cannot track this removal.
     */
    public static void deleterunspace(Path appSpaceFolder) throws Exception {
		FileUtils.deleteFolder(appSpaceFolder.toFile(), false);
    }
    
    /**
     * Registers an extension by writing ext/<extName>.link under productHome as key=value lines.
     * These lines are the same Properties format that getExtensionClassLoader reads back for type,
     * layout and location. The location must exist and be readable, or an Exception is thrown. An
     * existing link file is left untouched, with only a warning.
     */
    public static void createextension(File productHome, String extName, String extLocation, String extType, String extLayout, String compatibilityRange, Logger logger, List<ChangeRecord> changes) throws Exception {
		File location = new File(extLocation);
		if (!location.exists() || !location.canRead()) {
			throw new Exception("Can't access location " + location.getAbsolutePath());
		}
		File extensions = new File(productHome, "ext");
		File linkFile = new File(extensions, extName + ".link");
		if (linkFile.exists()) {
			logger.warn("Extension {} already exists", extName);
			return;
		}
		// The record is appended before the file is written, so the list already names the link
		// file if writing fails.
		FileChangeRecord fileChangeRecord = new FileChangeRecord();
		fileChangeRecord.setupNewFile(linkFile);
		changes.add(fileChangeRecord);
		
		try {
			// The location is written exactly as given. getExtensionClassLoader later parses it
			// with new URI and new File, so only an absolute file: URI can be turned back into a
			// folder.
			PrintWriter writer = new PrintWriter(linkFile);
			writer.println("name=" + extName);
			writer.println("type=" + extType);
			writer.println("layout=" + extLayout);
			writer.println("compatibility=" + compatibilityRange);
			writer.println("location=" + extLocation);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			logger.error("Failed to create link file " + linkFile.getAbsolutePath(), e);
			throw e;
		}
		if (logger.isInfoEnabled()) logger.info("Added extension {}", extName);
	}

    /**
     * Removes an extension by handing ext/<extName>.link to a FileChangeRecord deletion and
     * appending that record to changes. A missing link file only produces a warning and adds no
     * record.
     */
    public static void deleteextension(File productHome, String extName, Logger logger, List<ChangeRecord> changes) throws Exception {
		File extension = new File(productHome, "ext");
		File linkFile = new File(extension, extName + ".link");
		if (!linkFile.exists()) {
			logger.warn("Extension {} does not exist", extName);
			return;
		}
		FileChangeRecord fileChangeRecord = new FileChangeRecord();
		fileChangeRecord.deleteFile(linkFile);
		changes.add(fileChangeRecord);
	}

	/**
	 * Replaces every match of pattern in source with the same literal value. pattern must have at
	 * least one capture group, because group(1) is read on each match. For example,
	 * resolveVariable("a %X% b %Y%", "\\%(.+?)\\%", "v") gives "a v b v".
	 */
	public static String resolveVariable(String source, String pattern, String value) {
		Pattern pt = Pattern.compile(pattern);
		Matcher matcher = pt.matcher(source);
		
		StringBuffer result = new StringBuffer();
		
		while (matcher.find()) {
			String varName = matcher.group(1);
			
			// An empty replacement followed by a raw append keeps any '$' or '\' in the value from
			// being treated as a group reference by appendReplacement.
			matcher.appendReplacement(result, "");
			result.append(value);
		}
		matcher.appendTail(result);
		return result.toString();
	}
	

	/**
	 * Expands each %NAME% in location from the JVM system properties first, then from the
	 * environment, and uses an empty string if neither defines it. With system property HOME=/opt,
	 * "%HOME%/lib" becomes "/opt/lib". The reluctant .+? stops at the nearest closing %, so
	 * "%A%%B%" yields the two names A and B.
	 */
	public static String resolveVariables(String location) {
		Pattern pt = Pattern.compile("\\%(.+?)\\%");
		Matcher matcher = pt.matcher(location);
		
		StringBuffer result = new StringBuffer();
		
		while (matcher.find()) {
			String varName = matcher.group(1);
			String val = System.getProperty(varName);
			if (val == null) {
				val = System.getenv(varName);
			}
			if (val == null) {
				val = "";
			}
			matcher.appendReplacement(result, "");
			result.append(val);
		}
		matcher.appendTail(result);
		return result.toString();
	}

	
	/**
	 * Expands %NAME% from patternValuePairs alone, with no fallback to system properties or the
	 * environment. Only the name of the last match found is compared with OSGI_PORT_VAR. When it
	 * matches, a supplied value strips every '#' from the line, and a missing value makes sure the
	 * line starts with '#'. For example, "#port=%OSGI_PORT%" with OSGI_PORT=8090 becomes
	 * "port=8090".
	 */
	public static String resolveVariables(String location, Map patternValuePairs) {
		Pattern pt = Pattern.compile("\\%(.+?)\\%");
		Matcher matcher = pt.matcher(location);
		boolean nullValuePassed = false;
		boolean patternFound = false;
		String varName = null;
		StringBuffer result = new StringBuffer();
		
		while (matcher.find()) {
			patternFound = true;
			varName = matcher.group(1);
			String val = (String) patternValuePairs.get(varName);
			if (val == null) {
				nullValuePassed = true;
			} 
			matcher.appendReplacement(result, "");
			result.append(val);
		}
		
		matcher.appendTail(result);
		String newLine = result.toString();

		if (patternFound && OSGI_PORT_VAR.equals(varName)) {
			if (!nullValuePassed) {
				newLine = newLine.replace("#", "");
			}
			else {
				if (!newLine.startsWith("#")) {
					newLine = "#" + newLine ;
				}
			}
		}
		
		return newLine;
	}
	
	
	/**
	 * Installs the bundles of one category from a hotfix folder and then from the main folder,
	 * sharing one set of symbolic names between both passes. Because hotfix bundles are recorded
	 * first, any main-folder bundle with the same symbolic name is uninstalled or skipped by the
	 * second pass. A folder that does not exist is only logged at debug level.
	 */
	public static void installFromFolder(Framework framework, Map<String, Set<String>> installedBundles, Path folder, Path hffolder, String category, Logger logger) throws Exception {
		Set<String> bundleNames = new HashSet<String>();
		// first install from hotfix (if present) so installFromFolder can ignore the corresponding main bundle
		if (Files.exists(hffolder)) {
			installFromFolder(framework, installedBundles, hffolder, bundleNames, category, logger); 
		}
		else { 
			if (logger.isDebugEnabled()) logger.debug("no hotfix folder " + hffolder); 
		}
		if (Files.exists(folder)) {
			installFromFolder(framework, installedBundles, folder, bundleNames, category, logger);
		}
		else { 
			if (logger.isDebugEnabled()) logger.debug("no folder " + folder); 
		}
	}
	
	
	/**
	 * Installs every bundle that one folder yields: a .jar file, a .ref file whose first line
	 * holds a location, or an exploded directory with META-INF/MANIFEST.MF. Entries whose names
	 * start with '.' are skipped. Each bundle is keyed by PRODUCT_PROTOCOL_PREFIX, category and
	 * location. installedBundles must already hold a set for category, since it is read without a
	 * null check. The first failing file sends all changes recorded so far to
	 * ChangeRecord.handleFailureWithThrow, which builds the exception thrown. A clean pass calls
	 * handleSuccess.
	 */
	public static void installFromFolder(Framework framework, Map<String, Set<String>> installedBundles, Path folder, Set<String> bundleNames, String category, Logger logger) throws Exception {
		List<ChangeRecord> changes = new ArrayList<ChangeRecord>();
		Set<String> localBundles = new HashSet<String>(); // stores bundle names within the same folder
		// listFiles returns null when folder is not a directory or cannot be read, so callers
		// check that the folder exists first.
		for (File file : folder.toFile().listFiles()) {
			try { 
				String location = null;
				if (file.getName().startsWith(".")) {
					continue;
				}
				if (file.getName().toLowerCase().endsWith(".jar")) {
					location = file.toURI().toString();
				}
				else if (file.getName().toLowerCase().endsWith(".ref")) {
					// read the reference bundle location
					String line = null;
					try (BufferedReader br = new BufferedReader(new FileReader(file))) {
						line = br.readLine();
					}
					// account for empty lines
					if (line != null && !"".equals(line.trim())) {
						location = line;
						// Variable expansion here goes through SetupUtils, not through this
						// class's resolveVariables.
						location = SetupUtils.resolveVariables(location);
					}
				}
				else if (file.isDirectory()) {
					File manifest = new File(file, "META-INF/MANIFEST.MF");
					if (!manifest.exists() || !manifest.canRead()) {
						logger.error("missing " + manifest);
					}
					else {
						location = file.toURI().toString();
						// Spaces arrive as %20 in the directory URI and are turned back into plain
						// spaces. getDuplicateBundle re-encodes them before it builds a URL.
						location = location.replaceAll("%20", " ");
					}
				}
				
				if (location != null) {
					String bundlekey = PRODUCT_PROTOCOL_PREFIX + category + ":" + location;
					// A bundle already installed under the same key comes from an earlier run. It
					// is uninstalled if a hotfix took its symbolic name; otherwise it is recorded
					// as present without being reinstalled.
					Bundle bundle = framework.getBundleContext().getBundle(bundlekey);
					if (bundle != null) {
						if (localBundles.contains(bundle.getSymbolicName())) {
							throw new Exception("Found a duplicate bundle within the same folder " + location);
						}
						if (bundleNames.contains(bundle.getSymbolicName())) {
							// superseded by a bundle installed earlier (e.g. hotfix); uninstall this one
							if (logger.isDebugEnabled()) logger.debug("bundle {} already installed but superceded by another bundle (e.g. hotfix), uninstalling...", bundle);
							bundle.uninstall();
						}
						else {
							if (logger.isDebugEnabled()) logger.debug("bundle {} already installed from {}", bundle, bundle.getLocation());
							localBundles.add(bundle.getSymbolicName());
							bundleNames.add(bundle.getSymbolicName());
							installedBundles.get(category).add(bundlekey);
						}
						continue;
					}
					if (logger.isDebugEnabled()) logger.debug("installing bundle {} from {}", bundlekey, location);
					try { 
						bundle = framework.getBundleContext().installBundle(bundlekey);
					}
					catch (BundleException be) {
						if (logger.isDebugEnabled()) { logger.debug("install bundle failed for " + bundlekey, be); } 
						// Only a duplicate-bundle error is tolerated. Any other BundleException is
						// rethrown, reaches the outer catch and fails the whole folder.
						if (be.getType() == BundleException.DUPLICATE_BUNDLE_ERROR) {
							logger.info(be.getMessage());
						}
						else { throw be; }
						// The bundle that clashed is found by manifest name and version. If a
						// hotfix already provided that name, it is left alone. Otherwise a
						// BundleUpdateChangeRecord is queued so the success or failure handling
						// can act on it.
						Bundle existingBundle = getDuplicateBundle(framework, location); 
						if (existingBundle == null) { 
							throw new Exception("Could not locate the duplicate bundle for the location: " + location);
						}
						if (bundleNames.contains(existingBundle.getSymbolicName())) {
							continue;
						}
						BundleUpdateChangeRecord change = new BundleUpdateChangeRecord(existingBundle, logger);
						changes.add(change);
						continue;
					}
					
					// do not keep the main bundle that has a corresponding hotfix
					if (localBundles.contains(bundle.getSymbolicName())) { 
						throw new Exception("Found a duplicate bundle within the same folder " + location);
					}
					
					if (bundleNames.contains(bundle.getSymbolicName())) {
						// superseded by a bundle installed earlier (e.g. hotfix); uninstall this one
						if (logger.isDebugEnabled()) logger.debug("bundle {} is superceded by another bundle (e.g. hotfix), uninstalling...", bundle);
						bundle.uninstall();
						continue;
					}
					// This record is added only for bundles this call newly installed and kept;
					// its constructor also receives installedBundles and category.
					BundleInstallChangeRecord change = new BundleInstallChangeRecord(bundle, bundlekey, installedBundles, category, logger);
					changes.add(change);
					
					// a start level may be given in the location after the last '@'
					if (location.lastIndexOf("@") != -1) {
						int pos = location.lastIndexOf("@");
						int idx = location.lastIndexOf(".");
						String startlevel;
						if (idx > pos) {
							startlevel = location.substring(pos + 1, idx);
						}
						else {
							startlevel = location.substring(pos + 1);
						}
						BundleStartLevel startlevelservice = bundle.adapt(BundleStartLevel.class);
						startlevelservice.setStartLevel(Integer.parseInt(startlevel));
					}
					else {
						// Bundles without an explicit level get one below the product default,
						// which is raised to at least 2 so the result is never below 1. A default
						// of 4 gives 3, and a default of 1 gives 1. If the system property is
						// missing, parseInt throws and the install fails.
						int productStartLevel = Integer.parseInt(System.getProperty("osgi.bundles.defaultStartLevel"));
						if (productStartLevel < 2) {
							productStartLevel = 2;
						}
						BundleStartLevel startlevelservice = bundle.adapt(BundleStartLevel.class);
						// external bundles get a start level below the product default start level
						startlevelservice.setStartLevel(productStartLevel-1); 
					}
					
					// in any case attempt to start the bundle if it is not a fragment bundle
					BundleRevision revision = bundle.adapt(BundleRevision.class);
					// Fragments are never started because they attach to a host bundle. Start
					// failures of other bundles are only logged, so the bundle stays installed and
					// recorded.
					if ((revision.getTypes() & BundleRevision.TYPE_FRAGMENT) == 0) {
						try {
							bundle.start();
						}
						catch(Exception e) {
							logger.warn("failed to start bundle " + bundle, e);
						}
					}
					
					localBundles.add(bundle.getSymbolicName());
					bundleNames.add(bundle.getSymbolicName());
				}	
				else {
					if (logger.isDebugEnabled()) { logger.debug("ignoring location " + file.getAbsolutePath()); }
				}
			}
			catch (Exception ex) {
				logger.error(CommonMessageBundle.BW6_INFR_INSTALL_BNDL_ERROR.format(file.getAbsolutePath()), ex);
				throw ChangeRecord.handleFailureWithThrow(changes, new BaseException(
						CommonMessageBundle.BW6_INFR_INSTALL_BNDL_ERROR, 
						new Object[] {file.getAbsolutePath()}, ex));
			}
		}
		ChangeRecord.handleSuccess(changes);
		changes.clear();
		localBundles.clear();
	}
	
	/**
	 * Finds an installed bundle matching the symbolic name and version in the manifest at
	 * bundlepath. bundlepath may carry a "reference:" prefix, which is dropped, and must form a
	 * valid URL once spaces become %20. A jar is scanned for an entry whose name contains
	 * MANIFEST.MF, with the last such entry winning; a directory is read at META-INF/MANIFEST.MF.
	 * Reading errors are rethrown to the caller.
	 */
	public static Bundle getDuplicateBundle(Bundle framework, String bundlepath) throws Exception {
		//Fetch the Bundle Symbolic Name
		File file = null;
		String location=null;
		if(bundlepath.startsWith("reference:")) {
			String bundleLocation=bundlepath.substring(bundlepath.indexOf(":")+1);
			location = bundleLocation.toString().replace(" ", "%20");
		}else {
			location = bundlepath.toString().replace(" ", "%20");
		}
		
		try {
			file = new File(new URL(location).toURI());
		} catch (MalformedURLException e1) {
			
			throw e1;
		} catch (URISyntaxException e2) {
			
			throw e2;
		}
			
		Manifest manifest = null;
		Attributes manifestAttributes = null;
	
		if (!file.isDirectory()) {
			
			try {
				JarFile jarFile = null;
				try {
					jarFile = new JarFile(new File(new URL(location).toURI()));
				} catch (URISyntaxException e) {
					
					throw e;
				}
				try {
				Enumeration<? extends JarEntry> jarEntries = jarFile.entries();
				
				while(jarEntries.hasMoreElements()) {
					JarEntry entry = jarEntries.nextElement(); 
					if(entry.getName().contains("MANIFEST.MF")) {
					 manifest = new Manifest(jarFile.getInputStream(entry));
					}
				}
				
				manifestAttributes =( manifest != null ? manifest.getMainAttributes() : null);
				} finally {
					jarFile.close();
				}
			} catch (JarException e) {
				
				throw e;
			} catch (IOException e) {
				
				throw e;
			} 
		}
		else{
			
			File manifestfile = new File(file, "META-INF/MANIFEST.MF");
			if(manifestfile.exists() && manifestfile.canRead()) {
				
				try {
					FileInputStream fin = new FileInputStream(manifestfile);
					try {
					manifest = new Manifest(fin);
					manifestAttributes =( manifest != null ? manifest.getMainAttributes() : null);	
					} finally {
						fin.close();
					}
				} catch (FileNotFoundException ex1) {
					
					throw ex1;
				} catch (IOException ex2) {
					
					throw ex2;
				} 
				
			}
			
					
		}	

		// Directives after ';' are removed from the symbolic name, so "com.x.y; singleton:=true"
		// becomes "com.x.y". A missing Bundle-Version counts as "0.0.0".
		String bundleSymbolicName = (manifestAttributes == null ? null : manifestAttributes.getValue("Bundle-SymbolicName"));
		if (bundleSymbolicName != null && bundleSymbolicName.indexOf(';') != -1) {
			bundleSymbolicName = bundleSymbolicName.substring(0, bundleSymbolicName.indexOf(';')).trim();
		}
		String bundleVersion = (manifestAttributes == null ? null : manifestAttributes.getValue("Bundle-Version")); 
		if (bundleVersion == null) {
			bundleVersion = "0.0.0";
		}
		//Fetch the installed bundles with same Bundle Symbolic Name
		Bundle[] bundles = framework.getBundleContext().getBundles();
		Bundle dupBundle = null;
		// Names are compared case-insensitively. A version matches when the manifest string
		// contains the installed major.minor.micro, so manifest "1.2.3.v1" matches installed
		// 1.2.3. If several bundles match, the last one in framework order is returned; if none
		// match, or the manifest has no name, the result is null.
		for(Bundle b : bundles){
			if(b.getSymbolicName().equalsIgnoreCase(bundleSymbolicName)){
				if(bundleVersion.contains(b.getVersion().getMajor()+"."+b.getVersion().getMinor()+"."+b.getVersion().getMicro()))
					dupBundle =  b;
				
			}	
		}
		
		return dupBundle;
	}

	/**
	 * Built once by initRepoHandlerFactories. It is volatile so that a thread reading it outside
	 * the lock sees a fully filled map.
	 */
	private static volatile Map<String, RepositoryHandlerFactory> repoHandlerFactories;
	
	/**
	 * Builds the factory map once with double-checked locking. Each factory found by ServiceLoader
	 * through RepositoryHandlerFactory's own class loader is keyed by getType(), and a later
	 * factory with the same type replaces an earlier one. Only when none are found is the built-in
	 * bw6 factory registered. Every later call returns the same map instance.
	 */
	public static Map<String, RepositoryHandlerFactory> initRepoHandlerFactories() throws Exception {
		if (repoHandlerFactories == null) {
			synchronized (BW6RepoUtil.class) {
				if (repoHandlerFactories == null) {
					Map<String, RepositoryHandlerFactory> factories = new HashMap<String, RepositoryHandlerFactory>();
					ServiceLoader<RepositoryHandlerFactory> repohandlerfactories = ServiceLoader.load(RepositoryHandlerFactory.class, RepositoryHandlerFactory.class.getClassLoader());
					Iterator<RepositoryHandlerFactory> iterator = repohandlerfactories.iterator();
					while (iterator.hasNext()) {
						RepositoryHandlerFactory factory = iterator.next();
						factories.put(factory.getType(), factory);
					}
					if (factories.isEmpty()) {
						factories.put(DEFAULT_REPO_TYPE, new BW6RepositoryHandlerFactory());
					}
					repoHandlerFactories = factories;
				}
			}
		}
		return repoHandlerFactories;
	}
	
	/**
	 * Creates a handler of the requested type, defaulting to bw6, configured with the appspace
	 * name, the node name, the type, layout bw6repo and the absolute folder path. It returns null
	 * when no factory is registered for the type. A failure while building the factory map is
	 * rethrown unchecked.
	 */
	public static RepositoryHandler createRepositoryHandler(String appSpaceName, java.nio.file.Path appSpaceFolder, String nodeName, String type) {
		RepositoryHandler handler = null;
		type = (type != null ? type : DEFAULT_REPO_TYPE);
		
		RepositoryHandlerFactory handlerfactory = null;
		try {
			handlerfactory = initRepoHandlerFactories().get(type);
		}
		catch (Exception e) {
			throw new RuntimeException("Failed to initialize RepositoryHandlerFactories", e);
		}
		if (handlerfactory != null) {
			Map<String, String> configuration = new HashMap<String, String>();
			configuration.put("name", appSpaceName);
			configuration.put("nodeName", nodeName);
			configuration.put("type", type);
			configuration.put("layout", "bw6repo");
			configuration.put("location", appSpaceFolder.toAbsolutePath().toString());
			handler = handlerfactory.createRepositoryHandler(configuration);
		}
		return handler;
	}
	
	/**
	 * Cached once built and never rebuilt. It is read and written without synchronization.
	 */
	private static URLClassLoader extensionClassLoader;
	
	/**
	 * Collects plugin jars from extensions whose .link files, found anywhere under the palettes
	 * folder of the extensions directory, have type bw6 and layout bw6ext. Links with any other
	 * type or layout are skipped with a warning. Any error stops collection and is only logged;
	 * the loader is still built from whatever URLs were gathered, possibly none. That result is
	 * cached.
	 */
	public static URLClassLoader getExtensionClassLoader() {
		if (extensionClassLoader != null ) return extensionClassLoader;
		final LinkedList<URL> urls = new LinkedList<URL>();
		try {
			Path path = SetupUtils.getExtensionsFolder(SetupUtils.getBW6Home()).resolve("palettes");
			
			final Collection<Properties> extensionlinks = new ArrayList<Properties>();
			Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
				@Override
				public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
					String filename = file.getFileName().toString();
					if (filename.endsWith(".link")) {
						try {
							try(FileInputStream fis = new FileInputStream(file.toFile())) {
								Properties props = new Properties();
								props.load(fis);
								extensionlinks.add(props);
							}
						} catch(Exception e) {
							logger.warn("Failed to read " + file, e);
						}
					}
					return FileVisitResult.CONTINUE;
				}
			});
			for (Properties link : extensionlinks) {
				String type = link.getProperty("type");
				if (!"bw6".equalsIgnoreCase(type)) {
					logger.warn("Unsupported extension type " + type);
					continue;
				}
				String location = link.getProperty("location");
				if (location != null) {
					URI uri = new URI(location);
					File fileURL = new File(uri);
					Path extensionlocation = fileURL.toPath();
					String layout = link.getProperty("layout");
					if ("bw6ext".equalsIgnoreCase(layout)) {
						// extension bundles are expected in the runtime/plugins folder
						Path pluginsFolder = extensionlocation.resolve("runtime").resolve("plugins");
						if (!Files.exists(pluginsFolder)) {
							logger.warn("Invalid extension location. 'runtime/plugins' folder does not exist at location " + extensionlocation);
							continue;
						}
						
						// Jars in the hotfix tree are appended before the extension's own plugins.
						// URLClassLoader searches its URLs in order, so a class in a hotfix jar
						// shadows the same class in a plugin jar.
						Path hotfixPath = path.resolve("hotfix");
						if (Files.exists(hotfixPath)) {
							Path plugins = hotfixPath.resolve("runtime").resolve("plugins");
							if (Files.exists(plugins)) {
								Files.walkFileTree(plugins, new SimpleFileVisitor<Path>() {
									@Override
									public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
										String filename = file.getFileName().toString();
										if (filename.toLowerCase().endsWith(".jar")) {
											URL url = file.toUri().toURL();

											urls.addLast(url);
										}
										return FileVisitResult.CONTINUE;
									}
								});
							}
						}
									
						if (Files.exists(pluginsFolder)) {
							Files.walkFileTree(pluginsFolder, new SimpleFileVisitor<Path>() {
								@Override
								public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
									String filename = file.getFileName().toString();
									if (filename.toLowerCase().endsWith(".jar")) {
										URL url = file.toUri().toURL();

										urls.addLast(url);
									}
									return FileVisitResult.CONTINUE;
								}
							});
						}
					} else {
						logger.warn("Unsupported extension layout " + layout);
					}
				} else {
					logger.warn("Invalid link file. Location property is missing.");
				}
			}
		} catch (Throwable t) {
			logger.error("Failed to read extension locations", t);
		}
		
		// No parent loader is passed, so the system class loader is the parent.
		extensionClassLoader = new URLClassLoader(urls.toArray(new URL[0]));
		
		return extensionClassLoader;
	}
	
}
