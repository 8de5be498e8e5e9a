/*
 * Builds the options screen by inflating option_list into itself. It hands the found ListView to
 * the activity with a 1-px divider, then asks the activity to fill the list. The list is filled
 * last so that listView is already set when populateList runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

// 布局
public final class OptionListLayout extends RelativeLayout
{
   // 构造函数
   public OptionListLayout(OptionListActivity activity,Context context)
   {
      super(context);

      // 加载视图Inflate the view
      inflate(context, R.layout.option_list, this);
      
      // 列表获取getListView
      activity.listView = (ListView) findViewById(R.id.listview);
      activity.listView.setDividerHeight(1);
      
      // 填充列表
      OptionListActivity.populateList(activity);

   }
}
