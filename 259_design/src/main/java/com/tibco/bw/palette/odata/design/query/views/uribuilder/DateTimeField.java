/*
 * A text field with a drop-down button for entering a date and time as "yyyy/MM/dd  HH:mm:ss". The
 * text and the calendar field are kept in step. Typing is parsed back into the calendar on every
 * change. The button opens a popup with a calendar and a time control; each pick rewrites the
 * text, and the text change in turn updates the calendar. getCalendar returns the calendar only
 * when the current text has the expected shape.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import java.util.Calendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DateTimeField extends Composite{

	/**
	 * String.matches needs the whole text to fit: a four-digit year not starting with 0, one- or
	 * two-digit month and day, any whitespace, then one- or two-digit hours, minutes and seconds.
	 */
	private static final String DATETIME_REGEX = "^[1-9]{1}\\d{3}/\\d{1,2}/\\d{1,2}\\s+\\d{1,2}:\\d{1,2}:\\d{1,2}";
	
	protected Text text;
	protected Button button;
	protected DateTime dateField;
	protected DateTime timeField;
	protected Shell dialog;
	
	/**
	 * Holds the last value that was parsed from the text or committed from the popup.
	 */
	protected Calendar calendar;
	
	/**
	 * @constructor
	 * @param parent	The parent container
	 */
	public DateTimeField(Composite parent) {
		super(parent, SWT.BORDER);
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		setLayout(gridLayout);
		init();
	}
	
	/**
	 * The text starts out as the current local date and time, with two spaces between the date and
	 * the time.
	 */
	private void init(){
		calendar = Calendar.getInstance();
		StringBuffer strB = new StringBuffer();
		strB.append(transIntToString(calendar.get(Calendar.YEAR)) + "/");
		// Calendar.MONTH is zero-based, so 1 is added for display; updateBackCalendarFromText
		// subtracts it again.
		strB.append(transIntToString(calendar.get(Calendar.MONTH) + 1) + "/");
		strB.append(transIntToString(calendar.get(Calendar.DAY_OF_MONTH)) + "  ");
		
		strB.append(transIntToString(calendar.get(Calendar.HOUR_OF_DAY)) + ":");
		strB.append(transIntToString(calendar.get(Calendar.MINUTE)) + ":");
		strB.append(transIntToString(calendar.get(Calendar.SECOND)));
		
		text = new Text(this, SWT.NONE);
		text.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		text.setText(strB.toString());
		// Every change to the text is parsed at once, so the calendar follows typing and picks
		// from the popup alike.
		text.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				updateBackCalendarFromText();
			}
		});
		
		button = new Button(this, SWT.ARROW|SWT.DOWN);
		button.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		button.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {					
				createDateTimePickField();
			}
		});
	}
	
	private void createDateTimePickField(){
		// The popup is placed just below the text field, in display coordinates, and as wide as
		// the field.
		Point p = text.getParent().toDisplay(text.getLocation());
		Point size = text.getSize();
		Rectangle shellRect = new Rectangle(p.x - 2, p.y + size.y + 2, size.x, 0);
		
		dialog = new Shell(getShell(), SWT.TOOL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginBottom = 0;
		gridLayout.marginTop = 0;
		gridLayout.marginRight = 0;
		gridLayout.marginLeft = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		dialog.setLayout(gridLayout);
		dialog.setLocation(shellRect.x, shellRect.y);
		// Closing by clicking elsewhere commits the picked date and time; cancelPressed is not
		// reached from any path in this class.
		dialog.addShellListener(new ShellAdapter() {
			
			@Override
			public void shellDeactivated(ShellEvent e) {
				if(dialog != null && !dialog.isDisposed())
					okPressed();
			}
		});
		
		dateField = new DateTime(dialog, SWT.CALENDAR);
		dateField.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dateField.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Setting the text fires the modify listener, which parses the new text back into
				// calendar.
				updateDisplayDateTime();
			}
		});
		
		Composite comp = new Composite(dialog, SWT.NONE);
		comp.setLayout(new RowLayout());
		timeField = new DateTime(comp, SWT.BORDER|SWT.TIME);
		timeField.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
		timeField.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateDisplayDateTime();				
			}
		});
		
		dialog.pack();
		dialog.open();		
	}
	
	private void cancelPressed(){
		dialog.dispose();
	}
	
	/**
	 * DateTime months are zero-based like Calendar's, so the values pass straight through.
	 */
	private void okPressed(){
		calendar.set(dateField.getYear(), dateField.getMonth(), dateField.getDay(), 
				timeField.getHours(), timeField.getMinutes(), timeField.getSeconds());
		dialog.dispose();
	}
	
	private void updateDisplayDateTime(){
		StringBuffer strB = new StringBuffer();
		strB.append(transIntToString(dateField.getYear()) + "/");
		strB.append(transIntToString(dateField.getMonth() + 1) + "/");
		strB.append(transIntToString(dateField.getDay()) + "  ");
		
		strB.append(transIntToString(timeField.getHours()) + ":");
		strB.append(transIntToString(timeField.getMinutes()) + ":");
		strB.append(transIntToString(timeField.getSeconds()));
		text.setText(strB.toString());
	}
	
	private void updateBackCalendarFromText() {
		// Any run of whitespace becomes exactly two spaces so that the split below always gives
		// seven tokens for valid input: three date parts, one empty token, and three time parts.
		String textContent = text.getText().replaceAll("\\s+", "  ");
		// The character class splits on a single '/', whitespace character, '+' or ':', so the two
		// spaces leave an empty token at index 3.
		String[] pills = textContent.split("[/\\s+:]");
		int[] timePills = new int[6];
		if(pills.length != 7)
			return;
		for (int i = 0; i < pills.length; i++) {
			String str = pills[i];
			// An empty token is allowed only at index 3; anywhere else the text is malformed and
			// the calendar is left unchanged.
			if("".equals(str.trim())){
				if(i != 3)
					return;
				else 
					continue;
			}
			// Tokens after index 3 move down by one slot to skip the empty token, filling hours,
			// minutes and seconds in timePills[3..5].
			try{
				if( i < 3 )
					timePills[i] = Integer.parseInt(str);
				else
					timePills[i - 1] = Integer.parseInt(str);
			}catch(NumberFormatException e){
				// Non-numeric input leaves the calendar as it was.
				return;
			}
		}
		// Calendar is lenient by default, so out-of-range fields roll over: a month of 13 becomes
		// January of the next year.
		calendar.set(timePills[0], timePills[1] - 1, timePills[2], timePills[3], timePills[4], timePills[5]);
	}

	public String getTextContent(){
		return text.getText();
	}
	
	public Calendar getCalendar(){
		// A non-matching text yields null even though calendar may still hold an earlier value.
		if(! text.getText().matches(DATETIME_REGEX) )
			return null;
		
		if( calendar == null )
			calendar = Calendar.getInstance();
		
		return calendar;
	}
	
	private String transIntToString(int num){
		// Pads single digits to two places: 7 becomes "07", and 12 stays "12".
		if( num < 10 )
			return "0" + num;
		return "" + num;
	}
	
	/**
	 * Add the specified verify listener to the receiver.
	 * 
	 * @param listener
	 */
	public void addVerifyListener(VerifyListener listener) {
		text.addVerifyListener(listener);
	}
	
}
