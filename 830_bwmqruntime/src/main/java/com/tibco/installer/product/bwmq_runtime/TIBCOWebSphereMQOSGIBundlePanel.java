/*
 * Shows a modal installer dialog that asks for the location of the IBM MQ OSGi bundle file and
 * records which navigation button closed it. initComponents builds a fixed, absolutely positioned
 * layout whose texts come from a resource bundle. The button handlers write "NEXT", "CANCEL" or
 * "BACK" into the shared static TIBCODialogUtils.buttonEvent and then hide the dialog, which
 * returns control to the caller that made it visible. Next only proceeds once _canExit accepts a
 * non-empty path to an existing file. The caller reads the chosen path afterwards through
 * getOSGIBundleLocation.
 */
package com.tibco.installer.product.bwmq_runtime;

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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The Class TIBCOWebSphereMQOSGIBundlePanel.
 */
public class TIBCOWebSphereMQOSGIBundlePanel extends JDialog {
	/**
	 * Default Constructor
	 */
	public TIBCOWebSphereMQOSGIBundlePanel() {
		// Builds and lays out every component but does not show the dialog, so the caller decides
		// when to make it visible and wait on it.
		initComponents();
	}

	/**
	 * Ok button action performed.
	 *
	 * @param e the event e
	 */
	private void okButtonActionPerformed(ActionEvent e) {
		// A JButton's action command defaults to its label text, so this branch runs only when the
		// resource-bundle label of the button is exactly "Next".
		if (e.getActionCommand().equals("Next")) {
			// When validation fails, _canExit has already shown an error message, the dialog stays
			// open and buttonEvent keeps its previous value.
			if (this._canExit()) {
				TIBCODialogUtils.buttonEvent = "NEXT";
				// The help panel is a shared static, so it is disposed and cleared here so that
				// later panels do not find a stale window.
				if (TIBCODialogUtils.installerHelpPanel != null) {
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}
				// Hiding the modal dialog ends its blocking show, letting the caller read
				// buttonEvent and the location field.
				this.setVisible(false);
			}
		}
	}

	/**
	 * Cancel button action performed.
	 *
	 * @param e the event e
	 */
	private void cancelButtonActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Cancel")) {
			// Only an explicit No keeps the dialog open; any other answer from the confirmation
			// falls through and cancels.
			int option = TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES);
			if (option == JOptionPane.NO_OPTION) {
				return;
			}
			TIBCODialogUtils.buttonEvent = "CANCEL";
			this.setVisible(false);
		}
	}

	/**
	 * Back button action performed.
	 *
	 * @param e the event e
	 */
	private void backButtonActionPerformed(ActionEvent e) {
		// The back button is hidden and disabled in initComponents, so this handler can only run
		// if that button is made visible and enabled again.
		if (e.getActionCommand().equals("Back")) {
			TIBCODialogUtils.buttonEvent = "BACK";
			if (TIBCODialogUtils.installerHelpPanel != null) {
				TIBCODialogUtils.installerHelpPanel.dispose();
				TIBCODialogUtils.installerHelpPanel = null;
			}
			this.setVisible(false);
		}
	}

	/**
	 * Help button action performed; does nothing.
	 *
	 * @param e the event e
	 */
	private void helpButtonActionPerformed(ActionEvent e) {
	}

	/**
	 * Returns the OSGi bundle location field.
	 *
	 * @return JTextField
	 */
	public JTextField getOSGIBundleLocation() {
		// Returns the live text field rather than a copy of its text, so reading it after the
		// dialog is hidden gives whatever was typed or browsed last.
		return OSGIBundleLocation;
	}

	/**
	 * Browse button action performed.
	 *
	 * @param e the event e
	 */
	private void buttonBrowseOSGIBundleLocationActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Browse")) {
			// The chooser opens in the parent of the installer's default location, e.g.
			// /opt/tibco/bw opens /opt/tibco; if there is no parent, the null directory makes
			// JFileChooser fall back to the user's default directory.
			File currentDir = new File(TIBCOInstaller.defaultLocation);
			currentDir = currentDir.getParentFile();
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(currentDir);
			// Only files can be picked, because _canExit later requires the text to name an
			// existing file.
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = chooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// The field is overwritten only on approval; cancelling the chooser leaves the
				// previous text untouched.
				OSGIBundleLocation.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
	}

	/**
	 * Initialize the contents of the frame.
	 */

	private void initComponents() {

		// Every label and button text below is looked up in this bundle, so a missing key throws
		// MissingResourceException while the dialog is being constructed.
		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwmq_runtime.TIBCOWebSphereMQOSGIBundlePanelResources");
		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackground();
		appLibsPanelBannerLabel = new JLabel();
		contentPanel = new JPanel();
		topLabel = new JLabel();
		bottomLabel = new JLabel();
		OSGIBundleLocation = new JTextField();
		buttonBrowseOSGIBundleLocation = new JButton();
		labelOSGIBundleLocation = new JLabel();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		backButton = new JButton();

		setResizable(false);
		setMinimumSize(new Dimension(600, 420));
		setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
		setName("frameBasic");
		setModal(true);
		// Ignoring the window close button forces the user to leave through Next or Cancel, so
		// buttonEvent is always set by a handler before the dialog hides.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		Container contentPane = getContentPane();
		// With a null layout every child must be placed with setBounds; the preferred sizes set
		// below only feed the size computations and do not move anything.
		contentPane.setLayout(null);

		// ======== dialogPane ========
		{

			dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
			dialogPane.setMinimumSize(new Dimension(594, 395));
			dialogPane.setMaximumSize(new Dimension(594, 395));
			dialogPane.setBackground(UIManager.getColor("Panel.background"));
			dialogPane.setFocusable(false);
			dialogPane.setPreferredSize(new Dimension(594, 395));
			dialogPane.setLayout(null);

			// ======== bannerPanel ========
			{
				bannerPanel.setFocusable(false);
				bannerPanel.setPreferredSize(new Dimension(594, 55));
				bannerPanel.setMaximumSize(new Dimension(594, 55));
				bannerPanel.setMinimumSize(new Dimension(594, 55));
				bannerPanel.setLayout(null);

				// ---- appLibsPanelBannerLabel ----
				appLibsPanelBannerLabel.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.bannerLabel.text"));
				appLibsPanelBannerLabel.setForeground(Color.white);
				appLibsPanelBannerLabel.setLabelFor(bannerPanel);
				// OR-ing Font.BOLD into the current style keeps any existing italic while making
				// the banner text bold.
				appLibsPanelBannerLabel.setFont(appLibsPanelBannerLabel.getFont().deriveFont(appLibsPanelBannerLabel.getFont().getStyle() | Font.BOLD));
				appLibsPanelBannerLabel.setFocusable(false);
				appLibsPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
				appLibsPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
				appLibsPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
				appLibsPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				bannerPanel.add(appLibsPanelBannerLabel);
				// Right-aligned within bounds that end at x = 365 + 220 = 585, leaving a 9-pixel
				// margin inside the 594-pixel banner.
				appLibsPanelBannerLabel.setBounds(365, 35, 220, 16);

				{
					// compute preferred size
					Dimension preferredSize = new Dimension();
					// Preferred size is the furthest right and bottom edge of any child plus the
					// right and bottom insets; for the banner the single label gives 585 by 51
					// before insets.
					for (int i = 0; i < bannerPanel.getComponentCount(); i++) {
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
			// The banner fills the top 55 pixels; the content panel starts just below it at y =
			// 56.
			bannerPanel.setBounds(0, 0, 594, 55);

			// ======== contentPanel ========
			{
				contentPanel.setBorder(new EtchedBorder());
				contentPanel.setAutoscrolls(true);
				contentPanel.setBackground(UIManager.getColor("Panel.background"));
				contentPanel.setFocusable(false);
				contentPanel.setPreferredSize(new Dimension(594, 304));
				contentPanel.setMinimumSize(new Dimension(594, 304));
				contentPanel.setMaximumSize(new Dimension(594, 304));
				contentPanel.setLayout(null);

				// ---- topLabel ----
				topLabel.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.topLabel.text"));
				topLabel.setVerticalAlignment(SwingConstants.TOP);
				contentPanel.add(topLabel);
				topLabel.setBounds(10, 5, 575, 30);

				// ---- bottomLabel ----
				bottomLabel.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.bottomLabel.text"));
				bottomLabel.setVerticalAlignment(SwingConstants.TOP);
				contentPanel.add(bottomLabel);
				bottomLabel.setBounds(10, 250, 575, 45);
				contentPanel.add(OSGIBundleLocation);
				// The field sits at y = 115 directly under its label at y = 95, with the Browse
				// button on the same row at x = 430.
				OSGIBundleLocation.setBounds(90, 115, 330, OSGIBundleLocation.getPreferredSize().height);

				buttonBrowseOSGIBundleLocation.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.browseButton.text"));
				buttonBrowseOSGIBundleLocation.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						buttonBrowseOSGIBundleLocationActionPerformed(e);
					}
				});
				contentPanel.add(buttonBrowseOSGIBundleLocation);
				buttonBrowseOSGIBundleLocation.setBounds(430, 115, 85, 23);
				labelOSGIBundleLocation.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.labelOSGIBundleLocation.text"));
				contentPanel.add(labelOSGIBundleLocation);
				labelOSGIBundleLocation.setBounds(90, 95, 330, labelOSGIBundleLocation.getPreferredSize().height);

				{
					// compute preferred size
					Dimension preferredSize = new Dimension();
					// Same edge scan: the labels spanning 10 to 585 give the width and
					// bottomLabel's lower edge at 250 + 45 = 295 gives the height, before the
					// etched border's insets are added.
					for (int i = 0; i < contentPanel.getComponentCount(); i++) {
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
			// Occupies y = 56 to 360, which is where the button bar starts, so the three sections
			// stack with no overlap.
			contentPanel.setBounds(0, 56, 594, 304);

			// ======== buttonBar ========
			{
				buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
				buttonBar.setBackground(UIManager.getColor("Panel.background"));
				buttonBar.setFocusable(false);
				buttonBar.setPreferredSize(new Dimension(594, 30));
				buttonBar.setMinimumSize(new Dimension(594, 30));
				buttonBar.setMaximumSize(new Dimension(594, 30));
				buttonBar.setLayout(null);

				// ---- okButton ----
				okButton.setText(bundle.getString("TIBCODialogLibrary.okButton.text"));
				// The mnemonic is the first character of the label, so an empty label string would
				// throw StringIndexOutOfBoundsException here.
				okButton.setMnemonic(bundle.getString("TIBCODialogLibrary.okButton.text").charAt(0));
				okButton.setBackground(UIManager.getColor("Button.background"));
				okButton.setRolloverEnabled(false);
				okButton.setPreferredSize(new Dimension(75, 25));
				okButton.setMaximumSize(new Dimension(75, 25));
				okButton.setMinimumSize(new Dimension(75, 25));
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						okButtonActionPerformed(e);
					}
				});
				buttonBar.add(okButton);
				// Buttons are laid out right to left: Back at 345, Next at 420, Cancel at 500,
				// each given its 75 or 80 pixel preferred width.
				okButton.setBounds(420, 5, okButton.getPreferredSize().width, 25);

				// ---- cancelButton ----
				cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
				cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
				cancelButton.setBackground(UIManager.getColor("Button.background"));
				cancelButton.setRolloverEnabled(false);
				cancelButton.setPreferredSize(new Dimension(80, 25));
				cancelButton.setMinimumSize(new Dimension(80, 25));
				cancelButton.setMaximumSize(new Dimension(80, 25));
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						cancelButtonActionPerformed(e);
					}
				});
				buttonBar.add(cancelButton);
				cancelButton.setBounds(500, 5, cancelButton.getPreferredSize().width, 25);

				// ---- helpButton ----
				helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
				helpButton.setMinimumSize(new Dimension(65, 20));
				helpButton.setMaximumSize(new Dimension(65, 20));
				helpButton.setMnemonic(bundle.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
				helpButton.setBackground(UIManager.getColor("Button.background"));
				helpButton.setRolloverEnabled(false);
				helpButton.setPreferredSize(new Dimension(65, 20));
				// Help is disabled and hidden, and its handler is empty, so it never has any
				// effect.
				helpButton.setEnabled(false);
				helpButton.setVisible(false);
				helpButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						helpButtonActionPerformed(e);
					}
				});
				buttonBar.add(helpButton);
				helpButton.setBounds(10, 6, helpButton.getPreferredSize().width, 20);

				// ---- backButton ----
				backButton.setText(bundle.getString("TIBCODialogLibrary.backButton.text"));
				backButton.setMnemonic(bundle.getString("TIBCODialogLibrary.backButton.mnemonic").charAt(0));
				backButton.setRolloverEnabled(false);
				backButton.setPreferredSize(new Dimension(75, 25));
				backButton.setMinimumSize(new Dimension(75, 25));
				backButton.setMaximumSize(new Dimension(75, 25));
				backButton.setBackground(UIManager.getColor("Button.background"));
				// Back is hidden and disabled, so Next and Cancel are the only visible ways out of
				// the dialog.
				backButton.setVisible(false);
				backButton.setEnabled(false);
				backButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						backButtonActionPerformed(e);
					}
				});
				buttonBar.add(backButton);
				backButton.setBounds(345, 5, backButton.getPreferredSize().width, 25);

				{
					// compute preferred size
					Dimension preferredSize = new Dimension();
					for (int i = 0; i < buttonBar.getComponentCount(); i++) {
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
			// The bar spans y = 360 to 390, within dialogPane's 395-pixel height.
			buttonBar.setBounds(0, 360, 594, 30);

			{
				// compute preferred size
				Dimension preferredSize = new Dimension();
				for (int i = 0; i < dialogPane.getComponentCount(); i++) {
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
		dialogPane.setBounds(0, 0, 594, 395);

		{
			// compute preferred size
			Dimension preferredSize = new Dimension();
			for (int i = 0; i < contentPane.getComponentCount(); i++) {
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
		// The window is set a little larger than the 594 by 395 pane, and a null argument to
		// setLocationRelativeTo centres it on the screen.
		this.setSize(600, 420);
		this.setLocationRelativeTo(null);
	}

	/**
	 * Private method to verify all choosen options in Dialog
	 *
	 * @return boolean
	 */
	private boolean _canExit() {

		// An empty field reports the missing IBM MQ OSGi bundle location; text of spaces only is
		// not empty and moves on to the existence check.
		if (OSGIBundleLocation.getText() == null || (OSGIBundleLocation.getText()).length() < 1) {
			String[] args = { "IBM MQ OSGi Bundle Location" };
			TIBCOMessageDialog.show("TIBINS5188032", args);
			return false;
		} else if (!TIBCOFileUtilities.fileExists(OSGIBundleLocation.getText())) {
			String[] args = { OSGIBundleLocation.getText() };
			TIBCOMessageDialog.show("TIBINS5188020", args);
			return false;
		}
		return true;
	}

	private JPanel dialogPane;

	private TIBCOBackground bannerPanel;

	private JLabel appLibsPanelBannerLabel;

	private JPanel contentPanel;

	private JLabel topLabel;

	private JLabel bottomLabel;

	/**
	 * Holds the bundle path; its text is what the caller reads once the dialog has been hidden.
	 */
	private JTextField OSGIBundleLocation;

	private JButton buttonBrowseOSGIBundleLocation;

	private JLabel labelOSGIBundleLocation;

	private JPanel buttonBar;

	private JButton okButton;

	private JButton cancelButton;

	/**
	 * Kept hidden and disabled; see the button bar setup.
	 */
	private JButton helpButton;

	private JButton backButton;
}
