/*
 * Shows a fixed-size modal dialog that asks for the location of an IBM CTG bundle file, either
 * typed into a text field or picked with a Browse file chooser. The Next, Back and Cancel handlers
 * each record the user's choice in the shared static TIBCODialogUtils.buttonEvent and hide the
 * dialog, which ends the caller's blocking setVisible(true). The caller then reads the entry
 * through getCtgDriverLocation. Next and Back also dispose and clear the shared help panel. Next
 * is refused while a path longer than one character names no existing file. Every child is placed
 * with absolute bounds under null layouts.
 */
package com.tibco.installer.product.bwcp_runtime;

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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class TIBCOCPThirdPartyPanel extends JDialog
{

	/**
	 * Builds every component in initComponents but does not show the dialog, so the caller decides
	 * when to call setVisible(true).
	 */
	public TIBCOCPThirdPartyPanel()
	{
		initComponents();
	}

	/**
	 * Acts only when the action command is "Next". No command is set on okButton, so Swing uses
	 * its button text, and this handler depends on the bundle's OK text being exactly Next. Once
	 * _canExit passes, it records NEXT, disposes and clears any shared help panel, and hides the
	 * dialog, which ends the caller's modal wait.
	 */
	private void okButtonActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Next"))
		{
			boolean isValidated = true;
			isValidated = _canExit();
			if (isValidated)
			{
				TIBCODialogUtils.buttonEvent = "NEXT";
				if (TIBCODialogUtils.installerHelpPanel != null)
				{
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}
				this.setVisible(false);
			}
		}
	}

	/**
	 * Shows message TIBINS519903 with the path and "does not exist" and returns false when the
	 * text is longer than one character and no file exists there. An empty or one-character entry
	 * passes unchecked, so "" or "x" returns true and a blank field lets the user continue.
	 */
	private boolean _canExit()
	{
		// Check ctgDriverLocation exists.
		if ((ctgDriverLocation.getText().length() > 1) && (!TIBCOFileUtilities
				.fileExists(ctgDriverLocation.getText())))
		{
			String[] args =
			{ ctgDriverLocation.getText(), "does not exist" };
			TIBCOMessageDialog.show("TIBINS519903", args);
			return false;
		}
		return true;
	}

	/**
	 * Asks for confirmation first. When showYesNo returns 1, the handler returns without touching
	 * buttonEvent and the dialog stays open; any other answer records CANCEL and hides the dialog.
	 */
	private void cancelButtonActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Cancel"))
		{
			if (TIBCOMessageDialog.showYesNo("TIBINS5188041",
					TIBCOConstants.OPTION_YES) == 1)
				return;
			TIBCODialogUtils.buttonEvent = "CANCEL";
			this.setVisible(false);
		}
	}

	/**
	 * Records BACK without validating the path, so an invalid entry never blocks going back. It
	 * disposes and clears the shared help panel the same way Next does before hiding.
	 */
	private void backButtonActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Back"))
		{
			TIBCODialogUtils.buttonEvent = "BACK";
			if (TIBCODialogUtils.installerHelpPanel != null)
			{
				TIBCODialogUtils.installerHelpPanel.dispose();
				TIBCODialogUtils.installerHelpPanel = null;
			}
			this.setVisible(false);
		}
	}

	private void helpButtonActionPerformed(ActionEvent e)
	{
	}

	/**
	 * Opens a chooser limited to files, starting in the parent directory of
	 * TIBCOInstaller.defaultLocation. If that path has no parent, getParentFile gives null and
	 * JFileChooser falls back to its default directory. Only an approved choice overwrites the
	 * field, with the absolute path, so cancelling the chooser keeps the current text.
	 */
	private void buttonBrowseActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Browse"))
		{
			File currentDir = new File(TIBCOInstaller.defaultLocation);
			currentDir = currentDir.getParentFile();
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(currentDir);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = chooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				ctgDriverLocation.setText(chooser.getSelectedFile()
						.getAbsolutePath());
			}
		}
	}
	/**
	 * Returns the live text field rather than its text, so calling getText after the modal dialog
	 * closes yields the user's final entry.
	 */
	public JTextField getCtgDriverLocation()
	{
		return ctgDriverLocation;
	}

	/**
	 * Places every component with setBounds under null layouts, so each add must be followed by
	 * setBounds or the child gets zero size. The nested "compute preferred size" blocks run
	 * innermost first, after each container's children have their bounds, because they measure
	 * those bounds.
	 */
	private void initComponents()
	{
		// If this bundle or any key read below is missing, ResourceBundle throws
		// MissingResourceException and the dialog is never built.
		ResourceBundle bundle = ResourceBundle
				.getBundle("com.tibco.installer.product.bwcp_runtime.TIBCOCPThirdPartyPanelResources");
		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackground();
		basicPanelBannerLabel = new JLabel();
		contentPanel = new JPanel();
		topLabel = new JLabel();
		labelIBMCTG = new JLabel();
		ctgDriverLocation = new JTextField();
		buttonBrowse = new JButton();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		backButton = new JButton();

		// ======== this ========
		setResizable(false);
		setMinimumSize(new Dimension(600, 420));
		setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
		setName("frameBasic");
		// Modal, so the caller's setVisible(true) blocks until a handler hides the dialog. The
		// close box does nothing, so buttonEvent is set only by the Next, Back and Cancel
		// handlers.
		setModal(true);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		Container contentPane = getContentPane();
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

				// ---- basicPanelBannerLabel ----
				basicPanelBannerLabel.setText(bundle
						.getString("TIBCOBasicPanel.bannerLabel.text"));
				basicPanelBannerLabel.setForeground(Color.white);
				basicPanelBannerLabel.setLabelFor(bannerPanel);
				basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont()
						.deriveFont(basicPanelBannerLabel.getFont().getStyle()
								| Font.BOLD));
				basicPanelBannerLabel.setFocusable(false);
				basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
				basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
				basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
				basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				bannerPanel.add(basicPanelBannerLabel);
				// Under the null layout these bounds, 220 wide, decide what is drawn, not the
				// 215-wide size hints set above.
				basicPanelBannerLabel.setBounds(365, 35, 220, 16);

				{ // compute preferred size
					// Width is the farthest right edge of any child plus the right inset, and
					// height is the lowest bottom edge plus the bottom inset. Here the only child
					// ends at 365+220=585 and 35+16=51, and the result replaces the 594x55 hints
					// set above.
					Dimension preferredSize = new Dimension();
					for (int i = 0; i < bannerPanel.getComponentCount(); i++)
					{
						Rectangle bounds = bannerPanel.getComponent(i)
								.getBounds();
						preferredSize.width = Math.max(bounds.x + bounds.width,
								preferredSize.width);
						preferredSize.height = Math.max(bounds.y
								+ bounds.height, preferredSize.height);
					}
					Insets insets = bannerPanel.getInsets();
					preferredSize.width += insets.right;
					preferredSize.height += insets.bottom;
					bannerPanel.setMinimumSize(preferredSize);
					bannerPanel.setPreferredSize(preferredSize);
				}
			}
			dialogPane.add(bannerPanel);
			bannerPanel.setBounds(0, 0, 594, 55);

			// ======== contentPanel ========
			{
				contentPanel.setBorder(new EtchedBorder());
				contentPanel.setAutoscrolls(true);
				contentPanel
						.setBackground(UIManager.getColor("Panel.background"));
				contentPanel.setFocusable(false);
				contentPanel.setPreferredSize(new Dimension(594, 304));
				contentPanel.setMinimumSize(new Dimension(594, 304));
				contentPanel.setMaximumSize(new Dimension(594, 304));
				contentPanel.setLayout(null);

				// ---- topLabel ----
				topLabel.setText(bundle
						.getString("TIBCOCPThirdPartyPanel.topLabel.text"));
				contentPanel.add(topLabel);
				topLabel.setBounds(10, 10, 330, 35);

				// ---- labelIBMCTG ----
				labelIBMCTG
						.setText(bundle
								.getString("TIBCOCPThirdPartyPanel.labelIBMCTG.text"));
				contentPanel.add(labelIBMCTG);
				// Only the height follows the label's preferred size; the width stays 330 however
				// long the localized text is.
				labelIBMCTG.setBounds(90, 95, 330,
						labelIBMCTG.getPreferredSize().height);
				contentPanel.add(ctgDriverLocation);
				ctgDriverLocation.setBounds(90, 140, 330,
						ctgDriverLocation.getPreferredSize().height);

				// ---- buttonBrowse ----
				buttonBrowse
						.setText(bundle
								.getString("TIBCOCPThirdPartyPanel.buttonBrowse.text"));
				buttonBrowse.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						buttonBrowseActionPerformed(e);
					}
				});
				contentPanel.add(buttonBrowse);
				buttonBrowse.setBounds(430, 140, 85, 26);

				{ // compute preferred size
					// In this panel the Browse button gives the right edge 430+85=515 and, unless
					// the text field is taller than 26, the bottom edge 140+26=166. The
					// EtchedBorder adds 2 on each side, giving 517x168 in place of the 594x304
					// hints.
					Dimension preferredSize = new Dimension();
					for (int i = 0; i < contentPanel.getComponentCount(); i++)
					{
						Rectangle bounds = contentPanel.getComponent(i)
								.getBounds();
						preferredSize.width = Math.max(bounds.x + bounds.width,
								preferredSize.width);
						preferredSize.height = Math.max(bounds.y
								+ bounds.height, preferredSize.height);
					}
					Insets insets = contentPanel.getInsets();
					preferredSize.width += insets.right;
					preferredSize.height += insets.bottom;
					contentPanel.setMinimumSize(preferredSize);
					contentPanel.setPreferredSize(preferredSize);
				}
			}
			dialogPane.add(contentPanel);
			// Starts at y 56, one pixel below the 55-high banner, and ends at 360, where the
			// button bar begins.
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
				okButton.setText(bundle
						.getString("TIBCODialogLibrary.okButton.text"));
				// The mnemonic is the first character of the localized OK text, so an empty text
				// makes charAt(0) throw StringIndexOutOfBoundsException. The other buttons take
				// their mnemonics from dedicated keys.
				okButton.setMnemonic(okButton.getText().charAt(0));
				okButton.setBackground(UIManager
						.getColor("Button.background"));
				okButton.setRolloverEnabled(false);
				okButton.setPreferredSize(new Dimension(75, 25));
				okButton.setMaximumSize(new Dimension(75, 25));
				okButton.setMinimumSize(new Dimension(75, 25));
				okButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						okButtonActionPerformed(e);
					}
				});
				buttonBar.add(okButton);
				// Buttons run right to left: Cancel spans 500 to 580, OK 420 to 495 and Back 345
				// to 420, so Back and OK meet edge to edge.
				okButton.setBounds(420, 5, 75, 25);

				// ---- cancelButton ----
				cancelButton.setText(bundle
						.getString("TIBCODialogLibrary.cancelButton.text"));
				cancelButton.setMnemonic(bundle.getString(
						"TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
				cancelButton.setBackground(UIManager
						.getColor("Button.background"));
				cancelButton.setRolloverEnabled(false);
				cancelButton.setPreferredSize(new Dimension(80, 25));
				cancelButton.setMinimumSize(new Dimension(80, 25));
				cancelButton.setMaximumSize(new Dimension(80, 25));
				cancelButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						cancelButtonActionPerformed(e);
					}
				});
				buttonBar.add(cancelButton);
				cancelButton.setBounds(500, 5, 80, 25);

				// ---- helpButton ----
				helpButton.setText(bundle
						.getString("TIBCODialogLibrary.helpButton.text"));
				helpButton.setMinimumSize(new Dimension(65, 20));
				helpButton.setMaximumSize(new Dimension(65, 20));
				helpButton.setMnemonic(bundle.getString(
						"TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
				helpButton.setBackground(UIManager
						.getColor("Button.background"));
				helpButton.setRolloverEnabled(false);
				helpButton.setPreferredSize(new Dimension(65, 20));
				// Hidden and disabled, but it is still added with bounds, so the size loop below
				// still counts it.
				helpButton.setEnabled(false);
				helpButton.setVisible(false);
				helpButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						helpButtonActionPerformed(e);
					}
				});
				buttonBar.add(helpButton);
				helpButton.setBounds(10, 6, 65, 20);

				// ---- backButton ----
				backButton.setText(bundle
						.getString("TIBCODialogLibrary.backButton.text"));
				backButton.setMnemonic(bundle.getString(
						"TIBCODialogLibrary.backButton.mnemonic").charAt(0));
				backButton.setRolloverEnabled(false);
				backButton.setPreferredSize(new Dimension(75, 25));
				backButton.setMinimumSize(new Dimension(75, 25));
				backButton.setMaximumSize(new Dimension(75, 25));
				backButton
						.setBackground(UIManager.getColor("Button.background"));
				backButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						backButtonActionPerformed(e);
					}
				});
				buttonBar.add(backButton);
				backButton.setBounds(345, 5, 75, 25);

				{ // compute preferred size
					// The farthest child edges are Cancel at 500+80=580 and OK or Back at 5+25=30
					// high. The EmptyBorder has no right or bottom inset, so the bar reports
					// 580x30 instead of its 594x30 hints.
					Dimension preferredSize = new Dimension();
					for (int i = 0; i < buttonBar.getComponentCount(); i++)
					{
						Rectangle bounds = buttonBar.getComponent(i)
								.getBounds();
						preferredSize.width = Math.max(bounds.x + bounds.width,
								preferredSize.width);
						preferredSize.height = Math.max(bounds.y
								+ bounds.height, preferredSize.height);
					}
					Insets insets = buttonBar.getInsets();
					preferredSize.width += insets.right;
					preferredSize.height += insets.bottom;
					buttonBar.setMinimumSize(preferredSize);
					buttonBar.setPreferredSize(preferredSize);
				}
			}
			dialogPane.add(buttonBar);
			buttonBar.setBounds(0, 360, 594, 30);

			{ // compute preferred size
				// The children end at 594 wide and 360+30=390 high. The 12-pixel EmptyBorder adds
				// 12 on the right and at the bottom, so the preferred size becomes 606x402 while
				// the bounds set below stay 594x395.
				Dimension preferredSize = new Dimension();
				for (int i = 0; i < dialogPane.getComponentCount(); i++)
				{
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
		}
		contentPane.add(dialogPane);
		dialogPane.setBounds(0, 0, 594, 395);

		{ // compute preferred size
			Dimension preferredSize = new Dimension();
			for (int i = 0; i < contentPane.getComponentCount(); i++)
			{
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
		// Sets the window to the same 600x420 as its minimum size; passing null to
		// setLocationRelativeTo centers it on the screen.
		setSize(600, 420);
		setLocationRelativeTo(null);
	}

	private JPanel dialogPane;
	private TIBCOBackground bannerPanel;
	private JLabel basicPanelBannerLabel;
	private JPanel contentPanel;
	private JLabel topLabel;
	private JLabel labelIBMCTG;
	/**
	 * Holds the CTG bundle path, typed by the user or filled by the Browse handler, checked by
	 * _canExit and read by callers through getCtgDriverLocation.
	 */
	private JTextField ctgDriverLocation;
	private JButton buttonBrowse;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton backButton;
}
