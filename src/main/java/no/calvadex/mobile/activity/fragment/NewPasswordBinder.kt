/*
 * Builds a NewPasswordFragmentBinding from the new-password layout's root view by looking up eight
 * child views by ID in a fixed order. Each lookup is nested inside the one before, so the first
 * missing view ends the chain. At that point id still holds that view's ID, and the final throw
 * names it. The root view must itself be a ScrollView.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.NewPasswordFragmentBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.ClearableEditText

/**
 * Binds the new password layout and fails when a required child view is missing.
 */
object NewPasswordBinder : (View) -> NewPasswordFragmentBinding {

    override fun invoke(view: View): NewPasswordFragmentBinding {
        // id is reassigned before each lookup so that, when a lookup returns null, it holds the ID
        // the error reports. For example, if message_txt is missing, the chain stops after two
        // successful lookups with id = R.id.message_txt.
        var id = R.id.activate_biometric_check
        val activateBiometricCheck = ViewBindings.findChildViewById<CheckBox>(view, id)
        if (activateBiometricCheck != null) {
            id = R.id.focusable_layout_root
            val focusableLayoutRoot = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (focusableLayoutRoot != null) {
                id = R.id.message_txt
                val messageTxt = ViewBindings.findChildViewById<TextView>(view, id)
                if (messageTxt != null) {
                    id = R.id.new_password_edit
                    val newPasswordEdit = ViewBindings.findChildViewById<ClearableEditText>(view, id)
                    if (newPasswordEdit != null) {
                        id = R.id.new_password_layout
                        val newPasswordLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                        if (newPasswordLayout != null) {
                            id = R.id.repeat_password_edit
                            val repeatPasswordEdit = ViewBindings.findChildViewById<ClearableEditText>(view, id)
                            if (repeatPasswordEdit != null) {
                                id = R.id.repeat_password_layout
                                val repeatPasswordLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                if (repeatPasswordLayout != null) {
                                    id = R.id.show_password_check
                                    val showPasswordCheck = ViewBindings.findChildViewById<CheckBox>(view, id)
                                    if (showPasswordCheck != null) {
                                        // This cast runs only after all eight views are found. A
                                        // root of any other type throws ClassCastException rather
                                        // than the missing-view error. The root is not passed to
                                        // the binding.
                                        view as ScrollView
                                        return NewPasswordFragmentBinding(
                                            activateBiometricCheck,
                                            focusableLayoutRoot,
                                            messageTxt,
                                            newPasswordEdit,
                                            newPasswordLayout,
                                            repeatPasswordEdit,
                                            repeatPasswordLayout,
                                            showPasswordCheck
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
