package no.calvadex.mobile.activity.fragment

import androidx.compose.runtime.Composable
import screens.ApolloQueries

class ChangePasswordContentLambda(private val fragment: ChangePasswordFragment, private val caseIndex: Int) {
  @Composable
  fun composeContent() = when (caseIndex) {
    0 -> {
      
  ApolloQueries.ChangePasswordScreen(ChangePasswordSubmitReference(fragment),
          ForgotPasswordClickHandler(fragment),
          ChangePasswordFocusHandler(fragment, 0),
          ChangePasswordFocusHandler(fragment, 1),
          ConfirmPasswordFocusLambda(fragment))
    }
    else -> {
      ApolloQueries.AppTheme {
  ChangePasswordContentLambda(fragment, 0).composeContent()
}
    }
  }
}
