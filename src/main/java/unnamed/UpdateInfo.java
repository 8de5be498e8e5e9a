package unnamed;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.R;

/**
 * The server's newest version: its name, code, size and address. The check succeeds only when that
 * code is above the installed one; otherwise the status says the app is up to date.
 */
public final class UpdateInfo {
    public ApiStatusResponse status;
    public String version;
    public String size;
    public String url;
    public int versionCode;

    public UpdateInfo(String body) throws Exception {
        DataNode node = DataNode.fromXml(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.getBytes("UTF-8"))).getDocumentElement());
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        version = node.getText("Version");
        size = node.getText("Size");
        url = node.getText("Url");
        versionCode = node.getInt("VersionCode", 0);
        MyApplication app = MyApplication.instance;
        if (status.success && versionCode <= app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode) {
            status.success = false;
            status.message = app.getString(R.string.update_latest);
        }
    }
}
