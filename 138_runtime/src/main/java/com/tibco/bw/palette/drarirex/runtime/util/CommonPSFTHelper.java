/*
 * Static helpers that cut a list of record maps down to the one record whose EFFDT date is the
 * latest date not after today. They also find that date in a record and read the text of an
 * AUDIT_ACTN child node.
 */
package com.tibco.bw.palette.drarirex.runtime.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public interface CommonPSFTHelper {


	/**
	 * Takes the first key starting with EFFDT in the map's iteration order, or null if there is
	 * none. The value must be a String, or the cast throws.
	 */
	static String getEffectiveDateFromNodeValue(Map<String, Object> recordMap){
		for(Map.Entry<String, Object> entry : recordMap.entrySet()) {

			if(entry.getKey().startsWith("EFFDT")) {
				return (String)entry.getValue();
			}
		}
		return null;
	}


	/**
	 * The format-and-parse round trip only drops the time part; it gives today's date in the
	 * default time zone.
	 */
	static LocalDate getCurrentDate() {
		LocalDateTime currentDateTime = LocalDateTime.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		String formattedDateTime = currentDateTime.format(formatter);
		return LocalDate.parse(formattedDateTime);
	}
	
	static String getAuditAction(Node pscamaNode) {
		String auditAction = "";
		NodeList childNodeList = pscamaNode.getChildNodes();
		for(int i=0; i<childNodeList.getLength(); i++) {
			Node childNode = childNodeList.item(i);
			// If there are several AUDIT_ACTN children, the last one wins; with none, the result
			// is the empty string.
			if(childNode.getNodeName().equals("AUDIT_ACTN")) {
				auditAction = childNode.getTextContent();
			}
		}
		return auditAction;
	}


	static void checkPublishCurrentRecordAndUpdate(List<Map<String, Object>> listOfOutputMap) {
		LocalDate currentDate = getCurrentDate();
		if(listOfOutputMap.isEmpty()) {
			return;
		}

		if(listOfOutputMap.size() == 1) {
			String effdtValue = getEffectiveDateFromNodeValue(listOfOutputMap.get(0));
			if(effdtValue == null || effdtValue.isEmpty()) {
				return;
			}
			
			// LocalDate.parse needs the ISO yyyy-MM-dd form, or it throws.
			int result = LocalDate.parse(effdtValue).compareTo(currentDate);

			// This test equals result > 0, so a lone future-dated record is removed and a record
			// dated today or earlier is kept.
			if (result != 0 && result >= 0) {
				listOfOutputMap.remove(0);
			}
			return;
		}

		// With two or more records, each one needs an EFFDT value, since parse throws on null. The
		// filter keeps records dated today or earlier and the sort puts the newest first. For
		// example, records dated yesterday, last month and next week leave only yesterday's.
		List<Map<String, Object>> listOfOutputMap2 = listOfOutputMap.stream()
				.filter(node -> {
					return LocalDate.parse(getEffectiveDateFromNodeValue(node)).compareTo(currentDate) <= 0;
				})
				.sorted((node1, node2)-> {
					return LocalDate.parse(getEffectiveDateFromNodeValue(node2))
							.compareTo(LocalDate.parse(getEffectiveDateFromNodeValue(node1)));
				})
				.collect(Collectors.toList());

		// The caller's list is changed in place and ends with at most one record.
		listOfOutputMap.clear();
		// only future-dated records: nothing current to keep
		if(!listOfOutputMap2.isEmpty()) {
			listOfOutputMap.add(listOfOutputMap2.get(0));
		}
		
	}

}
