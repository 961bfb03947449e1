/*
 * Pairs a compiled regular expression with an XSD type name and tests names against that pattern.
 */
package com.tibco.bw.tools.migrator.v6.palette.xmltools;

import com.skywing.dtd2xsd.XsdTypePattern;

import java.util.regex.Pattern;

public class XsdTypePatternV6 extends XsdTypePattern
{
  private Pattern pattern;
  private String xsdType;

  public XsdTypePatternV6()
  {}

  public XsdTypePatternV6(final Pattern pattern, final String xsdType)
  {
    this.pattern = pattern;
    this.xsdType = xsdType;
  }

  public Pattern getPattern()
  {
    return pattern;
  }
  
  public void setPattern(final Pattern pattern)
  {
    this.pattern = pattern;
  }

  public String getXsdType()
  {
    return xsdType;
  }
  
  public void setXsdType(String xsdType)
  {
    this.xsdType = xsdType;
  }
  
  /**
   * The whole name must match, as Matcher.matches requires, not just a substring; with no pattern
   * set, every name fails.
   */
  public boolean match(final String name)
  {
    if (pattern == null)
    {
      return false;
    }
    
    return pattern.matcher(name).matches();
  }
}
