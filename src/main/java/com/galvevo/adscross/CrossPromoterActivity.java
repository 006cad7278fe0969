/*
 * Shows a filterable list of promoted apps and opens a store page for the one tapped. Four static
 * arrays are read by the same index: titles, details, icons and packages, so they must keep the
 * same length and order. onCreate wraps each title and detail in a PromoItem that carries its
 * index, and onListItemClick reads that index back to choose the package. The link uses the market
 * scheme when a store app handles it, otherwise an https store page.
 */
package com.galvevo.adscross;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.List;
import java.util.Vector;

public class CrossPromoterActivity extends ListActivity 
{
	PromoItem promo;
	/** The inflater used to turn XML layouts into UI objects. */
	LayoutInflater inflater;

	private Vector promos;
	static final String[] titles = new String[] 
			{				
				"3D Bubble Breaker",
				"SameGame",
				"Color Lines",
				"Let It Snow! Live Wallpaper",
				"Stars Runner",
				"Coin Plunger. Medieval Castle"
			};
	static final String[] details = new String[] 
			{
				"Bubble Breaker powered by 3D graphics!",
				"Bubble Breaker or Same Game with skins",
				"Color lines or 5 in line game",				
				"Beautiful winter live wallpaper",
				"Space wallpaper for Your mobile",
				"The best coin pusher on market"
			};
	static final Integer[] icons = new Integer[]{
		DrawableIds.sg3d,		
		DrawableIds.blocks,
		DrawableIds.lines,		
		DrawableIds.snow,
		DrawableIds.sr,
		DrawableIds.plunger
	};
	
	private static final String[] packages = new String[] 
			{
				"com.galvevo.SG3D",
				"com.galvevo.blocks",
				"com.galvevo.linestst",				
				"com.galvevo.snow",
				"com.galvevo.SR",
				"com.galvevo.coinplunger"
			};
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.crosspromoter_main);
		// Kept in a field because CrossPromoAdapter inflates every new row through it.
		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		promos = new Vector();
		// Items are added in array order; each keeps its index into icons and packages, which a
		// list position matches only while no filter text is set.
		for (int i=0;i<titles.length;i++)
		{
			try
			{
				promo = new PromoItem(this, i, titles[i],details[i]);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			promos.add(promo);
		}
		// The resource and text view ids name the row layout and its title view; with text
		// filtering on, typed text narrows the list through the adapter's filter.
		setListAdapter(new CrossPromoAdapter(this, this, LayoutIds.crosspromoter_list, ViewIds.title, promos));
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
		int index = ((PromoItem)l.getItemAtPosition(position)).index;
		// The referrer value is percent-encoded so its own = and & stay inside one referrer
		// parameter instead of splitting the outer query.
		String url = "market://details?id="+packages[index]+"&referrer=utm_source%3D"+getPackageName()+
				"%26utm_medium%3DList%26utm_campaign%3DCrossPromotion";		
		boolean hasStore = hasPlayStore(this);
		if (hasStore)
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
			else
			startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("https://play.google.com/store/apps/details?id="+packages[index])));				
	}
	
	/**
	 * Checks for play Store.
	 *
	 * @return true, if successful
	 */
	static private boolean hasPlayStore(Context context)
	{
		boolean flag = false;
		// Asks the package manager which activities handle a market details link with a
		// placeholder id; the result is true only if one belongs to a package starting with
		// com.android.vending, and false on a null or empty list.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dummy"));
		List list = context.getPackageManager().queryIntentActivities(intent, 0);
		if (list != null && list.size() > 0)
		{
			for (int i=0;i<list.size();i++)
			{
				ResolveInfo resolveInfo = (ResolveInfo)list.get(i);
				if (resolveInfo.activityInfo.packageName.startsWith("com.android.vending"))
				{
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	   /**
     * Check if application is installed
     *
     * @return true if application is installed
     */
    public static boolean isInstalled(Context ctx, String packageName) {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed,
        // which leaves installed false.
        boolean installed = false;
 
        try {
            ctx.getPackageManager().getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
 
        return installed;
    }
}
