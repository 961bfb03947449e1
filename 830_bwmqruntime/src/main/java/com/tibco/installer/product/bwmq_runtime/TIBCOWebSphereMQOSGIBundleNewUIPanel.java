/*
 * Shows a modal installer dialog that asks for the absolute path of an IBM MQ OSGi bundle jar,
 * offers a file browser to fill it in, and refuses to move forward until the path is non-empty and
 * passes TIBCOFileUtilities.fileExists. The outcome is not returned; each button handler writes
 * "NEXT", "CANCEL" or "BACK" into the shared static TIBCODialogUtils.buttonEvent and then hides
 * the dialog. Because the dialog is modal, a caller's setVisible(true) blocks until one of those
 * handlers hides it, after which the caller can read buttonEvent and the path through
 * getOSGIBundleLocation(). The constructor builds the whole layout once with absolute positions,
 * and Next and Back also dispose and clear the shared help panel held in TIBCODialogUtils.
 */
package com.tibco.installer.product.bwmq_runtime;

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
 * Each wizard step lives in its own modal JDialog that is shown, hidden by a button handler, and
 * then inspected by whoever showed it.
 */
public class TIBCOWebSphereMQOSGIBundleNewUIPanel extends JDialog {
	
	   private JPanel dialogPane;
	    private TIBCOBackgroundNewUI bannerPanel;
	    private JLabel basicPanelBannerLabel;
	    private JPanel contentPanel;
	    private JLabel topLabel;
	    /**
	     * Holds the path the user types or picks; _canExit validates it and getOSGIBundleLocation
	     * exposes it to the caller.
	     */
	    private JTextField OSGIBundleLocation;
	    /**
	     * labelTomcatHTTPPort is the visible caption above the path field.
	     */
	    private JLabel labelTomcatHTTPPort;
	    private JLabel label1;
	    private JButton buttonBrowseOSGIBundleLocation;
	    private JPanel buttonBar;
	    private JButton okButton;
	    private JButton cancelButton;
	    private JButton helpButton;
	    private JButton backButton;
	    /**
	     * Sits on dialogPane itself rather than inside bannerPanel, at the right-hand end of the
	     * banner row.
	     */
	    private JLabel afTomcatBannerLabel;

	/**
	 * Calls super() with no owner window, so the dialog is not tied to a parent frame; all widgets
	 * are built and laid out here before the dialog is ever shown.
	 */
	public TIBCOWebSphereMQOSGIBundleNewUIPanel() {
		super();
		
		initComponents();
	}
	
	 /**
	  * A JButton's action command defaults to its text, so this branch runs only if the okButton
	  * text from the resource bundle is exactly "Next". On valid input the dialog is hidden, not
	  * disposed, so the caller can still read its fields.
	  */
	 private void okButtonActionPerformed(ActionEvent e) {
	        if (e.getActionCommand().equals("Next")) {
	            boolean isValidated = true;
	            // The initial true is always overwritten; the outcome comes entirely from
	            // _canExit, which shows its own error dialog when it returns false.
	            isValidated = _canExit(); 
	            if (isValidated) {
	                // Ok/Next was pressed and the input is valid, so the dialog exits
	                TIBCODialogUtils.buttonEvent = "NEXT";
	                // The help panel is shared state in TIBCODialogUtils, so it is disposed and
	                // set to null before leaving this step, which keeps a later step from reusing
	                // a stale window.
	                if (TIBCODialogUtils.installerHelpPanel != null) {
	                    TIBCODialogUtils.installerHelpPanel.dispose();
	                    TIBCODialogUtils.installerHelpPanel = null;
	                }
	                // Hiding a modal dialog releases the caller blocked in setVisible(true), which
	                // then reads TIBCODialogUtils.buttonEvent.
	                setVisible(false);
	            }
	        }
	    }
	 
	    /**
	     * Checks run in order and stop at the first failure, each showing a message dialog by key
	     * and returning false so the dialog stays open. For example, an empty field shows
	     * TIBINS5188032 with "IBM MQ OSGi Bundle Location" as its argument, while
	     * "/opt/mq/missing.jar" that is not found shows TIBINS5188020 with that path. The text is
	     * not trimmed, so a value made only of spaces passes the emptiness check and reaches the
	     * existence check.
	     */
	    private boolean _canExit() {
	    	
	    	if (OSGIBundleLocation.getText() == null || OSGIBundleLocation.getText().length()< 1){
	    		String[] args = new String[1];
	    		args[0] = "IBM MQ OSGi Bundle Location";
	    		TIBCOMessageDialog.show("TIBINS5188032",args);
	    		return false;
	    	}
	    	else if(!TIBCOFileUtilities.fileExists(OSGIBundleLocation.getText())){
				String[] args = new String[1];
				args[0] = OSGIBundleLocation.getText();
				TIBCOMessageDialog	.show("TIBINS5188020",args);
				return false;
	    	
	    	}
	        return true;
	    	}
	    /**
	     * Whenever the Cancel button is pressed, i.e. Installation should get cancelled
	     * this function gets called.
	     */

	    private void cancelButtonActionPerformed(ActionEvent e) {
	        if (e.getActionCommand().equals("Cancel")) {
	            // TIBCOConstants.OPTION_YES is passed as the default choice of the Yes/No prompt.
	            if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == 1) {
	                // If TIBCOMessageDialog.showYesNo return 1, it means user has selected No.
	                return;
	            }
	            // Set only after the user confirms, so declining leaves buttonEvent unchanged and
	            // the dialog visible.
	            TIBCODialogUtils.buttonEvent = "CANCEL";
	            setVisible(false);
	        }
	    }
	 /**
	     * This function is called when ever the back button is pressed.
	     */
	    private void backButtonActionPerformed(ActionEvent e) {
	        if (e.getActionCommand().equals("Back")) {
	            TIBCODialogUtils.buttonEvent = "BACK";
	            if (TIBCODialogUtils.installerHelpPanel != null) {
	                TIBCODialogUtils.installerHelpPanel.dispose();
	                TIBCODialogUtils.installerHelpPanel = null;
	            }
	            setVisible(false);
	        }
	    }
	 
	 /**
	  * Starts the chooser in the parent folder of TIBCOInstaller.defaultLocation; for example
	  * "/opt/tibco/bw" opens in "/opt/tibco". If that location has no parent, getParentFile
	  * returns null and JFileChooser falls back to its default directory. Choosing Cancel in the
	  * chooser leaves the field unchanged.
	  */
	 private void buttonBrowseOSGIBundleLocationActionPerformed(ActionEvent e) {
	        if (e.getActionCommand().equals("Browse")) {
	            File currentDir = new File(TIBCOInstaller.defaultLocation);
	            currentDir = currentDir.getParentFile();
	            JFileChooser chooser = new JFileChooser();
	            chooser.setCurrentDirectory(currentDir);
	            // FILES_ONLY means a directory cannot be selected, matching the expectation of a
	            // single jar file.
	            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	            int returnVal = chooser.showOpenDialog(this);
	            if(returnVal == JFileChooser.APPROVE_OPTION){
	                // The absolute path is stored, so the value does not depend on the installer's
	                // working directory.
	                OSGIBundleLocation.setText(chooser.getSelectedFile().getAbsolutePath());
	            }

	        }
	    }
	 
	 /**
	  * Has no body; the help button is created disabled and hidden, so this handler does nothing
	  * in the current layout.
	  */
	 private void helpButtonActionPerformed(ActionEvent e) {
	    }

	/**
	 * Returns the live text field itself, not a copy of its text, so the caller reads getText()
	 * after the dialog is hidden and any change it makes shows in this dialog.
	 */
	public JTextField getOSGIBundleLocation()
	{
		return OSGIBundleLocation;
	}

	/**
	 * Every field is created first and then configured, added and positioned with setBounds under
	 * null layouts. ResourceBundle.getString throws MissingResourceException if any key used below
	 * is absent from the resource bundle.
	 */
	private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product." +
        		"bwmq_runtime.TIBCOWebSphereMQOSGIBundleNewUIPanelResources");
        
        dialogPane = new JPanel();
        bannerPanel = new TIBCOBackgroundNewUI();
        basicPanelBannerLabel = new JLabel();
        contentPanel = new JPanel();
        topLabel = new JLabel();
        OSGIBundleLocation = new JTextField();
        labelTomcatHTTPPort = new JLabel();
        label1 = new JLabel();
        buttonBrowseOSGIBundleLocation = new JButton();
        buttonBar = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        backButton = new JButton();
        afTomcatBannerLabel = new JLabel();

        //======== this ========
        setResizable(false);
        // The 600x420 minimum is below the fixed 785x500 size applied at the end, so it never
        // constrains the window in practice.
        setMinimumSize(new Dimension(600, 420));
        setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
        setName("frameBasic");
        // Modality is what lets the caller treat setVisible(true) as a blocking call that returns
        // once a handler hides the dialog.
        setModal(true);
        // The window's close button does nothing, so only the Next, Cancel and Back handlers can
        // end the dialog and set buttonEvent.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setFont(new Font("Arial", Font.PLAIN, 13));
        setBackground(Color.white);
        Container contentPane = getContentPane();
        // With a null layout, each child appears only where its setBounds call puts it, and
        // preferred sizes must be worked out by hand, as the blocks below do.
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

                //---- basicPanelBannerLabel ----
                basicPanelBannerLabel.setText(bundle.getString("TIBCOBasicPanel.bannerLabel.text"));
                basicPanelBannerLabel.setForeground(Color.white);
                basicPanelBannerLabel.setLabelFor(bannerPanel);
                basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
                basicPanelBannerLabel.setFocusable(false);
                basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
                basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
                basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
                basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                bannerPanel.add(basicPanelBannerLabel);
                // Bounds are set after add; under a null layout these bounds, not the 215-wide
                // preferred size, decide where the label is drawn.
                basicPanelBannerLabel.setBounds(365, 35, 220, basicPanelBannerLabel.getPreferredSize().height);

                { // compute preferred size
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
            // Under the dialog pane's null layout these bounds, not the preferred size just
            // computed, decide what part of the banner is shown.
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
                // HTML markup lets the label break onto a second line at the BR tag; this text is
                // fixed here rather than read from the resource bundle.
                topLabel.setText("<HTML>Please specify absolute location of OSGi bundle for IBM MQ classes for Java<BR>" +
                		"Example: MQ_HOME/java/lib/OSGi/com.ibm.mq.osgi.java_7.5.0.0.jar</HTML>");
                topLabel.setBackground(Color.white);
                topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
                topLabel.setForeground(Color.gray);
                topLabel.setHorizontalAlignment(SwingConstants.LEFT);
                contentPanel.add(topLabel);
                topLabel.setBounds(20, 30, 575, 45);

                //---- OSGIBundleLocation ----
                OSGIBundleLocation.setForeground(new Color(0, 153, 255));
                OSGIBundleLocation.setFont(new Font("Arial", Font.PLAIN, 13));
                OSGIBundleLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                contentPanel.add(OSGIBundleLocation);
                // The field spans x 20 to 620, leaving a 15-pixel gap before the Browse button at
                // x 635.
                OSGIBundleLocation.setBounds(20, 140, 600, 26);

                //---- labelTomcatHTTPPort ----
                labelTomcatHTTPPort.setText("Location of IBM MQ OSGi Jar");
                labelTomcatHTTPPort.setHorizontalAlignment(SwingConstants.LEFT);
                labelTomcatHTTPPort.setBackground(Color.white);
                labelTomcatHTTPPort.setFont(new Font("Arial", Font.PLAIN, 13));
                labelTomcatHTTPPort.setForeground(new Color(0, 153, 255));
                contentPanel.add(labelTomcatHTTPPort);
                labelTomcatHTTPPort.setBounds(20, 105, 280, 19);

                //---- label1 ----
                label1.setText(bundle.getString("TIBCOWebSphereMQOSGIBundleNewUIPanel.label1.text"));
                label1.setHorizontalAlignment(SwingConstants.LEFT);
                label1.setForeground(Color.gray);
                label1.setFont(new Font("Arial", Font.PLAIN, 13));
                contentPanel.add(label1);
                // This tall, wide label holds a longer text from the resource bundle below the
                // path field.
                label1.setBounds(20, 195, 735, 170);

                //---- buttonBrowseOSGIBundleLocation ----
                buttonBrowseOSGIBundleLocation.setText(bundle.getString("TIBCOWebSphereMQOSGIBundleNewUIPanel.buttonBrowseOSGIBundleLocation.text"));
                // Anonymous listeners just forward to the private handlers, which check the action
                // command before acting.
                buttonBrowseOSGIBundleLocation.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    	buttonBrowseOSGIBundleLocationActionPerformed(e);
                    }
                });
                buttonBrowseOSGIBundleLocation.setForeground(new Color(0, 153, 255));
                buttonBrowseOSGIBundleLocation.setBackground(Color.white);
                buttonBrowseOSGIBundleLocation.setContentAreaFilled(false);
                buttonBrowseOSGIBundleLocation.setOpaque(true);
                buttonBrowseOSGIBundleLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
                contentPanel.add(buttonBrowseOSGIBundleLocation);
                buttonBrowseOSGIBundleLocation.setBounds(635, 140, 90, 25);

                { // compute preferred size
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
            // y=56 places the content directly under the 55-pixel-high banner; these bounds, not
            // the 755x365 preferred size, decide what is drawn.
            contentPanel.setBounds(0, 56, 785, 309);

            //======== buttonBar ========
            {
                // The 12-pixel top border adds nothing to the preferred-size sum below, which uses
                // only the right and bottom insets, both zero here.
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
                // The mnemonic is the first character of the button text; an empty text from the
                // bundle would make charAt(0) throw StringIndexOutOfBoundsException. The other
                // buttons take their mnemonics from separate bundle keys.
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
                okButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        okButtonActionPerformed(e);
                    }
                });
                buttonBar.add(okButton);
                // Buttons sit left to right as Back at 20, Cancel at 605 to 685 and Next at 690 to
                // 765.
                okButton.setBounds(690, 5, 75, okButton.getPreferredSize().height);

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
                cancelButton.setBounds(605, 5, 80, cancelButton.getPreferredSize().height);

                //---- helpButton ----
                helpButton.setText(bundle.getString("TIBCODialogLibrary.helpButton.text"));
                helpButton.setMinimumSize(new Dimension(65, 20));
                helpButton.setMaximumSize(new Dimension(65, 20));
                helpButton.setMnemonic(bundle.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0));
                helpButton.setBackground(UIManager.getColor("Button.background"));
                helpButton.setRolloverEnabled(false);
                helpButton.setPreferredSize(new Dimension(65, 20));
                // Disabled and hidden together, so the help button neither shows nor fires its
                // empty handler.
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
                backButton.setBounds(20, 5, 75, backButton.getPreferredSize().height);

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
            // y=435 with height 40 puts the bar's bottom at 475, the full height given to
            // dialogPane below.
            buttonBar.setBounds(0, 435, 780, 40);

            //---- afTomcatBannerLabel ----
            afTomcatBannerLabel.setForeground(Color.gray);
            afTomcatBannerLabel.setLabelFor(bannerPanel);
            afTomcatBannerLabel.setFocusable(false);
            afTomcatBannerLabel.setPreferredSize(new Dimension(215, 16));
            afTomcatBannerLabel.setMaximumSize(new Dimension(215, 16));
            afTomcatBannerLabel.setMinimumSize(new Dimension(215, 16));
            afTomcatBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            afTomcatBannerLabel.setText("IBM MQ OSGi Jar Location");
            afTomcatBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
            dialogPane.add(afTomcatBannerLabel);
            // Spans x 490 to 765 at y 25, to the right of the 460-wide banner bounds rather than
            // over it.
            afTomcatBannerLabel.setBounds(490, 25, 275, afTomcatBannerLabel.getPreferredSize().height);

            { // compute preferred size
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
        }
        contentPane.add(dialogPane);
        // These bounds, not the 797x487 preferred size, decide how much of dialogPane shows inside
        // the content pane.
        dialogPane.setBounds(0, 0, 785, 475);

        { // compute preferred size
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
        // setResizable(false) above means this 785x500 size is final for the user; it overrides
        // the earlier minimum and any preferred size.
        setSize(785, 500);
        // Passing null centres the dialog on the screen, as there is no owner window to centre it
        // over.
        setLocationRelativeTo(null);
    }


	
}
