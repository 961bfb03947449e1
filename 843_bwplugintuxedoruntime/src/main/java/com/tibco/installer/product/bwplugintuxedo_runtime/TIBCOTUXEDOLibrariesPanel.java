/*
 * Shows a fixed-size modal installer dialog with a banner, an empty bordered content area and a
 * row of Back, Next and Cancel buttons, plus a Help button that is hidden and disabled. The
 * constructor builds every widget in initComponents and places each one by absolute bounds inside
 * null layouts. Each button handler reports the user's choice by writing "NEXT", "BACK" or
 * "CANCEL" into the static TIBCODialogUtils.buttonEvent and then hiding the dialog. Because the
 * dialog is modal, hiding it returns control to whoever called setVisible(true), and that caller
 * then reads the choice. Next and Back also dispose and clear the shared
 * TIBCODialogUtils.installerHelpPanel.
 */
package com.tibco.installer.product.bwplugintuxedo_runtime;

import com.tibco.dialoglibrary.TIBCOBackground;
import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOConstants;
import com.tibco.installer.util.TIBCOMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The form class
 */
public class TIBCOTUXEDOLibrariesPanel extends JDialog {
/**
 * Allocates a new <code>TIBCOTUXEDOLibrariesPanel</code> object.
 */
    public TIBCOTUXEDOLibrariesPanel() {
        // All widgets are created and wired here, so a caller only needs to call setVisible(true)
        // and then read TIBCODialogUtils.buttonEvent once it returns.
        initComponents();
    }

    /**
     * Swing uses a button's text as its action command when none is set, and none is set here. So
     * this handler only acts when the localized okButton text is exactly "Next". buttonEvent is
     * written before the dialog hides, so the value is already in place when the caller's modal
     * setVisible(true) returns.
     */
    private void okButtonActionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("Next")){
            boolean isValidated = true;
            // _canExit returns true in every case, so Next is never blocked here.
            isValidated = _canExit();
            if(isValidated) {
                TIBCODialogUtils.buttonEvent = "NEXT";
                // The help panel is a static field shared through TIBCODialogUtils; it is disposed
                // and then set to null so the field no longer holds a disposed window.
                if (TIBCODialogUtils.installerHelpPanel != null){
                    TIBCODialogUtils.installerHelpPanel.dispose();
                    TIBCODialogUtils.installerHelpPanel = null;
                }
                this.setVisible(false);
            }
        }
    }
    
    private boolean _canExit() {
    return true;    
}

    
    /**
     * This also relies on the button text being exactly "Cancel". A yes/no confirmation is shown
     * with TIBCOConstants.OPTION_YES as its default option. Any result other than 1 records
     * "CANCEL" and hides the dialog, while a result of 1 leaves the dialog open and buttonEvent
     * unchanged. Unlike Next and Back, this handler does not dispose the help panel.
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("Cancel")){
            // Prompt a warning to confirm cancel action
            int result = TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES);
            if (result != 1) {
                    TIBCODialogUtils.buttonEvent = "CANCEL";
                    this.setVisible(false);
                
            }
        }
    }

    /**
     * This requires the button text to be exactly "Back". It sets buttonEvent before closing the
     * help panel and hiding the dialog, so the caller sees "BACK" when its modal setVisible(true)
     * returns.
     */
    private void backButtonActionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("Back")){
            TIBCODialogUtils.buttonEvent = "BACK";
	    if (TIBCODialogUtils.installerHelpPanel != null){
		TIBCODialogUtils.installerHelpPanel.dispose();
	  	TIBCODialogUtils.installerHelpPanel = null;
	   }
            this.setVisible(false);
        }

}

    private void helpButtonActionPerformed(ActionEvent e) {
    }    
    
/**
 * Builds the tree dialog, contentPane, dialogPane, then bannerPanel, contentPanel and buttonBar.
 * Every container uses a null layout, so each child's place on screen comes only from its
 * setBounds call. Every bundle key must exist, or getString throws MissingResourceException. The
 * mnemonic strings must also be non-empty, because charAt(0) is taken from them.
 */
private void initComponents() {
    ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwplugintuxedo_runtime.TIBCOTUXEDOLibrariesPanelResources");
    dialogPane = new JPanel();
    bannerPanel = new TIBCOBackground();
    basicPanelBannerLabel = new JLabel();
    contentPanel = new JPanel();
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
    // Because the dialog is modal, the caller's setVisible(true) blocks until one of the button
    // handlers calls setVisible(false).
    setModal(true);
    // The window's close button does nothing, so only the button handlers in this class hide the
    // dialog, and each of them writes buttonEvent first.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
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

            //---- basicPanelBannerLabel ----
            basicPanelBannerLabel.setText(bundle.getString("TIBCOTUXEDOLibrariesPanel.bannerLabel.text"));
            basicPanelBannerLabel.setForeground(Color.white);
            basicPanelBannerLabel.setLabelFor(bannerPanel);
            basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
            basicPanelBannerLabel.setFocusable(false);
            basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
            basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
            basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
            basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            bannerPanel.add(basicPanelBannerLabel);
            // The right-aligned label box spans x 365 to 585 and y 35 to 51 inside the 594x55
            // banner, which puts the text at the banner's lower right.
            basicPanelBannerLabel.setBounds(365, 35, 220, 16);

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();
                // The preferred size is the furthest right and bottom edge of any child, plus the
                // container's right and bottom insets. Here the single label ends at 365+220=585
                // and 35+16=51, giving 585x51 plus the banner's insets, which replaces the 594x55
                // set above. The drawn size still comes from the setBounds call below.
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
        // A child of a null-layout container has zero size until setBounds is called, so without
        // these bounds it would not be seen.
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

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();
                // contentPanel has no children, so the loop never runs and the preferred size
                // becomes only the etched border's right and bottom insets. That replaces the
                // 594x304 set above, but setBounds below still draws the panel at 594x304.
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
        // The panel starts at y 56, one pixel below the 55-high banner, and ends at y 360, where
        // buttonBar begins.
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
            okButton.setText(bundle.getString("TIBCODialogLibrary.okButton.text"));
            // The OK button takes its mnemonic from the first character of its own text.
            okButton.setMnemonic(okButton.getText().charAt(0));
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
            // Left to right, the button row is Back at 345 to 420, Next at 420 to 495 and Cancel
            // at 500 to 580, so Back and Next touch with no gap between them.
            okButton.setBounds(420, 5, 75, 25);

            //---- cancelButton ----
            cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
            // Unlike Next, Cancel and Help take their mnemonics from separate bundle keys instead
            // of from their own text.
            cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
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
            helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
            helpButton.setMinimumSize(new Dimension(65, 20));
            helpButton.setMaximumSize(new Dimension(65, 20));
            helpButton.setMnemonic(bundle.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
            helpButton.setBackground(UIManager.getColor("Button.background"));
            helpButton.setRolloverEnabled(false);
            helpButton.setPreferredSize(new Dimension(65, 20));
            // Help stays in buttonBar even though it is hidden and disabled. Its 10 to 75 bounds
            // still count in the size loop below, but they do not change the result.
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
            backButton.setBackground(UIManager.getColor("Button.background"));
            backButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    backButtonActionPerformed(e);
                }
            });
            buttonBar.add(backButton);
            backButton.setBounds(345, 5, 75, 25);

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();
                // The widest child is Cancel, at 500+80=580. The tallest ends at 5+25=30, since
                // Help only reaches 6+20=26. The EmptyBorder has zero right and bottom insets, so
                // the result is 580x30.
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
        // buttonBar sits at y 360, directly under contentPanel (56+304), and ends at y 390 inside
        // dialogPane's height of 395.
        buttonBar.setBounds(0, 360, 594, 30);

        {
            // compute preferred size
            Dimension preferredSize = new Dimension();
            // This block must come after the three setBounds calls above, because it reads those
            // bounds. buttonBar gives the furthest edges, 594 wide and 360+30=390 high. The
            // 12-pixel EmptyBorder adds 12 to each, giving 606x402.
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

    {
        // compute preferred size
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
    // The window size is set directly rather than through pack, so the preferred sizes computed
    // above do not decide it. setLocationRelativeTo(null) centres the window on screen using this
    // size, so it must come after setSize.
    setSize(600, 420);
    setLocationRelativeTo(null);
}
private JPanel dialogPane;
private TIBCOBackground bannerPanel;
private JLabel basicPanelBannerLabel;
private JPanel contentPanel;
private JPanel buttonBar;
private JButton okButton;
private JButton cancelButton;
private JButton helpButton;
private JButton backButton;
}
