package com.galvevo.adscross;

/**
 * One promoted app; index selects its icon in CrossPromoterActivity.icons.
 */
final class PromoItem 
{
	final CrossPromoterActivity activity;
	protected int index;
	protected String title;
	protected String detail;	
	PromoItem(CrossPromoterActivity m, int _index, String _title, String _detail)
	{
		activity = m;		
		index = _index;
		title = _title;
		detail = _detail;
	}
	public final String toString()
	{
		return index+" "+title+" "+detail;
	}
}
