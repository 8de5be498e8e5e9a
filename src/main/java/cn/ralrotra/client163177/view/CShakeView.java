/*
 * Runs a shake-triggered draw inside a frame layout. The nested Detector reads the accelerometer
 * and hands each accepted shake to a ShakeController. startShake sends the request on a new
 * thread, and showError posts its dialog runnable to a handler on the main looper. Helper objects
 * built with this view reach its private fields and inflated children through the static accessors
 * below. The volatile loading flag is shared across threads: startShake sets it, and showError or
 * setLoading clear it. Listening is started on attach and on becoming visible, and stopped when
 * hidden or detached.
 */
package cn.ralrotra.client163177.view;

import java.util.ArrayList;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.ApiStatusResponse;
import unnamed.ContentItem;
import unnamed.DataNode;
import unnamed.DensityUtil;
import unnamed.ShakeController;
import unnamed.ShakeErrorDialogRunnable;
import unnamed.ShakeRequestRunnable;
import unnamed.ShakeResultUiRunnable;
import unnamed.ShakeStartListener;
import unnamed.ShakeStarter;
import unnamed.ShakeStopListener;
import unnamed.SoundPlayer;

/**
 * Shake to draw: a shake of the device past the threshold asks the server for a draw, plays the shake
 * sound and shows the result's card (a prize, a card, a coupon or a picture); the next shake puts the
 * card away.
 */
public class CShakeView extends FrameLayout {
    /** Acceleration, in g, that counts as a shake. */
    static final float THRESHOLD = 2.0f;

    private final BaseActivity activity;
    /**
     * The item's action parameter, exposed through getQuery.
     */
    private final String query;
    /**
     * 64 dp turned into pixels by DensityUtil, exposed through getImageSize.
     */
    private final int imageSize;
    /**
     * Tied to the main looper, so runnables posted from the request thread run where views may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance, reused for every post of a result.
     */
    private final Runnable uiRunnable = new ShakeResultUiRunnable(this);
    private final Detector detector = new Detector();
    private final ShakeController shakeController = new ShakeController(this);
    private final SoundPlayer soundPlayer;
    private final Animation exitAnimation = new AlphaAnimation(1, 0);
    private final View hintView;
    private final View resultLayout;
    /**
     * Index i holds the card for type code types[i] in getContainer: 11, 12, 18, 19 in that order.
     */
    private final View[] cards = new View[4];
    /**
     * Volatile, so a value written on one thread (the request thread, or a helper through
     * setLoading) is seen by readers on another, such as isBusy.
     */
    private volatile boolean loading;
    private ShakeResult result;
    private ContentItem resultItem;
    /**
     * Kept in step with resultItem by setResultItem; getContainer picks the card from it.
     */
    private int shakeType;

    public CShakeView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.query = item.actionParam;
        this.imageSize = DensityUtil.dipToPx(activity, 64);
        // Inflates into this view itself, so every findViewById below must come after it.
        inflate(activity, R.layout.shake_view, this);
        hintView = findViewById(R.id.shake_hint);
        resultLayout = findViewById(R.id.shake_result);
        cards[0] = findViewById(R.id.shake_result_11);
        cards[1] = findViewById(R.id.shake_result_12);
        cards[2] = findViewById(R.id.shake_result_18);
        cards[3] = findViewById(R.id.shake_result_19);
        // Fades from full alpha to none over 300 ms.
        exitAnimation.setDuration(300);
        // A pool with one sound; it is released on detach and not rebuilt, since the field is
        // final and set only here.
        soundPlayer = new SoundPlayer(activity, new int[]{R.raw.shake_sound});
    }

    /** Listens while shown; stops when it leaves the screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Triggered at once on attach; the visibility changes below start and stop it again
        // afterwards.
        new ShakeStartListener(this).onTrigger();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE starts; INVISIBLE and GONE both stop.
        if (visibility == VISIBLE) {
            new ShakeStarter(this).start();
        } else {
            new ShakeStopListener(this).onTrigger();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops first, then releases the sound pool.
        new ShakeStopListener(this).onTrigger();
        soundPlayer.soundPool.release();
        super.onDetachedFromWindow();
    }

    /** Sends the draw's request on its own thread. */
    public void startShake() {
        // Set before the thread starts, so a check through isBusy made right after this call
        // already sees the draw as busy.
        loading = true;
        new Thread(new ShakeRequestRunnable(this)).start();
    }

    public void hideResult() {
        resultLayout.setVisibility(GONE);
    }

    /** The draw failed: the error dialog, and the view ready for the next shake. */
    public void showError() {
        // Cleared before the dialog is posted, so a shake while the dialog is up is not held back
        // by a stale flag.
        loading = false;
        handler.post(new ShakeErrorDialogRunnable(this));
    }

    /** Listens to the accelerometer and takes a shake past the threshold, at most one a second. */
    public final class Detector implements SensorEventListener {
        /** When the last shake was taken (the events' clock, ns). */
        private long last = Long.MIN_VALUE / 2;
        /**
         * Set from registerListener's return value, so a failed registration (for example, no
         * accelerometer) leaves it false and a later start tries again.
         */
        private boolean listening;

        public void start() {
            if (!listening) {
                SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                // SENSOR_DELAY_UI is a moderate sampling rate, enough to catch a shake.
                listening = manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_UI);
            }
        }

        public void stop() {
            ((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            listening = false;
        }

        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Acceleration magnitude in g. At rest it is about 1. A reading of (15, 0, 15) m/s²
            // gives sqrt(450) ≈ 21.2 / 9.81 ≈ 2.16, so it counts. A reading of (0, 0, 19.6) gives
            // about 2.0, which does not pass the strict comparison.
            double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
            // 1,000,000,000 ns is one second. Only accepted shakes move last, so a strong reading
            // within a second of the last accepted one is dropped. The initial Long.MIN_VALUE / 2
            // keeps the first subtraction from overflowing: a timestamp of 5e9 minus it is about
            // 4.6e18, still below Long.MAX_VALUE.
            if (g > THRESHOLD && event.timestamp - last > 1000000000L) {
                last = event.timestamp;
                shakeController.shake();
            }
        }

        /**
         * Accuracy changes are ignored.
         */
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /** A draw's answer: its status and the items drawn. */
    public static final class ShakeResult {
        public final ApiStatusResponse status;
        /**
         * Raw list holding ContentItem objects, in the order the Item children appear.
         */
        public final ArrayList items = new ArrayList();

        public ShakeResult(DataNode node) {
            // The status comes from the StatusInfo child; each Item under Items becomes one
            // ContentItem.
            status = new ApiStatusResponse(node.getChild("StatusInfo"));
            ArrayList list = node.getChild("Items").getChildren("Item");
            for (int i = 0; i < list.size(); i++) {
                items.add(new ContentItem((DataNode) list.get(i)));
            }
        }
    }

    public static BaseActivity getActivity(CShakeView v) {
        return v.activity;
    }

    public static Detector getDetector(CShakeView v) {
        return v.detector;
    }

    public static boolean isBusy(CShakeView v) {
        return v.loading;
    }

    public static void setLoading(CShakeView v, boolean value) {
        v.loading = value;
    }

    public static String getQuery(CShakeView v) {
        return v.query;
    }

    public static int getImageSize(CShakeView v) {
        return v.imageSize;
    }

    public static Handler getHandler(CShakeView v) {
        return v.handler;
    }

    public static Runnable getUiRunnable(CShakeView v) {
        return v.uiRunnable;
    }

    public static SoundPlayer getSoundPlayer(CShakeView v) {
        return v.soundPlayer;
    }

    public static Animation getExitAnimation(CShakeView v) {
        return v.exitAnimation;
    }

    public static View getHintView(CShakeView v) {
        return v.hintView;
    }

    public static void setResult(CShakeView v, ShakeResult value) {
        v.result = value;
    }

    public static ShakeResult getResult(CShakeView v) {
        return v.result;
    }

    /**
     * Also copies the item's type, so a later getContainer shows the matching card.
     */
    public static void setResultItem(CShakeView v, ContentItem item) {
        v.resultItem = item;
        v.shakeType = item.type;
    }

    public static ContentItem getCurrentItem(CShakeView v) {
        return v.resultItem;
    }

    public static int getShakeType(CShakeView v) {
        return v.shakeType;
    }

    public static View getResultLayout(CShakeView v) {
        return v.resultLayout;
    }

    /** The result layout, with only the card of the current result's kind shown in it. */
    public static View getContainer(CShakeView v) {
        // For example, shakeType 18 makes cards[2] visible and hides the rest; a type not in this
        // list hides all four cards.
        int[] types = {11, 12, 18, 19};
        for (int i = 0; i < types.length; i++) {
            v.cards[i].setVisibility(types[i] == v.shakeType ? VISIBLE : GONE);
        }
        return v.resultLayout;
    }

    /**
     * The four getters below return cards by index; getDetailView, getClickView18 and
     * getClickView19 return the same views as the second, third and fourth.
     */
    public static View getFirstResultView(CShakeView v) {
        return v.cards[0];
    }

    public static View getSecondResultView(CShakeView v) {
        return v.cards[1];
    }

    public static View getThirdResultView(CShakeView v) {
        return v.cards[2];
    }

    public static View getFourthResultView(CShakeView v) {
        return v.cards[3];
    }

    /**
     * Each of these getters searches the view tree on every call; nothing is cached.
     */
    public static ImageView getImageView11(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_image_11);
    }

    public static TextView getTitleView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_title);
    }

    public static TextView getSubtitleView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_subtitle);
    }

    public static Button getDetailButton(CShakeView v) {
        return (Button) v.findViewById(R.id.shake_detail_button);
    }

    public static ImageView getImageView12(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_image_12);
    }

    public static TextView getLabelView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_label);
    }

    public static TextView getValueView(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_value);
    }

    public static ImageView getValueIconView(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_value_icon);
    }

    public static View getDetailView(CShakeView v) {
        return v.cards[1];
    }

    public static ImageView getImageView18(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_image_18);
    }

    public static TextView getTitleView18(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_title_18);
    }

    public static ImageView getIconView18(CShakeView v) {
        return (ImageView) v.findViewById(R.id.shake_icon_18);
    }

    public static TextView getSubView18(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_sub_18);
    }

    public static TextView getSubView2_18(CShakeView v) {
        return (TextView) v.findViewById(R.id.shake_sub2_18);
    }

    public static View getClickView18(CShakeView v) {
        return v.cards[2];
    }

    public static ImageView getImageView19(CShakeView v) {
        // Casts the type-19 card, so in the layout it must be an ImageView, or the cast throws
        // ClassCastException.
        return (ImageView) v.cards[3];
    }

    public static View getClickView19(CShakeView v) {
        return v.cards[3];
    }
}
