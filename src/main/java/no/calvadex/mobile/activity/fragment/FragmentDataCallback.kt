/*
 * Lets one BundleProgressRequest serve several fragments. Each constructor records a kind number
 * and the target fragment, and each callback override switches on kind to cast target and data
 * back to their real types. Success data goes to a handler for that kind, which fills views
 * (fare-limit seek bar, favorite stops list, purchase sheet buttons), observes LiveData, draws a
 * zone map or passes data to a view model. Errors, request start and finish, and server errors are
 * handled specially for a few kinds and otherwise go to the base class. Kind and target are fixed
 * at construction, so the delivered data must match the constructor's kind or the casts throw.
 */
package no.calvadex.mobile.activity.fragment

import app.model.ActionDef
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import consent.DataAndConsents
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.ErrorDialogPresenter
import app.fragment.controller.OfflinePageController
import drawables.drawable
import app.model.RealtimeFavorite as FavoriteStopCard
import app.cards.FavoriteStopsAdapter
import fragments.isFragmentReady
import app.util.AppGlobals
// SET ASIDE #1: import mapstyle.ZoneMapDefaults (kind 8, FragmentDataCallback.set-aside.txt)
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import no.calvadex.mobile.view.module.ClickableRow
// SET ASIDE #2: import no.calvadex.mobile.view.zoneMap.ZoneMapView (kind 8)
import notifications.NotificationSettingsUpdater
import consent.state.ConsentViewModel as PhoneRegistrationViewModel
import app.products.model.IconType
import app.purchase.parcel.BottomSheetLayoutListener
import app.purchase.parcel.PurchaseSheetFragment
import app.loading.BundleProgressRequest
import app.ticket2.PaymentLimit as FareLimit
import app.ticket2.ProductOwnerWithFilter as TicketSelection
// SET ASIDE #3: import ticketing.ZonedProduct (kind 8)
import util.dpToPx
import util.isTablet
import widget.ClickListener
import app.zonemap.ZoneMapData
// SET ASIDE #4: import zonemap.ZoneMapLayer (kind 8)

class FragmentDataCallback : BundleProgressRequest {
  /**
   * Set once by the constructor. It picks the branch every override takes and must match the type
   * held in target.
   */
  val kind: Int
  /**
   * The fragment passed to the constructor, stored untyped and cast back in each handler according
   * to kind.
   */
  val target: Any

  // SET ASIDE #5: lines in FragmentDataCallback.set-aside.txt (kind 8: ZoneMapLayer, ZoneMapDefaults and ZonedProduct are in no file)

  constructor(
    context: Context,
    fragment: PaymentNotificationSettingsFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4089) {
    // Kind 2, payment notification settings: its success data is a LiveData that observeLiveData
    // observes.
    kind = 2
    target = fragment
  }

  constructor(
    context: Context,
    fragment: TicketNotificationSettingsFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4091) {
    // Kind 4 shares the LiveData path with kind 2 but binds to the ticket notification settings
    // fragment.
    kind = 4
    target = fragment
  }

  constructor(
    context: Context,
    fragment: ChangeFareLimitPasswordFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4065) {
    // Kind 0: the fare-limit result fills the seek bar on the password fragment.
    kind = 0
    target = fragment
  }

  constructor(
    context: Context,
    fragment: PickPhoneCountryCodeFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4038) {
    // Kind 6 expects Unit as its success data.
    kind = 6
    target = fragment
  }

  constructor(
    context: Context,
    fragment: NewRealtimeFavoriteFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController,
    bundle: Bundle?
  ) : super(context, fragment, errorDialogController, offlinePageController, 4100, bundle) {
    // Of these constructors, only this one forwards a Bundle to the base request.
    kind = 1
    target = fragment
  }

  constructor(
    context: Context,
    fragment: PhoneRegistrationFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4079) {
    // Kind 7 also sets the fragment's isRefreshing flag for the length of the request.
    kind = 7
    target = fragment
  }

  constructor(
    context: Context,
    fragment: PickZoneOnMapFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4101) {
    // Kind 3, zone map: a failure and a null map both fall back to startPickLocationActivity.
    kind = 3
    target = fragment
  }

  internal constructor(
    context: Context,
    fragment: PurchaseSheetFragment,
    errorDialogPresenter: ErrorDialogPresenter,
    errorDialogController: ErrorDialogController
  ) : super(context, fragment, errorDialogController, errorDialogPresenter, 4082) {
    // Kind 5, purchase sheet: its server errors are shown by the fragment rather than the base
    // class.
    kind = 5
    target = fragment
  }

  /**
   * Kind 3 has its own error handling: the failure is logged and the user goes to location
   * picking. Other kinds get the base error handling.
   */
  public override fun onError(e: AppException) {
    when (kind) {
      3 -> {
        AppGlobals.LOGGER.error(PickZoneOnMapFragment.TAG, "Failed to fetch ZoneMap", e)
        (target as PickZoneOnMapFragment).startPickLocationActivity()
      }

      // SET ASIDE #6: lines in FragmentDataCallback.set-aside.txt (kind 8: ZoneMapLayer, ZoneMapDefaults and ZonedProduct are in no file)

      else -> super.onError(e)
    }
  }

  // SET ASIDE #7: lines in FragmentDataCallback.set-aside.txt (kind 8: ZoneMapLayer, ZoneMapDefaults and ZonedProduct are in no file)

  @Suppress("UNCHECKED_CAST")
  public override fun onSuccess(data: Any?) {
    // Casts data by kind, so a payload of a different type than the constructor implies throws
    // ClassCastException here. Kinds 2 and 4 both go to observeLiveData, which tells them apart
    // again by kind.
    when (kind) {
      0 -> onData(data as FareLimit, target as ChangeFareLimitPasswordFragment)
      1 -> onData(data as List<FavoriteStopCard>, target as NewRealtimeFavoriteFragment)
      2 -> observeLiveData(data as LiveData<*>)
      3 -> handleZoneMap(data as ZoneMapData)
      4 -> observeLiveData(data as LiveData<*>)
      5 -> onData(data as TicketSelection, target as PurchaseSheetFragment)
      6 -> {
        // The cast only checks that the payload is Unit; nothing is read from it.
        data as Unit
        (target as PickPhoneCountryCodeFragment).isFragmentReady()
      }
      // Kind 7 hands its data to the fragment's view model instead of touching views directly.
      7 -> onData(data as DataAndConsents, (target as PhoneRegistrationFragment).phoneNumberViewModel)
      // SET ASIDE #8: lines in FragmentDataCallback.set-aside.txt (kind 8: ZoneMapLayer, ZoneMapDefaults and ZonedProduct are in no file)
    }
  }

  public override fun onRequestStarted() {
    when (kind) {
      // isRefreshing is set before the base start handling. In onRequestFinished it is cleared
      // only after the base finish handling, so it stays true across the whole request.
      7 -> {
        (target as PhoneRegistrationFragment).isRefreshing = true
        super.onRequestStarted()
      }

      else -> super.onRequestStarted()
    }
  }

  public override fun onRequestFinished() {
    when (kind) {
      7 -> {
        super.onRequestFinished()
        (target as PhoneRegistrationFragment).isRefreshing = false
      }

      else -> super.onRequestFinished()
    }
  }

  public override fun onServerError(e: ServerException) {
    when (kind) {
      // For kind 5 the error reaches the fragment only while it is ready. Otherwise it is dropped
      // and the base handler is not called either.
      5 -> {
        val fragment = target as PurchaseSheetFragment
        if (fragment.isFragmentReady()) fragment.showError(e)
      }
      // SET ASIDE #9: lines in FragmentDataCallback.set-aside.txt (kind 8: ZoneMapLayer, ZoneMapDefaults and ZonedProduct are in no file)
      else -> super.onServerError(e)
    }
  }

  private fun onData(offlineDetails: DataAndConsents, viewModel: PhoneRegistrationViewModel) {
    viewModel.setDataAndConsents(offlineDetails)
  }

  /**
   * Shows the fare-limit content and maps the limit range onto the seek bar. Does nothing if the
   * fragment is not ready.
   */
  private fun onData(fareLimit: FareLimit, fragment: ChangeFareLimitPasswordFragment) {
    if (fragment.isFragmentReady()) {
      var value: Int
      fragment.binding.content.visibility = View.VISIBLE

      val paymentLimit = fragment.paymentLimit
      val max = fareLimit.maxLimit
      val min = fareLimit.minLimit

      // A limit the fragment already holds wins and is used unclamped. Otherwise the server's
      // userLimit is clamped into minLimit..maxLimit: with min 100, max 1500 and userLimit 2000
      // the value is 1500.
      value = if (paymentLimit != null) {
        paymentLimit.userLimit

      } else {
        val limitValue = fareLimit.userLimit
        if (limitValue > max) {
          max
        } else if (limitValue < min) {
          min
        } else {
          limitValue
        }
      }

      fragment.updateNokTxt(value)

      val seekArena = fragment.binding.seekBar

      // The seek bar counts whole intervals, using integer division: min 100, max 1500 and
      // interval 50 give a max of 28. A zero interval makes the division throw, and the max falls
      // back to 1.
      seekArena.max =
        try { (max - min) / fareLimit.interval } catch (ae: ArithmeticException) { 1 }

      // Progress uses the same scale: value 600 with min 100 and interval 50 gives 10. A zero
      // interval again yields 1.
      seekArena.progress =
        try { (value - min) / fareLimit.interval } catch (ae: ArithmeticException) { 1 }

      // The listener gets the same fareLimit that was used to build this scale.
      seekArena.setOnSeekBarChangeListener(FareLimitSeekBarListener(fragment, fareLimit))
      // While a save is flagged as in progress, updatePaymentLimit runs again with the new data.
      // FragmentEventCallback kind 0 clears this flag on success.
      if (fragment.savingPaymentLimit) fragment.updatePaymentLimit()
    }
  }

  private fun onData(offlineZones: List<FavoriteStopCard>, fragment: NewRealtimeFavoriteFragment) {
    val binding = fragment.binding
    (binding.list.adapter as? FavoriteStopsAdapter)
      ?.setItems(offlineZones)
  }

  private fun onData(
    newPurchaseDetails: TicketSelection,
    fragment: PurchaseSheetFragment
  ) {
    // Rebuilds the purchase sheet from scratch: it clears old content, then adds ticket buttons,
    // action rows and overflow rows for the selected owner.
    if (fragment.isFragmentReady()) {
      // Returns early if the fragment has no context.
      val context = fragment.context ?: run { return }

      fragment.clearContent()
      fragment.binding.contentGroup.visibility = View.VISIBLE
      val owner = newPurchaseDetails.owner
      // The icon is found by matching the owner's code to an IconType. With no match, the image is
      // set to null.
      fragment.binding.operatorIcon.setImageDrawable(
        IconType.values()
          .find { iconType: IconType -> iconType.code == owner.code }
          ?.iconRes?.drawable(context)
      )

      val settingSecondaryButton = fragment.getPrimaryButtonData()
      val collection1 = fragment.actions
      val sel = newPurchaseDetails.filter
      val filteredActions = sel.filter(settingSecondaryButton, collection1)
      val buttonsToAddToLayout = ArrayList<ActionDef>()

      // Only the first two filtered actions become grid buttons; later ones are added as rows
      // below.
      filteredActions.forEachIndexed { i: Int, action: ActionDef ->
        if (i < 2) {
          buttonsToAddToLayout.add(action)
        }
      }

      val activity = fragment.activity

      val newTicketGrp = fragment.binding.newTicketGrp
      var columns = 2
      // The column count is measured only with two buttons and an activity; otherwise the grid
      // keeps 2 columns.
      if (activity != null && (buttonsToAddToLayout.size >= 2)) {
        val actionDef = buttonsToAddToLayout[0]
        // This button is built only to be measured and is not added to the grid here.
        val button = fragment.createTicketButton(actionDef, owner, fragment.binding.newTicketGrp)
        val buttonTextView = button.requireViewById<TextView>(R.id.text_txt)
        val buttonText = buttonsToAddToLayout.getOrNull(0)?.getName()?.split(" ") ?: mutableListOf()
        val nextButtonText: List<String> =
          buttonsToAddToLayout.getOrNull(1)?.getName()?.split(" ") ?: emptyList()

        // Words from both labels, without duplicates, are the candidates for the widest word.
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
        // Measures the button with the widest single word as its label; the original text is put
        // back right after.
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

        // Padding and margins are summed and tripled: paddings 16+16 and margins 8+8 give 144.
        availableWidth *= 3

        // With textWidth 500 and a 1080 px screen, 2*500+144 = 1144 reaches the width, so one
        // column is used. A textWidth of 400 gives 944 and two columns.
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

      // Rows from actionsFor are added first, before the overflow rows.
      fragment.actionsFor(sel).forEach { row: View ->
        fragment.binding.actionsLayout.addView(row)
      }

      fragment.context?.let { context ->
        val secondaryButtons = sel.filter(
          fragment.getPrimaryButtonData(),
          fragment.actions
        )
        // Repeats the primary filter and skips the two actions already shown as buttons. Each
        // remaining action becomes a row with a 24 dp icon.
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

      fragment.context?.let { context ->
        val secondaryButtons = sel.filter(
          fragment.getSecondaryButtonData(),
          fragment.actions
        )
        // A single "other ticket types" row is added when the secondary filter yields anything.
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
      // 0 and 8 are View.VISIBLE and View.GONE, so the layout is hidden when no rows were added.
      fragment.binding.actionsLayout.visibility =
        if (fragment.binding.actionsLayout.childCount > 0) 0 else 8

      // onActionsChanged is called only after all buttons and rows are in place.
      fragment.onActionsChanged(newPurchaseDetails)

      val isTablet = context.isTablet

      // On phones, when rows exist, a BottomSheetLayoutListener is registered for global layout on
      // the sheet container.
      if ((fragment.binding.actionsLayout.childCount > 0) && !isTablet) {
        fragment.binding.sheetContainer.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(fragment, 0))
      }
    }
  }

  fun observeLiveData(
    data: LiveData<*>
  ) {
    // Kind 2 binds to the payment settings fragment, and every other kind is treated as the ticket
    // settings fragment. Calling this for a kind other than 2 or 4 therefore throws on the cast.
    // Observing with viewLifecycleOwner ties the observer to the fragment's view lifecycle.
    when (kind) {
      2 -> {
        val fragment = target as PaymentNotificationSettingsFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val updater = NotificationSettingsUpdater(fragment, 18)
        data.observe(viewLifecycleOwner, ObserverAdapter(2, updater))
      }
      else -> {
        val fragment = target as TicketNotificationSettingsFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val updater = NotificationSettingsUpdater(fragment, 21)
        data.observe(viewLifecycleOwner, ObserverAdapter(5, updater))
      }
    }
  }

  fun handleZoneMap(data: ZoneMapData?) {
    when (kind) {
      3 -> {
        val fragment = target as PickZoneOnMapFragment
        // Nothing happens unless the fragment is ready. A null map falls back to location picking,
        // as onError does.
        if (fragment.isFragmentReady()) {
          if (data == null) {
            fragment.startPickLocationActivity()
          } else {
            fragment.drawZoneMap(data)
          }
        }
      }
      // SET ASIDE #10: lines in FragmentDataCallback.set-aside.txt (kind 8: ZoneMapLayer, ZoneMapDefaults and ZonedProduct are in no file)
    }
  }
}
