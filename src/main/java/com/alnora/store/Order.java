/*
 * Holds one order by term as a column name and a direction code.
 */
package com.alnora.store;

public final class Order
{
	private String column;
	private int direction;

	public Order(String col, int dir)
	{
		column = col;
		direction = dir;
	}
	
	public final String getColumn()
	{
	    return column;
	}
	
	public final int getSortSign()
	{
	    // Maps direction 1 to -1 and every other value, including -1, to 1.
	    return direction == 1 ? -1 : 1;
	}

	@Override
	public final String toString()
	{
		String ret = "";

		// Only 1 and -1 are recognised. Any other code leaves ret empty, so the term is just the
		// column and SQL applies its default ascending order.
		if (direction == 1)
		{
			ret = "asc";
		} 
		else 
		if(direction == -1)
		{
			ret = "desc";
		}

		return String.format("%s %s", column, ret);
	}
}
