/*
 * Shows a fixed-size modal installer dialog in which the user types or browses to the PI JDBC
 * driver file and, only when the file separator is a backslash, the PI RDSA wrapper file. The
 * constructor builds all widgets in initComponents, and the dialog closes only through its
 * buttons, which write NEXT, BACK or CANCEL into the shared TIBCODialogUtils.buttonEvent before
 * hiding it. Next is checked by _canExit, which needs every visible path to be non-empty and to
 * exist. Because the dialog is modal, the code that shows it waits until one of these handlers
 * hides it, then can read the paths through the two getters.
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
import javax.swing.border.EtchedBorder;

/**
 * Installer dialog that asks for the locations of the PI JDBC driver and,
 * on Windows, the PI RDSA wrapper.
 */
public class TIBCOPIThirdPartyPanel extends JDialog {
    /**
     * Public and static, so every instance and outside code share it; a backslash value is what
     * turns on the RDSA wrapper widgets in initComponents and the RDSA check in _canExit.
     */
    public static char fsp = File.separatorChar;
    private JPanel dialogPane;
    private TIBCOBackground bannerPanel;
    private JLabel piPanel;
    private JPanel contentPanel;
    private JLabel topLabel;
    private JLabel bottomLabel;
    /**
     * Holds the JDBC driver path, typed by hand or filled in by the Browse handler; _canExit reads
     * it on Next.
     */
    private JTextField jdbcDriverLocation;
    private JButton buttonBrowsejdbcDriver;
    private JLabel labeljdbcDriverLocation;
    private JLabel labelrdsaWrapperLocation;
    /**
     * Always created, but added to the panel and validated only when fsp is a backslash; on other
     * platforms it stays empty and unseen.
     */
    private JTextField rdsaWrapperLocation;
    private JButton buttonBrowserdsaWrapper;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;

    /**
     * All widgets are built in initComponents, so the getters return live fields as soon as the
     * constructor ends.
     */
    public TIBCOPIThirdPartyPanel() {
        super();
        this.initComponents();
    }

    /**
     * Handles Next: validation runs first, and the dialog stays open with no buttonEvent change
     * when _canExit returns false.
     */
    private void okButtonActionPerformed(ActionEvent e) {
        // No action command is set on the button, so Swing uses its text from the bundle; this
        // branch runs only when that text reads exactly Next.
        if (e.getActionCommand().equals("Next")) {
            if (_canExit()) {
                TIBCODialogUtils.buttonEvent = "NEXT";

                // The shared help panel is disposed and cleared before leaving, so a later dialog
                // does not find a stale one.
                if (TIBCODialogUtils.installerHelpPanel != null) {
                    TIBCODialogUtils.installerHelpPanel.dispose();
                    TIBCODialogUtils.installerHelpPanel = null;
                }

                // Hiding a modal dialog releases the caller that was blocked in setVisible(true).
                this.setVisible(false);
            }
        }
    }

    /**
     * Handles Cancel; as with Next, the comparison is against the bundle text of the button, since
     * no action command is set.
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Cancel")) {
            // When the confirmation returns 1, the method returns early, so buttonEvent stays as
            // it was and the dialog remains shown.
            if (TIBCOMessageDialog.showYesNo("TIBINS5188041", // Message Code
                        TIBCOConstants.OPTION_YES) == 1) {
                return;
            }

            // Unlike Next and Back, Cancel does not dispose TIBCODialogUtils.installerHelpPanel.
            TIBCODialogUtils.buttonEvent = "CANCEL";
            this.setVisible(false);
        }
    }

    /**
     * Handles Back with no validation, so paths left blank or wrong do not block going back.
     */
    private void backButtonActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Back")) {
            TIBCODialogUtils.buttonEvent = "BACK";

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
     * Returns the field itself, not its text, so the caller reads whatever is in it when it asks.
     */
    public JTextField getJdbcDriverLocation() {
        return jdbcDriverLocation;
    }

    /**
     * Returns the field even on platforms where it was never added to the panel; its text is then
     * empty unless set elsewhere.
     */
    public JTextField getRdsaWrapperLocation() {
        return rdsaWrapperLocation;
    }

    /**
     * Opens a file chooser for the JDBC driver and copies the chosen absolute path into
     * jdbcDriverLocation.
     */
    private void buttonBrowseJdbcDriverLocationActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Browse")) {
            // The chooser starts in the parent of the installer default location; if that path has
            // no parent, getParentFile gives null and JFileChooser falls back to the user's
            // default directory.
            File currentDir = new File(TIBCOInstaller.defaultLocation);
            currentDir = currentDir.getParentFile();

            final JFileChooser chooser = new JFileChooser();
            chooser.setCurrentDirectory(currentDir);
            // FILES_ONLY keeps directories from being picked, so the path given to _canExit names
            // a file.
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            final int returnVal = chooser.showOpenDialog(this);

            // Cancelling or closing the chooser leaves the text field untouched.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                jdbcDriverLocation.setText(chooser.getSelectedFile()
                                                  .getAbsolutePath());
            }
        }
    }

    /**
     * Same steps as the JDBC browse handler, but writes into rdsaWrapperLocation; it is wired up
     * only when fsp is a backslash.
     */
    private void buttonBrowseRdsaWrapperLocationActionPerformed(
        ActionEvent e) {
        if (e.getActionCommand().equals("Browse")) {
            File currentDir = new File(TIBCOInstaller.defaultLocation);
            currentDir = currentDir.getParentFile();

            final JFileChooser chooser = new JFileChooser();
            chooser.setCurrentDirectory(currentDir);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            final int returnVal = chooser.showOpenDialog(this);

            if (returnVal == JFileChooser.APPROVE_OPTION) {
                rdsaWrapperLocation.setText(chooser.getSelectedFile()
                                                   .getAbsolutePath());
            }
        }
    }

    /**
     * Builds the whole widget tree with null layouts and absolute bounds, so every position below
     * is fixed in pixels and moving one widget needs its neighbours checked by hand.
     */
    private void initComponents() {
        // All visible text comes from this bundle; a missing key makes getString throw
        // MissingResourceException and the constructor fails.
        ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginpi_runtime.TIBCOPIThirdPartyPanelResources");
        this.dialogPane = new JPanel();
        this.bannerPanel = new TIBCOBackground();
        this.piPanel = new JLabel();
        this.contentPanel = new JPanel();
        this.topLabel = new JLabel();
        this.bottomLabel = new JLabel();
        this.jdbcDriverLocation = new JTextField();
        this.buttonBrowsejdbcDriver = new JButton();
        this.labeljdbcDriverLocation = new JLabel();
        this.labelrdsaWrapperLocation = new JLabel();
        this.rdsaWrapperLocation = new JTextField();
        this.buttonBrowserdsaWrapper = new JButton();
        this.buttonBar = new JPanel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.helpButton = new JButton();
        this.backButton = new JButton();

        //======== this ========
        setResizable(false);
        // Size and resizing are locked, so the absolute bounds below always fit: 600 x 420 outer,
        // with the 594 x 395 dialogPane inside.
        setMinimumSize(new Dimension(600, 420));
        setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
        setName("frameBasic");
        // Modal, so showing the dialog blocks the caller until a button handler hides it.
        setModal(true);
        // The window close box does nothing, which leaves Next, Cancel and Back as the only ways
        // out and keeps buttonEvent always set on exit.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        Container contentPane = this.getContentPane();
        // A null layout means children keep exactly the bounds given by setBounds.
        contentPane.setLayout(null);

        //======== dialogPane ========
        this.dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
        this.dialogPane.setMinimumSize(new Dimension(594, 395));
        this.dialogPane.setMaximumSize(new Dimension(594, 395));
        this.dialogPane.setBackground(UIManager.getColor("Panel.background"));
        this.dialogPane.setFocusable(false);
        this.dialogPane.setPreferredSize(new Dimension(594, 395));
        this.dialogPane.setLayout(null);

        //======== bannerPanel ========
        this.bannerPanel.setFocusable(false);
        this.bannerPanel.setPreferredSize(new Dimension(594, 55));
        this.bannerPanel.setMaximumSize(new Dimension(594, 55));
        this.bannerPanel.setMinimumSize(new Dimension(594, 55));
        this.bannerPanel.setLayout(null);

        //---- piPanel ----
        this.piPanel.setText(bundle.getString(
                "TIBCOPIThirdPartyPanel.bannerLabel.text"));
        this.piPanel.setForeground(Color.white);
        this.piPanel.setLabelFor(this.bannerPanel);
        // OR-ing the current style with BOLD keeps any italic flag and adds bold.
        this.piPanel.setFont(this.piPanel.getFont()
                                 .deriveFont(this.piPanel.getFont().getStyle() |
                Font.BOLD));
        this.piPanel.setFocusable(false);
        this.piPanel.setPreferredSize(new Dimension(215, 16));
        this.piPanel.setMaximumSize(new Dimension(215, 16));
        this.piPanel.setMinimumSize(new Dimension(215, 16));
        this.piPanel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.bannerPanel.add(this.piPanel);
        // These bounds, not the 215 x 16 sizes set above, decide where the label sits; with a null
        // layout only bounds count.
        this.piPanel.setBounds(335, 35, 230, 16);

        {
            // compute preferred size
            Dimension preferredSize = new Dimension();

            // Takes the furthest right and bottom edges of all children; for the one label at
            // (335, 35, 230, 16) this gives 565 x 51 before the insets are added, which then
            // replaces the 594 x 55 set earlier.
            for (int i = 0; i < this.bannerPanel.getComponentCount(); i++) {
                Rectangle bounds = this.bannerPanel.getComponent(i).getBounds();
                preferredSize.width = Math.max(bounds.x + bounds.width,
                        preferredSize.width);
                preferredSize.height = Math.max(bounds.y + bounds.height,
                        preferredSize.height);
            }

            Insets insets = this.bannerPanel.getInsets();
            preferredSize.width += insets.right;
            preferredSize.height += insets.bottom;
            this.bannerPanel.setMinimumSize(preferredSize);
            this.bannerPanel.setPreferredSize(preferredSize);
        }

        this.dialogPane.add(this.bannerPanel);
        // The banner takes the top 55 pixels; contentPanel starts at y 56.
        this.bannerPanel.setBounds(0, 0, 585, 55);

        //======== contentPanel ========
        this.contentPanel.setBorder(new EtchedBorder());
        this.contentPanel.setAutoscrolls(true);
        this.contentPanel.setBackground(UIManager.getColor("Panel.background"));
        this.contentPanel.setFocusable(false);
        this.contentPanel.setPreferredSize(new Dimension(594, 304));
        this.contentPanel.setMinimumSize(new Dimension(594, 304));
        this.contentPanel.setMaximumSize(new Dimension(594, 304));
        this.contentPanel.setLayout(null);

        //---- topLabel ----
        this.topLabel.setText(bundle.getString(
                "TIBCOPIThirdPartyPanel.topLabel.text"));
        this.topLabel.setVerticalAlignment(SwingConstants.TOP);
        this.contentPanel.add(this.topLabel);
        this.topLabel.setBounds(10, 5, 575, 30);

        //---- bottomLabel ----
        this.bottomLabel.setText(bundle.getString(
                "TIBCOPIThirdPartyPanel.bottomLabel.text"));
        this.bottomLabel.setVerticalAlignment(SwingConstants.TOP);
        this.contentPanel.add(this.bottomLabel);
        this.bottomLabel.setBounds(10, 250, 575, 45);

        //---- jdbcDriverLocation ----
        this.contentPanel.add(this.jdbcDriverLocation);
        // Width is fixed at 330 while height follows the field's preferred size, so the row height
        // follows the look and feel.
        this.jdbcDriverLocation.setBounds(90, 90, 330,
            this.jdbcDriverLocation.getPreferredSize().height);

        //---- buttonBrowsejdbcDriver ----
        this.buttonBrowsejdbcDriver.setText(bundle.getString(
                "TIBCOPIThirdPartyPanel.buttonBrowsejdbcDriver.text"));
        this.buttonBrowsejdbcDriver.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonBrowseJdbcDriverLocationActionPerformed(e);
                }
            });
        this.contentPanel.add(this.buttonBrowsejdbcDriver);
        this.buttonBrowsejdbcDriver.setBounds(430, 90, 85,
            this.buttonBrowsejdbcDriver.getPreferredSize().height);

        //---- labeljdbcDriverLocation ----
        this.labeljdbcDriverLocation.setText(bundle.getString(
                "TIBCOPIThirdPartyPanel.labeljdbcDriverLocation.text"));
        this.contentPanel.add(this.labeljdbcDriverLocation);
        this.labeljdbcDriverLocation.setBounds(90, 70, 330,
            this.labeljdbcDriverLocation.getPreferredSize().height);

        // A backslash separator selects the RDSA wrapper row; without it the label, field and
        // browse button are never added and their listener is never attached.
        if (this.fsp == '\\') {
            //---- labelrdsaWrapperLocation ----
            this.labelrdsaWrapperLocation.setText(bundle.getString(
                    "TIBCOPIThirdPartyPanell.labelrdsaWrapperLocation.text"));
            this.contentPanel.add(this.labelrdsaWrapperLocation);
            this.labelrdsaWrapperLocation.setBounds(90, 140, 330,
                this.labelrdsaWrapperLocation.getPreferredSize().height);

            //---- rdsaWrapperLocation ----
            this.contentPanel.add(this.rdsaWrapperLocation);
            this.rdsaWrapperLocation.setBounds(90, 160, 330,
                this.rdsaWrapperLocation.getPreferredSize().height);

            //---- buttonBrowserdsaWrapper ----
            this.buttonBrowserdsaWrapper.setText(bundle.getString(
                    "TIBCOPIThirdPartyPanel.buttonBrowserdsaWrapper.text"));
            this.buttonBrowserdsaWrapper.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        buttonBrowseRdsaWrapperLocationActionPerformed(e);
                    }
                });
            this.contentPanel.add(this.buttonBrowserdsaWrapper);
            this.buttonBrowserdsaWrapper.setBounds(430, 160, 85,
                this.buttonBrowserdsaWrapper.getPreferredSize().height);

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();

                // Runs only in the backslash branch; elsewhere contentPanel keeps its 594 x 304
                // preferred size. Traced: bottomLabel ends at x 585, y 295, and the widest other
                // child ends at 585 too, so the result is 585 x 295 plus the etched border's right
                // and bottom insets.
                for (int i = 0; i < this.contentPanel.getComponentCount();
                        i++) {
                    Rectangle bounds = this.contentPanel.getComponent(i)
                                           .getBounds();
                    preferredSize.width = Math.max(bounds.x + bounds.width,
                            preferredSize.width);
                    preferredSize.height = Math.max(bounds.y + bounds.height,
                            preferredSize.height);
                }

                Insets insets = this.contentPanel.getInsets();
                preferredSize.width += insets.right;
                preferredSize.height += insets.bottom;
                this.contentPanel.setMinimumSize(preferredSize);
                this.contentPanel.setPreferredSize(preferredSize);
            }
        }

        this.dialogPane.add(this.contentPanel);
        // Placed from y 56 to y 360, which is where buttonBar begins.
        this.contentPanel.setBounds(0, 56, 585, 304);

        //======== buttonBar ========
        this.buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
        this.buttonBar.setBackground(UIManager.getColor("Panel.background"));
        this.buttonBar.setFocusable(false);
        this.buttonBar.setPreferredSize(new Dimension(594, 30));
        this.buttonBar.setMinimumSize(new Dimension(594, 30));
        this.buttonBar.setMaximumSize(new Dimension(594, 30));
        this.buttonBar.setLayout(null);

        //---- okButton ----
        this.okButton.setText(bundle.getString(
                "TIBCODialogLibrary.okButton.text"));
        // The Next mnemonic is the first character of the button text, while Cancel, Help and Back
        // read separate mnemonic keys; charAt(0) throws if that string is empty.
        this.okButton.setMnemonic(bundle.getString(
                "TIBCODialogLibrary.okButton.text").charAt(0));
        this.okButton.setBackground(UIManager.getColor("Button.background"));
        this.okButton.setRolloverEnabled(false);
        this.okButton.setPreferredSize(new Dimension(75, 25));
        this.okButton.setMaximumSize(new Dimension(75, 25));
        this.okButton.setMinimumSize(new Dimension(75, 25));
        this.okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    okButtonActionPerformed(e);
                }
            });
        this.buttonBar.add(this.okButton);
        this.okButton.setBounds(420, 5, 75, 25);

        //---- cancelButton ----
        this.cancelButton.setText(bundle.getString(
                "TIBCODialogLibrary.cancelButton.text"));
        this.cancelButton.setMnemonic(bundle.getString(
                "TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
        this.cancelButton.setBackground(UIManager.getColor("Button.background"));
        this.cancelButton.setRolloverEnabled(false);
        this.cancelButton.setPreferredSize(new Dimension(80, 25));
        this.cancelButton.setMinimumSize(new Dimension(80, 25));
        this.cancelButton.setMaximumSize(new Dimension(80, 25));
        this.cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cancelButtonActionPerformed(e);
                }
            });
        this.buttonBar.add(this.cancelButton);
        this.cancelButton.setBounds(500, 5, 80, 25);

        //---- helpButton ----
        this.helpButton.setText(bundle.getString(
                "TIBCODialogLibrary.helpButton.text"));
        this.helpButton.setMinimumSize(new Dimension(65, 20));
        this.helpButton.setMaximumSize(new Dimension(65, 20));
        this.helpButton.setMnemonic(bundle.getString(
                "TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
        this.helpButton.setBackground(UIManager.getColor("Button.background"));
        this.helpButton.setRolloverEnabled(false);
        this.helpButton.setPreferredSize(new Dimension(65, 20));
        // Help is both disabled and hidden, so its empty handler is not reached from a click.
        this.helpButton.setEnabled(false);
        this.helpButton.setVisible(false);
        this.helpButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    helpButtonActionPerformed(e);
                }
            });
        this.buttonBar.add(this.helpButton);
        this.helpButton.setBounds(10, 6, 65, 20);

        //---- backButton ----
        this.backButton.setText(bundle.getString(
                "TIBCODialogLibrary.backButton.text"));
        this.backButton.setMnemonic(bundle.getString(
                "TIBCODialogLibrary.backButton.mnemonic").charAt(0));
        this.backButton.setRolloverEnabled(false);
        this.backButton.setPreferredSize(new Dimension(75, 25));
        this.backButton.setMinimumSize(new Dimension(75, 25));
        this.backButton.setMaximumSize(new Dimension(75, 25));
        this.backButton.setBackground(UIManager.getColor("Button.background"));
        // Back is also hidden and disabled, so in this dialog only Next and Cancel can be clicked.
        this.backButton.setVisible(false);
        this.backButton.setEnabled(false);
        this.backButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    backButtonActionPerformed(e);
                }
            });
        this.buttonBar.add(this.backButton);
        this.backButton.setBounds(345, 5, 75, 25);

        {
            // compute preferred size
            Dimension preferredSize = new Dimension();

            // Hidden buttons still count, since getComponentCount includes invisible children;
            // cancelButton at (500, 5, 80, 25) gives the widest edge 580 and height 30, and the
            // empty border adds 0 right and 0 bottom, so 580 x 30.
            for (int i = 0; i < this.buttonBar.getComponentCount(); i++) {
                Rectangle bounds = this.buttonBar.getComponent(i).getBounds();
                preferredSize.width = Math.max(bounds.x + bounds.width,
                        preferredSize.width);
                preferredSize.height = Math.max(bounds.y + bounds.height,
                        preferredSize.height);
            }

            Insets insets = this.buttonBar.getInsets();
            preferredSize.width += insets.right;
            preferredSize.height += insets.bottom;
            this.buttonBar.setMinimumSize(preferredSize);
            this.buttonBar.setPreferredSize(preferredSize);
        }

        this.dialogPane.add(this.buttonBar);
        // Spans the full 594 width from y 360 to 390, inside the 395-high dialogPane.
        this.buttonBar.setBounds(0, 360, 594, 30);

        {
            // compute preferred size
            Dimension preferredSize = new Dimension();

            // Traced: banner ends at 585 x 55, content at 585 x 360, buttonBar at 594 x 390;
            // adding the 12-pixel right and bottom border gives 606 x 402, which the null-layout
            // content pane ignores in favour of the 594 x 395 bounds below.
            for (int i = 0; i < this.dialogPane.getComponentCount(); i++) {
                Rectangle bounds = this.dialogPane.getComponent(i).getBounds();
                preferredSize.width = Math.max(bounds.x + bounds.width,
                        preferredSize.width);
                preferredSize.height = Math.max(bounds.y + bounds.height,
                        preferredSize.height);
            }

            Insets insets = this.dialogPane.getInsets();
            preferredSize.width += insets.right;
            preferredSize.height += insets.bottom;
            this.dialogPane.setMinimumSize(preferredSize);
            this.dialogPane.setPreferredSize(preferredSize);
        }

        contentPane.add(this.dialogPane);
        // These bounds, not the computed preferred size, fix where dialogPane sits inside the
        // content pane.
        this.dialogPane.setBounds(0, 0, 594, 395);

        {
            // compute preferred size
            Dimension preferredSize = new Dimension();

            // dialogPane is the only child, so this yields 594 x 395 plus the content pane's right
            // and bottom insets.
            for (int i = 0; i < contentPane.getComponentCount(); i++) {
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

        // Sets the final window size again after layout and centres it on screen, since a null
        // argument to setLocationRelativeTo centres the window.
        this.setSize(600, 420);
        this.setLocationRelativeTo(null);
    }

    /**
     * Checks the paths in a fixed order and stops at the first failure, so the user sees one
     * message per Next press and returns true only when every shown path is filled in and found.
     */
    private boolean _canExit() {
        // An empty field is reported with the field's name, while a filled-in but missing path is
        // reported below with the path itself.
        if ((this.jdbcDriverLocation.getText() == null) ||
                (this.jdbcDriverLocation.getText().length() < 1)) {
            String[] args = { "PI JDBC Driver Location" };
            TIBCOMessageDialog.show("TIBINS5188032", args);

            return false;
        } else if (!TIBCOFileUtilities.fileExists(
                    this.jdbcDriverLocation.getText())) {
            // The typed path and the text does not exist are passed as the two message arguments.
            String[] args = {
                    this.jdbcDriverLocation.getText(),
                    "does not exist"
                };
            TIBCOMessageDialog.show("TIBINS519903", args);

            return false;
        }

        // The RDSA wrapper is checked only on the same backslash condition that decided whether
        // its field was shown, so hidden fields never block Next.
        if (fsp == '\\') {
            if ((this.rdsaWrapperLocation.getText() == null) ||
                    (this.rdsaWrapperLocation.getText().length() < 1)) {
                String[] args = { "PI RDSA Wrapper Location" };
                TIBCOMessageDialog.show("TIBINS5188032", args);

                return false;
            } else if (!TIBCOFileUtilities.fileExists(
                        this.rdsaWrapperLocation.getText())) {
                String[] args = {
                        this.rdsaWrapperLocation.getText(),
                        "does not exist"
                    };
                TIBCOMessageDialog.show("TIBINS519903", args);

                return false;
            }
        }

        // Reached only when the JDBC path, and on backslash platforms the RDSA path too, passed
        // both the empty check and the existence check.
        return true;
    }
}
