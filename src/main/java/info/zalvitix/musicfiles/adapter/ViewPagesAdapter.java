/*
 * Supplies a ViewPager with one inflated page per PoemsDetails, whose TextView shows getPoem() in
 * a font loaded from assets. The pager calls instantiateItem to add a page and keeps the returned
 * view itself as the page's key. isViewFromObject matches that key back by identity, and
 * destroyItem removes the same view.
 */
package info.zalvitix.musicfiles.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.selmera.musicfiles.controller.PoemsDetails;
import info.zalvitix.musicfiles.R;

import java.util.ArrayList;

/**
 * Gives the ViewPager a page per poem, showing the poem's text
 **/

public class ViewPagesAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<PoemsDetails> poemsDetails;
	private Typeface faceGautami;

	public ViewPagesAdapter(Context context, ArrayList<PoemsDetails> poemsDetails) {
		this.context = context;
		this.poemsDetails = poemsDetails;
		// Loaded once here and shared by every page, rather than read from assets for each page.
		faceGautami = Typeface.createFromAsset(context.getAssets(), "gautami.ttf");
	}

	@Override
	public int getCount() {
		return poemsDetails.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false because the page is added to the container explicitly below.
		View page = LayoutInflater.from(context).inflate(R.layout.page, container, false);
		TextView poem_TV = (TextView) page.findViewById(R.id.poem_tv);
		poem_TV.setTypeface(faceGautami);
		poem_TV.setText(poemsDetails.get(position).getPoem());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
