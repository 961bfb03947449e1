/*
 * Sorts arrays in place with a recursive quicksort that splits each range around its middle
 * element. Each static entry point wraps its array in a private instance and runs the matching
 * routine over indices 0 to length minus one, or len minus one for the len variants. Sorting by
 * name or as numbers first builds a parallel key array of strings or doubles, and the swaps move
 * each key together with its element so the two stay aligned. Equal elements can change relative
 * order, since two equal keys are swapped.
 */
package com.tibco.bw.palette.file.runtime.util;

/**
 * <B>Description </B>: This class provides static methods to sort
 * arrays in place. Arrays can be sorted as strings by name,
 * numerically as doubles, as int or long values, or with a
 * SortJudge.
 **/
public final class Sort {

	public static void byName( Object[] array ){
		Sort s = new Sort( array );
		// The keys must be built first, because byName and nameSwap read strArray, which is null
		// until then.
		s.formStrArray();
		s.byName( 0, array.length - 1 );
	}
	public static void asNumbers( Number[] array ){
		Sort s  = new Sort( array );
		s.formDoubleArray();
		s.asNumbers( 0, array.length - 1 );
	}
	public static void sort( int[] iarray ){
		new Sort( iarray ).isort( 0, iarray.length - 1 );
	}
	public static void sort( int[] iarray, int len ){
		// Only indices below len are sorted; a len of 0 gives hi of -1, so the call returns at
		// once.
		new Sort( iarray ).isort( 0, len - 1 );
	}
	public static void sort( long[] larray ){
		new Sort( larray ).lsort( 0, larray.length - 1 );
	}
	public static void sort( long[] larray, int len ){
		new Sort( larray ).lsort( 0, len - 1 );
	}
	public static void sort( Object[] array, SortJudge judge ){
		new Sort( array ).sort( 0, array.length - 1, judge );
	}
	public static void sort( Object[] array, SortJudge judge, int len ){
		new Sort( array ).sort( 0, len - 1, judge );
	}

	private Sort( Object[] array ){
		this.array = array;
	}
	private Sort( int[] iarray ){
		this.iarray = iarray;
	}
	private Sort( long[] larray ){
		this.larray = larray;
	}

	private final void formStrArray(){
		strArray = new String[array.length];
		for( int i = array.length -1; i >= 0;i-- ){
			Object obj =  array[i];
			// A null element gets the empty string as its key, so nulls sort before any non-empty
			// string.
			strArray[i] = ( obj == null ) ? "" : obj.toString();
		}
	}
	private final void formDoubleArray(){
		doubleArray = new double[array.length];
		for( int i = array.length -1; i >= 0;i-- ){
			// A null element or one that is not a Number throws here, before any element has
			// moved.
			doubleArray[i] =  ((Number) array[i]).doubleValue();
		}
	}
	private void byName( int lo, int hi ){
		// Ranges of zero or one element, including an empty array where hi is -1, need no work.
		if( hi <= lo ) return;
		int i = lo,
		j = hi;
		// Keys are compared with String.compareTo, so order follows char values, and uppercase
		// ASCII letters come before lowercase ones.
		String mid = strArray[ ( i+j )/2 ];
		while (i<=j){
			while( i < hi && mid.compareTo( strArray[ i ] ) > 0 ) ++i;
			while( lo < j && mid.compareTo( strArray[ j ] ) < 0 ) --j;
			if( i <= j ){
				nameSwap( i, j );
				++i;
				--j;
			}
		}
		if( i < hi ) byName( i ,hi );
		if( lo < j ) byName( lo, j );
	}
	private final void nameSwap( int p1, int p2 ){
		String str = strArray[ p1 ];
		strArray[ p1 ] = strArray[ p2 ];
		strArray[ p2 ] = str;
		Object obj = array[ p1 ];
		array[ p1 ] = array[ p2 ];
		array[ p2 ] = obj;
	}
	private void isort( int lo, int hi ){
		if( hi <= lo ) return;
		int i = lo,
		j = hi;
		int mid =  iarray[ ( i+j ) / 2 ];
		while (i<=j){
			while( i < hi &&  mid > iarray[ i ] ) ++i;
			while( lo < j &&  mid < iarray[ j ] ) --j;
			if( i <= j ){
				iswap( i, j );
				++i;
				--j;
			}
		}
		// Example with [3,1,2]: the pivot is 1, the first pass swaps positions 0 and 1 giving
		// [1,3,2] with i=1 and j=0, then the call on 1..2 swaps 3 and 2, giving [1,2,3].
		if( i < hi ) isort( i ,hi );
		if( lo < j ) isort( lo, j );
	}
	private final void iswap( int p1, int p2 ){
		int i = iarray[ p1 ];
		iarray[ p1 ] = iarray[ p2 ];
		iarray[ p2 ] = i;
	}
	private void lsort( int lo, int hi ){
		if( hi <= lo ) return;
		int i = lo,
		j = hi;
		long mid =  larray[ ( i+j ) / 2 ];
		while (i<=j){
			while( i < hi &&  mid > larray[ i ] ) ++i;
			while( lo < j &&  mid < larray[ j ] ) --j;
			if( i <= j ){
				lswap( i, j );
				++i;
				--j;
			}
		}
		if( i < hi ) lsort( i ,hi );
		if( lo < j ) lsort( lo, j );
	}
	private final void lswap( int p1, int p2 ){
		long i = larray[ p1 ];
		larray[ p1 ] = larray[ p2 ];
		larray[ p2 ] = i;
	}
	private void asNumbers( int lo, int hi ){
		if( hi <= lo ) return;
		int i = lo,
		j = hi;
		// The scans test !(mid <= x) and !(mid >= x), so a NaN key, which fails every comparison,
		// is stepped over rather than stopping a scan.
		double mid =  doubleArray[ ( i+j ) / 2 ];
		while (i<=j){
			while( i < hi && !( mid <= doubleArray[ i ] ) ) ++i;
			while( lo < j && !( mid >= doubleArray[ j ] ) ) --j;
			if( i <= j ){
				nswap( i, j );
				++i;
				--j;
			}
		}
		if( i < hi ) asNumbers( i ,hi );
		if( lo < j ) asNumbers( lo, j );
	}
	private final void nswap( int p1, int p2 ){
		double d = doubleArray[ p1 ];
		doubleArray[ p1 ] = doubleArray[ p2 ];
		doubleArray[ p2 ] = d;
		Object obj = array[ p1 ];
		array[ p1 ] = array[ p2 ];
		array[ p2 ] = obj;
	}
	private final void compSwap( int p1, int p2 ){
		Object obj = array[ p1 ];
		array[ p1 ] = array[ p2 ];
		array[ p2 ] = obj;
	}
	// Items the judge ranks greater than the pivot move to the front.
	private void sort( int lo, int hi, SortJudge judge ){
		// The judge always gets the pivot as its first argument, and an element it ranks equal to
		// the pivot stops both scans and is swapped.
		if( hi <= lo ) return;
		int i = lo,
		j = hi;
		Object mid =  array[ ( i+j ) / 2 ];
		while (i<=j){
			while( i < hi &&  judge.compare( mid, array[ i ] )<0 ) ++i;
			while( lo < j &&  judge.compare( mid, array[ j ] )>0 ) --j;
			if( i <= j ){
				swap( i, j );
				++i;
				--j;
			}
		}
		if( i < hi ) sort( i ,hi, judge );
		if( lo < j ) sort( lo, j, judge );
	}
	private final void swap( int p1, int p2 ){
		Object o = array[ p1 ];
		array[ p1 ] = array[ p2 ];
		array[ p2 ] = o;
	}

	/**
	 * Only the array passed to the constructor is set; byName and asNumbers also fill a key array
	 * that their swaps keep in step with it.
	 */
	Object[] array;
	String[] strArray = null;
	double[] doubleArray = null;
	int[] iarray = null;
	long[] larray = null;
}
