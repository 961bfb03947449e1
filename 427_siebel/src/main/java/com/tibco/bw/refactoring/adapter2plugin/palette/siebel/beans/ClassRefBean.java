/*
 * Splits a class reference at construction into a schema file path and a class name; a missing or
 * empty part leaves its field null.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans;

import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;

public class ClassRefBean {

private String href;
private String aeSchemaPath;
private String schemaClassName;
	
	public ClassRefBean(String href) {
		this.href=href;
		getClassFromClassRef();
	}
	
	public String getAESchemaFilePath() {
		return this.aeSchemaPath;	
	}
	
	public String getSchemaClassName() {
		return this.schemaClassName;	
	}
	
	public void getClassFromClassRef() {
		if(!(SiebelMigrationHelper.isEmpty(href))) {
			// For "a/b.aeschema#Foo" the path is "a/b.aeschema" and the class "Foo"; any segment
			// after a second '#' is ignored.
			final String[] res = href.split("#");
			if(res.length > 0 && !(SiebelMigrationHelper.isEmpty(res[0]))) {
				aeSchemaPath=res[0];
			}
			if(res.length > 1 && !(SiebelMigrationHelper.isEmpty(res[1]))) {
				schemaClassName=res[1];
			}
		}
	}
}
