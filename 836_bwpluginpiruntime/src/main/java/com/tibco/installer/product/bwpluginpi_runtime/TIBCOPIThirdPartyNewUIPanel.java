/*
 * A modal Swing dialog that asks for two file paths: the JDBC driver location, and the RDSA
 * wrapper location, which is only required when the platform file separator is a backslash. The
 * constructor builds an absolutely positioned layout in initComponents, and each path can be typed
 * or picked with a file chooser. The Next, Back and Cancel handlers write their choice into the
 * shared static TIBCODialogUtils.buttonEvent and then hide the dialog, which ends the modal wait
 * of whoever showed it. Next first runs _canExit, and the dialog stays open when a check fails.
 * The entered paths are reachable through the two getters.
 */
package com.tibco.installer.product.bwpluginpi_runtime;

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
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public class TIBCOPIThirdPartyNewUIPanel extends JDialog 
{

    /**
     * The platform separator, read once when the class loads; _canExit compares it with a
     * backslash to decide whether the RDSA wrapper path must be filled in and must exist.
     */
    public static char fsp = File.separatorChar;
    /**
     * Returns the live text field rather than a copy of its text, so callers read the current path
     * with getText() and can also change it.
     */
    public JTextField getJdbcDriverLocation() {
		return jdbcDriverLocation;
	}

	/**
	 * The outer pane that holds the banner, content area, button bar and side banner label; it is
	 * the single child of the content pane.
	 */
	private JPanel dialogPane;
    /**
     * Every component field stays null until initComponents runs here, so no handler or getter is
     * usable before construction finishes.
     */
    public TIBCOPIThirdPartyNewUIPanel()
    {
        initComponents();
    }

    /**
     * The button's action command is never set, so Swing falls back to the button's text, which
     * comes from the resource bundle; this branch therefore only runs when that localized label is
     * exactly Next.
     */
    private void okButtonActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Next"))
        {
            boolean isValidated = true;

            isValidated = _canExit();
            if (isValidated) {
                // Records the outcome in the shared static before hiding, so the value is already
                // in place when the modal wait returns.
                TIBCODialogUtils.buttonEvent = "NEXT";

                // Closes an open help panel and clears the shared reference, so a later check sees
                // no panel and does not dispose it twice.
                if (TIBCODialogUtils.installerHelpPanel != null)
                {
                    TIBCODialogUtils.installerHelpPanel.dispose();
                    TIBCODialogUtils.installerHelpPanel = null;
                }
                // Hiding a modal dialog returns control to the code that called setVisible(true);
                // the dialog is not disposed and keeps its field contents.
                setVisible(false);
            }
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, which shows one message and
     * returns false. For example, an empty JDBC field reports the missing value and never reaches
     * the existence check, so the user does not get a "does not exist" message for an empty path.
     */
    private boolean _canExit()
    {
       // A null or zero-length text counts as missing; whitespace-only text passes this check and
       // is left to the existence test below.
       if ((jdbcDriverLocation.getText() == null)                    
            || (jdbcDriverLocation.getText().length() < 1))
        {
            String args[] = new String[1];

            args[0] = "PI JDBC Driver Location";
            TIBCOMessageDialog.show("TIBINS5188032", args);

            return false;
        }
        // The typed text is checked as given, with no trimming, so a path with a trailing space
        // fails here even though it looks correct.
        if (!TIBCOFileUtilities.fileExists(jdbcDriverLocation.getText())) {
            String args[] = new String[2];
            args[0] = jdbcDriverLocation.getText();
            args[1] = "does not exist";
            TIBCOMessageDialog.show("TIBINS519903", args);
            return false;
        }
        // On a system whose separator is '/', this whole block is skipped, so an empty or
        // nonexistent RDSA path still lets Next proceed.
        if (fsp == '\\') { 
        	 if (   (rdsaWrapperLocation.getText() == null) 
                 ||  (rdsaWrapperLocation.getText().length() < 1))
             {
                 String args[] = new String[1];

                 args[0] = "PI RDSA Wrapper Location";
                 TIBCOMessageDialog.show("TIBINS5188032", args);

                 return false;
             }
             if (!TIBCOFileUtilities.fileExists(rdsaWrapperLocation.getText())) {
                 String args[] = new String[2];
                 args[0] = rdsaWrapperLocation.getText();
                 args[1] = "does not exist";
                 TIBCOMessageDialog.show("TIBINS519903", args);
                 return false;
             }
        }
        return true;
        
    }
	/**
	 * As with Next, the command test depends on the label text from the bundle. When showYesNo
	 * returns 1 the handler returns early, buttonEvent is untouched and the dialog stays open; any
	 * other result records CANCEL and hides the dialog. Unlike Next and Back, this path leaves any
	 * open help panel in place.
	 */
	private void cancelButtonActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Cancel"))
        {
            if (TIBCOMessageDialog.showYesNo(
                "TIBINS5188041",
                TIBCOConstants.OPTION_YES) == 1)
                return;

            TIBCODialogUtils.buttonEvent = "CANCEL";

            setVisible(false);
        }
    }
    /**
     * Back runs no validation, so the user can step back with either field empty or pointing at a
     * missing file.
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
            setVisible(false);
        }
    }
    /**
     * The chooser starts in the parent folder of TIBCOInstaller.defaultLocation. If that path has
     * no parent, getParentFile returns null and JFileChooser falls back to its default directory.
     * Only files can be picked. Dismissing the chooser leaves the field unchanged, and approving
     * it overwrites the field with the absolute path.
     */
    private void buttonBrowseJdbcDriverLocationActionPerformed(ActionEvent e) {
    	 if (e.getActionCommand().equals("Browse")) {
             
             File currentDir = new File(TIBCOInstaller.defaultLocation);
             currentDir = currentDir.getParentFile();

             JFileChooser chooser = new JFileChooser();
             chooser.setCurrentDirectory(currentDir);
             chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
             int returnVal = chooser.showOpenDialog(this);
             if (returnVal == JFileChooser.APPROVE_OPTION) {
                 jdbcDriverLocation.setText(chooser.getSelectedFile().getAbsolutePath());
             }
    	 }
    }
    /**
     * Same flow as the JDBC browse handler, but it fills the RDSA wrapper field. It also acts only
     * when the button's bundle label is exactly Browse.
     */
    private void buttonBrowseRdsaWrapperLocationActionPerformed(ActionEvent e) {
   	 if (e.getActionCommand().equals("Browse")) {
            
            File currentDir = new File(TIBCOInstaller.defaultLocation);
            currentDir = currentDir.getParentFile();

            JFileChooser chooser = new JFileChooser();
            chooser.setCurrentDirectory(currentDir);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int returnVal = chooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                rdsaWrapperLocation.setText(chooser.getSelectedFile().getAbsolutePath());
            }
   	 }
   }
    /**
     * Has no effect; the help button it serves is created disabled and hidden in initComponents.
     */
    private void helpButtonActionPerformed(ActionEvent e) 
    {
    	
    }
   

    /**
     * Builds every component with null layouts and fixed setBounds positions, using strings from
     * the resource bundle. A missing key makes ResourceBundle.getString throw
     * MissingResourceException, so construction fails rather than showing a blank label. Each
     * "compute preferred size" block sizes a panel from its children's bounds, and a child's
     * bounds must be set before that block runs.
     */
    private void initComponents() 
    {
        ResourceBundle bundle =
            ResourceBundle.getBundle("com.tibco.installer.product.bwpluginpi_runtime.TIBCOPIThirdPartyNewUIPanelResources");

        dialogPane = new JPanel();
        bannerPanel = new TIBCOBackground();
        basicPanelBannerLabel = new JLabel();
        contentPanel = new JPanel();
        topLabel = new JLabel();
        jdbcDriverLocation = new JTextField();
        labelTomcatHTTPPort = new JLabel();
        buttonBrowsejdbcDriver = new JButton();
        labelrdsaWrapperLocation = new JLabel();
        rdsaWrapperLocation = new JTextField();
        buttonBrowserdsaWrapper = new JButton();
        buttonBar = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        backButton = new JButton();
        afTomcatBannerLabel = new JLabel();

        //======== this ========
        {
            setResizable(false);
            // This minimum is below the 785 by 500 size set at the end, and setResizable(false)
            // keeps the final size anyway.
            setMinimumSize(new Dimension(600, 420));
            setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
            setName("frameBasic");
            // Modal, so showing the dialog blocks the caller until one of the button handlers
            // hides it.
            setModal(true);
            // The title-bar close button does nothing, so the only ways out are the button
            // handlers, and each of them sets buttonEvent before hiding.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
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
                    basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
                    basicPanelBannerLabel.setFocusable(false);
                    basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
                    basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
                    basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
                    basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    bannerPanel.add(basicPanelBannerLabel);
                    // With a null layout the label has no size until setBounds, so it is
                    // positioned explicitly; its right edge is 365 + 220 = 585.
                    basicPanelBannerLabel.setBounds(365, 35, 220, 16);

                    {
                        // compute preferred size
                        Dimension preferredSize = new Dimension();
                        // Takes the farthest right and bottom edge over all children. Here the
                        // single label at (365, 35, 220, 16) gives 585 by 51, then the right and
                        // bottom insets are added. Left and top insets are not added because child
                        // bounds already include them. The result replaces the 594 by 55 sizes set
                        // above.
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
                // The banner's on-screen size comes from these bounds; under a null layout the
                // preferred size computed above does not affect placement.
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
                    topLabel.setText(bundle.getString("TIBCOPIThirdPartyNewUIPanel.topLabel.text"));
                    topLabel.setBackground(Color.white);
                    topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                    topLabel.setForeground(Color.gray);
                    topLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    contentPanel.add(topLabel);
                    topLabel.setBounds(20, 15, 575, 45);

                    //---- jdbcDriverLocation ----
                    jdbcDriverLocation.setForeground(new Color(0, 153, 255));
                    jdbcDriverLocation.setFont(new Font("Arial", Font.PLAIN, 13));
                    contentPanel.add(jdbcDriverLocation);
                    // The field spans x 20 to 620, leaving room for its browse button, which
                    // starts at x 635.
                    jdbcDriverLocation.setBounds(20, 105, 600, 26);

                    //---- labelTomcatHTTPPort ----
                    labelTomcatHTTPPort.setText(bundle.getString("TIBCOPIThirdPartyNewUIPanel.labeljdbcDriverLocation.text"));
                    labelTomcatHTTPPort.setHorizontalAlignment(SwingConstants.LEFT);
                    labelTomcatHTTPPort.setBackground(Color.white);
                    labelTomcatHTTPPort.setFont(new Font("Arial", Font.PLAIN, 13));
                    labelTomcatHTTPPort.setForeground(new Color(0, 153, 255));
                    contentPanel.add(labelTomcatHTTPPort);
                    labelTomcatHTTPPort.setBounds(20, 80, 230, 19);

                    //---- buttonBrowsejdbcDriver ----
                    buttonBrowsejdbcDriver.setText(bundle.getString("TIBCOPIThirdPartyNewUIPanel.buttonBrowsejdbcDriver.text"));
                    // The mnemonic is the first character of a bundle string, so an empty value
                    // there throws StringIndexOutOfBoundsException during construction.
                    buttonBrowsejdbcDriver.setMnemonic(bundle.getString("TIBCOPIThirdPartyNewUIPanel.buttonBrowsejdbcDriver.mnemonic").charAt(0));
                    buttonBrowsejdbcDriver.setBackground(Color.white);
                    buttonBrowsejdbcDriver.setRolloverEnabled(false);
                    buttonBrowsejdbcDriver.setPreferredSize(new Dimension(75, 25));
                    buttonBrowsejdbcDriver.setMaximumSize(new Dimension(75, 25));
                    buttonBrowsejdbcDriver.setMinimumSize(new Dimension(75, 25));
                    buttonBrowsejdbcDriver.setFont(new Font("Arial", Font.PLAIN, 13));
                    buttonBrowsejdbcDriver.setForeground(new Color(0, 153, 255));
                    buttonBrowsejdbcDriver.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                    buttonBrowsejdbcDriver.setOpaque(true);
                    buttonBrowsejdbcDriver.setContentAreaFilled(false);
                    buttonBrowsejdbcDriver.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            buttonBrowseJdbcDriverLocationActionPerformed(e);
                        };
                    });
                    contentPanel.add(buttonBrowsejdbcDriver);
                    buttonBrowsejdbcDriver.setBounds(635, 105, 75, 25);

                    //---- labelrdsaWrapperLocation ----
                    labelrdsaWrapperLocation.setText(bundle.getString("TIBCOPIThirdPartyNewUIPanel.labelrdsaWrapperLocation.text"));
                    labelrdsaWrapperLocation.setHorizontalAlignment(SwingConstants.LEFT);
                    labelrdsaWrapperLocation.setBackground(Color.white);
                    labelrdsaWrapperLocation.setFont(new Font("Arial", Font.PLAIN, 13));
                    labelrdsaWrapperLocation.setForeground(new Color(0, 153, 255));
                    contentPanel.add(labelrdsaWrapperLocation);
                    labelrdsaWrapperLocation.setBounds(20, 165, 230, 19);

                    //---- rdsaWrapperLocation ----
                    rdsaWrapperLocation.setForeground(new Color(0, 153, 255));
                    rdsaWrapperLocation.setFont(new Font("Arial", Font.PLAIN, 13));
                    contentPanel.add(rdsaWrapperLocation);
                    // This field starts at x 15, five pixels left of the JDBC field above it.
                    rdsaWrapperLocation.setBounds(15, 200, 600, 26);

                    //---- buttonBrowserdsaWrapper ----
                    buttonBrowserdsaWrapper.setText(bundle.getString("TIBCOPIThirdPartyNewUIPanel.buttonBrowserdsaWrapper.text"));
                    buttonBrowserdsaWrapper.setMnemonic(bundle.getString("TIBCOPIThirdPartyNewUIPanel.buttonBrowserdsaWrapper.mnemonic").charAt(0));
                    buttonBrowserdsaWrapper.setBackground(Color.white);
                    buttonBrowserdsaWrapper.setRolloverEnabled(false);
                    buttonBrowserdsaWrapper.setPreferredSize(new Dimension(75, 25));
                    buttonBrowserdsaWrapper.setMaximumSize(new Dimension(75, 25));
                    buttonBrowserdsaWrapper.setMinimumSize(new Dimension(75, 25));
                    buttonBrowserdsaWrapper.setFont(new Font("Arial", Font.PLAIN, 13));
                    buttonBrowserdsaWrapper.setForeground(new Color(0, 153, 255));
                    buttonBrowserdsaWrapper.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                    buttonBrowserdsaWrapper.setOpaque(true);
                    buttonBrowserdsaWrapper.setContentAreaFilled(false);
                    buttonBrowserdsaWrapper.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                        	buttonBrowseRdsaWrapperLocationActionPerformed(e);
                        };
                    });
                    contentPanel.add(buttonBrowserdsaWrapper);
                    buttonBrowserdsaWrapper.setBounds(635, 200, 75, 25);

                    {
                        // compute preferred size
                        Dimension preferredSize = new Dimension();
                        // The rightmost edge comes from the browse buttons (635 + 75 = 710), and
                        // the lowest edge comes from the RDSA field (200 + 26 = 226). With the
                        // border set to null the insets are zero, so the panel's minimum and
                        // preferred size become 710 by 226.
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
                // The content area starts at y 56, just below the 55-pixel banner, and is given
                // 785 by 309 regardless of the 710 by 226 computed above.
                contentPanel.setBounds(0, 56, 785, 309);

                //======== buttonBar ========
                {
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
                    // Unlike the other buttons, which read a separate mnemonic key, this one takes
                    // its mnemonic from the first character of its own label text.
                    okButton.setMnemonic(bundle.getString("TIBCODialogLibrary.okButton.text").charAt(0));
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
                        public void actionPerformed(ActionEvent e) {
                            okButtonActionPerformed(e);
                        };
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
                    // Cancel has no border, while the other visible buttons use a one-pixel blue
                    // matte border.
                    cancelButton.setBorder(null);
                    cancelButton.setForeground(new Color(0, 153, 255));
                    cancelButton.setContentAreaFilled(false);
                    cancelButton.setOpaque(true);
                    cancelButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            cancelButtonActionPerformed(e);
                        };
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
                    // Disabled and hidden, so it takes no clicks and its empty handler is never
                    // reached through the UI.
                    helpButton.setEnabled(false);
                    helpButton.setVisible(false);
                    helpButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                        	helpButtonActionPerformed(e);
                        };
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
                        public void actionPerformed(ActionEvent e) {
                            backButtonActionPerformed(e);
                        };
                    });
                    buttonBar.add(backButton);
                    backButton.setBounds(20, 5, 75, 25);

                    {
                        // compute preferred size
                        Dimension preferredSize = new Dimension();
                        // The right edge comes from the OK button (690 + 75 = 765), and the bottom
                        // is 5 + 25 = 30. The EmptyBorder adds only a top inset of 12, so the
                        // right and bottom insets add nothing and the result is 765 by 30.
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
                // The bar runs from y 435 to 475, which matches the 475-pixel height given to the
                // dialog pane below.
                buttonBar.setBounds(0, 435, 780, 40);

                //---- afTomcatBannerLabel ----
                afTomcatBannerLabel.setForeground(Color.gray);
                afTomcatBannerLabel.setLabelFor(bannerPanel);
                afTomcatBannerLabel.setFocusable(false);
                afTomcatBannerLabel.setPreferredSize(new Dimension(215, 16));
                afTomcatBannerLabel.setMaximumSize(new Dimension(215, 16));
                afTomcatBannerLabel.setMinimumSize(new Dimension(215, 16));
                afTomcatBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                afTomcatBannerLabel.setText(bundle.getString("TIBCOPIThirdPartyNewUIPanel.bannerLabel.text"));
                afTomcatBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                dialogPane.add(afTomcatBannerLabel);
                // This label belongs to the dialog pane itself, not the banner panel, and spans x
                // 490 to 765 at y 20 to 36, to the right of the banner's 460-pixel width.
                afTomcatBannerLabel.setBounds(490, 20, 275, 16);

                {
                    // compute preferred size
                    Dimension preferredSize = new Dimension();
                    // Across the three panels and the side label, the largest right edge is 785
                    // (the content panel) and the largest bottom is 475 (the button bar). The
                    // 12-pixel EmptyBorder then adds 12 to each, giving 797 by 487, which is
                    // larger than the 785 by 475 bounds set next.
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
            // The content pane has a null layout, so the dialog pane appears only because of the
            // explicit bounds that follow.
            contentPane.add(dialogPane);
            dialogPane.setBounds(0, 0, 785, 475);

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();
                // The only child is the dialog pane at 785 by 475, so this yields that size plus
                // the content pane's right and bottom insets.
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
            // setSize covers the whole window including its decorations, so the usable content
            // area is smaller than 785 by 500 by the size of the title bar and frame. The dialog
            // pane itself is 475 high.
            setSize(785, 500);
            // A null reference centres the dialog on the screen.
            setLocationRelativeTo(null);
        }
    }
    /**
     * Like the JDBC getter, this returns the live field, and its text is only validated by
     * _canExit when the separator is a backslash.
     */
    public JTextField getRdsaWrapperLocation() {
		return rdsaWrapperLocation;
	}

	//GEN-BEGIN:variables
    private TIBCOBackground bannerPanel;
    private JLabel basicPanelBannerLabel;
    private JPanel contentPanel;
    private JLabel topLabel;
    /**
     * Holds the JDBC driver path; the user types it or the browse handler fills it, and _canExit
     * and the getter read it.
     */
    private JTextField jdbcDriverLocation;
    /**
     * Despite its name, this label captions the JDBC driver field.
     */
    private JLabel labelTomcatHTTPPort;
    private JButton buttonBrowsejdbcDriver;

    private JLabel labelrdsaWrapperLocation;
    /**
     * Holds the RDSA wrapper path; it is always shown, but it is only checked on systems whose
     * separator is a backslash.
     */
    private JTextField rdsaWrapperLocation;
    private JButton buttonBrowserdsaWrapper;
    
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * Kept disabled and invisible, with a handler that does nothing.
     */
    private JButton helpButton;
    private JButton backButton;
    /**
     * The gray side banner label, placed directly on the dialog pane rather than inside the banner
     * panel.
     */
    private JLabel afTomcatBannerLabel;
    //GEN-END:variables
}
