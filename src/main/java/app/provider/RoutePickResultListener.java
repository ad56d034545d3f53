package app.provider;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The route card's picker results (MultiActionListener's default case, moved out of the hub):
 * "plrc" tells which row the picked stop or zone is for.
 */
public final class RoutePickResultListener implements ActivityResultCallback<ActivityResult> {

  public final int action;
  public final Object target;

  public RoutePickResultListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onActivityResult(ActivityResult result2) {
          RouteCardView handler = (RouteCardView) target;
          // Only RESULT_OK (-1) with an intent and extras is handled; anything else is ignored.
          if (result2.getResultCode() == -1) {
            Intent data = result2.getData();
            if (data != null) {
              BaseBundle extras = data.getExtras();
              if (extras != null) {
                // A missing "plrc" key reads as 0, which falls to the ignored default.
                int code = extras.getInt("plrc");
                switch (code) {
                  // Codes 20 and 22 need only the data; 21 and 24 also pass the code on.
                  case 20:
                  case 22:
                    handler.onLocationResult(data);
                    break;
                  case 21:
                  case 24:
                    handler.onPickerResult(code, data);
                    break;
                  default:
                    break;
                }
              }
            }
          }
  }
}
