/*
 * Builds the fixed-size page clause appended to select queries.
 */
package com.alnora.store;

public final class Limit
{
	private int limit = 0x0a;
	private int page = 0;

	public Limit(int pageIndex)
	{
		page = pageIndex;
	}

	// limit/offset clause for the given page
	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();

		// Page size is fixed at 10 (0x0a), and pages start at 0. For example, page 3 gives " limit
		// 10 offset 30".
		sb.append(" limit ").append(limit).append(" offset ")
				.append(limit * page);

		return sb.toString();
	}

}
