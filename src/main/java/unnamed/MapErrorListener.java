/*
 * General listener for the map SDK. Both callbacks log the error code. A network-state callback
 * always shows a long toast, and a permission callback with code 300 shows the same toast and sets
 * the application's keyAuthorized flag to false.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client163177.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class MapErrorListener implements MKGeneralListener
{
	@Override
	// 网络状态接口
	public final void onGetNetworkState(final int iError)
	{
		AlertUtil.log("MyGeneralListener", "onGetNetworkState error is " + iError);
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165373), Toast.LENGTH_LONG).show();
	}
	
	@Override
	// 授权接口
	public final void onGetPermissionState(final int iError)
	{
		AlertUtil.log("MyGeneralListener", "onGetPermissionState error is " + iError);
		// Any other permission code is only logged and leaves keyAuthorized unchanged.
		if (iError == 300)
		{
			// 授权Key错误
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165373), Toast.LENGTH_LONG).show();
			MyApplication.instance.keyAuthorized = false;
		}
	}
}
