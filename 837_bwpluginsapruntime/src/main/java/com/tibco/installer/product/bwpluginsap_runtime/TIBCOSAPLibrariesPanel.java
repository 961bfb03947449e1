/*
 * Builds a fixed-size modal Swing dialog that asks for one directory path. It has a text field, a
 * Browse button that fills the field from a directory chooser, and Back, Cancel and Next buttons.
 * Next runs _canExit, which accepts the path only when it is a directory holding sapjco3.jar and a
 * native library whose name depends on the platform; the first failed check shows a coded message.
 * Each closing handler writes its result to the static TIBCODialogUtils.buttonEvent before hiding
 * the dialog, so the value is set when the modal setVisible(true) call that showed it returns.
 * Every panel uses a null layout, so positions come only from setBounds calls in initComponents.
 */
package com.tibco.installer.product.bwpluginsap_runtime;

import com.tibco.dialoglibrary.TIBCOBackground;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * Panel of the classic installer UI to collect the SAP JCo Libraries location.
 */
public class TIBCOSAPLibrariesPanel extends JDialog {

	/**
	 * Used in _canExit both to join the location with file names and, when it equals a backslash,
	 * to choose the Windows library name.
	 */
	public static char fsp = File.separatorChar;

	/**
	 * initComponents must run first because it creates every component field, and the platform
	 * check below writes to bottomLabel.
	 */
	public TIBCOSAPLibrariesPanel() {
		initComponents();

		// An os.name value such as "Mac OS X" matches because its lower-cased form contains "mac";
		// a null property skips the check and keeps the default bundle text.
		String plat = System.getProperty("os.name");

		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginsap_runtime.TIBCOSAPLibrariesPanelResources");
		// Runs after initComponents so bottomLabel already exists. On macOS its text is replaced.
		if ((plat != null && plat.toLowerCase().indexOf("mac") >= 0)) {
			bottomLabel.setText(bundle.getString("TIBCOSAPLibrariesPanel.bottomLabel.text.macos"));
		}
	}

	/**
	 * Event handler for the "Next" button.
	 *
	 * @param e next button click event
	 */
	private void okButtonActionPerformed(ActionEvent e) {
		// A JButton's action command defaults to its text, and okButton's text is read from the
		// bundle, so this branch runs only when that text is exactly "Next"; with any other text
		// the click does nothing.
		if (e.getActionCommand().equals("Next")) {
			boolean isValidated = true;
			// A false result has already shown an error message; buttonEvent is left untouched and
			// the dialog stays open so the path can be corrected.
			isValidated = _canExit();
			if (isValidated) {
				// buttonEvent is written before the dialog is hidden, so it holds NEXT when the
				// modal show call returns; the shared help panel is then disposed and its static
				// reference set to null.
				TIBCODialogUtils.buttonEvent = "NEXT";
				if (TIBCODialogUtils.installerHelpPanel != null) {
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}
				setVisible(false);
			}
		}
	}

	/**
	 * called to check if the exit criteria are met
	 * checks if the JCo location is a non-empty, existing directory holding the JCo jar and native library
	 * @return true if the location is valid
	 */
	private boolean _canExit() {
		// Checks run in a fixed order: non-empty text, existing directory, the jar, then the
		// native library. The first failure shows its message and returns false, so one click
		// shows at most one error.
		String jcoLoc = textFieldJcoLocation.getText();
		if (jcoLoc == null || jcoLoc.length() < 1) {
			String[] args = new String[1];
			args[0] = "SAP Jco Libraries Location";
			TIBCOMessageDialog.show("TIBINS5188032", args);
			return false;
		}

		// Message TIBINS519903 takes two arguments, the path that was checked and a reason text;
		// the jar and library checks below reuse it with the same argument order.
		if (!TIBCOFileUtilities.directoryExists(jcoLoc)) {
			String[] args = new String[2];
			args[0] = jcoLoc;
			args[1] = "directory does not exist";
			TIBCOMessageDialog.show("TIBINS519903", args);
			return false;
		}

		// For a location of /opt/jco with '/' as separator this yields /opt/jco/sapjco3.jar; the
		// text is used as typed, so a trailing separator gives /opt/jco//sapjco3.jar.
		String jcoJar = jcoLoc + fsp + "sapjco3.jar";

		if (!TIBCOFileUtilities.fileExists(jcoJar)) {
			String[] args = new String[2];
			args[0] = jcoJar;
			args[1] = "does not exist";
			TIBCOMessageDialog.show("TIBINS519903", args);
			return false;
		}

		// The library name is chosen in three steps: libsapjco3.so by default, sapjco3.dll when
		// the separator is a backslash, and libsapjco3.jnilib when os.name contains "mac", which
		// overrides the other two. For example, C:\jco on Windows yields C:\jco\sapjco3.dll.
		String jcoLib = jcoLoc + fsp + "libsapjco3.so";
		if (fsp == '\\') {
			jcoLib = jcoLoc + fsp + "sapjco3.dll";
		}
		// A null os.name skips both macOS branches, so the .so or .dll name stays in use.
		String plat = System.getProperty("os.name");
		if ((plat != null && plat.toLowerCase().indexOf("mac") >= 0)) {
			jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
		}

		// On macOS a missing .jnilib is not yet an error: the check retries with libsapjco3.dylib,
		// and if that is also missing the message names the .dylib path, not the .jnilib one. On
		// other platforms the first missing library is reported directly.
		if (!TIBCOFileUtilities.fileExists(jcoLib)) {
			if ((plat != null && plat.toLowerCase().indexOf("mac") >= 0)) {
				jcoLib = jcoLoc + fsp + "libsapjco3.dylib";
				if (!TIBCOFileUtilities.fileExists(jcoLib)) {
					String[] args = new String[2];
					args[0] = jcoLib;
					args[1] = "does not exist";
					TIBCOMessageDialog.show("TIBINS519903", args);
					return false;
				}
			} else {
				String[] args = new String[2];
				args[0] = jcoLib;
				args[1] = "does not exist";
				TIBCOMessageDialog.show("TIBINS519903", args);
				return false;
			}
		}

		// Reached only when the directory, the jar and one accepted native library all exist; the
		// files are checked for presence only, not for content.
		return true;
	}


	/**
	 * Event handler for the "Cancel" button.
	 *
	 * @param e cancel button click event
	 */
	private void cancelButtonActionPerformed(ActionEvent e) {
		// The same action-command rule as Next applies: the click is ignored unless cancelButton's
		// bundle text is exactly "Cancel".
		if (e.getActionCommand().equals("Cancel")) {
			// A NO_OPTION answer returns without touching buttonEvent and leaves the dialog open;
			// any other answer records CANCEL and hides the dialog. Unlike Next and Back, this
			// path does not dispose installerHelpPanel.
			if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == JOptionPane.NO_OPTION) {
				return;
			}
			TIBCODialogUtils.buttonEvent = "CANCEL";
			setVisible(false);
		}
	}

	/**
	 * Event handler for the "Back" button.
	 *
	 * @param e back button click event
	 */
	private void backButtonActionPerformed(ActionEvent e) {
		// No validation runs here, so Back hides the dialog even when the field is empty or
		// invalid; the typed text stays in the field.
		if (e.getActionCommand().equals("Back")) {
			TIBCODialogUtils.buttonEvent = "BACK";
			if (TIBCODialogUtils.installerHelpPanel != null) {
				TIBCODialogUtils.installerHelpPanel.dispose();
				TIBCODialogUtils.installerHelpPanel = null;
			}
			setVisible(false);
		}
	}

	/**
	 * Event handler for the "Help" button.
	 *
	 * @param e help button click event
	 */
	private void helpButtonActionPerformed(ActionEvent e) {
	}

	/**
	 * Returns the same field object as getTextFieldJcoLocation, so callers can read or set the
	 * location through either getter.
	 */
	public JTextField getJcoLocation() {
		return textFieldJcoLocation;
	}

	/**
	 * Browse button action listener.
	 */
	private void buttonJcoLocationActionPerformed(ActionEvent e) {
		// Acts only when buttonJcoLocation's bundle text is exactly "Browse", because that text is
		// its action command.
		if (e.getActionCommand().equals("Browse")) {
			// The chooser opens at the parent of TIBCOInstaller.defaultLocation; if that path has
			// no parent, getParentFile returns null and JFileChooser opens at the user's default
			// directory.
			File currentDir = new File(TIBCOInstaller.defaultLocation);
			currentDir = currentDir.getParentFile();
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(currentDir);
			// Limiting the choice to directories matches _canExit, which rejects any path that is
			// not a directory.
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = chooser.showOpenDialog(this);
			// Process the results.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// A cancelled or closed chooser leaves the current text unchanged; an approved
				// choice replaces it with an absolute path.
				textFieldJcoLocation.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
	}

	public JTextField getTextFieldJcoLocation() {
		return textFieldJcoLocation;
	}

	/**
	 * The title, the Browse and bottom label texts and the button texts come from this bundle. A
	 * missing key makes getString throw MissingResourceException, and an empty mnemonic string
	 * makes charAt(0) throw, so every key must be present and hold at least one character.
	 */
	private void initComponents() {

		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginsap_runtime.TIBCOSAPLibrariesPanelResources");

		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackground();
		basicPanelBannerLabel = new JLabel();
		contentPanel = new JPanel();
		topLabel = new JLabel();
		textFieldJcoLocation = new JTextField();
		labelJcoLocation = new JLabel();
		buttonJcoLocation = new JButton();
		bottomLabel = new JLabel();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		backButton = new JButton();

		//======== this ========
		setResizable(false);
		setMinimumSize(new Dimension(600, 420));
		setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
		setName("frameBasic");
		setModal(true);
		// The close box does nothing, which leaves the Next, Back and Cancel handlers as the ways
		// this class hides the dialog, each after setting buttonEvent.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setFont(new Font("Arial", Font.PLAIN, 13));
		setBackground(Color.white);
		Container contentPane = getContentPane();
		// With null layouts nothing is sized automatically: setBounds alone places each child, and
		// the preferred, minimum and maximum sizes matter only to code that asks for them.
		contentPane.setLayout(null);

		//======== dialogPane ========
		dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
		dialogPane.setMinimumSize(new Dimension(594, 395));
		dialogPane.setMaximumSize(new Dimension(594, 395));
		dialogPane.setBackground(Color.white);
		dialogPane.setFocusable(false);
		dialogPane.setPreferredSize(new Dimension(594, 395));
		dialogPane.setFont(new Font("Arial", Font.PLAIN, 13));
		dialogPane.setLayout(null);

		//======== bannerPanel ========
		bannerPanel.setFocusable(false);
		bannerPanel.setPreferredSize(new Dimension(594, 55));
		bannerPanel.setMaximumSize(new Dimension(594, 55));
		bannerPanel.setMinimumSize(new Dimension(594, 55));
		bannerPanel.setBackground(Color.white);
		bannerPanel.setLayout(null);

		{ // compute preferred size
			// Each compute block sets a panel's preferred and minimum size to the farthest right
			// and bottom edges of its children, plus the right and bottom insets as a margin. It
			// must run after the children have their bounds.
			Dimension preferredSize = new Dimension();
			for (int i = 0; i < bannerPanel.getComponentCount(); i++) {
				Rectangle bounds = bannerPanel.getComponent(i).getBounds();
				preferredSize.width = Math.max(bounds.x + bounds.width,
						preferredSize.width);
				preferredSize.height = Math.max(bounds.y + bounds.height,
						preferredSize.height);
			}
			Insets insets = bannerPanel.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			bannerPanel.setMinimumSize(preferredSize);
			bannerPanel.setPreferredSize(preferredSize);
		}
		dialogPane.add(bannerPanel);
		// These 460 by 55 bounds, not the 594 by 55 sizes set above, decide where the banner
		// appears.
		bannerPanel.setBounds(0, 0, 460, 55);

		//---- basicPanelBannerLabel ----
		basicPanelBannerLabel.setLabelFor(bannerPanel);
		basicPanelBannerLabel.setFocusable(false);
		basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
		basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
		basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
		basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		basicPanelBannerLabel.setText("SAP JCo Libraries");
		basicPanelBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
		basicPanelBannerLabel.setForeground(Color.gray);
		dialogPane.add(basicPanelBannerLabel);
		// Spans x 490 to 765, to the right of the 460-pixel-wide banner panel.
		basicPanelBannerLabel.setBounds(490, 25, 275, 16);

		//======== contentPanel ========
		contentPanel.setBorder(null);
		contentPanel.setAutoscrolls(true);
		contentPanel.setBackground(Color.white);
		contentPanel.setFocusable(false);
		contentPanel.setPreferredSize(new Dimension(594, 304));
		contentPanel.setMinimumSize(new Dimension(594, 304));
		contentPanel.setMaximumSize(new Dimension(594, 304));
		contentPanel.setLayout(null);

		//---- topLabel ----
		topLabel.setVerticalAlignment(SwingConstants.TOP);
		topLabel.setText("Please specify absolute location of SAP JCo Libraries.");
		topLabel.setBackground(Color.white);
		topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
		topLabel.setHorizontalAlignment(SwingConstants.LEFT);
		topLabel.setForeground(Color.gray);
		contentPanel.add(topLabel);
		topLabel.setBounds(20, 30, 575, 45);

		//---- textFieldJcoLocation ----
		textFieldJcoLocation.setForeground(new Color(0, 153, 255));
		textFieldJcoLocation.setFont(new Font("Arial", Font.PLAIN, 13));
		textFieldJcoLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
		contentPanel.add(textFieldJcoLocation);
		// The field spans x 20 to 620 and the Browse button starts at 635, leaving a 15-pixel gap
		// on the same row.
		textFieldJcoLocation.setBounds(20, 140, 600, 26);

		//---- labelJcoLocation ----
		labelJcoLocation.setText("Location of SAP JCo Libraries");
		labelJcoLocation.setHorizontalAlignment(SwingConstants.LEFT);
		labelJcoLocation.setBackground(Color.white);
		labelJcoLocation.setFont(new Font("Arial", Font.PLAIN, 13));
		labelJcoLocation.setForeground(new Color(0, 153, 255));
		contentPanel.add(labelJcoLocation);
		labelJcoLocation.setBounds(20, 105, 280, 19);

		//---- buttonJcoLocation ----
		buttonJcoLocation.setText(bundle.getString("TIBCOSAPLibrariesPanel.buttonJcoLocation.text"));
		buttonJcoLocation.setBackground(Color.white);
		buttonJcoLocation.setFont(new Font("Arial", Font.PLAIN, 13));
		buttonJcoLocation.setForeground(new Color(0, 153, 255));
		buttonJcoLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
		buttonJcoLocation.setContentAreaFilled(false);
		buttonJcoLocation.setOpaque(true);
		contentPanel.add(buttonJcoLocation);
		buttonJcoLocation.setBounds(635, 140, 90, 25);

		buttonJcoLocation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonJcoLocationActionPerformed(e);
			}
		});

		//---- bottomLabel ----
		bottomLabel.setText(bundle.getString("TIBCOSAPLibrariesPanel.bottomLabel.text"));
		bottomLabel.setFont(new Font("Arial", Font.PLAIN, 13));
		bottomLabel.setForeground(Color.gray);
		contentPanel.add(bottomLabel);
		bottomLabel.setBounds(20, 195, 735, 170);

		{ // compute preferred size
			// Here the children reach x 755 (bottomLabel, 20 + 735) and y 365 (195 + 170). With a
			// null border the insets add nothing, so the preferred and minimum size become 755 by
			// 365.
			Dimension preferredSize = new Dimension();
			for (int i = 0; i < contentPanel.getComponentCount(); i++) {
				Rectangle bounds = contentPanel.getComponent(i).getBounds();
				preferredSize.width = Math.max(bounds.x + bounds.width,
						preferredSize.width);
				preferredSize.height = Math.max(bounds.y + bounds.height,
						preferredSize.height);
			}
			Insets insets = contentPanel.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			contentPanel.setMinimumSize(preferredSize);
			contentPanel.setPreferredSize(preferredSize);
		}
		dialogPane.add(contentPanel);
		contentPanel.setBounds(0, 56, 785, 369);

		//======== buttonBar ========
		buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
		buttonBar.setBackground(Color.white);
		buttonBar.setFocusable(false);
		buttonBar.setPreferredSize(new Dimension(594, 30));
		buttonBar.setMinimumSize(new Dimension(594, 30));
		buttonBar.setMaximumSize(new Dimension(594, 30));
		buttonBar.setFont(new Font("Arial", Font.PLAIN, 13));
		buttonBar.setLayout(null);

		//---- okButton ----
		okButton.setText(bundle.getString("TIBCODialogLibrary.okButton.text"));
		// The Next mnemonic is the first character of the button's own text, while the other
		// buttons read separate mnemonic keys.
		okButton.setMnemonic(okButton.getText().charAt(0));
		okButton.setBackground(Color.white);
		okButton.setRolloverEnabled(false);
		okButton.setPreferredSize(new Dimension(75, 25));
		okButton.setMaximumSize(new Dimension(75, 25));
		okButton.setMinimumSize(new Dimension(75, 25));
		okButton.setFont(new Font("Arial", Font.PLAIN, 13));
		okButton.setForeground(new Color(0, 153, 255));
		okButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
		okButton.setContentAreaFilled(false);
		okButton.setOpaque(true);
		okButton.addActionListener(new ActionListener() {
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
		// The help button is disabled and hidden, but its bounds still count in the size
		// computation below, because getBounds ignores visibility.
		helpButton.setEnabled(false);
		helpButton.setVisible(false);
		helpButton.addActionListener(new ActionListener() {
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
		backButton.setContentAreaFilled(false);
		backButton.setOpaque(true);
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				backButtonActionPerformed(e);
			}
		});
		buttonBar.add(backButton);
		backButton.setBounds(20, 5, 75, 25);

		{ // compute preferred size
			Dimension preferredSize = new Dimension();
			// The children end at x 765 (okButton, 690 + 75) and y 30. The EmptyBorder has only a
			// top inset, so nothing is added and the result is 765 by 30.
			for (int i = 0; i < buttonBar.getComponentCount(); i++) {
				Rectangle bounds = buttonBar.getComponent(i).getBounds();
				preferredSize.width = Math.max(bounds.x + bounds.width,
						preferredSize.width);
				preferredSize.height = Math.max(bounds.y + bounds.height,
						preferredSize.height);
			}
			Insets insets = buttonBar.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			buttonBar.setMinimumSize(preferredSize);
			buttonBar.setPreferredSize(preferredSize);
		}
		dialogPane.add(buttonBar);
		buttonBar.setBounds(0, 435, 780, 40);

		{ // compute preferred size
			// The children reach x 785 (contentPanel) and y 475 (buttonBar); the 12-pixel
			// EmptyBorder adds 12 to each, giving 797 by 487, though setBounds below fixes the
			// pane at 785 by 475.
			Dimension preferredSize = new Dimension();
			for (int i = 0; i < dialogPane.getComponentCount(); i++) {
				Rectangle bounds = dialogPane.getComponent(i).getBounds();
				preferredSize.width = Math.max(bounds.x + bounds.width,
						preferredSize.width);
				preferredSize.height = Math.max(bounds.y + bounds.height,
						preferredSize.height);
			}
			Insets insets = dialogPane.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			dialogPane.setMinimumSize(preferredSize);
			dialogPane.setPreferredSize(preferredSize);
		}
		contentPane.add(dialogPane);
		dialogPane.setBounds(0, 0, 785, 475);

		{ // compute preferred size
			Dimension preferredSize = new Dimension();
			for (int i = 0; i < contentPane.getComponentCount(); i++) {
				Rectangle bounds = contentPane.getComponent(i).getBounds();
				preferredSize.width = Math.max(bounds.x + bounds.width,
						preferredSize.width);
				preferredSize.height = Math.max(bounds.y + bounds.height,
						preferredSize.height);
			}
			Insets insets = contentPane.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			contentPane.setMinimumSize(preferredSize);
			contentPane.setPreferredSize(preferredSize);
		}
		// The window is 785 by 500, 25 pixels taller than dialogPane; a null argument to
		// setLocationRelativeTo centres it on the screen.
		setSize(785, 500);
		setLocationRelativeTo(null);
	}


	private JPanel dialogPane;
	private TIBCOBackground bannerPanel;
	private JLabel basicPanelBannerLabel;
	private JPanel contentPanel;
	private JLabel topLabel;
	/**
	 * The only input: written by the Browse handler, read by _canExit and returned by both public
	 * getters.
	 */
	private JTextField textFieldJcoLocation;
	private JLabel labelJcoLocation;
	private JButton buttonJcoLocation;
	private JLabel bottomLabel;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton backButton;
}
