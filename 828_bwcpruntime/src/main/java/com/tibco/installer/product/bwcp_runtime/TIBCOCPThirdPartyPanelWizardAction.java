/*
 * Collects the location of an IBM CTG bundle during installation, choosing the source by
 * TIBCOInstaller.installerMode: a modal dialog in GUI mode, a prompt loop in console mode, or the
 * ibm.ctg.loc property in silent mode. run first sets the shared TIBCODialogUtils.buttonEvent to
 * WAIT, then lets the chosen view fill ctgDriverLoc and overwrite buttonEvent. It then acts on the
 * result: BACK records the previous panel, and CANCEL ends the installer with code 101. Finally it
 * stores the bundle's directory, file name and full path as installer variables.
 */
package com.tibco.installer.product.bwcp_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOUniversalInstallerAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

public class TIBCOCPThirdPartyPanelWizardAction extends TIBCOUniversalInstallerAction
{
	private TIBCOCPThirdPartyPanel	cpPanel;
	private TIBCOCPThirdPartyNewUIPanel	cpNewUIPanel;
	private ResourceBundle bundle;

	// variables set from CTG configuration panel
	private String ctgDriverLoc;

	/**
	 * A mode other than 0, 1 or 2 runs no view and leaves buttonEvent at WAIT, so neither the BACK
	 * nor the CANCEL branch fires.
	 */
	public void run()
	{
		bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwcp_runtime.TIBCOCPThirdPartyPanelResources");
		
		// Reset before any view runs, so a value left by an earlier panel cannot be read as this
		// step's choice; silent mode never changes it.
		TIBCODialogUtils.buttonEvent = "WAIT";

		// 0 = GUI, 1 = console, 2 = silent
		if (TIBCOInstaller.installerMode == 0)
		{
			if (TIBCOInstaller.newUI)
				_doNewUIGUI();
			else
				_doGUI();
		}
		else if (TIBCOInstaller.installerMode == 1)
		{
			_doConsole();
		}
		else if (TIBCOInstaller.installerMode == 2)
		{
			String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
			if (null != custompanelsInGUI)
			{
				TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file", TIBCOCPThirdPartyPanelWizardAction.class);
				// Only the exact string "true" shows the panel in silent mode. Any other value,
				// like an absent property, reads ibm.ctg.loc from the silent file instead.
				if (custompanelsInGUI.equals("true"))
				{
					TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set to true in silent file", TIBCOCPThirdPartyPanelWizardAction.class);
					cpNewUIPanel = new TIBCOCPThirdPartyNewUIPanel();
					_doNewUIGUI();
					cpNewUIPanel.dispose();
				}
				else
				{
					_doSilent();
				}
			}
			else
			{
				_doSilent();
			}
		}

		if (TIBCODialogUtils.buttonEvent.equals("BACK"))
			TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL",
					TIBCODialogUtils.personaPanelBeanID);

		if (TIBCODialogUtils.buttonEvent.equals("CANCEL"))
			TIBCOInstaller.installerExit(101,
					null);

		// The handlers only hid the dialogs, so they are released here in GUI mode; a panel shown
		// in silent mode is released right after it is shown.
		if (TIBCOInstaller.installerMode == 0)
		{
			if (TIBCOInstaller.newUI)
				cpNewUIPanel.dispose();
			else
				cpPanel.dispose();
		}

		// Set persistent variables
		String ctgDriverDir = new File(ctgDriverLoc).getParent();
		String ctgJarName = new File(ctgDriverLoc).getName();

		// For example, "/opt/ctg/ctgclient.jar" gives the directory "/opt/ctg" and the name
		// "ctgclient.jar". An empty location, which every view accepts, gives a null directory and
		// an empty name. These variables are set whichever button was chosen, BACK included.
		TIBCOInstaller.setVariable("ibm.ctg.dir", ctgDriverDir);
		TIBCOInstaller.setVariable("ibm.ctg.jar.name", ctgJarName);
		TIBCOInstaller.setVariable("ibm.ctg.loc", ctgDriverLoc);
		
		TIBCOLog.debug("::INFO::", "ibm.ctg.dir=" + ctgDriverDir, this);
		TIBCOLog.debug("::INFO::", "ibm.ctg.jar=" + ctgJarName, this);
		TIBCOLog.debug("::INFO::", "ibm.ctg.loc=" + ctgDriverLoc, this);

	}// end of run()

	private void _doNewUIGUI()
	{
		cpNewUIPanel = new TIBCOCPThirdPartyNewUIPanel();

		if (TIBCOInstaller.installProgressPanel.isVisible())
			TIBCOInstaller.installProgressPanel.setVisible(false);

		if (TIBCOInstaller.progressPanel.isVisible())
			TIBCOInstaller.progressPanel.setVisible(false);
		
		if (TIBCOInstaller.progressNewUIPanel.isVisible())
			TIBCOInstaller.progressNewUIPanel.setVisible(false);

		cpNewUIPanel.setVisible(true);
		ctgDriverLoc = cpNewUIPanel.getCtgDriverLocation().getText();
	}
	
	/**
	 * cpPanel is modal, so setVisible(true) blocks until Next, Back or a confirmed Cancel hides
	 * it, and only then is the field read.
	 */
	private void _doGUI()
	{
		cpPanel = new TIBCOCPThirdPartyPanel();

		if (TIBCOInstaller.installProgressPanel.isVisible())
			TIBCOInstaller.installProgressPanel.setVisible(false);

		if (TIBCOInstaller.progressPanel.isVisible())
			TIBCOInstaller.progressPanel.setVisible(false);

		cpPanel.setVisible(true);
		ctgDriverLoc = cpPanel.getCtgDriverLocation().getText();
	}

	private void _doConsole()
	{
		TIBCOConsoleUI console = new TIBCOConsoleUI();
		boolean done = false;

		// Initial Top Template
		console.printLine();
		console.printTitle("TIBCO Universal Installer");
		console.printLine();
		console.printLine(bundle
				.getString("TIBCOCPThirdPartyPanel.basicPanelBannerLabel.text"));
		console.printLine();
		console.printLine(bundle
				.getString("TIBCOCPThirdPartyPanel.topLabel.text"));
		console.printLine();
		console.printLine();

		// ask again until the location is empty or exists
		while (!done)
		{
			// The previous entry is offered as the default, so a rejected path is shown again for
			// editing.
			ctgDriverLoc = console.promptString(bundle
					.getString("TIBCOCPThirdPartyPanel.labelIBMCTG.text")
					+ ":", ctgDriverLoc);
			if (ctgDriverLoc.length() > 0)
			{
				if (!TIBCOFileUtilities.fileExists(ctgDriverLoc))
				{
					console.printLine("IBM CTG Bundle does not exist. Please provide a valid location.");
					console.printLine();
				}
				else
				{
					done = true;
				}
			}
			else
			{
				done = true;
			}
		}

		console.printLine();
		console.printLine();
		String result;
		// An answer other than 1, 2 or 3 leaves buttonEvent at WAIT, so run neither goes back nor
		// exits.
		result = console
				.showNextBackCancel("1");

		// "1" = next, "2" = back, "3" = cancel
		if (result.equals("1"))
		{
			TIBCODialogUtils.buttonEvent = "NEXT";
		}
		if (result.equals("3"))
		{
			TIBCODialogUtils.buttonEvent = "CANCEL";
		}
		if (result.equals("2"))
		{
			TIBCODialogUtils.buttonEvent = "BACK";
		}
		console.closeConsole();
	}

	private void _doSilent()
	{
		try
		{
			// A missing property becomes "", which is accepted without a file check. A non-empty
			// path that does not exist is logged, and the whole process stops with System.exit(1)
			// instead of returning to run.
			ctgDriverLoc = TIBCOInstaller.silentInstallation.props.getProperty("ibm.ctg.loc", "");
			if (ctgDriverLoc.length() > 0)
			{
				if (!TIBCOFileUtilities.fileExists(ctgDriverLoc))
					throw new java.lang.IllegalArgumentException(
							"ctgDriverLoc is not valid in .silent file");
			}
		}
		catch (java.lang.IllegalArgumentException ie)
		{
			TIBCOLog.debug("::ERROR::", ie.getMessage(), TIBCOCPThirdPartyPanelWizardAction.class);
			System.exit(1);
		}
	}
}
