/*
 * Holds one row of the definition table, plus a _next link so rows with the same key form a singly
 * linked chain built by STCDefLoader. isequal compares the five key fields: error number, loop ID,
 * segment, element and sub-element. The other fields are data carried with the row. All fields are
 * filled through setters after construction.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import java.io.Serializable;

public class STCNode implements Serializable {

	private static final long serialVersionUID = 1593374334534749128L;
	private String Errornumber;
	private String LoopID;
	private String Segment;
	private String Element;
	private String SubElement;
	private String CategoryCode;
	private String StatusCode;
	private String EntityIdentifierCode;
	private String InsertWithShuffler;
	private String CMSEditID;
	private String CMSEditDesc;
	/**
	 * Starts false; the shown code only stores and returns it.
	 */
	private boolean m_WriteAlready = false;
	/**
	 * Points to the next row with the same key; it is null at the end of the chain.
	 */
	private STCNode _next = null;

	/**
	 * Case-sensitive comparison of the five key fields; all of them must be non-null on both
	 * nodes, and STCDefLoader sets SubElement to "" when the table gives none.
	 */
	public boolean isequal(STCNode other) {
		if(Errornumber.compareTo(other.Errornumber)==0 &&
				LoopID.compareTo(other.LoopID)==0 && 
				Segment.compareTo(other.Segment)==0 &&
				Element.compareTo(other.Element)==0 &&
				SubElement.compareTo(other.SubElement)==0)
			return true;
		return false;
	}

	public String getErrornumber() {
		return Errornumber;
	}

	public String getLoopID() {
		return LoopID;
	}

	public String getSegment() {
		return Segment;
	}

	public String getElement() {
		return Element;
	}

	public String getSubElement() {
		return SubElement;
	}

	public String getCategoryCode() {
		return CategoryCode;
	}

	public String getStatusCode() {
		return StatusCode;
	}

	public String getEntityIdentifierCode() {
		return EntityIdentifierCode;
	}

	public String getInsertWithShuffler() {
		return InsertWithShuffler;
	}

	public String getCMSEditID() {
		return CMSEditID;
	}

	public String getCMSEditDesc() {
		return CMSEditDesc;
	}

	public boolean isM_WriteAlready() {
		return m_WriteAlready;
	}

	public void setErrornumber(String errornumber) {
		Errornumber = errornumber;
	}

	public void setLoopID(String loopID) {
		LoopID = loopID;
	}

	public void setSegment(String segment) {
		Segment = segment;
	}

	public void setElement(String element) {
		Element = element;
	}

	public void setSubElement(String subElement) {
		SubElement = subElement;
	}

	public void setCategoryCode(String categoryCode) {
		CategoryCode = categoryCode;
	}

	public void setStatusCode(String statusCode) {
		StatusCode = statusCode;
	}

	public void setEntityIdentifierCode(String entityIdentifierCode) {
		EntityIdentifierCode = entityIdentifierCode;
	}

	public void setInsertWithShuffler(String insertWithShuffler) {
		InsertWithShuffler = insertWithShuffler;
	}

	public void setCMSEditID(String cMSEditID) {
		CMSEditID = cMSEditID;
	}

	public void setCMSEditDesc(String cMSEditDesc) {
		CMSEditDesc = cMSEditDesc;
	}

	public void setM_WriteAlready(boolean m_WriteAlready) {
		this.m_WriteAlready = m_WriteAlready;
	}

	public STCNode get_next() {
		return _next;
	}

	public void set_next(STCNode next) {
		this._next = next;
	}

	/**
	 * Prints only the error number, segment, element and sub-element.
	 */
	public void dump(){

		System.err.println("========================");
		System.err.println("Errornumber = " + Errornumber );
		System.err.println("Segment = " + Segment );
		System.err.println("Element = " + Element );
		System.err.println("SubElement = " + SubElement );
	}
}
