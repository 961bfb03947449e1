/*
 * A modal installer dialog that collects two file paths, for an Oracle JDBC driver package and an
 * Oracle AQ API package, and reports which navigation button the user chose. The constructor
 * builds a fixed, absolutely positioned layout with texts from a resource bundle. The Browse
 * buttons fill each text field from a file chooser. Next runs _canExit, which checks that both
 * paths are non-empty and exist; only then does the dialog hide. Every exit writes "NEXT", "BACK"
 * or "CANCEL" into the shared static TIBCODialogUtils.buttonEvent before hiding, and the entered
 * paths stay readable through the two getters.
 */
package com.tibco.installer.product.bwpluginoracleebs_runtime;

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
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * Because the dialog is modal, a caller's setVisible(true) blocks until one of the button handlers
 * hides it. The caller then reads the outcome from TIBCODialogUtils.buttonEvent rather than from a
 * return value.
 */
public class TIBCOOracleDriversNewUIPanel extends JDialog
{
    /**
     * Only builds and lays out the components; showing the dialog is left to the caller.
     */
    public TIBCOOracleDriversNewUIPanel()
    {
        initComponents();
    }

    /**
     * A JButton with no explicit action command reports its label text, so this branch runs only
     * when the bundle text for the OK button is exactly "Next".
     */
    private void okButtonActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Next"))
        {
            boolean isValidated = true;

            // _canExit shows its own message on the first failure it finds, so a false result
            // simply leaves the dialog open for another try.
            isValidated = _canExit(); 

            if (isValidated)
            {
                // The outcome is stored before hiding, so the code blocked on the modal dialog
                // sees "NEXT" as soon as setVisible(false) releases it.
                TIBCODialogUtils.buttonEvent = "NEXT";
                // Any open help window is disposed, and the shared reference is cleared so later
                // code does not reuse a disposed window.
                if (TIBCODialogUtils.installerHelpPanel != null)
                {
                    TIBCODialogUtils.installerHelpPanel.dispose();
                    TIBCODialogUtils.installerHelpPanel = null;
                }
                // Hiding rather than disposing keeps the dialog and its field contents alive for
                // the getters.
                setVisible(false);
            }
        }
    }

    private void cancelButtonActionPerformed(ActionEvent e)
    {
        // As with Next, the command is the button's label text, so this matches only when the
        // bundle's cancel text is "Cancel".
        if (e.getActionCommand().equals("Cancel"))
        {
            // A result of 1 from the yes/no prompt returns at once, leaving the dialog open and
            // buttonEvent unchanged; any other result falls through and marks the dialog as
            // cancelled.
            if ( TIBCOMessageDialog.showYesNo("TIBINS5188041",
                        TIBCOConstants.OPTION_YES) == 1 ) 
            {
                return;
            }
            TIBCODialogUtils.buttonEvent = "CANCEL";
            setVisible(false);
        }
    }

    private void backButtonActionPerformed(ActionEvent e)
    {
        // Back skips validation entirely, so whatever partial paths are in the fields are kept as
        // they are.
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
     * Opens a file chooser for the JDBC driver path and writes the chosen file's absolute path
     * into oracleJDBCDriver. Dismissing the chooser leaves the field untouched.
     */
    private void buttonBrowseOracleJDBCDriverActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Browse"))
        {
            JFileChooser chooser = new JFileChooser();

            // The chooser starts in the field's text only when that text names an existing
            // directory. Otherwise it starts in the parent of TIBCOInstaller.defaultLocation. For
            // example, "/opt/lib/ojdbc.jar" names a file, not a directory, so it takes the
            // fallback.
            if (!oracleJDBCDriver.getText().equals("")) {
                File currentDir = new File(oracleJDBCDriver.getText());
                // isDirectory already returns false for a path that does not exist, so the exists
                // test adds no further case.
                if (currentDir.isDirectory() && currentDir.exists()) {
                    chooser.setCurrentDirectory(currentDir);
                } else {
                    currentDir = new File(TIBCOInstaller.defaultLocation);
                    // If defaultLocation has no parent, getParentFile returns null, and
                    // JFileChooser.setCurrentDirectory(null) falls back to the chooser's default
                    // directory.
                    currentDir = currentDir.getParentFile();
                    chooser.setCurrentDirectory(currentDir);
                }
            } else {
                File currentDir = new File(TIBCOInstaller.defaultLocation);
                currentDir = currentDir.getParentFile();
                chooser.setCurrentDirectory(currentDir);
            } 

            // FILES_ONLY means an approved selection is always a file, never a directory.
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            int returnVal = chooser.showOpenDialog(this);

            if(returnVal == JFileChooser.APPROVE_OPTION)
            {
                oracleJDBCDriver.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }

    /**
     * Same steps as the JDBC browse handler, applied to oracleAQAPI; a change to the
     * start-directory rules in one should be mirrored in the other.
     */
    private void buttonBrowseOracleAQAPIActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Browse"))
        {
            JFileChooser chooser = new JFileChooser();

            if (!oracleAQAPI.getText().equals("")) {
                File currentDir = new File(oracleAQAPI.getText());
                if (currentDir.isDirectory() && currentDir.exists()) {
                    chooser.setCurrentDirectory(currentDir);
                } else {
                    currentDir = new File(TIBCOInstaller.defaultLocation);
                    currentDir = currentDir.getParentFile();
                    chooser.setCurrentDirectory(currentDir);
                }
            } else {
                File currentDir = new File(TIBCOInstaller.defaultLocation);
                currentDir = currentDir.getParentFile();
                chooser.setCurrentDirectory(currentDir);
            } 

            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

            int returnVal = chooser.showOpenDialog(this);

            if(returnVal == JFileChooser.APPROVE_OPTION)
            {
                oracleAQAPI.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }

    /**
     * Returns true only when both fields hold text and each names something
     * TIBCOFileUtilities.fileExists accepts. Checks run JDBC first, then AQ, and stop at the first
     * failure, so one click shows at most one message. For example, JDBC "/tmp/a.jar" exists and
     * AQ is blank: the AQ emptiness check shows TIBINS5188032 with "Oracle AQ API Package" and
     * returns false.
     */
    private boolean _canExit()
    {
        File newDirectory = new File(oracleJDBCDriver.getText());
        File installDirectory = new File(oracleAQAPI.getText());

        String[] args;

        // Text is not trimmed, so a field of only spaces passes this length check and is caught,
        // if at all, by the existence check.
        if ( (oracleJDBCDriver.getText() == null) || 
                (oracleJDBCDriver.getText().length() < 1) ) 
        {
            // The same message id is used for both empty fields; only the argument naming the
            // package differs.
            args = new String[1];
            args[0] = "Oracle JDBC Driver Package";
            TIBCOMessageDialog.show ("TIBINS5188032", args);
            return false;
        }
        else
        {
            if(!TIBCOFileUtilities.fileExists(oracleJDBCDriver.getText()))
            {
                // The missing-path message receives the raw field text, so the user sees exactly
                // what was typed.
                args = new String[1];
                args[0] = oracleJDBCDriver.getText();
                TIBCOMessageDialog.show ("TIBINS5188020", args);
                return false;
            }

            if ( (oracleAQAPI.getText() == null) || 
                    (oracleAQAPI.getText().length() < 1) ) 
            {
                args = new String[1];
                args[0] = "Oracle AQ API Package";
                TIBCOMessageDialog.show ("TIBINS5188032", args);
                return false;
            }
            else
            {
                if(!TIBCOFileUtilities.fileExists(oracleAQAPI.getText()))
                {
                    args = new String[1];
                    args[0] = oracleAQAPI.getText();
                    TIBCOMessageDialog.show ("TIBINS5188020", args);
                    return false;
                }
            }
        }

        return true;
    }

    private void helpButtonActionPerformed(ActionEvent e)
    {

    }

    /**
     * Returns the live field rather than a copy of its text, so callers read the path as it stands
     * when they call getText.
     */
    public JTextField getOracleJDBCDriver(){return oracleJDBCDriver;}

    public JTextField getOracleAQAPI(){return oracleAQAPI;}

    /**
     * Every container uses a null layout, so each child's position and size come only from its
     * setBounds call. After filling a container, the code sets its preferred and minimum size to
     * the farthest child edge plus the right and bottom insets. Any missing bundle or key makes
     * getBundle or getString throw MissingResourceException, and any mnemonic value with no
     * characters makes charAt(0) throw.
     */
    private void initComponents()
    {

        ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginoracleebs_runtime.TIBCOOracleDriversNewUIPanelResources"); 
        dialogPane = new JPanel();
        bannerPanel = new TIBCOBackgroundNewUI();
        basicPanelBannerLabel = new JLabel();
        contentPanel = new JPanel();
        oracleJDBCDriver = new JTextField();
        labelTomcatHTTPPort = new JLabel();
        labelOracleAQAPI = new JLabel();
        oracleAQAPI = new JTextField();
        buttonBrowseOracleJDBCDriver = new JButton();
        buttonBrowseOracleAQAPI = new JButton();
        bottomLabel = new JLabel();
        buttonBar = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        backButton = new JButton();
        afTomcatBannerLabel = new JLabel();
        setResizable(false);
        // The minimum size is smaller than the 785x500 set at the end, so it only matters if the
        // size is later reduced.
        setMinimumSize(new Dimension(600, 420));
        setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
        setName("frameBasic");
        setModal(true);
        // The window's close control does nothing, so the dialog leaves only through the Next,
        // Back or Cancel handlers, each of which sets buttonEvent first.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setFont(new Font("Arial", Font.PLAIN, 13));
        setBackground(Color.white);
        Container contentPane = getContentPane();
        contentPane.setLayout(null);
        dialogPane.setBorder(new javax.swing.border.EmptyBorder(12, 12, 12, 12));
        dialogPane.setMinimumSize(new Dimension(594, 395));
        dialogPane.setMaximumSize(new Dimension(594, 395));
        dialogPane.setBackground(Color.white);
        dialogPane.setFocusable(false);
        dialogPane.setPreferredSize(new Dimension(594, 395));
        dialogPane.setFont(new Font("Arial", Font.PLAIN, 13));
        dialogPane.setLayout(null);
        bannerPanel.setFocusable(false);
        bannerPanel.setPreferredSize(new Dimension(594, 55));
        bannerPanel.setMaximumSize(new Dimension(594, 55));
        bannerPanel.setMinimumSize(new Dimension(594, 55));
        bannerPanel.setBackground(Color.white);
        bannerPanel.setLayout(null);
        basicPanelBannerLabel.setText(bundle.getString("TIBCOBasicPanel.bannerLabel.text"));
        basicPanelBannerLabel.setForeground(Color.white);
        basicPanelBannerLabel.setLabelFor(bannerPanel);
        // OR-ing Font.BOLD into the current style keeps any existing italic while adding bold.
        basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
        basicPanelBannerLabel.setFocusable(false);
        basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
        basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
        basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
        basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        bannerPanel.add(basicPanelBannerLabel);
        basicPanelBannerLabel.setBounds(365, 35, 220, 16);
        // Computes the banner's preferred size from its children. The only child, at (365, 35,
        // 220, 16), gives width 365+220=585 and height 35+16=51, before the insets are added.
        Dimension packagePreferredSize = new Dimension();
        for(int i = 0; i < bannerPanel.getComponentCount(); i++)
        {
            Rectangle rectangle = bannerPanel.getComponent(i).getBounds();
            packagePreferredSize.width = Math.max(rectangle.x + rectangle.width, packagePreferredSize.width);
            packagePreferredSize.height = Math.max(rectangle.y + rectangle.height, packagePreferredSize.height);
        }

        Insets insets = bannerPanel.getInsets();
        packagePreferredSize.width += insets.right;
        packagePreferredSize.height += insets.bottom;
        bannerPanel.setMinimumSize(packagePreferredSize);
        bannerPanel.setPreferredSize(packagePreferredSize);
        dialogPane.add(bannerPanel);
        // Under the dialog pane's null layout these bounds, not the computed preferred size,
        // decide where and how large the banner is drawn.
        bannerPanel.setBounds(0, 0, 460, 55);
        contentPanel.setBorder(null);
        contentPanel.setAutoscrolls(true);
        contentPanel.setBackground(Color.white);
        contentPanel.setFocusable(false);
        contentPanel.setPreferredSize(new Dimension(594, 304));
        contentPanel.setMinimumSize(new Dimension(594, 304));
        contentPanel.setMaximumSize(new Dimension(594, 304));
        contentPanel.setLayout(null);

        oracleJDBCDriver.setForeground(new Color(0, 153, 255));
        oracleJDBCDriver.setFont(new Font("Arial", Font.PLAIN, 13));
        contentPanel.add(oracleJDBCDriver);
        // The field spans x 20 to 620, leaving room for the Browse button placed at x 635 on the
        // same row.
        oracleJDBCDriver.setBounds(20, 70, 600, 26);

        labelTomcatHTTPPort.setText(bundle.getString("TIBCOOracleDriversNewUIPanel.labelOracleJDBCDriver.text"));
        labelTomcatHTTPPort.setHorizontalAlignment(SwingConstants.LEFT);
        labelTomcatHTTPPort.setBackground(Color.white);
        labelTomcatHTTPPort.setFont(new Font("Arial", Font.PLAIN, 13));
        labelTomcatHTTPPort.setForeground(new Color(0, 153, 255));
        contentPanel.add(labelTomcatHTTPPort);
        // The height is taken from the label's own preferred size so the chosen font fits; only
        // the width is fixed.
        labelTomcatHTTPPort.setBounds(20, 45, 330, labelTomcatHTTPPort.getPreferredSize().height);

        labelOracleAQAPI.setText(bundle.getString("TIBCOOracleDriversNewUIPanel.labelOracleAQAPI.text"));
        labelOracleAQAPI.setFont(new Font("Arial", Font.PLAIN, 13));
        labelOracleAQAPI.setForeground(new Color(0, 153, 255));
        contentPanel.add(labelOracleAQAPI);
        labelOracleAQAPI.setBounds(20, 125, 330, labelOracleAQAPI.getPreferredSize().height);

        oracleAQAPI.setForeground(new Color(0, 153, 255));
        oracleAQAPI.setFont(new Font("Arial", Font.PLAIN, 13));
        contentPanel.add(oracleAQAPI);
        oracleAQAPI.setBounds(20, 150, 600, 26);

        buttonBrowseOracleJDBCDriver.setText(bundle.getString("TIBCOOracleDriversNewUIPanel.browseButton.text"));
        // The mnemonic is the first character of a separate bundle value, not of the button text.
        buttonBrowseOracleJDBCDriver.setMnemonic(bundle.getString("TIBCOOracleDriversNewUIPanel.buttonBrowseOracleJDBCDriver.mnemonic").charAt(0));
        buttonBrowseOracleJDBCDriver.setBackground(Color.white);
        buttonBrowseOracleJDBCDriver.setRolloverEnabled(false);
        buttonBrowseOracleJDBCDriver.setPreferredSize(new Dimension(80, 25));
        buttonBrowseOracleJDBCDriver.setMinimumSize(new Dimension(80, 25));
        buttonBrowseOracleJDBCDriver.setMaximumSize(new Dimension(80, 25));
        buttonBrowseOracleJDBCDriver.setFont(new Font("Arial", Font.PLAIN, 13));
        buttonBrowseOracleJDBCDriver.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
        buttonBrowseOracleJDBCDriver.setForeground(new Color(0, 153, 255));
        buttonBrowseOracleJDBCDriver.setContentAreaFilled(false);
        buttonBrowseOracleJDBCDriver.setOpaque(true);
        // Each listener only forwards to a private handler, which keeps the event logic outside
        // this layout code.
        buttonBrowseOracleJDBCDriver.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        buttonBrowseOracleJDBCDriverActionPerformed(e);
                    }
                }
                );
        contentPanel.add(buttonBrowseOracleJDBCDriver);
        buttonBrowseOracleJDBCDriver.setBounds(635, 70, 85, 23);

        buttonBrowseOracleAQAPI.setText(bundle.getString("TIBCOOracleDriversNewUIPanel.buttonBrowseOracleAQAPI.text"));
        buttonBrowseOracleAQAPI.setMnemonic(bundle.getString("TIBCOOracleDriversNewUIPanel.buttonBrowseOracleAQAPI.mnemonic").charAt(0));
        buttonBrowseOracleAQAPI.setBackground(Color.white);
        buttonBrowseOracleAQAPI.setRolloverEnabled(false);
        buttonBrowseOracleAQAPI.setPreferredSize(new Dimension(80, 25));
        buttonBrowseOracleAQAPI.setMinimumSize(new Dimension(80, 25));
        buttonBrowseOracleAQAPI.setMaximumSize(new Dimension(80, 25));
        buttonBrowseOracleAQAPI.setFont(new Font("Arial", Font.PLAIN, 13));
        buttonBrowseOracleAQAPI.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
        buttonBrowseOracleAQAPI.setForeground(new Color(0, 153, 255));
        buttonBrowseOracleAQAPI.setContentAreaFilled(false);
        buttonBrowseOracleAQAPI.setOpaque(true);
        buttonBrowseOracleAQAPI.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        buttonBrowseOracleAQAPIActionPerformed(e);
                    }
                }
                );
        contentPanel.add(buttonBrowseOracleAQAPI);
        buttonBrowseOracleAQAPI.setBounds(635, 150, 85, 23);

        bottomLabel.setFont(new Font("Arial", Font.PLAIN, 13));
        bottomLabel.setForeground(new Color(0, 153, 255));
        contentPanel.add(bottomLabel);
        bottomLabel.setBounds(20, 245, 655, 95);

        // The widest content child is a Browse button ending at 635+85=720, and the lowest is
        // bottomLabel ending at 245+95=340. With a null border adding no insets, the computed size
        // is 720x340, while the setBounds below places the panel at 785x309.
        packagePreferredSize = new Dimension();
        for(int i = 0; i < contentPanel.getComponentCount(); i++)
        {
            Rectangle rectangle = contentPanel.getComponent(i).getBounds();
            packagePreferredSize.width = Math.max(rectangle.x + rectangle.width, packagePreferredSize.width);
            packagePreferredSize.height = Math.max(rectangle.y + rectangle.height, packagePreferredSize.height);
        }

        insets = contentPanel.getInsets();
        packagePreferredSize.width += insets.right;
        packagePreferredSize.height += insets.bottom;
        contentPanel.setMinimumSize(packagePreferredSize);
        contentPanel.setPreferredSize(packagePreferredSize);
        dialogPane.add(contentPanel);
        contentPanel.setBounds(0, 56, 785, 309);
        buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
        buttonBar.setBackground(Color.white);
        buttonBar.setFocusable(false);
        buttonBar.setPreferredSize(new Dimension(594, 30));
        buttonBar.setMinimumSize(new Dimension(594, 30));
        buttonBar.setMaximumSize(new Dimension(594, 30));
        buttonBar.setFont(new Font("Arial", Font.PLAIN, 13));
        buttonBar.setLayout(null);
        // The OK button's handler acts only when this text equals "Next"; see
        // okButtonActionPerformed.
        okButton.setText(bundle.getString("TIBCODialogLibrary.okButton.text"));
        // Unlike the other buttons, the mnemonic here is the first character of the button's own
        // text.
        okButton.setMnemonic(okButton.getText().charAt(0));
        okButton.setBackground(Color.white);
        okButton.setRolloverEnabled(false);
        okButton.setPreferredSize(new Dimension(75, 25));
        okButton.setMaximumSize(new Dimension(75, 25));
        okButton.setMinimumSize(new Dimension(75, 25));
        okButton.setFont(new Font("Arial", Font.PLAIN, 13));
        okButton.setForeground(new Color(0, 153, 255));
        okButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
        okButton.setContentAreaFilled(false);
        okButton.setOpaque(true);
        okButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        okButtonActionPerformed(e);
                    }
                }
                );
        buttonBar.add(okButton);
        okButton.setBounds(690, 5, 75, 25);
        cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
        cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
        cancelButton.setBackground(Color.white);
        cancelButton.setRolloverEnabled(false);
        cancelButton.setPreferredSize(new Dimension(80, 25));
        cancelButton.setMinimumSize(new Dimension(80, 25));
        cancelButton.setMaximumSize(new Dimension(80, 25));
        cancelButton.setFont(new Font("Arial", Font.PLAIN, 13));
        // With a null border and no content fill, the Cancel button draws as plain text, unlike
        // the outlined Next and Back buttons.
        cancelButton.setBorder(null);
        cancelButton.setForeground(new Color(0, 153, 255));
        cancelButton.setContentAreaFilled(false);
        cancelButton.setOpaque(true);
        cancelButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        cancelButtonActionPerformed(e);
                    }
                }
                );
        buttonBar.add(cancelButton);
        cancelButton.setBounds(605, 5, 80, 25);
        helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
        helpButton.setMinimumSize(new Dimension(65, 20));
        helpButton.setMaximumSize(new Dimension(65, 20));
        helpButton.setMnemonic(bundle.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
        helpButton.setBackground(UIManager.getColor("Button.background"));
        helpButton.setRolloverEnabled(false);
        helpButton.setPreferredSize(new Dimension(65, 20));
        // Created disabled and hidden, so the help listener below has no visible way to fire.
        helpButton.setEnabled(false);
        helpButton.setVisible(false);
        helpButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        helpButtonActionPerformed(e);
                    }
                }
                );
        buttonBar.add(helpButton);
        helpButton.setBounds(10, 6, 65, 20);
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
        backButton.setContentAreaFilled(false);
        backButton.setOpaque(true);
        backButton.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        backButtonActionPerformed(e);
                    }
                }
                );

        buttonBar.add(backButton);
        backButton.setBounds(20, 5, 75, 25);
        // Button bar extent: okButton ends at 690+75=765 across and 5+25=30 down. The
        // EmptyBorder(12, 0, 0, 0) adds nothing on the right or bottom, so the result is 765x30.
        packagePreferredSize = new Dimension();
        for(int i = 0; i < buttonBar.getComponentCount(); i++)
        {
            Rectangle rectangle = buttonBar.getComponent(i).getBounds();
            packagePreferredSize.width = Math.max(rectangle.x + rectangle.width, packagePreferredSize.width);
            packagePreferredSize.height = Math.max(rectangle.y + rectangle.height, packagePreferredSize.height);
        }

        insets = buttonBar.getInsets();
        packagePreferredSize.width += insets.right;
        packagePreferredSize.height += insets.bottom;
        buttonBar.setMinimumSize(packagePreferredSize);
        buttonBar.setPreferredSize(packagePreferredSize);
        dialogPane.add(buttonBar);
        buttonBar.setBounds(0, 435, 780, 40);
        // This label sits directly on dialogPane over the banner area, not inside bannerPanel, so
        // its bounds are in dialog-pane coordinates.
        afTomcatBannerLabel.setForeground(Color.gray);
        afTomcatBannerLabel.setLabelFor(bannerPanel);
        afTomcatBannerLabel.setFocusable(false);
        afTomcatBannerLabel.setPreferredSize(new Dimension(215, 16));
        afTomcatBannerLabel.setMaximumSize(new Dimension(215, 16));
        afTomcatBannerLabel.setMinimumSize(new Dimension(215, 16));
        afTomcatBannerLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        afTomcatBannerLabel.setText(bundle.getString("TIBCOOracleDriversNewUIPanel.bannerLabel.text"));
        afTomcatBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
        dialogPane.add(afTomcatBannerLabel);
        afTomcatBannerLabel.setBounds(450, 20, 275, 16);
        // Dialog-pane extent: the content panel reaches 785 across, and the button bar reaches
        // 435+40=475 down. The 12-pixel EmptyBorder then adds 12 on the right and 12 on the
        // bottom, giving 797x487, although setBounds below fixes the pane at 785x475.
        packagePreferredSize = new Dimension();
        for(int i = 0; i < dialogPane.getComponentCount(); i++)
        {
            Rectangle rectangle = dialogPane.getComponent(i).getBounds();
            packagePreferredSize.width = Math.max(rectangle.x + rectangle.width, packagePreferredSize.width);
            packagePreferredSize.height = Math.max(rectangle.y + rectangle.height, packagePreferredSize.height);
        }

        insets = dialogPane.getInsets();
        packagePreferredSize.width += insets.right;
        packagePreferredSize.height += insets.bottom;
        dialogPane.setMinimumSize(packagePreferredSize);
        dialogPane.setPreferredSize(packagePreferredSize);
        contentPane.add(dialogPane);
        dialogPane.setBounds(0, 0, 785, 475);
        // Same extent calculation for the dialog's content pane. Its only child, the dialog pane,
        // gives 785x475 plus the content pane's own insets.
        Dimension contentPaneSize = new Dimension();
        for(int i = 0; i < contentPane.getComponentCount(); i++)
        {
            Rectangle rectangle = contentPane.getComponent(i).getBounds();
            contentPaneSize.width = Math.max(rectangle.x + rectangle.width, contentPaneSize.width);
            contentPaneSize.height = Math.max(rectangle.y + rectangle.height, contentPaneSize.height);
        }

        insets = contentPane.getInsets();
        contentPaneSize.width += insets.right;
        contentPaneSize.height += insets.bottom;
        contentPane.setMinimumSize(contentPaneSize);
        contentPane.setPreferredSize(contentPaneSize);
        // The explicit size replaces any packed size. setLocationRelativeTo(null) then centres the
        // dialog on the screen.
        setSize(785, 500);
        setLocationRelativeTo(null);
    }

    private JPanel dialogPane;
    private TIBCOBackgroundNewUI bannerPanel;
    private JLabel basicPanelBannerLabel;
    private JPanel contentPanel;
    /**
     * Holds the JDBC driver path; _canExit validates it, and getOracleJDBCDriver exposes it to the
     * caller.
     */
    private JTextField oracleJDBCDriver;
    /**
     * Label above the first path field; its text comes from the labelOracleJDBCDriver bundle key.
     */
    private JLabel labelTomcatHTTPPort;
    private JLabel labelOracleAQAPI;
    /**
     * Holds the AQ API path, validated second in _canExit and exposed through getOracleAQAPI.
     */
    private JTextField oracleAQAPI;
    private JButton buttonBrowseOracleJDBCDriver;
    private JButton buttonBrowseOracleAQAPI;
    private JLabel bottomLabel;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;
    /**
     * Grey label placed on the dialog pane over the banner, with text from the panel's bannerLabel
     * bundle key.
     */
    private JLabel afTomcatBannerLabel;
}
