/*
 * Collects the location of a JDBC driver jar and, when the file separator is a backslash, an RDSA
 * wrapper file, then publishes both as installer variables. run picks a collector by installer
 * mode: a GUI panel, console prompts or silent-file properties. Each collector fills the shared
 * fields jdbcDriverLoc and rdsaWrapperLoc, and may set the shared TIBCODialogUtils.buttonEvent.
 * Afterwards run exits on cancel, disposes any panel and splits each path into its parent
 * directory and file name.
 */
package com.tibco.installer.product.bwpluginpi_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOWizardAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

public class TIBCOPIThirdPartyPanelWizardAction extends TIBCOWizardAction {
    private TIBCOPIThirdPartyPanel piPanel;
    private TIBCOPIThirdPartyNewUIPanel piNewUIPanel;
    private String jdbcDriverLoc;
    private String rdsaWrapperLoc;
    private ResourceBundle bundle;
    /**
     * A backslash separator marks a Windows-style file system; every collector and run use this
     * test to decide whether the RDSA wrapper path is needed at all.
     */
    public static char fsp = File.separatorChar;

    public void run() {
        // Get the resources
        bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginpi_runtime.TIBCOPIThirdPartyPanelResources");

        // Reset to WAIT so the cancel check after the dispatch sees only the outcome of this step;
        // silent collection never changes it.
        TIBCODialogUtils.buttonEvent = "WAIT";

        // Installer mode: 0 = GUI, 1 = console, 2 = silent
        if (TIBCOInstaller.installerMode == 0) {
        	if(TIBCOInstaller.newUI){
        		_doNewUIGUI(false);
        	}else{
        		_doGUI();
        	}
        } else if (TIBCOInstaller.installerMode == 1) {
            _doConsole();
        } else if (TIBCOInstaller.installerMode == 2) {
        	// The new-style panel is shown in silent mode only when this property is exactly
        	// "true"; any other value, or no value, reads both paths from the silent file instead.
        	String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
        	if(null != custompanelsInGUI) {
        		TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set in silent file",TIBCOPIThirdPartyPanelWizardAction.class);
        		if(custompanelsInGUI.equals("true")) {
        			TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set to true in silent file",TIBCOPIThirdPartyPanelWizardAction.class);
        			_doNewUIGUI(true);
	            } else {
	                _doSilent();
	            }
        	} else {
        		_doSilent();
        	}
        }

        // If "Cancel" terminate the installer
        if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
            // Exit status 101 is used on cancel, before any panel is disposed or any path is
            // split.
            TIBCOInstaller.installerExit(101, null);
        }        
        // In GUI mode the panel that was built matches the newUI flag; in other modes only the
        // silent path with showCustomPanelsInGUIMode builds piNewUIPanel, hence the null check.
        if (TIBCOInstaller.installerMode == 0) {
        	if(TIBCOInstaller.newUI){
        		piNewUIPanel.dispose();
        	}else{
        		piPanel.dispose();
        	}            
        } else if (piNewUIPanel != null) {
        	piNewUIPanel.dispose();
        }
        
        // getParent returns null for a bare name, so "driver.jar" gives a null directory and the
        // name "driver.jar", while "C:\lib\driver.jar" on Windows gives "C:\lib" and "driver.jar".
        String jdbcDriverDir = new File(jdbcDriverLoc).getParent();
        String jdbcJarName = new File(jdbcDriverLoc).getName();
    
        TIBCOInstaller.setVariable("pi.jdbc.driver.dir", jdbcDriverDir);
        TIBCOInstaller.setVariable("pi.jdbc.driver.jar.name", jdbcJarName);
            
        TIBCOLog.debug("::INFO::", "jdbcDriverLocation=" + jdbcDriverLoc,this);
		
        if(jdbcDriverDir != null){
			// The escaped form swaps backslashes for forward slashes, so "C:\lib" becomes
			// "C:/lib"; it is set only when a parent directory exists.
			TIBCOInstaller.setVariable("pi.jdbc.driver.dir.esc", jdbcDriverDir.replace('\\', '/'));
        }
		
        // rdsaWrapperLoc is assigned by each collector only under this same separator test, so the
        // wrapper path is processed only here.
        if(fsp == '\\') {
        	String rdsaWrapperDir = new File(rdsaWrapperLoc).getParent();
            String rdsaDllName = new File(rdsaWrapperLoc).getName();
        
            TIBCOInstaller.setVariable("pi.rdsa.wrapper.dir", rdsaWrapperDir);
            TIBCOInstaller.setVariable("pi.rdsa.wrapper.dll.name", rdsaDllName);
            TIBCOLog.debug("::INFO::", "rdsaWrapperLocation=" + rdsaWrapperLoc,this);
            if(rdsaWrapperDir != null){
    			TIBCOInstaller.setVariable("pi.rdsa.wrapper.dir.esc", rdsaWrapperDir.replace('\\', '/'));
            }
            TIBCOLog.debug("pi.jdbc.driver.dir.esc=" + jdbcDriverDir,this);
            TIBCOLog.debug("pi.rsad.wrapper.driver.dir.esc=" + rdsaWrapperDir,this);
        }
		
    }
    
	/**
	 * When called from silent mode the progress panels are left as they are; the path fields are
	 * read once setVisible returns.
	 */
	private void _doNewUIGUI(boolean inSilentMode) {
		piNewUIPanel = new TIBCOPIThirdPartyNewUIPanel();
		
		if (!inSilentMode) {
			if (TIBCOInstaller.installProgressPanel.isVisible())
				TIBCOInstaller.installProgressPanel.setVisible(false);
			if (TIBCOInstaller.progressPanel.isVisible())
				TIBCOInstaller.progressPanel.setVisible(false);
			if (TIBCOInstaller.progressNewUIPanel.isVisible())
				TIBCOInstaller.progressNewUIPanel.setVisible(false);
		}
		piNewUIPanel.setVisible(true);
		jdbcDriverLoc = piNewUIPanel.getJdbcDriverLocation().getText();

        // The RDSA field is read only on a backslash file system, matching the check in run.
        if(fsp == '\\') {	
        	rdsaWrapperLoc = piNewUIPanel.getRdsaWrapperLocation().getText();
        }

	}

    private void _doGUI() {
        piPanel = new TIBCOPIThirdPartyPanel();
        if (TIBCOInstaller.installProgressPanel.isVisible())
            TIBCOInstaller.installProgressPanel.setVisible(false);
        if (TIBCOInstaller.progressPanel.isVisible())
            TIBCOInstaller.progressPanel.setVisible(false);
        piPanel.setVisible(true);

        // The JDBC path comes from the panel's text field as typed; unlike the console, this
        // method checks neither emptiness nor existence.
        jdbcDriverLoc = piPanel.getJdbcDriverLocation().getText();
        
        if(fsp == '\\') {	
        	rdsaWrapperLoc = piPanel.getRdsaWrapperLocation().getText();	
        }
    }

    private void _doConsole() {
        TIBCOConsoleUI console = new TIBCOConsoleUI();
        String result;
        boolean done = false;

        // Display the banner
        console.printLine();
        console.printTitle("TIBCO Universal Installer");
        console.printLine();

        // Display the Panel description
        console.printLine(bundle.getString("TIBCOPIThirdPartyPanel.bannerLabel.text"));
        console.printLine();

        // Display the top label
        console.printLine(bundle.getString("TIBCOPIThirdPartyPanel.consoleTopLabel.text"));
        console.printLine();
        console.printLine();

        done = false;
        // Prompts again until the path is non-empty and names an existing file; the previous
        // answer is offered as the default each time.
        while (!done) {
            jdbcDriverLoc = console.promptString(bundle.getString("TIBCOPIThirdPartyPanel.labeljdbcDriverLocation.text") + ":",
                    jdbcDriverLoc);

            if (jdbcDriverLoc.equals("")) {
                console.printLine("Location of PI JDBC Driver cannot be empty.");
                console.printLine();
            } else if (!TIBCOFileUtilities.fileExists(jdbcDriverLoc)) {
                console.printLine("PI JDBC Driver does not exist. Please provide a valid location.");
                console.printLine();
            } else {
                done = true;
            }
        }
        
        if(fsp == '\\') {
	        done = false;
	        // Same validation loop for the RDSA wrapper, run only on a backslash file system.
	        while (!done) {
	            rdsaWrapperLoc = console.promptString(bundle.getString("TIBCOPIThirdPartyPanel.labelrdsaWrapperLocation.text") + ":",
	                    rdsaWrapperLoc);
	
	            if (rdsaWrapperLoc.equals("")) {
	                console.printLine("Location of PI RDSA Wrapper cannot be empty.");
	                console.printLine();
	            } else if (!TIBCOFileUtilities.fileExists(rdsaWrapperLoc)) {
	                console.printLine("PI RDSA Wrapper does not exist. Please provide a valid location.");
	                console.printLine();
	            } else {
	                done = true;
	            }
	        }
        }
        
        console.printLine();
        console.printLine();

        // "1" maps to NEXT, "2" to BACK and "3" to CANCEL; any other result leaves buttonEvent at
        // WAIT.
        result = console.showNextCancel("1");
        if (result.equals("1"))
            TIBCODialogUtils.buttonEvent = "NEXT";
        if (result.equals("3"))
            TIBCODialogUtils.buttonEvent = "CANCEL";
        if (result.equals("2")) 
            TIBCODialogUtils.buttonEvent = "BACK";
        console.closeConsole();
    }

    /**
     * A missing or empty required property throws IllegalArgumentException, which is caught here,
     * logged with its stack trace, and ends the process with status 1; the wrapper path is
     * required only on a backslash file system.
     */
    private void _doSilent() {
        try {
            jdbcDriverLoc = TIBCOInstaller.silentInstallation.props.getProperty("pi.jdbc.driver.path");
            if ((jdbcDriverLoc == null) || jdbcDriverLoc.equals(""))
                throw new IllegalArgumentException("pi.jdbc.driver.path not specified in .silent file");
            if(fsp == '\\') {
	            rdsaWrapperLoc = TIBCOInstaller.silentInstallation.props.getProperty("pi.rdsa.wrapper.path");
	            if ((rdsaWrapperLoc == null) || rdsaWrapperLoc.equals(""))
	                throw new IllegalArgumentException("pi.rdsa.wrapper.path not specified in .silent file");
            }
        } catch (IllegalArgumentException e) {
            TIBCOLog.debug(e.getMessage(),this);
            TIBCOLog.printStackTrace(e);
            System.exit(1);
        }

    }

}
