/*
 * Builds the advanced section of a confidentiality shared-resource editor: an editable combo of
 * cipher transformations, a dual-encryption check box, and a data key length combo that is visible
 * only while dual encryption is on. Choosing or typing a transformation refills the key length
 * combo from the part before the first slash and selects its first entry. initBindings uses the
 * widgets made by createChildControl, so it must run after it. Before binding, when the stored
 * encryption type is not in the fixed list, it fires the hidden check box's listener, which
 * appends that value to the combo input.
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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class ConfidentialityAdvancedSection extends AbstractBWSharedResourceSection {

    /**
     * Bound to DUAL_ENCRYPTION; a user click shows or hides compositeBox through
     * displayDataKeyLengthBox.
     */
    private Button               stateCheck;

    /**
     * Bound to DATA_KEY_LEN; its input is replaced by populateDataKeyComboBox, which checks it for
     * null because the algorithm listeners are registered before it is created.
     */
    private CustomComboViewer datakeyComboBox;

    private CustomComboViewer encryptionAlgoCombo;

    /**
     * Reflowed after compositeBox changes visibility, so the form recomputes its layout.
     */
    private ScrolledForm scrolledForm;

    /**
     * Holds the data key length label and combo so that both are shown or hidden as one unit.
     */
    private Composite compositeBox;
    
    /**
     * Never visible; initBindings selects it programmatically.
     */
    private Button dummyCheckBox;

    public ConfidentialityAdvancedSection(ScrolledForm scrolledForm) {
        this.scrolledForm = scrolledForm;
    }

    @Override
    protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {

        toolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_ENCRYPTION_ALGO);

        encryptionAlgoCombo = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
        // Editable so a transformation outside the fixed list can be typed; the modify listener
        // below handles typed text.
        encryptionAlgoCombo.getControl().setEditable(true);
        encryptionAlgoCombo.setContentProvider(new ArrayContentProvider());
        ArrayList<String> algoList = fetchAlgorithmList();
        encryptionAlgoCombo.setInput(algoList);

        encryptionAlgoCombo.addSelectionChangedListener( new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                if (((CustomComboViewer) event.getSource()).getSelection().isEmpty()) {
                    return;
                }
                String value = ((CustomComboViewer) event.getSource()).getSelection().toString();
                // StructuredSelection.toString() wraps the element in brackets, for example
                // "[AES/CBC/PKCS5Padding]", and substring removes them. An empty selection is
                // skipped above.
                value = value.substring(1, value.length()-1);
                populateDataKeyComboBox(value);
            }
        });

        // Refills key lengths from the trimmed text on every change, so a partial value such as
        // "AES/C" already gives algorithm "AES" and lengths 128, 192, 256, while an unknown prefix
        // gives the single message entry.
        encryptionAlgoCombo.getControl().addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent event) {
                CustomComboField customComboField = (CustomComboField) event.getSource();
                final String value = customComboField.getText().trim();
                populateDataKeyComboBox(value);
            }
        });

        toolkit.createLabel(sectionComposite, Messages.CONFIDENTIALITYCONFIGURATION_DUALENCRYPTION);

        stateCheck = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
        stateCheck.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent event) {
                Button checkBox = (Button) event.getSource();
                // The check box state drives visibility directly; the model value is applied
                // separately in initBindings.
                displayDataKeyLengthBox(checkBox.getSelection());
            }
        });

        GridData data = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);
        stateCheck.setLayoutData(data);

        compositeBox = BWFieldFactory.getInstance().createComposite(sectionComposite, 2);  

        toolkit.createLabel(compositeBox, Messages.CONFIDENTIALITYCONFIGURATION_DATAKEYLENGTH);


        datakeyComboBox = BWFieldFactory.getInstance().createComboViewer(compositeBox);
        datakeyComboBox.setContentProvider(new ArrayContentProvider());
        
        // A horizontal span of 2 makes the nested composite take two cells of the section's grid.
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
        gd.horizontalSpan = 2;
        compositeBox.setLayoutData(gd);
        
        // Hidden check box used to add a custom encryption type to the algorithm list
        dummyCheckBox = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
        dummyCheckBox.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Starts from a fresh fixed list each time, so repeated firing yields the five
				// defaults plus one stored type, never an accumulation.
				ArrayList<String> algoList = fetchAlgorithmList();
				algoList.add(((ConfidentialityConfiguration) getInput()).getEncryptionType());
				encryptionAlgoCombo.setInput(algoList);
			}
		});
        
        GridData dummyGrid = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);
        dummyCheckBox.setLayoutData(dummyGrid);
        dummyCheckBox.setVisible(false);
    }


    /**
     * Hiding the composite alone would leave its space in place; reflow(true) makes the scrolled
     * form lay out again.
     */
    private void displayDataKeyLengthBox(boolean display) {

        compositeBox.setVisible(display);
        scrolledForm.reflow(true);
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Confidentiality Configuration";
    }

    @Override
    protected void initBindings() {
    	
    	// Must come before the bindings, so the combo input already contains the stored custom
    	// value when the model value is pushed into the combo.
    	if(isCustomEncryptionType()){
    		dummyCheckBox.setSelection(true);
    		// Calling setSelection does not send a Selection event in SWT, so the event is fired
    		// by hand to run the listener.
    		dummyCheckBox.notifyListeners(SWT.Selection, new Event());
    	}
    	
        this.getBindingManager().bind(encryptionAlgoCombo.getControl(), this.getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);

        this.getBindingManager().bind(stateCheck, this.getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION);

        this.getBindingManager().bindCustomViewer(datakeyComboBox, this.getInput(), ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN);

        // The check box listener reacts only to clicks, so the initial visibility is taken from
        // the model here.
        displayDataKeyLengthBox(((ConfidentialityConfiguration)getInput()).isDualEncryption());
    }
    
    /**
     * Returns the text before the first slash: "AES/GCM/NoPadding" gives "AES", and a value with
     * no slash is returned whole. A value made only of slashes, such as "//", splits into an empty
     * array and gives null, which callers treat as an unknown algorithm.
     */
    private String getEncryptionAlgo(String encryptionType) {

        String[] values = encryptionType.split("/");
        if (values.length >= 1) {
            return values[0];
        }

        return null;
    }

    /**
     * Only null or zero length counts as empty; a string of spaces returns false.
     */
    public static boolean isNullOrEmpty(final String str) {

        if ((null == str) || (0 == str.length())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A new list on every call, so callers may append to it without changing later results.
     */
    private ArrayList<String> fetchAlgorithmList() {

        ArrayList<String> algoList = new ArrayList<String>();
        algoList.add("AES/ECB/PKCS5Padding");
        algoList.add("AES/CBC/PKCS5Padding");
        algoList.add("AES/GCM/NoPadding");
        algoList.add("DESede/ECB/PKCS5Padding");
        algoList.add("DESede/CBC/PKCS5Padding");

        return algoList;
    }

    /**
     * Matches case-insensitively; any other name gives a one-element array whose message then
     * appears as the selected key length.
     */
    private String[] fetchDataKeyLengths(String algo) {
        if ("AES".equalsIgnoreCase(algo)) {
            return new String[] { "128", "192", "256" };
        } else if ("DESede".equalsIgnoreCase(algo)) {
            return new String[] { "168" };
        }

        return new String[] { "Invalid encryption algorithm: enter AES or DESEDE" };

    }

    /**
     * Example: "DESede/CBC/PKCS5Padding" gives algorithm "DESede", input {"168"} and selection
     * "168"; "AES/ECB/PKCS5Padding" gives 128, 192, 256 with "128" selected. Each call replaces
     * any earlier key length choice with the first entry.
     */
    private void populateDataKeyComboBox(String value) {

        if (datakeyComboBox != null) {

            if (isNullOrEmpty(value)) {
                return;
            }

            if ("AES".equalsIgnoreCase(getEncryptionAlgo(value))) {

                String[] datakeylen = fetchDataKeyLengths("AES");
                datakeyComboBox.setInput(datakeylen);

                ISelection selection = new StructuredSelection(datakeylen[0]);

                datakeyComboBox.setSelection(selection);
            } else if ("DESede".equalsIgnoreCase(getEncryptionAlgo(value))) {
                String[] datakeylen = fetchDataKeyLengths("DESede");
                datakeyComboBox.setInput(datakeylen);

                ISelection selection = new StructuredSelection(datakeylen[0]);

                datakeyComboBox.setSelection(selection);
            } else {
                String[] datakeylen = fetchDataKeyLengths("");
                datakeyComboBox.setInput(datakeylen);

                ISelection selection = new StructuredSelection(datakeylen[0]);

                datakeyComboBox.setSelection(selection);
            }

        }
    }
    
    /**
     * True only when an input exists, the combo input list is set, and the stored type is
     * non-empty and not among the listed transformations. The cast relies on createChildControl
     * having set an ArrayList as input.
     */
    private boolean isCustomEncryptionType(){
    	
    	if(getInput() != null){
    		ArrayList<String> algoList = (ArrayList<String>) encryptionAlgoCombo.getInput();
    		String custEncryptionType = ((ConfidentialityConfiguration)getInput()).getEncryptionType();

    		if(algoList != null && !isNullOrEmpty(custEncryptionType) && !algoList.contains(custEncryptionType)){
    			return true;
    		}
    	}

    	return false;
    }
	
}
