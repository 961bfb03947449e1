/*
 * Builds the advanced part of a confidentiality shared-resource editor. It has an editable combo
 * of cipher transformation strings, a dual-encryption check box, and a data key length combo that
 * is shown only while that box is checked. Selecting or typing a transformation takes the
 * algorithm part before the first slash: RSA clears and disables dual encryption, and any other
 * algorithm re-enables it and refills the key length choices. createChildControl must run before
 * initBindings. initBindings reads the combo's default list to detect a model value outside it,
 * injects that value through a hidden check box, binds the widgets to the model and then sets the
 * key length box's visibility.
 */
package com.tibco.bw.sharedresource.confidentiality.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.sharedresource.confidentiality.model.helper.Messages;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class ConfidentialityAdvancedSection extends AbstractBWSharedResourceSection {

    private Button stateCheck;
    private Label dualEncryptCbxLbl;
    private CustomComboViewer datakeyComboBox;
    private CustomComboViewer encryptionAlgoCombo;
    /**
     * Reflowed whenever the key length box is shown or hidden, so the form's layout gives or takes
     * back that space.
     */
    private ScrolledForm scrolledForm;
    private Composite compositeBox;
    /**
     * Kept hidden and used only as an event hook that initBindings fires to add a custom
     * encryption type to the algorithm combo.
     */
    private Button dummyCheckBox;

    public ConfidentialityAdvancedSection(ScrolledForm scrolledForm) {
        this.scrolledForm = scrolledForm;
    }

    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
         formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_ENCRYPTION_ALGO);
        encryptionAlgoCombo = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
        // allow editing of the encryption algorithm field for a custom encryption type
        encryptionAlgoCombo.getControl().setEditable(true);
        encryptionAlgoCombo.setContentProvider(new ArrayContentProvider());
        ArrayList<String> algoList = fetchAlgorithmList();
        encryptionAlgoCombo.setInput(algoList);

         // stateCheck and dualEncryptCbxLbl are created further down, so both algorithm listeners
         // rely on no selection or text event arriving before createChildControl finishes.
         encryptionAlgoCombo.addSelectionChangedListener(new ISelectionChangedListener() {

         @Override
         public void selectionChanged(SelectionChangedEvent event) {
         ISelection selection = ((CustomComboViewer) event.getSource()).getSelection();
         // Drops the first and last character because the selection text is assumed to be
         // bracketed, e.g. "[AES/CBC/PKCS5Padding]" becomes "AES/CBC/PKCS5Padding". An empty
         // selection maps to "[]" and then to "", which populateDataKeyComboBox ignores.
         String value = selection.isEmpty() ? "[]" : selection.toString();
         value = value.substring(1, value.length() - 1);
         if ("RSA".equalsIgnoreCase(getEncryptionAlgo(value))) {
         // Setting the selection from code raises no SWT selection event, so listeners are
         // notified by hand; the dual-encryption listener then hides the key length box before the
         // box is disabled.
         stateCheck.setSelection(false);
         stateCheck.notifyListeners(SWT.Selection, new Event());
         stateCheck.setEnabled(false);
         dualEncryptCbxLbl.setEnabled(false);
         } else {
         stateCheck.setEnabled(true);
         dualEncryptCbxLbl.setEnabled(true);
         // Re-enabling does not restore the earlier check state, and populateDataKeyComboBox
         // replaces the key length list and selects its first entry.
         populateDataKeyComboBox(value);
         }
         }

         });
        
      // react to typed (custom) encryption types as well
        encryptionAlgoCombo.getControl().addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
            	CustomComboField customComboField = (CustomComboField) e.getSource();           
            	// Mirrors the selection listener for text typed into the editable combo. The text
            	// is trimmed, so " AES/CBC/PKCS5Padding " is treated as AES, and each change
            	// recomputes the key length list.
            	String value= customComboField.getText().trim();
                if ("RSA".equalsIgnoreCase(getEncryptionAlgo(value))) {
                stateCheck.setSelection(false);
                stateCheck.notifyListeners(SWT.Selection, new Event());
                stateCheck.setEnabled(false);
                dualEncryptCbxLbl.setEnabled(false);
                } else {
                stateCheck.setEnabled(true);
                dualEncryptCbxLbl.setEnabled(true);
                populateDataKeyComboBox(value);
                }
            
			}
        });

        dualEncryptCbxLbl = formToolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_DUALENCRYPTION);
        stateCheck = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
        stateCheck.addSelectionListener(new SelectionAdapter() {

         @Override
         public void widgetSelected(SelectionEvent e) {
         // Shows the key length box while dual encryption is checked and hides it otherwise. This
         // is also reached through the programmatic notifications in the algorithm listeners.
         displayDataKeyLengthBox(((Button) e.getSource()).getSelection());
         }
         });
        GridData data = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);
        stateCheck.setLayoutData(data);

        // Composite with label and combo field to display the data key length
        compositeBox = BWFieldFactory.getInstance().createComposite(sectionComposite, 2);
        formToolkit.createLabel(compositeBox, Messages.CONFIDENTIALITYCONFIGURATION_DATAKEYLENGTH);
        datakeyComboBox = BWFieldFactory.getInstance().createComboViewer(compositeBox);
        datakeyComboBox.setContentProvider(new ArrayContentProvider());
        // Lets the key length composite fill the available space and span two columns of the
        // section layout.
        GridData	gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        compositeBox.setLayoutData(gd);
        // hidden checkbox used to add a custom encryption type to the algorithm list
        dummyCheckBox = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
        dummyCheckBox.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                 // Starts from a fresh default list each time, so appending the model's encryption
                 // type never changes the defaults, and repeated firing still yields at most one
                 // extra entry.
                 ArrayList<String> algoList = fetchAlgorithmList();
                 algoList.add(((ConfidentialityConfiguration) getInput()).getEncryptionType());
                 encryptionAlgoCombo.setInput(algoList);
            }
        });
        GridData dummyGrid = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);
        dummyCheckBox.setLayoutData(dummyGrid);
        dummyCheckBox.setVisible(false);
    }

    private void displayDataKeyLengthBox(boolean display) {
         compositeBox.setVisible(display);
         // reflow(true) lays out the scrolled form again, so the hidden or shown composite
         // actually changes the space it takes.
         scrolledForm.reflow(true);

         }

    @Override
    protected String getSectionHeaderLabel() {
        return "Confidentiality Configuration";
    }

    @Override
    protected void initBindings() {

        /* Custom encryption type: if the current encryption type is not part of the
          default list, add it so that it can be selected */
        if (isCustomEncryptionType()) {
            // Runs before binding so the combo already lists the custom value when the binding
            // puts the model's encryption type into it.
            dummyCheckBox.setSelection(true);
            dummyCheckBox.notifyListeners(SWT.Selection, new Event());
        }

        getBindingManager().bind(encryptionAlgoCombo.getControl(), getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
        getBindingManager().bind(stateCheck, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION);
        getBindingManager().bindCustomViewer(datakeyComboBox, getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN);
        // Uses the model's dual-encryption flag directly, so a saved configuration opens with the
        // key length box shown or hidden to match.
        displayDataKeyLengthBox(((ConfidentialityConfiguration) getInput()).isDualEncryption());
    }

    /**
     * Returns the text before the first slash, e.g. "DESede/CBC/PKCS5Padding" gives "DESede",
     * "AES" gives "AES" and "" gives "". A string made only of slashes splits to an empty array
     * and gives null, which the RSA, AES and DESede comparisons treat as no match.
     */
    private String getEncryptionAlgo(String encryptionType) {
        String values[] = encryptionType.split("/");
        if (values.length >= 1) {
            return values[0];
        }
        return null;
    }

    /**
     * Only null and zero length count as empty; a whitespace-only string is non-empty here.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    private ArrayList<String> fetchAlgorithmList() {
        // Builds a new list on every call, so callers may append to it; the same six
        // transformations feed the combo and the custom-type check.
        ArrayList<String> algoList = new ArrayList<String>();
        algoList.add("AES/ECB/PKCS5Padding");
        algoList.add("AES/CBC/PKCS5Padding");
        algoList.add("AES/GCM/NoPadding");
        algoList.add("DESede/ECB/PKCS5Padding");
        algoList.add("DESede/CBC/PKCS5Padding");
        algoList.add("RSA/ECB/PKCS1Padding");
        return algoList;
    }

    private String[] fetchDataKeyLengths(String algo) {
        // Matching is case-insensitive. Any other algorithm, including "", gets a one-element
        // array holding a message that becomes the combo's only entry.
        if ("AES".equalsIgnoreCase(algo)) {
            return new String[] { "128", "192", "256" };
        } else if ("DESede".equalsIgnoreCase(algo)) {
            return new String[] { "168" };
        }
        return new String[] { "Invalid encryption algorithm: enter AES or DESEDE" };
    }

    /**
     * If the encryption algorithm is AES, this method adds 128, 192, 256 to the
     * data key length combo. If the encryption algorithm is DESEDE, this method
     * adds 168 to the data key length combo.
     * 
     * @param value the selected encryption type
     */
    private void populateDataKeyComboBox(String value) {

        // Both guards leave the current key length list untouched: one for a call before the key
        // length combo exists, one for empty text such as a cleared selection.
        if (datakeyComboBox == null) {
            return;
        }

        if (isNullOrEmpty(value)) {
            return;
        }

        // Example: "AES/GCM/NoPadding" gives "AES", so the list becomes 128, 192, 256 with 128
        // selected. "Blowfish/CBC" falls to the last branch and selects the message entry.
        if ("AES".equalsIgnoreCase(getEncryptionAlgo(value))) {
            String datakeylen[] = fetchDataKeyLengths("AES");
            datakeyComboBox.setInput(datakeylen);
            ISelection selection = new StructuredSelection(datakeylen[0]);
         datakeyComboBox.setSelection(selection);
        } else if ("DESede".equalsIgnoreCase(getEncryptionAlgo(value))) {
            String datakeylen[] = fetchDataKeyLengths("DESede");
            datakeyComboBox.setInput(datakeylen);
            ISelection selection = new StructuredSelection(datakeylen[0]);
        datakeyComboBox.setSelection(selection);
        } else {
            String datakeylen[] = fetchDataKeyLengths("");
            datakeyComboBox.setInput(datakeylen);
            ISelection selection = new StructuredSelection(datakeylen[0]);
        datakeyComboBox.setSelection(selection);
        }
    }

	// check whether the current encryption type is part of the algorithm list
    private boolean isCustomEncryptionType() {

    	// In this class the combo input is only ever set to lists from fetchAlgorithmList, which
    	// keeps the ArrayList cast valid. contains is exact and case-sensitive, so
    	// "aes/cbc/pkcs5padding" counts as custom. No input, no list or an empty encryption type
    	// returns false.
    	if(getInput() != null) {		  
    		ArrayList<String> algoList = (ArrayList<String>) encryptionAlgoCombo.getInput();			
    		String custEncryptionType = ((ConfidentialityConfiguration) getInput()).getEncryptionType();
    		if (algoList != null 
    				&& !isNullOrEmpty(custEncryptionType) 
    				&& !algoList.contains(custEncryptionType)) {
    			// custom encryption type
    			return true;				
    		}
      }    
      return false;
    }
}
