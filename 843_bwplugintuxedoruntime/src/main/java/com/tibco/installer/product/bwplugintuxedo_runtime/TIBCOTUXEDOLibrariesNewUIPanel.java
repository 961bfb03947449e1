/*
 * Shows a modal installer step that asks for the directory holding the TUXEDO Jolt libraries, and
 * lets the user go forward only when that directory holds jolt.jar, joltjse.jar and joltwls.jar.
 * The constructor builds the whole window through initComponents, placing every component by
 * absolute bounds inside null layouts. Each button handler records its outcome in the shared
 * static TIBCODialogUtils.buttonEvent and hides the dialog, which ends the modal setVisible(true)
 * call of whoever showed it. Next first runs _canExit and keeps the dialog open when a check
 * fails. The chosen path is read back through getJoltLocation or getTextFieldJoltLocation, which
 * both return the same text field.
 */
package com.tibco.installer.product.bwplugintuxedo_runtime;

import com.tibco.dialoglibrary.TIBCOBackgroundNewUI;
import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOConstants;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public class TIBCOTUXEDOLibrariesNewUIPanel extends JDialog
{
	/**
	 * Platform path separator ('/' on Unix-like systems, '\\' on Windows), used in _canExit to
	 * join the directory and each jar name.
	 */
	public static char fsp = File.separatorChar;

	/**
	 * Builds and lays out all components. Nothing is shown until a caller makes the dialog
	 * visible, and because the dialog is modal that call blocks until a handler hides it.
	 */
	public TIBCOTUXEDOLibrariesNewUIPanel()
	{
		initComponents();
		// getBundle throws MissingResourceException when the named bundle can't be found, so this
		// load must succeed for construction to complete.
		ResourceBundle res = ResourceBundle.getBundle("com.tibco.installer.product.bwplugintuxedo_runtime.TIBCOTUXEDOLibrariesPanelResources");
	}

	/**
	 * When no action command is set, a JButton uses its text as the action command, so this test
	 * passes only when the bundle's OK label reads exactly "Next".
	 */
	private void okButtonActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Next"))
		{
			boolean isValidated = true;
			
			// On failure _canExit has already shown an error message, so the dialog just stays
			// open and buttonEvent is left untouched.
			isValidated = _canExit();

			if (isValidated) {
				TIBCODialogUtils.buttonEvent = "NEXT"; 
				
				// Disposing and clearing the shared help window here keeps it from outliving this
				// step once the user moves on.
				if (TIBCODialogUtils.installerHelpPanel != null) 
				{
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}

				// Hiding rather than disposing keeps the components, so the caller can still read
				// the text field after the modal call returns.
				this.setVisible(false);
			}

		}
	}

	/**
	 * Validates the Jolt location in a fixed order: non-empty text, an existing directory, then
	 * jolt.jar, joltjse.jar and joltwls.jar. The first failure shows a message dialog and returns
	 * false, so at most one error appears per press. Paths are built by plain concatenation, so
	 * "/opt/jolt" yields "/opt/jolt/jolt.jar" on Unix. Text made only of spaces counts as
	 * non-empty and fails at the directory check.
	 */
	private boolean _canExit()
	{
		String  joltLoc = textFieldJoltLocation.getText();
		if ((joltLoc != null) && (joltLoc.length() >= 1))
		{
			//the directory specified must exist and contain the JAR's jolt.jar, joltjse.jar, joltwls.jar
			if (!TIBCOFileUtilities.directoryExists(joltLoc))
			{
			      // The message arguments are the offending path and a reason text; the directory
			      // check and each jar check use the same message key.
			      String[] args = {joltLoc,  "directory does not exist"};
			      TIBCOMessageDialog.show("TIBINS519903", args);
			      return false;
			}
			
			String joltJar = joltLoc+fsp+"jolt.jar";
			if (!TIBCOFileUtilities.fileExists(joltJar))
			{
				String[] args = {joltJar,  "does not exist"};
				TIBCOMessageDialog.show("TIBINS519903", args);
				return false;
			}
			
			String joltjseJar = joltLoc+fsp+"joltjse.jar";
			if (!TIBCOFileUtilities.fileExists(joltjseJar))
			{
				String[] args = {joltjseJar,  "does not exist"};
				TIBCOMessageDialog.show("TIBINS519903", args);
				return false;
			}
			
			String joltwlsJar = joltLoc+fsp+"joltwls.jar";
			if (!TIBCOFileUtilities.fileExists(joltwlsJar))
			{
				String[] args = {joltwlsJar,  "does not exist"};
				TIBCOMessageDialog.show("TIBINS519903", args);
				return false;
			}
		}
		else
		{
		      // Empty text takes this branch, which passes only the field's display name, under a
		      // different message key.
		      String[] args = {"TUXEDO Jolt Libraries Location"};
		      TIBCOMessageDialog.show("TIBINS5188032", args);
		      return false;
		}
		
		return true;
	}

	/**
	 * Asks for confirmation first. A showYesNo result of 1 returns with the dialog still open and
	 * buttonEvent unchanged; any other result records CANCEL and hides the dialog.
	 */
	private void cancelButtonActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Cancel"))
		{
			if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == 1)
				return;

			TIBCODialogUtils.buttonEvent = "CANCEL";
			this.setVisible(false);
		}
	}

	/**
	 * Back skips validation, so the user can leave with an empty or invalid path. Like Next, it
	 * also disposes and clears the shared help window.
	 */
	private void backButtonActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Back"))
		{
			TIBCODialogUtils.buttonEvent = "BACK";
			if (TIBCODialogUtils.installerHelpPanel != null) {
				TIBCODialogUtils.installerHelpPanel.dispose();
				TIBCODialogUtils.installerHelpPanel = null;
			}
			this.setVisible(false);
		}
	}

	/**
	 * Wired to the help button, which initComponents creates disabled and hidden.
	 */
	private void helpButtonActionPerformed(ActionEvent e) 
	{
	}
	
	
	/**
	 * Returns the live field, not a copy of its text, so callers see later edits and can change
	 * the value shown.
	 */
	public JTextField getJoltLocation() {
		return textFieldJoltLocation;
	}
	
	/**
	 * Opens a directory-only chooser that starts at the parent of TIBCOInstaller.defaultLocation.
	 * If that path has no parent, getParentFile gives null and JFileChooser falls back to the
	 * user's default directory. Only an approved choice overwrites the field; cancelling leaves
	 * the typed text as it was.
	 */
	private void buttonJoltLocationActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Browse"))
		{
			File currentDir = new File(TIBCOInstaller.defaultLocation);
			currentDir = currentDir.getParentFile();
			
			final JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(currentDir);
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = chooser.showOpenDialog(this);

			if (returnVal == JFileChooser.APPROVE_OPTION) 
			{
				// The absolute path keeps the value later checked by _canExit independent of the
				// working directory.
				String filename = chooser.getSelectedFile().getAbsolutePath();
				textFieldJoltLocation.setText(filename);
			}
		}
	}
	
	public JTextField getTextFieldJoltLocation() {
		return textFieldJoltLocation;
	}

	/**
	 * Creates every component first, then configures and places them. Each container uses a null
	 * layout, so the setBounds calls, not the preferred, minimum or maximum sizes, decide where
	 * each component appears and how large it is.
	 */
	private void initComponents()
	{
		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwplugintuxedo_runtime.TIBCOTUXEDOLibrariesNewUIPanelResources");
		
		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackgroundNewUI();
		basicPanelBannerLabel = new JLabel();
		contentPanel = new JPanel();
		topLabel = new JLabel();
		textFieldJoltLocation = new JTextField();
		labelJoltLocation = new JLabel();
		buttonJoltLocation = new JButton();
		bottomLabel = new JLabel();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		backButton = new JButton();
		BannerLabel = new JLabel();

		setResizable(false);
		setMinimumSize(new Dimension(600, 420));
		// A bundle lookup throws MissingResourceException for an absent key, so every key read in
		// this method must exist in the bundle.
		setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
		setName("frameBasic");
		setModal(true);
		// The window's close control does nothing, so the dialog can only be hidden through the
		// Next, Back or Cancel handlers.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setFont(new Font("Arial", Font.PLAIN, 13));
		setBackground(Color.white);
		Container contentPane = getContentPane();
		contentPane.setLayout(null);

		//======== dialogPane ========
		{
			dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
			dialogPane.setMinimumSize(new Dimension(594, 395));
			dialogPane.setMaximumSize(new Dimension(594, 395));
			dialogPane.setBackground(Color.white);
			dialogPane.setFocusable(false);
			dialogPane.setPreferredSize(new Dimension(594,395));
			dialogPane.setFont(new Font("Arial", Font.PLAIN, 13));
			dialogPane.setLayout(null);

			//======== bannerPanel ========
			{
				bannerPanel.setFocusable(false);
				bannerPanel.setPreferredSize(new Dimension(594,55));
				bannerPanel.setMaximumSize(new Dimension(594,55));
				bannerPanel.setMinimumSize(new Dimension(594,55));
				bannerPanel.setBackground(Color.white);
				bannerPanel.setLayout(null);

				//---- basicPanelBannerLabel ----
				basicPanelBannerLabel.setText(bundle.getString("TIBCOTUXEDOLibrariesNewUIPanel.bannerLabel.text"));
				basicPanelBannerLabel.setForeground(Color.white);
				basicPanelBannerLabel.setLabelFor(bannerPanel);
				basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
				basicPanelBannerLabel.setFocusable(false);
				basicPanelBannerLabel.setPreferredSize(new Dimension(215,16));
				basicPanelBannerLabel.setMaximumSize(new Dimension(215,16));
				basicPanelBannerLabel.setMinimumSize(new Dimension(215,16));
				basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				bannerPanel.add(basicPanelBannerLabel);
				basicPanelBannerLabel.setBounds(365, 35, 220, 16);

				{ // compute preferred size
					Dimension preferredSize = new Dimension();
					for(int i = 0; i < bannerPanel.getComponentCount(); i++) {
						Rectangle bounds = bannerPanel.getComponent(i).getBounds();
						preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
						preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
					}
					Insets insets = bannerPanel.getInsets();
					preferredSize.width += insets.right;
					preferredSize.height += insets.bottom;
					bannerPanel.setMinimumSize(preferredSize);
					bannerPanel.setPreferredSize(preferredSize);
				}
			}
			dialogPane.add(bannerPanel);
			bannerPanel.setBounds(0, 0, 460, 55);

			//======== contentPanel ========
			{
				contentPanel.setBorder(null);
				contentPanel.setAutoscrolls(true);
				contentPanel.setBackground(Color.white);
				contentPanel.setFocusable(false);
				contentPanel.setPreferredSize(new Dimension(594,304));
				contentPanel.setMinimumSize(new Dimension(594, 304));
				contentPanel.setMaximumSize(new Dimension(594, 304));
				contentPanel.setLayout(null);

				//---- topLabel ----
				topLabel.setVerticalAlignment(SwingConstants.TOP);
				topLabel.setText("Please specify absolute location of TUXEDO Jolt Libraries");
				topLabel.setBackground(Color.white);
				topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
				topLabel.setForeground(Color.gray);
				topLabel.setHorizontalAlignment(SwingConstants.LEFT);
				contentPanel.add(topLabel);
				topLabel.setBounds(20, 30, 575, 45);
				

				//---- textFieldJoltLocation ----
				textFieldJoltLocation.setForeground(new Color(0, 153, 255));
				textFieldJoltLocation.setFont(new Font("Arial", Font.PLAIN, 13));
				textFieldJoltLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				contentPanel.add(textFieldJoltLocation);
				textFieldJoltLocation.setBounds(20, 140, 600, 26);
				

				//---- labelJoltLocation ----
				labelJoltLocation.setText("Location of Tuxedo Jolt Libraries");
				labelJoltLocation.setHorizontalAlignment(SwingConstants.LEFT);
				labelJoltLocation.setBackground(Color.white);
				labelJoltLocation.setFont(new Font("Arial", Font.PLAIN, 13));
				labelJoltLocation.setForeground(new Color(0, 153, 255));
				contentPanel.add(labelJoltLocation);
				labelJoltLocation.setBounds(20, 105, 280, 19);
				

				//---- buttonJoltLocation ----	
				buttonJoltLocation.setText(bundle.getString("TIBCOTUXEDOLibrariesNewUIPanel.buttonJoltLocation.text"));
				buttonJoltLocation.setFont(new Font("Arial", Font.PLAIN, 12));
				buttonJoltLocation.setForeground(new Color(0, 153, 255));
				buttonJoltLocation.setOpaque(true);
				buttonJoltLocation.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						buttonJoltLocationActionPerformed(e);
					}
				});
				buttonJoltLocation.setContentAreaFilled(false);
				buttonJoltLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 204)));
				contentPanel.add(buttonJoltLocation);
				buttonJoltLocation.setBounds(635, 140, 90, 25);

				//---- bottomLabel ----
				bottomLabel.setText(bundle.getString("TIBCOTUXEDOLibrariesNewUIPanel.bottomLabel.text"));
				bottomLabel.setForeground(Color.gray);
				bottomLabel.setFont(new Font("Arial", Font.PLAIN, 13));
				contentPanel.add(bottomLabel);
				bottomLabel.setBounds(20, 195, 735, 170);

				{ // compute preferred size
					Dimension preferredSize = new Dimension();
					for(int i = 0; i < contentPanel.getComponentCount(); i++) {
						Rectangle bounds = contentPanel.getComponent(i).getBounds();
						preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
						preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
					}
					Insets insets = contentPanel.getInsets();
					preferredSize.width += insets.right;
					preferredSize.height += insets.bottom;
					contentPanel.setMinimumSize(preferredSize);
					contentPanel.setPreferredSize(preferredSize);
				}
			}
			dialogPane.add(contentPanel);
			// These bounds, not the computed preferred size, set where the panel sits and how much
			// of it shows.
			contentPanel.setBounds(0, 56, 785, 309);

			//======== buttonBar ========
			{
				buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
				buttonBar.setBackground(Color.white);
				buttonBar.setFocusable(false);
				buttonBar.setPreferredSize(new Dimension(594,30));
				buttonBar.setMinimumSize(new Dimension(594,30));
				buttonBar.setMaximumSize(new Dimension(594,30));
				buttonBar.setFont(new Font("Arial", Font.PLAIN, 13));
				buttonBar.setLayout(null);

				//---- okButton ----
				okButton.setText(bundle.getString("TIBCODialogLibrary.okButton.text"));
				// The mnemonic is the first character of the OK label, while the other buttons
				// take theirs from separate bundle keys.
				okButton.setMnemonic(okButton.getText().charAt(0));
				okButton.setBackground(Color.white);
				okButton.setRolloverEnabled(false);
				okButton.setPreferredSize(new Dimension(75, 25));
				okButton.setMaximumSize(new Dimension(75, 25));
				okButton.setMinimumSize(new Dimension(75, 25));
				okButton.setFont(new Font("Arial", Font.PLAIN, 13));
				okButton.setForeground(new Color(0, 153, 255));
				okButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				okButton.setOpaque(true);
				okButton.setContentAreaFilled(false);
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						okButtonActionPerformed(e);
					}
				});
				buttonBar.add(okButton);
				okButton.setBounds(690, 5, 75, 25);

				//---- cancelButton ----
				cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
				cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
				cancelButton.setBackground(Color.white);
				cancelButton.setRolloverEnabled(false);
				cancelButton.setPreferredSize(new Dimension(80, 25));
				cancelButton.setMinimumSize(new Dimension(80, 25));
				cancelButton.setMaximumSize(new Dimension(80, 25));
				cancelButton.setFont(new Font("Arial", Font.PLAIN, 13));
				cancelButton.setBorder(null);
				cancelButton.setForeground(new Color(0, 153, 255));
				cancelButton.setContentAreaFilled(false);
				cancelButton.setOpaque(true);
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						cancelButtonActionPerformed(e);
					}
				});
				buttonBar.add(cancelButton);
				cancelButton.setBounds(605, 5, 80, 25);

				//---- helpButton ----
				helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
				helpButton.setMinimumSize(new Dimension(65, 20));
				helpButton.setMaximumSize(new Dimension(65, 20));
				helpButton.setMnemonic(bundle.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
				helpButton.setBackground(UIManager.getColor("Button.background"));
				helpButton.setRolloverEnabled(false);
				helpButton.setPreferredSize(new Dimension(65, 20));
				helpButton.setEnabled(false);
				helpButton.setVisible(false);
				helpButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						helpButtonActionPerformed(e);
					}
				});
				buttonBar.add(helpButton);
				helpButton.setBounds(10, 6, 65, 20);

				//---- backButton ----
				backButton.setText(bundle.getString("TIBCODialogLibrary.backButton.text"));
				backButton.setMnemonic(bundle.getString("TIBCODialogLibrary.backButton.mnemonic").charAt(0));
				backButton.setRolloverEnabled(false);
				backButton.setPreferredSize(new Dimension(75, 25));
				backButton.setMinimumSize(new Dimension(75, 25));
				backButton.setMaximumSize(new Dimension(75, 25));
				backButton.setBackground(Color.white);
				backButton.setFont(new Font("Arial", Font.PLAIN, 13));
				backButton.setForeground(new Color(0, 153, 255));
				backButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				backButton.setOpaque(true);
				backButton.setContentAreaFilled(false);
				backButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						backButtonActionPerformed(e);
					}
				});
				buttonBar.add(backButton);
				backButton.setBounds(20, 5, 75, 25);

				{ // compute preferred size
					Dimension preferredSize = new Dimension();
					for(int i = 0; i < buttonBar.getComponentCount(); i++) {
						Rectangle bounds = buttonBar.getComponent(i).getBounds();
						preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
						preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
					}
					Insets insets = buttonBar.getInsets();
					preferredSize.width += insets.right;
					preferredSize.height += insets.bottom;
					buttonBar.setMinimumSize(preferredSize);
					buttonBar.setPreferredSize(preferredSize);
				}
			}
			dialogPane.add(buttonBar);
			buttonBar.setBounds(0, 435, 780, 40);

			//---- BannerLabel ----
			BannerLabel.setForeground(Color.gray);
			BannerLabel.setLabelFor(bannerPanel);
			BannerLabel.setFocusable(false);
			BannerLabel.setPreferredSize(new Dimension(215,16));
			BannerLabel.setMaximumSize(new Dimension(215,16));
			BannerLabel.setMinimumSize(new Dimension(215,16));
			BannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			BannerLabel.setText("TUXEDO Jolt Libraries");
			BannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));

			dialogPane.add(BannerLabel);
			BannerLabel.setBounds(490, 25, 275, 16);

			{ // compute preferred size
				Dimension preferredSize = new Dimension();
				for(int i = 0; i < dialogPane.getComponentCount(); i++) {
					Rectangle bounds = dialogPane.getComponent(i).getBounds();
					preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
					preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
				}
				Insets insets = dialogPane.getInsets();
				preferredSize.width += insets.right;
				preferredSize.height += insets.bottom;
				dialogPane.setMinimumSize(preferredSize);
				dialogPane.setPreferredSize(preferredSize);
			}
		}
		contentPane.add(dialogPane);
		dialogPane.setBounds(0, 0, 785, 475);

		{ // compute preferred size
			Dimension preferredSize = new Dimension();
			for(int i = 0; i < contentPane.getComponentCount(); i++) {
				Rectangle bounds = contentPane.getComponent(i).getBounds();
				preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
				preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
			}
			Insets insets = contentPane.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			contentPane.setMinimumSize(preferredSize);
			contentPane.setPreferredSize(preferredSize);
		}
		// An explicit size is set instead of calling pack, so the computed preferred sizes do not
		// change the window's 785x500 size. Passing null to setLocationRelativeTo centers the
		// dialog on the screen.
		setSize(785, 500);
		setLocationRelativeTo(null);

	}

	/**
	 * All these components are created and configured in initComponents. The handlers and getters
	 * read only textFieldJoltLocation.
	 */
	private JPanel dialogPane;
	private TIBCOBackgroundNewUI bannerPanel;
	private JLabel basicPanelBannerLabel;
	private JPanel contentPanel;
	private JLabel topLabel;
	private JTextField textFieldJoltLocation;
	private JLabel labelJoltLocation;
	private JButton buttonJoltLocation;	
	private JLabel bottomLabel;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton backButton;
	private JLabel BannerLabel;

}
