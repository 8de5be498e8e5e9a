/*
 * Gives a ModuleRowAdapter row a pressed highlight. On press the background turns to the mdack
 * colour. On release or cancel it restores the style background, recomputing the stripe from the
 * stored position the same way the adapter does when building the row.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.ModulePageLayout;

/**
 * ModuleRow列表项的触摸监听：按下时高亮，抬起后恢复背景
 */
final class ModuleRowTouchListener implements View.OnTouchListener {
	
	private ModuleRowAdapter adapter;
	private int position;
	
	ModuleRowTouchListener(ModuleRowAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(R.color.mdack));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			// For style 0 the reset to mddef is skipped, and only applyItemStyle restores the
			// background.
			if(adapter.config.style != 0) {
				v.setBackgroundColor(v.getResources().getColor(R.color.mddef));
			}
			ModulePageLayout.applyItemStyle(adapter.layout, v, adapter.config.style);
			if(adapter.config.style > 7)
			{
				if(adapter.config.style == 8)
				{
					if(position % 2 == 0)
						v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).evenRowColor);
					else
						v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).oddRowColor);
				} else
				if(adapter.config.style == 9)
					if(position % 2 == 0)
						v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).altEvenRowColor);
					else
						v.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).altOddRowColor);
			}
		}
		// Returns false so the touch passes through and the row's click listener still receives
		// it.
		return false;
	}
}
