package unnamed;

import android.os.Binder;

import cn.ralrotra.client163177.CheckNewService;

/** The binder of CheckNewService: hands the service to a bound client. */
public final class CheckNewBinder extends Binder {
    private CheckNewService service;

    public CheckNewBinder(CheckNewService service) {
        this.service = service;
    }

    public CheckNewService getService() {
        return service;
    }
}
