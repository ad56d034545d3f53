package app.travel.ui;

import android.content.Context;
import android.os.Looper;
import android.view.View;



import java.util.TimerTask;

import tasks.ContextRunnable;

import threading.MainThread;

/**
 * Fires once the long-press timeout passes after a touch-down in TouchHighlightListener. run
 * builds a DispatchLambda for the view and runs it on the main thread: it is invoked directly if
 * run is already there, otherwise posted through MainThread.handler. It then sets suppressClick,
 * so the release that ends the long press does not also click.
 */
public final class LongPressTimerTask extends TimerTask {
   public final View view;
   public final TouchHighlightListener touchListener;

   public LongPressTimerTask(View view, TouchHighlightListener touchListener) {
      super();
      this.view = view;
      this.touchListener = touchListener;
   }

   @Override
   public void run() {
      View view = this.view;
      Context context = view.getContext();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      app.callbacks.DispatchLambda action = new app.callbacks.DispatchLambda(view, 12);
      // Run directly when already on the main thread, otherwise post to it
      if(Looper.getMainLooper() == Looper.myLooper()) {
         action.invoke(context);
      } else {
         MainThread.handler.post(new ContextRunnable(context, action, 17));
      }
      this.touchListener.suppressClick = true;
   }
}
