/*
 * Builds the on-disk folder layout for the cloud product under the home folder returned by
 * initTibcoHome: a product/version folder holding bin, config, ext and system subtrees. The setup
 * method first creates the version folder and publishes it as the BW_HOME system property. It then
 * runs the bin, configuration, extensions and system steps in that order, and each step creates
 * its folders and copies classpath resources into them. Folders that already exist are not an
 * error, and an IOException from a resource copy is rethrown with a message naming the file. If
 * any step throws, the version folder is deleted only when this run created it.
 */
package com.tibco.bw.cloud.frwk.bootstrap.spi.impl;

import com.tibco.bw.thor.bootstrap.command.handler.BaseActionHandler;
import com.tibco.bw.thor.bootstrap.command.util.ConsoleCommand;
import com.tibco.bw.thor.bootstrap.utils.FileUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CloudSetupActionHandler extends BaseActionHandler {
	
	private static final String EXT_FOLDER = "ext";

    private static final String CONFIG_FOLDER = "config";

    private static final String BIN_FOLDER = "bin";

    /**
     * Together with PRODUCT_FOLDER this sets the version folder, so a home of /opt/tibco yields
     * /opt/tibco/bwcloud/1.2; both values are also written into the .tra and .ini templates.
     */
    private static final String PRODUCT_VERSION = "1.2";

    private static final String PRODUCT_FOLDER = "bwcloud";

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    String getHelpText() {
        return "Setup the folder layout for the BusinessWorks Cloud product";
    }

	/**
	 * The step methods use createDirectory, which needs an existing parent, so the version folder
	 * has to be created with createDirectories before any of them runs.
	 */
	void setup(ConsoleCommand command, Map<String, String> props) throws Exception { 
        if (logger.isInfoEnabled())
            logger.info("creating BusinessWorks Cloud product layout");
        
        Path tibco_home = initTibcoHome(props);
        // Both are declared outside the try so the catch can decide on cleanup: bw_home stays null
        // if resolving the path fails, and bwHomeExisted records the state before anything was
        // created.
        Path bw_home = null;
        boolean bwHomeExisted = false;
        try {
            // Create product version
            bw_home = tibco_home.resolve(PRODUCT_FOLDER).resolve(PRODUCT_VERSION);
            // This is checked before creation so that a folder left by an earlier run is never
            // deleted when this run fails.
            bwHomeExisted = Files.exists(bw_home);
            try {
                // createDirectories also creates missing parents and returns normally when the
                // folder already exists as a directory.
                Files.createDirectories(bw_home);
            } catch (FileAlreadyExistsException e) {
                // Just go on
            }

            // Save bw home as a system property
            System.setProperty("BW_HOME", bw_home.toString());

            // Setup <product version>/bin
            setupBin(tibco_home, bw_home);
            // setup config
            setupConfiguration(tibco_home, bw_home);
            // setup ext
            setupExtensions(bw_home);
            // setup system and add files to it
            setupSystem(tibco_home, bw_home);
        }
        catch (Exception ex) {
            // Try to remove the partially created folder, but not one that existed before this run
            if (bw_home != null && !bwHomeExisted)
                FileUtils.deleteFolder(bw_home.toFile(), false);
            // The original exception is rethrown unchanged after cleanup, so the caller sees the
            // real cause.
            throw ex;
        }

        // Log finished
        if (logger.isInfoEnabled())
            logger.info("Finished creating BusinessWorks Cloud product layout");
	}
	
	/**
	 * Writes two files into bin: the common template is copied unchanged, and bwappnode.tra is
	 * produced from its own template with the home path, product folder and version substituted.
	 */
	private void setupBin(Path tibcohome, Path bwhome) throws Exception {
        // Create bin folder
        Path bin = bwhome.resolve(BIN_FOLDER);
        try {
            Files.createDirectory(bin);
        } catch (FileAlreadyExistsException e) {
        }

        // Copy bwcommon.tra template
        Path target = bin.resolve("bwcommon.tra_template");
        // Only IOException is wrapped with a file-specific message; any other exception passes
        // through unwrapped.
        try {
            FileUtils.copyResource("com/tibco/bw/cloud/frwk/bootstrap/spi/impl/bwcommon.tra_template", target);
        } catch (IOException e) {            
        	throw new Exception("failed to create bwcommon.tra file", e);
        }

        target = bin.resolve("bwappnode.tra");
        try {
            HashMap<String, String> varsToBeReplaced = new HashMap<String, String>();
            // Backslashes become forward slashes, so a home of C:\tibco is written as C:/tibco.
            varsToBeReplaced.put("TIBCO_HOME_ESC", tibcohome.toString().replace("\\", "/"));
            varsToBeReplaced.put("PRODUCT_FOLDER_ESC", PRODUCT_FOLDER);
            varsToBeReplaced.put("PRODUCT_VERSION_ESC", PRODUCT_VERSION);
            FileUtils.copyResourceAndSubstitute("com/tibco/bw/cloud/frwk/bootstrap/spi/impl/" + "bwappnode.tra_template", target,
                    varsToBeReplaced);
        } catch (IOException e) {
        	throw new Exception("failed to create bwappnode.tra file", e);
        }
    }
	
	/**
	 * Fills config with six files: the ini template copied unchanged, appnode_config.ini with the
	 * same substitutions used for bwappnode.tra, and the JAAS, realm and logback files copied from
	 * resources. The logback file is written under its final name from a template resource.
	 */
	private void setupConfiguration(Path tibcohome, Path bwhome) throws Exception {
        try {
            // The result is discarded. If the local host lookup fails, resolving localhost is
            // tried instead, and an UnknownHostException from that stops setup before the config
            // folder is created.
            InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            InetAddress.getByName("localhost");
        }
        // Create config folder
        Path config = bwhome.resolve(CONFIG_FOLDER);
        try {
            Files.createDirectory(config);
        } catch (FileAlreadyExistsException e) {
        }

        Path target = config.resolve("appnode_config.ini_template");
        try {
            FileUtils.copyResource("com/tibco/bw/cloud/frwk/bootstrap/spi/impl/appnode_config.ini_template", target);
        } catch (IOException e) {            
        	throw new Exception( "failed to install config.ini file", e);
        }
        
        target = config.resolve("appnode_config.ini");
        try {
            HashMap<String, String> varsToBeReplaced = new HashMap<String, String>();
            varsToBeReplaced.put("TIBCO_HOME_ESC", tibcohome.toString().replace("\\", "/"));
            varsToBeReplaced.put("PRODUCT_FOLDER_ESC", PRODUCT_FOLDER);
            varsToBeReplaced.put("PRODUCT_VERSION_ESC", PRODUCT_VERSION);

            // Unlike the bin step, the source resource used for substitution has no _template
            // suffix.
            FileUtils.copyResourceAndSubstitute("com/tibco/bw/cloud/frwk/bootstrap/spi/impl/appnode_config.ini", target,
                    varsToBeReplaced);
        } catch (IOException e) {            
        	throw new Exception("failed to create appnode_config.ini file", e);
        }

        target = config.resolve("jaas.login.conf");
        try {
            FileUtils.copyResource("com/tibco/bw/cloud/frwk/bootstrap/spi/impl/jaas.login.conf", target);
        } catch (IOException e) {
        	throw new Exception("failed to create jaas.login.conf file", e);
        }

        target = config.resolve("realm.properties");
        try {
            FileUtils.copyResource("com/tibco/bw/cloud/frwk/bootstrap/spi/impl/realm.properties", target);
        } catch (IOException e) {
        	throw new Exception("failed to create realm.properties file", e);
        }
        
        
        target = config.resolve("logback.xml");
        try {
            FileUtils.copyResource("com/tibco/bw/cloud/frwk/bootstrap/spi/impl/logback.xml_template", target);
        } catch (IOException e) {
            throw new Exception("failed to install logback.xml file", e);
        }

    }
	
	/**
	 * Creates ext with empty palettes and shared subfolders; no files are copied into it.
	 */
	private void setupExtensions(Path bwhome) throws Exception {
        // Create ext folder
        Path extensions = bwhome.resolve(EXT_FOLDER);
        try {
            Files.createDirectory(extensions);
        } catch (FileAlreadyExistsException ex) {
        }

        Path p = extensions.resolve("palettes");
        try {
            Files.createDirectory(p);
        } catch (FileAlreadyExistsException ex2) {
        }
        
        p = extensions.resolve("shared");
        try {
            Files.createDirectory(p);
        } catch (FileAlreadyExistsException ex2) {
        }
    }
	
	/**
	 * Builds the system subtree: palettes and shared; hotfix with lib, palettes and shared inside
	 * it; lib holding this code's archive and bw.ini; and design with features and plugins.
	 */
	private void setupSystem(Path tibcohome, Path bwhome) throws Exception {

        // Create system folder
        Path system = bwhome.resolve("system");
        try {
            Files.createDirectory(system);
        } catch (FileAlreadyExistsException e) {
        }

        // Create system/palettes dir
        try {
            Files.createDirectory(system.resolve("palettes"));
        } catch (FileAlreadyExistsException e) {
        }
        
        // Create system/shared dir
        try {
            Files.createDirectory(system.resolve("shared"));
        } catch (FileAlreadyExistsException e) {
        }

        // Create system/hotfix folder
        Path hotfix = system.resolve("hotfix");
        // hotfix must exist before its lib, palettes and shared children, because createDirectory
        // does not create parents.
        try {
            Files.createDirectory(hotfix);
        } catch (FileAlreadyExistsException e) {
        }
        // Create system/hotfix/lib folder
        try {
            Files.createDirectory(hotfix.resolve("lib"));
        } catch (FileAlreadyExistsException e) {
        }
        // Create system/hotfix/palettes folder
        try {
            Files.createDirectory(hotfix.resolve("palettes"));
        } catch (FileAlreadyExistsException e) {
        }
        // Create system/hotfix/shared folder
        try {
            Files.createDirectory(hotfix.resolve("shared"));
        } catch (FileAlreadyExistsException e) {
        }

        // Create system/lib folder
        Path systemlib = system.resolve("lib");
        try {
            Files.createDirectory(systemlib);
        } catch (FileAlreadyExistsException e) {
        }

        // Copy the archive this class was loaded from into system/lib
        URL sourceUrl = getClass().getProtectionDomain().getCodeSource().getLocation();
        // getLocation gives the archive or folder this class was loaded from, and converting
        // through toURI turns escapes such as %20 back into plain characters in the path.
        Path source = Paths.get(sourceUrl.toURI());
        // The copy has no options, so if system/lib already holds a file of this name Files.copy
        // throws FileAlreadyExistsException, which reaches the cleanup in setup.
        Files.copy(source, systemlib.resolve(source.getFileName()));

        // Copy bw.ini template
        Path target = systemlib.resolve("bw.ini");
        try {

            // bw.ini is placed in system/lib next to the archive, not in config.
            FileUtils.copyResource("com/tibco/bw/cloud/frwk/bootstrap/spi/impl/bw.ini_template", target);
        } catch (IOException e) {            
        	throw new Exception("failed to create bw.ini file", e);
        }

        // Create system/design
        Path design = system.resolve("design");
        try {
            // createDirectories also creates design itself, so no separate call is needed for it.
            Files.createDirectories(design.resolve("features"));
        } catch (FileAlreadyExistsException e) {
        }
        try {
            Files.createDirectories(design.resolve("plugins"));
        } catch (FileAlreadyExistsException e) {
        }

    }
}
