/*
 * Animates a MyScrollViewTo toward offset zero. Each message moves the offset by the view's step,
 * clamps it to zero if the move overshoots, scrolls the target there and posts the next message 5
 * ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client163177.component.MyScrollViewTo;

public final class ScrollHandler extends Handler
{

    public ScrollHandler(MyScrollViewTo paramMyScrollViewTo)
    {
        scrollView = paramMyScrollViewTo;
    }

    private MyScrollViewTo scrollView;

    public final void handleMessage(Message paramMessage)
    {
        // The loop ends, with no further message posted, once the offset is zero or the view's
        // scrolling flag is off.
        if ((MyScrollViewTo.getOffset(scrollView) != 0) && (MyScrollViewTo.isScrolling(scrollView)))
        {
            MyScrollViewTo.moveOffset(scrollView, MyScrollViewTo.getStep(scrollView));
            // stop once the offset has passed zero
            if (((MyScrollViewTo.getStep(scrollView) < 0) && (MyScrollViewTo.getOffset(scrollView) > 0)) || ((MyScrollViewTo.getStep(scrollView) > 0) && (MyScrollViewTo.getOffset(scrollView) < 0)))
                MyScrollViewTo.setOffset(scrollView, 0);
            // Scrolls vertically only, with x held at 0.
            MyScrollViewTo.getScrollTarget(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));
            // handleMessage ignores what, so this self-posted message just continues the same
            // loop.
            sendEmptyMessageDelayed(0, 5L);
        }
    }
}
