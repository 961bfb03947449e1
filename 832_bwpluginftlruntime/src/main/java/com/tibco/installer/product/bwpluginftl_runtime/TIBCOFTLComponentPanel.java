/*
 * Builds and drives one modal wizard step: a fixed 600 by 420 dialog with a banner, an empty
 * bordered content area and a button bar with Back, Next, Cancel and a hidden Help button. Every
 * piece is placed by absolute bounds on null layouts, and each container's preferred size is then
 * recomputed from its children's bounds. The button handlers report the user's choice through the
 * shared static TIBCODialogUtils.buttonEvent and then hide the dialog. Because the dialog is
 * modal, that hide lets the caller's setVisible(true) return so it can read the choice, and Back
 * and Next also close any help panel held in TIBCODialogUtils.installerHelpPanel.
 */
package com.tibco.installer.product.bwpluginftl_runtime;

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
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Holds no state beyond its Swing components, and the constructor builds all of them, so a new
 * instance is ready to show.
 */
public class TIBCOFTLComponentPanel extends JDialog {
    public TIBCOFTLComponentPanel() {
        initComponents();
    }

    private void okButtonActionPerformed(ActionEvent event) {
        // A button's action command defaults to its text, so this branch runs only when the
        // bundle's okButton text is exactly "Next"; with any other text the click does nothing.
        if (event.getActionCommand().equals("Next")) {
            boolean isValidated = true;
            // _canExit always returns true, so validation never blocks the step; a real check
            // placed there must return false to keep the dialog open.
            isValidated = _canExit();
            if (isValidated) {
                TIBCODialogUtils.buttonEvent = "NEXT";
                // The help panel is a static shared across panels, so it is disposed and its
                // reference cleared before leaving, which stops the next step from finding a stale
                // window.
                if (TIBCODialogUtils.installerHelpPanel != null) {
                    TIBCODialogUtils.installerHelpPanel.dispose();
                    TIBCODialogUtils.installerHelpPanel = null;
                }
                // Hiding the modal dialog ends the caller's setVisible(true) call; the dialog is
                // not disposed here, and the wizard action disposes it afterwards.
                setVisible(false);
            }
        }
    }

    private boolean _canExit() {
        return true;
    }

    private void cancelButtonActionPerformed(ActionEvent event) {
        // As with Next, this depends on the bundle's cancelButton text being exactly "Cancel".
        if (event.getActionCommand().equals("Cancel")) {
            // Any answer other than 1 confirms the cancel
            if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == 1) {
                // Returning here leaves buttonEvent unchanged and the dialog visible, so the user
                // stays on this step.
                return;
            }
            // The wizard action checks for CANCEL once the dialog is hidden and then calls the
            // installer's exit.
            TIBCODialogUtils.buttonEvent = "CANCEL";
            setVisible(false);
        }
    }

    private void backButtonActionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals("Back")) {
            // buttonEvent is set before the dialog hides, so the value is already in place when
            // the caller resumes.
            TIBCODialogUtils.buttonEvent = "BACK";
            if (TIBCODialogUtils.installerHelpPanel != null) {
                TIBCODialogUtils.installerHelpPanel.dispose();
                TIBCODialogUtils.installerHelpPanel = null;
            }
            setVisible(false);
        }
    }

    /**
     * Left empty; the Help button is disabled and hidden, so this handler is never reached from
     * the UI.
     */
    private void helpButtonActionPerformed(ActionEvent event) {
    }

    private void initComponents() {
        // getBundle and getString throw MissingResourceException when the bundle or a key is
        // absent, so every key read below must exist in the resources.
        ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginftl_runtime.TIBCOFTLComponentPanelResources");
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
        setModal(true);
        // Closing the window does nothing, so the dialog can only end through the button handlers,
        // and each of them sets buttonEvent first.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        Container contentPane = getContentPane();
        // With a null layout nothing is arranged automatically; each child's place and size come
        // only from its setBounds call.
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
                basicPanelBannerLabel.setText(bundle.getString("TIBCOFTLComponentPanel.bannerLabel.text"));
                basicPanelBannerLabel.setForeground(Color.white);
                basicPanelBannerLabel.setLabelFor(bannerPanel);
                // ORs BOLD into the existing style, so an italic base font stays italic and also
                // becomes bold.
                basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
                basicPanelBannerLabel.setFocusable(false);
                basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
                basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
                basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
                basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                bannerPanel.add(basicPanelBannerLabel);
                // The bounds are 220 wide, wider than the 215 preferred size, and the text is
                // right-aligned, so it ends at x = 585, 9 pixels inside the 594-wide banner.
                basicPanelBannerLabel.setBounds(365, 35, 220, 16);

                // Size the panel to fit its absolutely positioned children
                {
                    Dimension preferredSize = new Dimension();
                    for (int i = 0; i < bannerPanel.getComponentCount(); i++) {
                        java.awt.Rectangle bounds = bannerPanel.getComponent(i).getBounds();
                        // Each child contributes its right and bottom edges; for the banner label
                        // at (365, 35, 220, 16) this gives 585 by 51 before the banner's insets
                        // are added.
                        preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
                        preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
                    }
                    java.awt.Insets insets = bannerPanel.getInsets();
                    // Only the right and bottom insets are added, because child bounds are already
                    // measured from the panel's outer corner, which covers the left and top
                    // insets.
                    preferredSize.width += insets.right;
                    preferredSize.height += insets.bottom;
                    bannerPanel.setMinimumSize(preferredSize);
                    bannerPanel.setPreferredSize(preferredSize);
                }
            }
            dialogPane.add(bannerPanel);
            // Under the parent's null layout, these bounds decide where the banner sits and how
            // large it is (rows 0 to 55), not the preferred size computed above.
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
                    Dimension preferredSize = new Dimension();
                    // contentPanel has no children, so the loop is skipped and the preferred size
                    // shrinks to just the etched border's right and bottom insets, replacing the
                    // 594 by 304 set above.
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
            // The panel starts at y = 56, one pixel below the banner, and ends at 360, where the
            // button bar begins.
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
                // The mnemonic is the first character of the label text, so an empty label string
                // would make charAt(0) throw.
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
                okButton.setBounds(420, 5, 75, 25);

                //---- cancelButton ----
                cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
                // Cancel, Help and Back take their mnemonics from separate keys rather than from
                // the first letter of their labels.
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
                cancelButton.setBounds(500, 5, 80, 25);

                //---- helpButton ----
                helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
                helpButton.setMinimumSize(new Dimension(65, 20));
                helpButton.setMaximumSize(new Dimension(65, 20));
                helpButton.setMnemonic(bundle.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
                helpButton.setBackground(UIManager.getColor("Button.background"));
                helpButton.setRolloverEnabled(false);
                helpButton.setPreferredSize(new Dimension(65, 20));
                // Help is both disabled and hidden, so it never takes a click, though it still
                // keeps its bounds at the left edge.
                helpButton.setEnabled(false);
                helpButton.setVisible(false);
                helpButton.addActionListener(new ActionListener() {
                    @Override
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
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        backButtonActionPerformed(e);
                    }
                });
                buttonBar.add(backButton);
                // Back spans x 345 to 420, directly left of Next at 420 to 495, and Cancel follows
                // at 500 to 580.
                backButton.setBounds(345, 5, 75, 25);

                {
                    Dimension preferredSize = new Dimension();
                    for (int i = 0; i < buttonBar.getComponentCount(); i++) {
                        Rectangle bounds = buttonBar.getComponent(i).getBounds();
                        // Worked through: the right edges are 495, 580, 75 and 420 and the bottom
                        // edges are 30, 30, 26 and 30. The EmptyBorder adds 0 on the right and
                        // bottom, so the result is 580 by 30, and the hidden Help button still
                        // counts.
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
            // The bar covers rows 360 to 390; its 12-pixel top border inset does not push the
            // buttons down, because a null layout places children at their bounds regardless of
            // insets.
            buttonBar.setBounds(0, 360, 594, 30);

            {
                Dimension preferredSize = new Dimension();
                for (int i = 0; i < dialogPane.getComponentCount(); i++) {
                    Rectangle bounds = dialogPane.getComponent(i).getBounds();
                    // Children reach 594 wide and 390 high (the button bar ends at 360 + 30). The
                    // 12-pixel EmptyBorder then makes the result 606 by 402, larger than the 594
                    // by 395 bounds actually set below.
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
        // No pack() is called, so the preferred sizes computed above do not size the window; this
        // fixed 600 by 420 does.
        setSize(600, 420);
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * These are kept as fields only because initComponents creates them; no handler reads them
     * after construction.
     */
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
