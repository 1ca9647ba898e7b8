/*
 * Receives the page number that a PagingScrollListener asks to load.
 */
package com.alnora.paging;

public interface PageListener {
	
	void onPage(int page);

}
