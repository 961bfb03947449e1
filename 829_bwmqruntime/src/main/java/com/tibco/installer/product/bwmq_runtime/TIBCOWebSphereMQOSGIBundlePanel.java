/*
 * Builds a modal, fixed-size Swing dialog that asks for the path of an OSGi bundle file and
 * records which button closed it. initComponents places every widget by absolute bounds and wires
 * each button to its handler. The handlers write a word into the shared static
 * TIBCODialogUtils.buttonEvent and then hide the dialog rather than dispose it, so a caller
 * blocked in setVisible(true) resumes and can still read that word and the text field. Next hides
 * the dialog only after _canExit finds the field non-empty and naming an existing file, and Cancel
 * first asks for confirmation.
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Because the dialog is modal, setVisible(true) blocks until a handler hides it; no handler
 * disposes it, so the caller reads getOSGIBundleLocation() afterwards and then calls dispose
 * itself.
 */
public class TIBCOWebSphereMQOSGIBundlePanel extends JDialog {
	private JPanel dialogPane;
    private TIBCOBackground bannerPanel;
    private JLabel appLibsPanelBannerLabel;
    private JPanel contentPanel;
    private JLabel topLabel;
    private JLabel bottomLabel;
    /**
     * Holds the chosen bundle path; filled by typing or by the Browse handler, checked by _canExit
     * and read by callers through getOSGIBundleLocation.
     */
    private JTextField OSGIBundleLocation;
    private JButton buttonBrowseOSGIBundleLocation;
    private JLabel labelOSGIBundleLocation;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;

    /**
     * All components are built here, but the dialog stays hidden until a caller calls
     * setVisible(true).
     */
    public TIBCOWebSphereMQOSGIBundlePanel() {
        super();

        // Initialize GUI
        initComponents();
    }

    /**
     * Swing's default action command is the button's text, so this branch runs only when the
     * bundle text for the button is exactly "Next".
     */
    private void okButtonActionPerformed(final ActionEvent e) {
    	if (e.getActionCommand().equals("Next")) {
    		// On failure _canExit has already shown its message, so the dialog just stays open
    		// with buttonEvent unchanged.
    		if (_canExit()) {
    			TIBCODialogUtils.buttonEvent = "NEXT";
			
    			// Close any shared help window before leaving; setting the static field to null
    			// makes this same check find nothing to close next time.
    			if (TIBCODialogUtils.installerHelpPanel != null) {
        	        TIBCODialogUtils.installerHelpPanel.dispose();
    				TIBCODialogUtils.installerHelpPanel = null;
    			}
			
    			// Hiding rather than disposing releases the blocked setVisible(true) call while
    			// leaving the text field readable.
    			setVisible(false);
    		}
    	}
    }

    /**
     * Same action-command rule as Next: this runs only when the Cancel label text is exactly
     * "Cancel".
     */
    private void cancelButtonActionPerformed(final ActionEvent e) {
    	if(e.getActionCommand().equals("Cancel")) {
    		// A No answer keeps the dialog open with buttonEvent untouched; any result other than
    		// NO_OPTION goes on to cancel.
    		if(TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == JOptionPane.NO_OPTION) {
    			return;
    		} else {
    			// Set the button event
    			TIBCODialogUtils.buttonEvent = "CANCEL";
    			setVisible(false);
    		}
    	}
    }

    /**
     * Back does not validate the path, so an empty or missing file is accepted when leaving this
     * way.
     */
    private void backButtonActionPerformed(final ActionEvent e) {
    	if(e.getActionCommand().equals("Back")) {
    		TIBCODialogUtils.buttonEvent = "BACK";
			
    		if (TIBCODialogUtils.installerHelpPanel != null) {
        	        TIBCODialogUtils.installerHelpPanel.dispose();
			TIBCODialogUtils.installerHelpPanel = null;
    		}
			
    		setVisible(false);
    	}
    }

    private void helpButtonActionPerformed(final ActionEvent e) {
    }

	/**
	 * @return Returns the OSGi bundle location field.
	 */
	public JTextField getOSGIBundleLocation() {
		// The same field object is returned, so callers see whatever text was last typed or
		// browsed in.
		return OSGIBundleLocation;
	}

	/**
	 * Starts the chooser in the parent of TIBCOInstaller.defaultLocation and copies the absolute
	 * path of an approved file into the field; cancelling the chooser leaves the field as it was.
	 */
	private void buttonBrowseOSGIBundleLocationActionPerformed(final ActionEvent e) {
		if(e.getActionCommand().equals("Browse")) {
			File currentDir = new File(TIBCOInstaller.defaultLocation);
			
			// getParentFile returns null for a path with no parent part, and JFileChooser treats a
			// null current directory as its default directory.
			currentDir = currentDir.getParentFile();   
			
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(currentDir);
			// Only files can be picked, matching the fileExists check in _canExit.
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = chooser.showOpenDialog(this);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				OSGIBundleLocation.setText(chooser.getSelectedFile().getAbsolutePath());
			}			
		}
	}

	/**
	 * Every container uses a null layout, so each child is positioned only by setBounds and each
	 * container's preferred size is worked out by hand from its children. The nested blocks follow
	 * the hierarchy: contentPane holds dialogPane, which holds bannerPanel, contentPanel and
	 * buttonBar.
	 */
	private void initComponents() {
		// All label and button texts come from this bundle; a missing key makes getString throw
		// MissingResourceException, and the dialog is not built.
		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwmq_runtime.TIBCOWebSphereMQOSGIBundlePanelResources"); //NOI18N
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

        //======== this ========
        setResizable(false);
        // The same 600x420 as the final setSize; with setResizable(false) the window keeps this
        // size.
        setMinimumSize(new Dimension(600, 420));
        setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
        setName("frameBasic");
        setModal(true);
        // The window close box does nothing, so the dialog can only be left through the button
        // handlers, each of which sets buttonEvent before hiding.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        Container contentPane = getContentPane();
    	 // With no layout manager, dialogPane appears only where the setBounds call after its add
    	 // puts it.
    	 contentPane.setLayout(null);

        //======== dialogPane ========
        {
            // Only this border's right and bottom insets of 12 enter the hand-computed preferred
            // size below.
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

                //---- appLibsPanelBannerLabel ----
                appLibsPanelBannerLabel.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.bannerLabel.text"));
                appLibsPanelBannerLabel.setForeground(Color.white);
                appLibsPanelBannerLabel.setLabelFor(bannerPanel);
                // OR-ing Font.BOLD into the current style keeps any existing style bits and adds
                // bold.
                appLibsPanelBannerLabel.setFont(appLibsPanelBannerLabel.getFont().deriveFont(appLibsPanelBannerLabel.getFont().getStyle() | Font.BOLD));
                appLibsPanelBannerLabel.setFocusable(false);
                appLibsPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
                appLibsPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
                appLibsPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
                appLibsPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                bannerPanel.add(appLibsPanelBannerLabel);
                // Bounds of 220 wide override the 215 preferred width under the null layout; right
                // alignment puts the text's end at x=365+220=585.
                appLibsPanelBannerLabel.setBounds(365, 35, 220, 16);

                { // compute preferred size
                    // Preferred size is the farthest right and bottom edge of any child, plus the
                    // right and bottom insets; child bounds already include any left and top
                    // offset. For the banner's one child this is 585 by 35+16=51 before insets.
                    Dimension preferredSize = new Dimension();
                    for(int i2 = 0; i2 < bannerPanel.getComponentCount(); i2++) {
                        Rectangle bounds = bannerPanel.getComponent(i2).getBounds();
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
            // These 594x55 bounds, not the computed preferred size, decide where the banner is
            // drawn.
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

                //---- topLabel ----
                topLabel.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.topLabel.text"));
                topLabel.setVerticalAlignment(SwingConstants.TOP);
                contentPanel.add(topLabel);
                // The instruction label is pinned to the top of its 30-pixel slot by the TOP
                // vertical alignment.
                topLabel.setBounds(10, 5, 575, 30);

                //---- bottomLabel ----
                bottomLabel.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.bottomLabel.text"));
                bottomLabel.setVerticalAlignment(SwingConstants.TOP);
                contentPanel.add(bottomLabel);
                bottomLabel.setBounds(10, 250, 575, 45);
                contentPanel.add(OSGIBundleLocation);
                // Height follows the field's own preferred height so it fits the font; x=90 and
                // width 330 line it up with the caption label placed at y=95 just above.
                OSGIBundleLocation.setBounds(90, 115, 330, OSGIBundleLocation.getPreferredSize().height);

                //---- buttonBrowseOSGIBundleLocation ----
                buttonBrowseOSGIBundleLocation.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.browseButton.text"));
                buttonBrowseOSGIBundleLocation.addActionListener(new ActionListener(){
                	public void actionPerformed(ActionEvent e) {
                		buttonBrowseOSGIBundleLocationActionPerformed(e);
                	}
                });
                contentPanel.add(buttonBrowseOSGIBundleLocation);
                // Browse sits 10 pixels past the field's right edge: 90+330=420, and the button
                // starts at 430.
                buttonBrowseOSGIBundleLocation.setBounds(430, 115, 85, 23);

                //---- labelOSGIBundleLocation ----
                labelOSGIBundleLocation.setText(bundle.getString("TIBCOWebSphereMQOSGIBundlePanel.labelOSGIBundleLocation.text"));
                contentPanel.add(labelOSGIBundleLocation);
                labelOSGIBundleLocation.setBounds(90, 95, 330, labelOSGIBundleLocation.getPreferredSize().height);

                { // compute preferred size
                    // Farthest edges here: the labels reach 10+575=585 wide and bottomLabel
                    // reaches 250+45=295 high (Browse ends at 515), so the size is 585x295 plus
                    // the etched border's right and bottom insets.
                    Dimension preferredSize = new Dimension();
                    for(int i3 = 0; i3 < contentPanel.getComponentCount(); i3++) {
                        Rectangle bounds = contentPanel.getComponent(i3).getBounds();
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
            // Starts at y=56, one pixel under the 55-high banner, and ends at 56+304=360, where
            // the button bar begins.
            contentPanel.setBounds(0, 56, 594, 304);

            //======== buttonBar ========
            {
                // The 12-pixel top border does not move the buttons; the null layout places them
                // at y=5 by setBounds.
                buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
                buttonBar.setBackground(UIManager.getColor("Panel.background"));
                buttonBar.setFocusable(false);
                buttonBar.setPreferredSize(new Dimension(594, 30));
                buttonBar.setMinimumSize(new Dimension(594, 30));
                buttonBar.setMaximumSize(new Dimension(594, 30));
                buttonBar.setLayout(null);

                //---- okButton ----
                okButton.setText(bundle.getString("TIBCODialogLibrary.okButton.text"));
                // The mnemonic is the first character of the button text, so an empty text value
                // would make charAt(0) throw StringIndexOutOfBoundsException.
                okButton.setMnemonic(bundle.getString("TIBCODialogLibrary.okButton.text").charAt(0));
                okButton.setBackground(UIManager.getColor("Button.background"));
            	 okButton.setRolloverEnabled(false);
                okButton.setPreferredSize(new Dimension(75, 25));
            	 okButton.setMaximumSize(new Dimension(75, 25));
            	 okButton.setMinimumSize(new Dimension(75, 25));
                okButton.addActionListener(new ActionListener(){
                	public void actionPerformed(ActionEvent e) {
                		okButtonActionPerformed(e);
                	}
                });
                buttonBar.add(okButton);
                // Next spans 420 to 495 and Cancel 500 to 580, right-aligned within the 594 width;
                // the Back slot spans 345 to 420.
                okButton.setBounds(420, 5, 75, 25);

                //---- cancelButton ----
                cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
                // Unlike Next, this mnemonic comes from its own bundle key rather than from the
                // label's first letter.
                cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
                cancelButton.setBackground(UIManager.getColor("Button.background"));
            	 cancelButton.setRolloverEnabled(false);
            	 cancelButton.setPreferredSize(new Dimension(80, 25));
                cancelButton.setMinimumSize(new Dimension(80, 25));
            	 cancelButton.setMaximumSize(new Dimension(80, 25));
                cancelButton.addActionListener(new ActionListener(){
                	public void actionPerformed(ActionEvent e) {
                		cancelButtonActionPerformed(e);
                	}
                });
                buttonBar.add(cancelButton);
                cancelButton.setBounds(500, 5, 80, 25);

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
            	 helpButton.addActionListener(new ActionListener(){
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
            	 backButton.setBackground(UIManager.getColor("Button.background"));
                backButton.setVisible(false);
                backButton.setEnabled(false);
                backButton.addActionListener(new ActionListener(){
                	public void actionPerformed(ActionEvent e) {
                		backButtonActionPerformed(e);
                	}
                });
                buttonBar.add(backButton);
                backButton.setBounds(345, 5, 75, 25);

                { // compute preferred size
                    Dimension preferredSize = new Dimension();
                    for(int i4 = 0; i4 < buttonBar.getComponentCount(); i4++) {
                        Rectangle bounds = buttonBar.getComponent(i4).getBounds();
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
            // Ends at 360+30=390, inside dialogPane's 395 height.
            buttonBar.setBounds(0, 360, 594, 30);

            { // compute preferred size
                // Children reach 594 wide and 390 high; adding the EmptyBorder's right and bottom
                // 12 gives 606x402, larger than the 594x395 bounds set below, which still decide
                // the drawn size.
                Dimension preferredSize = new Dimension();
                for(int i1 = 0; i1 < dialogPane.getComponentCount(); i1++) {
                    Rectangle bounds = dialogPane.getComponent(i1).getBounds();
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
        // Bounds match the 594x395 minimum, maximum and preferred sizes set at the top of the
        // dialogPane block.
        dialogPane.setBounds(0, 0, 594, 395);

        { // compute preferred size
            // With one 594x395 child and zero insets this yields 594x395.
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
        // Sized after everything is added; setLocationRelativeTo(null) then centers the 600x420
        // window on the screen.
        setSize(600, 420);
        setLocationRelativeTo(null);
	}
    /**
     * Returns true only when the field is non-empty and TIBCOFileUtilities.fileExists accepts its
     * text; each failure shows its own message dialog before returning false, so the Next handler
     * reports nothing itself.
     */
    private boolean _canExit() {
    	// Whitespace-only text passes this length check and is left to the fileExists test.
    	if ((OSGIBundleLocation.getText() == null) || (OSGIBundleLocation.getText().length() < 1)) {
    		String[] args = {"WebSphere MQ OSGi Bundle Location"};
    		TIBCOMessageDialog.show("TIBINS5188032", args);
    		return false;
    	}
		if (!TIBCOFileUtilities.fileExists(OSGIBundleLocation.getText()) ){
			// The rejected path is passed to the message so the user sees which location failed.
			String[] args = {OSGIBundleLocation.getText()};
			TIBCOMessageDialog.show("TIBINS5188020", args);
			return false;
		}
    		
    	return true;
    }
}
