/*
 * URL-encodes the search bar's text and puts it in place of the {zhuiword} placeholder in the
 * configured search URL. It then runs that URL as a single action with no choice dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener implements View.OnClickListener {
    private ModulePageLayout layout;
    private SearchBarLayout searchBar;
    private TextStyle config;

    public SearchClickListener(ModulePageLayout layout1, SearchBarLayout searchbar, TextStyle style) {
        layout = layout1;
        searchBar = searchbar;
        config = style;
    }

    /**
     * 搜索点击事件
     */
    public void onClick(View view) {
        try {
            // The one-argument encode uses the platform default charset; "a b" becomes "a+b".
            String query = URLEncoder.encode(searchBar.input.getText().toString());
            String url = config.searchUrl.replace("{zhuiword}", query);
            ActionUrl actionurl = new ActionUrl(url);
            ActionItem actionitem = new ActionItem(actionurl);
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionitem, null);
        } catch (Exception exception) {
            // Any failure, including a null searchUrl, is only logged, and the click then does
            // nothing.
            exception.printStackTrace();
        }
    }
}
