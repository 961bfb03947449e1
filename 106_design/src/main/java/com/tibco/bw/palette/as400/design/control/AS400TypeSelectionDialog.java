/*
 * Modal JFace dialog for choosing a data type from the AS400DataQueueUtil list and entering its
 * length, precision, variability and CCSID. Callers set the starting values through the setters
 * before opening the dialog. createDialogArea builds the widgets, and init() copies the fields
 * into them. itemStateChanged enables, disables or prefills inputs according to the chosen type's
 * code character. On OK, valid() checks the inputs and okPressed parses them back into the same
 * fields, which callers then read through the getters. Variability must be set before opening,
 * because createDialogArea and init both call its getValue().
 */
package com.tibco.bw.palette.as400.design.control;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.util.AS400DataQueueUtil;
import com.tibco.bw.palette.as400.model.as400.Variability;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AS400TypeSelectionDialog extends Dialog {
	private Text lengthText;
	private Text preText;
	/**
	 * Holds the type code as a string. init() uses its first character to drive itemStateChanged,
	 * and okPressed writes back the selected entry of AS400DataQueueUtil.values.
	 */
	private String selectAs400Type;
	private int length;
	private String ccsid;
	private Variability variability;
	private int precision;
	private String direction;
	private CustomComboViewer typeCombo;
	private Combo lenCombo;
	private Combo ccsidCombo;
	/**
	 * Red label spanning the whole grid row. valid() writes the first failure message here, and
	 * any accepted keystroke in the length or precision box clears it.
	 */
	private Label errorLable;
	
	protected AS400TypeSelectionDialog(Shell parentShell) {
		super(parentShell);
	}
	protected Point getInitialSize() {
		return new Point (350, 250);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// If validation fails, the method returns before super.okPressed, so the dialog stays open
		// and the fields keep their previous values.
		if(!valid()){
			return;
		}		
		// An empty length box leaves the earlier length unchanged instead of failing to parse.
		if (lengthText.getText() != null && lengthText.getText().length() > 0) {
			length = Integer.valueOf(lengthText.getText());
		}
		selectAs400Type = String.valueOf(AS400DataQueueUtil.values[typeCombo.getControl().getSelectionIndex()]);
		if(preText.getText().equals("")){
			precision = 0;
		}else{
			precision = Integer.valueOf(preText.getText());
		}
		// Both combos are read by index, so the order of ccsidArray and of the variability items
		// must match getCcsidFromIndex and Variability.get.
		setCcsid(getCcsidFromIndex(ccsidCombo.getSelectionIndex()));
		setVariability(Variability.get(lenCombo.getSelectionIndex()));
		super.okPressed();
	}
	/**
	 * Checks run in a fixed order, and only the first failure is reported. Disabled inputs are
	 * skipped, because itemStateChanged has already filled or cleared them.
	 */
	private boolean valid(){
		if(typeCombo.getControl().getSelectionIndex() < 0){
			errorLable.setText("The data type can not be blank.");
			return false;
		}
		if(lengthText.getEnabled()){
			if(lengthText.getText().equals("")){
				errorLable.setText("The length can not be blank.");
				return false;
			}else{
				if(lengthText.getText().equals("0")){
					errorLable.setText("The length 0 is not allowed.");
					return false;
				}
			}
			
		}
		if(preText.getEnabled()){
			if(preText.getText().equals("")){
				errorLable.setText("The precision can not be blank.");
				return false;
			}
			// Precision may not exceed length. For example, length 5 with precision 7 is rejected,
			// while 5 with 5 passes.
			int length = Integer.valueOf(lengthText.getText());
			int pre =  Integer.valueOf(preText.getText());
			if(pre > length){
				errorLable.setText("The precision is invalid.");
				return false;
			}
		}
		return true;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {

		Composite container = (Composite)super.createDialogArea(parent);
		// Four-column grid. Each label takes one cell, and the combos use gd, which spans the
		// other three.
		GridLayout layout = new GridLayout(4, false);
		container.setLayout(layout);
		
		// A single GridData instance is shared by typeCombo, lenCombo and ccsidCombo.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		//data type
		Label label = new Label(container, SWT.NONE);
		label.setText(Messages.DATA_TYPE);
		typeCombo = new CustomComboViewer(container, SWT.BORDER | SWT.READ_ONLY);
		typeCombo.setContentProvider(new ArrayContentProvider());
		typeCombo.setInput(AS400DataQueueUtil.items);
		typeCombo.getControl().setLayoutData(gd);
		typeCombo.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e){
				int selectionIndex = typeCombo.getControl().getSelectionIndex();
				// Selection indexes map straight into AS400DataQueueUtil.values, so items and
				// values must stay in the same order.
				itemStateChanged(AS400DataQueueUtil.values[selectionIndex]);
				// Clears an editable length so the user types a fresh one. Fixed-length types keep
				// the value that itemStateChanged just set.
				if(lengthText.getEnabled()){
					lengthText.setText("");
				}
			}
		});		
		//variable length
		Label variableLabel = new Label(container, SWT.NONE);
		variableLabel.setText(Messages.VARIABLE_LENGTH);
		lenCombo = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
		lenCombo.setItems(AS400DataQueueUtil.variability);
		lenCombo.select(variability.getValue());
		lenCombo.setLayoutData(gd);
		//length
		label = new Label(container, SWT.NONE);
		label.setText(Messages.LENGTH);
		lengthText = new Text(container,SWT.BORDER);
		GridData lt = new GridData(GridData.FILL_HORIZONTAL);
		lengthText.setLayoutData(lt);
		// At most 8 digits, which keeps Integer.valueOf in okPressed and valid within int range.
		lengthText.setTextLimit(8);
		lengthText.addVerifyListener(new VerifyListener() {  
            public void verifyText(VerifyEvent e) {
         	   String text = e.text;
         	   // Only the inserted text is checked. Deletions arrive as an empty string, which the
         	   // "[0-9]*" pattern accepts, so backspace still works while letters and signs are
         	   // refused.
         	   e.doit = checkNum(text);
         	   if (e.doit) {
         		   errorLable.setText("");
         	   }
            }  
		}); 
		//precision
		label = new Label(container, SWT.NONE);
		label.setText(Messages.PRECISION);
		preText = new Text(container,SWT.BORDER);
		preText.setLayoutData(lt);
		// Two digits, so precision can be at most 99.
		preText.setTextLimit(2);
		preText.addVerifyListener(new VerifyListener(){
			public void verifyText(VerifyEvent e) {
				String text = e.text;
				e.doit = checkNum(text);
				if (e.doit) {
					errorLable.setText("");
				}
			}			
		});		
		// ccsid
		label = new Label(container, SWT.NONE);
		label.setText(Messages.CCSID);
		ccsidCombo = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
		ccsidCombo.setItems(AS400DataQueueUtil.ccsidArray);		
		// Uses the preselected CCSID, or index 0 when none is set or none matches.
		ccsidCombo.select(getIndexFromCcsid(ccsid));
		ccsidCombo.setLayoutData(gd);		
		
		//error lable
		GridData gridData1 = new GridData();
        gridData1.horizontalAlignment = GridData.FILL;
        gridData1.horizontalSpan = 4; 
		errorLable = new Label(container, SWT.NONE);
		errorLable.setLayoutData(gridData1);
		Color red = Display.getCurrent().getSystemColor(SWT.COLOR_RED);
		errorLable.setForeground(red);
		// Must run last, because it writes into every widget created above.
		init();
		
		return container;
	}

	/**
	 * Starts by disabling the CCSID and variability combos. Only 'A', 'C' and 'G' enable them
	 * again. Every type except 'P', 'Z', 'A', 'C' and 'G' gets a fixed length and a locked
	 * precision box. The default branch disables both boxes but leaves their text as it was.
	 */
	private void itemStateChanged(char selectedType) {
		ccsidCombo.setEnabled(false);
		lenCombo.setEnabled(false);
		switch (selectedType){
			case 'P':
			case 'Z':{
				lengthText.setEnabled(true);
				preText.setEnabled(true);
				break;
			}
			case '0':
			case '1':{
				lengthText.setText("3");
				lengthText.setEnabled(false);
				preText.setText("0");
				preText.setEnabled(false);
				break;
			}
			case '2':{
				lengthText.setText("5");
				lengthText.setEnabled(false);
				preText.setText("0");
				preText.setEnabled(false);
				break;
			}
			case '3':{
				lengthText.setText("5");
				lengthText.setEnabled(false);
				preText.setText("0");
				preText.setEnabled(false);
				break;
			}
			case '4':{
				lengthText.setText("10");
				lengthText.setEnabled(false);
				preText.setText("0");
				preText.setEnabled(false);
				break;
			}
			case '5':{
				lengthText.setText("10");
				lengthText.setEnabled(false);
				preText.setText("0");
				preText.setEnabled(false);
				break;
			}
			case '8':
			case '9':{
				lengthText.setText("20");
				lengthText.setEnabled(false);
				preText.setText("0");
				preText.setEnabled(false);
				break;
			}			
			case 'A':
			case 'C':
			case 'G' :{
				lengthText.setEnabled(true);
				preText.setEnabled(false);
				ccsidCombo.setEnabled(true);
				lenCombo.setEnabled(true);
				break;
			}
			case 'D':{
				lengthText.setText("10");
				lengthText.setEnabled(false);
				// An empty precision here later becomes 0 in okPressed.
				preText.setText("");
				preText.setEnabled(false);
				break;
			}
			case 'N':{
				lengthText.setText("1");
				lengthText.setEnabled(false);
				preText.setText("");
				preText.setEnabled(false);
				break;
			}
			case 'T':{
				lengthText.setText("8");
				lengthText.setEnabled(false);
				preText.setText("");
				preText.setEnabled(false);
				break;
			}
			case 'd':{
				lengthText.setText("8");
				lengthText.setEnabled(false);
				preText.setText("");
				preText.setEnabled(false);
				break;
			}
			case 'f':{
				lengthText.setText("4");
				lengthText.setEnabled(false);
				preText.setText("");
				preText.setEnabled(false);
				break;
			}
			case 't':{
				lengthText.setText("26");
				lengthText.setEnabled(false);
				preText.setText("");
				preText.setEnabled(false);
				break;
			}
			default :{
				lengthText.setEnabled(false);
				preText.setEnabled(false);
				break;
			}
		}
		
	}
    private void init(){
		// No type has been applied yet at this point, so the boxes still have SWT's default
		// enabled state. The length is therefore shown here, and the itemStateChanged call below
		// may then overwrite it for a fixed-length type.
		if(!lengthText.getEnabled()){
			lengthText.setText("");
		}else{
			lengthText.setText(String.valueOf(length));
		}		
    	preText.setText(String.valueOf(precision));
    	if(selectAs400Type!=null && !selectAs400Type.equals("")){
        	// Sets the combo's text, not its selection. A value that was never selected still
        	// counts as blank in valid() until the user picks an item.
        	typeCombo.getControl().setText(AS400DataQueueUtil.getDisplayValue(selectAs400Type));
	    	itemStateChanged(selectAs400Type.charAt(0));	
    	}
    	int ccsidIndex = getIndexFromCcsid(ccsid);
    	ccsidCombo.select(ccsidIndex);
    	// Reselects the stored values after itemStateChanged, which changes only enablement and
    	// never these selections.
    	lenCombo.select(variability.getValue());
    }
	public String getAs400SelectType() {
		return selectAs400Type;
	}

	public void setAs400SelectType(String selectType) {
		this.selectAs400Type = selectType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}
	
	/*
	 * check if the text can be input
	 */
	private boolean checkNum(String text){
	   // The star also matches the empty string, so an empty insertion passes.
	   Pattern pattern = Pattern.compile("[0-9]*");
	   Matcher match = pattern.matcher(text);
	   return match.matches();
	}
	
	public String getDirection() {
		return direction;
	}
	
	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getCcsid() {
		return ccsid;
	}

	public void setCcsid(String ccsid) {
		this.ccsid = ccsid;
	}

	public Variability getVariability() {
		return variability;
	}

	public void setVariability(Variability variability) {
		this.variability = variability;
	}
	/**
	 * Returns the first space-separated token of the entry. For example, an entry "37 something"
	 * yields "37".
	 */
	private String getCcsidFromIndex(int index){
		String[] selectedStrings = AS400DataQueueUtil.ccsidArray[index].split(" ");
		if(selectedStrings != null){
			return selectedStrings[0];
		}
		return null;
	}
	/**
	 * Prefix match that returns the first entry starting with ccsid. When nothing matches, or
	 * ccsid is null, it falls back to index 0.
	 */
	private int getIndexFromCcsid(String ccsid){
		if(ccsid == null){
			return 0;
		}
		for(int i = 0; i < AS400DataQueueUtil.ccsidArray.length; i++){
			String s = AS400DataQueueUtil.ccsidArray[i];
			if(s.startsWith(ccsid)){
				return i;
			}
		}
		return 0;
	}

	
}
