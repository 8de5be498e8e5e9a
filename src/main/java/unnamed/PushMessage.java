/*
 * Holds one push message read from a DataNode and turns it back into a broadcast intent. The
 * constructor reads each value under a key, and toBroadcast writes the same value under the same
 * key, so the two must change together.
 */
package unnamed;

/** One pushed message: its ids, its text and what it points at. */
public final class PushMessage {
    public int scId;
    public int softId;
    public long newLastId;
    public String content;
    public int zhuiType;
    public int zhuiId;

    /** The broadcast that BootReceiver turns into a notification. */
    public android.content.Intent toBroadcast(android.content.Context context) {
        // The action is the fixed prefix followed by the push_key string resource, so only a
        // receiver registered for that same resource value matches. setPackage limits delivery to
        // this app's own package.
        android.content.Intent intent = new android.content.Intent("android.cn.zhui.push"
                + context.getString(cn.ralrotra.client163177.R.string.push_key));
        intent.setPackage(context.getPackageName());
        intent.putExtra("SCID", scId);
        intent.putExtra("SoftID", softId);
        intent.putExtra("NewLastID", newLastId);
        intent.putExtra("NewContent", content);
        intent.putExtra("ZhuiType", zhuiType);
        intent.putExtra("ZhuiID", zhuiId);
        return intent;
    }

    public PushMessage() {
    }

    public PushMessage(DataNode node) {
        this.scId = node.getInt("SCID", 0);
        this.softId = node.getInt("SoftID", 0);
        this.newLastId = node.getLong("NewLastID", 0);
        this.content = node.getText("NewContent");
        this.zhuiType = node.getInt("ZhuiType", 0);
        this.zhuiId = node.getInt("ZhuiID", 0);
    }
}
