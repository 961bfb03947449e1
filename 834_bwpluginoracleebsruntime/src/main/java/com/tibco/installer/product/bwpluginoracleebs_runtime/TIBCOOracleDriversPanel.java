/*
 * Collects two file paths in a fixed-size modal installer dialog built with absolute positioning:
 * one for the Oracle JDBC driver package and one for the Oracle AQ API package. initComponents
 * builds a banner, a content area with two text fields and their Browse buttons, and a button bar.
 * Each Browse handler fills its own field from a file chooser. Next runs _canExit, which must
 * accept both paths before the dialog records "NEXT" in the static TIBCODialogUtils.buttonEvent
 * and hides itself; Cancel and Back record their own values the same way. The dialog is only
 * hidden, so its fields keep their text and stay reachable through the two getters.
 */
package com.tibco.installer.product.bwpluginoracleebs_runtime;

import com.tibco.dialoglibrary.TIBCOBackground;
import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOConstants;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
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
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The dialog closes only through its buttons, because the window close control is set to do
 * nothing. Results leave it through TIBCODialogUtils.buttonEvent and the two text fields.
 */
public class TIBCOOracleDriversPanel extends JDialog
{
  private JPanel dialogPane;
  private TIBCOBackground bannerPanel;
  private JLabel OracleDriversPanelBannerLabel;
  private JPanel contentPanel;
  private JLabel bottomLabel;
  /**
   * Holds the JDBC driver path, typed in or filled by its Browse button. _canExit requires it to
   * be non-empty and to pass TIBCOFileUtilities.fileExists.
   */
  private JTextField oracleJDBCDriver;
  /**
   * Holds the AQ API path, under the same rules as the JDBC field; _canExit checks it only after
   * the JDBC path has passed.
   */
  private JTextField oracleAQAPI;
  private JButton buttonBrowseOracleJDBCDriver;
  private JButton buttonBrowseOracleAQAPI;
  private JLabel labelOracleJDBCDriver;
  private JLabel labelOracleAQAPI;
  private JPanel buttonBar;
  private JButton okButton;
  private JButton cancelButton;
  private JButton helpButton;
  private JButton backButton;

  /**
   * All layout and listener wiring happens in initComponents, so a new instance is fully built but
   * not yet shown.
   */
  public TIBCOOracleDriversPanel()
  {
    initComponents();
  }

  private void okButtonActionPerformed(ActionEvent e) {
    // No action command is ever set on these buttons, so Swing reports the button's text instead.
    // This branch runs only when the localized OK label is exactly "Next"; the other handlers
    // follow the same rule with "Cancel", "Back" and "Browse".
    if (e.getActionCommand().equals("Next")) {
      // If validation fails, _canExit has already shown its message, and the dialog stays open
      // with buttonEvent unchanged.
      if (_canExit()) {
        TIBCODialogUtils.buttonEvent = "NEXT";
        // The shared help panel is disposed and cleared so that it does not outlive this step;
        // Cancel skips this cleanup.
        if (TIBCODialogUtils.installerHelpPanel != null) {
          TIBCODialogUtils.installerHelpPanel.dispose();
          TIBCODialogUtils.installerHelpPanel = null;
        }
        // Hiding the modal dialog ends the blocking setVisible(true) call that showed it. Because
        // nothing is disposed, the entered paths remain in the text fields.
        setVisible(false);
      }
    }
  }

  private void cancelButtonActionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("Cancel")) {
      // A result of 1 from the yes/no prompt keeps the dialog open and leaves buttonEvent
      // untouched; any other result records "CANCEL" and hides the dialog.
      if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == 1) {
        return;
      }
      TIBCODialogUtils.buttonEvent = "CANCEL";
      setVisible(false);
    }
  }

  private void backButtonActionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("Back")) {
      // Back does no validation, so invalid or empty paths can be left behind when moving to the
      // previous step.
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
   * Returns the live text field rather than a copy of its text, so callers can both read and
   * overwrite the path.
   */
  public JTextField getOracleJDBCDriver() {
    return oracleJDBCDriver;
  }

  public JTextField getOracleAQAPI() {
    return oracleAQAPI;
  }

  /**
   * Chooses the starting folder in the file chooser, then copies the chosen file's absolute path
   * into the JDBC field. For example, a field holding a path to a jar file is not a directory, so
   * the chooser starts in the parent of TIBCOInstaller.defaultLocation instead.
   */
  private void buttonBrowseOracleJDBCDriverActionPerformed(ActionEvent e)
  {
    File currentDir;
    if (e.getActionCommand().equals("Browse")) {
      JFileChooser chooser = new JFileChooser();

      // Both the empty-field case and the not-a-directory case fall back to the parent of the
      // installer's default location.
      if (!this.oracleJDBCDriver.getText().equals(""))
      {
        currentDir = new File(this.oracleJDBCDriver.getText());
        if ((currentDir.isDirectory()) && (currentDir.exists())) {
          chooser.setCurrentDirectory(currentDir);
        } else {
          currentDir = new File(TIBCOInstaller.defaultLocation);
          currentDir = currentDir.getParentFile();
          chooser.setCurrentDirectory(currentDir);
        }
      } else {
        currentDir = new File(TIBCOInstaller.defaultLocation);
        currentDir = currentDir.getParentFile();
        chooser.setCurrentDirectory(currentDir);
      }
      // Mode 0 is JFileChooser.FILES_ONLY, so directories can be browsed but not picked.
      chooser.setFileSelectionMode(0);
      int returnVal = chooser.showOpenDialog(this);
      // A result of 0 is APPROVE_OPTION. If the chooser is cancelled or closed, the field keeps
      // its previous text.
      if (returnVal == 0)
        this.oracleJDBCDriver.setText(chooser.getSelectedFile().getAbsolutePath());
    }
  }

  /**
   * Follows the same folder choice and selection rules as the JDBC browse handler, but reads and
   * writes the AQ API field.
   */
  private void buttonBrowseOracleAQAPIActionPerformed(ActionEvent e)
  {
    File currentDir;
    if (e.getActionCommand().equals("Browse")) {
      JFileChooser chooser = new JFileChooser();

      if (!this.oracleAQAPI.getText().equals(""))
      {
        currentDir = new File(this.oracleAQAPI.getText());
        if ((currentDir.isDirectory()) && (currentDir.exists())) {
          chooser.setCurrentDirectory(currentDir);
        } else {
          currentDir = new File(TIBCOInstaller.defaultLocation);
          currentDir = currentDir.getParentFile();
          chooser.setCurrentDirectory(currentDir);
        }
      } else {
        currentDir = new File(TIBCOInstaller.defaultLocation);
        currentDir = currentDir.getParentFile();
        chooser.setCurrentDirectory(currentDir);
      }
      chooser.setFileSelectionMode(0);
      int returnVal = chooser.showOpenDialog(this);
      if (returnVal == 0)
        this.oracleAQAPI.setText(chooser.getSelectedFile().getAbsolutePath());
    }
  }

  /**
   * Builds every component with a null layout and fixed bounds. After filling each container, it
   * sets that container's minimum and preferred size to the furthest right and bottom edges of its
   * children.
   */
  private void initComponents()
  {
    // Every label comes from this bundle; a missing bundle or key throws MissingResourceException
    // while the dialog is being built.
    ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginoracleebs_runtime.TIBCOOracleDriversPanelResources");

    this.dialogPane = new JPanel();
    this.bannerPanel = new TIBCOBackground();
    this.OracleDriversPanelBannerLabel = new JLabel();
    this.contentPanel = new JPanel();
    this.bottomLabel = new JLabel();
    this.oracleJDBCDriver = new JTextField();
    this.oracleAQAPI = new JTextField();
    this.buttonBrowseOracleJDBCDriver = new JButton();
    this.buttonBrowseOracleAQAPI = new JButton();
    this.labelOracleJDBCDriver = new JLabel();
    this.labelOracleAQAPI = new JLabel();
    this.buttonBar = new JPanel();
    this.okButton = new JButton();
    this.cancelButton = new JButton();
    this.helpButton = new JButton();
    this.backButton = new JButton();

    setResizable(false);
    setMinimumSize(new Dimension(600, 420));
    setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
    setName("frameBasic");
    setModal(true);
    // 0 is DO_NOTHING_ON_CLOSE, so the window close control neither hides the dialog nor sets
    // buttonEvent.
    setDefaultCloseOperation(0);
    Container contentPane = getContentPane();
    // With a null layout, each child appears only where its own setBounds places it; the preferred
    // sizes set here do not move anything.
    contentPane.setLayout(null);

    this.dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
    this.dialogPane.setMinimumSize(new Dimension(594, 395));
    this.dialogPane.setMaximumSize(new Dimension(594, 395));
    this.dialogPane.setBackground(UIManager.getColor("Panel.background"));
    this.dialogPane.setFocusable(false);
    this.dialogPane.setPreferredSize(new Dimension(594, 395));
    this.dialogPane.setLayout(null);

    this.bannerPanel.setFocusable(false);
    this.bannerPanel.setPreferredSize(new Dimension(594, 55));
    this.bannerPanel.setMaximumSize(new Dimension(594, 55));
    this.bannerPanel.setMinimumSize(new Dimension(594, 55));
    this.bannerPanel.setLayout(null);

    this.OracleDriversPanelBannerLabel
      .setText(bundle.getString("TIBCOOracleDriversPanel.bannerLabel.text"));
    this.OracleDriversPanelBannerLabel.setForeground(Color.white);
    this.OracleDriversPanelBannerLabel.setLabelFor(this.bannerPanel);
    // OR-ing 0x1 (Font.BOLD) into the current style makes the text bold while keeping any italic.
    this.OracleDriversPanelBannerLabel
      .setFont(this.OracleDriversPanelBannerLabel.getFont()
      .deriveFont(
      this.OracleDriversPanelBannerLabel.getFont().getStyle() | 
      0x1));
    this.OracleDriversPanelBannerLabel.setFocusable(false);
    this.OracleDriversPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
    this.OracleDriversPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
    this.OracleDriversPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
    // Alignment 4 is SwingConstants.RIGHT. With bounds starting at x 345 and a width of 220, the
    // text ends at x 565 inside the 594-wide banner.
    this.OracleDriversPanelBannerLabel.setHorizontalAlignment(4);
    this.bannerPanel.add(this.OracleDriversPanelBannerLabel);
    this.OracleDriversPanelBannerLabel
      .setBounds(345, 35, 220, 16);

    // Measures the banner from its children. Its only child ends at 345+220=565 across and
    // 35+16=51 down, and the banner's right and bottom insets are added to that.
    Dimension preferredSize = new Dimension();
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
    this.dialogPane.add(this.bannerPanel);
    // The fixed bounds, not the measured size, set the banner's real size of 594 by 55.
    this.bannerPanel.setBounds(0, 0, 594, 55);

    this.contentPanel.setBorder(new EtchedBorder());
    this.contentPanel.setAutoscrolls(true);
    this.contentPanel.setBackground(UIManager.getColor("Panel.background"));
    this.contentPanel.setFocusable(false);
    this.contentPanel.setPreferredSize(new Dimension(594, 304));
    this.contentPanel.setMinimumSize(new Dimension(594, 304));
    this.contentPanel.setMaximumSize(new Dimension(594, 304));
    this.contentPanel.setLayout(null);

    this.bottomLabel.setText(bundle
      .getString("TIBCOOracleDriversPanel.bottomLabel.text"));
    // Alignment 1 is SwingConstants.TOP, so wrapped text starts at the top of the 45-pixel-high
    // label.
    this.bottomLabel.setVerticalAlignment(1);
    this.contentPanel.add(this.bottomLabel);
    this.bottomLabel.setBounds(10, 250, 575, 45);
    this.contentPanel.add(this.oracleJDBCDriver);
    // The JDBC field takes its height from its preferred size, while the AQ field below is fixed
    // at 20 pixels.
    this.oracleJDBCDriver.setBounds(90, 65, 330, this.oracleJDBCDriver.getPreferredSize().height);
    this.contentPanel.add(this.oracleAQAPI);
    this.oracleAQAPI.setBounds(90, 130, 330, 20);

    this.buttonBrowseOracleJDBCDriver.setText(bundle
      .getString("TIBCOOracleDriversPanel.browseButton.text"));
    this.buttonBrowseOracleJDBCDriver.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TIBCOOracleDriversPanel.this.buttonBrowseOracleJDBCDriverActionPerformed(e);
      }
    });
    this.contentPanel.add(this.buttonBrowseOracleJDBCDriver);
    this.buttonBrowseOracleJDBCDriver
      .setBounds(435, 65, 85, 23);

    this.buttonBrowseOracleAQAPI.setText(bundle
      .getString("TIBCOOracleDriversPanel.browseButton.text"));
    this.buttonBrowseOracleAQAPI.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TIBCOOracleDriversPanel.this.buttonBrowseOracleAQAPIActionPerformed(e);
      }
    });
    this.contentPanel.add(this.buttonBrowseOracleAQAPI);
    this.buttonBrowseOracleAQAPI.setBounds(435, 130, 85, 23);

    this.labelOracleJDBCDriver.setText(bundle
      .getString("TIBCOOracleDriversPanel.labelOracleJDBCDriver.text"));
    this.contentPanel.add(this.labelOracleJDBCDriver);
    this.labelOracleJDBCDriver.setBounds(90, 47, 330, 
      this.labelOracleJDBCDriver.getPreferredSize().height);
    this.labelOracleAQAPI.setText(bundle
      .getString("TIBCOOracleDriversPanel.labelOracleAQAPI.text"));
    this.contentPanel.add(this.labelOracleAQAPI);
    this.labelOracleAQAPI.setBounds(90, 112, 330, 
      this.labelOracleAQAPI.getPreferredSize().height);

    // Measures the content area in the same way. The bottom label reaches 10+575=585 across and
    // 250+45=295 down, further than any field or button, and the etched border's right and bottom
    // insets are added to that.
    Dimension preferredSize_2 = new Dimension();
    for (int i = 0; i < this.contentPanel.getComponentCount(); i++) {
      Rectangle bounds = this.contentPanel.getComponent(i).getBounds();
      preferredSize_2.width = Math.max(bounds.x + bounds.width, 
        preferredSize_2.width);
      preferredSize_2.height = Math.max(bounds.y + bounds.height, 
        preferredSize_2.height);
    }
    Insets insets_2 = this.contentPanel.getInsets();
    preferredSize_2.width += insets_2.right;
    preferredSize_2.height += insets_2.bottom;
    this.contentPanel.setMinimumSize(preferredSize_2);
    this.contentPanel.setPreferredSize(preferredSize_2);
    this.dialogPane.add(this.contentPanel);
    // Starts at y 56, one pixel below the banner's bottom edge at 55, and ends at 360, where the
    // button bar begins.
    this.contentPanel.setBounds(0, 56, 594, 
      304);

    this.buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
    this.buttonBar.setBackground(UIManager.getColor("Panel.background"));
    this.buttonBar.setFocusable(false);
    this.buttonBar.setPreferredSize(new Dimension(594, 30));
    this.buttonBar.setMinimumSize(new Dimension(594, 30));
    this.buttonBar.setMaximumSize(new Dimension(594, 30));
    this.buttonBar.setLayout(null);

    this.okButton.setText(bundle.getString("TIBCODialogLibrary.okButton.text"));
    // The OK button's mnemonic is the first character of its own label, while the other buttons
    // read separate mnemonic keys. An empty string for any of these keys throws
    // StringIndexOutOfBoundsException.
    this.okButton.setMnemonic(bundle
      .getString("TIBCODialogLibrary.okButton.text").charAt(0));
    this.okButton.setBackground(UIManager.getColor("Button.background"));
    this.okButton.setRolloverEnabled(false);
    this.okButton.setPreferredSize(new Dimension(75, 25));
    this.okButton.setMaximumSize(new Dimension(75, 25));
    this.okButton.setMinimumSize(new Dimension(75, 25));
    this.okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TIBCOOracleDriversPanel.this.okButtonActionPerformed(e);
      }
    });
    this.buttonBar.add(this.okButton);
    this.okButton.setBounds(420, 5, 75, 25);

    this.cancelButton.setText(bundle
      .getString("TIBCODialogLibrary.cancelButton.text"));
    this.cancelButton.setMnemonic(bundle
      .getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
    this.cancelButton.setBackground(UIManager.getColor("Button.background"));
    this.cancelButton.setRolloverEnabled(false);
    this.cancelButton.setPreferredSize(new Dimension(80, 25));
    this.cancelButton.setMinimumSize(new Dimension(80, 25));
    this.cancelButton.setMaximumSize(new Dimension(80, 25));
    this.cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TIBCOOracleDriversPanel.this.cancelButtonActionPerformed(e);
      }
    });
    this.buttonBar.add(this.cancelButton);
    this.cancelButton.setBounds(500, 5, 80, 25);

    this.helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
    this.helpButton.setMinimumSize(new Dimension(65, 20));
    this.helpButton.setMaximumSize(new Dimension(65, 20));
    this.helpButton.setMnemonic(bundle
      .getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
    this.helpButton.setBackground(UIManager.getColor("Button.background"));
    this.helpButton.setRolloverEnabled(false);
    this.helpButton.setPreferredSize(new Dimension(65, 20));
    // The help button is created disabled and hidden, so its empty handler is never reached
    // through normal clicks.
    this.helpButton.setEnabled(false);
    this.helpButton.setVisible(false);
    this.helpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TIBCOOracleDriversPanel.this.helpButtonActionPerformed(e);
      }
    });
    this.buttonBar.add(this.helpButton);
    this.helpButton.setBounds(10, 6, 65, 20);

    this.backButton.setText(bundle
      .getString("TIBCODialogLibrary.backButton.text"));
    this.backButton.setMnemonic(bundle
      .getString("TIBCODialogLibrary.backButton.mnemonic").charAt(0));
    this.backButton.setRolloverEnabled(false);
    this.backButton.setPreferredSize(new Dimension(75, 25));
    this.backButton.setMinimumSize(new Dimension(75, 25));
    this.backButton.setMaximumSize(new Dimension(75, 25));
    this.backButton.setBackground(UIManager.getColor("Button.background"));
    // The Back button is also created hidden and disabled, so as built the dialog offers only OK
    // and Cancel.
    this.backButton.setVisible(false);
    this.backButton.setEnabled(false);
    this.backButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TIBCOOracleDriversPanel.this.backButtonActionPerformed(e);
      }
    });
    this.buttonBar.add(this.backButton);
    this.backButton.setBounds(345, 5, 75, 25);

    // Hidden buttons still count here because their bounds are set. Cancel reaches 500+80=580
    // across, and OK and Cancel reach 5+25=30 down. The border adds no right or bottom inset, so
    // the measured size is 580 by 30.
    Dimension preferredSize_3 = new Dimension();
    for (int i = 0; i < this.buttonBar.getComponentCount(); i++) {
      Rectangle bounds = this.buttonBar.getComponent(i).getBounds();
      preferredSize_3.width = Math.max(bounds.x + bounds.width, 
        preferredSize_3.width);
      preferredSize_3.height = Math.max(bounds.y + bounds.height, 
        preferredSize_3.height);
    }
    Insets insets_3 = this.buttonBar.getInsets();
    preferredSize_3.width += insets_3.right;
    preferredSize_3.height += insets_3.bottom;
    this.buttonBar.setMinimumSize(preferredSize_3);
    this.buttonBar.setPreferredSize(preferredSize_3);
    this.dialogPane.add(this.buttonBar);
    this.buttonBar.setBounds(0, 360, 594, 30);

    // The banner, content area and button bar stack to 360+30=390 down and 594 across. Adding the
    // 12-pixel right and bottom border insets gives 606 by 402, which replaces the 594 by 395
    // preferred size set earlier.
    Dimension preferredSize_4 = new Dimension();
    for (int i = 0; i < this.dialogPane.getComponentCount(); i++) {
      Rectangle bounds = this.dialogPane.getComponent(i).getBounds();
      preferredSize_4.width = Math.max(bounds.x + bounds.width, 
        preferredSize_4.width);
      preferredSize_4.height = Math.max(bounds.y + bounds.height, 
        preferredSize_4.height);
    }
    Insets insets_4 = this.dialogPane.getInsets();
    preferredSize_4.width += insets_4.right;
    preferredSize_4.height += insets_4.bottom;
    this.dialogPane.setMinimumSize(preferredSize_4);
    this.dialogPane.setPreferredSize(preferredSize_4);
    contentPane.add(this.dialogPane);
    // The real bounds stay at 594 by 395, so the button bar, which ends at 390, still fits inside.
    this.dialogPane.setBounds(0, 0, 594, 395);

    Dimension preferredSize_5 = new Dimension();
    for (int i = 0; i < contentPane.getComponentCount(); i++) {
      Rectangle bounds = contentPane.getComponent(i).getBounds();
      preferredSize_5.width = Math.max(bounds.x + bounds.width, 
        preferredSize_5.width);
      preferredSize_5.height = Math.max(bounds.y + bounds.height, 
        preferredSize_5.height);
    }
    Insets insets_5 = contentPane.getInsets();
    preferredSize_5.width += insets_5.right;
    preferredSize_5.height += insets_5.bottom;
    contentPane.setMinimumSize(preferredSize_5);
    contentPane.setPreferredSize(preferredSize_5);

    // The size matches the minimum size set earlier. Passing null to setLocationRelativeTo centers
    // the dialog on the screen.
    setSize(600, 420);
    setLocationRelativeTo(null);
  }

  /**
   * Returns true only when both paths are non-empty and pass TIBCOFileUtilities.fileExists. It
   * checks the JDBC path fully before the AQ path and shows at most one message per call.
   */
  private boolean _canExit()
  {
    File errFile1 = new File(this.oracleJDBCDriver.getText());
    File errFile2 = new File(this.oracleAQAPI.getText());

    // An empty JDBC field skips every other check and goes straight to the "missing value" message
    // at the end.
    if ((this.oracleJDBCDriver.getText() != null) && 
      (this.oracleJDBCDriver.getText().length() >= 1)) {
      // A non-empty path that fails fileExists is shown back to the user with message
      // TIBINS5188020.
      if (!TIBCOFileUtilities.fileExists(this.oracleJDBCDriver.getText())) {
        String[] args = { this.oracleJDBCDriver.getText() };
        TIBCOMessageDialog.show("TIBINS5188020", args);
        return false;
      }
      // This point is reached only once the JDBC path has passed. For example, a valid JDBC path
      // with an empty AQ field falls through to the TIBINS5188032 message for the AQ package.
      if ((this.oracleAQAPI.getText() != null) && 
        (this.oracleAQAPI.getText().length() >= 1)) {
        if (!TIBCOFileUtilities.fileExists(this.oracleAQAPI.getText())) {
          String[] args = { this.oracleAQAPI.getText() };
          TIBCOMessageDialog.show("TIBINS5188020", args);
          return false;
        }
        return true;
      }

      // Message TIBINS5188032 takes the package's display name rather than a path, because the
      // field is empty.
      String[] args = { "Oracle AQ API Package" };
      TIBCOMessageDialog.show("TIBINS5188032", args);
      return false;
    }

    // Reached when the JDBC field is empty, whatever the AQ field holds.
    String[] args = { "Oracle JDBC Driver Package" };
    TIBCOMessageDialog.show("TIBINS5188032", args);
    return false;
  }
}
