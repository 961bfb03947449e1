/*
 * Contract for the parts of a SOSL query that the parse-tree loader fills and the dialog tabs read
 * and edit. Search terms, return fields and data categories each have a plain string form
 * alongside a list form. The loader appends to the lists returned by getReturnFields and
 * getDataCats, so implementations must return modifiable lists.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategory;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.ReturnFields;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.SearchTerm;

import java.util.List;

/**
 * Model of the parts of a SOSL query.
 */
public interface SOSLQueryModel {

    public abstract String getQuery();

    public abstract void setQuery(String query);

    /**
     * String form of the search term, separate from the term list below; this interface does not
     * relate the two.
     */
    public abstract String getSearchTerm();

    public abstract void setSearchTerm(String searchTerm);

    public abstract List<SearchTerm> getSearchTerms();

    /**
     * Overload taking a list, which replaces the whole term list instead of setting the string
     * form.
     */
    public abstract void setSearchTerm(List<SearchTerm> searchTerms);

    public abstract void addSearchTerm(SearchTerm searchTerm);

    public abstract String getSearchGroup();

    public abstract void setSearchGroup(String searchGroup);

    public abstract String getReturningFields();

    public abstract void setReturningFields(String returningFields);

    public abstract List<ReturnFields> getReturnFields();

    public abstract void setReturnFields(List<ReturnFields> returnFields);

    public abstract void addReturnFields(ReturnFields returnFields);

    /**
     * Read by getUpdateOption but written by setUpdateString; the loader stores the whole update
     * clause text.
     */
    public abstract String getUpdateOption();

    public abstract void setUpdateString(String updateString);

    public abstract String getDataCat();

    public abstract void setDataCat(String dataCat);

    public abstract List<DataCategory> getDataCats();

    public abstract void setDataCats(List<DataCategory> dataCat);

    public abstract void addDataCats(DataCategory dataCat);

    public abstract String getNetworkId();

    public abstract void setNetworkId(String networkId);

    public abstract String getDivisionFilter();

    public abstract void setDivisionFilter(String divisionFilter);

    /**
     * The loader only ever sets this to true.
     */
    public abstract boolean getHighlight();

    public abstract void setHighlight(boolean highlight);

    public abstract String getMetadata();

    public abstract void setMetadata(String metadata);

    /**
     * Holds the snippet target length as text, e.g. "120" once the loader has stripped the clause.
     */
    public abstract String getSnippetTL();

    public abstract void setSnippetTL(String snippetTL);

    public abstract boolean getSpellCorrection();

    public abstract void setSpellCorrection(boolean spellCorrection);

    /**
     * The limit is kept as text, e.g. "20", not parsed as a number.
     */
    public abstract String getLimit();

    public abstract void setLimit(String limit);

}
