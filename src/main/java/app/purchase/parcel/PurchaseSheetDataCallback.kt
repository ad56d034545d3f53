package app.purchase.parcel

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.ErrorDialogPresenter
import app.loading.BundleProgressRequest
import app.model.ActionDef
import app.products.model.ActionQuery
import app.products.model.IconType
import app.ticket2.ProductOwnerWithFilter as TicketSelection
import app.purchase.parcel.ActionRowClickListener as ClickActionListener
import common.isFragmentReady
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.view.module.ClickableRow
import no.fylkestrafikk.tromsbillett.R
import widget.ClickListener

/**
 * The purchase sheet's load of its product owner and actions (request code 4082; kind 5 of
 * FragmentDataCallback, moved here): the owner's icon, up to two ticket buttons, the other
 * actions as rows and a row for the secondary ticket types. Errors show in the sheet's status
 * view (the presenter).
 */
internal class PurchaseSheetDataCallback : BundleProgressRequest {
  val target: PurchaseSheetFragment

  constructor(
    context: Context,
    fragment: PurchaseSheetFragment,
    errorDialogPresenter: ErrorDialogPresenter,
    errorDialogController: ErrorDialogController
  ) : super(context, fragment, errorDialogController, errorDialogPresenter, 4082) {
    target = fragment
  }

  override fun onSuccess(data: Any?) {
    onData(data as TicketSelection, target)
  }

  public override fun onServerError(e: ServerException) {
        val fragment = target as PurchaseSheetFragment
        // A server error is shown inside the sheet, and only while the fragment is ready;
        // otherwise it is dropped.
        if (fragment.isFragmentReady()) fragment.showError(e)
  }

  private fun onData(
    newPurchaseDetails: TicketSelection,
    fragment: PurchaseSheetFragment
  ) {
    if (fragment.isFragmentReady()) {
      val context = fragment.context ?: run { return }

      fragment.clearContent()
      fragment.binding.contentGroup.visibility = View.VISIBLE
      val owner = newPurchaseDetails.owner
      fragment.binding.operatorIcon.setImageDrawable(
        IconType.values()
          .find { iconType: IconType -> iconType.code == owner.code }
          ?.iconRes?.drawable(context)
      )

      val settingSecondaryButton = fragment.primaryButtonData
      val collection1 = fragment.actions
      val sel = newPurchaseDetails.filter
      val filteredActions = sel.filter(settingSecondaryButton, collection1)
      val buttonsToAddToLayout = ArrayList<ActionDef>()

      // At most the first two filtered actions become grid buttons; the rest are added as rows
      // further down.
      filteredActions.forEachIndexed { i: Int, action: ActionDef ->
        if (i < 2) {
          buttonsToAddToLayout.add(action)
        }
      }

      val activity = fragment.activity

      val newTicketGrp = fragment.binding.newTicketGrp
      var columns = 2
      // Column count is only measured when there are two buttons to place side by side; otherwise
      // two columns stay.
      if (activity != null && (buttonsToAddToLayout.size >= 2)) {
        val actionDef = buttonsToAddToLayout[0]
        val button = fragment.createTicketButton(actionDef, owner, fragment.binding.newTicketGrp)
        val buttonTextView = button.requireViewById<TextView>(R.id.text_txt)
        val buttonText = buttonsToAddToLayout.getOrNull(0)?.getName()?.split(" ") ?: mutableListOf()
        val nextButtonText: List<String> =
          buttonsToAddToLayout.getOrNull(1)?.getName()?.split(" ") ?: emptyList()

        // The candidate texts are the single words of both button labels, so the widest word
        // decides whether two buttons fit in a row.
        val stringSet = HashSet(nextButtonText + buttonText)

        // Keep the original text
        val maxStringLength = buttonTextView.text

        var maxString = ""
        var maxWidth = 0

        // Finding the widest string
        for (textString in stringSet) {
          val bounds = Rect()
          buttonTextView.paint.getTextBounds(textString, 0, textString.length, bounds)

          if (bounds.width() > maxWidth) {
            maxWidth = bounds.width()
            maxString = textString
          }
        }

        // Setting the widest string
        buttonTextView.text = maxString

        val displayMetrics = activity.resources.displayMetrics
        button.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val textWidth = button.measuredWidth

        // Set the text back to the original
        buttonTextView.text = maxStringLength

        // Get the left and right padding
        val leftPadding = fragment.binding.newTicketGrp.paddingLeft
        val rightPadding = fragment.binding.newTicketGrp.paddingRight

        // Horizontal padding and margins of the grid
        var availableWidth = leftPadding + rightPadding

        val buttonMargins = fragment.binding.newTicketGrp.layoutParams as ConstraintLayout.LayoutParams

        availableWidth += buttonMargins.leftMargin
        availableWidth += buttonMargins.rightMargin

        // Padding and margins are tripled to allow for the outer edges and the gap between two
        // columns.
        availableWidth *= 3

        // E.g. widest button 400 px, padding and margins 60 px on a 900 px screen: 800 + 60 = 860
        // < 900, so two columns; at 880 px wide it becomes one.
        columns = if (textWidth * 2 + availableWidth >=
          activity.resources.displayMetrics.widthPixels
        ) 1 else 2
      }
      newTicketGrp.columnCount = columns

      // Display primary buttons and single actions
      buttonsToAddToLayout.forEach { action: ActionDef ->
        fragment.binding.newTicketGrp.addView(
          fragment.createTicketButton(action, owner, fragment.binding.newTicketGrp)
        )
      }

      fragment.actionsFor(sel).forEach { row: View ->
        fragment.binding.actionsLayout.addView(row)
      }

      fragment.context?.let { context ->
        val secondaryButtons = sel.filter(
          fragment.primaryButtonData,
          fragment.actions
        )
        // The first two actions are already grid buttons, so only the rest become rows.
        val moreActions = secondaryButtons.drop(2)

        if (moreActions.isNotEmpty()) {
          val dimens = context.dpToPx(24)
          moreActions.forEach { action ->
            val moreAction = ClickableRow(context).also { row ->
              row.labelText = action.getName()
              row.subLabelText = action.buildDescription(context)
              row.leftIcon = BitmapDrawable(row.resources, action.getIconBitmap(dimens))
              row.bottomBorder = false
              row.topBorder = false
              row.setOnClickListener(
                ClickActionListener(action, fragment, context, newPurchaseDetails, 2)
              )

            }
            fragment.binding.actionsLayout.addView(moreAction)
          }
        }
      }

      // A single "other ticket types" row opens the secondary actions, and it is added only when
      // there are any.
      fragment.context?.let { context ->
        val secondaryButtons = sel.filter(
          fragment.secondaryButtonData,
          fragment.actions
        )
        if (secondaryButtons.isNotEmpty()) {
          val moreView = ClickableRow(context).also { row ->
            row.setLabel(R.string.other_ticket_types)
            row.leftIcon = R.drawable.ic_more_horiz_24dp.drawable(context)
            row.bottomBorder = false
            row.topBorder = false
            row.setOnClickListener(
              ClickListener(17, fragment, secondaryButtons)
            )
          }
          fragment.binding.actionsLayout.addView(moreView)
        }
      }
      // 0 and 8 are View.VISIBLE and View.GONE: the list is hidden when no row was added.
      fragment.binding.actionsLayout.visibility =
        if (fragment.binding.actionsLayout.childCount > 0) 0 else 8

      fragment.onActionsChanged(newPurchaseDetails)

      val isTablet = context.isTablet

      // The bottom sheet is relaid only on phones and only when there are rows to show.
      if ((fragment.binding.actionsLayout.childCount > 0) && !isTablet) {
        fragment.binding.sheetContainer.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(fragment, 0))
      }
    }
  }
}

private val PurchaseSheetFragment.primaryButtonData: ActionQuery get() = getPrimaryButtonData()

private val PurchaseSheetFragment.secondaryButtonData: ActionQuery get() = getSecondaryButtonData()

private fun PurchaseSheetFragment.showError(e: AppException) = PurchaseSheetFragment.showError(this, e)

private fun Int.drawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

private fun Context.dpToPx(dp: Int): Int = util.dpToPx(dp, this)

/** Tablets (smallest width 600 dp or more) show the sheet's rows without a peek height. */
private val Context.isTablet: Boolean get() = resources.configuration.smallestScreenWidthDp >= 600
