/*
 * Shows one number picker per passenger profile and keeps the chosen counts in step with a
 * NewPurchaseDetails, the price text and a per-action preference store. update() rebuilds the
 * pickers only when the incoming list differs from the current keys. It seeds each picker from the
 * current selection, the counts kept in memory or the saved preferences. It then writes the
 * selection back, saves it and caps each picker so the total stays within the action's passenger
 * limit. The card registers its fragment controller with the dialog host while attached and
 * removes it once detached.
 */
package app.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import app.cart.ProfileCounts
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.FragmentController
import dates.addDays
import fares.FareProductId
import journey.query.JourneySearchState
import json.mapJsonPairs
import app.model.ActionDef
import app.model.ButtonActionItem
import no.calvadex.mobile.databinding.MultiplePassengersPickerCardBinding
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker
import app.pickup2.NewPurchaseDetails
import prefs.putStringPref
import app.purchase.ListItem
import app.tickets2.TaskRunner
import ui.PreferenceUtils
import app.util.AppGlobals

import org.json.JSONArray
import org.json.JSONObject

import java.util.Calendar
import java.util.Date
import java.util.SimpleTimeZone

/**
 * Starts hidden and becomes visible only after update() finds at least one picker and the purchase
 * is available for step 2.
 */
@SuppressLint("ViewConstructor")
open class PassengerPickerCard(
  ctx: Activity,
  private val purchaseDetails: NewPurchaseDetails,
  private val dialogController: ErrorDialogController,
  internal val attachDetachFragment: (() -> Unit)?,
) : LinearLayout(ctx), ProfilePickerCallback {
  // Contains the currently displayed pickers
  private val pickers: MutableMap<ListItem, LabeledNumberPicker> = LinkedHashMap()

  // Stores count from previous run
  private val profileCounts = HashMap<Int, Int>()
  /**
   * Inflating with this as parent attaches the card layout directly into this LinearLayout.
   */
  private val views = MultiplePassengersPickerCardBinding.inflate(LayoutInflater.from(ctx), this)

  /**
   * Lazy, so one ItemDecorator is created on first use and shared by every picker built later.
   */
  private val changeListenerHolder = lazy {
      ItemDecorator(this@PassengerPickerCard)
  }
  private val fragmentControllerHolder = lazy {
      PanelExpansionActivator(this@PassengerPickerCard)
  }

  init {
    PreferenceUtils.applyCardStyle(views.card, 0)
    orientation = VERTICAL
    visibility = View.GONE
  }

  override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      // Posted so the host lookup runs after the attach pass finishes; the cast to
      // FragmentControllerBase throws if the host is another type.
      post { addToController(this) }
  }

  override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      post { removeFromController(this) }

  }

  override fun update(
    activity: Activity,
    data: List<*>,
    query: JourneySearchState?,
  ) {
    // Check if the data is different from before
    val keys = pickers.keys
    // Order matters: pickers is a LinkedHashMap, so keys keep insertion order and the same items
    // in a new order count as changed.
    val dataToUpdate = !(data.size == keys.size && data.zip(keys).all { (item, key) -> item == key })
    val logMessage: String

    if (dataToUpdate) {
      val start = System.currentTimeMillis()
      // Both the map and the view group are emptied together so that every picker in the map is
      // also on screen.
      pickers.clear()
      views.profilesGrp.removeAllViews()

      val details = purchaseDetails
      for (i in data) {
        val listItem = i as ListItem

        // If the ticket is associated with a profile,
        // we have to set the same count for all related products
        val profileCount =
          if (details.hasAssociatedTicket()) {
              val tickets = details.profiles
              // Matches on profile id, not item equality, and takes the first product's count for
              // that profile.
              val ticketCount = tickets?.profileToCount?.keys?.firstOrNull {
                  ticket -> ticket.profile.id == listItem.profile.id
              }?.products?.firstOrNull()

              if (ticketCount != null){
                val count = ticketCount.count

                listItem.products.forEach {
                  listItem.products.forEach { i->
                    i.count = count
                  }
                }
                count
              } else {
                null
              }
          } else {
              null
          }

        // Precedence: count for this exact item in the current selection, then the in-memory count
        // by profile id, then 0.
        val defaultCount =
            details.profiles?.profileToCount?.entries?.find { it.key == listItem }?.value ?: profileCounts.getOrElse(
                listItem.profile.id,
            ) {
                0
            }

        // The first product's count is used as the picker's upper bound, or 0 when the item has no
        // products.
        val maxAvailable =
          listItem.products.firstOrNull()
            ?.count ?: 0

        val picker =
          LabeledNumberPicker(
            context,
            listItem.profileText.getText(0, true),
            listItem.profile.getName(
              details.action.getActionId(),
            ),
            defaultCount,
            maxAvailable,
          )
        picker.setOnValueChangedListener(changeListener)

        pickers[listItem] = picker
        highlightHolidays(details.action)

        views.profilesGrp.addView(picker)
      }

      // Read counts from last run and store them in pickers
      val counts =
          readLatestCount(
              context,
              details.action.getActionId(),
              details.getTicketType(),
          )
      // Saved counts override the defaults; saved profile ids without a matching picker are
      // ignored.
      counts?.forEach { (profileId, count) ->
        pickers.entries.find { it.key.profile.id == profileId }?.let { entry ->
          entry.value.setCurrentValue(count)
        }
      }

      // Runs after the saved counts are applied, so only a zero left over from all sources becomes
      // 1.
      if (pickers.size == 1) {
        // If only one passenger type, this should default to 1
        pickers.values.firstOrNull()?.let {
          if (it.getCurrentValue() == 0) {
            pickers.values.firstOrNull()?.setCurrentValue(1)
          }
        }
      }

      if (pickers.isNotEmpty()) {
        // Make the price box as wide as the buttons and value of a picker
        val firstPicker = pickers.entries.first().value
        val grid = views.priceBoxGrp
        val displayMetrics = activity.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        val pickerViews = firstPicker.binding
        // The three parts are measured without a parent so their widths can be summed; for example
        // 48 + 40 + 48 gives a minimum width of 136 pixels.
        pickerViews.decreaseButton.measure(widthPixels, heightPixels)
        pickerViews.valueText.measure(widthPixels, heightPixels)
        pickerViews.increaseButton.measure(widthPixels, heightPixels)
        grid.minimumWidth =
            pickerViews.decreaseButton.measuredWidth +
                pickerViews.valueText.measuredWidth +
                pickerViews.increaseButton.measuredWidth
      }

      // Show the price row only when the action has module 2, then update the selection:
      views.priceRowGrp.visibility =
          if (details.action.getModules().contains(2)
          ) {
            VISIBLE
          } else {
            GONE
          }

      // Order matters: the selection is stored before it is saved, and the upper limits are
      // recomputed from the final picker values.
      updateSelection()
      savePassengers()
      updateHighestValues()

      visibility =
        if (pickers.isEmpty() || !details.isAvailableForStep(2)) {
          GONE
        } else {
          VISIBLE
        }

      val elapsed = System.currentTimeMillis() - start

      logMessage = "All options redrawn in $elapsed ms"
    } else {
      logMessage = "No changes, not redrawing"
    }

    AppGlobals.logger.debug(TAG, logMessage, true)
    // Runs even when nothing was redrawn, so a new query still refreshes the price.
    updatePrice(query)
  }

  /**
   * Does nothing unless the action is an ActionDef marked personal; it builds this year's holiday
   * list in GMT.
   */
  fun highlightHolidays(action: ButtonActionItem) {
    if (action !is ActionDef) return
    if (action.isPersonal) {
      val today = Calendar.getInstance()
      val dow = today[Calendar.DAY_OF_WEEK]
      val year = today[Calendar.YEAR]
      val holidays = mutableListOf<Date>()
      val newYear =
        Calendar.getInstance(SimpleTimeZone(0, "GMT")).apply {
          clear()
          set(year, Calendar.JANUARY, 1)
        }
      holidays.add(newYear.time)
      val jointPep =
        Calendar.getInstance(SimpleTimeZone(0, "GMT")).apply {
          clear()
          set(year, Calendar.MAY, 1)
        }
      holidays.add(jointPep.time)
      val nationalDay =
        Calendar.getInstance(SimpleTimeZone(0, "GMT")).apply {
          clear()
          set(year, Calendar.MAY, 17)
        }
      holidays.add(nationalDay.time)
      val christmas =
        Calendar.getInstance(SimpleTimeZone(0, "GMT")).apply {
          clear()
          set(year, Calendar.DECEMBER, 25)
        }
      holidays.add(christmas.time)
      val christmass2 =
        Calendar.getInstance(SimpleTimeZone(0, "GMT")).apply {
          clear()
          set(year, Calendar.DECEMBER, 26)
        }
      holidays.add(christmass2.time)
      // Compute a = Easter Sunday of this year
      val b = year / 100
      val c = year % 100
      val d = b / 4

      val e = b % 4
      val f = (b + 8) / 25
      val g = (b - f + 1) / 3
      val h = (19 * (year % 19) + b - d - g + 15) % 30
      val i = c / 4
      val k = c % 4
      val l = (32 + 2 * e + 2 * i - h - k) % 7
      val m = ((year % 19) + 11 * h + 22 * l) / 451
      // The month comes out as 3 or 4 and the day as the remainder plus one; for example, a sum of
      // 146 gives 146 / 31 = 4 and 146 % 31 + 1 = 23.
      val aMonth = (h + l - 7 * m + 114) / 31
      val aDay = ((h + l - 7 * m + 114) % 31) + 1
      val a =
        Calendar.getInstance(SimpleTimeZone(0, "GMT")).apply {
          clear()
          set(year, aMonth - 1, aDay)
        }
      // Offsets from Easter Sunday: -7, -3 and -2 are the days before it, +1 the Monday after, and
      // +39, +49 and +50 the later feasts.
      holidays.add(a.addDays(-7))
      holidays.add(a.addDays(-3))
      holidays.add(a.addDays(-2))
      holidays.add(a.time)
      holidays.add(a.addDays(1))
      holidays.add(a.addDays(39))
      holidays.add(a.addDays(49))
      holidays.add(a.addDays(50))
      // Check whether today is one of the holidays
      holidays.sort()
      val weekendCheck = Calendar.getInstance()
      val today2 = today[Calendar.DAY_OF_YEAR]
      // Compares only the day of year, so the holiday's year is not checked; the loop stops at the
      // first match and keeps no result.
      for (date in holidays) {
        weekendCheck.setTime(date)
        if (today2 == weekendCheck[Calendar.DAY_OF_YEAR]){
          break
        }
      }
    }
  }

  private val changeListener: ItemDecorator
    get() = changeListenerHolder.value as ItemDecorator

  private val fragmentController: FragmentController
    get() = fragmentControllerHolder.value as FragmentController

  fun savePassengers() {
    // profileCounts is never cleared, so counts for profiles from earlier lists stay in it and are
    // saved with the current ones.
    val counts = profileCounts
    pickers.forEach { (listItem, picker) ->
      counts[listItem.profile.id]=picker.getCurrentValue()
    }

    saveLatestCount(context, purchaseDetails.action.getActionId(), purchaseDetails.getTicketType(), counts)
  }

  fun updateSelection() {
    val newSelection = ProfileCounts()

    // Map and store the selected profiles and the number of tickets
    pickers.entries.filter { it.value.getCurrentValue() > 0 }.forEach {
      newSelection.addCount(it.key, it.value.getCurrentValue())
    }

    purchaseDetails.profiles = newSelection
  }

  fun updateHighestValues() {
    val details = purchaseDetails
    val availableCount =
      pickers.values.sumOf { it.getCurrentValue() }

    (details.action as? ActionDef)?.apply {
      pickers.forEach {
        val productMax =
          details.productTemplate?.let { template ->
            it.key.findProduct(template)?.count
          } ?: 0
        // The other pickers' passengers take up part of the allowed total
        val othersCount = availableCount - it.value.getCurrentValue()
        it.value.setHighestValue(minOf(productMax, maxPassengers - othersCount))
      }
    }
  }

  fun updatePrice(query: JourneySearchState?) {
    val selection = query?.selection

    // With no selection in the query, a dash is shown and the discount label is hidden instead of
    // calculating a price.
    if (selection == null) {
      val binding = views
      binding.priceTxt.setText("-")
      binding.groupDiscountTxt.setVisibility(GONE)
    } else {
      val binding = views
      // Calculated from purchaseDetails, which update() filled through updateSelection() before
      // calling this.
      val price = purchaseDetails.calculatePrice()
      binding.priceTxt.setText(price.formatPrice(context))
      binding.groupDiscountTxt.setVisibility(if (price.isDiscounted) VISIBLE else GONE)
    }
  }

  companion object {
    private val TAG = PassengerPickerCard::class.java.name

    /**
     * Runs on the posted detach callback; it uses the same lazily created controller that
     * addToController registered.
     */
    fun removeFromController(passengerPickerCard: PassengerPickerCard) {
        ((passengerPickerCard.dialogController.host as FragmentControllerBase).apply {
          removeController(passengerPickerCard.fragmentController)
        })
    }

    fun addToController(passengerPickerCard: PassengerPickerCard){
      ((passengerPickerCard.dialogController.host as FragmentControllerBase).apply {
        addController(passengerPickerCard.fragmentController)
      })
    }

    private fun saveLatestCount(
      ctx: Context,
      action: Int,
      ticketType: FareProductId,
      profileToCount: Map<Int, Int>,
    ) {
      try {
        // Stored as a JSON array of objects, each holding the profile id under "pi" and the count
        // under "c".
        val array = JSONArray()
        profileToCount.forEach { (k, v) ->
          val obj = JSONObject()
          array.put(
            obj.apply {
              put("pi", k)
              put("c", v)
            },
          )
        }

        val preferences = ctx.getSharedPreferences(
          "PassengersPref",
          Context.MODE_PRIVATE,
        )
        // The key is the action id, a plus sign and the ticket type name, so for action 5 it is
        // "5+" followed by that name.
        preferences.putStringPref("$action+${ticketType.name}", array.toString())
      } catch (e: Exception) {
        AppGlobals.logger.error("PassengersPref", "Writing last used passengers failed.", e)
      }
    }

    private fun readLatestCount(
      ctx: Context,
      action: Int,
      ticketType: FareProductId,
    ): Map<Int, Int>? {
      try {
        val latestString =
            ctx.getSharedPreferences("PassengersPref", Context.MODE_PRIVATE)
                .getString(
                    "$action+${ticketType.name}",
                    null,
                ) ?: return null

        return JSONArray(latestString).mapJsonPairs {
          it.getInt("pi") to it.getInt("c")
        }
      } catch (e: Exception) {
        AppGlobals.logger.error("PassengersPref", "Reading last used passengers failed.", e)
      }
      return null
    }
  }
}
