/*
 * Builds a fixed-size modal Swing dialog with one directory field, a Browse button that fills it
 * from a directory chooser, and Back, Cancel and Next buttons. Next runs _canExit, which requires
 * a non-empty path naming an existing directory that holds both Siebel.jar and SiebelJI_enu.jar;
 * the first check that fails shows a coded message. Each handler that closes the dialog first
 * writes NEXT, BACK or CANCEL to the static TIBCODialogUtils.buttonEvent, so the choice is set
 * when the modal setVisible(true) that showed the dialog returns. All panels use a null layout and
 * are placed by setBounds in initComponents.
 */
package com.tibco.installer.product.bwpluginsiebel_runtime;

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
import java.awt.Point;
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

public class TIBCOSIEBELLibrariesPanel extends JDialog {
    /**
     * Used in _canExit only to join the location with each jar name.
     */
    public static char fsp  = File.separatorChar;
    
    /**
     * The whole dialog is built in initComponents; nothing here changes bottomLabel, so it keeps
     * its bundle text on every platform.
     */
    public TIBCOSIEBELLibrariesPanel() {
        initComponents();
    }

    private void okButtonActionPerformed(ActionEvent e) {
         // A JButton's action command defaults to its text, which is read from the bundle, so this
         // branch runs only when that text is exactly "Next".
         if (e.getActionCommand().equals("Next")) {
            boolean isValidated = true;
            
            // The initial true is replaced at once. A false result leaves buttonEvent unchanged
            // and the dialog visible, so the user can correct the path.
            isValidated = _canExit();
            
            if (isValidated) {
               // buttonEvent is written before the dialog is hidden, so it holds NEXT when the
               // modal show returns; the shared help panel is then disposed and its static
               // reference set to null.
               TIBCODialogUtils.buttonEvent = "NEXT";

               if (TIBCODialogUtils.installerHelpPanel != null) {
                  TIBCODialogUtils.installerHelpPanel.dispose();
                  TIBCODialogUtils.installerHelpPanel = null;
               }
               this.setVisible(false);               
            } 
         }
     }
    
    private boolean _canExit() {

    	// Checks run in order: empty text, missing directory, then each jar. The method returns
    	// false at the first failure after showing one message, so one click shows at most one
    	// error.
    	String jcoLoc = textFieldJcoLocation.getText();

    	if ( jcoLoc == null || jcoLoc.length() < 1 ) {
			// Null or empty text fails here; the single argument is the display name of the field
			// for message TIBINS5188032.
			String args[] = {"Location of Siebel Java Data Bean Libraries"};
			TIBCOMessageDialog.show("TIBINS5188032", args);
			return false;    		
    	}

    	if ( !TIBCOFileUtilities.directoryExists(jcoLoc) ) {
			// TIBINS519903 receives the path that failed and a reason text; the jar checks below
			// reuse it with the same argument order.
			String args[] = {jcoLoc, "directory does not exist"};
			TIBCOMessageDialog.show("TIBINS519903", args);
    		return false;
    	}

    	// With a location of /opt/siebel and '/' as separator this checks /opt/siebel/Siebel.jar;
    	// the text is used as typed, so a trailing separator gives /opt/siebel//Siebel.jar.
    	String SiebelJar = jcoLoc + fsp + "Siebel.jar";
        if ( !TIBCOFileUtilities.fileExists(SiebelJar) ) {
    		String args[] = {SiebelJar, "does not exist"};
    		TIBCOMessageDialog.show("TIBINS519903", args);
    		return false;
    	}

    	// The second jar is checked only after Siebel.jar is found, so when both are missing the
    	// message names Siebel.jar alone.
    	String SiebelJI_enuJar = jcoLoc + fsp + "SiebelJI_enu.jar";
        if ( !TIBCOFileUtilities.fileExists(SiebelJI_enuJar) ) {
    		String args[] = {SiebelJI_enuJar, "does not exist"};
    		TIBCOMessageDialog.show("TIBINS519903", args);
    		return false;
    	}

		// True means the directory and both jar files exist; their contents are not examined.
		return true;
    }

    private void cancelButtonActionPerformed(ActionEvent e) {
	    // Ignored unless cancelButton's bundle text is exactly "Cancel", its default action
	    // command.
	    if (e.getActionCommand().equals("Cancel")) {
	       // The literal 1 is the value of JOptionPane.NO_OPTION. That answer returns with
	       // buttonEvent untouched and the dialog open; any other answer records CANCEL and hides
	       // the dialog. The help panel is not disposed on this path.
	       if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == 1) {
	          return;
	       }
	       TIBCODialogUtils.buttonEvent = "CANCEL";
	       this.setVisible(false);
	    }	
    }
    
    private void backButtonActionPerformed(ActionEvent e) {
	    // Back skips validation, so it closes the dialog even when the field is empty or invalid,
	    // and the typed text remains in the field.
	    if (e.getActionCommand().equals("Back")) {
	       TIBCODialogUtils.buttonEvent = "BACK";

	       if (TIBCODialogUtils.installerHelpPanel != null) {
	          TIBCODialogUtils.installerHelpPanel.dispose();
	          TIBCODialogUtils.installerHelpPanel = null;
	       }
	       this.setVisible(false);
	    }    	
    }


    /**
     * Returns the same field object that getTextFieldJcoLocation returns.
     */
    public JTextField getJcoLocation() {
		return textFieldJcoLocation;
	}


	/**
	 * The help button wired to this handler is created disabled and hidden in initComponents.
	 */
	private void helpButtonActionPerformed(ActionEvent e) {
        //do nothing
    }


	public JTextField getTextFieldJcoLocation() {
		return textFieldJcoLocation;
	}


	private void buttonJcoLocationActionPerformed(ActionEvent e) {
	    // Acts only when buttonJcoLocation's bundle text is exactly "Browse".
	    if (e.getActionCommand().equals("Browse")) {
	       // The chooser starts at the parent of TIBCOInstaller.defaultLocation; a null parent
	       // makes JFileChooser open at the user's default directory.
	       File currentDir = new File(TIBCOInstaller.defaultLocation);
	       currentDir = currentDir.getParentFile();
	
	       JFileChooser chooser = new JFileChooser();
	
	       chooser.setCurrentDirectory(currentDir);
	       chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	
	       // showOpenDialog blocks until the chooser closes, and passing this dialog as parent
	       // places the chooser relative to it.
	       int returnVal = chooser.showOpenDialog(TIBCOSIEBELLibrariesPanel.this);
	
	       // Only an approved choice replaces the text, always with an absolute path; cancelling
	       // leaves the field as it was.
	       if (returnVal == JFileChooser.APPROVE_OPTION) {
	           textFieldJcoLocation.setText(chooser.getSelectedFile().getAbsolutePath());
	       }
	    }		
	}


	/**
	 * The title, the Browse and bottom label texts and the button texts all come from this bundle;
	 * a missing key makes getString throw MissingResourceException before the dialog is built.
	 */
	private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginsiebel_runtime.TIBCOSIEBELLibrariesPanelResources");
        dialogPane = new JPanel();
        bannerPanel = new TIBCOBackground();
        contentPanel = new JPanel();
        topLabel = new JLabel();
        textFieldJcoLocation = new JTextField();
        labelJcoLocation = new JLabel();
        buttonJcoLocation = new JButton();
        bottomLabel = new JLabel();
        buttonBar = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        backButton = new JButton();
        basicPanelBannerLabel = new JLabel();

        //======== this ========
        setResizable(false);
        setMinimumSize(new Dimension(600, 420));
        setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
        setName("frameBasic");
        setModal(true);
        // The close box does nothing, which leaves Next, Back and Cancel as the ways this class
        // hides the dialog, each after setting buttonEvent.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setFont(new Font("Arial", Font.PLAIN, 13));
        setBackground(Color.white);
        Container contentPane = getContentPane();
        // With null layouts, setBounds alone places and sizes every child; the preferred, minimum
        // and maximum sizes matter only to code that queries them.
        contentPane.setLayout(null);

        //======== dialogPane ========
        {
            dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
            dialogPane.setMinimumSize(new Dimension(594, 395));
            dialogPane.setMaximumSize(new Dimension(594, 395));
            dialogPane.setBackground(Color.white);
            dialogPane.setFocusable(false);
            dialogPane.setPreferredSize(new Dimension(594, 395));
            dialogPane.setFont(new Font("Arial", Font.PLAIN, 13));
            dialogPane.setLayout(null);

            //======== bannerPanel ========
            {
                bannerPanel.setFocusable(false);
                bannerPanel.setPreferredSize(new Dimension(594, 55));
                bannerPanel.setMaximumSize(new Dimension(594, 55));
                bannerPanel.setMinimumSize(new Dimension(594, 55));
                bannerPanel.setBackground(Color.white);
                bannerPanel.setLayout(null);

                { // compute preferred size
                    // Sets the panel's preferred and minimum size to the farthest right and bottom
                    // edges of its children, plus the right and bottom insets as a margin. It must
                    // run after the children have their bounds.
                    Dimension preferredSize = new Dimension();
                    for (int i = 0; i < bannerPanel.getComponentCount(); i++) {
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
            // These 460 by 55 bounds, not the 594 by 55 sizes set above, decide where the banner
            // appears.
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
                contentPanel.setOpaque(true);
                contentPanel.setLayout(null);

                //---- topLabel ----
                topLabel.setVerticalAlignment(SwingConstants.TOP);
                topLabel.setText("Please specify absolute location of Siebel Libraries.");
                topLabel.setBackground(Color.white);
                topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                topLabel.setForeground(Color.gray);
                topLabel.setHorizontalAlignment(SwingConstants.LEFT);
                contentPanel.add(topLabel);
                topLabel.setBounds(20, 30, 575, 45);

                //---- textFieldJcoLocation ----
                textFieldJcoLocation.setForeground(new Color(0, 153, 255));
                textFieldJcoLocation.setFont(new Font("Arial", Font.PLAIN, 13));
                textFieldJcoLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                contentPanel.add(textFieldJcoLocation);
                // The field spans x 20 to 620; the Browse button at 635 leaves a 15-pixel gap on
                // the same row.
                textFieldJcoLocation.setBounds(20, 140, 600, 26);

                //---- labelJcoLocation ----
                labelJcoLocation.setText("Location of Siebel Java Data Bean Libraries");
                labelJcoLocation.setHorizontalAlignment(SwingConstants.LEFT);
                labelJcoLocation.setBackground(Color.white);
                labelJcoLocation.setFont(new Font("Arial", Font.PLAIN, 13));
                labelJcoLocation.setForeground(new Color(0, 153, 255));
                contentPanel.add(labelJcoLocation);
                labelJcoLocation.setBounds(20, 105, 280, 19);

                //---- buttonJcoLocation ----
                buttonJcoLocation.setText(bundle.getString("TIBCOSIEBELLibrariesPanel.buttonJcoLocation.text"));
                buttonJcoLocation.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        buttonJcoLocationActionPerformed(e);
                    }
                });
                buttonJcoLocation.setFont(new Font("Arial", Font.PLAIN, 13));
                buttonJcoLocation.setForeground(new Color(0, 153, 255));
                buttonJcoLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                buttonJcoLocation.setBackground(Color.white);
                buttonJcoLocation.setContentAreaFilled(false);
                buttonJcoLocation.setOpaque(true);
                contentPanel.add(buttonJcoLocation);
                buttonJcoLocation.setBounds(635, 140, 90, 25);

                //---- bottomLabel ----
                bottomLabel.setText(bundle.getString("TIBCOSIEBELLibrariesPanel.bottomLabel.text"));
                bottomLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                bottomLabel.setForeground(Color.gray);
                contentPanel.add(bottomLabel);
                // Inside contentPanel this label spans y 195 to 365 and x 20 to 755.
                bottomLabel.setBounds(20, 195, 735, 170);

                { // compute preferred size
                    // The children reach x 755 (bottomLabel, 20 + 735) and y 365 (195 + 170). With
                    // a null border the insets add nothing, so the preferred and minimum size
                    // become 755 by 365.
                    Dimension preferredSize = new Dimension();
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
            // Occupies y 56 to 365 of dialogPane, leaving a gap above the button bar, which starts
            // at 435.
            contentPanel.setBounds(0, 56, 785, 309);

            //======== buttonBar ========
            {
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
                // charAt(0) throws if the string is empty, so the button text and each mnemonic key
                // must hold at least one character.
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
                okButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        okButtonActionPerformed(e);
                    }
                });
                buttonBar.add(okButton);
                // The width comes from getPreferredSize, which returns the 75 set a few lines
                // above. setPreferredSize must stay before this call, or the width would follow
                // the button's text and border instead.
                okButton.setBounds(690, 5, okButton.getPreferredSize().width, 25);

                //---- cancelButton ----
                cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
                cancelButton.setMnemonic(bundle.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0));
                cancelButton.setBackground(Color.white);
                cancelButton.setRolloverEnabled(false);
                cancelButton.setPreferredSize(new Dimension(80, 25));
                cancelButton.setMinimumSize(new Dimension(80, 25));
                cancelButton.setMaximumSize(new Dimension(80, 25));
                cancelButton.setFont(new Font("Arial", Font.PLAIN, 13));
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
                // Likewise, the width is the 80 set by setPreferredSize above.
                cancelButton.setBounds(605, 5, cancelButton.getPreferredSize().width, 25);

                //---- helpButton ----
                helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
                helpButton.setMinimumSize(new Dimension(65, 20));
                helpButton.setMaximumSize(new Dimension(65, 20));
                helpButton.setMnemonic(bundle.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
                helpButton.setBackground(UIManager.getColor("Button.background"));
                helpButton.setRolloverEnabled(false);
                helpButton.setPreferredSize(new Dimension(65, 20));
                // Disabled and hidden, yet its bounds at (10, 6) with the 65 by 20 preferred size
                // still count in the size computation below, because getBounds ignores visibility.
                helpButton.setEnabled(false);
                helpButton.setVisible(false);
                helpButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        helpButtonActionPerformed(e);
                    }
                });
                buttonBar.add(helpButton);
                helpButton.setBounds(new Rectangle(new Point(10, 6), helpButton.getPreferredSize()));

                //---- backButton ----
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
                backButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        backButtonActionPerformed(e);
                    }
                });
                buttonBar.add(backButton);
                backButton.setBounds(20, 5, backButton.getPreferredSize().width, 25);

                { // compute preferred size
                    // The children end at x 765 (okButton, 690 + 75) and y 30. The EmptyBorder has
                    // only a top inset, so nothing is added and the result is 765 by 30.
                    Dimension preferredSize = new Dimension();
                    for (int i = 0; i < buttonBar.getComponentCount(); i++) {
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
            // Spans y 435 to 475 of dialogPane, the height that dialogPane is given below.
            buttonBar.setBounds(0, 435, 780, 40);

            //---- basicPanelBannerLabel ----
            basicPanelBannerLabel.setForeground(Color.gray);
            basicPanelBannerLabel.setLabelFor(bannerPanel);
            basicPanelBannerLabel.setFocusable(false);
            basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
            basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
            basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
            basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            basicPanelBannerLabel.setText("Siebel Libraries");
            basicPanelBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
            dialogPane.add(basicPanelBannerLabel);
            basicPanelBannerLabel.setBounds(490, 25, 275, 16);

            { // compute preferred size
                // The children reach x 785 (contentPanel) and y 475 (buttonBar); adding the
                // 12-pixel right and bottom insets gives 797 by 487, while setBounds below holds
                // the pane at 785 by 475.
                Dimension preferredSize = new Dimension();
                for (int i = 0; i < dialogPane.getComponentCount(); i++) {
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
        dialogPane.setBounds(0, 0, 785, 475);

        { // compute preferred size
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
        // The window is 785 by 500, 25 pixels taller than dialogPane; a null argument to
        // setLocationRelativeTo centres it on the screen.
        setSize(785, 500);
        setLocationRelativeTo(null);
    }

    private JPanel dialogPane;
    private TIBCOBackground bannerPanel;
    private JPanel contentPanel;
    private JLabel topLabel;
    /**
     * The only input: set by the Browse handler, read by _canExit and returned by both public
     * getters.
     */
    private JTextField textFieldJcoLocation;
    private JLabel labelJcoLocation;
    private JButton buttonJcoLocation;
    private JLabel bottomLabel;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;
    private JLabel basicPanelBannerLabel;
}
