/*
 * Lists fourteen md_get workbook property operations; getName returns the exact constant name.
 */
package com.tibco.bw.palette.excel.model.constants;

public enum GetMetaDataOperation {
	md_getCategories, md_getStatus, md_getAuthor, md_getComments, md_getLastModifiedBy, md_getRevision, md_getSubject, 		md_getTitle, md_getTags, md_getCompany, md_getManager, md_getTemplate, md_getCreated, md_getLastModified;
	public String getName(){
		return this.name();
	}
}
