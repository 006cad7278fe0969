/*
 * Caches one list row's view and its title, detail and image views, which start null and are
 * looked up by the adapter on first use.
 */
package com.galvevo.adscross;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PromoViewHolder
{
	final CrossPromoAdapter adapter;
	TextView title;
	TextView detail;	
	ImageView image;	
	View row;
	public PromoViewHolder(CrossPromoAdapter adapter, View rowView)
	{
		this.adapter=adapter;
		title=null;
		detail=null;		
		image=null;
		row=rowView;
	}
}
