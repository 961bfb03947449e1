/*
 * Mutable bean that holds one field's settings for writing, such as its data type, date and time
 * pattern, position, width and number formatting, plus a default value. Each property is a private
 * field with a plain getter and setter. No setter checks or converts its argument, so any allowed
 * values or ranges are up to callers. Properties that are never set keep the Java defaults: null
 * for strings, 0 for ints and false for booleans.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

public class WriteAttributesRuntime
{
   
    private String name;
    private String dataType;
    /**
     * Held as a raw string; nothing here turns it into a Locale.
     */
    private String dateTimeLocale;
    private String dateTimePattern;
    /**
     * Stored separately from dateTimePattern; this class never chooses between the two.
     */
    private String userDefinedPattern;
    /**
     * Zero until set, so a zero cannot tell an unset position from an explicit first one.
     */
    private int position;
    private String alignment;
    private String padding;
    /**
     * Accepted as given, so zero or negative widths pass through unchanged.
     */
    private int width;
    /**
     * False until set, like the other boolean flags below.
     */
    private boolean showSign;
    private int precision;
    private boolean scientificNotation;
    private boolean upperCase;

    /**
     * Null until set; this class never applies it on its own.
     */
    private String defaultValue;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDataType()
    {
        return dataType;
    }

    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    public String getDateTimeLocale()
    {
        return dateTimeLocale;
    }

    public void setDateTimeLocale(String dateTimeLocale)
    {
        this.dateTimeLocale = dateTimeLocale;
    }

    public String getDateTimePattern()
    {
        return dateTimePattern;
    }

    public void setDateTimePattern(String dateTimePattern)
    {
        this.dateTimePattern = dateTimePattern;
    }

    public String getUserDefinedPattern()
    {
        return userDefinedPattern;
    }

    public void setUserDefinedPattern(String userDefinedPattern)
    {
        this.userDefinedPattern = userDefinedPattern;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public String getAlignment()
    {
        return alignment;
    }

    public void setAlignment(String alignment)
    {
        this.alignment = alignment;
    }

    public String getPadding()
    {
        return padding;
    }

    public void setPadding(String padding)
    {
        this.padding = padding;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public boolean isShowSign()
    {
        return showSign;
    }

    public void setShowSign(boolean showSign)
    {
        this.showSign = showSign;
    }

    public int getPrecision()
    {
        return precision;
    }

    public void setPrecision(int precision)
    {
        this.precision = precision;
    }

    public boolean isScientificNotation()
    {
        return scientificNotation;
    }

    public void setScientificNotation(boolean scientificNotation)
    {
        this.scientificNotation = scientificNotation;
    }

    public boolean isUpperCase()
    {
        return upperCase;
    }

    public void setUpperCase(boolean upperCase)
    {
        this.upperCase = upperCase;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }
}
