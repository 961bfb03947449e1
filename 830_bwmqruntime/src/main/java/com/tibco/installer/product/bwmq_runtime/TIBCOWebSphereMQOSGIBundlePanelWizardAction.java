package com.tibco.installer.product.bwmq_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOWizardAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

/**
 * The Class TIBCOWebSphereMQOSGIBundlePanelWizardAction.
 */
public class TIBCOWebSphereMQOSGIBundlePanelWizardAction extends TIBCOWizardAction {

	/**
	 * Instantiates a new TIBCO WebSphereMQOsgi Bundle panel wizard action.
	 */
	public TIBCOWebSphereMQOSGIBundlePanelWizardAction() {
		super();
	}

	/**
	 * Execute sets of calls once the user press the next button
	 */
	public void run() {
		bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwmq_runtime.TIBCOWebSphereMQOSGIBundlePanelResources");
		// WAIT replaces whatever the previous panel left, so the checks below only see an event
		// produced by this run.
		TIBCODialogUtils.buttonEvent = "WAIT";

		// installer modes: 0 = GUI, 1 = console, 2 = silent
		if (TIBCOInstaller.installerMode == 0) {
			if (TIBCOInstaller.newUI) {
				_doNewUIGUI(false);
			} else {
				_doGUI();
			}
		} else if (TIBCOInstaller.installerMode == 1) {
			this._doConsole();
		} else if (TIBCOInstaller.installerMode == 2) {
			// In silent mode, the property set to "true" shows the panel as in GUI mode, and an
			// absent property reads the silent file. Any other value also reads the silent file.
			String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
			if (null != custompanelsInGUI) {
				TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file", TIBCOWebSphereMQOSGIBundlePanelWizardAction.class);
				if (custompanelsInGUI.equals("true")) {
					TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set to true in silent file", TIBCOWebSphereMQOSGIBundlePanelWizardAction.class);
					if (TIBCOInstaller.newUI) {
						_doNewUIGUI(true);
					} else {
						_doGUI();
					}
				} else {
					this._doSilent();
				}
			} else {
				this._doSilent();
			}
		}

		// in case back button clicked
		// store wizard's state
		if (TIBCODialogUtils.buttonEvent.equals("BACK")) {
			TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL", TIBCODialogUtils.personaPanelBeanID);
		}

		// close dialog to return to main
		if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
			// A cancel from any mode ends the installer with status 101.
			TIBCOInstaller.installerExit(101, null);
		}

		// clear panel for memory
		if (this.appLibrariesNewUIPanel != null) {
			this.appLibrariesNewUIPanel.dispose();
		}
		if (this.appLibrariesPanel != null) {
			this.appLibrariesPanel.dispose();
		}

		// For a Windows location C:\mq\lib\bundle.jar this gives dir C:\mq\lib, name bundle.jar
		// and esc C:/mq/lib. A bare file name has no parent, so the dir is null and the esc
		// variable is not set.
		String mqOsgiDir = new File(mqOsgiLoc).getParent();
		String jarName = new File(mqOsgiLoc).getName();

		// the ".esc" variable holds the directory with '\' replaced by '/'
		TIBCOInstaller.setVariable("IBM.mq.osgi.dir", mqOsgiDir);
		TIBCOInstaller.setVariable("IBM.mq.osgi.jar.name", jarName);
		if (mqOsgiDir != null) {
			TIBCOInstaller.setVariable("IBM.mq.osgi.dir.esc", mqOsgiDir.replace('\\', '/'));
		}
		TIBCOLog.debug("::INFO::", "IBM.mq.osgi.dir=" + mqOsgiDir, this);
		TIBCOLog.debug("::INFO::", "IBM.mq.osgi.jar.name=" + jarName, this);

	}

	/**
	 * Do the new UI based GUI interface.
	 *
	 * @param inSilentMode run in the silent mode
	 */
	private void _doNewUIGUI(final boolean inSilentMode) {
		this.appLibrariesNewUIPanel = new TIBCOWebSphereMQOSGIBundleNewUIPanel();

		// Hide any progress dialog that may still be visible
		if (!inSilentMode) {
			// These progress panels are hidden only when not in silent mode.
			if (TIBCOInstaller.installProgressPanel.isVisible()) {
				TIBCOInstaller.installProgressPanel.setVisible(false);
			}
			if (TIBCOInstaller.progressPanel.isVisible()) {
				TIBCOInstaller.progressPanel.setVisible(false);
			}
		}
		this.appLibrariesNewUIPanel.setVisible(true);
		// The location is read from the field after the panel has been shown, so it holds whatever
		// the user entered there.
		this.mqOsgiLoc = this.appLibrariesNewUIPanel.getOSGIBundleLocation().getText();
	}

	/**
	 * Do gui.
	 */
	private void _doGUI() {
		this.appLibrariesPanel = new TIBCOWebSphereMQOSGIBundlePanel();
		// Hide any progress dialog that may still be visible
		if (TIBCOInstaller.installProgressPanel.isVisible()) {
			TIBCOInstaller.installProgressPanel.setVisible(false);
		}
		if (TIBCOInstaller.progressPanel.isVisible()) {
			TIBCOInstaller.progressPanel.setVisible(false);
		}
		// The dialog is modal, so the code after this line runs only once a button has hidden it.
		// The location is then read from the field as it was left.
		this.appLibrariesPanel.setVisible(true);
		this.mqOsgiLoc = this.appLibrariesPanel.getOSGIBundleLocation().getText();
	}

	/**
	 * Do console.
	 */
	private void _doConsole() {
		String result;
		TIBCOConsoleUI console = new TIBCOConsoleUI();
		boolean done = false;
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

		while (!done) {
			// Get the user's choices
			mqOsgiLoc = console.promptString(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.labelOSGIBundleLocation.text") + ":", mqOsgiLoc);
			// The prompt repeats until the entry is non-empty and names an existing file. The
			// previous entry is offered as the default.
			if (mqOsgiLoc.equals("")) {
				console.printLine("Location of IBM MQ OSGi Bundle cannot be empty.");
				console.printLine();
				continue;
			} else if (!TIBCOFileUtilities.fileExists(mqOsgiLoc)) {
				console.printLine("IBM MQ OSGi Bundle does not exist. Please provide a valid location.");
				console.printLine();
				continue;
			} else {
				done = true;
			}
		}
		console.printLine();
		console.printLine();

		// Print navigation buttons options
		result = console.showNextCancel("1");

		// in case back button clicked
		// store wizard's state
		if (TIBCODialogUtils.buttonEvent.equals("BACK")) {
			TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL", TIBCODialogUtils.personaPanelBeanID);
		}
		// "1" maps to NEXT and "3" to CANCEL. Any other answer leaves buttonEvent at WAIT.
		if (result.equals("1")) {
			TIBCODialogUtils.buttonEvent = "NEXT";
		}
		if (result.equals("3")) {
			// close dialog to return to main
			TIBCODialogUtils.buttonEvent = "CANCEL";
		}
		console.closeConsole();
	}

	/**
	 * Do silent.
	 */
	private void _doSilent() {
		try {
			// A missing or empty websphere.mq.osgi.path is logged with its stack trace, and the
			// process exits with status 0.
			this.mqOsgiLoc = TIBCOInstaller.silentInstallation.props.getProperty("websphere.mq.osgi.path");
			if (this.mqOsgiLoc == null || this.mqOsgiLoc.equals("")) {
				throw new IllegalArgumentException("websphere.mq.osgi.path not specified in .silent file");
			}
		} catch (IllegalArgumentException ex) {
			TIBCOLog.debug(ex.getMessage(), this);
			TIBCOLog.printStackTrace(ex);
			System.exit(0);
		}
	}

	// preconfigured externalized resources bundle
	private ResourceBundle bundle;

	// panel for getting the OSGi bundle location
	private TIBCOWebSphereMQOSGIBundlePanel appLibrariesPanel;

	private TIBCOWebSphereMQOSGIBundleNewUIPanel appLibrariesNewUIPanel;

	private String mqOsgiLoc;
}
