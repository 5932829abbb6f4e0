/*
 * Runnable, posted to a HexTable, that marks a search result's section in the table and then
 * scrolls the table to the result's offset. Marking happens first, so the highlight is already in
 * place when the offset comes into view.
 */
package tuba.tools;

import tuba.tools.core.provider.SearchResult;
import tuba.tools.ui.HexTable;

class MarkSectionRunnable implements Runnable {

	// *** **** ***** Instance *********** **** *** //
	final SearchTask task;
	
	final HexTable table;
	final SearchResult result;
	
	// *** **** ***** Constructor *********** **** *** //
	MarkSectionRunnable(SearchTask task, HexTable table, SearchResult result) {
		this.task = task;
		this.table = table;
		this.result = result;
	}
	
	@Override
	public void run() {
		table.setMarkedSection(result);
		table.scrollTo(result.getOffset());
	}
}
