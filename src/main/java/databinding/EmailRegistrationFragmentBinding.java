package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import no.calvadex.mobile.view.module.CardContentPanel;

/**
 * View binding of email_registration_fragment, in the form view binding generates, with the views
 * the email screen uses (built by EmailRegistrationBinder).
 */
public final class EmailRegistrationFragmentBinding {
  /** email_and_privacy_info: the privacy text with its link. */
  @NonNull
  public final TextView title;

  /** registration_card: the registered email and its buttons. */
  @NonNull
  public final CardContentPanel contentPanel;

  public EmailRegistrationFragmentBinding(@NonNull TextView title, @NonNull CardContentPanel contentPanel) {
    this.title = title;
    this.contentPanel = contentPanel;
  }
}
