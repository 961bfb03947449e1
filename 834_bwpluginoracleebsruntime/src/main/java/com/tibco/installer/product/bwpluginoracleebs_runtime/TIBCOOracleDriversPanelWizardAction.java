/*
 * Collects the paths of an Oracle JDBC driver package and an Oracle AQ API package during
 * installation and publishes them as installer variables. run picks a path by
 * TIBCOInstaller.installerMode: a panel in mode 0, a console prompt loop in mode 1, and in mode 2
 * either the panel or the silent file's properties. Each _do method fills the two shared path
 * fields, and run then derives directory, jar-name and forward-slash variables from them. The
 * static TIBCODialogUtils.buttonEvent is reset before the mode runs and read afterwards to handle
 * cancel and back navigation.
 */
package com.tibco.installer.product.bwpluginoracleebs_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOWizardAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;

/**
 * Wizard action for Oracle JDBC Drivers & AQ API
 */
public class TIBCOOracleDriversPanelWizardAction extends TIBCOWizardAction {
    /**
     * Kept in fields so run can dispose whichever panel was shown once the mode method returns.
     */
    private TIBCOOracleDriversPanel appLibrariesPanel;
    private TIBCOOracleDriversNewUIPanel appLibrariesNewUIPanel;
    /**
     * Full package path set by whichever mode method ran; run reads it after the mode method
     * returns.
     */
    private String oracleJDBCDriver;
    private String oracleAQAPI;

    public void run() {
        // Reset so that a button value left over from an earlier panel is not read below as this
        // panel's cancel or back.
        TIBCODialogUtils.buttonEvent = "WAIT";

        if (TIBCOInstaller.installerMode == 0) {
        	if(TIBCOInstaller.newUI){
        		_doNewUIGUI(false);
        	}
        	else{            
        	 _doGUI();
        	}
        } else if (TIBCOInstaller.installerMode == 1) {
            _doConsole();
        } else if (TIBCOInstaller.installerMode == 2) {
        	// Mode 2 is silent. The panel is shown only when this property is exactly "true", and
        	// the silent file's driver entries are read otherwise.
        	String custompanelsInGUI=TIBCOInstaller.silentInstallation.props
			.getProperty("showCustomPanelsInGUIMode");
        	// Any value other than exactly "true", or no value at all, falls through to reading
        	// the silent file.
        	if(null!=custompanelsInGUI){
        		TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file", TIBCOOracleDriversPanelWizardAction.class);
                if(custompanelsInGUI.equals("true")){
                	TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set to true in silent file", TIBCOOracleDriversPanelWizardAction.class);
                	 appLibrariesNewUIPanel = new TIBCOOracleDriversNewUIPanel();
                	// Passing true skips hiding the progress panels.
                	_doNewUIGUI(true);
                	// Disposed here because the dispose step further down only runs in mode 0.
                	appLibrariesNewUIPanel.dispose();}
                else{_doSilent();}
        	}
        	else{_doSilent();}
        }

        // In console mode this is reached when showNextCancel returns "3"; the installer exits
        // with code 101.
        if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
            TIBCOInstaller.installerExit(101,
                    null);
        }

        // Records the persona panel bean id so the installer knows which panel to return to.
        if (TIBCODialogUtils.buttonEvent.equals("BACK")) {
            TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL",
                    TIBCODialogUtils.personaPanelBeanID);
        }

        if (TIBCOInstaller.installerMode == 0) {
        	// The newUI flag picks the same panel type that was built in the mode 0 branch above.
        	if(TIBCOInstaller.newUI)
        		appLibrariesNewUIPanel.dispose();
        	else
            appLibrariesPanel.dispose();
        }

        //Set Oracle JDBC Drivers & AQ API variables:
        TIBCOInstaller.setVariable("oracle.jdbc.driver",oracleJDBCDriver);
        TIBCOInstaller.setVariable("oracle.aq.api",oracleAQAPI);
        // Both paths must be non-null here, since File's constructor throws NullPointerException
        // on null. Example: "/opt/lib/ojdbc.jar" gives directory "/opt/lib" and name "ojdbc.jar";
        // a bare "ojdbc.jar" gives a null parent.
        String oracleJDBCDir = new File(oracleJDBCDriver).getParent();
        String jdbcJarName = new File(oracleJDBCDriver).getName();
        TIBCOInstaller.setVariable("oracle.jdbc.driver.dir",oracleJDBCDir);
        TIBCOInstaller.setVariable("oracle.jdbc.driver.jar.name",jdbcJarName);
        String oracleAQDir = new File(oracleAQAPI).getParent();
        String aqJarName = new File(oracleAQAPI).getName();
        TIBCOInstaller.setVariable("oracle.aq.api.dir",oracleAQDir);
        TIBCOInstaller.setVariable("oracle.aq.api.jar.name",aqJarName);
        //Variants of the paths with backslashes replaced by forward slashes
        if(oracleJDBCDriver!=null){
        	// Example: "C:\oracle\ojdbc.jar" becomes "C:/oracle/ojdbc.jar"; the ternary keeps a
        	// null parent as null rather than calling replace on it.
        	TIBCOInstaller.setVariable("oracle.jdbc.driver.esc", oracleJDBCDriver.replace('\\', '/'));
            TIBCOInstaller.setVariable("oracle.jdbc.driver.dir.esc", oracleJDBCDir != null ? oracleJDBCDir.replace('\\', '/') : null);
        }
        if(oracleAQAPI!=null){
        	TIBCOInstaller.setVariable("oracle.aq.api.esc", oracleAQAPI.replace('\\', '/'));
            TIBCOInstaller.setVariable("oracle.aq.api.dir.esc", oracleAQDir != null ? oracleAQDir.replace('\\', '/') : null);
        }
        TIBCOLog.debug("oracle.jdbc.driver.esc="+oracleJDBCDriver, this);
        TIBCOLog.debug("oracle.aq.api.dir.esc="+oracleAQDir, this);
    }

    /**
     * GUI Mode implementation - new TIBCO-style
     */
   private void _doNewUIGUI(boolean inSilentMode) {
  	// A fresh panel is built on every call and replaces any panel already held in the field.
  	appLibrariesNewUIPanel = new TIBCOOracleDriversNewUIPanel();
    // When true (mode 2 via showCustomPanelsInGUIMode), the progress panels are left as they are.
    if(!inSilentMode){
    	if (TIBCOInstaller.installProgressPanel.isVisible()) {
            TIBCOInstaller.installProgressPanel.setVisible(false);
        }

        if (TIBCOInstaller.progressPanel.isVisible()) {
            TIBCOInstaller.progressPanel.setVisible(false);
        }

        if (TIBCOInstaller.progressNewUIPanel.isVisible()) {
            TIBCOInstaller.progressNewUIPanel.setVisible(false);
        }
    }
    
    appLibrariesNewUIPanel.setVisible(true);
    // Paths are read from the panel's text fields right after setVisible(true) returns.
    oracleAQAPI = appLibrariesNewUIPanel.getOracleAQAPI().getText();
    oracleJDBCDriver = appLibrariesNewUIPanel.getOracleJDBCDriver().getText();
	}
	/**
	 * GUI Mode implementation
	 */
	private void _doGUI() {
        // A fresh panel is built on each call.
        appLibrariesPanel = new TIBCOOracleDriversPanel();

        if (TIBCOInstaller.installProgressPanel.isVisible()) {
            TIBCOInstaller.installProgressPanel.setVisible(false);
        }

        if (TIBCOInstaller.progressPanel.isVisible()) {
            TIBCOInstaller.progressPanel.setVisible(false);
        }

        appLibrariesPanel.setVisible(true);
        oracleAQAPI = appLibrariesPanel.getOracleAQAPI().getText();
        oracleJDBCDriver = appLibrariesPanel.getOracleJDBCDriver().getText();
    }

    /**
     * Console Mode Implementation
     */
    private void _doConsole() {
        TIBCOConsoleUI console = new TIBCOConsoleUI();
        console.printLine();
        console.printTitle("TIBCO Universal Installer");
        console.printLine();
        console.printTitle("Oracle JDBC Drivers & AQ API");
        console.printLine();

		// prompt for Oracle JDBC Driver
        // Check that the value is not empty and file exists
		boolean b = false;
		// Repeats until the entry is non-empty and TIBCOFileUtilities.fileExists reports true;
		// there is no other way out of the loop.
		while (b != true) {
			oracleJDBCDriver = console
					.promptString("Specify an Oracle JDBC Driver Package");
			File dir = new File(oracleJDBCDriver);
			if (oracleJDBCDriver.equals("")) {
				console.printLine("Oracle JDBC Driver Package cannot be empty");
				console.printLine();
			} else {
				// check if package file exists
				boolean fileExists = TIBCOFileUtilities.fileExists(oracleJDBCDriver);
				if (!fileExists) {
					console
							.printLine("Oracle JDBC Driver Package does not exist. Please provide a valid package.");
					console.printLine();
				} else {
					b = true;
				}
			}
		}//end while
      
		// prompt for Oracle AQ API
        // Check that the value is not empty and file exists
		b = false;
		// Same validation loop as for the driver, applied to the AQ API path.
		while (b != true) {
			oracleAQAPI = console
					.promptString("Specify an Oracle AQ API Package");
			File dir = new File(oracleAQAPI);
			if (oracleAQAPI.equals("")) {
				console.printLine("Oracle AQ API Package cannot be empty.");
				console.printLine();
			} else {
				// check if package file exists
				boolean fileExists = TIBCOFileUtilities.fileExists(oracleAQAPI);
				if (!fileExists) {
					console
							.printLine("Oracle AQ API Package does not exist. Please provide a valid package.");
					console.printLine();
				} else {
					b = true;
				}
			}
		}//end while
        
		// End of Oracle JDBC Drivers & AQ API block
		              
        // Console.showNextCancel
        String result = console.showNextCancel("1");

        if (result.equals("1")) {
            TIBCODialogUtils.buttonEvent = "NEXT";
        }

        if (result.equals("3")) {
            TIBCODialogUtils.buttonEvent = "CANCEL";
        }

        console.closeConsole();

    }

    /**
     *
     * Silent Mode Implementation
     */
   private void _doSilent() {

		// Both properties are required; a missing or empty one throws, and the catch below handles
		// it.
		try {
			// Get the variables "oracle.jdbc.driver" and "oracle.aq.api" from the .silent file,
			// throw IllegalArgumentException if a property is null or empty
			oracleJDBCDriver = TIBCOInstaller.silentInstallation.props
					.getProperty("oracle.jdbc.driver");
			oracleAQAPI = TIBCOInstaller.silentInstallation.props
					.getProperty("oracle.aq.api");

			if (oracleJDBCDriver == null || oracleJDBCDriver.equals(""))
				throw new IllegalArgumentException(
						"oracle.jdbc.driver not specified in .silent file");
			if (oracleAQAPI == null || oracleAQAPI.equals(""))
				throw new IllegalArgumentException(
						"oracle.aq.api not specified in .silent file");
		} catch (IllegalArgumentException e) {
			TIBCOLog.debug(e.getMessage(), this);
			TIBCOLog.printStackTrace(e);
			// After logging, the JVM exits with status 0, so run never reaches the
			// variable-setting code in that case.
			System.exit(0);

		}
	}
}
