/*
 * Lists poems by heading in the Gautami font and filters them by each poem's code. It keeps
 * originalList, the full set that is never changed, and poemDetailsList, the current selection
 * that getView reads. Filtering always starts from the full set, so one letter does not narrow the
 * result of another. publishResults stores the match and refills the base ArrayAdapter's items.
 * Those items are the list handed to the constructor, so filtering also rewrites the caller's
 * list.
 */
package info.zalvitix.musicfiles.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import info.selmera.musicfiles.controller.PoemsDetails;
import info.zalvitix.musicfiles.R;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<PoemsDetails> {
	private Context context;
	private ArrayList<PoemsDetails> poemDetailsList;
	private ArrayList<PoemsDetails> originalList;
	private PoemDetailsFilter filter;

	public CustomAdapter(Context context, int textViewResourceId,
			ArrayList<PoemsDetails> poemDetailsList) {
		super(context, textViewResourceId, poemDetailsList);
		
		this.context = context;
		this.poemDetailsList = new ArrayList<PoemsDetails>();
		this.poemDetailsList.addAll(poemDetailsList);
		this.originalList = new ArrayList<PoemsDetails>();
		originalList.addAll(poemDetailsList);
	}

	@Override
	public Filter getFilter() {
		// Created lazily, and one instance is reused for every filter call.
		if (this.filter == null) {
			this.filter = new PoemDetailsFilter();
		}
		return filter;
	}

	private class ViewHolder {
		TextView poemHeading_TV;
		private Typeface faceGautami;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Log.v("ConvertView", String.valueOf(position));

		ViewHolder holder = null;

		// A row is inflated only when none is recycled, and the holder kept in its tag spares
		// recycled rows the view lookup and the font load.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.row, null);

			holder = new ViewHolder();
			holder.poemHeading_TV = (TextView) convertView
					.findViewById(R.id.poemHeading_tv);
			holder.faceGautami = Typeface.createFromAsset(context.getAssets(),
					"gautami.ttf");
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PoemsDetails poemDetails = poemDetailsList.get(position);
		holder.poemHeading_TV.setTypeface(holder.faceGautami);
		holder.poemHeading_TV.setText(poemDetails.getHeading());

		return convertView;

	}

	private class PoemDetailsFilter extends Filter {

		
		protected FilterResults performFiltering(CharSequence constraint) {
			if (constraint != null)
				constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();

			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<PoemsDetails> filteredItems = new ArrayList<PoemsDetails>();

				for (int i = 0, l = originalList.size(); i < l; i++) {
					PoemsDetails poemDetails = originalList.get(i);
					if (poemDetails.getCode().toLowerCase().equals(constraint))
						filteredItems.add(poemDetails);
					else if ("all".equals(constraint))
						filteredItems.add(poemDetails);
				}
				result.count = filteredItems.size();
				result.values = filteredItems;
			} else {
				// An empty or null constraint returns the original list itself, not a copy.
				synchronized (this) {
					result.values = originalList;
					result.count = originalList.size();
				}
			}
			return result;
		}

	
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			poemDetailsList = (ArrayList<PoemsDetails>) results.values;
			notifyDataSetChanged();
			// clear and add refill the base adapter so that getCount matches the filter: if 2 of 5
			// poems match, the count becomes 2.
			clear();
			for (int i = 0, l = poemDetailsList.size(); i < l; i++)
				add(poemDetailsList.get(i));
			notifyDataSetInvalidated();
		}
	}
}
