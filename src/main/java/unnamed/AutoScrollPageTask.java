package unnamed;

import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.ArrayList;

public final class AutoScrollPageTask implements Runnable {
    private ModulePageLayout layout;
    private PointGalleryLayout pageHolder;
    private ArrayList items;

    public AutoScrollPageTask(ModulePageLayout layout1, PointGalleryLayout pointgalleryholder, ArrayList arraylist) {
        layout = layout1;
        pageHolder = pointgalleryholder;
        items = arraylist;
    }

    /**
     * Runs until its thread is interrupted and sleeps 3 s per tick, so it must run on its own
     * thread; the page interrupts it when it is left.
     */
    public final void run() {
        do {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException interruptedexception) {
                return;
            }
            ModulePageLayout.getTouchStates(layout).set(pageHolder.index, Boolean.valueOf(false));
            // The position is read before scrolling, so the direction flips on the tick that
            // starts at an end.
            int i = pageHolder.gallery.getSelectedItemPosition();
            // PointGalleryLayout starts scrollingBack true.
            if (pageHolder.scrollingBack) {
                pageHolder.gallery.scrollToPrevious();
                if (i <= 0)
                    pageHolder.scrollingBack = !pageHolder.scrollingBack;
            } else {
                pageHolder.gallery.scrollToNext();
                if (i >= items.size() - 1)
                    pageHolder.scrollingBack = !pageHolder.scrollingBack;
            }
        } while (true);
    }
}
