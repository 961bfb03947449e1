/*
 * Modal Swing dialog that asks for the location of a JDBC driver file, lets the user pick it with
 * a file chooser, and reports the pressed button through the shared static
 * TIBCODialogUtils.buttonEvent. The caller shows the dialog, which blocks because it is modal.
 * Next, Back or a confirmed Cancel set buttonEvent and hide the dialog, and the caller then reads
 * the text field via getJdbcDriverLocation and disposes the dialog. Next hides the dialog only
 * once _canExit accepts the entered path, and Next and Back also dispose and clear any open shared
 * help panel. Every component has a fixed position, and its text comes from a locale resource
 * bundle.
 */
package com.tibco.installer.product.bwpluginpi_jdbc;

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

public class TIBCOPIThirdPartyPanel extends JDialog {
    public static char fsp = File.separatorChar;

    private JPanel dialogPane;
    private TIBCOBackground bannerPanel;
    private JLabel piPanel;
    private JPanel contentPanel;
    private JLabel topLabel;
    private JLabel bottomLabel;
    private JLabel labeljdbcDriverLocation;
    /**
     * Holds the entered path, which is this dialog's result; the caller reads it after the modal
     * dialog has been hidden.
     */
    private JTextField jdbcDriverLocation;
    /**
     * Despite its name this field is the Browse button; its listener calls the private method of
     * the same name.
     */
    private JButton buttonBrowseJdbcDriverLocationActionPerformed;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;

    /**
     * All components are built here and the window is sized and centred, but nothing is shown
     * until the caller calls setVisible(true).
     */
    public TIBCOPIThirdPartyPanel() {
        initComponents();
    }

    /**
     * The action command defaults to the button's text, so this check passes only when the
     * bundle's okButton text is exactly Next. If validation fails the dialog stays visible and
     * buttonEvent keeps its earlier value, so the user can correct the path.
     */
    private void okButtonActionPerformed(ActionEvent e) {
        boolean isValidated = true;

        if (e.getActionCommand().equals("Next")) {
            // validation
            isValidated = _canExit();

            if (isValidated) {
                // Set before hiding, because setVisible(false) releases the caller's blocking
                // setVisible(true), and the caller then reads buttonEvent.
                TIBCODialogUtils.buttonEvent = "NEXT";
                // remove help
                if (TIBCODialogUtils.installerHelpPanel != null) {
                    // The help panel is shared through a static field, so it is disposed and
                    // nulled here to keep it from outliving this page.
                    TIBCODialogUtils.installerHelpPanel.dispose();
                    TIBCODialogUtils.installerHelpPanel = null;
                }
                this.setVisible(false);
            }
        }
    }

    /**
     * Like the other handlers, this compares the action command with the button text, here Cancel,
     * and asks for confirmation before anything changes.
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Cancel")) {
            // 1 means the user declined to cancel
            if (TIBCOMessageDialog.showYesNo("TIBINS5188041",
                    TIBCOConstants.OPTION_YES) == 1) {
                return;
            }

            // The caller reacts to CANCEL by ending the installer, so this is set only after the
            // user confirms.
            TIBCODialogUtils.buttonEvent = "CANCEL";
            this.setVisible(false);
        }
    }

    /**
     * Back skips validation, so the user may leave with an empty or invalid path in the field.
     */
    private void backButtonActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Back")) {
            TIBCODialogUtils.buttonEvent = "BACK";

            // remove help
            if (TIBCODialogUtils.installerHelpPanel != null) {
                TIBCODialogUtils.installerHelpPanel.dispose();
                TIBCODialogUtils.installerHelpPanel = null;
            }
            this.setVisible(false);
        }
    }

    private void helpButtonActionPerformed(ActionEvent e) {
    }

    /**
     * Returns the field itself, and the caller reads its text after the modal dialog has been
     * hidden.
     */
    public JTextField getJdbcDriverLocation() {
        return jdbcDriverLocation;
    }

    /**
     * Opens a file chooser that starts in the parent directory of TIBCOInstaller.defaultLocation
     * and accepts only files, not directories. Choosing a file writes its absolute path into the
     * field, and cancelling the chooser leaves the field unchanged.
     */
    private void buttonBrowseJdbcDriverLocationActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Browse")) {
            // show the file chooser
            File currentDir = new File(TIBCOInstaller.defaultLocation);
            // getParentFile returns null when the default location has no parent, and JFileChooser
            // then falls back to its default directory.
            currentDir = currentDir.getParentFile();
            JFileChooser chooser = new JFileChooser();
            chooser.setCurrentDirectory(currentDir);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            int returnVal = chooser.showOpenDialog(this);

            if (returnVal == JFileChooser.APPROVE_OPTION) {
                jdbcDriverLocation.setText(chooser.getSelectedFile()
                        .getAbsolutePath());
            }
        }
    }

    /**
     * Returns true only when the field is non-empty and passes TIBCOFileUtilities.fileExists.
     * Otherwise it shows a message and returns false, and okButtonActionPerformed keeps the dialog
     * open. The empty check runs first, so an empty field gets its own message instead of the
     * does-not-exist one.
     */
    private boolean _canExit() {
        // Verify a location was entered
        if (jdbcDriverLocation.getText() == null
                || jdbcDriverLocation.getText().length() < 1) {
            String[] args = { "PI JDBC Driver Location" };
            TIBCOMessageDialog.show("TIBINS5188032", args);
            return false;
        }

        // Verify the location
        if (!TIBCOFileUtilities.fileExists(jdbcDriverLocation.getText())) {
            String[] args = { jdbcDriverLocation.getText(), "does not exist" };
            TIBCOMessageDialog.show("TIBINS519903", args);
            return false;
        }

        return true;
    }

    /**
     * Builds the whole dialog with null layouts: each component gets fixed bounds, and each
     * container's preferred size is then recomputed from the bounds of its children. Each
     * component must be added and given its bounds before the size loop of its container reads
     * them back.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
        dialogPane = new JPanel();

        // Generate the resource bundle to determine the locale
        ResourceBundle bundle = ResourceBundle
                .getBundle("com.tibco.installer.product.bwpluginpi_jdbc.TIBCOPIThirdPartyPanelResources");

        {

            bannerPanel = new TIBCOBackground();

            piPanel = new JLabel();
            contentPanel = new JPanel();
            topLabel = new JLabel();
            bottomLabel = new JLabel();
            labeljdbcDriverLocation = new JLabel();
            jdbcDriverLocation = new JTextField();
            buttonBrowseJdbcDriverLocationActionPerformed = new JButton();
            buttonBar = new JPanel();
            okButton = new JButton();
            cancelButton = new JButton();
            helpButton = new JButton();
            backButton = new JButton();
            {

                // ======== this ========
                setResizable(false);
                // The window cannot be resized and is set to 600 by 420 further down, a little
                // larger than the 594 by 395 dialogPane placed in it.
                setMinimumSize(new Dimension(600, 420));
                setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
                setName("frameBasic");
                // Modal, so the caller's setVisible(true) blocks until a handler hides the dialog.
                setModal(true);
                // The window's close box does nothing, so the dialog can only be left through
                // Next, Back or a confirmed Cancel.
                setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                Container contentPane = getContentPane();
                // With a null layout, children appear only at the bounds set on them explicitly.
                contentPane.setLayout(null);

                // ======== dialogPane ========
                {
                    dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
                    dialogPane.setMinimumSize(new Dimension(594, 395));
                    dialogPane.setMaximumSize(new Dimension(594, 395));
                    dialogPane.setBackground(UIManager
                            .getColor("Panel.background"));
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

                        // ---- piPanel ----
                        piPanel.setText(bundle
                                .getString("TIBCOPIThirdPartyPanel.bannerLabel.text"));
                        piPanel.setForeground(Color.white);
                        piPanel.setLabelFor(bannerPanel);
                        // Keeps the current font style and adds bold.
                        piPanel.setFont(piPanel.getFont().deriveFont(
                                piPanel.getFont().getStyle() | Font.BOLD));
                        piPanel.setFocusable(false);
                        piPanel.setPreferredSize(new Dimension(215, 16));
                        piPanel.setMaximumSize(new Dimension(215, 16));
                        piPanel.setMinimumSize(new Dimension(215, 16));
                        piPanel.setHorizontalAlignment(SwingConstants.RIGHT);
                        bannerPanel.add(piPanel);
                        // Right-aligned text in a box ending at x 580, near the right edge of the
                        // 585-wide banner.
                        piPanel.setBounds(365, 35, 215, 16);

                        {
                            // compute preferred size
                            Dimension preferredSize = new Dimension();
                            // The preferred size is the furthest right and bottom edge of any
                            // child, plus the container's right and bottom insets. Here the single
                            // label at (365, 35, 215, 16) gives 580 by 51 before insets, and this
                            // replaces the fixed 594 by 55 preferred size set above.
                            for (int i = 0; i < bannerPanel.getComponentCount(); i++) {
                                Rectangle bounds = bannerPanel.getComponent(i)
                                        .getBounds();
                                preferredSize.width = Math.max(bounds.x
                                        + bounds.width, preferredSize.width);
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
                    // Under dialogPane's null layout, these bounds, not the computed preferred
                    // size, decide where the banner appears.
                    bannerPanel.setBounds(0, 0, 585, 55);

                    // ======== contentPanel ========
                    {
                        contentPanel.setBorder(new EtchedBorder());
                        contentPanel.setAutoscrolls(true);
                        contentPanel.setBackground(UIManager
                                .getColor("Panel.background"));
                        contentPanel.setFocusable(false);
                        contentPanel.setPreferredSize(new Dimension(594, 304));
                        contentPanel.setMinimumSize(new Dimension(594, 304));
                        contentPanel.setMaximumSize(new Dimension(594, 304));
                        contentPanel.setLayout(null);

                        // ---- topLabel ----
                        topLabel.setText(bundle
                                .getString("TIBCOPIThirdPartyPanel.topLabel.text"));
                        contentPanel.add(topLabel);
                        topLabel.setBounds(5, 5, 575, 30);

                        // ---- bottomLabel ----
                        bottomLabel.setText(bundle
                                .getString("TIBCOPIThirdPartyPanel.bottomLabel.text"));
                        contentPanel.add(bottomLabel);
                        bottomLabel.setBounds(5, 250, 575, 45);

                        // ---- labeljdbcDriverLocation ----
                        labeljdbcDriverLocation
                                .setText(bundle
                                        .getString("TIBCOPIThirdPartyPanel.labeljdbcDriverLocation.text"));
                        contentPanel.add(labeljdbcDriverLocation);
                        // The label and the text field share x 90 and width 330 and take their
                        // height from their own preferred size, so their height follows the font.
                        labeljdbcDriverLocation
                                .setBounds(
                                        90,
                                        70,
                                        330,
                                        labeljdbcDriverLocation
                                                .getPreferredSize().height);

                        // ---- jdbcDriverLocation ----
                        contentPanel.add(jdbcDriverLocation);
                        jdbcDriverLocation.setBounds(90, 90, 330,
                                jdbcDriverLocation.getPreferredSize().height);

                        // ---- buttonBrowseJdbcDriverLocationActionPerformed ----
                        buttonBrowseJdbcDriverLocationActionPerformed
                                .setText(bundle
                                        .getString("TIBCOPIThirdPartyPanel.buttonBrowseJdbcDriverLocationActionPerformed.text"));
                        // The listener forwards to the private method of the same name as the
                        // button field.
                        buttonBrowseJdbcDriverLocationActionPerformed
                                .addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent e) {
                                        buttonBrowseJdbcDriverLocationActionPerformed(e);
                                    }
                                });
                        contentPanel.add(buttonBrowseJdbcDriverLocationActionPerformed);
                        // Placed to the right of the text field: x 430 is its x 90 plus width 330
                        // plus a 10-pixel gap.
                        buttonBrowseJdbcDriverLocationActionPerformed
                                .setBounds(
                                        430,
                                        90,
                                        85,
                                        buttonBrowseJdbcDriverLocationActionPerformed
                                                .getPreferredSize().height);

                        {
                            // compute preferred size
                            Dimension preferredSize = new Dimension();
                            // Traced over the five children: the furthest right edge is 580, from
                            // the 575-wide labels at x 5, and the lowest edge is 295, from
                            // bottomLabel at y 250 with height 45. The result is therefore 580 by
                            // 295 plus the etched border's right and bottom insets.
                            for (int i = 0; i < contentPanel.getComponentCount(); i++) {
                                Rectangle bounds = contentPanel
                                        .getComponent(i).getBounds();
                                preferredSize.width = Math.max(bounds.x
                                        + bounds.width, preferredSize.width);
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
                    // Sits directly under the 55-pixel banner.
                    contentPanel.setBounds(0, 55, 585, 304);

                    // ======== buttonBar ========
                    {
                        buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
                        buttonBar.setBackground(UIManager
                                .getColor("Panel.background"));
                        buttonBar.setFocusable(false);
                        buttonBar.setPreferredSize(new Dimension(594, 30));
                        buttonBar.setMinimumSize(new Dimension(594, 30));
                        buttonBar.setMaximumSize(new Dimension(594, 30));
                        buttonBar.setLayout(null);

                        // ---- okButton ----
                        okButton.setText(bundle
                                .getString("TIBCODialogLibrary.okButton.text"));
                        // The mnemonic is the first letter of the localized OK text, while Cancel,
                        // Help and Back read their own mnemonic keys; each such string must be
                        // non-empty, or charAt(0) throws.
                        okButton.setMnemonic(okButton.getText().charAt(0));
                        okButton.setBackground(UIManager
                                .getColor("Button.background"));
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

                        // ---- cancelButton ----
                        cancelButton.setText(bundle
                                .getString("TIBCODialogLibrary.cancelButton.text"));
                        cancelButton.setMnemonic(bundle
                                .getString(
                                        "TIBCODialogLibrary.cancelButtonMnemonic")
                                .charAt(0));
                        cancelButton.setBackground(UIManager
                                .getColor("Button.background"));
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

                        // ---- helpButton ----
                        helpButton.setText(bundle
                                .getString("TIBCODialogLibrary.helpButton.text"));
                        helpButton.setMinimumSize(new Dimension(65, 20));
                        helpButton.setMaximumSize(new Dimension(65, 20));
                        helpButton.setMnemonic(bundle.getString(
                                "TIBCODialogLibrary.helpButtonMnemonic")
                                .charAt(0));
                        helpButton.setBackground(UIManager
                                .getColor("Button.background"));
                        helpButton.setRolloverEnabled(false);
                        helpButton.setPreferredSize(new Dimension(65, 20));
                        // Disabled and hidden, so it cannot be pressed, but its bounds still count
                        // in the size loop below.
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

                        // ---- backButton ----
                        backButton.setText(bundle
                                .getString("TIBCODialogLibrary.backButton.text"));
                        backButton.setMnemonic(bundle.getString(
                                "TIBCODialogLibrary.backButton.mnemonic")
                                .charAt(0));
                        backButton.setRolloverEnabled(false);
                        backButton.setPreferredSize(new Dimension(75, 25));
                        backButton.setMinimumSize(new Dimension(75, 25));
                        backButton.setMaximumSize(new Dimension(75, 25));
                        backButton.setBackground(UIManager
                                .getColor("Button.background"));
                        backButton.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                backButtonActionPerformed(e);
                            }
                        });
                        buttonBar.add(backButton);
                        // Back (345 to 420), OK (420 to 495) and Cancel (500 to 580) sit side by
                        // side at the right of the bar.
                        backButton.setBounds(345, 5, 75, 25);

                        {
                            // compute preferred size
                            Dimension preferredSize = new Dimension();
                            // For the bar this gives 580 by 30: Cancel ends at 500 + 80, and the
                            // 25-high buttons at y 5 end at 30. The empty border has zero right
                            // and bottom insets, so it adds nothing.
                            for (int i = 0; i < buttonBar.getComponentCount(); i++) {
                                Rectangle bounds = buttonBar.getComponent(i)
                                        .getBounds();
                                preferredSize.width = Math.max(bounds.x
                                        + bounds.width, preferredSize.width);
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
                    // Starts at y 360, one pixel below the content panel's bottom edge at 55 + 304
                    // = 359, and is 594 wide, wider than the 585 of the panels above it.
                    buttonBar.setBounds(0, 360, 594, 30);

                    {
                        // compute preferred size
                        Dimension preferredSize = new Dimension();
                        // Over the banner, content panel and button bar this gives 594 by 390, and
                        // the 12-pixel empty border adds 12 to each, giving 606 by 402. That is
                        // larger than the 594 by 395 bounds set just after, which decide what is
                        // actually shown.
                        for (int i = 0; i < dialogPane.getComponentCount(); i++) {
                            Rectangle bounds = dialogPane.getComponent(i)
                                    .getBounds();
                            preferredSize.width = Math.max(bounds.x
                                    + bounds.width, preferredSize.width);
                            preferredSize.height = Math.max(bounds.y
                                    + bounds.height, preferredSize.height);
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
                    // The only child is dialogPane at 594 by 395, so the result is that size plus
                    // the content pane's right and bottom insets.
                    for (int i = 0; i < contentPane.getComponentCount(); i++) {
                        Rectangle bounds = contentPane.getComponent(i)
                                .getBounds();
                        preferredSize.width = Math.max(bounds.x + bounds.width,
                                preferredSize.width);
                        preferredSize.height = Math.max(bounds.y
                                + bounds.height, preferredSize.height);
                    }
                    Insets insets = contentPane.getInsets();
                    preferredSize.width += insets.right;
                    preferredSize.height += insets.bottom;
                    contentPane.setMinimumSize(preferredSize);
                    contentPane.setPreferredSize(preferredSize);
                }
                // setSize fixes the window at this size regardless of the preferred sizes computed
                // above, and setLocationRelativeTo(null) centres it on the screen.
                this.setSize(600, 420);
                this.setLocationRelativeTo(null);
            }

            // JFormDesigner - End of component initialization  //GEN-END:initComponents
        }
    }
}
