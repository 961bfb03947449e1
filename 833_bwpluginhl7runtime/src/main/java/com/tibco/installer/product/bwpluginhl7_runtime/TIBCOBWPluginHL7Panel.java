/*
 * A modal installer dialog that asks for two directory paths, lets the user pick each with a
 * directory chooser, and checks both before it closes. Pressing Next runs _canExit; on success it
 * stores "NEXT" in the shared static TIBCODialogUtils.buttonEvent, disposes any open
 * installerHelpPanel and hides the dialog. Cancel asks for confirmation first and then stores
 * "CANCEL". Because the dialog is modal and only hidden, a caller that shows it gets control back
 * after setVisible(false) and can then read buttonEvent and both fields through getInstreamHome
 * and getTranslatorHome. Every container uses a null layout, so the hard-coded setBounds calls
 * place each widget.
 */
package com.tibco.installer.product.bwpluginhl7_runtime;

import com.tibco.dialoglibrary.TIBCOBackground;
import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOConstants;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class TIBCOBWPluginHL7Panel
     extends JDialog {
    /**
     * Root panel at 0,0 of the content pane, holding the banner, content panel and button bar
     * stacked from top to bottom.
     */
    private JPanel dialogPane;
    private TIBCOBackground bannerPanel;
    private JLabel foresightBannerLabel;
    private JPanel contentPanel;
    private JPanel panel1;
    private JLabel topLabel;
    private JLabel bottomLabel;
    /**
     * First path field; _canExit reads it, getInstreamHome exposes it, and its text is the
     * starting folder for its chooser.
     */
    private JTextField instreamHome;
    private JButton buttonBrowseInstream;
    private JLabel instreamHomeLabel;
    private JLabel translatorHomeLabel;
    /**
     * Second path field, used the same way as instreamHome through getTranslatorHome and its own
     * chooser.
     */
    private JTextField translatorHome;
    private JButton buttonBrowseTranslator;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * All widgets are created in initComponents, so every field is non-null once either
     * constructor returns.
     */
    public TIBCOBWPluginHL7Panel()
    {
        initComponents();
    }
    /**
     * Same layout as the no-argument constructor, but the given dialog owns this one.
     */
    public TIBCOBWPluginHL7Panel(Dialog owner)
    {
      super(owner);
      initComponents();
    }

    /**
     * The action command defaults to the button text, which comes from the bundle key
     * okButton.text, so that text must be exactly "Next" for this branch to run.
     */
    private void okButtonActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Next")) {
            if (_canExit()) {
                // The outcome goes into a shared static field rather than a return value; it is
                // set before the dialog is hidden so the caller sees it as soon as the modal wait
                // ends.
                TIBCODialogUtils.buttonEvent = "NEXT";
                if (TIBCODialogUtils.installerHelpPanel != null) {
                    TIBCODialogUtils.installerHelpPanel.dispose();
                    // Nulling the shared reference after dispose means later code that checks it
                    // sees no open help panel.
                    TIBCODialogUtils.installerHelpPanel = null;
                }
                // Hiding instead of disposing keeps the text fields readable by the caller.
                setVisible(false);
            }

         }
    }

    /**
     * As with Next, the command is the button's bundle text, so cancelButton.text must be exactly
     * "Cancel" for this handler to act.
     */
    private void cancelButtonActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Cancel")) {
            // Only JOptionPane.NO_OPTION keeps the dialog open with nothing changed; any other
            // result falls through to the cancel path.
            if (TIBCOMessageDialog.showYesNo("TIBINS5188041",TIBCOConstants.OPTION_YES) == JOptionPane.NO_OPTION)
                return;

            TIBCODialogUtils.buttonEvent = "CANCEL";
            setVisible(false);
        }
    }

    public JTextField getInstreamHome()
    {
        return instreamHome;
    }

    /**
     * Opens a chooser limited to directories, starting at the field's current text; on approval
     * the field gets the absolute path, and if the user cancels the field keeps its old text.
     */
    private void buttonBrowseInstreamActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Browse")) {
            JFileChooser chooser = new JFileChooser(instreamHome.getText());
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int returnVal = chooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                instreamHome.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }

    }

    /**
     * Same flow as the first browse handler, but it reads and writes translatorHome.
     */
    private void buttonBrowseTranslatorActionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Browse")) {
            JFileChooser chooser = new JFileChooser(translatorHome.getText());
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int returnVal = chooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                translatorHome.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }

    public JTextField getTranslatorHome()
    {
        return translatorHome;
    }

    private void instreamHomeFocusLost(FocusEvent e)
    {
    }

    /**
     * Every widget is created first and then configured. Since each container has a null layout,
     * each child's position comes only from its setBounds call, and every "compute preferred size"
     * block has to run after the bounds of its children are set. Each label text comes from the
     * resource bundle.
     */
    private void initComponents()
    {
	    // If the bundle cannot be found, getBundle throws MissingResourceException, and so does
	    // getString for any missing key below, so the dialog is never built.
	    ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginhl7_runtime.TIBCOBWPluginHL7PanelResources");
        dialogPane = new JPanel();
        bannerPanel = new TIBCOBackground();
        foresightBannerLabel = new JLabel();
        contentPanel = new JPanel();
        panel1 = new JPanel();
        topLabel = new JLabel();
        bottomLabel = new JLabel();
        instreamHome = new JTextField();
        buttonBrowseInstream = new JButton();
        instreamHomeLabel = new JLabel();
        translatorHomeLabel = new JLabel();
        translatorHome = new JTextField();
        buttonBrowseTranslator = new JButton();
        buttonBar = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        setResizable(false);
        setMinimumSize(new Dimension(600, 420));
        setTitle(bundle.getString("TIBCOBWPluginHL7Panel.dialogTitle"));
        setName("frameBasic");
        // Modal, so setVisible(true) blocks the caller until one of the button handlers hides the
        // dialog.
        setModal(true);
        // The window close control does nothing, so only Next or Cancel can end the modal wait,
        // and buttonEvent is always set when it ends.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        Container contentPane = getContentPane();
        contentPane.setLayout(null);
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

            //---- foresightBannerLabel ----
            foresightBannerLabel.setText(bundle.getString("TIBCOBWPluginHL7Panel.bannerLabel.text"));
            foresightBannerLabel.setForeground(Color.white);
            foresightBannerLabel.setLabelFor(bannerPanel);
            foresightBannerLabel.setFont(foresightBannerLabel.getFont().deriveFont(foresightBannerLabel.getFont().getStyle() | Font.BOLD));
            foresightBannerLabel.setFocusable(false);
            foresightBannerLabel.setPreferredSize(new Dimension(215, 16));
            foresightBannerLabel.setMaximumSize(new Dimension(215, 16));
            foresightBannerLabel.setMinimumSize(new Dimension(215, 16));
            foresightBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            bannerPanel.add(foresightBannerLabel);
            foresightBannerLabel.setBounds(365, 35, 220, 16);

            { // compute preferred size
                // The size is the largest right and bottom edge of the children plus the right and
                // bottom insets. With the single label at (365, 35, 220, 16) this gives 585 by 51
                // before the insets are added.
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

            //======== panel1 ========
            {
                panel1.setLayout(null);
            }
            contentPanel.add(panel1);
            // panel1 has no children and a null layout, so it is placed at (130, 60) at whatever
            // its preferred size is.
            panel1.setBounds(new Rectangle(new Point(130, 60), panel1.getPreferredSize()));

            //---- topLabel ----
            topLabel.setText(bundle.getString("TIBCOBWPluginHL7Panel.topLabelText"));
            // Top alignment keeps multi-line bundle text starting at the top of its 45-pixel-high
            // box.
            topLabel.setVerticalAlignment(SwingConstants.TOP);
            contentPanel.add(topLabel);
            topLabel.setBounds(10, 5, 575, 45);

            //---- bottomLabel ----
            bottomLabel.setText(bundle.getString("TIBCOBWPluginHL7Panel.bottomLabel.text"));
            bottomLabel.setVerticalAlignment(SwingConstants.TOP);
            contentPanel.add(bottomLabel);
            bottomLabel.setBounds(10, 260, 580, 35);
            contentPanel.add(instreamHome);
            instreamHome.setBounds(95, 100, 315, 20);

            //---- buttonBrowseInstream ----
            buttonBrowseInstream.setText(bundle.getString("TIBCOBWPluginHL7Panel.buttonBrowseInstream.text"));
            buttonBrowseInstream.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonBrowseInstreamActionPerformed(e);
                }
            });
            contentPanel.add(buttonBrowseInstream);
            buttonBrowseInstream.setBounds(430, 100, 85, 22);

            //---- instreamHomeLabel ----
            instreamHomeLabel.setText(bundle.getString("TIBCOBWPluginHL7Panel.instreamHomeLabel.text"));
            contentPanel.add(instreamHomeLabel);
            // The width is fixed at 220 while the height follows the label's own preferred height
            // for the current font.
            instreamHomeLabel.setBounds(95, 80, 220, instreamHomeLabel.getPreferredSize().height);

            //---- translatorHomeLabel ----
            translatorHomeLabel.setText(bundle.getString("TIBCOBWPluginHL7Panel.translatorHomeLabel.text"));
            contentPanel.add(translatorHomeLabel);
            translatorHomeLabel.setBounds(95, 150, 220, 16);
            contentPanel.add(translatorHome);
            translatorHome.setBounds(95, 170, 315, 20);

            //---- buttonBrowseTranslator ----
            buttonBrowseTranslator.setText(bundle.getString("TIBCOBWPluginHL7Panel.buttonBrowseTranslator.text"));
            buttonBrowseTranslator.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonBrowseTranslatorActionPerformed(e);
                }
            });
            contentPanel.add(buttonBrowseTranslator);
            buttonBrowseTranslator.setBounds(430, 170, 85, 22);

            { // compute preferred size
                // Example: the farthest right edge is bottomLabel at 10 + 580 = 590 and the lowest
                // is 260 + 35 = 295. EtchedBorder adds 2 on the right and bottom, giving 592 by
                // 297, which replaces the 594 by 304 set earlier.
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
        // It starts at y 56 under the 55-high banner and ends at y 360, where the button bar
        // begins.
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
            okButton.setText(bundle.getString("TIBCOBWPluginHL7Panel.okButton.text"));
            // charAt(0) throws StringIndexOutOfBoundsException if the mnemonic string in the
            // bundle is empty; the same holds for the cancel mnemonic.
            okButton.setMnemonic(bundle.getString("TIBCOBWPluginHL7Panel.nextButton.Mnemonic").charAt(0));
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
            // Next spans x 420 to 495 and Cancel spans 500 to 580, leaving a 5-pixel gap between
            // them.
            okButton.setBounds(420, 5, 75, 25);

            //---- cancelButton ----
            cancelButton.setText(bundle.getString("TIBCOBWPluginHL7Panel.cancelButton.text"));
            cancelButton.setMnemonic(bundle.getString("TIBCOBWPluginHL7Panel.cancelButton.Mnemonic").charAt(0));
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

            { // compute preferred size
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
        // The bar covers y 360 to 390 inside the 395-high dialogPane.
        buttonBar.setBounds(0, 360, 594, 30);

        { // compute preferred size
            // Example: the children reach 594 wide and 390 deep, and the 12-pixel EmptyBorder
            // insets add 12 to each, giving 606 by 402. Under the null content-pane layout only
            // the bounds set next decide what is shown.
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
        contentPane.add(dialogPane);
        // These bounds, not the preferred size computed above, set the visible 594 by 395 area.
        dialogPane.setBounds(0, 0, 594, 395);

        { // compute preferred size
            // The single child at (0, 0, 594, 395) gives 594 by 395 plus the content pane's right
            // and bottom insets.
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
        // The outer size of 600 by 420 must leave room for the window decorations around the 594
        // by 395 content, since the dialog cannot be resized.
        setSize(600, 420);
        // A null argument centres the dialog on the screen instead of on its owner.
        setLocationRelativeTo(null);
    }

    /**
     * Tests whether the window can be closed without error.
     *
     * @return    Whether it is okay to close the window.
     */
    private boolean
            _canExit()
    {
        // See if instream directory exists
        if (instreamHome.getText() == null || instreamHome.getText().length() < 1) {
            // The checks run in a fixed order, and the first failure shows one message and returns
            // false, so each press of Next reports at most one problem and the dialog stays open.
            // The first field must pass all three checks before the second is looked at.
            String[] args={"TIBCO Foresight Instream Directory"};
            TIBCOMessageDialog.show("TIBINS5188032",args);
            return false;
        }
        // This runs only when the text is non-empty; the message receives the path as typed.
        if (!TIBCOFileUtilities.directoryExists(instreamHome.getText())) {
            String[] args={instreamHome.getText()};
            TIBCOMessageDialog.show("TIBINS5188020", args);
            return false;
        }

        // The emptiness test runs only after the directory has been found to exist. Its argument
        // is the path with " is empty." added, for example "/opt/x is empty.".
        if ( TIBCOFileUtilities.isDirectoryEmpty(new File (instreamHome.getText())) ) {
            String[] args={instreamHome.getText()+" is empty."};
            TIBCOMessageDialog.show("TIBINS519901",args);
            return false;
        }

        // See if translator directory exists
        if (translatorHome.getText() == null || translatorHome.getText().length() < 1) {
            // These checks on the second field are reached only after the first field has passed:
            // present, existing and non-empty, each with the same message keys as before.
            String[] args={"TIBCO Foresight Translator Directory"};
            TIBCOMessageDialog.show("TIBINS5188032",args);
            return false;
        }
        if (!TIBCOFileUtilities.directoryExists(translatorHome.getText())) {
            String[] args={translatorHome.getText()};
            TIBCOMessageDialog.show("TIBINS5188020",args);
            return false;
        }

         // Only when both directories exist and are non-empty does _canExit return true, letting
         // the Next handler record "NEXT" and hide the dialog.
         if ( TIBCOFileUtilities.isDirectoryEmpty(new File (translatorHome.getText()))) {
           String[] args={translatorHome.getText()+" is empty."};
           TIBCOMessageDialog.show("TIBINS519901",args);
           return false;
        }

        // Everything is OK.
        return true;
    }
}
