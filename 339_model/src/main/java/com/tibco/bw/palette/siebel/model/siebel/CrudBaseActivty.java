package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;

/**
 * Base for ManipulateBO and ManipulateIO. It carries the same type and object attributes as
 * AbstractEventListener but has no event name or acknowledgement mode. Both subtypes' validators
 * check only the Siebel connection.
 */
public interface CrudBaseActivty extends SblBaseActivity {
	/**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * The literals are from the enumeration {@link com.tibco.bw.palette.siebel.sblcom.SblObjectType}.
     */
	SblObjectType getType();

	/**
	 * Sets the value of the '{@link CrudBaseActivty#getType <em>Type</em>}' attribute.
	 */
	void setType(SblObjectType value);

	/**
     * Returns the value of the '<em><b>Object</b></em>' reference.
     */
	public SblBizCompBase getObject();
	
	/**
	 * Sets the value of the '{@link CrudBaseActivty#getObject <em>Object</em>}' attribute.
	 */
    void setObject(SblBizCompBase value);
    
    /**
     * Returns the value of the '<em><b>Object Ref</b></em>' attribute.
     */
    String getObjectRef();

	/**
	 * Sets the value of the '{@link CrudBaseActivty#getObjectRef <em>Object Ref</em>}' attribute.
	 */
	void setObjectRef(String value);

	/**
     * Returns the value of the '<em><b>Object Ref Display</b></em>' attribute.
     */
	String getObjectRefDisplay();

    /**
     * Sets the value of the '{@link CrudBaseActivty#getObjectRefDisplay <em>Object Ref Display</em>}' attribute.
     */
    void setObjectRefDisplay(String value);

}
