package com.tibco.bw.palette.salesforce.design.findcontrol;

import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategory;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.ReturnFields;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.SearchTerm;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the parts of a SOSL query that SearchQueryDialog joins into text. Division filter,
 * metadata, network, snippet and update strings are appended as given, so each must carry its own
 * keyword.
 */
public class SOSLQueryModelImpl implements SOSLQueryModel {

	private String query;
	private String searchTerms;
	/**
	 * The lists start empty and the getters return these same lists, so a caller that adds to a
	 * returned list changes the model.
	 */
	public  List<SearchTerm> searchTerm = new ArrayList<SearchTerm>();
	public List<ReturnFields> returnField = new ArrayList<ReturnFields>();
	public List<DataCategory> dataCats = new ArrayList<DataCategory>();
	private String searchGroup;
	private String returnFields;
	private String updateString;
	private String dataCatString;
	private String networkId;
	private String divFilter;
	/**
	 * highlight and correction default to false, so their WITH clauses are left out until set.
	 */
	private boolean highlight;
	private String metadata;
	private String snippetLength;
	private boolean correction;
	/**
	 * Kept as text; the dialog puts LIMIT in front and does not check that it is a number.
	 */
	private String limit;

	@Override
	public String getQuery() {
		return query;
	}

	@Override
	public void setQuery(String q) {
		this.query = q;
	}

	/**
	 * @return the searchTerms
	 */
	public String getSearchTerm() {
		return searchTerms;
	}

	/**
	 * @param searchT the searchTerms to set
	 */
	public void setSearchTerm(String searchT) {
		this.searchTerms = searchT;
	}
	
	/**
	 * @return the searchGroup
	 */
	public String getSearchGroup() {
		return searchGroup;
	}

	/**
	 * @param searchG the searchGroup to set
	 */
	public void setSearchGroup(String searchG) {
		this.searchGroup = searchG;
	}
	
	/**
	 * @return the returnFields
	 */
	public String getReturningFields() {
		return returnFields;
	}

	/**
	 * @param returnFields the returnFields to set
	 */
	public void setReturningFields(String returnFields) {
		this.returnFields = returnFields;
	}

	/**
	 * @return the updateString
	 */
	public String getUpdateOption() {
		return updateString;
	}

	/**
	 * @param update the updateString to set
	 */
	public void setUpdateString(String update) {
		this.updateString = update;
	}
	
	/**
	 * @return the dataCatString
	 */
	public String getDataCat() {
		return dataCatString;
	}

	/**
	 * @param datacat the dataCatString to set
	 */
	public void setDataCat(String datacat) {
		this.dataCatString = datacat;
	}
	
	/**
	 * @return the networkId
	 */
	public String getNetworkId() {
		return networkId;
	}

	/**
	 * @param nid the networkId to set
	 */
	public void setNetworkId(String nid) {
		this.networkId = nid;
	}
	

	/**
	 * @return the divFilter
	 */
	public String getDivisionFilter() {
		return divFilter;
	}

	/**
	 * @param g the divFilter to set
	 */
	public void setDivisionFilter(String g) {
		this.divFilter = g;
	}
	
	/**
	 * @return the highlight
	 */
	public boolean getHighlight() {
		return highlight;
	}

	/**
	 * @param highlight the highlight to set
	 */
	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}
	
	/**
	 * @return the metadata
	 */
	public String getMetadata() {
		return metadata;
	}

	/**
	 * @param met the metadata to set
	 */
	public void setMetadata(String met) {
		this.metadata = met;
	}
	
	
	/**
	 * @return the snippetLength
	 */
	public String getSnippetTL() {
		return snippetLength;
	}

	/**
	 * @param targetLength the snippetLength to set
	 */
	public void setSnippetTL(String targetLength) {
		this.snippetLength = targetLength;
	}
	
	/**
	 * @return the spell correction flag
	 */
	public boolean getSpellCorrection() {
		return correction;
	}

	/**
	 * @param correction the spell correction flag to set
	 */
	public void setSpellCorrection(boolean correction) {
		this.correction = correction;
	}
	
	
	@Override
	public List<SearchTerm> getSearchTerms() {
		return searchTerm;
	}

	/**
	 * Keeps the given list itself, not a copy; a null list makes addSearchTerm and the dialog's
	 * isEmpty check throw NullPointerException.
	 */
	@Override
	public void setSearchTerm(List<SearchTerm> sTerms) {
		this.searchTerm = sTerms;
	}

	@Override
	public void addSearchTerm(SearchTerm sTerm) {
		searchTerm.add(sTerm);
	}

	@Override
	public List<ReturnFields> getReturnFields() {
		return returnField;
	}

	/**
	 * Same rule as setSearchTerm(List): the list is kept as given and must not be null.
	 */
	@Override
	public void setReturnFields(List<ReturnFields> rTerms) {
		this.returnField = rTerms;
	}

	@Override
	public void addReturnFields(ReturnFields rTerm) {
		returnField.add(rTerm);
	}
	
	@Override
	public List<DataCategory> getDataCats() {
		return dataCats;
	}

	/**
	 * Same rule as the other list setters: the list is kept as given and must not be null.
	 */
	public void setDataCats(List<DataCategory> datacats) {
		this.dataCats = datacats;
	}

	public void addDataCats(DataCategory datacat) {
		dataCats.add(datacat);
	}
	
	@Override
	public String getLimit() {
		return limit;
	}

	@Override
	public void setLimit(String limit) {
		this.limit = limit;
	}
}
