/*
 * Installs extension bundles into an OSGi framework from ".link" files under the "shared" and
 * "palettes" folders of an extensions path, and uninstalls recorded extension bundles. Each link
 * file is read as key=value pairs naming a layout, type and location; the location's
 * hotfix/runtime/plugins folder and then its runtime/plugins folder are scanned for jars, ".ref"
 * files and exploded bundle folders. Installed bundles are keyed
 * "product:<category>:ext:<location>" and recorded in the caller's map under their category, which
 * uninstall later reads. The names of installed extensions accumulate in a set returned by
 * getExtensions.
 */
package com.tibco.bw.thor.management.spi.impl;

import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.neo.exception.BaseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.startlevel.BundleStartLevel;
import org.osgi.framework.wiring.BundleRevision;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6ExtensionRepositoryHandler
{
	private final Logger			logger	= LoggerFactory.getLogger(this.getClass());
    /**
     * Filled by installFromLinkFile and installFromRepo with entries such as "name (location)"; it
     * is only added to and never cleared here.
     */
    private final Set<String> extensions = new HashSet<>();
	public BW6ExtensionRepositoryHandler() {
	}
	
	/**
	 * Here the parameter named extensions is the root folder path and hides the field of the same
	 * name; installedBundles must already hold a set for "shared" and "palettes", because
	 * installed keys are added to installedBundles.get(category).
	 */
	public void install(Bundle framework, Path extensions, Map<String,Set<String>> installedBundles) throws Exception
	{
		// install any extensions (some may have been installed in the config.ini so that they are started by the framework)
		Path shared = extensions.resolve("shared");
		installFromLinks(framework,installedBundles, shared, "shared");
		
		Path palettes = extensions.resolve("palettes");
		installFromLinks(framework, installedBundles,palettes, "palettes");
	}

	/**
	 * Scans every framework bundle and uninstalls only those whose location carries one of the
	 * three extension prefixes and is found, and removed, in the set for that category; the map
	 * must hold a set for each such category met.
	 */
	void uninstall(Bundle framework, Map<String,Set<String>> installedBundles) throws Exception
	{
		//In case of extensions if a bundle is completely missing or different version remove it...simply
		Bundle[] bundles = framework.getBundleContext().getBundles(); 
		for( Bundle bundle : bundles)
		{
			String location = bundle.getLocation();
			boolean uninstall = false;
			if (location.startsWith("product:apps:ext:")) {
                // Set.remove returns true only if the key was present, so the same call both drops
                // the record and decides whether to uninstall.
                uninstall = installedBundles.get("apps").remove(location);
            } else if (location.startsWith("product:shared:ext:")) {
                uninstall = installedBundles.get("shared").remove(location);
            } else if (location.startsWith("product:palettes:ext:")) {
                uninstall = installedBundles.get("palettes").remove(location);
            }
			if(uninstall) {//bundle can't be found in location or version changed
                try {
					bundle.uninstall();
				} catch (BundleException be) {
					// A failure is logged and the loop goes on, so one bad bundle does not stop
					// the others being uninstalled.
					logger.error("Error uninstalling bundle " + bundle, be);
				}
            }
		}
	}

	private void installFromLinks(Bundle framework, Map<String,Set<String>> installedBundles, Path folder, String category) throws Exception {
		// A missing or unreadable category folder is logged and skipped, so a root with only
		// "shared" still installs its shared extensions.
		if (!Files.exists(folder) || !Files.isReadable(folder)) {
			logger.error("Can't read " + folder);
			return;
		}
		// look for .link files
		File[] linkFiles = folder.toFile().listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// ignore hidden files
				if (name.startsWith(".")) {
					return false;
				}
				if (name.endsWith(".link")) {
					return true;
				} else {
					return false;
				}
			}});
		// listFiles returns null on an I/O error, so the null check turns that case into no work.
		if(linkFiles != null)
		for(File linkFile : linkFiles)
			installFromLinkFile(framework, installedBundles, linkFile, category);
	}

	private void installFromLinkFile(Bundle framework, Map<String,Set<String>> installedBundles, File linkFile, String category) throws Exception {
	    // Drops the five characters of ".link", so "foo.link" gives the extension name "foo".
	    String extensionName = linkFile.getName().substring(0, linkFile.getName().length()-5);
	    if (logger.isInfoEnabled())
			logger.info("Installing extension {}", extensionName);
		try {
			try (Scanner sc = new Scanner(linkFile))
			{
				Map<String, String> config = new HashMap<String, String>();
				while(sc.hasNextLine())
				{
					String[] pair = sc.nextLine().split("=");
					// Lines without exactly one "=" or with a blank value are skipped, so "a=b=c"
					// and "a=" are both ignored.
					if (pair == null || pair.length != 2 || "".equals(pair[1].trim())) {
						continue;
					}
					String value = SetupUtils.resolveVariables(pair[1]);
					config.put(pair[0], value);
				}
				
				String compatibilityRange = config.get("compatibility");
				if (!isInRange(compatibilityRange))
				{
					if (logger.isWarnEnabled())
						logger.warn("Extension {} is not compatible with this product version ", extensionName);
					return;
				}
				
				// Only a link with layout "bw6ext" and type "bw6" is installed; anything else is
				// logged and skipped without error.
				if (!("bw6ext".equals(config.get("layout")) && "bw6".equals(config.get("type")))) {
					logger.warn("Ignoring unknown Extension repository type [{}], layout [{}]", config.get("type"), config.get("layout"));
					return;
				}
				
				String locationString = config.get("location");
				final File location = FileUtils.getFile(locationString);

				installFromFolder(framework, installedBundles, location , category);
				// The name is recorded only after installFromFolder returns normally, so a failed
				// install leaves no entry.
				extensions.add(extensionName + " (" + locationString + ")");
			}
		} catch (BaseException be) {
			// A BaseException passes through as is, while any other failure is logged and wrapped
			// in a BaseException naming the extension.
			throw be;
		} catch (Exception ex) {
			logger.debug("Failed to install extension " + extensionName, ex);
			throw new BaseException("Failed to install extension " + extensionName, ex);
		}
	}
	
	
	private void installFromRepo(Bundle framework, Map<String,Set<String>> installedBundles,final File location, final String category) throws Exception {
		if (!location.exists() || !location.canRead()) {
			throw new FileNotFoundException("Can't access " + location.getAbsolutePath());
		}
		File categoryFolder = new File(location, category);
		if (categoryFolder.exists() && categoryFolder.canRead())
		{
			// Picks only visible subfolders; each is installed as one application folder of the
			// category and recorded as "folder (category)".
			File[] folders = categoryFolder.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					if (pathname.getName().startsWith(".") || pathname.isHidden())
					{
						return false;
					}
					return pathname.isDirectory();
				}
			});
			if (folders != null)
				for (File appFolder : folders) {
					installFromFolder(framework, installedBundles, appFolder, category);
					extensions.add(appFolder.getName() + " (" + category + ")");
				}
		}
	}
	
	/** This only takes account of the repository specific folders
	 * 
	 * @param framework
	 * @param folder
	 * @throws Exception
	 */
	private void installFromFolder(Bundle framework,  Map<String,Set<String>> installedBundles,File folder, String category) throws Exception {
		if (!folder.exists()) {
		    if (logger.isInfoEnabled()) {
				logger.info("folder {} does not exist", folder.getAbsolutePath());
			}
			return;
		}
		// The hotfix plugins folder is scanned before the plain plugins folder with one shared
		// name set, so a symbolic name first met in hotfix makes the same name found later in
		// plugins be uninstalled as superseded.
		File hotfix = new File(new File(new File(folder,"hotfix"),"runtime"),"plugins");
        File plugins = new File(new File(folder,"runtime"),"plugins");
        Set<String> bundleNames = new HashSet<>();
        if (hotfix.exists()) {
            installFromFolder(framework, installedBundles,hotfix, bundleNames, category);
        } else if (logger.isDebugEnabled()) {
            logger.debug("no hotfix folder " + hotfix.getAbsolutePath());
        }
        if (plugins.exists()) {
            installFromFolder(framework, installedBundles,plugins, bundleNames, category);
        } else if (logger.isWarnEnabled()) {
                logger.warn("no plugins folder " + plugins.getAbsolutePath());
        }
	}
	
	/**
	 * Fills bundleNames with the symbolic names kept so far; that set decides, for each later
	 * file, whether its bundle is kept or uninstalled.
	 */
	private void installFromFolder(Bundle framework, Map<String,Set<String>> installedBundles, File folder, Set<String> bundleNames, String category) throws Exception {
		for (File file : folder.listFiles()) {
			try {
				String location = null;
				URI source = null;
				if (file.getName().startsWith(".")) {// hidden file
					continue;
				} else if (file.getName().toLowerCase().endsWith(".jar")) {
					location = file.toURI().toString();
					source = file.toURI();
				} else if (file.getName().toLowerCase().endsWith(".ref")) {
					String line = null;
					try (BufferedReader br = new BufferedReader(new FileReader(file))) {
						line = br.readLine();
					} catch (Exception ex) {
						logger.warn("Failed to read reference location from "+ file.getAbsolutePath(), ex);
						throw ex;
					}
					if (line == null || "".equals(line.trim())) {
						throw new Exception("No reference location stored in "
								+ file.getAbsolutePath());
					}
					// Backslashes become forward slashes so a Windows-style path in the file can
					// be parsed by new URI.
					line = line.replace("\\", "/");
					source = new URI(line);
					location = file.toURI().toString();
				} else if (file.isDirectory()) {
					// lookup the manifest, require one
					File manifest = new File(file, "META-INF/MANIFEST.MF");
					// A folder is treated as a bundle only if it has a readable
					// META-INF/MANIFEST.MF; without one the whole install fails with an
					// IOException.
					if (!manifest.exists() || !manifest.canRead()) {
						throw new IOException(
								"missing " + manifest);
					}
					location = file.toURI().toString();
					// Encoded spaces are turned back into real spaces, so the key for such a
					// folder holds literal spaces rather than "%20".
					location = location.replaceAll("%20", " ");
					source = file.toURI();
				}
				if (location != null) {
					String bundlekey = "product:"+category+":ext:"+location;
					Bundle bundle = framework.getBundleContext().getBundle(bundlekey);
					// A bundle already present under the same key is not reinstalled; it is either
					// uninstalled as superseded or kept and recorded again so uninstall can find
					// it.
					if (bundle != null) {
						if (bundleNames.contains(bundle.getSymbolicName())) {
							// skip, superseded by another bundle in the set and will be (or was)
							if(logger.isInfoEnabled())
							logger.info("bundle {} already installed but superseded by another bundle (e.g. hotfix), uninstalling...",bundle);
							bundle.uninstall();
						} else {
							if(logger.isDebugEnabled())
							logger.debug("bundle {} already installed from {}",bundle,bundle.getLocation());
							bundleNames.add(bundle.getSymbolicName());
							installedBundles.get(category).add(bundlekey);
						}
						continue;
					}
					if(logger.isDebugEnabled())
					logger.debug("installing bundle {} from {}",bundlekey,location);
					try {
						bundle = framework.getBundleContext().installBundle(bundlekey);
					} catch (BundleException be) {
						// On a duplicate-bundle error the bundle already holding this location is
						// looked up; if its name is already kept it is left in place, otherwise it
						// is uninstalled and this one is installed from the source stream.
						if (be.getType() == BundleException.DUPLICATE_BUNDLE_ERROR) {
							logger.debug(be.getMessage());
							Bundle existingBundle = BW6RepoUtil.getDuplicateBundle(framework,location.toString());
							if (existingBundle == null) {
								throw new Exception("Could not locate the duplicate bundle for the location: "+location);
							} else if (bundleNames.contains(existingBundle.getSymbolicName())) {
								// skip this one and use the existing one which was already added to the list.
								continue;
							} else {
								if (logger.isDebugEnabled()) {
									logger.debug("Uninstall the existing bundle {}",existingBundle.getLocation());
								}
								existingBundle.uninstall();
								if (logger.isDebugEnabled()) {
									logger.debug("Install newer version from {}",location);
								}
								try {
									URL url = source.toURL();
									bundle = framework.getBundleContext().installBundle(bundlekey, url.openStream());
								} catch (Exception ex) {
									throw new Exception("Failed to install bundle from " + source, ex);
								}
							}
						} else {
						    // Any other install error is only logged and the file is skipped, so
						    // later files are still installed.
						    logger.warn("Failed to deploy bundle from " +bundlekey,be);
                            continue;
						}
					}
					if (bundleNames.contains(bundle.getSymbolicName())) {
						//control hotfix bundles so hotfix lowest folder in list is last installed versions
						if(logger.isInfoEnabled())
						logger.info("bundle {} is superseded by another bundle (e.g. hotfix), uninstalling...",bundle);
						bundle.uninstall();
					} else {
						// assume bundle start level stored as @nn in location
						String locationStr = location.toString();
						if (locationStr.lastIndexOf("@") != -1) {
							int pos = locationStr.lastIndexOf("@");
							String startlevel;
							int idx = locationStr.lastIndexOf(".");
							if (idx > pos) startlevel = locationStr.substring(pos+1,idx);
							else startlevel = locationStr.substring(pos+1);
							int slevel;
							try {
								slevel = Integer.parseInt(startlevel);
							} catch (NumberFormatException e) {
								throw new BaseException("Invalid characters after @ in bundle location string " + location);
							}
							BundleStartLevel startlevelservice = bundle.adapt(BundleStartLevel.class);
							startlevelservice.setStartLevel(slevel);
						}
						
						BundleRevision revision = bundle.adapt(BundleRevision.class);
						// Fragments cannot be started, so only bundles without the fragment type
						// bit are started; a start failure is logged and the bundle is still kept
						// and recorded.
						if ((revision.getTypes() & BundleRevision.TYPE_FRAGMENT) == 0) {
							try {
								bundle.start();
							} catch (Exception e) {
								// bundle is started when we restart so ignore any issues.
								logger.warn("failed to start bundle "+ bundle, e);
							}
						}
						bundleNames.add(bundle.getSymbolicName());
						installedBundles.get(category).add(bundlekey);
					}
					
				} else {
				    if (logger.isDebugEnabled()) {
						logger.debug("ignoring location " + file.getAbsolutePath());
					}
				}
			} catch (BundleException be) {
				throw be;
			} catch (Exception ex) {
				logger.warn("failed to install " + file.getAbsolutePath(), ex);
				throw ex;
			}
		}

	}
	
	/**This method will check whether the extension can be installed or not
	 * @return
	 */
	private boolean isInRange(String compatibilityRange)
	{
		if (compatibilityRange == null || "".equals(compatibilityRange.trim())) {
			return true;
		}
		return true;
	}
	
	/**
	 * Returns the live set, so callers see later additions.
	 */
	public Collection<String> getExtensions() {
		return extensions;
	}

    
}
