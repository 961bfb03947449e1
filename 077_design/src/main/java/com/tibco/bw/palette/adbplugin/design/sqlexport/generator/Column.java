/*
 * Holds metadata for one database column (name, type name, size, scale, key flag and type codes)
 * and renders it as SQL text. The two-argument setColName also computes the identifier form used
 * in DDL, adding quotes or brackets only when the name needs them for the given database.
 * sqlColumnWithNameAndType builds a tab-indented "name type(size)" fragment whose size suffix
 * depends on both the database and the type. Static per-character scans back the case and space
 * checks.
 */
package com.tibco.bw.palette.adbplugin.design.sqlexport.generator;

import com.tibco.bw.sharedresource.adbplugin.design.utils.DBMSType;
import com.tibco.bw.sharedresource.adbplugin.design.utils.DataTypes;

public class Column implements DBMSType, DataTypes
{
  private String m_colName;
	/**
	 * Name as written in SQL, possibly quoted. It stays null until the two-argument setColName
	 * runs; the one-argument setter leaves it untouched.
	 */
	private String m_colNameWithIdentifier;
  private String m_typeName;
  private int m_colSize;
  private int m_decDigits;	
  /**
   * Columns are not keys unless set otherwise.
   */
  private boolean m_iskey = false;  
  private String m_aeClass;
  private short m_dataType;
  private int m_decTotalDigits;
  private String acronym_typeName;
  
  public Column()
  {
  }
  
  public String getColName()
  {
    return this.m_colName;
  }
  
  public void setColName(String colName)
  {
    this.m_colName = colName;
  }
  
  public String getTypeName()
  {
    return this.m_typeName;
  }
  
  public void setTypeName(String typeName)
  {
    this.m_typeName = typeName;
  }
  
  public int getColSize()
  {
    return this.m_colSize;
  }
  
  public void setColSize(int colSize)
  {
    this.m_colSize = colSize;
  }
  
  public int getDecDigits()
  {
    return this.m_decDigits;
  }
  
  public void setDecDigits(int decDigits)
  {
    this.m_decDigits = decDigits;
  }
  
  public boolean getIsKey()
  {
    return m_iskey;
  }
  
  public void setIsKey(boolean iskey)
  {
    m_iskey = iskey;
  }
  
  public String getAeClass()
  {
    return m_aeClass;
  }
  
  public void setAeClass(String aeClass)
  {
    this.m_aeClass = aeClass;
  }
  
  public short getDataType()
  {
    return m_dataType;
  }
  
  public void setDataType(short m_dataType)
  {
    this.m_dataType = m_dataType;
  }
  /**
   * Stops at the first uppercase character. An empty name gives false, and a null name throws
   * NullPointerException from length().
   */
  public static boolean isUpperCaseName(String name){
  	for(int i=0;i<name.length();i++){
  		char ch = name.charAt(i);
  		if(Character.isUpperCase(ch)){
  			return true;
  		}
  	}
  	return false;
  }
  /**
   * Character.isSpaceChar matches Unicode space, line and paragraph separators, so tabs and
   * newlines do not count as spaces here.
   */
  public static boolean isHasSpaceName(String name){
  	for(int i=0;i<name.length();i++){
  		char ch = name.charAt(i);
  		if(Character.isSpaceChar(ch)){
  			return true;
  		}
  	}
  	return false;
  }
  public String getColNameWithIdentifier(){
      return m_colNameWithIdentifier;
  }
  public boolean hasUpperCase(){
  	return isUpperCaseName(m_colName);
  }
  public boolean hasSpaceName(){
  	return isHasSpaceName(m_colName);
  }
  /**
   * The Oracle branch double-quotes names containing lowercase or spaces: "orderId" becomes
   * "\"orderId\"", while ORDER_ID stays bare. The SQL Server branch brackets only names with
   * spaces, so "Order Id" becomes [Order Id]. The PostgreSQL branch quotes on uppercase or spaces.
   */
  public void setColName(String colName, String dbmsType){
	  this.m_colName =  colName;
	  if(dbmsType == "Oracle"){
	  	if(hasLowerCase() || hasSpaceName()){
	  		m_colNameWithIdentifier = "\"" + m_colName + "\"";
	  	}else{
	  		m_colNameWithIdentifier = m_colName;
	  	}
	  }else if(dbmsType == "SQL Server"){
	  	if(hasSpaceName()){
	  		m_colNameWithIdentifier = "[" + m_colName + "]";
	  	}else{
	  		m_colNameWithIdentifier = m_colName;
	  	}
	  }else if(dbmsType .equals( "PostgreSQL" )){
	  	if(hasUpperCase() || hasSpaceName()){
	  		m_colNameWithIdentifier = "\"" + m_colName + "\"";
	  	}else{
	  		m_colNameWithIdentifier = m_colName;
	  	}
	  }else if(hasSpaceName()){
	  		m_colNameWithIdentifier = "\"" + m_colName + "\"";
	  }else{
	  		m_colNameWithIdentifier = m_colName;
	  	}
	 
  }

	public int getDecTotalDigits()
	{
		return m_decTotalDigits;
	}

	public void setDecTotalDigits(int decTotalDigits)
	{
		this.m_decTotalDigits = decTotalDigits;
	}

	public String getAcronym_typeName()
	{
		return acronym_typeName;
	}

	public void setAcronym_typeName(String acronym_typeName)
	{
		this.acronym_typeName = acronym_typeName;
	}
  
  	/**
  	 * Stops at the first lowercase character. An empty name gives false.
  	 */
  	public static boolean isLowerCaseName(String name){
  		for(int i=0;i<name.length();i++){
  			char ch = name.charAt(i);
  			if(Character.isLowerCase(ch)){
  			    return true;
  		    }
  		}
  	    return false;
  	}
  	public boolean hasLowerCase(){
  	    return isLowerCaseName(m_colName);
  	}

	/**
	 * The name part differs from the identifier form: the Oracle branch quotes only on lowercase,
	 * ignoring spaces, and every other branch writes the raw name. The type name follows after one
	 * space, and the switch then adds any size suffix.
	 */
	public String sqlColumnWithNameAndType(String dbmsType)
	{
		String retSql = new String();

		if (dbmsType == "Oracle")
		{
			if(hasLowerCase()){
				retSql += "\t" + "\"" + m_colName + "\"" ;
			}else{
				retSql += "\t" + m_colName ;	
			}	
		}
		else
		{
			retSql += "\t" + m_colName;
		}
	
		// if the column type is NUMBER, check for decimal digits and type
		// length
		String typeName = m_typeName;
		retSql +=  " " + typeName;		
		
		switch(dbmsType){
			case "Oracle":
				if (typeName.equalsIgnoreCase("CHAR"))
					retSql += "(" + m_colSize + ")";

				if (typeName.equalsIgnoreCase("NUMBER")) {
					// Example: size 22 with scale 0 yields NUMBER(38). Size 10 with scale 0 yields
					// NUMBER(10), and size 10 with scale 2 yields NUMBER(10,2). Size 0 with scale
					// 0 leaves a bare NUMBER.
					if (m_colSize == 22 && m_decDigits == 0) {
						retSql += "(38)";
					} else if (m_decDigits == 0 && m_colSize != 0) {
						retSql += "(" + m_colSize + ")";
					} else if (m_decDigits != 0 || m_colSize != 0) {
						retSql += "(" + m_colSize + "," + m_decDigits + ")";
					}
				}

				if (typeName.equalsIgnoreCase("VARCHAR2"))
					retSql += "(" + m_colSize + ")";

				if (typeName.equalsIgnoreCase("FLOAT"))
					retSql += "(" + m_colSize + ")";
				
				if (typeName.equalsIgnoreCase("RAW"))
					retSql += "(" + m_colSize + ")";	
				
				if (typeName.equalsIgnoreCase("NVARCHAR2"))
					retSql += "(" + m_colSize + ")";
				
				if (typeName.equalsIgnoreCase("NCHAR"))
					retSql += "(" + m_colSize + ")";	
					
				break;
			// Both spellings share the same sizing rules.
			case "Microsoft SQL Server" :
			case "SQL Server" :
				if (typeName.equalsIgnoreCase("CHAR"))
					retSql += "(" + m_colSize + ")";
				if (typeName.equalsIgnoreCase("VARCHAR"))
					retSql += "(" + m_colSize + ")";
				if (typeName.equalsIgnoreCase("NCHAR"))
					retSql += "(" + m_colSize + ")";
				if (typeName.equalsIgnoreCase("NVARCHAR"))
					retSql += "(" + m_colSize + ")";
				if (typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC"))
					retSql += "(" + m_colSize + "," + m_decDigits + ")";
				if (typeName.equalsIgnoreCase("BINARY") || typeName.equalsIgnoreCase("VARBINARY"))
					retSql += "(" + m_colSize + ")";
				break;
			
			case "(Informix)" :
				// The character-length check, the DATETIME check and the decimal check are
				// independent ifs despite the indentation. Example: DATETIME becomes "DATETIME
				// YEAR TO FRACTION(5)", and MONEY with size 12 and scale 2 becomes MONEY(12,2).
				if (typeName.equalsIgnoreCase("CHAR") || typeName.equalsIgnoreCase("CHARACTER") || typeName.equalsIgnoreCase("CHARACTER VARYING") || 
						typeName.equalsIgnoreCase("VARCHAR") || typeName.equalsIgnoreCase("NCHAR") || typeName.equalsIgnoreCase("NVARCHAR"))
			        retSql += "(" + m_colSize + ")";		        			
			        if (typeName.equalsIgnoreCase("DATETIME"))
			        	retSql = retSql + " YEAR TO FRACTION(5)";
			        if (typeName.equalsIgnoreCase("DEC") || typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("MONEY") || typeName.equalsIgnoreCase("NUMERIC"))
			        	retSql += "(" + m_colSize + "," + m_decDigits + ")";
			        	
				break;
			case "DB2":
				// The comparison ignores case, so this matches CHARACTER in any casing.
				if (typeName.equalsIgnoreCase("CHAR") || typeName.equalsIgnoreCase("CHARacter"))
					retSql += "(" + m_colSize + ")";
				if(typeName.equalsIgnoreCase("VARCHAR"))
		        	retSql += "(" + m_colSize + ")";
				if(typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC"))
		        	retSql += "(" + m_colSize + "," + m_decDigits + ")";
				break;
				
			case "(INGRES)":
				if (typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("varchar") || 
						typeName.equalsIgnoreCase("byte") || typeName.equalsIgnoreCase("byte varying"))
			        retSql += "(" + m_colSize + ")";	
				if (typeName.equalsIgnoreCase("decimal"))
						retSql += "(" + m_colSize + "," + m_decDigits + ")";
				
				// A float size is appended whenever it is zero or more, so a size of 0 still
				// produces "(0)".
				if ((typeName.equalsIgnoreCase("float") || typeName.equalsIgnoreCase("float4")) && m_colSize >= 0)
					retSql += "(" + m_colSize + ")";
					
				break;
				
			case "PostgreSQL":
				// Unlike the Teradata generator, this also sizes CHARACTER and BIT.
				if (typeName.equalsIgnoreCase("varchar") || typeName.equalsIgnoreCase("char") 
						|| typeName.equalsIgnoreCase("BYTE") || typeName.equalsIgnoreCase("VARBYTE")
						|| typeName.equalsIgnoreCase("CHARACTER") || typeName.equalsIgnoreCase("BIT")) {
					retSql += "(" + m_colSize + ")";
				}

				if (typeName.equalsIgnoreCase("DECIMAL")
						|| typeName.equalsIgnoreCase("NUMERIC")) {

					retSql += "(" + m_colSize + "," + m_decDigits + ")";
				}
				break;
			// Any unlisted DBMS type returns the name and type with no size suffix.
			default:
				break;
		}
		return retSql;
	}
}
