package unnamed;

import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Runs until its thread is interrupted and sleeps 3 s per tick, so it needs its own thread; the
 * page interrupts it when it is left.
 */
public final class AutoScrollGalleryTask implements Runnable {
    private ModulePageLayout layout;
    private GalleryLayout galleryHolder;
    private ArrayList items;
    private TextStyle config;

    public AutoScrollGalleryTask(ModulePageLayout layout1, GalleryLayout galleryholder, ArrayList arraylist, TextStyle style) {
        layout = layout1;
        galleryHolder = galleryholder;
        items = arraylist;
        config = style;
    }

    public final void run() {
        do {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException interruptedexception) {
                return;
            }
            // Each tick clears this gallery's touch flag.
            ModulePageLayout.getTouchStates(layout).set(galleryHolder.index, Boolean.valueOf(false));
            // GalleryLayout starts scrollingBack true, so the first tick scrolls back.
            if (!galleryHolder.scrollingBack) {
                galleryHolder.gallery.scrollToNext();
                // With several columns the tail items are all visible at once, so the turn comes
                // earlier: 10 items at 3 columns turn at position 6.
                if (galleryHolder.gallery.getSelectedItemPosition() >= items.size() - 1 - (config.columns > 1 ? config.columns : 0))
                    galleryHolder.scrollingBack = !galleryHolder.scrollingBack;
            } else {
                galleryHolder.gallery.scrollToPrevious();
                if (galleryHolder.gallery.getSelectedItemPosition() <= 0)
                    galleryHolder.scrollingBack = !galleryHolder.scrollingBack;
            }
        } while (true);
    }

}
