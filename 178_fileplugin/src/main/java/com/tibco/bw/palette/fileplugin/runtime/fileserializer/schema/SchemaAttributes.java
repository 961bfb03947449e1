package com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema;

/**
 * This class represents the properties of an attribute used for serialization
 */
public class SchemaAttributes {
	
	/**
	 * Name of the attribute
	 */
	private String name;
	
	/**
	 * Data Type of the attribute
	 */
	private String dataType;
	
	/**
	 * Alignment of the attribute
	 */
	private String alignment;
	
	/**
	 * Padding of the attribute
	 */
	private String padding;
	
	/**
	 * Width of the attribute
	 */
	private int width = -1;
	
	/**
	 * Show sign of the attribute
	 */
	private boolean showSign;
	
	/**
	 * Precision of the attribute
	 */
	private int precision;
	
	/**
	 * Scientific notation for the attribute
	 */
	private boolean scientificNotation;
	
	/**
	 * Uppercase for the attribute
	 */
	private boolean uppercase;
	
	/**
	 * Default Value of the attribute
	 */
	private String defaultValue;
	
	/**
	 * Locale of DateTime attribute
	 */
	private String dateTimeLocale;
	
	/**
	 * Pattern of DateTime attribute
	 */
	private String dateTimePattern;
	
	/**
	 * Position of this attribute in the row
	 */
	private int position;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Kept as free text; SchemaAttributeDataTypes.getDataType turns it into a type and yields NULL
	 * for text it does not recognise.
	 */
	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getAlignment() {
		return alignment;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	public String getPadding() {
		return padding;
	}

	public void setPadding(String padding) {
		this.padding = padding;
	}

	/**
	 * Returns -1 until setWidth is called, so -1 means no width was given.
	 */
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isShowSign() {
		return showSign;
	}

	public void setShowSign(boolean showSign) {
		this.showSign = showSign;
	}

	/**
	 * Precision starts at 0 and is not range-checked here.
	 */
	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public boolean isScientificNotation() {
		return scientificNotation;
	}

	public void setScientificNotation(boolean scientificNotation) {
		this.scientificNotation = scientificNotation;
	}

	public boolean isUppercase() {
		return uppercase;
	}

	public void setUppercase(boolean uppercase) {
		this.uppercase = uppercase;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Locale and pattern are held as plain strings; nothing here parses or checks them.
	 */
	public String getDateTimeLocale() {
		return dateTimeLocale;
	}

	public void setDateTimeLocale(String dateTimeLocale) {
		this.dateTimeLocale = dateTimeLocale;
	}

	public String getDateTimePattern() {
		return dateTimePattern;
	}

	public void setDateTimePattern(String dateTimePattern) {
		this.dateTimePattern = dateTimePattern;
	}

	/**
	 * Starts at 0; nothing here prevents two attributes from sharing a position.
	 */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		// Position is left out of this text, so two attributes that differ only by position print
		// the same.
		return "Attributes [name=" + name + ", Data Type=" + dataType + ", Alignment=" + alignment + ", Padding="
				+ padding + ", Width=" + width + ", Show Sign=" + showSign + ", Precision=" + precision
				+ ", Scientific Notation=" + scientificNotation + ", Uppercase=" + uppercase + ", Default Value="
				+ defaultValue + ", DateTime Locale=" + dateTimeLocale + ", DateTime Pattern=" + dateTimePattern + "]";
	}
}
