/*
 * Composes the change-password screen for the fragment, with behaviour chosen by caseIndex. Index
 * 0 calls ApolloQueries.ChangePasswordScreen with callbacks that route back to the fragment: the
 * submit and forgot-password references, two focus handlers and the confirm-password focus lambda.
 * Any other index wraps that same index-0 content in ApolloQueries.AppTheme.
 */
package no.calvadex.mobile.activity.fragment

import androidx.compose.runtime.Composable
import screens.ApolloQueries

class ChangePasswordContentLambda(private val fragment: ChangePasswordFragment, private val caseIndex: Int) {
  @Composable
  fun composeContent() = when (caseIndex) {
    0 -> {
      
  // The submit reference names onChangePasswordClicked with a nine-parameter signature: three
  // strings, three FocusRequesters and three two-argument functions. The two
  // ChangePasswordFocusHandler instances differ only in their index, 0 and 1.
  ApolloQueries.ChangePasswordScreen(ChangePasswordSubmitReference(9, fragment, ChangePasswordFragment::class.java, "onChangePasswordClicked",
              "onChangePasswordClicked(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Landroidx/compose/ui/focus/FocusRequester;Landroidx/compose/ui/focus/FocusRequester;Landroidx/compose/ui/focus/FocusRequester;Lkotlin/jvm/functions/Function2;Lkotlin/jvm/functions/Function2;Lkotlin/jvm/functions/Function2;)V", 0),
          ForgotPasswordClickHandler(0, fragment, ChangePasswordFragment::class.java, "onForgotPasswordButtonClicked", "onForgotPasswordButtonClicked()V", 0),
          ChangePasswordFocusHandler(fragment, 0),
          ChangePasswordFocusHandler(fragment, 1),
          ConfirmPasswordFocusLambda(fragment))
    }
    else -> {
      ApolloQueries.AppTheme {
  // A new instance with index 0 is built here, so the screen is defined in one place. Passing the
  // current index instead would recurse without end.
  ChangePasswordContentLambda(fragment, 0).composeContent()
}
    }
  }
}
