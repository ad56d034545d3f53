package mividor.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import no.fylkestrafikk.tromsbillett.R;

/**
 * MOVED from app.ui.ClickDispatcher (case 1, target SurveyButtonViewHolder): the survey button opens
 * the survey address. Whoever brings the hub in deletes case 1 there.
 */
public final class SurveyClickListener implements View.OnClickListener {
    private final Object target;

    public SurveyClickListener(Object target, int clickKind) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        SurveyButtonViewHolder surveyButton = (SurveyButtonViewHolder) target;
        // The survey address comes from a string resource.
        String url = ((Context) surveyButton.contextLazy.getValue()).getString(R.string.beta_survey_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
        Context context = (Context) surveyButton.contextLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
        try {
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(url));
          // Starting an activity from a context that may not be an activity needs the new-task
          // flag.
          intent.addFlags(268435456);
          context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // With no app able to open the address, the click only logs.
          e.printStackTrace();
        }
    }
}
