/*
 * Runs one installer page that gets the bundle path from the modal dialog, from a console prompt
 * loop or from the silent-install properties, then publishes its directory and file name as
 * installer variables. run picks the source by TIBCOInstaller.installerMode, and a silent-file
 * property can still force the dialog. Afterwards it exits on CANCEL, disposes any dialog it built
 * and splits mqOsgiLoc into parent and name. That split relies on the chosen branch having set
 * mqOsgiLoc.
 */
package com.tibco.installer.product.bwmq_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOWizardAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

public class TIBCOWebSphereMQOSGIBundlePanelWizardAction extends TIBCOWizardAction {

	/**
	 * Stays null in console and silent runs, which the dispose check in run relies on.
	 */
	private TIBCOWebSphereMQOSGIBundlePanel        appLibrariesPanel;
	/**
	 * Result of whichever branch ran; the console prompt also offers it as the default, which is
	 * null on the first prompt.
	 */
	private String  mqOsgiLoc;
	private ResourceBundle bundle;

	/**
	 * Executes the page.
	 */
	public void run() {

		// Loaded before the mode switch because _doConsole reads its keys.
		bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwmq_runtime.TIBCOWebSphereMQOSGIBundlePanelResources");
		// Set the launch status of the wizard
		TIBCODialogUtils.buttonEvent = "WAIT";

		// Installer mode: 0 = GUI, 1 = console, 2 = silent
		if (TIBCOInstaller.installerMode == 0) {
			// create a new OSGi bundle panel
			appLibrariesPanel = new TIBCOWebSphereMQOSGIBundlePanel();
			if(TIBCOInstaller.installProgressPanel.isVisible() == true) {
        		TIBCOInstaller.installProgressPanel.setVisible(false);
        	}
			if(TIBCOInstaller.progressPanel.isVisible() == true) {
        		TIBCOInstaller.progressPanel.setVisible(false);
        	}
			_doGUI();
		} else if (TIBCOInstaller.installerMode == 1) {
			_doConsole();
		} else if (TIBCOInstaller.installerMode == 2) {
			
			String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
			if(null != custompanelsInGUI ) {
				TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set in silent file",TIBCOWebSphereMQOSGIBundlePanelWizardAction.class);
				// Only the exact string "true" shows the GUI page. Any other value reads the path
				// from the silent file.
				if(custompanelsInGUI.equals("true")) {
					TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set to true in silent file",TIBCOWebSphereMQOSGIBundlePanelWizardAction.class);
					appLibrariesPanel = new TIBCOWebSphereMQOSGIBundlePanel();
					_doGUI();
				} else {
					_doSilent();
				}
			}else {
				_doSilent();
			}
		}

		// buttonEvent starts as WAIT above, so only the dialog or console branch can turn it into
		// CANCEL.
		if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
			// Exit the application as the user cancelled
			TIBCOInstaller.installerExit(101, null);
		}

		// Dispose the library frame whenever one was created.
		if (appLibrariesPanel != null) {
			appLibrariesPanel.dispose();
		}

		// For a path such as /opt/lib/mq.jar the directory is /opt/lib and the name mq.jar; a bare
		// file name has a null parent, which is why the escaped variable below is guarded.
		String mqOsgiDir = new File(mqOsgiLoc).getParent();
		String jarName = new File(mqOsgiLoc).getName();		

		TIBCOInstaller.setVariable("websphere.mq.osgi.dir", mqOsgiDir);
		TIBCOInstaller.setVariable("websphere.mq.osgi.jar.name", jarName);
		// Backslashes become forward slashes, so C:\lib is stored as C:/lib.
		if(mqOsgiDir != null)
			TIBCOInstaller.setVariable("websphere.mq.osgi.dir.esc", mqOsgiDir.replace('\\', '/'));
	}
	
	private void _doGUI() {
		
		// Blocks until a button handler hides the modal dialog, so the text is read only after the
		// user has left the page.
		appLibrariesPanel.setVisible(true);
		
     	mqOsgiLoc = appLibrariesPanel.getOSGIBundleLocation().getText();
	}
					
	private void _doConsole() {
		
		TIBCOConsoleUI  console = new TIBCOConsoleUI();
		boolean         done = false;
	
		console.printLine();
		console.printTitle("TIBCO Universal Installer");
		console.printLine();
		console.printLine(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.bannerLabel.text"));
		console.printLine();
		console.printLine(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.consoleTopLabel1.text"));
		console.printLine(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.consoleTopLabel2.text"));
		console.printLine();
		console.printLine();

		done = false;

		// Repeats until the entry is non-empty and fileExists accepts it; each retry offers the
		// previous entry as the default.
		while (!done) {

			// Get the input
			mqOsgiLoc = console.promptString(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.labelOSGIBundleLocation.text") + ":", mqOsgiLoc);

			// Validate the input
			if (mqOsgiLoc.equals("")) {
				console.printLine("Location of WebSphere MQ OSGi Bundle cannot be empty.");
				console.printLine();
			}
			else {
				if (!TIBCOFileUtilities.fileExists(mqOsgiLoc)) {
					console.printLine("WebSphere MQ OSGi Bundle does not exist. Please provide a valid location.");
					console.printLine();
				} else {
					done = true;
				}
			}
		}

		console.printLine();
		console.printLine();


		// Show the next and cancel buttons and check for the input
		String result = console.showNextCancel("1");

		// Determine whether the user pressed Next or Cancel
		if (result.equals("1")) {
			TIBCODialogUtils.buttonEvent = "NEXT";
		}

		// Determine whether the user pressed Next or Cancel
		if (result.equals("3")) {
			TIBCODialogUtils.buttonEvent = "CANCEL";
		}

		console.closeConsole();
	}

	private void _doSilent() {
		
		try
		{
			// A missing or empty property is logged and then ends the process with System.exit(0)
			// instead of returning to run.
			mqOsgiLoc = TIBCOInstaller.silentInstallation.props.getProperty("websphere.mq.osgi.path");
			
			if (mqOsgiLoc == null || mqOsgiLoc.equals("")) {
				throw new IllegalArgumentException("websphere.mq.osgi.path not specified in .silent file");
			}
		}
		catch (IllegalArgumentException ex) 
		{
			TIBCOLog.debug(ex.getMessage(), this);
			TIBCOLog.printStackTrace(ex);

			System.exit(0);
		}
	}
}
