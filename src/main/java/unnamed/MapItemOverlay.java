/*
 * Map overlay of content items: the constructor adds one marker for each item that has both
 * coordinates set and records which item each marker stands for. The tap handlers drive a shared
 * card view. A first tap on a marker moves the card to it and shows the place name. Tapping the
 * same marker again runs the item's primary action, or its first action if none is primary, and a
 * tap on the map hides the card before the base class handles the tap.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client163177.MapCardActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 地图Item Layout
 */
public final class MapItemOverlay extends ItemizedOverlay {
	private ArrayList items;
	private CListMapView listMapView;
	/** Each marker's item index, in the markers' order (the location marker, added after them, has none). */
	private ArrayList indexes = new ArrayList();
	public MapItemOverlay(CListMapView listMap, Drawable defaultMarker, ArrayList itemList, MapView mapView) {
		super(defaultMarker, mapView);
		this.listMapView = listMap;
		this.items = itemList;
		this.points = new GeoPoint[itemList.size()];
		for (int i = 0; i < this.points.length; ++i) {
			// Items with an empty latitude or longitude get no marker and leave a null slot in
			// points, so marker and item positions can differ: with coordinates only on items 0
			// and 2, marker 1 maps to item 2.
			if((!((ContentItem)this.items.get(i)).extra.location.latitude.equals("")) && (!((ContentItem)this.items.get(i)).extra.location.longitude.equals(""))){
				// Degrees are scaled to millionths for GeoPoint, so "39.9" becomes 39900000; a
				// non-numeric coordinate throws NumberFormatException out of the constructor.
				this.points[i] = new GeoPoint(
						(int)(Double.parseDouble(((ContentItem)this.items.get(i)).extra.location.latitude) * 1.0E6D), 
						(int)(Double.parseDouble(((ContentItem)this.items.get(i)).extra.location.longitude) * 1.0E6D));
				CListMapView.getOverlayItems(listMap).add(new OverlayItem(this.points[i], "", ""));
				indexes.add(Integer.valueOf(i));
			}
		}
	}
	private GeoPoint points[];
	private TextView nameView;
	@Override
	protected final boolean onTap(int i) {
		// Positions beyond the recorded list get -1, and such a marker shows its own title instead
		// of an item name.
		int index = i < indexes.size() ? ((Integer) indexes.get(i)).intValue() : -1;
		if (CListMapView.getSelectedIndex(this.listMapView) == i && index >= 0) {
			ContentItem contentItem = (ContentItem)this.items.get(index);
			if (contentItem.actions != null) {
				if (contentItem.actions.size() > 0) {
					ActionItem actionItem = (ActionItem) contentItem.actions.get(0);
					for (int j = 0; j < contentItem.actions.size(); ++j) {
						if (((ActionItem)contentItem.actions.get(j)).primary) {
							actionItem = (ActionItem)contentItem.actions.get(j);
							break;
						}
					}
					if (actionItem != null) {
						// The selection is reset first so that the next tap on this marker shows
						// the card again.
						CListMapView.setSelectedIndex(this.listMapView, -1);
						if (actionItem.type == 16) { //打开推广地点
							Intent intent = new Intent(CListMapView.getActivity(this.listMapView), MapCardActivity.class);
							intent.putExtra("isExtends", true);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Bundle bundle = new Bundle();
							bundle.putSerializable("mapitem", contentItem.extra.location);
							intent.putExtras(bundle);
							CListMapView.getActivity(this.listMapView).startActivity(intent);
						} else {
							ItemActionHelper.performAction(CListMapView.getActivity(this.listMapView), actionItem, null);
						}
					}
				}
			}
		} else {
			OverlayItem marker = (OverlayItem)CListMapView.getOverlayItems(this.listMapView).get(i);
			GeoPoint point = marker.getPoint();
			// The card is repositioned onto the marker's point at wrap-content size and then made
			// visible.
			CListMapView.getWindowManager().updateViewLayout(CListMapView.getCardView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 81));
			CListMapView.getCardView().setVisibility(View.VISIBLE);
			this.nameView = ((TextView)CListMapView.getCardView().findViewById(R.id.map_card_name));
			this.nameView.setText(index < 0 ? marker.getTitle() : ((ContentItem)this.items.get(index)).extra.location.name);
			CListMapView.setSelectedIndex(this.listMapView, i);
		}
		return true;
	}
	@Override
	public final boolean onTap(GeoPoint geoPoint, MapView mapView) {
		CListMapView.getCardView().setVisibility(View.GONE);
		return super.onTap(geoPoint, mapView);
	}
}
