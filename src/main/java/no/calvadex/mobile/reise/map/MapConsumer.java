/*
 * RxJava Consumer that passes each emitted value to a Kotlin function. The id selects a switch
 * case, but every case, default included, makes the same invoke call, so any int gives the same
 * behaviour.
 */
package no.calvadex.mobile.reise.map;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class MapConsumer implements Consumer {
   public final int consumerId;
   /**
    * Called with each emitted value; its return value is dropped.
    */
   public final Function1 action;

   public MapConsumer(int i, Function1 callback) {
      this.consumerId = i;
      this.action = callback;
   }

   private void consume(Object obj) {
      switch(this.consumerId) {
         case 0:
            this.action.invoke(obj);
            return;
         case 1:
            this.action.invoke(obj);
            return;
         case 2:
            this.action.invoke(obj);
            return;
         case 3:
            this.action.invoke(obj);
            return;
         case 4:
            this.action.invoke(obj);
            return;
         case 5:
            this.action.invoke(obj);
            return;
         case 6:
            this.action.invoke(obj);
            return;
         case 7:
            this.action.invoke(obj);
            return;
         case 8:
            this.action.invoke(obj);
            return;
         case 9:
            this.action.invoke(obj);
            return;
         case 10:
            this.action.invoke(obj);
            return;
         case 11:
            this.action.invoke(obj);
            return;
         case 12:
            this.action.invoke(obj);
            return;
         case 13:
            this.action.invoke(obj);
            return;
         case 14:
            this.action.invoke(obj);
            return;
         case 15:
            this.action.invoke(obj);
            return;
         case 16:
            this.action.invoke(obj);
            return;
         case 17:
            this.action.invoke(obj);
            return;
         case 18:
            this.action.invoke(obj);
            return;
         case 19:
            this.action.invoke(obj);
            return;
         default:
            this.action.invoke(obj);
            return;
      }
   }

   @Override
   public final void accept(Object obj) {
      // Anything the function throws propagates out of accept unchanged.
      this.consume(obj);
   }
}
