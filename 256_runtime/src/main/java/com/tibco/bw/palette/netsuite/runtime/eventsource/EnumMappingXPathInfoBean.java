package com.tibco.bw.palette.netsuite.runtime.eventsource;

/**
 * Holds the names from which an XPath into an enumeration mapping is built; enumerationName is not
 * part of the path.
 */
public class EnumMappingXPathInfoBean {
	
	private String categoryName = "";
	private String subCategoryName = "";
	private String recordName = "";
	private String enumerationName = "";
	
	/**
	 * For example, recordcategory[@name='inventory']
	                /recordsubcategory[@name='transaction']
	                /record[@name='transaction']
	                        
	 * @return
	 */
	public String getEnumMappingXPath(){
		
		// Each name is lowercased and placed in single quotes without escaping, so a name
		// containing a quote ends the literal early. A null name set through a setter makes
		// toLowerCase throw NullPointerException.
		StringBuilder sb = new StringBuilder();
		
		sb.append("recordcategory[@name=").append("'").append( categoryName.toLowerCase()).append("']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		sb.append("/recordsubcategory[@name=").append("'").append( subCategoryName.toLowerCase()).append("']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		sb.append("/record[@name=").append("'").append( recordName.toLowerCase()).append("']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		return sb.toString();
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the subCategoryName
	 */
	public String getSubCategoryName() {
		return subCategoryName;
	}

	/**
	 * @param subCategoryName the subCategoryName to set
	 */
	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}

	/**
	 * @return the recordName
	 */
	public String getRecordName() {
		return recordName;
	}

	/**
	 * @param recordName the recordName to set
	 */
	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	/**
	 * @return the enumerationName
	 */
	public String getEnumerationName() {
		return enumerationName;
	}

	/**
	 * @param enumerationName the enumerationName to set
	 */
	public void setEnumerationName(String enumerationName) {
		this.enumerationName = enumerationName;
	}
	

}
