/*
 * Maps each AppEnvironment ordinal to a switch case number. Only ordinal 3 gets case 1, which
 * CityBikeUrlBuilder uses to leave the URL out of its log message.
 */
package app.login;

import app.common.AppEnvironment;
import app.environment.AppEnvironmentCompanion;

public abstract class CityBikeMap {
   public static final int[] $SwitchMap$app$common$AppEnvironment;

   static {
      int[] environments = new int[AppEnvironment.values().length];
      try {
         AppEnvironmentCompanion companion = AppEnvironment.Companion;
         environments[3] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$common$AppEnvironment = environments;
   }
}
