/*
 * Builds a modal installer dialog that asks whether a jar should be included and, if so, takes a
 * file path for it by typing or through a file chooser. Ticking the checkbox enables the path
 * label, text field and Browse button; unticking disables them and empties the field. Next, Back
 * and Cancel each record their outcome in the shared static TIBCODialogUtils.buttonEvent and then
 * hide the dialog, while the getters expose the live checkbox and text field for reading
 * afterwards. All panels use absolute positioning, so every child gets fixed bounds and preferred
 * sizes are computed by hand from those bounds.
 */
package com.tibco.installer.product.bwcp_runtime;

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
import javax.swing.JCheckBox;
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Because the dialog is modal, a setVisible(true) call blocks until a handler hides it. The shown
 * code only hides it and never disposes it, so the checkbox and field keep their values for the
 * getters.
 */
public class TIBCOCPThirdPartyNewUIPanel extends JDialog {

	private JPanel dialogPane;
	private TIBCOBackgroundNewUI bannerPanel;
	private JLabel basicPanelBannerLabel;
	private JPanel contentPanel;
	private JLabel topLabel;
	/**
	 * Holds the chosen path. It starts disabled and is enabled only while the checkbox is ticked;
	 * Browse overwrites it with an absolute path.
	 */
	private JTextField ctgDriverLocation;
	private JLabel labelIBMCTG;
	private JButton browseButton;
	/**
	 * Its selection alone decides whether the path controls are usable; see
	 * eclipseCheckboxStateChanged.
	 */
	private JCheckBox ibmctgJarCheckbox;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton backButton;
	private JLabel bannerLabel;

	/**
	 * Every bundle lookup in initComponents must succeed. A missing bundle or key throws
	 * MissingResourceException, and the constructor fails with it.
	 */
	public TIBCOCPThirdPartyNewUIPanel() {
		//Init UI specific components
        initComponents();
	}
	
    /**
     * Handle next button click
     * @param e
     */
    private void okButtonActionPerformed(ActionEvent e) {
		// No action command is set on the button, so Swing falls back to its label text, and this
		// branch runs only when the bundle label reads exactly Next.
		if (e.getActionCommand().equals("Next")) {
			boolean isValidated = true;
			isValidated = _canExit();
			if (isValidated) {
				// buttonEvent is written before the dialog is hidden, so the value is already in
				// place when the modal setVisible(true) call returns.
				TIBCODialogUtils.buttonEvent = "NEXT";

				// The help panel is a shared static. Nulling it after dispose keeps a later Next
				// or Back from disposing the same window again.
				if(TIBCODialogUtils.installerHelpPanel != null) {
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}
				// Hiding ends the modal wait but leaves the components intact for the getters.
				this.setVisible(false);
			}

		}
    }
    
    /**
     * Checks that an entered driver location exists
     * @return true if the dialog may be left
     */
	private boolean _canExit() {
		// Existence is checked only when the text is longer than one character. An empty field,
		// which is what unticking the checkbox leaves, passes, and so does a one-character entry.
		// Example: a typed path to a file that is not there shows the message and keeps the dialog
		// open.
		if (ctgDriverLocation.getText().length() > 1 && !TIBCOFileUtilities.fileExists(ctgDriverLocation.getText())) {
			// The entered path and the reason text are passed as the parameters of the message
			// with that id.
			String[] args = { ctgDriverLocation.getText(), "does not exist" };
			TIBCOMessageDialog.show( "TIBINS519903", args);
			return false;
		}
		return true;
	}
	
	/**
	 * Handle cancel button click
	 * @param e
	 */
	private void cancelButtonActionPerformed(ActionEvent e) {
		// Only a NO_OPTION answer keeps the dialog open. Any other value returned by the
		// confirmation goes on to record CANCEL.
		if (e.getActionCommand().equals("Cancel")) {
				//Yes clicked?  Tell installer that we are exiting and installer will exit as well.
				if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES)== JOptionPane.NO_OPTION){
					//No was clicked, stay on this dialog
					return;
				}

				TIBCODialogUtils.buttonEvent = "CANCEL";
				this.setVisible(false);
		}
    }
    
	/**
	 * Handle browse button click
	 * @param e
	 */
	private void browseButtonActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Browse")) {
					// The chooser opens in the parent of the installer's default location. When
					// that path has no parent, getParentFile gives null and JFileChooser falls
					// back to its own default directory.
					File currentDir = new File(TIBCOInstaller.defaultLocation);
					currentDir = currentDir.getParentFile();
					JFileChooser chooser = new JFileChooser();
					chooser.setCurrentDirectory(currentDir);
					// FILES_ONLY stops a directory from being returned as the location.
					chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

					// The chooser is modal and parented to this dialog, so it blocks until the
					// user approves or cancels.
					int returnVal = chooser.showOpenDialog(TIBCOCPThirdPartyNewUIPanel.this);

					// On cancel or error the field keeps whatever it held before.
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						ctgDriverLocation.setText(chooser.getSelectedFile().getAbsolutePath());
					}
			}

    }
    
    /**
     * The help button is hidden and disabled in initComponents, so the interface never reaches
     * this empty handler.
     */
    private void helpButtonActionPerformed(ActionEvent e) {
	}

	/**
	 * Returns the live component, not a copy of its text, so a caller reads whatever the field
	 * holds at that moment.
	 */
	public JTextField getCtgDriverLocation() {
		return ctgDriverLocation;
	}
	
	
	/**
	 * Handle back button click
	 * @param e
	 */
	private void backButtonActionPerformed(ActionEvent e) {
		// Back skips _canExit, so a path that does not exist can still be in the field after the
		// user leaves this way.
		if (e.getActionCommand().equals("Back")) {
				TIBCODialogUtils.buttonEvent = "BACK";
				if (TIBCODialogUtils.installerHelpPanel != null) {
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}
				this.setVisible(false);
			}
    }
	
	public JCheckBox getIBMCTGJarCheckbox() {
		return this.ibmctgJarCheckbox;
	}
	
	/**
	 * Updates to check box change
	 * @param e
	 */
	private void eclipseCheckboxStateChanged(ChangeEvent e) {
		// Wired to ibmctgJarCheckbox. A ChangeListener fires on every button-model change, such as
		// rollover, arm and press, not only on selection. Each run sets the state from isSelected
		// alone, so repeated calls give the same result.
		if(getIBMCTGJarCheckbox().isSelected()) {
			ctgDriverLocation.setEnabled(true);
			labelIBMCTG.setEnabled(true);
			browseButton.setEnabled(true);
		}
		else {
			// Clearing the checkbox drops a location typed earlier, so _canExit does not check a
			// jar the user declined and none is stored.
			ctgDriverLocation.setText("");
			ctgDriverLocation.setEnabled(false);
			labelIBMCTG.setEnabled(false);
			browseButton.setEnabled(false);
		}
	}
	
    /**
     * Initializes the UI components
     * 
     */
	private void initComponents() {
		// Every getString below needs its key in this bundle. The mnemonic lookups also need a
		// non-empty value, because charAt(0) on an empty string throws
		// StringIndexOutOfBoundsException.
		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwcp_runtime.TIBCOCPThirdPartyNewUIPanelResources");
		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackgroundNewUI();
		basicPanelBannerLabel = new JLabel();
		contentPanel = new JPanel();
		topLabel = new JLabel();
		ctgDriverLocation = new JTextField();
		labelIBMCTG = new JLabel();
		browseButton = new JButton();
		ibmctgJarCheckbox = new JCheckBox();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		backButton = new JButton();
		bannerLabel = new JLabel();


		// ======== this ========
		this.setResizable(false);
		// Only a lower bound. The final size is set by setSize at the end of this method.
		this.setMinimumSize(new Dimension(600, 420));
		this.setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
		this.setName("frameBasic");
		this.setModal(true);
		// The window's close control does nothing, so the dialog can only be left through Next,
		// Back or Cancel, each of which sets buttonEvent first.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setFont(new Font("Arial", Font.PLAIN, 13));
		this.setBackground(Color.white);
		Container contentPane = this.getContentPane();
		// With a null layout, children appear only where setBounds puts them, and no layout
		// manager computes preferred sizes; the blocks below do that by hand.
		contentPane.setLayout(null);

		// ======== dialogPane ========
		dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
		dialogPane.setMinimumSize(new Dimension(594, 395));
		dialogPane.setMaximumSize(new Dimension(594, 395));
		dialogPane.setBackground(Color.white);
		dialogPane.setFocusable(false);
		dialogPane.setPreferredSize(new Dimension(594, 395));
		dialogPane.setFont(new Font("Arial", Font.PLAIN, 13));
		dialogPane.setLayout(null);

		// ======== bannerPanel ========
		bannerPanel.setFocusable(false);
		bannerPanel.setPreferredSize(new Dimension(594, 55));
		bannerPanel.setMaximumSize(new Dimension(594, 55));
		bannerPanel.setMinimumSize(new Dimension(594, 55));
		bannerPanel.setBackground(Color.white);
		bannerPanel.setLayout(null);

		// ---- basicPanelBannerLabel ----
		basicPanelBannerLabel.setText(bundle
				.getString("TIBCOBasicPanel.bannerLabel.text"));
		basicPanelBannerLabel.setForeground(Color.white);
		basicPanelBannerLabel.setLabelFor(bannerPanel);
		basicPanelBannerLabel.setFont(basicPanelBannerLabel
		.getFont().deriveFont(
				basicPanelBannerLabel.getFont()
		.getStyle()
		| Font.BOLD));
		basicPanelBannerLabel.setFocusable(false);
		basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
		basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
		basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
		basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		bannerPanel.add(basicPanelBannerLabel);
		basicPanelBannerLabel.setBounds(365, 35, 220, 16);

		{
			// compute preferred size
			Dimension preferredSize = new Dimension();
			// The preferred size is the furthest right and bottom edge of any child, plus the
			// panel's right and bottom insets. Example: the banner label at (365, 35, 220, 16)
			// gives 585 by 51 before insets.
			for(int i = 0; i < bannerPanel.getComponentCount(); i++) {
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
		// Inside the null-layout dialogPane these bounds, not the preferred size computed above,
		// decide what is drawn.
		bannerPanel.setBounds(0, 0, 460, 55);

		// ======== contentPanel ========
		
		contentPanel.setBorder(null);
		contentPanel.setAutoscrolls(true);
		contentPanel.setBackground(Color.white);
		contentPanel.setFocusable(false);
		contentPanel.setPreferredSize(new Dimension(594, 304));
		contentPanel.setMinimumSize(new Dimension(594, 304));
		contentPanel.setMaximumSize(new Dimension(594, 304));
		contentPanel.setLayout(null);

		// ---- topLabel ----
		topLabel.setVerticalAlignment(SwingConstants.TOP);
		topLabel.setText(bundle
				.getString("TIBCOCPThirdPartyNewUIPanel.topLabel.text"));
		topLabel.setBackground(Color.white);
		topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
		topLabel.setForeground(Color.gray);
		topLabel.setHorizontalAlignment(SwingConstants.LEFT);
		contentPanel.add(topLabel);
		topLabel.setBounds(20, 15, 575, 45);

				// ---- ctgDriverLocation ----
		ctgDriverLocation.setForeground(new Color(0, 153, 255));
		ctgDriverLocation.setFont(new Font("Arial", Font.PLAIN, 13));
		// Starts disabled to match the unticked checkbox; only the change handler enables it.
		ctgDriverLocation.setEnabled(false);
		contentPanel.add(ctgDriverLocation);
		ctgDriverLocation.setBounds(20, 230, 600, 26);

				// ---- labelIBMCTG ----
		labelIBMCTG.setText(bundle.getString("TIBCOCPThirdPartyNewUIPanel.labelIBMCTG.text"));
		labelIBMCTG.setHorizontalAlignment(SwingConstants.LEFT);
		labelIBMCTG.setBackground(Color.white);
		labelIBMCTG.setFont(new Font("Arial", Font.PLAIN, 13));
		labelIBMCTG.setForeground(new Color(0,153,255));
		labelIBMCTG.setEnabled(false);
		contentPanel.add(labelIBMCTG);
		labelIBMCTG.setBounds(20, 185, 335, 19);

				// ---- browseButton ----
		browseButton.setText(bundle.getString("TIBCOCPThirdPartyNewUIPanel.browseButton.text"));
		browseButton.setMnemonic(bundle.getString("TIBCOCPThirdPartyNewUIPanel.browseButton.mnemonic").charAt(0));
		browseButton.setRolloverEnabled(false);
		browseButton.setPreferredSize(new Dimension(75, 25));
		browseButton.setMinimumSize(new Dimension(75, 25));
		browseButton.setMaximumSize(new Dimension(75, 25));
		browseButton.setBackground(Color.white);
		browseButton.setFont(new Font("Arial", Font.PLAIN, 13));
		browseButton.setForeground(new Color(0,153,255));
		browseButton.setBorder(new MatteBorder(1, 1, 1,1, new Color(0, 153, 255)));
		browseButton.setOpaque(true);
		browseButton.setContentAreaFilled(false);
		// Disabled until the checkbox is ticked, like the field it fills.
		browseButton.setEnabled(false);
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				browseButtonActionPerformed(e);
			}
		});
		contentPanel.add(browseButton);
		browseButton.setBounds(645, 230, 75, 25);

				// ---- ibmctgJarCheckbox ----
		ibmctgJarCheckbox.setText(bundle.getString("TIBCOCPThirdPartyNewUIPanel.ibmctgJarCheckbox.text"));
		ibmctgJarCheckbox.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0,153,255)));
		ibmctgJarCheckbox.setFont(new Font("Arial", Font.PLAIN, 13));
		ibmctgJarCheckbox.setForeground(new Color(0,153,255));
		ibmctgJarCheckbox.setBackground(Color.white);
		contentPanel.add(ibmctgJarCheckbox);
		// The listener only toggles the path controls and stores nothing itself; callers read the
		// state through getIBMCTGJarCheckbox.
		ibmctgJarCheckbox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				eclipseCheckboxStateChanged(e);
			}
		});
		ibmctgJarCheckbox.setBounds(20, 90, 280, 26);
		
		{
			// compute preferred size
			Dimension preferredSize = new Dimension();
			// Worked through the children: the right edges are 595, 620, 355, 720 and 300, and the
			// bottom edges are 60, 256, 204, 255 and 116, giving 720 by 256 plus the insets.
			for(int i = 0; i < contentPanel.getComponentCount(); i++) {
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
		// These bounds, 785 by 309 starting at y 56 just below the 55-high banner, are what is
		// drawn.
		contentPanel.setBounds(0, 56, 785, 309);

		// ======== buttonBar ========
		buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
		buttonBar.setBackground(Color.white);
		buttonBar.setFocusable(false);
		buttonBar.setPreferredSize(new Dimension(594, 30));
		buttonBar.setMinimumSize(new Dimension(594, 30));
		buttonBar.setMaximumSize(new Dimension(594, 30));
		buttonBar.setFont(new Font("Arial", Font.PLAIN, 13));
		buttonBar.setLayout(null);

		// ---- okButton ----
		okButton.setText(bundle
				.getString("TIBCODialogLibrary.okButton.text"));
		
		// The mnemonic is the first letter of the localized label, so an empty label would throw
		// here.
		okButton.setMnemonic(okButton.getText().charAt(0));
		okButton.setBackground(Color.white);
		okButton.setRolloverEnabled(false);
		okButton.setPreferredSize(new Dimension(75, 25));
		okButton.setMaximumSize(new Dimension(75, 25));
		okButton.setMinimumSize(new Dimension(75, 25));
		okButton.setFont(new Font("Arial", Font.PLAIN, 13));
		okButton.setForeground(new Color(0,153,255));
		okButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
		okButton.setOpaque(true);
		okButton.setContentAreaFilled(false);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButtonActionPerformed(e);
			}
		});
		buttonBar.add(okButton);
		// Buttons are placed right to left: OK ends at x 765 and Cancel sits just left of it at
		// 605, while Back is at the far left.
		okButton.setBounds(690, 5, 75, 25);

		// ---- cancelButton ----
		cancelButton.setText(bundle
				.getString("TIBCODialogLibrary.cancelButton.text"));
		
		cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
		cancelButton.setBackground(Color.white);
		cancelButton.setRolloverEnabled(false);
		cancelButton.setPreferredSize(new Dimension(80, 25));
		cancelButton.setMinimumSize(new Dimension(80, 25));
		cancelButton.setMaximumSize(new Dimension(80, 25));
		cancelButton.setFont(new Font("Arial", Font.PLAIN, 13));
		cancelButton.setBorder(null);
		cancelButton.setForeground(new Color(0,153,255));
		cancelButton.setContentAreaFilled(false);
		cancelButton.setOpaque(true);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButtonActionPerformed(e);
			}
		});
		buttonBar.add(cancelButton);
		cancelButton.setBounds(605, 5, 80, 25);

		// ---- helpButton ----
		helpButton.setText(bundle
				.getString("TIBCODialogLibrary.helpButton.text"));
		
		helpButton.setMinimumSize(new Dimension(65, 20));
		helpButton.setMaximumSize(new Dimension(65, 20));
		helpButton.setMnemonic(bundle
				.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
		helpButton.setBackground(UIManager.getColor("Button.background"));
		helpButton.setRolloverEnabled(false);
		helpButton.setPreferredSize(new Dimension(65, 20));
		helpButton.setEnabled(false);
		// Hidden and disabled, yet still a child of buttonBar, so its bounds count in the size
		// computation below.
		helpButton.setVisible(false);
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButtonActionPerformed(e);
			}
		});
		buttonBar.add(helpButton);
		helpButton.setBounds(10, 6, 65, 20);

		// ---- backButton ----
		backButton.setText(bundle
				.getString("TIBCODialogLibrary.backButton.text"));
		
		backButton.setMnemonic(bundle.getString("TIBCODialogLibrary.backButton.mnemonic").charAt(0));
		backButton.setRolloverEnabled(false);
		backButton.setPreferredSize(new Dimension(75, 25));
		backButton.setMinimumSize(new Dimension(75, 25));
		backButton.setMaximumSize(new Dimension(75, 25));
		backButton.setBackground(Color.white);
		backButton.setFont(new Font("Arial", Font.PLAIN, 13));
		backButton.setForeground(new Color(0,153,255));
		backButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
		backButton.setOpaque(true);
		backButton.setContentAreaFilled(false);
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				backButtonActionPerformed(e);
			}
		});
		buttonBar.add(backButton);
		backButton.setBounds(20, 5, 75, 25);

		{
			// compute preferred size
			Dimension preferredSize = new Dimension();
			// Right edges 765, 685, 75 and 95 and bottom edges 30, 30, 26 and 30 give 765 by 30.
			// The EmptyBorder adds only top inset, so the right and bottom insets add 0 to that.
			for(int i = 0; i < buttonBar.getComponentCount(); i++) {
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
		// The bar spans y 435 to 475, which is the bottom edge of dialogPane's bounds.
		buttonBar.setBounds(0, 435, 780, 40);
		
		//Set top right title
		bannerLabel.setForeground(Color.gray);
		bannerLabel.setLabelFor(bannerPanel);
		bannerLabel.setFocusable(false);
		bannerLabel.setPreferredSize(new Dimension(215, 16));
		bannerLabel.setMaximumSize(new Dimension(215, 16));
		bannerLabel.setMinimumSize(new Dimension(215, 16));
		bannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// This title is a literal, not a bundle lookup, so it shows the same text in every locale.
		bannerLabel.setText("CP Third Party Libraries");
		bannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
		dialogPane.add(bannerLabel);
		bannerLabel.setBounds(490, 20, 275, 16);

		{
			// compute preferred size
			Dimension preferredSize = new Dimension();
			// From the children's edges this gives 785 by 475. The 12-pixel EmptyBorder then adds
			// 12 to each, for 797 by 487.
			for(int i = 0; i < dialogPane.getComponentCount(); i++) {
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
		// The drawn bounds are 785 by 475, smaller than the preferred size computed just above.
		dialogPane.setBounds(0, 0, 785, 475);

		{
			// compute preferred size
			Dimension preferredSize = new Dimension();
			for(int i = 0; i < contentPane.getComponentCount(); i++) {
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
		// Set last so it overrides the earlier minimum size. The window decorations come out of
		// these 785 by 500 pixels, so the content area is smaller. Passing null to
		// setLocationRelativeTo centres the dialog on the screen.
		this.setSize(785, 500);
		this.setLocationRelativeTo(null);
	}

}
