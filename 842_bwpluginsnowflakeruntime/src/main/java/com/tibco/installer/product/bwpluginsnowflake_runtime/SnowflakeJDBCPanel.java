/*
 * Builds a fixed-size modal installer dialog with a banner, an empty bordered content area and a
 * Back/Next/Cancel button bar, all placed with absolute bounds under null layouts. The constructor
 * runs initComponents once, which loads every label from a resource bundle and wires each button
 * to a private handler. The handlers report the user's choice only through the shared static
 * TIBCODialogUtils.buttonEvent ("NEXT", "BACK" or "CANCEL") and then hide the dialog. Because the
 * dialog is modal, a caller that shows it gets control back at that point and can read that field.
 * Next and Back also dispose and clear any open TIBCODialogUtils.installerHelpPanel.
 */
package com.tibco.installer.product.bwpluginsnowflake_runtime;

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

public class SnowflakeJDBCPanel extends JDialog {
    /**
     * Constructor    
     */

    public SnowflakeJDBCPanel() {
        // All widgets are created and laid out during construction, so a missing resource bundle
        // or key surfaces as a MissingResourceException from the constructor.
        initComponents();
    }

    /**
     * Acts only when the action command is exactly "Next". A JButton with no explicit command
     * reports its text, so this depends on the bundle's okButton label reading "Next".
     */
    private void okButtonActionPerformed(ActionEvent e) {

if(e.getActionCommand().equals("Next"))
{

    boolean isValidated = true;
    // The dialog proceeds only when _canExit approves; otherwise buttonEvent is left unchanged and
    // the dialog stays open.
    isValidated = _canExit();
    if (isValidated) {
        TIBCODialogUtils.buttonEvent = "NEXT";

        // The help window is disposed and the shared reference is set to null, so later checks of
        // installerHelpPanel see null rather than a disposed window.
        if (TIBCODialogUtils.installerHelpPanel != null) {
            TIBCODialogUtils.installerHelpPanel.dispose();
            TIBCODialogUtils.installerHelpPanel = null;
        }

        //close the panel
        setVisible(false);
    }
}
    }
    
    
private boolean _canExit()
{
return true;
}
    
    /**
     * Acts only when the action command is exactly "Cancel", which by default means the bundle's
     * cancelButton label must read "Cancel".
     */
    private void cancelButtonActionPerformed(ActionEvent e) {
if(e.getActionCommand().equals("Cancel"))
{

	// Asks for confirmation with message TIBINS5188041. A result of 1 keeps the dialog open with
	// buttonEvent unchanged; any other result records CANCEL and hides it. Unlike Next and Back,
	// this path leaves the help panel alone.
	if(TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == 1)
	{
		return;
	}
	else
	{		
	    TIBCODialogUtils.buttonEvent = "CANCEL";
	    setVisible(false);		
	}
}
    }

    /**
     * Acts only when the action command is "Back". It records BACK before hiding the dialog, so a
     * modal caller sees the new value as soon as it regains control.
     */
    private void backButtonActionPerformed(ActionEvent e) {
if(e.getActionCommand().equals("Back"))
{

    TIBCODialogUtils.buttonEvent = "BACK";

    if (TIBCODialogUtils.installerHelpPanel != null) {
        TIBCODialogUtils.installerHelpPanel.dispose();
        TIBCODialogUtils.installerHelpPanel = null;
    }

    //close the panel
    setVisible(false);
}
    }

     private void helpButtonActionPerformed(ActionEvent e) {
    }
     
    private JPanel dialogPane;
    private TIBCOBackground bannerPanel;
    private JLabel basicPanelBannerLabel;
    private JPanel contentPanel;
    private JPanel buttonBar;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton backButton;


    /**
     * Creates every component first, then configures and nests them innermost first: the banner
     * label into bannerPanel, then the banner, content and button bar into dialogPane, then
     * dialogPane into the content pane. Each container has a null layout, so setBounds alone
     * decides where children appear. The "compute preferred size" blocks only derive minimum and
     * preferred sizes from the children's bounds.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginsnowflake_runtime.SnowflakeJDBCPanelResources");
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
	// The window is made non-resizable and its minimum matches the setSize(600, 420) call at the
	// end of this method.
	setMinimumSize(new Dimension(600, 420));
	setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
	setName("frameBasic");
	setModal(true);
	// The window's close control is ignored, so buttonEvent can change only through the three
	// buttons.
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	Container contentPane = getContentPane();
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
                basicPanelBannerLabel.setText(bundle.getString("SnowflakeJDBCPanel.bannerLabel.text"));
                basicPanelBannerLabel.setForeground(Color.white);
		basicPanelBannerLabel.setLabelFor(bannerPanel);
		// OR-ing Font.BOLD into the existing style adds bold and keeps any italic already present.
		basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
		basicPanelBannerLabel.setFocusable(false);
		basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
		basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
		basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
		basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                bannerPanel.add(basicPanelBannerLabel);
                // The right edge is 365 + 220 = 585, inside the 594-wide banner. Right alignment
                // makes the text end near that edge.
                basicPanelBannerLabel.setBounds(365, 35, 220, 16);

                { // compute preferred size
                    // The size is derived from the furthest right and bottom edge of any child,
                    // plus the right and bottom insets. For this banner the label alone gives 585
                    // by 51 before insets. This replaces the 594 by 55 values set above.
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

                { // compute preferred size
                    // contentPanel has no children, so the loop leaves 0 by 0 and the result is
                    // only the border's right and bottom insets, overriding the 594 by 304 set
                    // above. Its visible size still comes from setBounds below.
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
	    // Starts at y = 56, one pixel below the 55-high banner, and ends at y = 360, where the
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
		// The mnemonic is the first character of the Next label itself, so that label must not be
		// empty or charAt(0) throws. Cancel, Help and Back read separate mnemonic keys, and each
		// of those must also be non-empty.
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
                // All buttons sit on one row: Back spans x 345–420, Next 420–495, Cancel 500–580,
                // and Help sits at the far left.
                okButton.setBounds(420, 5, 75, 25);

                //---- cancelButton ----
                cancelButton.setText(bundle.getString("TIBCODialogLibrary.cancelButton.text"));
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
		// Help stays disabled and hidden, but it still counts in the bar's size computation below,
		// since getComponentCount includes invisible children.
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
                backButton.setBounds(345, 5, 75, 25);

                { // compute preferred size
                    // Worked through, the right and bottom edges are 495/30 (Next), 580/30
                    // (Cancel), 75/26 (Help) and 420/30 (Back), giving 580 by 30. The EmptyBorder
                    // adds 0 on the right and 0 at the bottom, so the preferred size becomes 580
                    // by 30.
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
	    // Occupies y 360 to 390 of the 395-high dialogPane.
	    buttonBar.setBounds(0, 360, 594, 30);

            { // compute preferred size
                // The children end at 594/55, 594/360 and 594/390, so the maximum is 594 by 390.
                // Adding the 12-pixel right and bottom EmptyBorder insets gives 606 by 402. That
                // is larger than the 594 by 395 bounds set below, and those bounds are what
                // actually apply.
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
	dialogPane.setBounds(0, 0, 594, 395);

        { // compute preferred size
            // Takes dialogPane's 594 by 395 bounds plus the content pane's own right and bottom
            // insets.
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
	setSize(600, 420);
	// Passing null centers the dialog on the screen.
	setLocationRelativeTo(null);
    }
}
