package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client163177.AlbumActivity;
import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.ImageViewerActivity;
import cn.ralrotra.client163177.MediaPlayerActivity;
import cn.ralrotra.client163177.HtmlModeActivity;
import cn.ralrotra.client163177.PhoneGap;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.main;

/** Opens what an action item's kind calls for, and shows the server's error messages. */
public final class ItemActionHelper {
    private ItemActionHelper() {
    }

    /**
     * Opens the item: by default a BaseActivity page that puts the item's view in its body, with the
     * other actions of its group or section (choice) offered there.
     */
    public static void performAction(Context context, ActionItem item, ChoiceDialog choice) {
        if (item == null) {
            return;
        }
        switch (item.type) {
            case 350: // account: the options menu
                openActivity(context, item, "OptionListActivity");
                return;
            case 351: // account: user info
                openActivity(context, item, "UserInfoActivity");
                return;
            case 352: // account: log in
                openActivity(context, item, "LoginActivity");
                return;
            case 261: // the shop's favourites: loaded first, then shown in a list page
                new FavListLoadTask(context, item, 1, choice, null, null).execute();
                return;
            case 440:
                new ShopCartTask(context, item, 1, choice, null, null).execute();
                return;
            case 441:
                new OrderConfirmTask(context, item, 1, choice, null, null).execute();
                return;
            case 442:
                new PayLaunchTask(context, item).execute();
                return;
            case 310: // image viewer, 311: media player; ActionParam is the image or media address
            case 311:
                Intent media = new Intent(context, item.type == 310 ? ImageViewerActivity.class : MediaPlayerActivity.class);
                media.putExtra("SourceID", item.actionParam);
                media.putExtra("Title", item.name);
                if (!(context instanceof Activity)) {
                    media.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(media);
                return;
            case 312: // album: ActionParam is the pictures' addresses, separated by commas
                Intent album = new Intent(context, AlbumActivity.class).putExtra("ActionItem", item)
                        .putExtra("piclist", item.actionParam.split(","));
                if (!(context instanceof Activity)) {
                    album.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(album);
                return;
            case 330:
            case 331:
                openWebMode(context, item.type == 330 ? HtmlModeActivity.class : PhoneGap.class, item.actionParam);
                return;
            default:
                break;
        }
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("ZID", item.zid);
        intent.putExtra("ActionID", item.actionId);
        intent.putExtra("SourceID", item.sourceId);
        intent.putExtra("ActionParam", item.actionParam);
        intent.putExtra("InnerItem", choice);
        if (item.newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!item.keepHistory) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // Opened for a result (60234), so that the page that opened it can reload when it comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }

    /** Opens one of the app's own activities, named within the app's package. */
    private static void openActivity(Context context, ActionItem item, String activity) {
        Intent intent = new Intent().setClassName(context, context.getPackageName() + "." + activity).putExtra("ActionItem", item).putExtra("isExtends", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Runs the app in HTML mode or PhoneGap mode at the address, with the configuration's web mode. */
    public static void openWebMode(Context context, Class mode, String url) {
        Intent intent = new Intent(context, mode);
        intent.putExtra("url", url);
        intent.putExtra("WebModeInfo", main.appConfig.webMode);
        context.startActivity(intent);
    }

    /** Shows a server message in a dialog; the status, when given, is the failed one it came with. */
    public static void showError(Activity activity, String message, ApiStatusResponse status) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.error_app)
                .setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
