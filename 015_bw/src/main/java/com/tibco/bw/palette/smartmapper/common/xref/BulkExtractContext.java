package com.tibco.bw.palette.smartmapper.common.xref;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Where a bulk extract stands: its filters, the offset of its next subset and the subset's size (0: all at once),
 * kept by the job between the calls that take the subsets.
 */
public class BulkExtractContext implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;
	private int offset;
	private final int subsetSize;
	private final boolean showAuditInfo;
	private List<BulkExtractContext_Filter> extractionFilter = new ArrayList<BulkExtractContext_Filter>();
	private boolean lastSubset;

	public BulkExtractContext(String id, int offset, int subsetSize, boolean showAuditInfo) {
		this.id = id;
		this.offset = offset;
		this.subsetSize = subsetSize;
		this.showAuditInfo = showAuditInfo;
	}

	public void setExtractionFilter(List<BulkExtractContext_Filter> extractionFilter) {
		this.extractionFilter = extractionFilter;
	}

	public boolean isLastSubset() {
		return lastSubset;
	}

	List<BulkExtractContext_Filter> getExtractionFilter() {
		return extractionFilter;
	}

	/** The next subset of all the matches, which it moves past; the last one when none follow. */
	<T> List<T> nextSubset(List<T> matches) {
		int end = subsetSize <= 0 ? matches.size() : Math.min(matches.size(), offset + subsetSize);
		List<T> subset = new ArrayList<T>(matches.subList(Math.min(offset, end), end));
		offset = end;
		lastSubset = end >= matches.size();
		return subset;
	}
}
