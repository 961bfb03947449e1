/*
 * Carries the definition of a single point as twenty string fields with plain getters and setters.
 * Values that look numeric, flag-like or date-like are kept as unparsed strings. The holder never
 * checks whether they hold numbers, booleans or times, so any parsing falls to its user. Every
 * field starts null, and toString prints all of them in declaration order for logging.
 */
package com.tibco.bw.palette.pijdbc.runtime.input;

public class JDBCTagDefinitionInput {

	/**
	 * Nothing here enforces that the point name is present or non-empty.
	 */
	private String pointName;

	private String pointClass;

	private String pointType;

	private String pointSource;

	private String descriptor;

	private String digitalSet;

	private String engUnits;

	private String exdesc;

	private String sourceTag;

	/**
	 * This value is held as text, for example "2", so any digit count is read from a string.
	 */
	private String displayDigits;

	/**
	 * This value and the next two are free strings. Nothing restricts them to values such as
	 * "1"/"0" or "true"/"false".
	 */
	private String archiving;

	private String scan;

	private String compressing;

	/**
	 * This value and span are stored independently. No check relates the two, for example
	 * requiring span to be positive.
	 */
	private String zero;

	private String span;

	/**
	 * Each absolute and percent pair is two separate fields. Setting one does not clear or
	 * recompute the other.
	 */
	private String excdev;

	private String excdevpercent;

	private String compdev;

	private String compdevpercent;

	/**
	 * This holds a date as an unparsed string, with no format enforced here.
	 */
	private String changedate;

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getPointClass() {
		return pointClass;
	}

	public void setPointClass(String pointClass) {
		this.pointClass = pointClass;
	}

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	public String getPointSource() {
		return pointSource;
	}

	public void setPointSource(String pointSource) {
		this.pointSource = pointSource;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}

	public String getDigitalSet() {
		return digitalSet;
	}

	public void setDigitalSet(String digitalSet) {
		this.digitalSet = digitalSet;
	}

	public String getEngUnits() {
		return engUnits;
	}

	public void setEngUnits(String engUnits) {
		this.engUnits = engUnits;
	}

	public String getExdesc() {
		return exdesc;
	}

	public void setExdesc(String exdesc) {
		this.exdesc = exdesc;
	}

	public String getSourceTag() {
		return sourceTag;
	}

	public void setSourceTag(String sourceTag) {
		this.sourceTag = sourceTag;
	}

	public String getDisplayDigits() {
		return displayDigits;
	}

	public void setDisplayDigits(String displayDigits) {
		this.displayDigits = displayDigits;
	}

	public String getArchiving() {
		return archiving;
	}

	public void setArchiving(String archiving) {
		this.archiving = archiving;
	}

	public String getScan() {
		return scan;
	}

	public void setScan(String scan) {
		this.scan = scan;
	}

	public String getCompressing() {
		return compressing;
	}

	public void setCompressing(String compressing) {
		this.compressing = compressing;
	}

	public String getZero() {
		return zero;
	}

	public void setZero(String zero) {
		this.zero = zero;
	}

	public String getSpan() {
		return span;
	}

	public void setSpan(String span) {
		this.span = span;
	}

	public String getExcdev() {
		return excdev;
	}

	public void setExcdev(String excdev) {
		this.excdev = excdev;
	}

	public String getExcdevpercent() {
		return excdevpercent;
	}

	public void setExcdevpercent(String excdevpercent) {
		this.excdevpercent = excdevpercent;
	}

	public String getCompdev() {
		return compdev;
	}

	public void setCompdev(String compdev) {
		this.compdev = compdev;
	}

	public String getCompdevpercent() {
		return compdevpercent;
	}

	public void setCompdevpercent(String compdevpercent) {
		this.compdevpercent = compdevpercent;
	}

	public String getChangedate() {
		return changedate;
	}

	public void setChangedate(String changedate) {
		this.changedate = changedate;
	}

	/**
	 * Built by concatenation, so a null field prints as the text "null". A definition with only
	 * pointName set to "P1" gives "JDBCTagDefinitionInput [pointName=P1, pointClass=null, ..."
	 * with every other field printed as null.
	 */
	@Override
	public String toString() {
		return "JDBCTagDefinitionInput [pointName=" + pointName + ", pointClass=" + pointClass + ", pointType="
				+ pointType + ", pointSource=" + pointSource + ", descriptor=" + descriptor + ", digitalSet="
				+ digitalSet + ", engUnits=" + engUnits + ", exdesc=" + exdesc + ", sourceTag=" + sourceTag
				+ ", displayDigits=" + displayDigits + ", archiving=" + archiving + ", scan=" + scan + ", compressing="
				+ compressing + ", zero=" + zero + ", span=" + span + ", excdev=" + excdev + ", excdevpercent="
				+ excdevpercent + ", compdev=" + compdev + ", compdevpercent=" + compdevpercent + ", changedate="
				+ changedate + "]";
	}

}
