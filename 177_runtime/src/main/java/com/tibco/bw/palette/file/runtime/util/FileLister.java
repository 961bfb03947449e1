package com.tibco.bw.palette.file.runtime.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the files that match the filename specified on the command line.
 *
 * Command line usage:
 * <pre>java FileLister <i>filename-or-pattern</i>;
 * where "filename-or-pattern" is the name of a file, or an
 * expression representing a set of filenames with the
 * wild-card characters '*' or '?'.
 * </pre>
 *
 * This can be invoked as a separate process, or instantiated
 * as an object within a Java program.
 *
 * Implements the visitor pattern, collecting the matches into a List.
 */
public class FileLister {

    /**
     * The one wildcard that is turned into a regex run; '?' is handled separately.
     */
    private static final char QUANTIFIER_STAR = '*' ;

    private Pattern mPattern ;
    private ArrayList mOutput ;
    private int mCount = 0 ;
    private boolean mIsIncludeSubDirs = false;
    /**
     * The regex metacharacters escaped in the input, so that they match themselves: the same as
     * FileWatcher's.
     */
    static final String METACHARS = FileWatcher.METACHARS;

    /**
     * C'tor: builds a FileLister
     *
     *@param patternStr Pattern for filename matching.
     */
    public FileLister(String patternStr) {
        // Turns the wildcard pattern into a regex before compiling, e.g. "*.txt" becomes
        // ".*\.txt".
        patternStr = escapedMetaCharacters(patternStr);
        mPattern = Pattern.compile(patternStr) ;
        mOutput = new ArrayList() ;
    }

    /**
     * Recursive method to search within a directory
     * for files that match the specified pattern.
     *
     *@param dir the directory to search.
     */
    public void searchDir(File dir) {
        // A null directory leaves getResults() returning null instead of a list.
        if ( dir == null ) {
            mOutput = null ;
            return ;
        }

        File[] fileArray = dir.listFiles();
        if ( fileArray == null ) {
            return ;
        }
        for ( int i=0;  i < fileArray.length;  i++ ) {
            File f = fileArray[ i ] ;

            // With subdirectories off, a directory is matched by name like a file; with them on,
            // it is descended into and its own name is never matched.
            if ( f.isDirectory() && mIsIncludeSubDirs ) {
                searchDir( f );    // Recursion
            }
            else {
                visit( f ) ;
            }
        }
    }
    
    public void searchTopLevelDir(File dir) {
        // listFiles() is null when dir is not a readable directory, and the results then become
        // null.
        if ( dir == null ||  dir.listFiles() == null) {
            mOutput = null ;
            return ;
        }

        File[] fileArray = dir.listFiles();
        for ( int i=0;  i < fileArray.length;  i++ ) {
            File f = fileArray[ i ] ;

            // Both branches visit, so directories are matched by name and are never descended into
            // here.
            if (f.isDirectory() && mIsIncludeSubDirs) {
            	visit(f);
            } else {         
            	visit( f ) ;
            }
        }
    }

    /**
     * Simple visitor method to test if this file matches.
     * If so, add it to ArrayList.
     * Can be overridden by derived classes.
     *
     *@param f a file object
     */
    public void visit(File f) {
        // matches() requires the whole name to match, not a substring.
        Matcher matcher = mPattern.matcher( f.getName() ) ;

        if (matcher.matches()) {
            mOutput.add( f );
            mCount++;
        }
    }

    /**
      *Access the list of matching files.
      *
      *@return list that contains the matching files.
      */
    public List getResults() {
        return mOutput ;
    }
    
    public void setIncludeSubDirectories (boolean isIncludeSubDirs) {
    	mIsIncludeSubDirs = isIncludeSubDirs;
    }

    /**
     * Convert a pattern containing actual * and ? to a substitutable regex pattern
     * @param pattern the filename pattern
     */
    private String escapedMetaCharacters(String pattern) {
        StringBuffer postPattern = new StringBuffer();
        int pcnt = pattern.length();

        for (int pi = 0; pi < pcnt; pi++) {
            char c = pattern.charAt(pi);
            if (METACHARS.indexOf(c) < 0) {
                postPattern.append(c);
            } else {
                postPattern.append('\\');
                postPattern.append(c);
            }
        }
        String pat = postPattern.toString();

    	// "\\*" makes the star literal in replaceAll; each '*' becomes ".*" (any run) and each '?'
    	// below becomes "." (exactly one character).
    	pat = pat.replaceAll("\\" + QUANTIFIER_STAR, ".*" );
        pat = pat.replace('?', '.');


        // The pattern must be non-empty; charAt(0) throws otherwise.
        char firstChar = pat.charAt(0);
        if (firstChar == QUANTIFIER_STAR) {
            pat = new StringBuilder(String.valueOf('.')).append(pat).toString();
        }

        return pat;
    }

    /**
     * Command line invocation.
     * This expects the filename or pattern to be passed as a single
     * argument. Alternatively, the caller may pass the words "star"
     * (for '*') or "ques" (for '?') as the single argument, and
     * this will run one of the two default tests.
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("Usage: java FileLister filename-or-pattern");
            return;
        }
        // The keywords "star" and "ques" are replaced by fixed sample paths.
        if (args.length == 1) {
            if (args[0].equals("star")) {
                args[0] = "c:\\work\\java\\dirtest\\*.txt";
            } else if (args[0].equals("ques")) {
                args[0] = "c:\\work\\java\\dirtest\\?.txt";
            }
        }

        File in = new File(args[0]);
        String pattern = in.getName();
        // A bare name is looked up in the current directory.
        File dir = in.getAbsoluteFile().getParentFile();

        FileLister fl = new FileLister(pattern);
        fl.searchDir(dir);
        java.util.List list = fl.getResults();

        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            File file = (File) itr.next();
        }
    }

}           // End of class FileLister
