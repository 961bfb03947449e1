/*
 * Shows a modal installer dialog that asks for a home directory and reports which button closed
 * it. Next runs _canExit, which checks that the typed directory exists and has a
 * components/shared/1.0.0/plugins subdirectory under it. Next (after validation), Back and Cancel
 * each write a word into the static TIBCODialogUtils.buttonEvent and hide the dialog. Because the
 * dialog is modal, setVisible(true) blocks its caller until one of these handlers hides it, so the
 * caller can then read buttonEvent and getTextComponentHome(). initComponents places every widget
 * by absolute bounds in null-layout panels and works out each panel's preferred size from its
 * children's bounds.
 */
package com.tibco.installer.product.bwpluginftl_runtime;

import com.tibco.dialoglibrary.TIBCOBackgroundNewUI;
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
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

/**
 * The <code>TIBCOFTLComponentNewUIPanel</code> class is the installation
 * panel, which is responsible for enter the FTL component location.
 */

public class TIBCOFTLComponentNewUIPanel extends javax.swing.JDialog
{
    /**
     * Separator used to build the plugins path in _canExit, so the path fits the host platform,
     * for example '/' on Unix and '\' on Windows.
     */
    public static char fsp =java.io.File.separatorChar;
	
    /**
     * Constructor
     */
    public TIBCOFTLComponentNewUIPanel()
    {
        // With no arguments the dialog has no owner window.
        super();
        
        // All widget fields are null until this runs, so the handlers and getTextComponentHome
        // depend on it having completed.
        initComponents();
    }
    
    //if "Next" action invoked
    private void okButtonActionPerformed(java.awt.event.ActionEvent e)
    {
        // A JButton with no explicit action command uses its text as the command, so this branch
        // runs only when the bundle's okButton text is exactly "Next"; any other text makes the
        // click do nothing.
        if (e.getActionCommand().equals("Next"))
        {
            boolean isValidated = true;

            // _canExit shows its own error dialog on failure, so a false result leaves the dialog
            // open with the text unchanged for the user to correct.
            isValidated = _canExit();

            if (isValidated)
            {
                // Static and shared, so the last handler to run decides what the caller sees once
                // the modal dialog returns.
                TIBCODialogUtils.buttonEvent = "NEXT";
				
                // The help window is shared static state; it is disposed and the reference cleared
                // so a later screen does not find a disposed window.
                if(TIBCODialogUtils.installerHelpPanel!=null)
                {
                    TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel=null;
                }
                // Hiding rather than disposing lets the blocked setVisible(true) call return while
                // keeping the widgets and the typed path.
                setVisible(false);
            }
        }
    }
    
    //validates the entered component location and its FTL plugins directory
    private boolean _canExit()
    {
        // Checks run in order (empty text, home directory, plugins subdirectory), and the first
        // one that fails shows one message and returns false.
        String componentLoc = textComponentHome.getText();
        
        // A blank field gives an empty string and shows a message whose only argument is the
        // field's name.
        if (componentLoc == null || (componentLoc.length() < 1))
        {
        	String[] args = { "FTL Component Home Location" };
            TIBCOMessageDialog.show("TIBINS5188032", args);

            return false;
        }
        if (!TIBCOFileUtilities.directoryExists(componentLoc))
        {
            // The arguments are the typed path and a fixed reason, so the message names the exact
            // directory that failed.
            String[] args = { componentLoc, "directory does not exist" };
            TIBCOMessageDialog.show("TIBINS519903", args);

            return false;
        }

        // The path is built by plain concatenation: a home of /opt/x on Unix becomes
        // /opt/x/components/shared/1.0.0/plugins, and a trailing separator such as /opt/x/ yields
        // a doubled separator before components.
        String ftlPath = componentLoc + fsp + "components" + fsp + "shared" + fsp+ "1.0.0" + fsp + "plugins";

        if (!TIBCOFileUtilities.directoryExists(ftlPath))
        {
            // This reuses the same message key as the home check but passes the full derived path,
            // so the user sees which nested directory is missing.
            String[] args = { ftlPath, "directory does not exist" };
            TIBCOMessageDialog.show("TIBINS519903", args);
            
            return false;
        }

        // Reached only when the home directory and its plugins subdirectory both exist.
        return true;
    }	
	
	/**
     * Handles cancel button's action listened methods
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent e)
    {
        if (e.getActionCommand().equals("Cancel"))
        {
            // Only an explicit NO keeps the dialog open; any other return value from the
            // confirmation falls through and cancels.
            if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == JOptionPane.NO_OPTION)
            {
                return;
            }

            // Set before hiding, because the caller resumes as soon as setVisible(false) runs.
            TIBCODialogUtils.buttonEvent = "CANCEL";
            setVisible(false);
        }
    }

    //if "Back" button invoked
    private void backButtonActionPerformed(java.awt.event.ActionEvent e)
    {
        if (e.getActionCommand().equals("Back"))
        {
            // Back skips validation, so whatever text is in the field, valid or not, remains for
            // the caller.
            TIBCODialogUtils.buttonEvent = "BACK";

            // Same cleanup as Next, so the help window does not outlive this step.
            if (TIBCODialogUtils.installerHelpPanel != null)
            {
                TIBCODialogUtils.installerHelpPanel.dispose();
                TIBCODialogUtils.installerHelpPanel=null;
            }
            setVisible(false);
        }
    }

    //if "Help" button is invoked
    private void helpButtonActionPerformed(java.awt.event.ActionEvent e)
    {
    }

    /**
     * Returns the live text field, not a copy of its text, so a caller can prefill the path before
     * showing the dialog or read it after the dialog returns.
     */
    public JTextField getTextComponentHome()
    {
        return textComponentHome;
    }

    private void buttonBrowseActionPerformed(java.awt.event.ActionEvent e)
    {
        //open file browser to choose some file
        if (e.getActionCommand().equals("Browse"))
        {
            // The chooser starts in the parent of the installer's default location; if that path
            // has no parent, getParentFile gives null and JFileChooser falls back to its default
            // directory.
            File currentDir = new File(TIBCOInstaller.defaultLocation);

            currentDir= currentDir.getParentFile();

            JFileChooser chooser = new JFileChooser();

            chooser.setCurrentDirectory(currentDir);
            // Limited to directories because _canExit expects a directory, not a file.
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            // Opened with this dialog as parent, so the chooser stays modal over it.
            int returnVal = chooser.showOpenDialog(this);

            // Cancelling the chooser leaves the field as it was; approving replaces its text with
            // the chosen absolute path.
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
            	textComponentHome.setText(chooser.getSelectedFile().getAbsolutePath());
	        }
        }
    }

    /**
     * Builds the tree contentPane > dialogPane > bannerPanel, contentPanel, buttonBar and
     * BannerLabel, and sets each widget's properties before adding it and fixing its bounds.
     */
    private void initComponents()
    {
        // getBundle and getString throw MissingResourceException when the bundle or a key is
        // absent, so every key used below must exist.
        ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginftl_runtime.TIBCOFTLComponentNewUIPanelResources");
        
        dialogPane = new JPanel();
        bannerPanel = new TIBCOBackgroundNewUI();
        basicPanelBannerLabel = new JLabel();
        contentPanel = new JPanel();
        topLabel = new JLabel();
        textComponentHome = new JTextField();
        labelComponentLocation = new JLabel();
        buttonBrowse = new JButton();
        buttonBar = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        backButton = new JButton();
        BannerLabel=new JLabel();

		setResizable(false);
        setMinimumSize(new Dimension(600, 420));
        setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
        setName("frameBasic");
        // Modality is what makes setVisible(true) block until a handler hides the dialog.
        setModal(true);
        // The title-bar close button does nothing, so within this class the dialog is hidden only
        // by a handler that has already set buttonEvent.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setFont(new java.awt.Font("Arial", 0, 13));
        setBackground(java.awt.Color.white);

        Container contentPane = getContentPane();
        // With a null layout, each child's setBounds alone decides where it appears and how big it
        // is.
        contentPane.setLayout(null);

        //======== dialogPane ========
        {
            dialogPane.setBorder(new javax.swing.border.EmptyBorder(12, 12, 12, 12));
            dialogPane.setMinimumSize(new Dimension(594, 395));
            dialogPane.setMaximumSize(new Dimension(594, 395));
            dialogPane.setBackground(Color.white);
            dialogPane.setFocusable(false);            
            dialogPane.setPreferredSize(new Dimension(594, 395));
            dialogPane.setFont(new java.awt.Font("Arial", 0, 13));
            dialogPane.setLayout(null);

            //======== bannerPanel ========
            {
                bannerPanel.setFocusable(false);
                bannerPanel.setPreferredSize(new Dimension(594, 55));
        		bannerPanel.setMaximumSize(new Dimension(594,  55));
        		bannerPanel.setMinimumSize(new Dimension(594,  55));
        		bannerPanel.setBackground(Color.white);
                bannerPanel.setLayout(null);

                //---- basicPanelBannerLabel ----
                basicPanelBannerLabel.setText(bundle.getString("TIBCOFTLComponentNewUIPanel.bannerLabel.text"));
                basicPanelBannerLabel.setForeground(Color.white);
                basicPanelBannerLabel.setLabelFor(bannerPanel);
                // OR-ing in BOLD keeps any style bits the current font already has.
                basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | java.awt.Font.BOLD));
                basicPanelBannerLabel.setFocusable(false);
                basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
                basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
                basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
                basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                bannerPanel.add(basicPanelBannerLabel);
                // Bounds are set after the add; with the banner's null layout these numbers, not
                // the preferred size, place the label.
                basicPanelBannerLabel.setBounds(365, 35, 220, 16);

                // compute preferred size
                Dimension preferredSize = new Dimension();
                // A preferred size is the farthest right and bottom child edge plus the right and
                // bottom insets; this label at x 365, width 220, y 35, height 16 gives 585 by 51
                // plus insets, which replaces the 594 by 55 set above.
                for (int i = 0; i < bannerPanel.getComponentCount(); i++)
                {
                    Rectangle bounds = bannerPanel.getComponent(i).getBounds();
                    preferredSize.width = Math.max(bounds.x + bounds.width,preferredSize.width);
                    preferredSize.height = Math.max(bounds.y + bounds.height,preferredSize.height);
                }
                Insets insets = bannerPanel.getInsets();
                preferredSize.width += insets.right;
                preferredSize.height += insets.bottom;
                bannerPanel.setMinimumSize(preferredSize);
                bannerPanel.setPreferredSize(preferredSize);
            }
            dialogPane.add(bannerPanel);
            // dialogPane has a null layout, so these bounds rather than the computed preferred
            // size decide the banner's size on screen.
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
                // This text and the field label below are literals, not read from the bundle.
                topLabel.setText("Please provide TIBCO Home location where FTL has been installed");
                topLabel.setBackground(Color.white);
                topLabel.setFont(new java.awt.Font("Arial", 0, 13));
                topLabel.setForeground(Color.gray);
                topLabel.setHorizontalAlignment(SwingConstants.LEFT);
                contentPanel.add(topLabel);
                topLabel.setBounds(20, 15, 575, 45);

                //---- textComponentHome ----

                textComponentHome.setForeground(new Color(0, 153, 255));
                textComponentHome.setFont(new java.awt.Font("Arial", 0, 13));
                textComponentHome.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                
                contentPanel.add(textComponentHome);
                // The text field holds the path that _canExit validates and getTextComponentHome
                // exposes.
                textComponentHome.setBounds(20, 140, 600, 26);

                //---- labelComponentLocation ----
                labelComponentLocation.setText("TIBCO Home location where FTL has been installed");
                labelComponentLocation.setHorizontalAlignment(SwingConstants.LEFT);   
                labelComponentLocation.setBackground(Color.white);
                labelComponentLocation.setFont(new java.awt.Font("Arial", 0, 13));
                labelComponentLocation.setForeground(new Color(0, 153, 255));
                contentPanel.add(labelComponentLocation);
                labelComponentLocation.setBounds(20, 105, 280, 19);

                //---- buttonBrowse ----
                buttonBrowse.setText(bundle.getString("TIBCOFTLComponentNewUIPanel.buttonBrowse.text"));
                buttonBrowse.setFont(new java.awt.Font("Arial", 0, 12));
                buttonBrowse.setForeground(new Color(0, 153, 255));
                buttonBrowse.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                buttonBrowse.setContentAreaFilled(false);
                // Each listener only passes the event to a private handler, which checks the
                // action command before acting.
                buttonBrowse.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
                        buttonBrowseActionPerformed(e);
                    }
                });
                contentPanel.add(buttonBrowse);
                buttonBrowse.setBounds(635, 140, 90, 25);

                // compute preferred size
                Dimension preferredSize = new Dimension();
                // Traced over this panel's four children: the browse button's edge at 635+90=725
                // is widest and the text field's bottom at 140+26=166 is lowest; with no border
                // the insets are zero, giving 725 by 166.
                for (int i = 0; i < contentPanel.getComponentCount(); i++)
                {
                    Rectangle bounds = contentPanel.getComponent(i).getBounds();
                    preferredSize.width = Math.max(bounds.x + bounds.width,preferredSize.width);
                    preferredSize.height = Math.max(bounds.y + bounds.height,preferredSize.height);
                }
                Insets insets = contentPanel.getInsets();
                preferredSize.width += insets.right;
                preferredSize.height += insets.bottom;
                contentPanel.setMinimumSize(preferredSize);
                contentPanel.setPreferredSize(preferredSize);
            }
            dialogPane.add(contentPanel);
            // The panel sits one pixel below the 55-pixel banner.
            contentPanel.setBounds(0, 56, 785, 309);

            //======== buttonBar ========
            {
                buttonBar.setBorder(new javax.swing.border.EmptyBorder(12, 0, 0, 0));
                buttonBar.setBackground(Color.white);
                buttonBar.setFocusable(false);
                buttonBar.setPreferredSize(new Dimension(594, 30));
                buttonBar.setMinimumSize(new Dimension(594, 30));
        		buttonBar.setMaximumSize(new Dimension(594, 30));
        		buttonBar.setFont(new java.awt.Font("Arial", 0, 13));
                buttonBar.setLayout(null);

                //---- okButton ----
                okButton.setText(bundle.getString("TIBCODialogLibrary.okButton.text"));
                // The mnemonic is the first character of the localized text, so an empty bundle
                // value would throw StringIndexOutOfBoundsException here.
                okButton.setMnemonic(bundle.getString("TIBCODialogLibrary.okButton.text").charAt(0));
                okButton.setBackground(Color.white);
                okButton.setRolloverEnabled(false);
                okButton.setPreferredSize(new Dimension(75, 25));
        		okButton.setMaximumSize(new Dimension(75, 25));
        		okButton.setMinimumSize(new Dimension(75, 25));
        		okButton.setFont(new java.awt.Font("Arial", 0, 13));
        		okButton.setForeground(new Color(0, 153, 255));
        		okButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
        		okButton.setOpaque(true);
        		okButton.setContentAreaFilled(false);
        		
                okButton.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
                        okButtonActionPerformed(e);
                    }
                });
                buttonBar.add(okButton);
                okButton.setBounds(690, 5, 75, 25);

                //---- cancelButton ----
                cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
                // Unlike the OK button, the mnemonic comes from its own key, so it can differ from
                // the first letter of the text.
                cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
                cancelButton.setBackground(Color.white);
                cancelButton.setRolloverEnabled(false);
                cancelButton.setPreferredSize(new Dimension(80, 25));
        		cancelButton.setMinimumSize(new Dimension(80, 25));
        		cancelButton.setMaximumSize(new Dimension(80, 25));
        		cancelButton.setFont(new java.awt.Font("Arial", 0, 13));
        		cancelButton.setBorder(null);
        		cancelButton.setForeground(new Color(0, 153, 255));
        		cancelButton.setContentAreaFilled(false);
        		cancelButton.setOpaque(true);
                cancelButton.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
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
                // Disabled and hidden, so users cannot press it in this dialog.
                helpButton.setEnabled(false);
                helpButton.setVisible(false);
                helpButton.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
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
        		backButton.setBackground(Color.white);
        		backButton.setFont(new java.awt.Font("Arial", 0, 13));
        		backButton.setForeground(new Color(0, 153, 255));
        		backButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
        		backButton.setOpaque(true);
        		backButton.setContentAreaFilled(false);
                backButton.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(java.awt.event.ActionEvent e)
                    {
                        backButtonActionPerformed(e);
                    }
                });
                buttonBar.add(backButton);
                backButton.setBounds(20, 5, 75, 25);

                // compute preferred size
                Dimension preferredSize = new Dimension();
                // Traced: the OK button's edge at 690+75=765 is widest and its bottom at 5+25=30
                // is lowest; the EmptyBorder has zero right and bottom insets, so the result is
                // 765 by 30 and the 12-pixel top inset is not counted.
                for (int i = 0; i < buttonBar.getComponentCount(); i++)
                {
                    Rectangle bounds = buttonBar.getComponent(i).getBounds();
                    preferredSize.width = Math.max(bounds.x + bounds.width,preferredSize.width);
                    preferredSize.height = Math.max(bounds.y + bounds.height,preferredSize.height);
                }
                Insets insets = buttonBar.getInsets();
                preferredSize.width += insets.right;
                preferredSize.height += insets.bottom;
                buttonBar.setMinimumSize(preferredSize);
                buttonBar.setPreferredSize(preferredSize);
            }
            dialogPane.add(buttonBar);
            // Placed at y 435, below the content panel's bottom edge at 56+309=365.
            buttonBar.setBounds(0, 435, 780, 40);
            
            //---- BannerLabel ----
            BannerLabel.setForeground(Color.gray);
            BannerLabel.setLabelFor(bannerPanel);
            BannerLabel.setFocusable(false);
            BannerLabel.setPreferredSize(new Dimension(215, 16));
    		BannerLabel.setMaximumSize(new Dimension(215, 16));
    		BannerLabel.setMinimumSize(new Dimension(215, 16));
    		BannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            // Same bundle key as basicPanelBannerLabel, so both banner labels show the same text.
            BannerLabel.setText(bundle.getString("TIBCOFTLComponentNewUIPanel.bannerLabel.text"));
            BannerLabel.setFont(new java.awt.Font("Arial", 0, 13));
            dialogPane.add(BannerLabel);
            BannerLabel.setBounds(490, 20,275,16);
            

            // compute preferred size
            Dimension preferredSize = new Dimension();
            // Traced over the four children: the content panel's width of 785 and the button bar's
            // bottom at 435+40=475 are the largest, and the 12-pixel EmptyBorder adds 12 to each,
            // giving 797 by 487.
            for (int i = 0; i < dialogPane.getComponentCount(); i++)
            {
                Rectangle bounds = dialogPane.getComponent(i).getBounds();
                preferredSize.width = Math.max(bounds.x + bounds.width,preferredSize.width);
                preferredSize.height = Math.max(bounds.y + bounds.height,preferredSize.height);
            }
            Insets insets = dialogPane.getInsets();
            preferredSize.width += insets.right;
            preferredSize.height += insets.bottom;
            dialogPane.setMinimumSize(preferredSize);
            dialogPane.setPreferredSize(preferredSize);
        }
        contentPane.add(dialogPane);
        // These bounds, not the preferred size just computed, decide the pane's size, because
        // contentPane has a null layout.
        dialogPane.setBounds(0, 0, 785, 475);

        // compute preferred size
        Dimension preferredSize = new Dimension();
        // Same calculation one level up: dialogPane's 785 by 475 plus the content pane's own right
        // and bottom insets.
        for (int i = 0; i < contentPane.getComponentCount(); i++)
        {
            Rectangle bounds = contentPane.getComponent(i).getBounds();
            preferredSize.width = Math.max(bounds.x + bounds.width,preferredSize.width);
            preferredSize.height = Math.max(bounds.y + bounds.height,preferredSize.height);
        }
        Insets insets = contentPane.getInsets();
        preferredSize.width += insets.right;
        preferredSize.height += insets.bottom;
        contentPane.setMinimumSize(preferredSize);
        contentPane.setPreferredSize(preferredSize);
        // A fixed window size together with setResizable(false) keeps the absolute positions
        // valid; it also replaces the 600 by 420 minimum set earlier.
        setSize(785, 500);
        // A null reference component centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Each widget field is created in initComponents and stays null before that call.
     */
    private JPanel dialogPane;
    private TIBCOBackgroundNewUI bannerPanel;
    private JLabel basicPanelBannerLabel;
    private JPanel contentPanel;
    private JLabel topLabel;
    /**
     * The only widget whose state leaves the dialog, read by _canExit and returned by
     * getTextComponentHome.
     */
    private JTextField textComponentHome;
    private JLabel labelComponentLocation;
    private JButton buttonBrowse;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;
    private JLabel BannerLabel;
}
