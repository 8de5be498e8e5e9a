/*
 * Fills its fields from a StatusInfo node, with ReturnCode 0 when it is absent. It turns each
 * ActionItem child under Actions into an ActionItem object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The StatusInfo part of a server answer: success, its message and the actions it offers. */
public final class ApiStatusResponse implements Serializable {
    public boolean success;
    public String message;
    public boolean noRetry;
    public int returnCode;
    /**
     * Initialised here, so a status with no ActionItem children keeps an empty list rather than
     * null.
     */
    public ArrayList actions = new ArrayList();

    public ApiStatusResponse(DataNode statusInfo) {
        this.success = statusInfo.getBoolean("Success");
        this.message = statusInfo.getText("Message");
        this.noRetry = statusInfo.getBoolean("NoRetry");
        this.returnCode = statusInfo.getInt("ReturnCode", 0);
        ArrayList list = statusInfo.getChild("Actions").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actions.add(new ActionItem((DataNode) list.get(i)));
        }
    }
}
