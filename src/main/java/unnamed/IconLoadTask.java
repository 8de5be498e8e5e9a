/*
 * Loads an ad icon in the background and binds it on the UI thread. doInBackground reads the icon
 * from a private cache file named from a hash of the URL. If that file is absent, it downloads the
 * icon, scales it and writes it there. onPostExecute shows a non-null bitmap, adds the click
 * listener when displayType is 0 and marks the ad as shown. In every case it counts down the
 * shared ready latch, so waiters are released even when loading failed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client163177.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

// 图标加载线程
public final class IconLoadTask extends AsyncTask<String, Void, Bitmap> {
	// Activity
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	/**
	 * Read by IconClickListener, which acts only on the first entry.
	 */
	ArrayList<ActionItem> items;

	// 线程
	@Override
	protected final Bitmap doInBackground(String... urls) {
		// 返回Bitmap
		return loadBitmap(urls);
	}

	// 加载标签
	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		// 绑定图标putBitmap
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);

			if (activity.advInfo.displayType == 0) {
				// 设置广告的点击监听OnClickListener
				imageView.setOnClickListener(new IconClickListener(this));
			}
			HtmlModeActivity.setAdShown(activity, true);
		}

		// 完成计数
		HtmlModeActivity.getReadyLatch().countDown();
	}

	// 构造函数
	public IconLoadTask(HtmlModeActivity mode, Context ctx, ImageView imageView,
			ArrayList<ActionItem> items) {
		this.activity = mode;
		this.context = ctx;
		this.imageView = imageView;

		this.items = items;
	}

	// 加载图标
	private Bitmap loadBitmap(String... urls) {
		Bitmap bitmap = null;
		String url = null;

		try {
			url = urls[0];

			String iconFilePath = "ZHUI_ICONCACHE_"
					+ DensityUtil.hash(url) + ".png";
			if (activity.getFileStreamPath(iconFilePath).exists()) {
				// 已存在，直接读取本地资源
				bitmap = BitmapFactory.decodeFile(activity
						.getFileStreamPath(iconFilePath).getAbsolutePath());
			} else {
				// 不存在，开始下载
				Bitmap downloaded = BitmapDownloader.downloadBitmap(context, url);
				int height = downloaded.getHeight();
				int width = downloaded.getWidth();
				int dw = activity.getWindowManager().getDefaultDisplay()
						.getWidth();
				// Scaling keeps the aspect ratio at 60% of the display width, in integer math. For
				// example, a 1080-px display and a 200x100 source give newW 648 and newH
				// 100*648/200 = 324.
				int newW = dw * 60 / 100;
				int newH = height * newW / width;
				bitmap = Bitmap.createScaledBitmap(downloaded, newW, newH, true);
				downloaded.recycle();
				FileOutputStream fos = activity.openFileOutput(iconFilePath,
						Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}

		} catch (Exception e) {
			// Any exception is printed and the method returns whatever bitmap was set by then.
			// That is null if reading or downloading failed, but the scaled bitmap if only writing
			// the cache file failed.
			e.printStackTrace();
		}
		return bitmap;
	}
}
