/*
 * Shows the ways to restore a ticket instance: by app id, by phone number, or from a list of
 * devices that have a cloud backup. The device list comes from CloudBackupStore, with this device
 * removed, and is checked in a background coroutine. The checked list is kept in
 * cloudValidCloudDeviceList, which also writes it into the activity intent so it outlives view
 * recreation. onViewCreated draws that list if it exists and otherwise starts a fresh read, and a
 * result for request code 4030 starts the read again.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cloud.CloudBackupStore
import consent.state.ConsentViewModel
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineCardController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.RestoreController
import fragments.fragmentSingleViewBinding
import fragments.isFragmentReady
import instance.BackupSupport
import jobs.runCoroutine
import logging.Logger
import app.login.FetchTopicInstancesCoroutine
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.module.ElementButton
import app.parcel2.BackupDevice
import app.parcel2.DeviceState
import countries.CountryCode
import app.products.model.IconType
import app.ticket2.FeatureFlags
import ticket.TraceIdFactory
import app.countdown.RowPlacement
import ui.linkify
import ui.onContactTroubleshooting
import util.toArrayList
import util.toEventTime2

class ListRestoreFragment : FragmentControllerBase(R.layout.list_restore_fragment) {
  //region controllers and view models
  private lateinit var restoreController: RestoreController
  private lateinit var offlineSnackbarController: OfflineSnackbarController
  private lateinit var offlineCardController: OfflineCardController
  private lateinit var dialogController: ErrorDialogController
  private lateinit var phoneNumberViewModel: ConsentViewModel
  //endregion

  var cloudValidCloudDeviceList: List<DeviceState>? = null
    get() {
      // Reads the list from the activity intent extra under DeviceState.DEFAULT.key() while the
      // field is null. If the intent has no extra, the field stays null and the intent is read
      // again on the next access.
      field = field ?: run {
        activity?.intent?.getParcelableArrayListExtra<DeviceState>(
          DeviceState.DEFAULT.key()
        )
      }
      return field
    }
    set(value) {
      field = value
      // Keeps the intent extra in step with the field, so a later fragment instance on the same
      // activity can get the list back. Setting null stores a null extra.
      activity?.intent?.apply {
        putParcelableArrayListExtra(
          DeviceState.DEFAULT.key(),
          value?.toArrayList()
        )
      }
    }

  private val binding by fragmentSingleViewBinding(ListRestoreBinder.BINDER::invoke)

  override fun onCreate(savedInstanceState: Bundle?) {
    phoneNumberViewModel = ViewModelProvider(this@ListRestoreFragment).get(
      ConsentViewModel::class.java
    )
    val dataStoreManager = getDataStoreManager()
    // dialogController and offlineSnackbarController must exist before restoreController, because
    // its constructor takes them.
    dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
    offlineSnackbarController = addController(OfflineSnackbarController(this))
    restoreController = RestoreController(
      this,
      dialogController,
      offlineSnackbarController,
      getFragmentSnackbar()
    )
    // R.id.restore_cloud_device_list_grp is handed to OfflineCardController as the view group it
    // controls.
    offlineCardController = addController(
      OfflineCardController(
        this,
        R.id.restore_cloud_device_list_grp
      )
    )

    // The controllers are created before super.onCreate, so they exist by the time the base
    // class's onCreate runs.
    super.onCreate(savedInstanceState)
  }

  override fun onStart() {
    super.onStart()
    // The link text is built again on every start and needs a context, so nothing happens while
    // the fragment is detached.
    context?.let { ctx -> setupCallCsLink(ctx) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.explanationTxt.text = getString(
      R.string.reconstruct_info,
      getString(R.string.app_name)
    )
    setupRestoreWithAppId()
    setupRestoreWithPhoneNumber()

    // A list held in the field or the intent is drawn as is. Only a null list starts a new read
    // and check with a new trace id.
    cloudValidCloudDeviceList?.let { drawCloudDevices(view.context) } ?: run {
      readValidateDrawCloudDeviceList(view.context, TraceIdFactory.newTraceId())
    }
  }

  private fun setupRestoreWithPhoneNumber() {
    // When detached the row is left without its sub label or click listener.
    val context = context ?: return

    binding.restorePhoneNumberRow.run {
      val subLabel = context.getString(
        R.string.restore_phone_number_info,
        context.getString(R.string.app_owner_possessive)
      )
      setSubLabel(subLabel)

      setOnClickListener { restoreWithPhoneNumberClicked() }
    }
  }

  private fun setupRestoreWithAppId() {
    val context = context ?: return

    // The icon is the first IconType whose code is 190. If no type matches, icondiamond is null
    // and the row gets a null left icon.
    @Suppress("MagicNumber")
    val icondiamond = IconType.values().firstOrNull { iconType ->
      iconType.code == 190
    }?.let { iconType -> ContextCompat.getDrawable(context, iconType.iconRes) }

    val subLabel = context.getString(
      R.string.reconstruct_instance_name_sub,
      context.getString(R.string.app_owner_possessive)
    )

    binding.restoreAppIdRow.run {
      setLeftIcon(icondiamond)
      setSubLabel(subLabel)
      setOnClickListener { restoreWithAppIdClicked() }
    }
  }

  @Suppress("MagicNumber")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    Logger.debug(
      TAG,
      "Got activityResult requestCode $requestCode/ resultCode: $resultCode",
      traceId = fragmentTraceId
    )
    when (requestCode) {
      // Any other request code goes to the base class. For 4030, with a context present, the cloud
      // list is read and checked again under a new trace id.
      4030 -> {
        context?.let { ctx ->
          readValidateDrawCloudDeviceList(ctx, TraceIdFactory.newTraceId())
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun readValidateDrawCloudDeviceList(
    context: Context,
    traceId: TraceId
  ) {
    // Devices whose instanceId equals this install's own id are dropped, so the device running the
    // app is never offered as a backup to restore.
    val ownInstanceId = BackupSupport.getOwnInstanceId(context)
    val devices = CloudBackupStore.getInstance(context).devices
      .values.filter { device ->
        // remove self, should not be reported
        device.instanceId != ownInstanceId
      }
    validateDeviceList(context, traceId, devices)
  }

  fun drawCloudDevices(context: Context) {
    // Skipped when the fragment isn't ready, which also keeps binding from being read then.
    if (isFragmentReady().not()) return
    // The container is emptied first so a redraw replaces the rows instead of adding to them.
    binding.cloudPasswordContainer.removeAllViews()
    val cloudValidCloudDeviceList = cloudValidCloudDeviceList
    // A null list and an empty list both end up showing the "no backups in cloud" card.
    if (cloudValidCloudDeviceList == null) {
      setupEmptyCloudDeviceListCard()
      return
    } else if (cloudValidCloudDeviceList.isNotEmpty()) {
      cloudValidCloudDeviceList.forEachIndexed { idx, cloudDevice ->
        ElementButton(context).apply {
          setLabel(cloudDevice.device.name)
          rightIcon = ContextCompat.getDrawable(context, R.drawable.ic_dl_cloud)
          setOnClickListener { restoreController.restoreCloudDevice(cloudDevice.device) }
          // The row placement comes from the index and the whole list. For example, with three
          // devices the indices 0, 1 and 2 go in for the first, middle and last row.
          val rowPlacement = RowPlacement.getRowPlacement(
            idx,
            cloudValidCloudDeviceList
          )
          applyRowPlacement(rowPlacement)
          val subLabel =
            cloudDevice.enabled.let {
              if (it) getString(R.string.backup_has_valid_ticket)
              else {
                cloudDevice.device.backupTime.toEventTime2(
                  context,
                  day = true,
                  time = true
                )
              }
            }

          this.subLabel = subLabel!!
          binding.cloudPasswordContainer.addView(this)
        }
      }
    } else {
      setupEmptyCloudDeviceListCard()
    }
  }

  private fun setupEmptyCloudDeviceListCard() {
    // Sets the card's title and message and makes it visible. Nothing here hides it again.
    binding.cardNoCloudBackup.apply {
      title = getString(R.string.google_cloud)
      message = getString(R.string.no_backups_in_cloud)
      isVisible = true
    }
  }

  private fun setupCallCsLink(context: Context) {
    binding.callCsTxt.run {
      movementMethod = LinkMovementMethod.getInstance()
      // The contact text is built from the owner name and phone number, then linkified with the
      // troubleshooting handler. LinkMovementMethod is needed for the links to react to taps.
      text = linkify(
        context.getString(
          R.string.problems_contact_customer_service,
          context.getString(R.string.app_cs_owner_possessive),
          context.getString(R.string.owner_phone_number_pretty_format)
        ),
        onContactTroubleshooting(context)
      )
    }
  }

  /**
   * Checks the backed up devices found in the cloud in the background.
   * An empty list is stored and drawn right away.
   */
  private fun validateDeviceList(
    context: Context,
    traceId: TraceId,
    topicList: List<BackupDevice>
  ) {
    // An empty list skips the coroutine. It is stored as empty rather than null, so the next
    // onViewCreated draws the empty card without reading again.
    if (topicList.isEmpty()) {
      cloudValidCloudDeviceList = emptyList()
      drawCloudDevices(context)
      return
    }

    // These flags, with INSTANCE_BLOCKED set to false, go only to the callback. The coroutine
    // itself is given null feature flags.
    val featureFlags = FeatureFlags(
      featureFlag = FeatureFlags.unsupportedVersion,
      moduleFlags = hashMapOf("INSTANCE_BLOCKED" to false)
    )

    val dataStoreManager = getDataStoreManager()
    // The coroutine gets the filtered devices and the trace id. The callback gets this fragment
    // together with the dialog and offline-card controllers.
    runCoroutine(
      dataStoreManager,
      traceId,
      FragmentDataCallback2(
        context,
        this@ListRestoreFragment,
        featureFlags,
        dialogController,
        offlineCardController
      ),
      FetchTopicInstancesCoroutine(
        topicList,
        featureFlags = null,
        localDataStoreManager = dataStoreManager,
        traceId = traceId
      )
    )
  }

  //region click listeners

  private fun restoreWithPhoneNumberClicked() {
    context?.let { ctx ->
      activity?.also { activity ->
        val dataAndConsents = phoneNumberViewModel.getDataAndConsents()
        // The phone-number screen is always opened with the +47 Norway country code, along with
        // the consent data held by phoneNumberViewModel.
        val countryCodeNorway = CountryCode("+47", "Norge", "NO")
        RestoreFromPhoneNumberFragment.newIntent(ctx, countryCodeNorway, dataAndConsents).let { intent ->
          activity.startActivity(intent)
        }
      }
    }
  }

  private fun restoreWithAppIdClicked() {
    // Does nothing unless both a context and an activity are present. The instance-name screen
    // then opens as a new activity.
    context?.let { ctx ->
      activity?.also { activity ->
        activity.startActivity(
          RestoreFromInstanceNameFragment.newIntent(ctx)
        )
      }
    }
  }
  //endregion

  companion object {
    /**
     * Log tag used in onActivityResult.
     */
    const val TAG = "ListRestoreFragment"
  }
}
