/*
 * Binds PromoItem entries to list rows for the promo activity. getView inflates a row only when no
 * recycled view is offered, and tags it with a PromoViewHolder so reused rows skip inflation. The
 * holder's title, detail and image views are looked up once and then cached. The image comes from
 * the activity's static icons array at the item's index.
 */
package com.galvevo.adscross;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class CrossPromoAdapter extends 
ArrayAdapter
{
	final CrossPromoterActivity activity;

	public CrossPromoAdapter(CrossPromoterActivity activity, Context context, int resource,
			int textViewResourceId, List objects) 
	{
		super(context, resource, textViewResourceId, objects);
		// The activity supplies the shared inflater used for every new row.
		this.activity=activity;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		PromoItem entry = (PromoItem)getItem(position);
		PromoViewHolder promoholder = null;

		if (convertView == null) 
		{
			convertView = activity.inflater.inflate(LayoutIds.crosspromoter_list, null);
			promoholder = new PromoViewHolder(this, convertView);
			convertView.setTag(promoholder);
		} 
		else 
		{
			promoholder = (PromoViewHolder)convertView.getTag();
		}

		if (promoholder.title == null) 
			promoholder.title = promoholder.row.findViewById(ViewIds.title);
		promoholder.title.setText(entry.title);

		if (promoholder.detail == null) 
			promoholder.detail= promoholder.row.findViewById(ViewIds.detail);
		promoholder.detail.setText(entry.detail);

		if (promoholder.image == null) 
			promoholder.image = promoholder.row.findViewById(ViewIds.img);
		promoholder.image.setImageResource(CrossPromoterActivity.icons[entry.index]);
		return convertView;
	}
}
