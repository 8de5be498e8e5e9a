/*
 * Adapts the grid view's list of content items into square image cells sized to the grid's item
 * size. Each cell loads the item's image at that size through the activity's image loader. Tapping
 * a cell performs the item's first action. Recycled cells are reused as passed in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.MyGridImageView;
import cn.ralrotra.client163177.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter
{
	ArrayList items;
	BaseActivity activity;
	private CListGridView gridView = null;
	
	public GridImageAdapter(CListGridView lv, BaseActivity activity)
	{
		super();
		gridView = lv;
		items = CListGridView.getItems(lv);
		this.activity = activity;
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
		return id ;
	}

	@Override
	public final View getView(int pos, View convert, ViewGroup group)
	{
		MyGridImageView imageView = null ;
		ContentItem item;
		
		item = (ContentItem)items.get(pos);

		if(convert == null)
		{
			// Nothing to show
			if(item == null)
			{
				// If there is no recycled cell and the item is null, the method returns null
				// instead of building a cell.
				return imageView ;
			}
			
			imageView = new MyGridImageView(activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getItemSize(gridView), CListGridView.getItemSize(gridView)));
			imageView.setAdjustViewBounds(false);
		}
		else
		{
			// Reuse Item
			imageView = (MyGridImageView)convert ;
		}
		
		// The same item size is requested for width and height, matching the cell's layout params.
		// For example, an item size of 120 asks for a 120 by 120 image.
		activity.imageLoader.loadImage(activity, AlertUtil.getImageUrl(activity, item.imageUrl, CListGridView.getItemSize(gridView), 
				CListGridView.getItemSize(gridView)), imageView, activity.defaultImage, CListGridView.getItemSize(gridView), CListGridView.getItemSize(gridView), null, 0);
		
		imageView.setClickable(true);
		// A new listener is bound on every call, so a recycled cell always acts on the item at its
		// current position, not the one it showed before.
		imageView.setOnClickListener(new GridImageClickListener(this, item)); 
		
		return imageView ;
	}
}
