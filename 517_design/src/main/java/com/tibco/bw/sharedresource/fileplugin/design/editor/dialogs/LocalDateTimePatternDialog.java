/*
 * Edits the date-time locale, the date-time pattern and a user-defined pattern of an Attributes
 * object in a titled dialog. setAdfileBOAttribute must be called before the dialog area is built,
 * because createDialogArea reads the stored values. The combos show display arrays from
 * AdfilesAttributeConstant, and stored values are mapped to display entries by shared index, so
 * each display array must line up with its value array. The user-defined text field is enabled
 * only while "User-Defined" is selected. OK converts the selections back and writes them to the
 * attributes, while Cancel writes nothing.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.dialogs;

import com.tibco.bw.sharedresource.fileplugin.design.editor.common.AdfilesAttributeConstant;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Attributes;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LocalDateTimePatternDialog extends TitleAreaDialog {

	// ************************************************
	// ************** FIELDS OF CLASS **************
	// ************************************************
	private Text textUser;
	/**
	 * Both combos are read-only, so getText always returns one of their items.
	 */
	private Combo localCombo, patternCombo;

	/** Attributes being edited */
	Attributes attributes;

	// ************************************************
	// ************** GENERIC METHODS **************
	// ************************************************

	/**
	 * Constructor for LocalDateTimePatternDialog.
	 * 
	 * @param parentShell
	 *            Shell
	 */
	public LocalDateTimePatternDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Method setAdfileBOAttribute.
	 * 
	 * @param adfileBOAttr
	 *            Attributes
	 */
	public void setAdfileBOAttribute(Attributes adfileBOAttr) {
		attributes = adfileBOAttr;
	}

	
	@Override
	protected Control createDialogArea(Composite parent) {

		Composite area = (Composite) super.createDialogArea(parent);

		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);

		Label channelLevelLbl = new Label(composite, SWT.NONE);
		channelLevelLbl.setText("Locale:");
		localCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		localCombo.setItems(AdfilesAttributeConstant.locale);
		// The stored locale is looked up in local_values, and that index is selected in the locale
		// display array; an unknown value selects entry 0.
		if (attributes.getDateTimeLocale() != null) {
			int index = getLocalIndex(attributes.getDateTimeLocale());
			localCombo.select(index);

		} else {
			localCombo.select(0);
		}
		localCombo.setSize(30, -1);
		localCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label drivernameLbl = new Label(composite, SWT.NONE);
		drivernameLbl.setText("Pattern:");
		patternCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		patternCombo.setItems(AdfilesAttributeConstant.pattern);
		if (attributes.getDateTimePattern() != null) {
			int index = getPatternIndex(attributes.getDateTimePattern());
			patternCombo.select(index);

		} else {
			patternCombo.select(0);
		}
		patternCombo.setSize(30, -1);
		patternCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		final Label userDefinedPatternLbl = new Label(composite, SWT.NONE);
		userDefinedPatternLbl.setText("User Defined Pattern:");
		textUser = new Text(composite, SWT.BORDER);
		textUser.setSize(30, -1);
		textUser.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The stored user pattern is shown even when the field starts disabled.
		if (attributes.getUserDefinedPattern() != null) {

			textUser.setText(attributes.getUserDefinedPattern());
		}
		// The initial enabled state follows the restored pattern, using the same case-insensitive
		// test as the listener below.
		if (patternCombo.getText().equalsIgnoreCase("User-Defined")) {
			textUser.setEditable(true);
			textUser.setEnabled(true);
			userDefinedPatternLbl.setEnabled(true);
		} else {
			textUser.setEditable(false);
			textUser.setEnabled(false);
			userDefinedPatternLbl.setEnabled(false);

		}

		patternCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				if (patternCombo.getText().equalsIgnoreCase("User-Defined")) {
					textUser.setEditable(true);
					textUser.setEnabled(true);
					userDefinedPatternLbl.setEnabled(true);
				} else {
					// Leaving "User-Defined" clears the field; because buttonPressed skips empty
					// text, the stored user pattern is then left as it was.
					textUser.setText("");
					textUser.setEditable(false);
					textUser.setEnabled(false);
					userDefinedPatternLbl.setEnabled(false);

				}
			}
		});
		// The inner two-column composite is returned rather than the area from the superclass.
		return composite;

	}

	/**
	 * Method getLocalIndex.
	 * 
	 * @param local
	 *            String
	 * @return int
	 */
	private int getLocalIndex(String local) {
		// A case-insensitive linear search where the first match wins; with no match it returns 0,
		// so the first item is selected.
		for (int i = 0; i < AdfilesAttributeConstant.local_values.length; i++) {
			if (AdfilesAttributeConstant.local_values[i].equalsIgnoreCase(local)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Method getPatternIndex.
	 * 
	 * @param local
	 *            String
	 * @return int
	 */
	private int getPatternIndex(String local) {
		for (int i = 0; i < AdfilesAttributeConstant.pattern_values.length; i++) {
			if (AdfilesAttributeConstant.pattern_values[i]
					.equalsIgnoreCase(local)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Method getDisplayPatternIndex.
	 * 
	 * @param local
	 *            String
	 * @return int
	 */
	private int getDisplayPatternIndex(String local) {
		// Searches the display array, not the value array, so that getPatternValue can map a shown
		// entry back to its value at the same index.
		for (int i = 0; i < AdfilesAttributeConstant.pattern.length; i++) {
			if (AdfilesAttributeConstant.pattern[i].equalsIgnoreCase(local)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	protected int getShellStyle() {
		return super.getShellStyle() | SWT.RESIZE | SWT.MAX;
	}

	protected Point getInitialSize() {
		// The initial size is fixed at 500 by 300 pixels, and the shell style makes the dialog
		// resizable and maximizable.
		return new Point(500, 300);
	}

	/**
	 * Method getLocalValue.
	 * 
	 * @param localValue
	 *            String
	 * @return String
	 */
	private String getLocalValue(String localValue) {
		// Keeps the text after the first ":", e.g. "A:b" gives "b"; with no colon, index -1 + 1 =
		// 0 keeps the whole string.
		return localValue.substring(localValue.indexOf(":") + 1);
	}

	/**
	 * Method getPatternValue.
	 * 
	 * @param Pattern
	 *            String
	 * @return String
	 */
	private String getPatternValue(String Pattern) {
		// "User-Defined" is stored as the literal "user defined"; any other entry maps through its
		// display index to pattern_values, and an unmatched entry maps to index 0.
		if (Pattern.equalsIgnoreCase("User-Defined")) {
			return "user defined";
		} else {
			int i = getDisplayPatternIndex(Pattern);
			return AdfilesAttributeConstant.pattern_values[i];
		}
	}

	@Override
	protected void buttonPressed(int button) {
		if (button == IDialogConstants.OK_ID) {
			String local = getLocalValue(localCombo.getText());
			// An empty locale is stored as a single space rather than an empty string.
			if ((local != null) && (!local.equals(""))) {
				attributes.setDateTimeLocale(local);
			} else {
				attributes.setDateTimeLocale(" ");
			}
			String pattern = getPatternValue(patternCombo.getText());
			if (pattern != null)
				attributes.setDateTimePattern(pattern);
			String userDefine = textUser.getText();
			// An empty field leaves any stored user-defined pattern unchanged.
			if ((userDefine != null) && (!userDefine.equals("")))
				attributes.setUserDefinedPattern(userDefine);
			// Calls okPressed only after all values have been written, so the dialog closes with
			// the attributes already updated.
			super.okPressed();
		} else if (button == IDialogConstants.CANCEL_ID) {
			// Cancel closes the dialog without touching the attributes.
			super.cancelPressed();
		}
	}

	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Set Locale and Pattern..");
	}

	/**
	 * Method isHelpAvailable.
	 * 
	 * @return boolean
	 */
	public boolean isHelpAvailable() {
		// Returning false hides the help control.
		return false;
	}

}
