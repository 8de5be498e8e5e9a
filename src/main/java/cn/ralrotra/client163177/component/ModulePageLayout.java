/*
 * Turns a ModulePage into a vertical stack of views. addModulePage clears the old content, cancels
 * the roller timer and interrupts gallery auto-scroll threads, then builds each section in order
 * through addSection. addSection switches on the type constants and puts a header above each
 * titled section, except search. Page colours, the image loader, the placeholder bitmaps, the
 * touch-state lists and the roll index are shared with helper classes through static accessors.
 * The timer and threads are stopped again in onDetachedFromWindow.
 */
package cn.ralrotra.client163177.component;

import java.util.ArrayList;
import java.util.Timer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import unnamed.AlertUtil;
import unnamed.AutoScrollGalleryTask;
import unnamed.AutoScrollPageTask;
import unnamed.ChoiceDialog;
import unnamed.DensityUtil;
import unnamed.GalleryLayout;
import unnamed.ImageGridAdapter;
import unnamed.ImageLoader;
import unnamed.ListCell;
import unnamed.ModuleGridLayout;
import unnamed.ModuleItemAdapter;
import unnamed.ModuleRowAdapter;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleListLayout;
import unnamed.ModuleRowListLayout;
import unnamed.ModulePage;
import unnamed.ModuleSelectClickAction;
import unnamed.ModuleSelectClickHandler;
import unnamed.ModuleSelectClickListener;
import unnamed.PageTimerTask;
import unnamed.PageUpdateHandler;
import unnamed.PointGalleryLayout;
import unnamed.PointPageSelectListener;
import unnamed.PosterCell;
import unnamed.PosterCellAlt;
import unnamed.RollerLayout;
import unnamed.SearchBarLayout;
import unnamed.SearchClickListener;
import unnamed.Section;
import unnamed.SectionClickListener;
import unnamed.SectionHeaderClickListener;
import unnamed.SectionItemClickListener;
import unnamed.TextCellView;
import unnamed.TextItemAdapter;

/**
 * A module page: its sections in order, each in the layout its type names, with a header (title and
 * "more") when it has a title.
 */
public class ModulePageLayout extends LinearLayout {
    /**
     * Type codes compared with Section.type in addSection; any other value is only logged.
     */
    public static final int GALLERY = 1;
    public static final int POINT_GALLERY = 2;
    public static final int IMAGE_GRID = 3;
    public static final int LIST = 4;
    public static final int ROWS = 5;
    public static final int TEXT_CELLS = 6;
    public static final int TEXT_LIST = 7;
    public static final int ROLLER = 8;
    public static final int SEARCH = 9;
    public static final int POSTERS = 10;
    public static final int BUTTONS = 11;

    /** Handles the roller's ticks (PageTimerTask posts message 1). */
    public Handler rollHandler;
    private final Activity activity;
    /**
     * Shared with helper classes through getTouchStates; while it holds Boolean.TRUE,
     * dispatchTouchEvent keeps the parent from intercepting.
     */
    private final ArrayList touchStates = new ArrayList();
    private final ArrayList firstItemStates = new ArrayList();
    /**
     * Read once at construction, so every gallery and poster size is based on the width at that
     * time.
     */
    private final int screenWidth;
    private final Bitmap defaultImage;
    private final Bitmap defaultIcon;
    private final ImageLoader imageLoader;
    private ModulePage page;
    private int rollIndex;
    private Timer timer;
    /** The galleries' auto-scroll threads, interrupted when the page is shown anew or left. */
    private final ArrayList scrollThreads = new ArrayList();

    public ModulePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The cast requires this view to be created with an Activity context; any other context
        // throws ClassCastException.
        activity = (Activity) context;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        imageLoader = new ImageLoader(context);
        // A 4x4 light grey bitmap serves as the placeholder for gallery and poster images until
        // their real image loads.
        defaultImage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        defaultImage.eraseColor(0xFFEEEEEE);
        // The app icon serves as the placeholder for button images.
        defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
    }

    /** Shows the page's sections; false when the page has none to show. */
    public boolean addModulePage(ModulePage page, ChoiceDialog choice) {
        // The page is stored before the empty check, so the accessors return it even when nothing
        // is shown.
        this.page = page;
        removeAllViews();
        touchStates.clear();
        firstItemStates.clear();
        // The old roller timer is cancelled before sections are rebuilt, since a roller section
        // may schedule a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopScrolling();
        // A null page or one without sections leaves the layout empty and returns false.
        if (page == null || page.sections.size() == 0) {
            return false;
        }
        for (int i = 0; i < page.sections.size(); i++) {
            addSection((Section) page.sections.get(i));
        }
        return true;
    }

    private void addSection(Section s) {
        Context c = getContext();
        // Search sections use their title as the input hint instead of a header.
        if (!s.title.equals("") && s.type != SEARCH) {
            addHeader(s);
        }
        switch (s.type) {
            case GALLERY: {
                GalleryLayout g = new GalleryLayout(this, c);
                setUpGallery(g.gallery, s);
                addView(g);
                // Auto-scroll starts only with two or more items; a single image stays still.
                if (s.items.size() > 1) {
                    startDaemon(new AutoScrollGalleryTask(this, g, s.items, s.style));
                }
                break;
            }
            case POINT_GALLERY: {
                PointGalleryLayout p = new PointGalleryLayout(this, c);
                setUpGallery(p.gallery, s);
                p.pointIndicator.setPageCount(s.items.size());
                p.gallery.setOnItemSelectedListener(new PointPageSelectListener(this, p));
                addView(p);
                if (s.items.size() > 1) {
                    startDaemon(new AutoScrollPageTask(this, p, s.items));
                }
                break;
            }
            case IMAGE_GRID: {
                ModuleGridLayout g = new ModuleGridLayout(this, c);
                // Math.max turns a zero or negative column count into 1; the text-cell and poster
                // cases use the same guard.
                g.grid.setNumColumns(Math.max(1, s.style.columns));
                g.grid.setAdapter(new ImageGridAdapter(this, c, s.items, s.style.displayType, s.style));
                g.grid.setOnItemClickListener(new SectionItemClickListener(this, s.items));
                addView(g);
                break;
            }
            case LIST: {
                ModuleListLayout l = new ModuleListLayout(this, c);
                l.list.setAdapter(new ModuleItemAdapter(this, c, s.items, s.style));
                addView(l);
                break;
            }
            case ROWS: {
                ModuleRowListLayout l = new ModuleRowListLayout(this, c);
                l.listView.setAdapter(new ModuleRowAdapter(this, c, s.items, s.style));
                addView(l);
                break;
            }
            case TEXT_CELLS: {
                int columns = Math.max(1, s.style.columns);
                LinearLayout row = null;
                for (int i = 0; i < s.items.size(); i++) {
                    // A new row opens every columns items: with 3 columns, items 0, 3 and 6 each
                    // start a row, and items 1 and 2 join the first.
                    if (i % columns == 0) {
                        row = new LinearLayout(c);
                        addView(row);
                    }
                    Section item = (Section) s.items.get(i);
                    TextCellView cell = new TextCellView(this, c, s.style, i == 0);
                    cell.textView.setText(item.title);
                    cell.textView.setOnClickListener(new ModuleSelectClickListener(this, item));
                    row.addView(cell);
                }
                break;
            }
            case TEXT_LIST: {
                ListCell l = new ListCell(this, c);
                l.list.setAdapter(new TextItemAdapter(this, c, s.items, s.style));
                l.list.setOnItemClickListener(new ModuleItemClickListener(this, s.items));
                addView(l);
                break;
            }
            case ROLLER: {
                // An empty roller adds nothing, because its first frame is item 0.
                if (s.items.size() == 0) {
                    break;
                }
                RollerLayout r = new RollerLayout(this, c);
                TextItemAdapter adapter = new TextItemAdapter(this, c, s.items, s.style);
                // rollIndex and rollHandler are single fields, so they belong to the last roller
                // section built on the page.
                rollIndex = 0;
                rollHandler = new PageUpdateHandler(this, s.items.size(), r, s.style, adapter, null);
                r.roller.currentFrame.addView(adapter.getView(0, null, r.roller));
                r.roller.setOnClickListener(new ModuleSelectClickHandler(this, s));
                addView(r);
                // A daemon Timer runs PageTimerTask after 3 seconds and then every 3 seconds until
                // addModulePage or onDetachedFromWindow cancels it.
                timer = new Timer(true);
                timer.schedule(new PageTimerTask(this), 3000, 3000);
                break;
            }
            case SEARCH: {
                SearchBarLayout b = new SearchBarLayout(this, c);
                b.input.setHint(s.title);
                b.button.setOnClickListener(new SearchClickListener(this, b, s.style));
                addView(b);
                break;
            }
            case POSTERS: {
                int columns = Math.max(1, s.style.columns);
                // Each poster gets an equal share of the content width: 700px of content in 2
                // columns gives 350px, and a height of 350*9/16 = 196 by integer division.
                int width = getContentWidth(this) / columns;
                LinearLayout row = null;
                for (int i = 0; i < s.items.size(); i++) {
                    if (i % columns == 0) {
                        row = new LinearLayout(c);
                        addView(row);
                    }
                    Section item = (Section) s.items.get(i);
                    View cell;
                    FrameImageView image;
                    // The cell class alternates by item index, even indexes getting PosterCell and
                    // odd ones PosterCellAlt, whatever the column count.
                    if (i % 2 == 0) {
                        PosterCell p = new PosterCell(this, c);
                        image = p.image;
                        cell = p;
                    } else {
                        PosterCellAlt p = new PosterCellAlt(this, c);
                        image = p.image;
                        cell = p;
                    }
                    int height = width * 9 / 16;
                    image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    imageLoader.loadImage(c, AlertUtil.getImageUrl(c, item.imageUrl, width, height), image,
                            defaultImage, width, height, null, 0);
                    cell.setOnClickListener(new SectionClickListener(this, item));
                    row.addView(cell);
                }
                break;
            }
            case BUTTONS: {
                LinearLayout row = new LinearLayout(c);
                // Button images are loaded at 40dp, the size ImgTxtButton gives its image view.
                int size = DensityUtil.dipToPx(c, 40);
                for (int i = 0; i < s.items.size(); i++) {
                    Section item = (Section) s.items.get(i);
                    // An empty imageUrl gives a text-only button and skips loading.
                    ImgTxtButton button = new ImgTxtButton(c, item.title, !item.imageUrl.equals(""));
                    if (!item.imageUrl.equals("")) {
                        imageLoader.loadImage(c, AlertUtil.getImageUrl(c, item.imageUrl, size, size), button.image,
                                defaultIcon, size, size, null, 0);
                    }
                    button.setOnClickListener(new ModuleSelectClickAction(this, item));
                    // Zero width with weight 1 splits the row equally among all buttons.
                    row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
                addView(row);
                break;
            }
            default:
                AlertUtil.log("section type " + s.type + " not shown");
        }
    }

    /** The section's title, and "more" when it has actions: a tap on the header runs them. */
    private void addHeader(Section s) {
        LinearLayout header = new LinearLayout(getContext());
        int pad = DensityUtil.dipToPx(getContext(), 6);
        header.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(s.title);
        // The title uses the page's text colour; "more" uses its item colour.
        title.setTextColor(page.textColor);
        header.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Without actions the header has no "more" label and no click listener.
        if (s.actions.size() > 0) {
            TextView more = new TextView(getContext());
            more.setText(R.string.home_more);
            more.setTextColor(page.itemColor);
            header.addView(more);
            header.setOnClickListener(new SectionHeaderClickListener(this, s));
        }
        addView(header);
    }

    private void setUpGallery(MyGallery gallery, Section s) {
        // Galleries are screen-wide and 5/8 as tall: a 1080px screen gives 675px.
        int height = screenWidth * 5 / 8;
        gallery.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        gallery.setAdapter(new GalleryAdapter(s.items, screenWidth, height));
        gallery.setOnItemClickListener(new SectionItemClickListener(this, s.items));
    }

    private void startDaemon(Runnable task) {
        // Daemon threads do not keep the process alive; each is recorded so stopScrolling can
        // interrupt it.
        Thread thread = new Thread(task, "auto-scroll");
        thread.setDaemon(true);
        thread.start();
        scrollThreads.add(thread);
    }

    /**
     * Every recorded thread is interrupted, and the list is cleared so the next page starts with
     * none.
     */
    private void stopScrolling() {
        for (int i = 0; i < scrollThreads.size(); i++) {
            ((Thread) scrollThreads.get(i)).interrupt();
        }
        scrollThreads.clear();
    }

    /** Keeps a touched gallery's swipe from the scrolling page around it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children get the event first; afterwards any TRUE entry in touchStates makes the parent
        // give up intercepting, so the swipe stays with the touched gallery.
        boolean handled = super.dispatchTouchEvent(event);
        if (touchStates.contains(Boolean.TRUE) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops the roller timer and the auto-scroll threads, as showing a new
        // page does.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopScrolling();
    }

    /**
     * Sets a row's background for its style and gives the text colour on it: style 0 none (the page's
     * text colour), odd styles to 7 the page's item colour, even ones its even-row colour.
     */
    public static int applyItemStyle(ModulePageLayout layout, View view, int style) {
        ModulePage page = layout.page;
        // Style 0 clears the background, while styles above 7 leave it unchanged; both return the
        // page's text colour. Style 3 gives the item background with item text colour. Style 4
        // gives the even-row background with text colour. Negative styles reach the even-row
        // branch, since -1 % 2 is -1 in Java.
        if (style == 0 || style > 7) {
            if (style == 0) {
                view.setBackgroundColor(0);
            }
            return page.textColor;
        }
        if (style % 2 == 1) {
            view.setBackgroundColor(page.itemColor);
            return page.itemTextColor;
        }
        view.setBackgroundColor(page.evenRowColor);
        return page.textColor;
    }

    public static ModulePage getColorScheme(ModulePageLayout layout) {
        return layout.page;
    }

    public static Activity getActivity(ModulePageLayout layout) {
        return layout.activity;
    }

    public static ImageLoader getImageLoader(ModulePageLayout layout) {
        return layout.imageLoader;
    }

    public static Bitmap getDefaultImage(ModulePageLayout layout) {
        return layout.defaultImage;
    }

    public static Bitmap getDefaultIcon(ModulePageLayout layout) {
        return layout.defaultIcon;
    }

    public static ArrayList getTouchStates(ModulePageLayout layout) {
        return layout.touchStates;
    }

    public static ArrayList getFirstItemStates(ModulePageLayout layout) {
        return layout.firstItemStates;
    }

    public static int getScreenWidth(ModulePageLayout layout) {
        return layout.screenWidth;
    }

    /**
     * Returns the same value as getScreenWidth.
     */
    public static int getPageWidth(ModulePageLayout layout) {
        return layout.screenWidth;
    }

    /** The width inside the page's 10dp margins. */
    public static int getContentWidth(ModulePageLayout layout) {
        // 20dp covers the left and right 10dp margins together: at density 2 that is 40px, so a
        // 720px screen leaves 680px.
        return layout.screenWidth - DensityUtil.dipToPx(layout.getContext(), 20);
    }

    /** True while the page around it slides back after a pull. */
    public static boolean isScrolling(ModulePageLayout layout) {
        // False whenever the parent is not a MyScrollViewTo.
        return layout.getParent() instanceof MyScrollViewTo && MyScrollViewTo.isScrolling((MyScrollViewTo) layout.getParent());
    }

    public static int getRollIndex(ModulePageLayout layout) {
        return layout.rollIndex;
    }

    public static void setRollIndex(ModulePageLayout layout, int value) {
        layout.rollIndex = value;
    }

    public static void nextRollIndex(ModulePageLayout layout) {
        // Only counts up; this method never wraps the index to the item count.
        layout.rollIndex++;
    }

    /** The items of a gallery: one image each, as wide as the screen. */
    private final class GalleryAdapter extends BaseAdapter {
        /**
         * The section's items, whose image URLs and titles fill the gallery cells.
         */
        private final ArrayList items;
        private final int width;
        private final int height;

        GalleryAdapter(ArrayList items, int width, int height) {
            this.items = items;
            this.width = width;
            this.height = height;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convert, ViewGroup parent) {
            // A recycled ImageView is reused; any other convert view is replaced by a new one.
            ImageView image = convert instanceof ImageView ? (ImageView) convert : new ImageView(getContext());
            image.setLayoutParams(new Gallery.LayoutParams(width, height));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Section item = (Section) items.get(position);
            image.setContentDescription(item.title);
            // The URL is built for the gallery's own pixel size, and the placeholder shows until
            // the image arrives.
            imageLoader.loadImage(getContext(), AlertUtil.getImageUrl(getContext(), item.imageUrl, width, height), image,
                    defaultImage, width, height, null, 0);
            return image;
        }
    }
}
