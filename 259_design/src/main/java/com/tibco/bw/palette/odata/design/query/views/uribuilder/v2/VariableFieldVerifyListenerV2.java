/*
 * Checks text typed into a URI-builder field against one regular expression chosen when the
 * listener is built. The constructor picks a pattern from the input type, the property type and
 * whether the field holds a ';'-separated list, and passes it to the base listener through
 * setPattern. verify hands each edit to the base listener, except for string lists, which it
 * checks here piece by piece. In every case a value is either an '@' reference (a letter or
 * underscore, then word characters) or a literal.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.palette.odata.design.verify.FieldVerifyListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Text;

public class VariableFieldVerifyListenerV2 extends FieldVerifyListener {
	
	
	private static final String STRING_REGEX = "^(@([A-Za-z_]+\\w*))|([^@]+([\\S\\s])*)$";
    private static final Pattern STRING_PATTERN = Pattern.compile("^(@([A-Za-z_]+\\w*))|([^@]+([\\S\\s])*)$");
    
    private static final String NUMBER_REGEX = "^(@([A-Za-z_]+\\w*))|([-+]?\\d*[1-9]+\\d*)|(\\d+)$";
    private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REGEX);
    
    /**
     * Differs from NUMBER_REGEX only in allowing '+' and not '-' as a sign, so under matches()
     * "+7" passes and "-5" fails.
     */
    private static final String SBYTE_REGEX = "^(@([A-Za-z_]+\\w*))|([+]?\\d*[1-9]+\\d*)|(\\d+)$";
    private static final Pattern SBTYE_PATTERN = Pattern.compile(SBYTE_REGEX);
    
    private static final Pattern STRING_IN_TYPE_PATTERN = STRING_PATTERN;
    
    private static final String NUMBER_IN_TYPE_REGEX = "^((@([A-Za-z_]+\\w*))|([-+]?\\d*[1-9]+\\d*)|(\\d+))(;((@([A-Za-z_]+\\w*))|([-+]?\\d*[1-9]+\\d*)|(\\d+)))*;?$";
    private static final Pattern NUMBER_IN_TYPE_PATTERN = Pattern.compile(NUMBER_IN_TYPE_REGEX);
    
    private static final String SBYTE_IN_TYPE_REGEX = "^((@([A-Za-z_]+\\w*))|([+]?\\d*[1-9]+\\d*)|(\\d+))(;((@([A-Za-z_]+\\w*))|([+]?\\d*[1-9]+\\d*)|(\\d+)))*;?$";
    private static final Pattern SBTYE_IN_TYPE_PATTERN = Pattern.compile(SBYTE_IN_TYPE_REGEX);
    
    /**
     * Accepts decimals with an optional sign and an optional point, such as "0.990": "0", then
     * ".", then "99" for the [1-9]+ group, then "0".
     */
    private static final String FLOAT_REGEX = "^(@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|((\\d*\\.?\\d+)|(\\d+\\.?\\d*))$";
    private static final Pattern FLOAT_PATTERN = Pattern.compile(FLOAT_REGEX);    
    
    private static final String FLOAT_IN_TYPE_REGEX = "^((@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|((\\d*\\.?\\d+)|(\\d+\\.?\\d*)))(;((@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|((\\d*\\.?\\d+)|(\\d+\\.?\\d*))))*;?$";
    private static final Pattern FLOAT_IN_TYPE_PATTERN = Pattern.compile(FLOAT_IN_TYPE_REGEX);  
	
	/**
	 * When true, the field holds several values separated by ';' and gets the list patterns.
	 */
	private boolean isInType;
	/**
	 * Kept after construction because verify checks it to send string lists to
	 * verifyString4INType.
	 */
	private PropertyTypeV2 ptype;

	public VariableFieldVerifyListenerV2(ControlDecoration controlDecoration,
			PropertyTypeV2 ptype, int inputType, boolean isInType) {
		super(controlDecoration);
		
		this.isInType = isInType;
		this.ptype = ptype;
		// The same inputType codes map to matching patterns in both branches: 2 gives string, 3
		// integer, 4 float, and any other code the general number pattern.
		if(isInType){
			switch (inputType) {
			case 2:
				setPattern(STRING_IN_TYPE_PATTERN);
				break;
			case 3:
				// Only the SBTYE property type swaps in the integer pattern that does not allow
				// '-'.
				if (ptype == PropertyTypeV2.SBTYE) {
					setPattern(SBTYE_IN_TYPE_PATTERN);					
				}else{
					setPattern(NUMBER_IN_TYPE_PATTERN);
				}
				
				break;
			case 4:
				setPattern(FLOAT_IN_TYPE_PATTERN);
				break;				
			default:
				setPattern(NUMBER_IN_TYPE_PATTERN);
				break;
			}
		}else{
			
			switch (inputType) {
			case 2:
				setPattern(STRING_PATTERN);
				break;
			case 3:
				if (ptype == PropertyTypeV2.SBTYE) {
					setPattern(SBTYE_PATTERN);					
				}else{
					setPattern(NUMBER_PATTERN);
				}
				
				break;
			case 4:
				setPattern(FLOAT_PATTERN);
				break;				
			default:
				setPattern(NUMBER_PATTERN);
				break;
			}
		}
		
	}
	
	@Override
	protected void verify(VerifyEvent e) {
		
		// String lists can't use one whole-text pattern, because a literal may contain anything
		// but '@', so each piece is checked on its own.
		if(ptype==PropertyTypeV2.STRING && isInType){
			verifyString4INType(e);
		}else{
			super.verify(e);
		}
	}
	
	// Checks every ';'-separated value of the resulting text against the string pattern
	protected void verifyString4INType(VerifyEvent e) {
        String newString = e.text;
        char[] chars = new char[newString.length()];
        newString.getChars(0, chars.length, chars, 0);
        Text source = (Text)e.getSource();
        
        e.text = new String(chars);
        String oldText = source.getText();
        
        // Rebuilds the text as it will be after the edit; with old text "ab;cd", start and end 2
        // and typed "x", it gives "abx;cd".
        String validateStr = oldText.substring(0, e.start) + e.text + oldText.substring(e.end);
        
        // split drops trailing empty pieces, so "a;" passes, but "a;;b" leaves an empty piece that
        // fails, and an empty field yields one empty piece that also fails.
        String strs[] = validateStr.split(";");
        boolean opertated = true;
        for(String testS : strs){
        	Matcher m = STRING_PATTERN.matcher(testS);
        	if(!m.matches()){
        		opertated = false;
        		break;
        	}
        }
        
        // Only the decoration is shown or hidden; the edit itself is never cancelled here.
        if (!opertated){
            getDecoration().show();
        } else {
            getDecoration().hide();
        }
    }
	
	/**
	 * Compiles the float expression and prints whether "0.990" matches it, which is true.
	 */
	public static void main(String[] args) {
		Pattern p = Pattern.compile("^(@([A-Za-z_]+\\w*))|([+-]?\\d*\\.?\\d*[1-9]+\\d*)|([+-]?\\d*[1-9]+\\d*\\.?\\d*)|((\\d*\\.?\\d+)|(\\d+\\.?\\d*))$");
		String s = "0.990";
		
		boolean tf = p.matcher(s).matches();
		System.out.println(tf);
	}
}
