/*
 * Shows a modal installer dialog that asks for the directory holding annotations-2.0.3.jar and
 * records which navigation button closed it. initComponents builds every component once, placing
 * each by absolute bounds inside null layouts. The Browse button fills the text field through a
 * directory chooser, and Next accepts the dialog only when that jar file is found in the
 * directory. Next, Back and Cancel write "NEXT", "BACK" or "CANCEL" into the shared static
 * TIBCODialogUtils.buttonEvent and then hide the dialog, so a modal setVisible(true) call returns
 * with that value already in place. Next and Back also dispose the shared help panel and clear it,
 * and the chosen path stays readable afterwards through getAnnotationJarDirectory.
 */
package com.tibco.installer.product.bwpluginhl7_runtime;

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

public class TIBCOBWPluginHL7AnnotationJarNewUIPanel extends JDialog {
 	/**
 	 * Separator used to join the typed directory and the jar name in _canExit; it is public,
 	 * static and not final, so any code can change it for every instance.
 	 */
 	public static char fsp = File.separatorChar;
	
	/**
	 * Builds the whole component tree but does not show the dialog; the caller makes it visible.
	 */
	public TIBCOBWPluginHL7AnnotationJarNewUIPanel() {
		    initComponents();
	}

    /**
     * Acts only when the action command is "Next". No action command is set on okButton, so Swing
     * uses its label from the bundle key TIBCODialogLibrary.okButton.text, and this branch runs
     * only when that text is exactly "Next".
     */
    private void okButtonActionPerformed(ActionEvent e) {
       	if (e.getActionCommand().equals("Next")) {
	    	boolean isValidated = true;
	    	// The initial true is always overwritten; a failed check has already shown its own
	    	// message and leaves the dialog open for another try.
	    	isValidated = _canExit();
	    	if (isValidated) {
		    		// buttonEvent is set before the dialog is hidden, so it is already in place
		    		// when the modal show call returns.
		    		TIBCODialogUtils.buttonEvent = "NEXT";
		    		// The help panel is shared static state; disposing it and setting it to null
		    		// keeps a stale help window from outliving this step.
		    		if(TIBCODialogUtils.installerHelpPanel != null){
		    			TIBCODialogUtils.installerHelpPanel.dispose();
		    			TIBCODialogUtils.installerHelpPanel=null;
		    		}
		    		setVisible(false); 
	    	}
       	}
    }
    
    /**
     * Returns false after showing exactly one error message, or true when the jar is present. The
     * text is not trimmed, so a single space passes the length check and then fails the file check
     * as " " joined with the jar name.
     */
    private boolean _canExit() {
    	String AnnotationJarLoc = this.AnnotationJarDirectory.getText();
    	String AnnotationJar;
    	if ((AnnotationJarLoc == null) || (AnnotationJarLoc.length() < 1)) {
    		String[] args = {"Annotation Jar Location"};
    		TIBCOMessageDialog.show("TIBINS5188032", args);
    		return false;
    	}
    	// Example on a system that uses '/': "/opt/lib" gives "/opt/lib/annotations-2.0.3.jar". A
    	// trailing separator is not stripped, so "/opt/lib/" gives
    	// "/opt/lib//annotations-2.0.3.jar".
    	AnnotationJar = AnnotationJarLoc+fsp+"annotations-2.0.3.jar";
		if (!TIBCOFileUtilities.fileExists(AnnotationJar)) {
			String[] args = {AnnotationJar,"does not exist"};
			TIBCOMessageDialog.show("TIBINS519903", args);
			return false;
		}
    	return true;
	}

	/**
	 * A showYesNo result of 1 returns at once, leaving the dialog open and buttonEvent unchanged.
	 * Any other result records CANCEL and hides the dialog.
	 */
	private void cancelButtonActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Cancel")) {
			if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) ==
			    1) {
			    return;
			}
			TIBCODialogUtils.buttonEvent  = "CANCEL";
			setVisible(false); 
		}
    }

	/**
	 * Back skips validation, so an empty or wrong path does not block going back.
	 */
	private void backButtonActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Back")) {
			TIBCODialogUtils.buttonEvent = "BACK";
    		if(TIBCODialogUtils.installerHelpPanel != null){
    			TIBCODialogUtils.installerHelpPanel.dispose();
    			TIBCODialogUtils.installerHelpPanel=null;
    		}
			setVisible(false); 
		}
    }

    /**
     * Empty handler; helpButton is created hidden and disabled, so no user action reaches it.
     */
    private void helpButtonActionPerformed(ActionEvent e) {     
    }

	/**
	 * @return the annotation jar directory field
	 */
	public JTextField getAnnotationJarDirectory() {
		// Returns the live field rather than its text, so a caller can read the path after the
		// dialog has been hidden.
		return AnnotationJarDirectory;
	}

    /**
     * The chooser opens at the parent of TIBCOInstaller.defaultLocation. When that path has no
     * parent, getParentFile returns null, and JFileChooser then starts in the user's default
     * directory.
     */
    private void buttonBrowseAnnotationJarDirectoryActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Browse")) {
            File currentDir = new File(TIBCOInstaller.defaultLocation);
			currentDir = currentDir.getParentFile(); 
		    JFileChooser chooser = new JFileChooser();
		    // Set current directory to currentDir
		    chooser.setCurrentDirectory(currentDir);
		    // Set Select Folder Only mode
		    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		    // Open chooser dialog  
		    int returnVal = chooser.showOpenDialog(this);
		    // If the chooser is cancelled or closed, the field keeps its earlier text.
		    if (returnVal == JFileChooser.APPROVE_OPTION) {
		    	AnnotationJarDirectory.setText(chooser.getSelectedFile()
		    		.getAbsolutePath());
		    }
		}
	}

	/**
	 * Builds dialogPane with bannerPanel, contentPanel, buttonBar and annotationBannerLabel inside
	 * it. Each container uses a null layout, so only the setBounds calls decide where things
	 * appear, and each bounds call comes after the add. The repeated "compute preferred size"
	 * blocks set a container's minimum and preferred size to the furthest right and bottom child
	 * edges plus the right and bottom insets.
	 */
	private void initComponents() {
		// ResourceBundle.getBundle throws MissingResourceException if the bundle is missing, and
		// so does getString for each missing key. Either way the constructor fails before the
		// dialog exists.
		ResourceBundle bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginhl7_runtime.TIBCOBWPluginHL7AnnotationJarNewUIPanelResources");
		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackgroundNewUI();
		basicPanelBannerLabel = new JLabel();
		contentPanel = new JPanel();
		topLabel = new JLabel();
		AnnotationJarDirectory = new JTextField();
		labelAnnotationJarDirectory = new JLabel();
		buttonBrowseAnnotationJarDirectory = new JButton();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		backButton = new JButton();
		annotationBannerLabel = new JLabel();

		//======== this ========
		setResizable(false);
		setMinimumSize(new Dimension(600, 420));
		setTitle(bundle.getString("TIBCODialogLibrary.this.title"));
		setName("frameBasic");
		// A modal dialog blocks the caller's setVisible(true) until one of the handlers hides it.
		setModal(true);
		// The window's close control does nothing, so only Next, Back or Cancel can end the
		// dialog. Each of these paths sets buttonEvent first.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setFont(new Font("Arial", Font.PLAIN, 13));
		setBackground(Color.white);
		Container contentPane = getContentPane();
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
				basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont()
					.deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
				basicPanelBannerLabel.setFocusable(false);
				basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
				basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
				basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
				basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				bannerPanel.add(basicPanelBannerLabel);
				// Under the null layout these bounds (220 wide) decide the size, not the 215-wide
				// preferred size set above.
				basicPanelBannerLabel.setBounds(365, 35, 220, 16);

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
				topLabel.setText("<HTML>Please specify directory containing annotations-2.0.3.jar file.</HTML>");
				topLabel.setBackground(Color.white);
				topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
				topLabel.setForeground(Color.gray);
				topLabel.setHorizontalAlignment(SwingConstants.LEFT);
				contentPanel.add(topLabel);
				topLabel.setBounds(20, 15, 575, 45);

				//---- AnnotationJarDirectory ----
				AnnotationJarDirectory.setForeground(new Color(0, 153, 255));
				AnnotationJarDirectory.setFont(new Font("Arial", Font.PLAIN, 13));
				AnnotationJarDirectory.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				contentPanel.add(AnnotationJarDirectory);
				AnnotationJarDirectory.setBounds(20, 130, 610, 25);

				//---- labelAnnotationJarDirectory ----
				labelAnnotationJarDirectory.setText("Directory of annotations-2.0.3.jar");
				labelAnnotationJarDirectory.setHorizontalAlignment(SwingConstants.LEFT);
				labelAnnotationJarDirectory.setBackground(Color.white);
				labelAnnotationJarDirectory.setFont(new Font("Arial", Font.PLAIN, 13));
				labelAnnotationJarDirectory.setForeground(new Color(0, 153, 255));
				contentPanel.add(labelAnnotationJarDirectory);
				labelAnnotationJarDirectory.setBounds(20, 80, 235, 19);

				//---- buttonBrowseAnnotationJarDirectory ----
				buttonBrowseAnnotationJarDirectory.setText(bundle.getString("TIBCOBWPluginHL7AnnotationJarNewUIPanel.buttonBrowseAnnotationJarDirectory.text"));
				buttonBrowseAnnotationJarDirectory.setFont(new Font("Arial", Font.PLAIN, 13));
				buttonBrowseAnnotationJarDirectory.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						buttonBrowseAnnotationJarDirectoryActionPerformed(e);
					}
				});
				buttonBrowseAnnotationJarDirectory.setForeground(new Color(0, 153, 255));
				buttonBrowseAnnotationJarDirectory.setBackground(Color.white);
				buttonBrowseAnnotationJarDirectory.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				buttonBrowseAnnotationJarDirectory.setOpaque(false);
				buttonBrowseAnnotationJarDirectory.setContentAreaFilled(false);
				contentPanel.add(buttonBrowseAnnotationJarDirectory);
				buttonBrowseAnnotationJarDirectory.setBounds(645, 130, 80, 25);

				{ // compute preferred size
					// Worked example: contentPanel has a null border, so its insets are zero. Its
					// children reach right edges of 595, 630, 255 and 725, and bottom edges of 60,
					// 155, 99 and 155. The result is 725x155, which replaces the 594x304 size set
					// earlier.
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
			// The parent's null layout ignores the computed preferred size; these bounds give the
			// panel's actual size on screen.
			contentPanel.setBounds(0, 56, 775, 289);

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
				// The mnemonic is the first character of the localized label, so an empty bundle
				// value would throw StringIndexOutOfBoundsException here. The same holds for the
				// other three mnemonic lookups.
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
					@Override
					public void actionPerformed(ActionEvent e) {
						okButtonActionPerformed(e);
					}
				});
				buttonBar.add(okButton);
				// Next sits at the right end of the bar and Back at the left, with Cancel to the
				// left of Next.
				okButton.setBounds(690, 5, 75, 25);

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
					@Override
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
				// Hidden and disabled, but it is still one of buttonBar's components, so its
				// bounds (right edge 75) count in the size loop below.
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
				backButton.setBackground(Color.white);
				backButton.setFont(new Font("Arial", Font.PLAIN, 13));
				backButton.setForeground(new Color(0, 153, 255));
				backButton.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				backButton.setOpaque(true);
				backButton.setContentAreaFilled(false);
				backButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						backButtonActionPerformed(e);
					}
				});
				buttonBar.add(backButton);
				backButton.setBounds(20, 5, 75, 25);

				{ // compute preferred size
					// Worked example: EmptyBorder(12,0,0,0) adds nothing to the right or bottom.
					// okButton gives the widest edge at 690+75=765, and the tallest is 5+25=30, so
					// the result is 765x30.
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
			// The negative x starts the bar five pixels left of dialogPane's origin, so its right
			// end falls at 775.
			buttonBar.setBounds(-5, 405, 780, 40);

			//---- annotationBannerLabel ----
			annotationBannerLabel.setForeground(Color.gray);
			annotationBannerLabel.setLabelFor(bannerPanel);
			annotationBannerLabel.setFocusable(false);
			annotationBannerLabel.setPreferredSize(new Dimension(215, 16));
			annotationBannerLabel.setMaximumSize(new Dimension(215, 16));
			annotationBannerLabel.setMinimumSize(new Dimension(215, 16));
			annotationBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			// The label text is a literal, not taken from the bundle, and is shown exactly as
			// written.
			annotationBannerLabel.setText("Annotaion Jar Directory");
			annotationBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
			dialogPane.add(annotationBannerLabel);
			annotationBannerLabel.setBounds(490, 20, 275, 16);

			{ // compute preferred size
				// Worked example: the children reach right edges of 460, 775, 775 and 765, and
				// bottom edges of 55, 345, 445 and 36. The 12-pixel EmptyBorder then adds 12 to
				// each, giving 787x457.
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
		// These bounds (780x450), not the computed 787x457, decide the pane's actual size in the
		// null-layout content pane.
		dialogPane.setBounds(0, 0, 780, 450);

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
		// Sets the final window size, which is above the 600x420 minimum. The size stays fixed
		// because the dialog is not resizable.
		setSize(785, 480);
		// Passing null centers the dialog on the screen.
		setLocationRelativeTo(null);
	}

	/**
	 * Every component field is assigned only in initComponents. The constructor calls it, so none
	 * of them is null once construction finishes.
	 */
	private JPanel dialogPane;
	private TIBCOBackgroundNewUI bannerPanel;
	private JLabel basicPanelBannerLabel;
	private JPanel contentPanel;
	private JLabel topLabel;
	/**
	 * Holds the directory the user types or picks; _canExit reads it and getAnnotationJarDirectory
	 * exposes it.
	 */
	private JTextField AnnotationJarDirectory;
	private JLabel labelAnnotationJarDirectory;
	private JButton buttonBrowseAnnotationJarDirectory;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton backButton;
	private JLabel annotationBannerLabel;
}
