/*
 * Builds a lookup from UpdateMode ordinals to switch case numbers: ordinal 1 gives case 1, ordinal
 * 3 gives case 2, and every other ordinal gives 0.
 */
package app.login;

import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.cachetypes.StopUpdateTypeCompanion;

public abstract class UpdateTypeMap {
   public static final int[] $SwitchMap$app$cache$UpdateMode;

   static {
      // The table is sized from values(), so any mode not set below keeps slot 0 and falls to the
      // default case.
      int[] modes = new int[UpdateMode.values().length];
      try {
         modes[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         UpdateMode mode = UpdateMode.FORCE_UPDATE;
         modes[3] = 2;
      } catch (NoSuchFieldError e) {}
      int[] types = new int[StopUpdateType.values().length];
      try {
         types[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         StopUpdateTypeCompanion companion = StopUpdateType.Companion;
         types[1] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$cache$UpdateMode = modes;
   }
}
