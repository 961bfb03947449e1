/*
 * Reads and writes the document properties of an XLSX workbook held in memory by Apache POI. It
 * covers core fields such as title, subject and author, the extended company, manager and template
 * fields, and the last-modified-by value from the package part. Each method takes the workbook
 * plus a property holder already fetched from it, checks both for null, and touches one field;
 * nothing is saved to disk here. The setters change the holder in place so that a later write of
 * the same workbook carries the new values. The getters return null whenever either argument is
 * null or the field is unset.
 */
package com.tibco.bw.palette.excel.runtime.xlmetadata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.Date;

import org.apache.poi.ooxml.POIXMLProperties.CoreProperties;
import org.apache.poi.ooxml.POIXMLProperties.ExtendedProperties;
import org.apache.poi.openxml4j.opc.internal.PackagePropertiesPart;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Only static accessors; callers pass the workbook and property objects on every call, so no state
 * is kept between calls.
 */
public class MetaDataHelper {

	/**
	 * Operation names for the set and get paths; the set name equals the OPERATION_NAME constant
	 * in SetMetaDataOperation.
	 */
	public static final String SET_OPERATION_NAME = "SetMetaData";
	public static final String GET_OPERATION_NAME = "GetMetaData";

	/**
	 * Stores propValue as the core category. The workbook is only null-checked and is returned as
	 * it came: setCategory(wb, props, "Finance", log, ctx) gives back wb, with props now holding
	 * "Finance". If wb or props is null, nothing changes.
	 */
	public static <N> XSSFWorkbook setCategory(XSSFWorkbook workbook,
			CoreProperties coreProp, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (coreProp != null) {
				coreProp.setCategory(propValue);
			}
		}
		return workbook;
	}

	/**
	 * The description field is what SetMetaDataOperation fills from an input element named
	 * comments.
	 */
	public static <N> XSSFWorkbook setDescription(XSSFWorkbook workbook,
			CoreProperties coreProp, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (coreProp != null) {
				coreProp.setDescription(propValue);
			}
		}
		return workbook;
	}

	/**
	 * Keywords are filled from the tags input element; the string is stored as given, with no
	 * splitting.
	 */
	public static <N> XSSFWorkbook setKeywords(XSSFWorkbook workbook,
			CoreProperties coreProp, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (coreProp != null) {
				coreProp.setKeywords(propValue);
			}
		}
		return workbook;
	}

	public static <N> XSSFWorkbook setContentStatus(XSSFWorkbook workbook,
			CoreProperties coreProp, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (coreProp != null) {
				coreProp.setContentStatus(propValue);
			}
		}
		return workbook;
	}

	/**
	 * Creator is filled from the author input element.
	 */
	public static <N> XSSFWorkbook setCreator(XSSFWorkbook workbook,
			CoreProperties coreProp, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (coreProp != null) {
				coreProp.setCreator(propValue);
			}
		}
		return workbook;
	}

	public static <N> XSSFWorkbook setRevision(XSSFWorkbook workbook,
			CoreProperties coreProp, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (coreProp != null) {
				coreProp.setRevision(propValue);
			}
		}
		return workbook;
	}

	/**
	 * Uses setSubjectProperty, the setter that takes a plain String; getSubject reads the same
	 * field back.
	 */
	public static <N> XSSFWorkbook setSubject(XSSFWorkbook workbook,
			CoreProperties coreProp, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (coreProp != null) {
				coreProp.setSubjectProperty(propValue);
			}
		}
		return workbook;
	}

	public static <N> XSSFWorkbook setTitle(XSSFWorkbook workbook,
			CoreProperties coreProp, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (coreProp != null) {
				coreProp.setTitle(propValue);
			}
		}
		return workbook;
	}

	/**
	 * Company lives in the extended properties, so the value goes through
	 * getUnderlyingProperties() instead of a direct setter; a null extendedProperties skips the
	 * write.
	 */
	public static <N> XSSFWorkbook setCompany(XSSFWorkbook workbook,
			ExtendedProperties extendedProperties, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (extendedProperties != null) {
				extendedProperties.getUnderlyingProperties().setCompany(
						propValue);
			}
		}
		return workbook;
	}

	/**
	 * Follows the same path as setCompany, but for the manager field.
	 */
	public static <N> XSSFWorkbook setManager(XSSFWorkbook workbook,
			ExtendedProperties extendedProperties, String propValue,
			ActivityLogger activityLogger, ActivityContext<N> activityContext)
			throws ExcelPluginException {

		if (workbook != null) {
			if (extendedProperties != null) {
				extendedProperties.getUnderlyingProperties().setManager(
						propValue);
			}
		}
		return workbook;
	}

	/**
	 * Getters mirror the setters: the result starts as null and is replaced only when both
	 * workbook and holder are non-null. A null result therefore means either a missing argument or
	 * an unset property.
	 */
	public static <N> String getCategory(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String category = null;
		if (workbook != null) {
			if (coreProp != null) {
				category = coreProp.getCategory();
			}
		}
		return category;
	}

	public static <N> String getContentStatus(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String contentStatus = null;
		if (workbook != null) {
			if (coreProp != null) {
				contentStatus = coreProp.getContentStatus();
			}
		}
		return contentStatus;
	}

	/**
	 * Returns the creation Date from the core properties; no setter in this class changes it.
	 */
	public static <N> Date getCreatedDate(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		Date createdDate = null;
		if (workbook != null) {
			if (coreProp != null) {
				createdDate = coreProp.getCreated();
			}
		}
		return createdDate;
	}

	/**
	 * The last-modified Date comes from the core modified field, separate from the name read by
	 * getLastModifiedBy.
	 */
	public static <N> Date getLastModifiedDate(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		Date lastModifiedDate = null;
		if (workbook != null) {
			if (coreProp != null) {
				lastModifiedDate = coreProp.getModified();
			}
		}
		return lastModifiedDate;
	}

	public static <N> String getCreator(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String creator = null;
		if (workbook != null) {
			if (coreProp != null) {
				creator = coreProp.getCreator();
			}
		}
		return creator;
	}

	public static <N> String getDescription(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String description = null;
		if (workbook != null) {
			if (coreProp != null) {
				description = coreProp.getDescription();
			}
		}
		return description;
	}

	public static <N> String getRevision(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String revision = null;
		if (workbook != null) {
			if (coreProp != null) {
				revision = coreProp.getRevision();
			}
		}
		return revision;
	}

	public static <N> String getTitle(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String title = null;
		if (workbook != null) {
			if (coreProp != null) {
				title = coreProp.getTitle();
			}
		}
		return title;
	}

	public static <N> String getSubject(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String subject = null;
		if (workbook != null) {
			if (coreProp != null) {
				subject = coreProp.getSubject();
			}
		}
		return subject;
	}

	public static <N> String getKeywords(XSSFWorkbook workbook,
			CoreProperties coreProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String keywords = null;
		if (workbook != null) {
			if (coreProp != null) {
				keywords = coreProp.getKeywords();
			}
		}
		return keywords;
	}

	/**
	 * Takes the package properties part instead of the core holder, because the value is read from
	 * that part directly.
	 */
	public static <N> String getLastModifiedBy(XSSFWorkbook workbook,
			PackagePropertiesPart packageProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String lastModifiedBy = null;
		if (workbook != null) {
			if (packageProp != null) {
				// The part returns an Optional, and orElse(null) unwraps it so that an absent
				// value yields null like the other getters.
				lastModifiedBy = packageProp.getLastModifiedByProperty()
						.orElse(null);
			}
		}
		return lastModifiedBy;
	}

	public static <N> String getCompany(XSSFWorkbook workbook,
			ExtendedProperties extendedProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String company = null;
		if (workbook != null) {
			if (extendedProp != null) {
				company = extendedProp.getUnderlyingProperties().getCompany();
			}
		}
		return company;
	}

	public static <N> String getManager(XSSFWorkbook workbook,
			ExtendedProperties extendedProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String manager = null;
		if (workbook != null) {
			if (extendedProp != null) {
				manager = extendedProp.getUnderlyingProperties().getManager();
			}
		}
		return manager;
	}

	/**
	 * Template is read from the extended properties; no setter for it exists in this class.
	 */
	public static <N> String getTemplate(XSSFWorkbook workbook,
			ExtendedProperties extendedProp, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {

		String template = null;
		if (workbook != null) {
			if (extendedProp != null) {
				template = extendedProp.getUnderlyingProperties().getTemplate();
			}
		}
		return template;
	}
}
