/*
 * Modal installer dialog that asks for two directories, an Instream home and a Translator home,
 * each typed into a text field or picked with a directory-only file chooser. initComponents builds
 * the whole fixed-position layout from resource-bundle strings, and the button handlers decide how
 * the dialog closes. Next runs _canExit and, only when both paths name existing directories, sets
 * TIBCODialogUtils.buttonEvent to NEXT and hides the dialog; Cancel sets it to CANCEL after a
 * yes/no prompt. Because the dialog is modal and ignores the window close button, the caller's
 * setVisible(true) blocks until one of these handlers hides it, after which the caller reads both
 * paths through the getters.
 */
package com.tibco.installer.product.bwpluginedi_runtime;

import com.tibco.dialoglibrary.TIBCOBackground;
import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOConstants;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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

public class TIBCOBWPluginEDIPanel extends JDialog {
	public TIBCOBWPluginEDIPanel() {
		initComponents();
	}

	/**
	 * Passing an owner dialog ties this modal dialog to that window; both constructors build the
	 * same components through initComponents.
	 */
	public TIBCOBWPluginEDIPanel(Dialog owner) {
		super(owner);
		initComponents();
	}

	/**
	 * Acts only when the action command is "Next"; a button's action command defaults to its text,
	 * so this holds only if the bundle's okButton text is exactly Next. A failed validation leaves
	 * the dialog open and buttonEvent unchanged.
	 */
	private void okButtonActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Next")) // exit dialog
		{
			// Check to see if we can exit
			//
			if (_canExit()) {
				TIBCODialogUtils.buttonEvent = "NEXT";
				// Closes any open help window and clears the shared reference, so later code does
				// not dispose it a second time.
				if (TIBCODialogUtils.installerHelpPanel != null) {
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}
				// Hiding the modal dialog is what returns control to the caller blocked in
				// setVisible(true).
				this.setVisible(false);
			}
		}
	}

	/**
	 * As with Next, the check relies on the cancel button's bundle text being exactly Cancel.
	 */
	private void cancelButtonActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Cancel")) // exit dialog
		{
			// Yes/No Confim
			if (TIBCOMessageDialog.showYesNo("TIBINS5188041",
					TIBCOConstants.OPTION_YES) == 1) {
				// A yes/no result of 1 keeps the dialog open and leaves buttonEvent as it was.
				return;
			}

			// TIBCOBWPluginEDIPanelWizardAction.run checks for CANCEL once the dialog hides and
			// then calls installerExit with 101.
			TIBCODialogUtils.buttonEvent = "CANCEL";
			this.setVisible(false);
		}
	}

	/**
	 * Returns the field itself rather than its text, so the caller reads whatever the user last
	 * typed or browsed to.
	 */
	public JTextField getInstreamHome() {
		return this.instreamHome;
	}

	/**
	 * The chooser opens at the path currently typed in the field and accepts only directories; on
	 * approve the field gets the absolute path, and on cancel it keeps its text. Like the other
	 * handlers, it acts only when the button's text is Browse.
	 */
	private void buttonBrowseInstreamActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Browse"))
		{
			// Select prefered directory
			JFileChooser chooser = new JFileChooser(instreamHome.getText());
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = chooser.showOpenDialog(this);
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				// Set the text in the GUI
				instreamHome.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
	}
	/**
	 * Same flow as the Instream browse handler, applied to translatorHome.
	 */
	private void buttonBrowseTranslatorActionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Browse"))
		{
			// Select prefered directory
			JFileChooser chooser = new JFileChooser(translatorHome.getText());
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = chooser.showOpenDialog(this);
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				// Set the text in the GUI
				translatorHome.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
	}
	public JTextField getTranslatorHome() {
		return this.translatorHome;
	}

	private void instreamHomeFocusLost(FocusEvent e)
	{
		
	}

	/**
	 * Every component is created before any is configured, so the listeners and bounds below can
	 * refer to all the fields. Each container uses a null layout, so a component's place comes
	 * only from its setBounds call, and every size here is in absolute pixels.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginedi_runtime.TIBCOBWPluginEDIPanelResources");
		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackground();
		foresightBannerLabel = new JLabel();
		contentPanel = new JPanel();
		panel1 = new JPanel();
		topLabel = new JLabel();
		bottomLabel = new JLabel();
		instreamHome = new JTextField();
		buttonBrowseInstream = new JButton();
		instreamHomeLabel = new JLabel();
		translatorHomeLabel = new JLabel();
		translatorHome = new JTextField();
		buttonBrowseTranslator = new JButton();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		//======== this ========
		setResizable(false);
		setMinimumSize(new Dimension(600, 420));
		setTitle(bundle.getString("TIBCOBWPluginEDIPanel.dialogTitle"));
		setName("frameBasic");
		// Modal: setVisible(true) blocks its caller until a handler hides the dialog.
		setModal(true);
		// The window close button does nothing, so the only ways out are Next with valid paths or
		// a confirmed Cancel, each of which sets buttonEvent.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		Container contentPane = getContentPane();
		contentPane.setLayout(null);

		//======== dialogPane ========
		{
			dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
			dialogPane.setMinimumSize(new Dimension(594, 395));
			dialogPane.setMaximumSize(new Dimension(594, 395));
			dialogPane.setBackground(UIManager.getColor("Panel.background"));
			dialogPane.setFocusable(false);
			dialogPane.setPreferredSize(new Dimension(594, 395));
			dialogPane.setLayout(null);

			//======== bannerPanel ========
			{
				bannerPanel.setFocusable(false);
				bannerPanel.setPreferredSize(new Dimension(594, 55));
				bannerPanel.setMaximumSize(new Dimension(594, 55));
				bannerPanel.setMinimumSize(new Dimension(594, 55));
				bannerPanel.setLayout(null);

				//---- foresightBannerLabel ----
				foresightBannerLabel.setText(bundle.getString("TIBCOBWPluginEDIPanel.bannerLabel.text"));
				foresightBannerLabel.setForeground(Color.white);
				foresightBannerLabel.setLabelFor(bannerPanel);
				// OR-ing in Font.BOLD keeps any style the font already has and adds bold to it.
				foresightBannerLabel.setFont(foresightBannerLabel.getFont().deriveFont(foresightBannerLabel.getFont().getStyle() | Font.BOLD));
				foresightBannerLabel.setFocusable(false);
				foresightBannerLabel.setPreferredSize(new Dimension(215, 16));
				foresightBannerLabel.setMaximumSize(new Dimension(215, 16));
				foresightBannerLabel.setMinimumSize(new Dimension(215, 16));
				foresightBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				bannerPanel.add(foresightBannerLabel);
				// Bounds are set after add because, with a null layout, the container never
				// positions its children itself.
				foresightBannerLabel.setBounds(365, 35, 220, 16);

				{ // compute preferred size
					// Preferred size is the farthest right and bottom edge of any child plus the
					// container's right and bottom insets; here the single label at (365,35) sized
					// 220x16 gives 585x51 before insets.
					Dimension preferredSize = new Dimension();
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
			// The banner fills the top 55 pixels, contentPanel starts at y 56 and the button bar
			// at y 360, stacking the three sections vertically.
			bannerPanel.setBounds(0, 0, 594, 55);

			//======== contentPanel ========
			{
				contentPanel.setBorder(new EtchedBorder());
				contentPanel.setAutoscrolls(true);
				contentPanel.setBackground(UIManager.getColor("Panel.background"));
				contentPanel.setFocusable(false);
				contentPanel.setPreferredSize(new Dimension(594, 304));
				contentPanel.setMinimumSize(new Dimension(594, 304));
				contentPanel.setMaximumSize(new Dimension(594, 304));
				contentPanel.setLayout(null);

				//======== panel1 ========
				{
					panel1.setLayout(null);
				}
				contentPanel.add(panel1);
				panel1.setBounds(new Rectangle(new Point(130, 60), panel1.getPreferredSize()));

				//---- topLabel ----
				topLabel.setText(bundle.getString("TIBCOBWPluginEDIPanel.topLabelText"));
				topLabel.setVerticalAlignment(SwingConstants.TOP);
				contentPanel.add(topLabel);
				topLabel.setBounds(10, 5, 575, 45);

				//---- bottomLabel ----
				bottomLabel.setText(bundle.getString("TIBCOBWPluginEDIPanel.bottomLabel.text"));
				bottomLabel.setVerticalAlignment(SwingConstants.TOP);
				contentPanel.add(bottomLabel);
				bottomLabel.setBounds(10, 260, 580, 35);

				//---- instreamHome ----
				instreamHome.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent e) {
						instreamHomeFocusLost(e);
					}
				});
				contentPanel.add(instreamHome);
				// Both path fields sit at x 95 with their labels 20 pixels above, and their Browse
				// buttons sit at x 430 on the same rows, y 100 and y 170.
				instreamHome.setBounds(95, 100, 315, 20);

				//---- buttonBrowseInstream ----
				buttonBrowseInstream.setText(bundle.getString("TIBCOBWPluginEDIPanel.buttonBrowseInstream.text"));
				buttonBrowseInstream.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						buttonBrowseInstreamActionPerformed(e);
					}
				});
				contentPanel.add(buttonBrowseInstream);
				buttonBrowseInstream.setBounds(430, 100, 85, 22);

				//---- instreamHomeLabel ----
				instreamHomeLabel.setText(bundle.getString("TIBCOBWPluginEDIPanel.instreamHomeLabel.text"));
				contentPanel.add(instreamHomeLabel);
				instreamHomeLabel.setBounds(95, 80, 220, instreamHomeLabel.getPreferredSize().height);

				//---- translatorHomeLabel ----
				translatorHomeLabel.setText(bundle.getString("TIBCOBWPluginEDIPanel.translatorHomeLabel.text"));
				contentPanel.add(translatorHomeLabel);
				translatorHomeLabel.setBounds(95, 150, 220, 16);
				contentPanel.add(translatorHome);
				translatorHome.setBounds(95, 170, 315, 20);

				//---- buttonBrowseTranslator ----
				buttonBrowseTranslator.setText(bundle.getString("TIBCOBWPluginEDIPanel.buttonBrowseTranslator.text"));
				buttonBrowseTranslator.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						buttonBrowseTranslatorActionPerformed(e);
					}
				});
				contentPanel.add(buttonBrowseTranslator);
				buttonBrowseTranslator.setBounds(430, 170, 85, 22);

				{ // compute preferred size
					// Among the labels, fields and buttons, the farthest edges belong to
					// bottomLabel, 10+580=590 wide and 260+35=295 high; the etched border's right
					// and bottom insets are then added.
					Dimension preferredSize = new Dimension();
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
			contentPanel.setBounds(0, 56, 594, 304);

			//======== buttonBar ========
			{
				buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
				buttonBar.setBackground(UIManager.getColor("Panel.background"));
				buttonBar.setFocusable(false);
				buttonBar.setPreferredSize(new Dimension(594, 30));
				buttonBar.setMinimumSize(new Dimension(594, 30));
				buttonBar.setMaximumSize(new Dimension(594, 30));
				buttonBar.setLayout(null);

				//---- okButton ----
				okButton.setText(bundle.getString("TIBCOBWPluginEDIPanel.okButton.text"));
				// charAt(0) takes the first character of the bundle value as the mnemonic, so an
				// empty value throws StringIndexOutOfBoundsException here.
				okButton.setMnemonic(bundle.getString("TIBCOBWPluginEDIPanel.nextButton.Mnemonic").charAt(0));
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
				okButton.setBounds(420, 5, 75, 25);

				//---- cancelButton ----
				cancelButton.setText(bundle.getString("TIBCOBWPluginEDIPanel.cancelButton.text"));
				cancelButton.setMnemonic(bundle.getString("TIBCOBWPluginEDIPanel.cancelButton.Mnemonic").charAt(0));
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
				cancelButton.setBounds(500, 5, 80, 25);

				{ // compute preferred size
					// The two buttons end at 420+75=495 and 500+80=580, both at y 5+25=30, and the
					// EmptyBorder adds 0 on the right and 0 at the bottom, so this yields 580x30.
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
			buttonBar.setBounds(0, 360, 594, 30);

			{ // compute preferred size
				// Children end at y 55, 360 and 390, all at x 594, and the 12-pixel EmptyBorder
				// adds 12 on the right and 12 at the bottom, giving 606x402. The setBounds call
				// after add still fixes the pane at 594x395, because the content pane has no
				// layout manager.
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

		{ // compute preferred size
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
		// The explicit 600x420 size matches the minimum set at the start;
		// setLocationRelativeTo(null) centres the dialog on the screen.
		setSize(600, 420);
		setLocationRelativeTo(null);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	/**
	 * Checks run in a fixed order (Instream empty, Instream missing, Translator empty, Translator
	 * missing) and stop at the first failure, so one press shows at most one message. For example,
	 * an empty Instream field reports TIBINS5188032 with the Instream label even when the
	 * Translator path is also bad.
	 */
	private boolean _canExit()
	{
		if (instreamHome.getText() == null || instreamHome.getText().length() < 1) {
			String args[] = {"TIBCO Foresight Instream Directory"};
			TIBCOMessageDialog.show("TIBINS5188032",args);
			return false;
		}
		// Reached only with non-empty text; the missing-directory message gets the typed path as
		// its argument.
		if (!TIBCOFileUtilities.directoryExists(instreamHome.getText())) {
			String args[] = {instreamHome.getText()};
			TIBCOMessageDialog.show("TIBINS5188020",args);
			return false;
		}

		if (translatorHome.getText() == null || translatorHome.getText().length() < 1) {
			String args[] = {"TIBCO Foresight Translator Directory"};
			TIBCOMessageDialog.show("TIBINS5188032",args);
			return false;
		}
		if (!TIBCOFileUtilities.directoryExists(translatorHome.getText())) {
			String args[] = {translatorHome.getText()};
			TIBCOMessageDialog.show("TIBINS5188020",args);
			return false;
		}
		return true;
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private JPanel dialogPane;
	private TIBCOBackground bannerPanel;
	private JLabel foresightBannerLabel;
	private JPanel contentPanel;
	private JPanel panel1;
	private JLabel topLabel;
	private JLabel bottomLabel;
	/**
	 * The wizard action reads both path fields through the getters after the dialog hides; the
	 * dialog's result is their text plus TIBCODialogUtils.buttonEvent.
	 */
	private JTextField instreamHome;
	private JButton buttonBrowseInstream;
	private JLabel instreamHomeLabel;
	private JLabel translatorHomeLabel;
	private JTextField translatorHome;
	private JButton buttonBrowseTranslator;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
