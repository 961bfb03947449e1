/*
 * Gets the MQSeries client home directory in the way the installer mode calls for, then publishes
 * it as installer variables. run chooses among the dialog, a console prompt and the silent-file
 * property; each fills mqHome, and the dialog and console also set the shared buttonEvent. run
 * then exits the installer on CANCEL and disposes any dialog it created. Finally it stores mqHome
 * as mqseries.client.home and, with backslashes turned into forward slashes, as
 * mqseries.client.home.esc.
 */
package com.tibco.installer.product.bwmq_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOWizardAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

public class TIBCOMQSeriesClientLibrariesPanelWizardAction extends TIBCOWizardAction
{
	private String mqHome;
	private TIBCOMQSeriesClientLibrariesPanel appLibrariesPanel;

	public void run()
	{
		// Reset so that the CANCEL check below only sees a value set during this run.
		TIBCODialogUtils.buttonEvent = "WAIT";
		// installer modes: 0 = GUI, 1 = console, 2 = silent
		if (TIBCOInstaller.installerMode == 0) {
			appLibrariesPanel = new TIBCOMQSeriesClientLibrariesPanel();
			_doGUI();
		} else if (TIBCOInstaller.installerMode == 1) {
			_doConsole();
		} else if (TIBCOInstaller.installerMode == 2) {
			
			String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
			// When this property is "true", the GUI panel is shown instead of reading
			// mqseries.client.home from the silent file.
			if(null != custompanelsInGUI)
			{
				TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file", TIBCOMQSeriesClientLibrariesPanelWizardAction.class);
				if(custompanelsInGUI.equals("true"))
				{
					TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set to true in silent file", TIBCOMQSeriesClientLibrariesPanelWizardAction.class);
					appLibrariesPanel = new TIBCOMQSeriesClientLibrariesPanel();
					_doGUI();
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
		// Exits with code 101 on cancel. Any other value falls through, including WAIT left by the
		// silent path or by an unrecognised console answer.
		if (TIBCODialogUtils.buttonEvent.equals("CANCEL"))
		{
			TIBCOInstaller.installerExit(101, null);
		}

		if (appLibrariesPanel != null) {
			appLibrariesPanel.dispose();
		}
		// Stored even when null; in that case only the escaped form is skipped. For example,
		// C:\mq\client is stored as C:/mq/client in the escaped form.
		TIBCOInstaller.setVariable("mqseries.client.home",mqHome);
		if(mqHome != null)
		{
		    TIBCOInstaller.setVariable("mqseries.client.home.esc", mqHome.replace('\\','/'));
		}
	}

	private void _doGUI() {
		// Blocks here until the modal dialog is hidden, then reads the text no matter which button
		// closed it.
		appLibrariesPanel.setVisible(true);
		mqHome = appLibrariesPanel.getMQHomeDirectory().getText();
	}

	private void _doConsole()
	{
		TIBCOConsoleUI console = new TIBCOConsoleUI();
		boolean done = false;
		console.printLine();
		console.printTitle("TIBCO Universal Installer");
		console.printLine();
		console.printLine("MQSeries Client Home");
		console.printLine();
		console.printLine("Please specify the location of MQSeries Client Home.");
		console.printLine();
		console.printLine();

		done = false;
		while (!done)
		{
			// Prompts again until the answer is non-empty and names an existing directory. The
			// previous answer is passed to each new prompt.
			mqHome = console.promptString("Location of MQSeries Client Home:", mqHome);
			if (mqHome.equals(""))
			{
				console.printLine("Location of MQSeries Client Home cannot be empty.");
				console.printLine();
			}
			else if (!TIBCOFileUtilities.directoryExists(mqHome))
			{
				console.printLine("MQSeries Client Home does not exist. Please provide a valid directory.");
				console.printLine();
			}
			else
				done = true;
		}
		console.printLine();
		console.printLine();
		// An answer of 1 means Next and 3 means Cancel; any other answer leaves buttonEvent at
		// WAIT.
		String result = console.showNextCancel("1");
		if (result.equals("1"))
		{
			TIBCODialogUtils.buttonEvent = "NEXT";
		}
		if (result.equals("3"))
		{
			TIBCODialogUtils.buttonEvent = "CANCEL";
		}
		console.closeConsole();
	}
	
	private void _doSilent()
	{
		// A missing or empty mqseries.client.home becomes an exception that is caught at once,
		// logged with its stack trace, and ends the JVM with status 0.
		try{
			this.mqHome = TIBCOInstaller.silentInstallation.props.getProperty("mqseries.client.home");
			if (this.mqHome==null || this.mqHome.equals("")) 
				throw new IllegalArgumentException("mqseries.client.home not specified in .silent file");

		} catch (IllegalArgumentException I) {
			TIBCOLog.debug(I.getMessage(),this);
			TIBCOLog.printStackTrace(I);
			System.exit(0);
		}
	}

}
