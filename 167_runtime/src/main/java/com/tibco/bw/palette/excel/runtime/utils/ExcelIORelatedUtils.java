package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.bw.palette.excel.runtime.ExcelContants;
import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The Class ExcelIORelatedUtils.
 */
public class ExcelIORelatedUtils {

	/**
	 * Does file path have valid directory.
	 * 
	 * @param filePath
	 *            the file path
	 * @return true, if successful
	 */
	public static boolean doesFilePathHaveValidDirectory(String filePath) {
		// Normalises separators, then makes the path absolute, so a relative path resolves against
		// the working directory. The directory is the text before the last separator, e.g.
		// "out/a.xlsx" run from "/opt" checks "/opt/out". Returns true only for an existing
		// directory.
		if (filePath == null)
			return false;
		String postfilepath = ExcelCommonUtils.formatFilePath(filePath);
		filePath = (new File(postfilepath)).getAbsolutePath();
		String fs = File.separator;
		String outputFileDir = null;
		int indexOfFileSeparator = filePath.indexOf(fs);
		if (indexOfFileSeparator >= 0) {
			outputFileDir = filePath.substring(0,
					filePath.lastIndexOf(fs));
		}
		return isDirectoryValid(outputFileDir);
	}

	/**
	 * Checks if is directory valid.
	 * 
	 * @param directory
	 *            the directory
	 * @return true, if is directory valid
	 */
	public static boolean isDirectoryValid(String directory) {
		File f = null;
		if (directory != null) {
			f = new File(directory);
			if (!f.isDirectory()) {
				return false; // current directory is not a valid one.
			} else {
				return true; // current directory is a valid one.
			}
		}
		return false;
	}

	/**
	 * Does file path have valid xl xtension.
	 * 
	 * @param filePath
	 *            the file path
	 * @return true, if successful
	 */
	public static boolean doesFilePathHaveValidXlXtension(String filePath) {
		// The extension after the last dot must be "xlsx", ignoring case. "Book.XLSX" passes,
		// while "a.xlsx.bak" and ".xlsx" fail, because a dot at index 0 does not count.
		if (filePath == null)
			return false;
		String postfilepath = ExcelCommonUtils.formatFilePath(filePath);
		filePath = (new File(postfilepath)).getAbsolutePath();
		String fs = File.separator;
		int indexOfFileSeparator = filePath.indexOf(fs);
		String outputFileName = null;
		if (indexOfFileSeparator >= 0) {
			outputFileName = filePath.substring(
					filePath.lastIndexOf(fs) + 1, filePath.length());
		}
		if (outputFileName == null || outputFileName.equals("")) {
			return false;
		}

		if (outputFileName.indexOf('.') > 0) {
			String fileExtension = outputFileName.substring(
					outputFileName.lastIndexOf('.') + 1,
					outputFileName.length());
			if (!fileExtension.equalsIgnoreCase("xlsx")) {
				return false; // current file extension is not a valid one
			} else {
				return true; // valid file extension
			}
		} else {
			return false;
		}
	}

	/**
	 * Attempt to create xl file.
	 * 
	 * @param filePath
	 *            the file path
	 * @return the file
	 */
	public static File attemptToCreateXlFile(String filePath) {
		File newFile = null;
		newFile = new File(filePath);
		// Only a backslash is treated as a separator here. A colon in the name returns null before
		// anything is created. If the file already exists, createNewFile returns false and that
		// result is not checked.
		String filename = filePath.substring(filePath.lastIndexOf("\\") + 1);
		if (filename.contains(":")) {
			return null;
		}
		try {
			newFile.createNewFile();
			return newFile;

		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Return work book given file name.
	 * 
	 * @param workbookPath
	 *            the workbook path
	 * @return the XSSF workbook
	 */
	public static XSSFWorkbook returnWorkBookGivenFileName(String workbookPath) {
		XSSFWorkbook workbook = null;
		File f = returnFileHandleGivenFileName(workbookPath);
		if (f != null)
			workbook = returnWorkBookGivenFileHandle(f);
		return workbook;
	}

	/**
	 * Return file handle given file name.
	 * 
	 * @param fileName
	 *            the file name
	 * @return the file
	 */
	public static File returnFileHandleGivenFileName(String fileName) {
		// Returns null for a path that does not exist. A null or blank name also yields null.
		File f = null;
		if (fileName != null && fileName.trim().length() > 0) {
			f = new File(fileName);
			if (!f.exists())
				return null;
		}
		return f;
	}

	/**
	 * Return work book given file handle.
	 * 
	 * @param f
	 *            the f
	 * @return the XSSF workbook
	 */
	public static XSSFWorkbook returnWorkBookGivenFileHandle(File f) {
		// Any failure, whether I/O or an invalid workbook, gives null. The stream is closed after
		// the constructor has read it, in both cases.
		XSSFWorkbook wb = null;
		FileInputStream fis = null;
		try {
			if (f != null) {
				fis = new FileInputStream(f);
				// Finds the workbook instance for XLSX file
				wb = new XSSFWorkbook(fis);
			}

		} catch (Exception e1) {
			return null;
		} finally {
			if (fis != null) {
				try {
					// close file input stream
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return wb;
	}

	/**
	 * Return work book given data handle.
	 * 
	 * @param data
	 *            the data
	 * @return the XSSF workbook
	 */
	public static XSSFWorkbook returnWorkBookGivenDataHandle(byte[] data) {
		// Null data or bytes that are not a valid workbook give null.
		XSSFWorkbook wb = null;
		BufferedInputStream fis = null;
		try {
			if (data != null) {

				fis = new BufferedInputStream(
						new ByteArrayInputStream(data));
				// Finds the workbook instance for XLSX file
				wb = new XSSFWorkbook(fis);
			}

		} catch (Exception e1) {
			return null;
		} finally {
			if (fis != null) {
				try {
					// close input stream
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return wb;
	}

	/**
	 * Save changes made to excel.
	 * 
	 * @param <N>
	 *            the generic type
	 * @param filePath
	 *            the file path
	 * @param wb
	 *            the wb
	 * @param activityLogger
	 *            the activity logger
	 * @param activityContext
	 *            the activity context
	 * @param operationName
	 *            the operation name
	 * @throws ExcelPluginException
	 *             the excel plugin exception
	 * @throws ExcelCustomFunctionException 
	 */
	public static <N> void saveChangesMadeToExcel(String filePath,
			XSSFWorkbook wb, ActivityLogger activityLogger,
			ActivityContext<N> activityContext, String operationName)
			throws ExcelPluginException, ExcelCustomFunctionException {
		File f = new File(filePath);
		saveChangesMadeToExcel(f, wb, activityLogger, activityContext, operationName);
	}

	/**
	 * Save changes made to excel.
	 * 
	 * @param <N>
	 *            the generic type
	 * @param f
	 *            the f
	 * @param wb
	 *            the wb
	 * @param activityLogger
	 *            the activity logger
	 * @param activityContext
	 *            the activity context
	 * @param operationName
	 *            the operation name
	 * @throws ExcelPluginException
	 *             the excel plugin exception
	 * @throws ExcelCustomFunctionException 
	 */
	public static <N> void saveChangesMadeToExcel(File f, XSSFWorkbook wb,
			ActivityLogger activityLogger, ActivityContext<N> activityContext,
			String operationName) throws ExcelPluginException, ExcelCustomFunctionException{
		// Write the output to a file
		String activityName = null;
		// The workbook goes to a unique "<path><uuid>.bak" first, so a failed write leaves the
		// original untouched. The original then moves to ".bak2", the new file takes its place,
		// and ".bak2" is deleted. Example: "/d/a.xlsx" writes "/d/a.xlsx<uuid>.bak". With a logger
		// an ExcelPluginException is raised; otherwise an ExcelCustomFunctionException is raised.
		if (activityContext != null)
			activityName = activityContext.getActivityName();
		String filePath = f.getPath();
		String uuid = UUID.randomUUID().toString();
		String bakfilePath = f.getPath()+uuid+ ".bak";
		File bakFile = new File(bakfilePath);
		// The stream is closed before the catch below, so a failed close (a flush error on a full
		// disk) is raised there like a failed write.
		try (FileOutputStream fileOut = new FileOutputStream(bakFile)) {
			wb.write(fileOut);

			if (activityContext != null && activityLogger != null)
				ExcelLogUtil
						.attemptToDebugLog(
								activityLogger,
								ExcelMessageBundle.DEBUG_EXCEL_FILE_CLOSE_SUCCESS,
								f.getAbsolutePath(), operationName,
								activityName);
		} catch (Exception e) {
			if (activityLogger != null)
				ExceptionUtils
						.throwExcelPluginException(
								activityLogger,
								activityContext,
								ExcelMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE,
								activityName, operationName,
								f.getAbsolutePath());
			else
				ExceptionUtils
				.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE, operationName);
		}
		//Move the current file aside to the .bak2 path
		String bakFile2Path = f.getPath()+uuid+ ".bak2";
		File bakFile2 = new File(bakFile2Path);
		// renameTo reports failure by returning false, not by throwing, so the result has to be
		// checked.
		boolean isRenamed = f.renameTo(bakFile2);
		if(!isRenamed){
			if (activityLogger != null && activityContext != null){
				activityLogger.error(ExcelMessageBundle.ERROR_RENAME_EXCEL,filePath,bakFile2Path);
				ExceptionUtils
				.throwExcelPluginException(
						activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE,
						activityName, operationName);
			}
			else
				ExceptionUtils
				.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE, operationName);
		}
		//Move the newly written .bak file to the original path
		isRenamed = bakFile.renameTo(new File(filePath));
		if(!isRenamed){
			if (activityLogger != null && activityContext != null){
				activityLogger.error(ExcelMessageBundle.ERROR_RENAME_EXCEL,bakfilePath,filePath);
				ExceptionUtils
				.throwExcelPluginException(
						activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE,
						activityName, operationName);
			}
			else
				ExceptionUtils
				.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE, operationName);
		}
		// The result of delete is not checked.
		bakFile2.delete();
	}

	/**
	 * Gets the excelfuns path stream.
	 * 
	 * @return the excelfuns path stream
	 */
	private static InputStream getExcelfunsPathStream() {
		// The path is relative, so it resolves against ExcelContants' package.
		InputStream s = ExcelContants.class
				.getResourceAsStream("excelfunctions.txt");
		return s;
	}

	/**
	 * Read excel functions.
	 * 
	 * @return the set of excel function names
	 */
	public static Set<String> readExcelFunctions() {
		// A TreeSet keeps the names sorted and collapses duplicates. Lines are trimmed and decoded
		// with the platform default charset.
		Set<String> ExcelFuns = new TreeSet<String>();

		InputStream fis = null;

		try {

			fis = getExcelfunsPathStream();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(fis));
			String lineText = null;

			while ((lineText = bufferedReader.readLine()) != null) {
				ExcelFuns.add(lineText.trim());
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					// close input stream
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ExcelFuns;
	}
}
