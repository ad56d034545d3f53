package app.travel.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


import java.util.Timer;
import java.util.TimerTask;

import touch.TouchUtils;

/**
 * Makes touches on an inner view press and click an outer view. Down records the position, presses
 * the outer view, clears suppressClick and schedules a LongPressTimerTask after the system
 * long-press timeout. Cancel, or a move outside touch slop, cancels the task and releases the
 * press. Up does the same and clicks only if the long press did not fire and the finger stayed
 * within slop. Every event is then forwarded to the touched view.
 */
public final class TouchHighlightListener implements View.OnTouchListener {
   public float downX;
   public float downY;
   /**
    * The task scheduled on the latest down. It is null once cancelled or before any down.
    */
   public LongPressTimerTask pendingLongPress;
   public final View view;
   public boolean suppressClick;

   public TouchHighlightListener(View view) {
      super();
      this.view = view;
      // Starts true, so an up that arrives without a recorded down never clicks.
      this.suppressClick = true;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
      float x = event.getX();
      float y = event.getY();
      int action = event.getAction();
      View view = this.view;
      TimerTask pending;
      // MotionEvent action values: 0 down, 1 up, 2 move, 3 cancel. Other actions only reach the
      // forwarding below.
      if(action != 0) {
         if(action != 1) {
            if(action != 2) {
               if(action == 3) {
                  pending = this.pendingLongPress;
                  if(pending != null) {
                     pending.cancel();
                     this.pendingLongPress = null;
                  }

                  view.setPressed(false);
               }
            } else if(!TouchUtils.isWithinTouchSlop(v, this.downX, this.downY, x, y)) {
               pending = this.pendingLongPress;
               if(pending != null) {
                  pending.cancel();
                  this.pendingLongPress = null;
               }

               view.setPressed(false);
            }
         } else {
            pending = this.pendingLongPress;
            if(pending != null) {
               pending.cancel();
               this.pendingLongPress = null;
            }

            // The timer task sets suppressClick when the long press fires, so a release after the
            // timeout does not click.
            if(!this.suppressClick && TouchUtils.isWithinTouchSlop(v, this.downX, this.downY, x, y)) {
               view.performClick();
            }

            view.setPressed(false);
         }
      } else {
         this.downX = x;
         this.downY = y;
         view.setPressed(true);
         this.suppressClick = false;
         Timer timer = new Timer();
         long timeout = (long)ViewConfiguration.getLongPressTimeout();
         LongPressTimerTask task = new LongPressTimerTask(view, this);
         // Runs on the Timer's own thread, which is why LongPressTimerTask hops to the main
         // thread.
         timer.schedule(task, timeout);
         this.pendingLongPress = task;
      }

      // Shifts the event by v's position, putting the ripple hotspot where the finger is when view
      // is v's parent.
      event.offsetLocation(v.getX(), v.getY());
      view.drawableHotspotChanged(event.getX(), event.getY());
      // Returns v's own handling result, so the inner list still receives and scrolls with the
      // gesture.
      return v.onTouchEvent(event);
   }
}
