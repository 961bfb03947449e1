package com.tibco.bw.palette.siebel.model.siebel;

/**
 * Operation is one of the four BOOperation literals and is not checked by the validator.
 */
public interface ManipulateBO extends CrudBaseActivty {
	/**
     * Returns the value of the '<em><b>Operation</b></em>' attribute.
     * The literals are from the enumeration {@link com.tibco.bw.palette.siebel.model.siebel.BOOperation}.
     */
    public BOOperation getOperation();
	
    /**
	 * Sets the value of the '{@link ManipulateBO#getOperation <em>Operation</em>}' attribute.
	 */
    void setOperation(BOOperation manipulateBOOperation);

}
