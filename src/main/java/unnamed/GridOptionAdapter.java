/*
 * Adapts a list of action items into option rows, each with a name label and a symbol image. Rows
 * are inflated once and cache a view holder in their tag. Each label is colored by whether its
 * position equals the grid's selected index. Tapping a label selects that option and refreshes the
 * grid's options.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.CListGridView;

import java.util.ArrayList;

public final class GridOptionAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	final CListGridView gridView;
	private ArrayList items;
	
	public GridOptionAdapter(CListGridView lv, ArrayList items)
	{
		super();
		gridView = lv;
		this.items = items ;
		inflater = (LayoutInflater)CListGridView.getHostContext(lv).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount()
	{
		return items.size() ;
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position) ;
	}

	@Override
	public final long getItemId(int id)
	{
		return id;
	}

	@Override
	public final View getView(int position, View convert, ViewGroup parent)
	{
		ActionItem ai = (ActionItem)items.get(position) ; 
		
		// Option Entry
		if(ai != null)
		{
			GridOptionViewHolder viewHolder ;
			
			// A recycled view without a holder tag cannot be reused, so a fresh row is inflated
			// and tagged.
			if((convert == null) || (convert.getTag() == null))
			{
				viewHolder = new GridOptionViewHolder(this);
				convert = inflater.inflate(2130903084, null);
				
				viewHolder.nameView = (TextView)convert.findViewById(R.id.optionEntryName);
				viewHolder.symbolView = (ImageView)convert.findViewById(R.id.optionEntrySymbol);
				convert.setTag(viewHolder);
			}
			else
			{
				// Reuse Old Item
				viewHolder = (GridOptionViewHolder)convert.getTag();
			}
			
			// Only the row whose position equals the selected index gets the first color. For
			// example, index 2 marks only the third row, and every other row gets the second
			// color.
			if(CListGridView.getSelectedIndex(gridView) == position)
			{
				viewHolder.nameView.setTextColor(gridView.getResources().getColor(2131230817));
			}
			else
			{
				viewHolder.nameView.setTextColor(gridView.getResources().getColor(2131230816));
			}
			
			// Types 10 and 11 each set their own symbol. Any other type sets nothing, so a
			// recycled row keeps whatever image it had.
			if(ai.type == 10)
			{
				viewHolder.symbolView.setImageResource(2130837514) ;
			}
			else if(ai.type == 11)
			{
				viewHolder.symbolView.setImageResource(2130837513);
			}
			
			viewHolder.nameView.setText(ai.name);
			// The listener is rebound each time, so a reused row acts on the item now at its
			// position.
			viewHolder.nameView.setOnClickListener(new OptionClickListener(this, ai));
		}
		
		// For a null item, the recycled view is returned untouched, or null if there was none.
		return convert;
	}
}
