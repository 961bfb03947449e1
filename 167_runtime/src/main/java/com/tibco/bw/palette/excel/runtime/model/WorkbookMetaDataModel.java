/*
 * Carries a workbook's properties, its sheet count and per-sheet details, and the outcome of a
 * set, as plain mutable fields with getters and setters. Nothing is computed or checked here: the
 * sheet count is stored apart from the sheet list, so the two agree only if the caller sets both.
 * The list, the dates and the byte array are stored and returned as the very objects passed in, so
 * a change through one reference shows through the other.
 */
package com.tibco.bw.palette.excel.runtime.model;

import java.util.Date;
import java.util.List;

/**
 * A workbook's properties that Get and Set Metadata read and write, with its sheets and the outcome of a set.
 */
public class WorkbookMetaDataModel {

	private String action;
	private String category;
	private String company;
	private String contentStatus;
	/**
	 * Both Date fields are held by reference, so mutating a returned Date changes the model's own
	 * value.
	 */
	private Date createdDate;
	private String creator;
	private String description;
	private String keywords;
	private Date lastModified;
	private String lastModifiedBy;
	private String manager;
	private String revision;
	private String subject;
	private String template;
	private String title;
	/**
	 * Not derived from sheetDetailModel; an unset count stays 0 even when the list has entries,
	 * and the list stays null until set.
	 */
	private int noOfSheets;
	private List<SheetDetailModel> sheetDetailModel;
	/**
	 * Defaults to false until a caller sets it, so a model that never went through a set reads as
	 * unsuccessful.
	 */
	private boolean setSuccessful;
	/**
	 * Held and returned as the same array, not a copy; null until set.
	 */
	private byte[] excelByteArray;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getContentStatus() {
		return contentStatus;
	}

	public void setContentStatus(String contentStatus) {
		this.contentStatus = contentStatus;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNoOfSheets() {
		return noOfSheets;
	}

	public void setNoOfSheets(int noOfSheets) {
		this.noOfSheets = noOfSheets;
	}

	public List<SheetDetailModel> getSheetDetailModel() {
		return sheetDetailModel;
	}

	public void setSheetDetailModel(List<SheetDetailModel> sheetDetailModel) {
		this.sheetDetailModel = sheetDetailModel;
	}

	public boolean isSetSuccessful() {
		return setSuccessful;
	}

	public void setSetSuccessful(boolean setSuccessful) {
		this.setSuccessful = setSuccessful;
	}

	public byte[] getExcelByteArray() {
		return excelByteArray;
	}

	public void setExcelByteArray(byte[] excelByteArray) {
		this.excelByteArray = excelByteArray;
	}
}
