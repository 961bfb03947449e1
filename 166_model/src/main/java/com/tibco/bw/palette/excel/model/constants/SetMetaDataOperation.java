/*
 * Lists ten md_set operations, with Description where the get side has Comments; getName returns
 * name().
 */
package com.tibco.bw.palette.excel.model.constants;

public enum SetMetaDataOperation {
	md_setCategories, md_setStatus, md_setAuthor, md_setDescription, md_setRevision, md_setSubject, 		md_setTitle, md_setTags, md_setCompany, md_setManager;
	public String getName(){
		return this.name();
	}
}
