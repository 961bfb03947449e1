/*
 * A modal Swing dialog for one installer step that asks for two directories: an Instream home and
 * a translator home. Each field has a Browse button that opens a chooser limited to directories.
 * The Next, Back and Cancel handlers write "NEXT", "BACK" or "CANCEL" into the shared static
 * TIBCODialogUtils.buttonEvent and then hide the dialog. Because the dialog is modal, the caller's
 * setVisible(true) returns at that point, and the caller can read buttonEvent and both text fields
 * through the getters. Layout is absolute throughout, and all texts looked up in the resource
 * bundle must exist, or construction throws MissingResourceException.
 */
package com.tibco.installer.product.bwpluginhl7_runtime;

import com.tibco.dialoglibrary.TIBCOBackgroundNewUI;
import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOConstants;
import com.tibco.installer.util.TIBCOMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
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
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * The window close box is set to do nothing, so the user can only leave through the Next, Back or
 * Cancel handlers. These hide the dialog rather than dispose it, so the same instance and its
 * field values stay readable afterwards.
 */
public class TIBCOBWPluginHL7NewUIPanel extends JDialog{

	/**
	 * Builds an ownerless dialog; every component is created and placed by initComponents before
	 * the constructor returns.
	 */
	public TIBCOBWPluginHL7NewUIPanel()
	{
		initComponents();
	}

	/**
	 * Hands the owner to JDialog first, then builds the components, so the dialog is tied to the
	 * installer's parent dialog.
	 */
	public TIBCOBWPluginHL7NewUIPanel(Dialog owner)
	{
		super(owner);
		initComponents();
	}

	/**
	 * Acts only when the action command is exactly "Next". The button sets no explicit command, so
	 * Swing uses the button's text, and that text is loaded from the bundle key for okButton.text.
	 */
	private void okButtonActionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("Next")) {
			// Starts true, but the next line always replaces it, so the result of _canExit alone
			// decides whether the step may be left.
			boolean isValidated = true;
			//Method for can exit
			isValidated = _canExit();
			if(isValidated) {
				//Close the dialog
				TIBCODialogUtils.buttonEvent = "NEXT";

				// Any open help panel is disposed before the dialog hides, so it does not outlive
				// this step. The static reference is then cleared so later null checks see that no
				// panel is open.
				if(TIBCODialogUtils.installerHelpPanel != null ) {
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}
				// Hiding a modal dialog releases the caller blocked in setVisible(true), which
				// then reads buttonEvent set just above.
				setVisible(false);}
		}
	}

	/**
	 * Validation gate for Next. A false result keeps the dialog open and leaves buttonEvent
	 * unchanged, because okButtonActionPerformed skips both the assignment and the hide.
	 */
	private boolean _canExit() {
		//Write code specific to products validations.
		return true;
	}
	/**
	 * Cancel asks for confirmation first. Only a confirmed cancel sets buttonEvent and hides the
	 * dialog; a declined one returns with nothing changed.
	 */
	private void cancelButtonActionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("Cancel")) {
			// The message is chosen by its key, and TIBCOConstants.OPTION_YES is passed as the
			// preselected answer.
			int userSelect=TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES); 
			// 1 means the user declined to cancel
			if(userSelect==1)
				return;
			TIBCODialogUtils.buttonEvent = "CANCEL";
			setVisible(false);
		}
	}

	/**
	 * Back skips _canExit, so the user can go back even from a step that would fail validation.
	 * Like Next, it closes any open help panel before hiding.
	 */
	private void backButtonActionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("Back")) {
			TIBCODialogUtils.buttonEvent = "BACK";
			if (TIBCODialogUtils.installerHelpPanel != null) {
				TIBCODialogUtils.installerHelpPanel.dispose();
				TIBCODialogUtils.installerHelpPanel = null;
			}
			setVisible(false);
		}
	}

	private void helpButtonActionPerformed(ActionEvent e) {
	}

	/**
	 * Returns the live text field, not a copy of its text. A caller reading it after the dialog
	 * closes sees whatever the user typed or picked last.
	 */
	public JTextField getInstreamHome(){
    	return instreamHome;
    }
	/**
	 * The chooser opens at the path currently typed in the field. The field is overwritten only
	 * when the user approves a selection; cancelling the chooser leaves the text as it was.
	 */
	private void buttonBrowseInstreamActionPerformed(ActionEvent e) {
		 if(e.getActionCommand().equals("Browse")){
			 JFileChooser chooser = new JFileChooser(instreamHome.getText());
		     chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		     int returnVal = chooser.showOpenDialog(this);
		     if(returnVal == JFileChooser.APPROVE_OPTION) {
		    	 // Stores the absolute path, so a relative start path in the field is replaced by
		    	 // a full path once a directory is picked.
		    	 instreamHome.setText(chooser.getSelectedFile().getAbsolutePath());
		       
		     }
		 }
	}
	/**
	 * Same flow as the Instream browse handler, but it starts from and writes back to the
	 * translator field. It also reacts only when the button's bundle text equals "Browse".
	 */
	private void buttonBrowseTranslatorActionPerformed(ActionEvent e) {
		 if(e.getActionCommand().equals("Browse")){
			 JFileChooser chooser = new JFileChooser(translatorHome.getText());
		     chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		     int returnVal = chooser.showOpenDialog(this);
		     if(returnVal == JFileChooser.APPROVE_OPTION) {
		    	 translatorHome.setText(chooser.getSelectedFile().getAbsolutePath());
		       
		     }
		 }
	}

	/**
	 * Live text field, read by the caller after the dialog hides, just like getInstreamHome.
	 */
	public JTextField getTranslatorHome(){
	    	return translatorHome;
	}

	private void instreamHomeFocusLost(FocusEvent e) {
	}

	/**
	 * Builds the whole component tree with null layouts. Each child is added, then given explicit
	 * bounds. Each "compute preferred size" block runs only after all children of that container
	 * have their bounds, because it reads those bounds.
	 */
	private void initComponents() {
		// The same bundle supplies the title, banner text, browse texts and the navigation button
		// texts and mnemonics.
		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginhl7_runtime.TIBCOBWPluginHL7NewUIPanelResources");
		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackgroundNewUI();
		basicPanelBannerLabel = new JLabel();
		contentPanel = new JPanel();
		topLabel = new JLabel();
		instreamHome = new JTextField();
		instreamHomeLabel = new JLabel();
		buttonBrowseInstream = new JButton();
		translatorHomeLabel = new JLabel();
		translatorHome = new JTextField();
		buttonBrowseTranslator = new JButton();
		bottomLabel = new JLabel();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		backButton = new JButton();
		foresightBannerLabel = new JLabel();

		//---- this ----
		setResizable(false);
		// The minimum size is smaller than the 785x475 set by setSize at the end, so the final
		// size decides what is shown. The dialog is also not resizable.
		setMinimumSize(new Dimension(600, 420));
		setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
		setName("frameBasic");
		setModal(true);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setFont(new Font("Arial", Font.PLAIN, 13));
		setBackground(Color.white);
		Container contentPane = getContentPane();
		// With a null layout, nothing sizes children automatically. A component added without
		// setBounds keeps a zero size and is not drawn.
		contentPane.setLayout(null);

		//======== dialogPane ========
		{
			dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
			dialogPane.setMinimumSize(new Dimension(594, 395));
			dialogPane.setMaximumSize(new Dimension(594, 395));
			dialogPane.setBackground(Color.white);
			dialogPane.setFocusable(false);
			dialogPane.setPreferredSize(new Dimension(594, 395));
			dialogPane.setFont(new Font("Arial", Font.PLAIN, 13));
			dialogPane.setLayout(null);

			//======== bannerPanel ========
			{
				bannerPanel.setFocusable(false);
				bannerPanel.setPreferredSize(new Dimension(594, 55));
				bannerPanel.setMaximumSize(new Dimension(594, 55));
				bannerPanel.setMinimumSize(new Dimension(594, 55));
				bannerPanel.setBackground(Color.white);
				bannerPanel.setLayout(null);

				//---- basicPanelBannerLabel ----
				basicPanelBannerLabel.setText(bundle.getString("TIBCOBasicPanel.bannerLabel.text"));
				basicPanelBannerLabel.setForeground(Color.white);
				basicPanelBannerLabel.setLabelFor(bannerPanel);
				// Keeps the label's existing style bits and adds bold by OR-ing Font.BOLD into
				// them.
				basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
				basicPanelBannerLabel.setFocusable(false);
				basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
				basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
				basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
				basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				bannerPanel.add(basicPanelBannerLabel);
				basicPanelBannerLabel.setBounds(365, 35, 220, 16);

				{ // compute preferred size
					// Preferred size is the furthest right and bottom edge of any child plus the
					// right and bottom insets. Left and top insets are not added, because child x
					// and y are already measured from the container's origin. For bannerPanel, the
					// only child ends at 365+220=585 by 35+16=51, so the preferred size is 585x51
					// plus the insets.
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
			// Under the parent's null layout, these bounds set the real size, so the banner is 460
			// wide even though its computed preferred width is 585.
			bannerPanel.setBounds(0, 0, 460, 55);

			//======== contentPanel ========
			{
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
				// The "<html>" prefix makes the label render as HTML, so long text wraps inside
				// the 575-pixel width instead of being cut off on one line.
				topLabel.setText("<html>Please provide the directory where TIBCO Foresight has been installed.");
				topLabel.setBackground(Color.white);
				topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
				topLabel.setForeground(Color.gray);
				topLabel.setHorizontalAlignment(SwingConstants.LEFT);
				contentPanel.add(topLabel);
				topLabel.setBounds(20, 15, 575, 45);

				//---- instreamHome ----
				instreamHome.setForeground(new Color(0, 153, 255));
				instreamHome.setFont(new Font("Arial", Font.PLAIN, 13));
				instreamHome.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				instreamHome.setDisabledTextColor(new Color(204, 204, 204));
				contentPanel.add(instreamHome);
				// The field spans x 20 to 585, leaving room for its Browse button placed at x 600
				// on the same row, y 105.
				instreamHome.setBounds(20, 105, 565, 25);

				//---- instreamHomeLabel ----
				instreamHomeLabel.setText("TIBCO Foresight Instream Home");
				instreamHomeLabel.setHorizontalAlignment(SwingConstants.LEFT);
				instreamHomeLabel.setBackground(Color.white);
				instreamHomeLabel.setFont(new Font("Arial", Font.PLAIN, 13));
				instreamHomeLabel.setForeground(new Color(0, 153, 255));
				contentPanel.add(instreamHomeLabel);
				instreamHomeLabel.setBounds(20, 80, 260, 19);

				//---- buttonBrowseInstream ----
				buttonBrowseInstream.setText(bundle.getString("TIBCOBWPluginHL7NewUIPanel.buttonBrowseInstream.text"));
				buttonBrowseInstream.setFont(new Font("Arial", Font.PLAIN, 13));
				buttonBrowseInstream.setForeground(new Color(0, 153, 255));
				buttonBrowseInstream.setBackground(Color.white);
				buttonBrowseInstream.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				buttonBrowseInstream.setContentAreaFilled(false);
				buttonBrowseInstream.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						buttonBrowseInstreamActionPerformed(e);
					}
				});
				contentPanel.add(buttonBrowseInstream);
				// Placed at the same y and height as instreamHome, so the field and button line up
				// on one row.
				buttonBrowseInstream.setBounds(600, 105, 75, 25);

				//---- translatorHomeLabel ----
				translatorHomeLabel.setText(bundle.getString("TIBCOBWPluginHL7NewUIPanel.translatorHomeLabel.text"));
				translatorHomeLabel.setForeground(new Color(0, 153, 255));
				translatorHomeLabel.setFont(new Font("Arial", Font.PLAIN, 13));
				contentPanel.add(translatorHomeLabel);
				// Height is taken from the label's preferred size after its text and font are set.
				// Moving this before setFont would size it for the old font.
				translatorHomeLabel.setBounds(20, 160, 210, translatorHomeLabel.getPreferredSize().height);

				//---- translatorHome ----
				translatorHome.setForeground(new Color(0, 153, 255));
				translatorHome.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				translatorHome.setFont(new Font("Arial", Font.PLAIN, 13));
				// Disabled text is drawn white on a white background, so the text disappears if
				// the field is disabled.
				translatorHome.setDisabledTextColor(Color.white);
				translatorHome.setBackground(Color.white);
				contentPanel.add(translatorHome);
				translatorHome.setBounds(20, 190, 565, 25);

				//---- buttonBrowseTranslator ----
				buttonBrowseTranslator.setText(bundle.getString("TIBCOBWPluginHL7NewUIPanel.buttonBrowseTranslator.text"));
				buttonBrowseTranslator.setFont(new Font("Arial", Font.PLAIN, 13));
				buttonBrowseTranslator.setForeground(new Color(0, 153, 255));
				buttonBrowseTranslator.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				buttonBrowseTranslator.setBackground(Color.white);
				buttonBrowseTranslator.setContentAreaFilled(false);
				buttonBrowseTranslator.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						buttonBrowseTranslatorActionPerformed(e);
					}
				});
				contentPanel.add(buttonBrowseTranslator);
				buttonBrowseTranslator.setBounds(600, 190, 75, 25);

				//---- bottomLabel ----
				bottomLabel.setFont(new Font("Arial", Font.PLAIN, 13));
				bottomLabel.setForeground(Color.gray);
				contentPanel.add(bottomLabel);
				// Only the height follows the preferred size; the width is fixed at 140.
				bottomLabel.setBounds(20, 270, 140, bottomLabel.getPreferredSize().height);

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
			// Starts at y 56, one pixel below the 55-high banner, and is 309 high. The button bar
			// therefore begins at 405, after 56+309=365 plus a gap.
			contentPanel.setBounds(0, 56, 785, 309);

			//======== buttonBar ========
			{
				// The 12-pixel top border counts in the bar's insets, but the size computation
				// below adds only the right and bottom insets, which are zero here.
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
				// The mnemonic is the first character of the localized button text. An empty
				// bundle value would make charAt(0) throw StringIndexOutOfBoundsException during
				// construction.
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
				okButton.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						okButtonActionPerformed(e);
					}
				});
				buttonBar.add(okButton);
				okButton.setBounds(690, 5, 75, 25);

				//---- cancelButton ----
				cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
				// Unlike okButton, the mnemonic comes from its own bundle key, so it can differ
				// from the button text's first letter. An empty value would throw here as well.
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
				cancelButton.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						cancelButtonActionPerformed(e);
					}
				});
				buttonBar.add(cancelButton);
				// From right to left the buttons are Next at 690, Cancel at 605, then Back far
				// left at 20.
				cancelButton.setBounds(605, 5, 80, 25);

				//---- helpButton ----
				helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
				helpButton.setMinimumSize(new Dimension(65, 20));
				helpButton.setMaximumSize(new Dimension(65, 20));
				helpButton.setMnemonic(bundle.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
				helpButton.setBackground(UIManager.getColor("Button.background"));
				helpButton.setRolloverEnabled(false);
				helpButton.setPreferredSize(new Dimension(65, 20));
				// Disabled and hidden, so the user cannot trigger the listener attached just
				// below.
				helpButton.setEnabled(false);
				helpButton.setVisible(false);
				helpButton.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						helpButtonActionPerformed(e);
					}
				});
				buttonBar.add(helpButton);
				helpButton.setBounds(10, 6, 65, 20);

				//---- backButton ----
				backButton.setText(bundle.getString("TIBCODialogLibrary.backButton.text"));
				// Uses the key suffix ".mnemonic", unlike the cancel and help keys, which end in
				// "Mnemonic"; the bundle must hold exactly these key names.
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
				backButton.addActionListener(new java.awt.event.ActionListener() {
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
			buttonBar.setBounds(0, 405, 780, 40);

			//---- foresightBannerLabel ----
			foresightBannerLabel.setForeground(Color.gray);
			foresightBannerLabel.setLabelFor(bannerPanel);
			foresightBannerLabel.setFocusable(false);
			foresightBannerLabel.setPreferredSize(new Dimension(215, 16));
			foresightBannerLabel.setMaximumSize(new Dimension(215, 16));
			foresightBannerLabel.setMinimumSize(new Dimension(215, 16));
			foresightBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			foresightBannerLabel.setText("TIBCO Foresight Install Location");
			foresightBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
			dialogPane.add(foresightBannerLabel);
			// Added to dialogPane directly, not to bannerPanel. Its x of 485 lies beyond the
			// banner's 460-pixel width, so it shows to the right of the banner.
			foresightBannerLabel.setBounds(485, 20, 275, 16);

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
		// The top panel fills the whole 785x475 content area that setSize gives the dialog.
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
		setSize(785, 475);
		// Passing null centres the dialog on the screen. It must follow setSize so the centring
		// uses the final size.
		setLocationRelativeTo(null);
	}

	private JPanel dialogPane;
	private TIBCOBackgroundNewUI bannerPanel;
	private JLabel basicPanelBannerLabel;
	private JPanel contentPanel;
	private JLabel topLabel;
	/**
	 * Holds the Instream directory path. It is filled by typing or by the Browse chooser and read
	 * by the caller through getInstreamHome.
	 */
	private JTextField instreamHome;
	private JLabel instreamHomeLabel;
	private JButton buttonBrowseInstream;
	private JLabel translatorHomeLabel;
	/**
	 * Holds the translator directory path. It is filled by typing or by its Browse chooser and
	 * read by the caller through getTranslatorHome.
	 */
	private JTextField translatorHome;
	private JButton buttonBrowseTranslator;
	private JLabel bottomLabel;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton backButton;
	private JLabel foresightBannerLabel;
}
