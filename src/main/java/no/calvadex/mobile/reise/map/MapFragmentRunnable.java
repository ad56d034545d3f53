/*
 * Runnable that calls one of eight MapFragment static methods on the stored fragment. actionId 0
 * to 6 each select a fixed method, and any other id, negative ones included, selects the default.
 * This lets one class act as several deferred actions.
 */
package no.calvadex.mobile.reise.map;

public final class MapFragmentRunnable implements Runnable {
   public final int actionId;
   public final MapFragment fragment;

   public MapFragmentRunnable(MapFragment fragment, int i) {
      this.actionId = i;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int i = this.actionId;
      MapFragment fragment = this.fragment;
      switch(i) {
         case 0:
            MapFragment.o(fragment);
            return;
         case 1:
            MapFragment.j(fragment);
            return;
         case 2:
            MapFragment.l(fragment);
            return;
         case 3:
            MapFragment.h(fragment);
            return;
         case 4:
            MapFragment.g(fragment);
            return;
         case 5:
            MapFragment.m(fragment);
            return;
         case 6:
            MapFragment.s(fragment);
            return;
         default:
            MapFragment.w(fragment);
            return;
      }
   }
}
