/*
 * Exposes Excel workbook operations as callable functions: creating, deleting and cloning sheets,
 * deleting rows, searching cell values or comments, and reading or writing workbook properties.
 * This class declares no fields, and each method builds a new wrapper object on every call and
 * returns the wrapper's result, so calls share no state here. The sheet and row methods pass the
 * wrapper's count or boolean straight back. The getters and setters are plain String
 * pass-throughs, except the two date getters, which turn a java.util.Date into a typed dateTime
 * atom through the AtomBridge of the supplied TypedContext.
 */
package com.tibco.bw.palette.excel.function;

import com.excel.custom.functions.CustomFunctions;
import com.tibco.bw.palette.excel.runtime.xldata.wrapper.CloneSheetOperationWrapper;
import com.tibco.bw.palette.excel.runtime.xldata.wrapper.CreateSheetsOperationWrapper;
import com.tibco.bw.palette.excel.runtime.xldata.wrapper.DeleteRowsOperationWrapper;
import com.tibco.bw.palette.excel.runtime.xldata.wrapper.DeleteSheetsOperationWrapper;
import com.tibco.bw.palette.excel.runtime.xldata.wrapper.SearchOperationWrapper;
import com.tibco.bw.palette.excel.runtime.xlmetadata.wrapper.GetMetaDataOperationWrapper;
import com.tibco.bw.palette.excel.runtime.xlmetadata.wrapper.SetMetaDataOperationWrapper;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class ExcelCustomFunctionImpl<N> extends CustomFunctions
{
	/**
	 * Returns 0 without opening anything when the path or sheetNames is null; otherwise returns
	 * the count reported by createSheets. sheetNames arrives as one String, and any splitting of
	 * it into several names happens inside the wrapper.
	 */
	public int d_createSheets(String excelFilePath, boolean canCreateNewFile, String sheetNames)
	{
		int totalSheetsCreated = 0;
		if ((excelFilePath != null) && (sheetNames != null))
		{
			CreateSheetsOperationWrapper createSheetsOperationWrapper = new CreateSheetsOperationWrapper();
			// The wrapper takes the names before the flag, the reverse of this method's parameter
			// order, so keep the two in step when editing either signature.
			totalSheetsCreated = createSheetsOperationWrapper.createSheets(excelFilePath, sheetNames,canCreateNewFile);
		}

		return totalSheetsCreated;
	}

	/**
	 * Both arguments must be non-null for a delete to be attempted; a null in either gives 0.
	 */
	public int d_deleteSheetBySheetName(String excelFilePath, String sheetName)
	{
		int totalSheetsDeleted = 0;
		if ((excelFilePath != null) && (sheetName != null))
		{
			DeleteSheetsOperationWrapper deleteSheetsOperationWrapper = new DeleteSheetsOperationWrapper();
			totalSheetsDeleted = deleteSheetsOperationWrapper.deleteSheet(excelFilePath, sheetName);
		}
		return totalSheetsDeleted;
	}

	/**
	 * No null check is made here, so every input, a null path included, goes to the wrapper and
	 * its count is returned unchanged.
	 */
	public int d_deleteSheetBySheetPointer(String excelFilePath, int sheetPointer)
	{
		int totalSheetsDeleted = 0;
		DeleteSheetsOperationWrapper deleteSheetsOperationWrapper = new DeleteSheetsOperationWrapper();
		totalSheetsDeleted = deleteSheetsOperationWrapper.deleteSheet(excelFilePath, sheetPointer);
		return totalSheetsDeleted;
	}

	/**
	 * Both row pointers are passed through unchecked, and the int returned is whatever deleteRows
	 * reports for that range.
	 */
	public int d_deleteRowsBySheetName(String excelFilePath, String sheetName, int startRowPointer, int endRowPointer)
	{
		DeleteRowsOperationWrapper deleteRowsOperationWrapper = new DeleteRowsOperationWrapper();
		return (deleteRowsOperationWrapper.deleteRows(excelFilePath, sheetName, startRowPointer, endRowPointer));
	}

	/**
	 * Reuses the range overload with 0 as the end row pointer, the value this class passes for a
	 * single-row delete.
	 */
	public int d_deleteSingleRowBySheetName(String excelFilePath, String sheetName, int startRowPointer)
	{
		DeleteRowsOperationWrapper deleteRowsOperationWrapper = new DeleteRowsOperationWrapper();
		return (deleteRowsOperationWrapper.deleteRows(excelFilePath, sheetName, startRowPointer, 0));
	}

	/**
	 * The literal mode string "cellValueSearch" makes the shared search routine match cell
	 * contents; its int result is returned as is.
	 */
	public int d_searchCellValueBySheetName(String excelFilePath, String sheetName, String searchString, int startRowPointer)
	{
		SearchOperationWrapper searchOperationWrapper = new SearchOperationWrapper();
		return (searchOperationWrapper.searchExcelForData(excelFilePath, sheetName, searchString, startRowPointer,"cellValueSearch"));
	}

	/**
	 * Same search routine as the value search, switched by the "cellCommentSearch" mode string to
	 * look at cell comments.
	 */
	public int d_searchCellCommentBySheetName(String excelFilePath, String sheetName, String searchString, int startRowPointer)
	{
		SearchOperationWrapper searchOperationWrapper = new SearchOperationWrapper();
		return (searchOperationWrapper.searchExcelForData(excelFilePath, sheetName, searchString, startRowPointer,"cellCommentSearch"));
	}

	/**
	 * Returns the wrapper's boolean outcome for cloning the sheet found by its index.
	 */
	public boolean d_cloneSheetBySheetPointer(String excelFilePath, int sheetPointer, String newSheetName)
	{
		CloneSheetOperationWrapper cloneSheetOperationWrapper = new CloneSheetOperationWrapper();
		return (cloneSheetOperationWrapper.cloneSheetByIndex(excelFilePath, sheetPointer, newSheetName));
	}

	/**
	 * Same clone operation, with the source sheet located by name instead of index.
	 */
	public boolean d_cloneSheetBySheetName(String excelFilePath, String sheetName, String newSheetName)
	{
		CloneSheetOperationWrapper cloneSheetOperationWrapper = new CloneSheetOperationWrapper();
		return (cloneSheetOperationWrapper.cloneSheetByName(excelFilePath, sheetName, newSheetName));
	}

	/**
	 * Index-based counterpart of the single-row delete: 0 again fills the end row pointer.
	 */
	public int d_deleteSingleRowBySheetPointer(String excelFilePath, int sheetPointer, int startRowPointer)
	{
		DeleteRowsOperationWrapper deleteRowsOperationWrapper = new DeleteRowsOperationWrapper();
		return (deleteRowsOperationWrapper.deleteRows(excelFilePath, sheetPointer, startRowPointer, 0));
	}

	/**
	 * Index-based range delete; arguments go to the int-sheet overload of deleteRows.
	 */
	public int d_deleteRowsBySheetPointer(String excelFilePath, int sheetPointer, int startRowPointer, int endRowPointer)
	{
		DeleteRowsOperationWrapper deleteRowsOperationWrapper = new DeleteRowsOperationWrapper();
		return (deleteRowsOperationWrapper.deleteRows(excelFilePath, sheetPointer, startRowPointer, endRowPointer));
	}

	/**
	 * Each property getter follows one pattern: a null path returns null without creating a
	 * wrapper, and otherwise the wrapper's String, possibly null, is returned.
	 */
	public String md_getCategories(String excelFilePath)
	{
		String category = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			category = getMetaDataWrapper.getCategories(excelFilePath);
		}

		return category;

	}

	/**
	 * Reads the value the wrapper calls getStatus; the local is named contentStatus to match the
	 * setter's wording.
	 */
	public String md_getStatus(String excelFilePath)
	{
		String contentStatus = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			contentStatus = getMetaDataWrapper.getStatus(excelFilePath);
		}

		return contentStatus;
	}

	/**
	 * The author value is read through getCreator.
	 */
	public String md_getAuthor(String excelFilePath)
	{
		String creator = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			creator = getMetaDataWrapper.getCreator(excelFilePath);
		}

		return creator;
	}

	/**
	 * The comments value is read through getDescription.
	 */
	public String md_getComments(String excelFilePath)
	{
		String description = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			description = getMetaDataWrapper.getDescription(excelFilePath);
		}

		return description;
	}

	public String md_getLastModifiedBy(String excelFilePath)
	{
		String lastModifiedBy = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			lastModifiedBy = getMetaDataWrapper.getLastModifiedBy(excelFilePath);
		}

		return lastModifiedBy;
	}

	public String md_getRevision(String excelFilePath)
	{
		String revision = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			revision = getMetaDataWrapper.getRevision(excelFilePath);
		}

		return revision;
	}

	public String md_getSubject(String excelFilePath)
	{
		String subject = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			subject = getMetaDataWrapper.getSubject(excelFilePath);
		}

		return subject;
	}

	public String md_getTitle(String excelFilePath)
	{
		String title = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			title = getMetaDataWrapper.getTitle(excelFilePath);
		}

		return title;

	}

	/**
	 * Tags are read through getKeywords.
	 */
	public String md_getTags(String excelFilePath)
	{
		String keywords = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			keywords = getMetaDataWrapper.getKeywords(excelFilePath);
		}

		return keywords;
	}

	public String md_getCompany(String excelFilePath)
	{
		String company = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			company = getMetaDataWrapper.getCompany(excelFilePath);
		}

		return company;
	}

	public String md_getManager(String excelFilePath)
	{
		String manager = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			manager = getMetaDataWrapper.getManager(excelFilePath);
		}

		return manager;
	}

	public String md_getTemplate(String excelFilePath)
	{
		String template = null;
		if (excelFilePath != null)
		{
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			template = getMetaDataWrapper.getTemplate(excelFilePath);
		}

		return template;
	}

	/**
	 * Each setter returns its own value argument, not a value read back from the file. A null path
	 * or value skips the write, so a null path with category "x" still returns "x" although
	 * nothing was written.
	 */
	public String md_setCategories(String excelFilePath, String category)
	{
		if (excelFilePath != null && category != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setCategories(excelFilePath, category);
		}

		return category;

	}

	/**
	 * Writes through setContentStatus, the counterpart of md_getStatus.
	 */
	public String md_setStatus(String excelFilePath, String contentStatus)
	{
		if (excelFilePath != null && contentStatus != null)
		{

			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setContentStatus(excelFilePath, contentStatus);
		}

		return contentStatus;
	}

	/**
	 * Writes through setCreator, matching md_getAuthor.
	 */
	public String md_setAuthor(String excelFilePath, String creator)
	{
		if (excelFilePath != null && creator != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setCreator(excelFilePath, creator);
		}

		return creator;
	}

	/**
	 * Writes through setDescription, matching md_getComments.
	 */
	public String md_setComments(String excelFilePath, String description)
	{
		if (excelFilePath != null && description != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setDescription(excelFilePath, description);
		}

		return description;
	}

	public String md_setRevision(String excelFilePath, String revision)
	{
		if (excelFilePath != null && revision != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setRevision(excelFilePath, revision);
		}

		return revision;
	}

	public String md_setSubject(String excelFilePath, String subject)
	{
		if (excelFilePath != null && subject != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setSubject(excelFilePath, subject);
		}
		return subject;
	}

	public String md_setTitle(String excelFilePath, String title)
	{
		if (excelFilePath != null && title != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setTitle(excelFilePath, title);
		}

		return title;
	}

	/**
	 * Writes through setKeywords, matching md_getTags.
	 */
	public String md_setTags(String excelFilePath, String keywords)
	{
		if (excelFilePath != null && keywords != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setKeywords(excelFilePath, keywords);
		}

		return keywords;
	}

	public String md_setCompany(String excelFilePath, String company)
	{
		if (excelFilePath != null && company != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setCompany(excelFilePath, company);
		}

		return company;
	}

	public String md_setManager(String excelFilePath, String manager)
	{
		if (excelFilePath != null && manager != null)
		{
			SetMetaDataOperationWrapper setMetaDataWrapper = new SetMetaDataOperationWrapper();
			setMetaDataWrapper.setManager(excelFilePath, manager);
		}
		return manager;
	}
	/**
	 * Returns null when the path, the context or the stored date is null. typedContext is typed
	 * Object but is cast to TypedContext, so any other type fails with a ClassCastException.
	 */
	public <A> A md_getCreatedDate(String excelFilePath,Object typedContext)
	{
		Date createdDate = null;
		A returnCreatedDate = null;
		if (excelFilePath != null && typedContext != null)
		{		
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			createdDate = getMetaDataWrapper.getCreatedDate(excelFilePath);
			if(createdDate != null)
			{
				// The atom type A is fixed by the context's AtomBridge, which lets the caller
				// receive a dateTime in its own typed model.
				AtomBridge<A> atomBridge = ((TypedContext) typedContext).getAtomBridge();
				// Calendar.getInstance uses the JVM default zone, so the fields below and the
				// offset describe local time rather than UTC.
				Calendar cal = Calendar.getInstance();
			     cal.setTime(createdDate);
			     int year = cal.get(Calendar.YEAR);
			     // Calendar.MONTH is zero-based (January is 0), hence month + 1 in the
			     // createDateTime call.
			     int month = cal.get(Calendar.MONTH);
			     int day = cal.get(Calendar.DAY_OF_MONTH);
			     int hour = cal.get(Calendar.HOUR_OF_DAY);
			     int min = cal.get(Calendar.MINUTE);
			     int sec = cal.get(Calendar.SECOND);
			     int msec = cal.get(Calendar.MILLISECOND);		
			     // Zone and daylight offsets are added in milliseconds and then divided by 60,000
			     // to get minutes. For example, a +05:30 zone without DST gives 19,800,000 /
			     // 60,000 = 330, and a +01:00 zone in summer time gives (3,600,000 + 3,600,000) /
			     // 60,000 = 120.
			     int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);				
			     // BigDecimal.ZERO is passed alongside the millisecond field, so the sub-second
			     // part comes only from msec.
			     returnCreatedDate = atomBridge.createDateTime(
			             year, month + 1, day, hour, min, sec, msec,
			             BigDecimal.ZERO, offset / (60 * 1000));
			}
		}

		return returnCreatedDate;
	}
	/**
	 * Same conversion as md_getCreatedDate, applied to the last-modified date; null path, context
	 * or date again yields null.
	 */
	public <A> A md_getLastModifiedDate(String excelFilePath,Object typedContext)
	{
		Date lastModifiedDate = null;
		A returnLastModifiedDate = null;
		if (excelFilePath != null && typedContext != null)
		{		
			GetMetaDataOperationWrapper getMetaDataWrapper = new GetMetaDataOperationWrapper();
			lastModifiedDate = getMetaDataWrapper.getLastModified(excelFilePath);
			if(lastModifiedDate != null)
			{
				// The cast and the calendar steps mirror the created-date getter, so a change to
				// the conversion must be made in both methods.
				AtomBridge<A> atomBridge = ((TypedContext) typedContext).getAtomBridge();
				Calendar cal = Calendar.getInstance();
			     cal.setTime(lastModifiedDate);
			     int year = cal.get(Calendar.YEAR);
			     int month = cal.get(Calendar.MONTH);
			     int day = cal.get(Calendar.DAY_OF_MONTH);
			     int hour = cal.get(Calendar.HOUR_OF_DAY);
			     int min = cal.get(Calendar.MINUTE);
			     int sec = cal.get(Calendar.SECOND);
			     int msec = cal.get(Calendar.MILLISECOND);		
			     // Includes DST_OFFSET so a timestamp taken in summer time carries the summer
			     // offset rather than the standard one.
			     int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);				
			     returnLastModifiedDate = atomBridge.createDateTime(
			             year, month + 1, day, hour, min, sec, msec,
			             BigDecimal.ZERO, offset / (60 * 1000));
			}
		}

		return returnLastModifiedDate;
	}

	/**
	 * Index-based value search: the int-sheet overload of searchExcelForData receives the same
	 * "cellValueSearch" mode string.
	 */
	public int d_searchCellValueBySheetPointer(String excelFilePath, int sheetPointer, String searchString, int startRowPointer)
	{
		SearchOperationWrapper searchOperationWrapper = new SearchOperationWrapper();
		return (searchOperationWrapper.searchExcelForData(excelFilePath, sheetPointer, searchString, startRowPointer,"cellValueSearch"));
	}

	/**
	 * Index-based comment search, selected by the "cellCommentSearch" mode string.
	 */
	public int d_searchCellCommentBySheetPointer(String excelFilePath, int sheetPointer, String searchString, int startRowPointer)
	{
		SearchOperationWrapper searchOperationWrapper = new SearchOperationWrapper();
		return (searchOperationWrapper.searchExcelForData(excelFilePath, sheetPointer, searchString, startRowPointer,"cellCommentSearch"));
	}

}
