/*
 * Supplies grid cells for sign selection, pairing labels[i] with icons[i] and resizing each icon
 * to the screen height divided by scale. Rows are recycled through a ViewHolder kept in the row's
 * tag. The first holder seen for each position is kept in the public viewHolders array.
 */
package app.horoscope.pager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.screen.ScreenUtils;
import com.astro_guide.horos_cope.tarot_ultimate.R;
import com.tools.AppFonts;

import java.util.ArrayList;

public class SignSelectAdapter extends BaseAdapter
{
	public static class ViewHolder {
		public ImageView icon;
		public TextView label;
	}

	ArrayList<String> labels;
	ArrayList<Integer> icons;
	Context context; 
	Activity activity;
	/**
	 * Fixed at 12, so getView throws ArrayIndexOutOfBoundsException for any position of 12 or
	 * more.
	 */
	public ViewHolder[] viewHolders = new ViewHolder[12];
	float scale;
	
	public SignSelectAdapter(Activity activity, ArrayList<String> labels, ArrayList<Integer> icons, Context context, float scale)
	{
		this.context = context;
		this.labels = labels;
		this.icons = icons;
		this.activity = activity;
		this.scale = scale;
	}
	
	@Override
	public int getCount() {
		// The count follows labels, so icons must hold at least as many entries.
		return labels.size();
	}

	@Override
	public String getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.inc_signselectgriditems, null);
			viewHolder.label = (TextView)rowView.findViewById(R.id.textpart);
			viewHolder.label.setTypeface(AppFonts.quicksand);
			viewHolder.icon = (ImageView)rowView.findViewById(R.id.imagepart);
			rowView.setTag(viewHolder);
		} else {
			rowView = convertView;
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		viewHolder.label.setText(labels.get(position));
		viewHolder.icon.setImageResource(icons.get(position));
		// Square icon side: with screen height 1920 and scale 8, the icon is 240 px.
		viewHolder.icon.getLayoutParams().width = (int)(ScreenUtils.getScreenHeight() / scale);
		viewHolder.icon.getLayoutParams().height = (int)(ScreenUtils.getScreenHeight() / scale);
		
		// Only the first holder per position is stored; because rows are recycled, a stored holder
		// may later display a different position.
		if (viewHolders[position] == null)
			viewHolders[position] = viewHolder;

		return rowView;
	}

}
