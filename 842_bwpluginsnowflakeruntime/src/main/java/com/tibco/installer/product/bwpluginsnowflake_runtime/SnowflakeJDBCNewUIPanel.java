/*
 * Shows a modal Swing dialog with fixed positions that collects the absolute path of a
 * snowflake-jdbc jar and records which navigation button closed it. The constructor builds every
 * component through initComponents. Browse fills the text field from a file chooser. Next, Back
 * and Cancel write "NEXT", "BACK" or "CANCEL" into the shared static TIBCODialogUtils.buttonEvent
 * and then hide the dialog, but Next does so only after _canExit accepts the path. Because the
 * dialog is modal, the caller's setVisible(true) returns once a handler hides it, and the caller
 * can then read buttonEvent and the path through getTextFieldjdbcLocation.
 */
package com.tibco.installer.product.bwpluginsnowflake_runtime;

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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * This panel asks the user for the location of the Snowflake JDBC jar.
 */
public class SnowflakeJDBCNewUIPanel extends JDialog {

	/**
	 * Platform file-name separator taken from File.separatorChar and kept as a public static
	 * constant.
	 */
	public static char fsp = File.separatorChar;

	public SnowflakeJDBCNewUIPanel() {
		// Must run before anything else, because it creates every component field that the
		// handlers and the getter dereference.
		initComponents();
		ResourceBundle.getBundle("com.tibco.installer.product.bwpluginsnowflake_runtime.SnowflakeJDBCNewUIPanelResources");
	}

	private void okButtonActionPerformed(ActionEvent e) {
		// A JButton's action command defaults to its text, so this branch runs only when the
		// resource text of okButton is exactly "Next".
		if (e.getActionCommand().equals("Next")) //$NON-NLS-1$
		{
			boolean isValidated = true;
			// _canExit may show a message dialog. A false result leaves this dialog open and
			// buttonEvent unchanged, so the user can correct the path.
			isValidated = _canExit();
			if (isValidated == true) {
				TIBCODialogUtils.buttonEvent = "NEXT"; //$NON-NLS-1$
				// Disposes any open help window and clears the static reference, so later null
				// checks see that no help window is open.
				if (TIBCODialogUtils.installerHelpPanel != null) {
					TIBCODialogUtils.installerHelpPanel.dispose();
					TIBCODialogUtils.installerHelpPanel = null;
				}
				// Hiding rather than disposing releases the blocked modal caller and keeps the
				// text field's contents readable afterwards.
				setVisible(false);
			}
		}
	}

	/**
	 * Accepts an existing file whose path contains "snowflake-jdbc". Empty text shows
	 * TIBINS5188032. Any other text shows TIBINS519903 naming the jar.
	 */
	private boolean _canExit() {
		String jdbcLoc = textFieldjdbcLocation.getText();
		// The substring test is case-sensitive and can match anywhere in the path. For example, an
		// existing "/opt/lib/snowflake-jdbc-3.13.jar" passes, while an existing
		// "/opt/lib/Snowflake-JDBC.jar" fails.
		if(jdbcLoc.contains("snowflake-jdbc") && TIBCOFileUtilities.fileExists(jdbcLoc)) {
			return true;
		}else if ((jdbcLoc == null) || (jdbcLoc.length () < 1)) {
			String arg[] = new String[1];
			arg[0] = ("Snowflake JDBC Location"); //$NON-NLS-1$
			TIBCOMessageDialog.show("TIBINS5188032", arg);//$NON-NLS-1$
			return false;
		}
		
		// Non-empty text that lacks the substring or names no existing file ends up here. The
		// message receives the fixed name and "does not exist" rather than the typed path, so
		// "/tmp/x.jar" and a missing snowflake-jdbc path produce the same text.
		String jarName = "snowflake-jdbc";
		String arg[] = new String[2];
		arg[0] = jarName; //$NON-NLS-1$
		arg[1] = "does not exist";
		TIBCOMessageDialog.show("TIBINS519903", arg);//$NON-NLS-1$

		
		return false;
	}

	private void cancelButtonActionPerformed(ActionEvent e) {
		// Like the other handlers, this acts only when the button text is exactly "Cancel".
		if (e.getActionCommand().equals("Cancel")) //$NON-NLS-1$
		{
			// A confirmation result of 1 returns without touching buttonEvent and leaves the
			// dialog shown. Any other result records CANCEL and hides the dialog, leaving
			// installerHelpPanel as it is.
			if (TIBCOMessageDialog.showYesNo("TIBINS5188041", TIBCOConstants.OPTION_YES) == 1) //$NON-NLS-1$
				return;

			TIBCODialogUtils.buttonEvent = "CANCEL"; //$NON-NLS-1$
			setVisible(false);
		}
	}

	private void backButtonActionPerformed(ActionEvent e) {
		// Back performs no validation, so the user can leave with an empty or invalid path in the
		// field.
		if (e.getActionCommand().equals("Back")) //$NON-NLS-1$
		{
			TIBCODialogUtils.buttonEvent = "BACK"; //$NON-NLS-1$
			if (TIBCODialogUtils.installerHelpPanel != null) {
				TIBCODialogUtils.installerHelpPanel.dispose();
				TIBCODialogUtils.installerHelpPanel = null;
			}
			setVisible(false);
		}
	}

	/**
	 * The help button is both disabled and hidden in initComponents, so clicks never reach this
	 * empty handler.
	 */
	private void helpButtonActionPerformed(ActionEvent e) {
	}

	/**
	 * Returns the live component rather than its text, so the caller reads the current path after
	 * the dialog hides, and any edits made through it appear in the dialog.
	 */
	public JTextField getTextFieldjdbcLocation() {
		return textFieldjdbcLocation;
	}

	private void buttonjdbcLoationActionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Browse")) //$NON-NLS-1$
		{
			JFileChooser chooser = new JFileChooser();
			// Opens the chooser in the typed path only when that path is an existing directory.
			// Otherwise it falls back to the parent of TIBCOInstaller.defaultLocation; for
			// example, a previously chosen "/opt/lib/snowflake-jdbc.jar" is a file, not a
			// directory, so the fallback is used.
			if (!textFieldjdbcLocation.getText().equals("")) //$NON-NLS-1$
			{
				File currentDir = new File(textFieldjdbcLocation.getText());

				if ((currentDir.isDirectory()) && (currentDir.exists())) {
					chooser.setCurrentDirectory(currentDir);
				} else {
					currentDir = new File(TIBCOInstaller.defaultLocation);
					// getParentFile returns null when defaultLocation has no parent, and
					// JFileChooser treats a null directory as the user's default directory.
					currentDir = currentDir.getParentFile();
					chooser.setCurrentDirectory(currentDir);
				}
			} else {
				File currentDir = new File(TIBCOInstaller.defaultLocation);
				currentDir = currentDir.getParentFile();
				chooser.setCurrentDirectory(currentDir);
			}
			// Limits approval to files, since _canExit expects the path of the jar itself.
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// Blocks until the chooser closes and is parented to this dialog, so it appears above
			// it.
			int returnVal = chooser.showOpenDialog(this);
			// Only an approved selection replaces the text; cancelling the chooser keeps whatever
			// was typed before.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				textFieldjdbcLocation.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
	}

	private void initComponents() {
		// Every getString below throws MissingResourceException if its key is absent, and each
		// mnemonic's charAt(0) throws on an empty string, so the bundle must supply non-empty
		// values.
		ResourceBundle resources = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginsnowflake_runtime.SnowflakeJDBCNewUIPanelResources");
		dialogPane = new JPanel();
		bannerPanel = new TIBCOBackgroundNewUI();
		basicPanelBannerLabel = new JLabel();
		contentPanel = new JPanel();
		topLabel = new JLabel();
		textFieldjdbcLocation = new JTextField();
		labelTomcatHTTPPort = new JLabel();
		buttonjdbcLocation = new JButton();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();
		backButton = new JButton();
		afTomcatBannerLabel = new JLabel();

		// ======== this ========
		setResizable(false);
		setMinimumSize(new Dimension(600, 420));
		setTitle(resources.getString("TIBCODialogLibrary.this.title")); //$NON-NLS-1$
		setName("frameBasic"); //$NON-NLS-1$
		// Modal, so setVisible(true) blocks the caller until a handler hides the dialog.
		setModal(true);
		// The title-bar close button does nothing, so the dialog can only be left through the
		// buttons, which always set buttonEvent.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setFont(new Font("Arial", Font.PLAIN, 13));
		setBackground(Color.white);
		Container contentPane = getContentPane();
		// Every container here uses a null layout, so each component's setBounds alone fixes where
		// it is drawn and how large it is.
		contentPane.setLayout(null);

		// ======== dialogPane ========
		{
			dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
			dialogPane.setMinimumSize(new Dimension(594, 395));
			dialogPane.setMaximumSize(new Dimension(594, 395));
			dialogPane.setBackground(Color.white);
			dialogPane.setFocusable(false);
			dialogPane.setPreferredSize(new Dimension(594, 395));
			dialogPane.setFont(new Font("Arial", Font.PLAIN, 13));
			dialogPane.setLayout(null);

			// ======== bannerPanel ========
			{
				bannerPanel.setFocusable(false);
				bannerPanel.setPreferredSize(new Dimension(594, 55));
				bannerPanel.setMaximumSize(new Dimension(594, 55));
				bannerPanel.setMinimumSize(new Dimension(594, 55));
				bannerPanel.setBackground(Color.white);
				bannerPanel.setLayout(null);

				// ---- basicPanelBannerLabel ----
				basicPanelBannerLabel.setText(resources.getString("TIBCOBasicPanel.bannerLabel.text")); //$NON-NLS-1$
				basicPanelBannerLabel.setForeground(Color.white);
				basicPanelBannerLabel.setLabelFor(bannerPanel);
				// ORs BOLD into the label's existing style instead of replacing it, keeping any
				// italic already set.
				basicPanelBannerLabel.setFont(basicPanelBannerLabel.getFont().deriveFont(basicPanelBannerLabel.getFont().getStyle() | Font.BOLD));
				basicPanelBannerLabel.setFocusable(false);
				basicPanelBannerLabel.setPreferredSize(new Dimension(215, 16));
				basicPanelBannerLabel.setMaximumSize(new Dimension(215, 16));
				basicPanelBannerLabel.setMinimumSize(new Dimension(215, 16));
				basicPanelBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
				bannerPanel.add(basicPanelBannerLabel);
				basicPanelBannerLabel.setBounds(365, 35, 220, 16);

				{ // compute preferred size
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
			// Under the null layout of dialogPane, these bounds rather than the computed preferred
			// size decide where the banner is drawn and how large it is.
			bannerPanel.setBounds(0, 0, 460, 55);

			// ======== contentPanel ========
			{
				contentPanel.setBorder(null);
				contentPanel.setAutoscrolls(true);
				contentPanel.setBackground(Color.white);
				contentPanel.setFocusable(false);
				contentPanel.setPreferredSize(new Dimension(594, 304));
				contentPanel.setMinimumSize(new Dimension(594, 304));
				contentPanel.setMaximumSize(new Dimension(594, 304));
				contentPanel.setLayout(null);

				// ---- topLabel ----
				topLabel.setVerticalAlignment(SwingConstants.TOP);
				topLabel.setText("Please specify absolute location of snowflake jdbc Jar"); //$NON-NLS-1$
				topLabel.setBackground(Color.white);
				topLabel.setFont(new Font("Arial", Font.PLAIN, 13));
				topLabel.setForeground(Color.gray);
				topLabel.setHorizontalAlignment(SwingConstants.LEFT);
				contentPanel.add(topLabel);
				topLabel.setBounds(20, 15, 575, 45);

				// ---- textFieldjdbcLocation ----
				textFieldjdbcLocation.setForeground(new Color(0, 153, 255));
				textFieldjdbcLocation.setFont(new Font("Arial", Font.PLAIN, 13));
				textFieldjdbcLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				contentPanel.add(textFieldjdbcLocation);
				// The text field spans x 20 to 600, directly below the label at y 80 to 105.
				textFieldjdbcLocation.setBounds(20, 130, 580, 26);

				// ---- labelTomcatHTTPPort ----
				labelTomcatHTTPPort.setText("Location of snowflake-jdbc Jar"); //$NON-NLS-1$
				labelTomcatHTTPPort.setHorizontalAlignment(SwingConstants.LEFT);
				labelTomcatHTTPPort.setBackground(Color.white);
				labelTomcatHTTPPort.setFont(new Font("Arial", Font.PLAIN, 13));
				labelTomcatHTTPPort.setForeground(new Color(0, 153, 255));
				contentPanel.add(labelTomcatHTTPPort);
				labelTomcatHTTPPort.setBounds(20, 80, 455, 25);

				// ---- buttonjdbcLocation ----
				buttonjdbcLocation.setText(resources.getString("SnowflakeJDBCNewUIPanel.buttonjdbcLocation.text")); //$NON-NLS-1$
				buttonjdbcLocation.setFont(new Font("Arial", Font.PLAIN, 13));
				// Routes clicks to the Browse handler, which acts only when this button's resource
				// text is exactly "Browse".
				buttonjdbcLocation.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						buttonjdbcLoationActionPerformed(e);
					}
				});
				buttonjdbcLocation.setForeground(new Color(0, 153, 255));
				buttonjdbcLocation.setBackground(Color.white);
				buttonjdbcLocation.setBorder(new MatteBorder(1, 1, 1, 1, new Color(0, 153, 255)));
				contentPanel.add(buttonjdbcLocation);
				// Sits to the right of the field, at x 640 to 720, which is still inside the
				// 785-pixel width that contentPanel receives below.
				buttonjdbcLocation.setBounds(640, 130, 80, 25);

				{ // compute preferred size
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
			// Placed one pixel below the 55-pixel banner.
			contentPanel.setBounds(0, 56, 785, 309);

			// ======== buttonBar ========
			{
				buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
				buttonBar.setBackground(Color.white);
				buttonBar.setFocusable(false);
				buttonBar.setPreferredSize(new Dimension(594, 30));
				buttonBar.setMinimumSize(new Dimension(594, 30));
				buttonBar.setMaximumSize(new Dimension(594, 30));
				buttonBar.setFont(new Font("Arial", Font.PLAIN, 13));
				buttonBar.setLayout(null);

				// ---- okButton ----
				okButton.setText(resources.getString("TIBCODialogLibrary.okButton.text")); //$NON-NLS-1$
				// The mnemonic is the first character of the resource text, so for "Next" it is N.
				okButton.setMnemonic(okButton.getText().charAt(0));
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
				// Buttons run right to left: ok at 690 to 765, cancel at 605 to 685, with back on
				// the far left at 20 to 95.
				okButton.setBounds(690, 5, 75, 25);

				// ---- cancelButton ----
				cancelButton.setText(resources.getString("TIBCODialogLibrary.cancelButton.text")); //$NON-NLS-1$
				cancelButton.setMnemonic(resources.getString("TIBCODialogLibrary.cancelButtonMnemonic").charAt(0)); //$NON-NLS-1$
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

				// ---- helpButton ----
				helpButton.setText(resources.getString("TIBCODialogLibrary.helpButton.text")); //$NON-NLS-1$
				helpButton.setMinimumSize(new Dimension(65, 20));
				helpButton.setMaximumSize(new Dimension(65, 20));
				helpButton.setMnemonic(resources.getString("TIBCODialogLibrary.helpButtonMnemonic").charAt(0)); //$NON-NLS-1$
				helpButton.setBackground(UIManager.getColor("Button.background")); //$NON-NLS-1$
				helpButton.setRolloverEnabled(false);
				helpButton.setPreferredSize(new Dimension(65, 20));
				// Disabled and invisible together, so the help button neither shows nor fires
				// events.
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

				// ---- backButton ----
				backButton.setText(resources.getString("TIBCODialogLibrary.backButton.text")); //$NON-NLS-1$
				backButton.setMnemonic(resources.getString("TIBCODialogLibrary.backButton.mnemonic").charAt(0)); //$NON-NLS-1$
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
			// The bar occupies y 435 to 475, which matches the 475-pixel height that dialogPane
			// receives below.
			buttonBar.setBounds(0, 435, 780, 40);

			// ---- afTomcatBannerLabel ----
			afTomcatBannerLabel.setForeground(Color.gray);
			afTomcatBannerLabel.setLabelFor(bannerPanel);
			afTomcatBannerLabel.setFocusable(false);
			afTomcatBannerLabel.setPreferredSize(new Dimension(215, 16));
			afTomcatBannerLabel.setMaximumSize(new Dimension(215, 16));
			afTomcatBannerLabel.setMinimumSize(new Dimension(215, 16));
			afTomcatBannerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			afTomcatBannerLabel.setText("Snowflake JDBC jar");
			afTomcatBannerLabel.setFont(new Font("Arial", Font.PLAIN, 13));
			dialogPane.add(afTomcatBannerLabel);
			afTomcatBannerLabel.setBounds(415, 15, 275, 16);

			{ // compute preferred size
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
		// Sets the final window size, which overrides any size derived from the preferred sizes
		// above.
		setSize(785, 500);
		// Passing null centres the dialog on the screen.
		setLocationRelativeTo(null);
	}

	/**
	 * Root panel that holds the banner, content, button bar and header label at absolute
	 * positions.
	 */
	private JPanel dialogPane;
	private TIBCOBackgroundNewUI bannerPanel;
	private JLabel basicPanelBannerLabel;
	private JPanel contentPanel;
	private JLabel topLabel;
	/**
	 * Holds the only value the dialog produces. _canExit validates it, Browse writes it and
	 * getTextFieldjdbcLocation exposes it.
	 */
	private JTextField textFieldjdbcLocation;
	private JLabel labelTomcatHTTPPort;
	private JButton buttonjdbcLocation;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton backButton;
	private JLabel afTomcatBannerLabel;
}
