/*
 * Holds one promo entry's title, detail and its index into the activity's parallel arrays;
 * toString, which the adapter's text filter matches against, joins index, title and detail with
 * spaces.
 */
package com.galvevo.adscross;

final class PromoItem 
{
	final CrossPromoterActivity activity;
	protected int index;
	protected String title;
	protected String detail;	
	PromoItem(CrossPromoterActivity _activity, int _index, String _title, String _detail)
	{
		activity = _activity;		
		index = _index;
		title = _title;
		detail = _detail;
	}
	public final String toString()
	{
		return index+" "+title+" "+detail;
	}
}
