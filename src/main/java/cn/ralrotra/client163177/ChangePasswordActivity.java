/*
 * Shows a ChangePasswordView in the inherited content layout. The Handler is made when the
 * activity is constructed, so it posts to that thread's looper, and getHandler returns it.
 */
package cn.ralrotra.client163177;

import android.os.Bundle;

import unnamed.ChangePasswordView;

public class ChangePasswordActivity extends BaseActivity {
	private android.os.Handler handler=new android.os.Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new ChangePasswordView(this,this));
	}
	public static android.os.Handler getHandler(
			ChangePasswordActivity  instance) {
		return instance.handler;
	}
	
}
