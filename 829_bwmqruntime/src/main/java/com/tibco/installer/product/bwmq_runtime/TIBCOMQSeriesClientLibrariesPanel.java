/*
 * Shows a fixed-size modal dialog that asks for the MQSeries client home directory, with a text
 * field, a Browse button that fills the field from a directory chooser, and Next and Cancel
 * buttons. Because the dialog is modal, the caller's setVisible(true) blocks until a button
 * handler hides it. Before hiding, each handler records its choice in the shared static
 * TIBCODialogUtils.buttonEvent, which the caller reads afterwards. Next hides the dialog only once
 * _canExit accepts the entered path, and the caller then reads that path through
 * getMQHomeDirectory. All components sit at absolute bounds under null layouts, and each
 * container's preferred size is derived from its children's bounds.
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class TIBCOMQSeriesClientLibrariesPanel extends JDialog {
    public TIBCOMQSeriesClientLibrariesPanel() {
    	
        // Builds and places every component. The component fields stay null until this returns, so
        // the handlers and getMQHomeDirectory depend on it running first.
        initComponents();
    }
    
    /**
     * Runs for the OK button. That button gets no explicit action command, so the command is its
     * label from the bundle, and this branch runs only when that label reads Next. A rejected path
     * leaves the dialog showing and buttonEvent unchanged.
     */
    private void okButtonActionPerformed(ActionEvent e) {
        if( e.getActionCommand().equals("Next") ) {
            if( this._canExit() ) {
                TIBCODialogUtils.buttonEvent = "NEXT";
                // Closes any open help window and clears the shared reference, so a later null
                // check sees that it is gone.
                if (TIBCODialogUtils.installerHelpPanel != null)
                {
                	TIBCODialogUtils.installerHelpPanel.dispose();
                	TIBCODialogUtils.installerHelpPanel = null;
                }
                // Hiding the modal dialog releases the caller that is blocked in setVisible(true).
                this.setVisible(false);
            }
        }
    }

    private void cancelButtonActionPerformed(ActionEvent e) {
        if( e.getActionCommand().equals("Cancel") ) {
            // Asks for confirmation. Answering No returns with the dialog still open and
            // buttonEvent unchanged; any other answer goes on to cancel.
            if (TIBCOMessageDialog.showYesNo( "TIBINS5188041" , TIBCOConstants.OPTION_YES) == JOptionPane.NO_OPTION) {
                return;
            }
            TIBCODialogUtils.buttonEvent = "CANCEL";
            this.setVisible(false);
        }
    }

    /**
     * Records BACK and closes any help window, as Next does, but does not validate the path. The
     * Back button is created hidden and disabled.
     */
    private void backButtonActionPerformed(ActionEvent e) {
        if( e.getActionCommand().equals("Back") ) {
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
     * Builds the component tree from the top down: the content pane holds dialogPane, which stacks
     * the banner (y 0 to 55), the content panel (y 56 to 360) and the button bar (y 360 to 390).
     * Every container uses a null layout, so each child needs setBounds after add or it stays
     * zero-sized. All texts come from the resource bundle, and getString throws
     * MissingResourceException if a key is absent.
     */
    private void initComponents() {
        ResourceBundle res = ResourceBundle.getBundle("com.tibco.installer.product.bwmq_runtime.TIBCOMQSeriesClientLibrariesPanelResources");
        dialogPane = new JPanel();
        bannerPanel = new TIBCOBackground();
        appLibsPanelBannerLabel = new JLabel();
        contentPanel = new JPanel();
        topLabel = new JLabel();
        bottomLabel = new JLabel();
        MQHomeDirectory = new JTextField();
        buttonBrowseMQHome = new JButton();
        labelMQHomeDir = new JLabel();
        buttonBar = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        backButton = new JButton();

        //======== this ========
        setResizable(false);
        setMinimumSize(new Dimension(600, 420));
        setTitle(res.getString("TIBCODialogLibrary.this.title"));
        setName("frameBasic");
        // Modal, so the caller's setVisible(true) blocks until a handler hides the dialog.
        setModal(true);
        // The window close box does nothing. The dialog can be left only through the buttons, and
        // each of them sets buttonEvent before hiding it.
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

                //---- appLibsPanelBannerLabel ----
                appLibsPanelBannerLabel.setText(res.getString("TIBCOMQSeriesClientLibrariesPanel.bannerLabel.text"));
                appLibsPanelBannerLabel.setForeground(Color.white);
                appLibsPanelBannerLabel.setLabelFor(bannerPanel);
                // Adds bold to whatever style the current font already has.
                appLibsPanelBannerLabel.setFont(appLibsPanelBannerLabel.getFont().deriveFont(appLibsPanelBannerLabel.getFont().getStyle() | Font.BOLD));
                appLibsPanelBannerLabel.setFocusable(false);
                appLibsPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
                appLibsPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
                appLibsPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
                appLibsPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                bannerPanel.add(appLibsPanelBannerLabel);
                // Right-aligned text in bounds that end at x 585 keeps the label against the
                // banner's right edge, near its bottom (y 35 to 51).
                appLibsPanelBannerLabel.setBounds(365, 35, 220, 16);

                { // compute preferred size
                    // With no layout manager, the preferred size is taken as the far corner of the
                    // union of the children's bounds, plus the right and bottom insets. The only
                    // child ends at 365+220 = 585 and 35+16 = 51, so the banner reports 585 by 51
                    // plus its insets, replacing the 594 by 55 set above.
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
            // The banner's real size comes from this setBounds under dialogPane's null layout, not
            // from the preferred size computed above.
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
                topLabel.setText(res.getString("TIBCOMQSeriesClientLibrariesPanel.topLabel.text"));
                topLabel.setVerticalAlignment(SwingConstants.TOP);
                contentPanel.add(topLabel);
                topLabel.setBounds(10, 5, 575, 30);

                //---- bottomLabel ----
                bottomLabel.setText(res.getString("TIBCOMQSeriesClientLibrariesPanel.bottomLabel.text"));
                bottomLabel.setVerticalAlignment(SwingConstants.TOP);
                contentPanel.add(bottomLabel);
                bottomLabel.setBounds(10, 250, 575, 45);
                contentPanel.add(MQHomeDirectory);
                // The height follows the field's own preferred height, so the row matches the look
                // and feel's text field. The label above it uses the same x and width (90, 330).
                MQHomeDirectory.setBounds(90, 115, 330, MQHomeDirectory.getPreferredSize().height);

                //---- buttonBrowseMQHome ----
                buttonBrowseMQHome.setText(res.getString("TIBCOMQSeriesClientLibrariesPanel.browseButton.text"));
                buttonBrowseMQHome.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						buttonBrowseMQHomeActionPerformed(e);
					}
                });
                contentPanel.add(buttonBrowseMQHome);
                // Sits beside the text field on the same row (y 115), from x 430 to 515.
                buttonBrowseMQHome.setBounds(430, 115, 85, 23);

                //---- labelMQHomeDir ----
                labelMQHomeDir.setText(res.getString("TIBCOMQSeriesClientLibrariesPanel.labelMQHomeDir.text"));
                contentPanel.add(labelMQHomeDir);
                labelMQHomeDir.setBounds(90, 95, 330, labelMQHomeDir.getPreferredSize().height);

                { // compute preferred size
                    // Uses the same derivation as for the banner. The labels reach 10+575 = 585
                    // across, and bottomLabel reaches 250+45 = 295 down, so the preferred size
                    // becomes 585 by 295 plus the etched border's insets.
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
                okButton.setText(res.getString("TIBCODialogLibrary.okButton.text"));
                // The mnemonic is the label's first character, so the label string must be
                // non-empty or charAt(0) throws StringIndexOutOfBoundsException.
                okButton.setMnemonic(res.getString("TIBCODialogLibrary.okButton.text").charAt(0));
                okButton.setBackground(UIManager.getColor("Button.background"));
                okButton.setRolloverEnabled(false);
                okButton.setPreferredSize(new Dimension(75, 25));
                okButton.setMaximumSize(new Dimension(75, 25));
                okButton.setMinimumSize(new Dimension(75, 25));
                okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						okButtonActionPerformed(e);
					}
                });
                buttonBar.add(okButton);
                // OK sits just left of Cancel: OK spans 420 to 495 and Cancel spans 500 to 580.
                okButton.setBounds(420, 5, 75, 25);

                //---- cancelButton ----
                cancelButton.setText(res.getString("TIBCODialogLibrary.cancelButton.text"));
                cancelButton.setMnemonic(res.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
                cancelButton.setBackground(UIManager.getColor("Button.background"));
                cancelButton.setRolloverEnabled(false);
                cancelButton.setPreferredSize(new Dimension(80, 25));
                cancelButton.setMinimumSize(new Dimension(80, 25));
                cancelButton.setMaximumSize(new Dimension(80, 25));
                cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cancelButtonActionPerformed(e);
					}
                });
                buttonBar.add(cancelButton);
                cancelButton.setBounds(500, 5, 80, 25);

                //---- helpButton ----
                helpButton.setText(res.getString("TIBCODialogLibrary.helpButton.text"));
                helpButton.setMinimumSize(new Dimension(65, 20));
                helpButton.setMaximumSize(new Dimension(65, 20));
                helpButton.setMnemonic(res.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
                helpButton.setBackground(UIManager.getColor("Button.background"));
                helpButton.setRolloverEnabled(false);
                helpButton.setPreferredSize(new Dimension(65, 20));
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
                backButton.setText(res.getString("TIBCODialogLibrary.backButton.text"));
                backButton.setMnemonic(res.getString("TIBCODialogLibrary.backButton.mnemonic").charAt(0));
                backButton.setRolloverEnabled(false);
                backButton.setPreferredSize(new Dimension(75, 25));
                backButton.setMinimumSize(new Dimension(75, 25));
                backButton.setMaximumSize(new Dimension(75, 25));
                backButton.setBackground(UIManager.getColor("Button.background"));
                // Hidden and disabled, so the Back handler cannot be reached from the dialog as
                // built. Its bounds, 345 to 420, still reserve the slot left of OK.
                backButton.setVisible(false);
                backButton.setEnabled(false);
                backButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backButtonActionPerformed(e);
					}
                });
                buttonBar.add(backButton);
                backButton.setBounds(345, 5, 75, 25);

                { // compute preferred size
                    // Hidden buttons are still children and count here. Cancel ends farthest out,
                    // at 500+80 = 580 and 5+25 = 30, and the bar's empty border has zero right and
                    // bottom insets, so the result is 580 by 30.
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
            buttonBar.setBounds(0, 360, 594, 30);

            { // compute preferred size
                // The children end at 594 wide and 360+30 = 390 high. Adding the 12-pixel right
                // and bottom insets of the empty border gives 606 by 402, which replaces the 594
                // by 395 preferred size set earlier.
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
        dialogPane.setBounds(0, 0, 594, 395);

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
        // Fixes the window at 600 by 420, the same as the minimum size set at the top, and
        // setResizable(false) keeps it there. A null argument centres the dialog on the screen.
        setSize(600, 420);
        setLocationRelativeTo(null);
    }

    /**
     * Checks the field in order. Empty text shows message TIBINS5188032 with a fixed label as its
     * parameter. A path that is not an existing directory shows TIBINS5188020 with that path.
     * Either case returns false, so Next keeps the dialog open.
     */
    private boolean _canExit()
    {
    	if((MQHomeDirectory.getText() == null) || (MQHomeDirectory.getText().length() < 1)){
    		String[] msgParams = {"MQSeries Client Home"};
    		TIBCOMessageDialog.show( "TIBINS5188032" , msgParams);
    		return false;
    	}
    	if (!TIBCOFileUtilities.directoryExists(MQHomeDirectory.getText()))
    	{
    		String[] msgParams = { MQHomeDirectory.getText() };
			TIBCOMessageDialog.show("TIBINS5188020", msgParams);
    		return false;
    	}
    	return true;
    }

    /**
     * Returns the live field rather than its text, so the caller reads whatever the user left in
     * it once the dialog is hidden.
     */
    public JTextField getMQHomeDirectory()
    {
		return MQHomeDirectory;
	}


    /**
     * Each component field is assigned once in initComponents. Of these, only MQHomeDirectory is
     * read later, by _canExit, the browse handler and getMQHomeDirectory.
     */
    private JPanel dialogPane;
    private TIBCOBackground bannerPanel;
    private JLabel appLibsPanelBannerLabel;
    private JPanel contentPanel;
    private JLabel topLabel;
    private JLabel bottomLabel;
    private JTextField MQHomeDirectory;
    private JButton buttonBrowseMQHome;
    private JLabel labelMQHomeDir;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;

    /**
     * As with Next, this runs only when the button label reads Browse, because the label is the
     * action command. The chooser opens in the parent of the installer's default location and
     * allows directories only. If that location has no parent, getParentFile gives null and
     * JFileChooser falls back to the user's default directory. Cancelling the chooser leaves the
     * field unchanged.
     */
    private void buttonBrowseMQHomeActionPerformed(ActionEvent e)
    {
        if( e.getActionCommand().equals("Browse") ) {
            File currentDir = new File(TIBCOInstaller.defaultLocation);
            currentDir = currentDir.getParentFile();
            JFileChooser chooser = new JFileChooser();
            chooser.setCurrentDirectory(currentDir);
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            int returnVal = chooser.showOpenDialog(this);
            if(returnVal == JFileChooser.APPROVE_OPTION) {
                MQHomeDirectory.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }
}
