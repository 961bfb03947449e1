/*
 * Shows a modal wizard step that collects two directory paths: an Instream home and a translator
 * home, each with a Browse button that opens a directory-only chooser. Both constructors call
 * initComponents, which builds every component and places it with absolute pixel bounds inside
 * nested null-layout panels. The Next, Back and Cancel handlers hide the dialog after writing a
 * keyword into the static TIBCODialogUtils.buttonEvent; that field and the two text-field getters
 * carry the result out of the dialog. Because the dialog is modal, setVisible(true) blocks its
 * caller until one of those handlers hides it.
 */
package com.tibco.installer.product.bwpluginedi_runtime;

import com.tibco.dialoglibrary.TIBCOBackgroundNewUI;
import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOConstants;
import com.tibco.installer.util.TIBCOMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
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

/**
 * Extends JDialog directly, so the instance is itself the window; apart from its components it
 * keeps no state, and it shares state with the rest of the installer only through TIBCODialogUtils
 * statics.
 */
public class TIBCOBWPluginEDINewUIPanel extends JDialog {

    /**
     * With no owner, Swing supplies its shared hidden frame as owner; initComponents must run here
     * because every component field is null until it does.
     */
    public TIBCOBWPluginEDINewUIPanel() {
        initComponents();
    }

    /**
     * Same setup as the no-argument constructor, but parented to the given dialog; a modal child
     * of an owner stays above that owner.
     */
    public TIBCOBWPluginEDINewUIPanel(Dialog owner) {
        super(owner);
        initComponents();
    }

    /**
     * The action command of a JButton with no explicit command is its label text, which comes from
     * the resource bundle. This branch therefore runs only when the localized okButton label is
     * exactly "Next".
     */
    private void okButtonActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Next")) 
        {
            boolean isValidated = true;
            // _canExit returns true unconditionally, so the block below always runs once the
            // command matches.
            isValidated = _canExit();
            
            if(isValidated)
            {
                // Setting buttonEvent before hiding matters: hiding releases the modal wait, and
                // the value must already be in place when the caller resumes.
                TIBCODialogUtils.buttonEvent = "NEXT";
                // The shared help window is disposed and the static reference cleared, so a later
                // null check anywhere sees no help panel. Back does the same, but Cancel leaves it
                // alone.
                if(TIBCODialogUtils.installerHelpPanel != null)
                {
                    TIBCODialogUtils.installerHelpPanel.dispose();
                    TIBCODialogUtils.installerHelpPanel = null;
                }
                // Hiding, not disposing, releases the modal block while keeping the components and
                // their typed paths, so the same instance can be shown again with its values
                // intact.
                this.setVisible(false);
            }
        }
    }

    /**
     * Validation hook for Next; the result is fixed at true, so neither path field is checked
     * before the dialog closes.
     */
    private boolean _canExit()
    {
        boolean result = true;
        return result;
    }
    
    /**
     * Like Next, this matches only when the localized cancel label is exactly "Cancel".
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Cancel")) 
        {
            // Asks a yes/no question identified by a message key, with the yes option as the
            // default; the returned int decides the branch below.
            int userInput = TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES);
            // A result of 1 returns without touching buttonEvent, so the dialog stays open and
            // modal. Any other value, for example 0, records CANCEL and hides the dialog.
            if(userInput == 1)
            {
                return;
            }
            else
            {
                TIBCODialogUtils.buttonEvent = "CANCEL";
                this.setVisible(false);
            }
        }
    }

    /**
     * Acts only when the localized back label equals "Back". It then records BACK, disposes the
     * shared help panel and hides the dialog, in the same order as Next.
     */
    private void backButtonActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Back")) 
        {
            TIBCODialogUtils.buttonEvent = "BACK";
            if(TIBCODialogUtils.installerHelpPanel != null)
            {
                TIBCODialogUtils.installerHelpPanel.dispose();
                TIBCODialogUtils.installerHelpPanel = null;
            }
            this.setVisible(false);
        }
    }

    /**
     * Acts only when the localized browse label is exactly "Browse". The chooser is modal over
     * this dialog, so the field updates only after the user closes it.
     */
    private void buttonBrowseInstreamActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Browse")) {
            // The chooser starts in the directory currently typed in instreamHome, so repeated
            // browsing resumes from the last chosen or typed path.
            JFileChooser chooser = new JFileChooser(instreamHome.getText());
            // DIRECTORIES_ONLY makes the selection a directory, which is what a home path needs.
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);           
            int returnVal = chooser.showOpenDialog(this);   
            // Only an approved selection overwrites the field. Cancelling or closing the chooser
            // leaves the typed text unchanged.
            if(returnVal == JFileChooser.APPROVE_OPTION) 
            {
                instreamHome.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }

    /**
     * Same flow as the Instream browse handler but reads and writes translatorHome. Its guard also
     * compares against "Browse", so both browse labels must resolve to that text.
     */
    private void buttonBrowseTranslatorActionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Browse")) {
            JFileChooser chooser = new JFileChooser(translatorHome.getText());
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);           
            int returnVal = chooser.showOpenDialog(this);            
            if(returnVal == JFileChooser.APPROVE_OPTION) 
            {
                translatorHome.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }

    /**
     * Wired to helpButton, which initComponents both disables and hides, so a user click never
     * reaches this handler.
     */
    private void helpButtonActionPerformed(ActionEvent e) {
    }

    /**
     * Returns the live text field rather than its text, so a caller can read the current path
     * after the modal dialog is hidden, or prefill the path before showing it.
     */
    public JTextField getInstreamHome() {
        return instreamHome;
    }

    /**
     * Same as getInstreamHome, for the translator home field.
     */
    public JTextField getTranslatorHome() {
        return translatorHome;
    }

    private void instreamHomeFocusLost(FocusEvent e) {
    }

    /**
     * Builds the whole component tree. Every container uses a null layout, so each child is sized
     * only by its setBounds call. Each container's preferred and minimum size is then recomputed
     * from those bounds, innermost first.
     */
    private void initComponents() {
        // Loads the localized texts; a missing bundle or a missing key makes getBundle or
        // getString throw MissingResourceException, and construction fails.
        ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginedi_runtime.TIBCOBWPluginEDINewUIPanelResources");
        dialogPane = new JPanel();
        bannerPanel = new TIBCOBackgroundNewUI();
        basicPanelBannerLabel = new JLabel();
        contentPanel = new JPanel();
        topLabel = new JLabel();
        instreamHome = new JTextField();
        instreamHomeLabel = new JLabel();
        translatorHomeLabel = new JLabel();
        translatorHome = new JTextField();
        buttonBrowseInstream = new JButton();
        buttonBrowseTranslator = new JButton();
        bottomLabel = new JLabel();
        buttonBar = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        backButton = new JButton();
        foresightBannerLabel = new JLabel();

        //======== this ========
        setResizable(false);
        // Sets a floor of 600x420 for the window. The final size is set by setSize at the end of
        // this method.
        setMinimumSize(new Dimension(600, 420));
        setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
        setName("frameBasic");
        // Modality is what makes setVisible(true) block the caller until a handler calls
        // setVisible(false).
        setModal(true);
        // The title-bar close button does nothing, so the only ways out are the Next, Back and
        // Cancel handlers.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setFont(new Font("Arial", Font.PLAIN, 13));
        setBackground(Color.white);
        Container contentPane = getContentPane();
        // With a null layout, dialogPane keeps whatever bounds it is given below instead of being
        // stretched to fill the content pane.
        contentPane.setLayout(null);

        //======== dialogPane ========
        {
            // The 12-pixel empty border gives dialogPane insets of 12 on every side; its size
            // block below adds the right and bottom ones.
            dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
            dialogPane.setMinimumSize(new Dimension(594, 395));
            dialogPane.setMaximumSize(new Dimension(594, 395));
            dialogPane.setBackground(Color.white);
            dialogPane.setFocusable(false);
            dialogPane.setPreferredSize(new Dimension(594, 395));
            dialogPane.setFont(new Font("Arial",Font.PLAIN,13));
            dialogPane.setLayout(null);

            //======== bannerPanel ========
            {
                bannerPanel.setFocusable(false);
                // These fixed 594x55 sizes are replaced by the computed values in the block below,
                // so only the bounds set later decide what is drawn.
                bannerPanel.setPreferredSize(new Dimension(594, 55));
                bannerPanel.setMaximumSize(new Dimension(594, 55));
                bannerPanel.setMinimumSize(new Dimension(594, 55));
                bannerPanel.setBackground(Color.white);
                bannerPanel.setLayout(null);

                //---- basicPanelBannerLabel ----
                basicPanelBannerLabel.setText(bundle.getString("TIBCOBasicPanel.bannerLabel.text"));
                basicPanelBannerLabel.setForeground(Color.white);
                basicPanelBannerLabel.setLabelFor(bannerPanel);
                // Keeps the label's current font family and size and ORs in BOLD, so the existing
                // style bits are preserved.
                basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
                basicPanelBannerLabel.setFocusable(false);
                basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
                basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
                basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
                basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                bannerPanel.add(basicPanelBannerLabel);
                // The bounds go after add so the component is already in the container; the size
                // block below reads these bounds, so every setBounds must run before that loop.
                basicPanelBannerLabel.setBounds(365, 35, 220, 16);

                {
                    // compute preferred size
                    Dimension preferredSize = new Dimension();
                    // The preferred size becomes the farthest right and bottom child edge. For
                    // example, the only child here spans x 365+220=585 and y 35+16=51, so
                    // bannerPanel gets 585x51 plus its right and bottom insets.
                    for(int i = 0; i < bannerPanel.getComponentCount(); i++) {
                        Rectangle bounds = bannerPanel.getComponent(i).getBounds();
                        preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
                        preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
                    }
                    // Only right and bottom insets are added, because child bounds already include
                    // any left and top offset.
                    Insets insets = bannerPanel.getInsets();
                    preferredSize.width += insets.right;
                    preferredSize.height += insets.bottom;
                    bannerPanel.setMinimumSize(preferredSize);
                    bannerPanel.setPreferredSize(preferredSize);
                }
            }
            dialogPane.add(bannerPanel);
            // Placed at x 15, y 10 in dialogPane coordinates; with a null layout these bounds, not
            // the computed preferred size, set what is painted.
            bannerPanel.setBounds(15, 10, 465, 55);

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
                // The html prefix lets the text wrap inside the 575x45 bounds set below instead of
                // being cut off on one line.
                topLabel.setText("<html>Please provide the directory where TIBCO Foresight has been installed.");
                topLabel.setBackground(Color.white);
                topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                topLabel.setForeground(Color.gray);
                topLabel.setHorizontalAlignment(SwingConstants.LEFT);
                contentPanel.add(topLabel);
                topLabel.setBounds(20, 15, 575, 45);

                //---- instreamHome ----
                instreamHome.setForeground(new Color(0, 153, 255));
                instreamHome.setFont(new Font("Arial", Font.PLAIN, 13));
                instreamHome.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                contentPanel.add(instreamHome);
                // The field runs from x 20 to 605, leaving a gap before the Browse button at 620.
                instreamHome.setBounds(20, 110, 585, 26);

                //---- instreamHomeLabel ----
                instreamHomeLabel.setText("TIBCO Foresight Instream Home");
                instreamHomeLabel.setHorizontalAlignment(SwingConstants.LEFT);
                instreamHomeLabel.setBackground(Color.white);
                instreamHomeLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                instreamHomeLabel.setForeground(new Color(0, 153, 255));
                contentPanel.add(instreamHomeLabel);
                // Sits above its field: the label is at y 80 and the field starts at y 110.
                instreamHomeLabel.setBounds(20, 80, 295, 19);

                //---- translatorHomeLabel ----
                translatorHomeLabel.setText(bundle.getString("TIBCOBWPluginEDINewUIPanel.translatorHomeLabel.text"));
                translatorHomeLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                translatorHomeLabel.setForeground(new Color(0, 153, 255));
                contentPanel.add(translatorHomeLabel);
                translatorHomeLabel.setBounds(20, 160, 230, 25);

                //---- translatorHome ----
                translatorHome.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                translatorHome.setForeground(new Color(0, 153, 255));
                translatorHome.setFont(new Font("Arial", Font.PLAIN, 13));
                contentPanel.add(translatorHome);
                translatorHome.setBounds(20, 195, 585, 26);

                //---- buttonBrowseInstream ----
                buttonBrowseInstream.setText(bundle.getString("TIBCOBWPluginEDINewUIPanel.buttonBrowseInstream.text"));
                buttonBrowseInstream.setFont(new Font("Arial", Font.PLAIN, 13));
                buttonBrowseInstream.setBackground(Color.white);
                buttonBrowseInstream.setForeground(new Color(0, 153, 255));
                buttonBrowseInstream.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                buttonBrowseInstream.setContentAreaFilled(false);
                // The anonymous listener only forwards to the private handler, which keeps the
                // guard logic out of the layout code.
                buttonBrowseInstream.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        buttonBrowseInstreamActionPerformed(e);
                    }
                });
                contentPanel.add(buttonBrowseInstream);
                // Aligned with instreamHome at y 110, and x 620+75 = 695 is the widest right edge
                // in contentPanel.
                buttonBrowseInstream.setBounds(620, 110, 75, 25);

                //---- buttonBrowseTranslator ----
                buttonBrowseTranslator.setText(bundle.getString("TIBCOBWPluginEDINewUIPanel.buttonBrowseTranslator.text"));
                buttonBrowseTranslator.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                buttonBrowseTranslator.setFont(new Font("Arial", Font.PLAIN, 13));
                buttonBrowseTranslator.setForeground(new Color(0, 153, 255));
                buttonBrowseTranslator.setBackground(Color.white);
                buttonBrowseTranslator.setContentAreaFilled(false);
                buttonBrowseTranslator.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        buttonBrowseTranslatorActionPerformed(e);
                    }
                });
                contentPanel.add(buttonBrowseTranslator);
                buttonBrowseTranslator.setBounds(620, 195, 75, 25);

                //---- bottomLabel ----
                bottomLabel.setText(bundle.getString("TIBCOBWPluginEDINewUIPanel.bottomLabel.text"));
                bottomLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                bottomLabel.setForeground(Color.gray);
                contentPanel.add(bottomLabel);
                // The height comes from the label's preferred size, which depends on the text and
                // font set above, so those calls must come first.
                bottomLabel.setBounds(20, 275, 155, bottomLabel.getPreferredSize().height);

                {
                    // compute preferred size
                    Dimension preferredSize = new Dimension();
                    // For contentPanel the widest edge is a Browse button at 620+75 = 695, and the
                    // lowest is bottomLabel at 275 plus its preferred height. With the null
                    // border, the insets add nothing.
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
            // The x of -5 shifts every child 5 pixels left in dialogPane coordinates, so a child
            // at x 20 is drawn at x 15, in line with bannerPanel.
            contentPanel.setBounds(-5, 55, 775, 309);

            //======== buttonBar ========
            {
                // Only the top inset is 12, so the size block below adds nothing for the right and
                // bottom.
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
                // The mnemonic is the first character of the localized label, so that bundle value
                // must be non-empty, or charAt(0) throws.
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
                    }
                });
                buttonBar.add(okButton);
                // Placed at the right end of the bar: x 690 + 75 = 765 is its widest edge. Cancel
                // sits just left of it, at 605 to 685.
                okButton.setBounds(690, 5, 75, 25);

                //---- cancelButton ----
                cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
                // Unlike Next, Cancel reads its mnemonic from a separate bundle key, and that
                // value must also be non-empty.
                cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
                cancelButton.setBackground(Color.white);
                cancelButton.setRolloverEnabled(false);
                cancelButton.setPreferredSize(new Dimension(80, 25));
                cancelButton.setMinimumSize(new Dimension(80, 25));
                cancelButton.setMaximumSize(new Dimension(80, 25));
                cancelButton.setFont(new Font("Arial", Font.PLAIN, 13));
                // With no border, Cancel shows only its text, unlike the outlined Next and Back
                // buttons.
                cancelButton.setBorder(null);
                cancelButton.setForeground(new Color(0, 153, 255));
                cancelButton.setContentAreaFilled(false);
                cancelButton.setOpaque(true);
                cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cancelButtonActionPerformed(e);
                    }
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
                // Disabled and hidden, but it is still a child of buttonBar, so its bounds still
                // count in the size block below.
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
                // Back also takes its mnemonic from its own bundle key, so that value must be
                // non-empty too.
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
                    }
                });
                buttonBar.add(backButton);
                // Back sits at the left end of the bar, at x 20 to 95, opposite Next and Cancel.
                backButton.setBounds(20, 5, 75, 25);

                {
                    // compute preferred size
                    Dimension preferredSize = new Dimension();
                    // The hidden help button reaches only 10+65 = 75, so okButton decides the
                    // result: 690+75 = 765 wide and 5+25 = 30 high, with no insets added.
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
            // Placed at y 400 inside dialogPane; the x of -10 shifts its buttons 10 pixels left.
            buttonBar.setBounds(-10, 400, 775, 35);

            //---- foresightBannerLabel ----
            foresightBannerLabel.setForeground(Color.gray);
            // setLabelFor ties this label to bannerPanel for accessibility only; the label is a
            // child of dialogPane, not of bannerPanel.
            foresightBannerLabel.setLabelFor(bannerPanel);
            foresightBannerLabel.setFocusable(false);
            foresightBannerLabel.setPreferredSize(new Dimension(215, 16));
            foresightBannerLabel.setMaximumSize(new Dimension(215, 16));
            foresightBannerLabel.setMinimumSize(new Dimension(215, 16));
            foresightBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            foresightBannerLabel.setText("TIBCO Foresight Install Location");
            foresightBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
            dialogPane.add(foresightBannerLabel);
            // Drawn on dialogPane itself, to the right of bannerPanel: bannerPanel ends at x 480
            // and this label covers 490 to 765.
            foresightBannerLabel.setBounds(490, 20, 275, 16);

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();
                // The widest child is contentPanel at -5+775 = 770, and the lowest is buttonBar at
                // 400+35 = 435. Adding the 12-pixel right and bottom insets gives a preferred size
                // of 782x447.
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
        // The explicit 785x480 bounds, not the 782x447 computed above, decide the area dialogPane
        // paints.
        dialogPane.setBounds(0, 0, 785, 480);

        {
            // compute preferred size
            Dimension preferredSize = new Dimension();
            // dialogPane is the only child, so the content pane's preferred size is 785x480 plus
            // the content pane's own right and bottom insets.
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
        // An explicit window size replaces any size packing would give. It must come after the
        // components are built, and it is above the 600x420 minimum set earlier.
        setSize(785, 475);
        // A null argument centers the window on the screen; this runs after setSize so the
        // centering uses the final size.
        setLocationRelativeTo(null);
    }
    
    /**
     * Every component field is assigned once in initComponents, which both constructors call, so
     * none is null after construction.
     */
    private JPanel dialogPane;
    private TIBCOBackgroundNewUI bannerPanel;
    private JLabel basicPanelBannerLabel;
    private JPanel contentPanel;
    private JLabel topLabel;
    /**
     * The only state a caller reads back besides buttonEvent: the Instream home path, set by
     * typing or by the Browse handler.
     */
    private JTextField instreamHome;
    private JLabel instreamHomeLabel;
    private JLabel translatorHomeLabel;
    /**
     * The translator home path, filled in the same two ways as instreamHome and returned by
     * getTranslatorHome.
     */
    private JTextField translatorHome;
    private JButton buttonBrowseInstream;
    private JButton buttonBrowseTranslator;
    private JLabel bottomLabel;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;
    private JLabel foresightBannerLabel;
}
