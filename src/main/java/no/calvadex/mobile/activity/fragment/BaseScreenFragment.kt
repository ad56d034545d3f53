/*
 * Gives every screen fragment a trace id made once per instance, a FadeAnimator built on first
 * request and returned as its snackbar, and an analytics screen event on each resume. The trace id
 * and screen name go together into AnalyticsLogger.trackScreen. The companion object holds integer
 * codes grouped by prefix: request actions (RA), activity requests (REQUEST), permission requests
 * (RP) and dialogs (RD).
 */
package no.calvadex.mobile.activity.fragment

import analytics.AnalyticsLogger
import androidx.fragment.app.Fragment
import no.calvadex.mobile.restful.TraceId
import screen.ScreenComponent
import app.ticket2.FadeAnimator
import ticket.TraceIdFactory

/**
 * Any subclass that overrides onResume must call super.onResume(), or that screen's analytics
 * event is never sent.
 */
open class BaseScreenFragment :
    Fragment,
    FragmentSnackbarProvider,
    ScreenComponent {
    /**
     * Set when the instance is constructed and never reassigned, so every resume of one instance
     * reports the same id. A new instance, such as one the framework re-creates, gets a fresh id.
     */
    val fragmentTraceId: TraceId = TraceIdFactory.create()

    /**
     * Kotlin's lazy builds the FadeAnimator on the first getFragmentSnackbar() call and returns
     * that same object after that. Its default synchronized mode yields one instance even if the
     * first calls race, and a screen that never asks never builds one.
     */
    private val snackbarLazy by lazy { FadeAnimator() }

    override fun getFragmentSnackbar(): FadeAnimator = snackbarLazy

    /**
     * Hands the layout resource to Fragment, whose default onCreateView inflates it, so subclasses
     * using this form need not inflate the view themselves.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * The framework re-creates fragments through a public no-argument constructor, so subclasses
     * keep this form available.
     */
    constructor() : super()

    /**
     * The default name is whatever AnalyticsLogger derives from this fragment. Override it to
     * report a fixed name.
     */
    open fun getScreenName(): String = AnalyticsLogger.screenNameOf(this)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from another activity or from
        // the background logs another event with the same trace id.
        AnalyticsLogger.trackScreen(this, fragmentTraceId, getScreenName())
    }

    /**
     * Within each group the values are neither in numeric order nor contiguous. Before adding a
     * code, search the whole group for the value instead of taking the one after the last line.
     */
    companion object {
        // RA: request action codes
        const val RA_FETCH_CONTACT_FORM_LIST = 4067
        /**
         * RA values span 4001 to 4103, above every REQUEST, RP and RD value here, so their range
         * does not overlap the other groups'.
         */
        const val RA_POST_FORM = 4066
        const val RA_SETUP_SEEKBAR = 4065
        const val RA_VALIDATE_PASSWORD = 4064
        const val RA_CHANGE_PASSWORD = 4063
        const val RA_REGISTER_PHONE_NUMBER_NO_RECONSTRUCT = 4062
        const val RA_VALIDATED_TELEPHONY = 4061
        const val RA_GET_DEFAULT_COUNTRY_CODE = 4060
        const val RA_RESTORE_APP_ID_ERROR = 4059
        const val RA_READ_TRAVEL_CARD = 4058
        const val RA_SET_TERMS_OF_USE = 4057
        const val RA_DOWNLOAD_PRE_PURCHASED_TICKET = 4056
        const val RA_DOWNLOAD_TICKET_CS = 4055
        const val RA_RESTORE = 4054
        const val RA_DAILY_UPDATE = 4053
        const val RA_CHANGE_TICKET_START_DATE = 4052
        const val RA_FETCH_PAPER_TICKET_ZONES = 4051
        const val RA_FETCH_ASSOCIABLE_TICKETS = 4050
        const val RA_LOAD_RECEIPT_SETTINGS = 4049
        const val RA_REPEAT_PURCHASE = 4048
        const val RA_FETCH_DISTANCE_INFO = 4047
        const val RA_PURCHASE = 4046
        const val RA_AUTO_DETECT_ZONE = 4045
        const val RA_VALIDATE_PICKUP_CODE = 4044
        const val RA_VALIDATE_TIME_AND_TICKET = 4043
        const val RA_FETCH_ROUTE_ALTERNATIVES = 4042
        const val RA_FETCH_THIRD_PARTY_REQUEST_DETAILS = 4041
        const val RA_UPDATE_ADJACENT_ZONES = 4040
        const val RA_RELOAD_WEBVIEW = 4037
        const val RA_UPDATE_CACHE = 4038
        const val RA_LOAD_PRODUCTS_DATA = 4037
        const val RA_ADD_NEW_PAYMENT_REF = 4036
        const val RA_METHOD_OF_PAYMENT_RESET_PASSWORD = 4034
        const val RA_RESEND_SMS_VALIDATION_CODE = 4033
        const val RA_SEND_SMS_VALIDATION_CODE = 4032
        const val RA_VALIDATE_DEVICE_LIST = 4030
        const val RA_NEW_FORM_OF_PAYMENT_SAVED = 4073
        const val RA_PICK_METHOD_OF_PAYMENT = 4031
        const val RA_LOAD_INFO = 4026
        const val RA_LOAD_PICKUP_DATA = 4027
        const val RA_REFRESH_PRICES = 4023
        const val RA_LOAD_PAYMENTS = 4020
        const val RA_SAVE_PASSWORD = 4019
        const val RA_REFRESH_SECURITY = 4016
        const val RA_REFRESH_PAYMENT_LIST = 4015
        const val RA_REFRESH = 4013
        const val RA_UPDATE_AUTO_RECEIPTS = 4011
        const val RA_EMAIL_RECEIPTS = 4010
        const val RA_WRONG_PASSWORD_TO_MANY_TIMES = 4006
        const val RA_COMPLETE_NEW_PAYMENT_AGREEMENT = 4005
        const val RA_PREPARE_NEW_PAYMENT_AGREEMENT = 4004
        const val RA_EMAIL_RECEIPT = 4007
        const val RA_LOAD_TICKET_NOTIFICATION_ALTERNATIVES = 4003
        const val RA_ENABLE_BIO_AUTH = 4002
        const val RA_AUTO_DETECTED_ZONE = 4001
        const val RA_LOAD_ACTIONS_DATA = 4074
        const val RA_RESTORE_PASSWORD_ERROR = 4102
        const val RA_FETCH_LINES_FOR_STOP = 4100
        const val RA_FETCH_ZONES = 4084
        const val RA_FETCH_STOPS = 4083
        const val RA_NFC_ADAPTER_ENABLED = 4071
        const val RA_NFC_ADAPTER_DISABLED = 4072
        const val RA_FETCH_ZONE_MAP = 4101
        const val RA_REFRESH_TICKET_LIST = 4103
        const val RA_AUTOCOMPLETE_PHONE_NUMBER = 4081
        const val RA_CHANGE_ZONES = 4087
        const val RA_SAVE_DATA_AND_CONSENTS = 4080
        const val RA_SET_EXPIRATION_DATE = 4086
        const val RA_LOAD_CITY_BIKE = 4088
        const val RA_WRITE_CUSTOM_NAME_ON_PAYMENT_REFERENCE = 4085
        const val RA_FETCH_DATA_AND_CONSENTS = 4079
        const val RA_SAVE_EMAIL_ADDRESS = 4078
        const val RA_START_TICKET_MACHINE_WITH_NEW_PURCHASE_REQUEST = 4077
        const val RA_START_TICKET_MACHINE_WITH_PURCHASE = 4076
        const val RA_START_TICKET_MACHINE_WITH_ACTION = 4075
        const val RA_UPDATE_ACTIONS_DATA = 4082
        const val RA_REQUEST_PASSWORD_CITY_BIKE = 4098
        const val RA_EXTRA_ZONES = 4095
        const val RA_FETCH_GUEST_PRODUCT_OWNERS = 4096
        const val RA_CANCEL_TICKET = 4097
        const val RA_FETCH_PAYMENT_LIMIT = 4093
        const val RA_SAVE_PAYMENT_LIMIT = 4094
        const val RA_UPDATE_TICKET_NOTIFICATION_SETTINGS = 4092
        const val RA_FETCH_TICKET_SETTINGS_NOTIFICATIONS = 4091
        const val RA_FETCH_PAYMENT_SETTINGS_NOTIFICATIONS = 4089
        const val RA_UPDATE_PAYMENT_NOTIFICATION_SETTINGS = 4090
        const val RA_LOAD_DATA_SHOW_INSPECTION_DIALOG = 4099

        // REQUEST: activity request codes
        const val REQUEST_DATE_SETTINGS = 2002
        /**
         * Most activity request codes fall in 2001 to 2030, and a second block further down uses 3
         * to 8 and 20 to 26. Every code in this object stays below 65536, the limit
         * FragmentActivity sets on request codes started from fragments.
         */
        const val REQUEST_LOCATION_SETTINGS = 2001
        const val REQUEST_SAVE_NEW_PASSWORD = 2008
        const val REQUEST_NEW_PASSWORD_MISSING_PASSWORD = 2007
        const val REQUEST_PICK_START_DATE = 2003
        const val REQUEST_NETWORK_SETTINGS = 2004
        const val REQUEST_PICK_NEW_FORM_OF_PAYMENT = 2013
        const val REQUEST_PICK_FORM_OF_PAYMENT = 2014
        const val REQUEST_ENTER_PAYMENT_DATA = 2015
        const val REQUEST_CONTACT = 2010
        const val REQUEST_CHANGE_ZONES_BOTTOM_FRAGMENT = 2025
        const val REQUEST_CHANGE_ZONES = 2026
        const val REQUEST_BUY_TICKET_CITYBIKE = 2028
        const val REQUEST_PICK_NEW_FORM_OF_PAYMENT_CITYBIKE = 2027
        const val REQUEST_MIGRATE_BACKEND = 2029
        const val REQUEST_MIGRATE_SAPI = 2030

        const val REQUEST_ENTER_PAYMENT_METHOD_DATA = 3
        const val REQUEST_PAYMENT_AND_PASSWORD = 5
        const val REQUEST_CHANGE_PASSWORD = 6
        const val REQUEST_CHANGE_FARE_LIMIT_PASSWORD = 7
        const val REQUEST_AUTOMATIC_RECEIPT = 4
        const val REQUEST_STATISTICS = 8
        const val REQUEST_EMAIL_REGISTRATION = 2022
        const val REQUEST_PHONE_REGISTRATION = 2021
        const val REQUEST_PICK_PHONE_COUNTRY_CODE = 2023
        const val REQUEST_INIT_PAYPAL = 2024
        const val REQUEST_CONFIRM_THIRD_PART_PAYMENT = 2020
        const val REQUEST_CHOOSE_DEPARTURE_STOP = 20
        const val REQUEST_CHOOSE_DESTINATION_STOP = 21
        const val REQUEST_CHOOSE_DEPARTURE_ZONE = 22
        const val REQUEST_CHOOSE_DESTINATION_ZONE = 24
        const val REQUEST_NEW_REALTIME_FAVORITE = 25
        const val REQUEST_REALTIME_DEPARTURES = 26

        // RP: request permission
        const val RP_ACCESS_FINE_LOCATION = 1
        /**
         * Permission codes are only 1 and 2, below the lowest REQUEST value, 3.
         */
        const val RP_READ_CONTACTS = 2

        // RD: request dialog
        const val RD_PROGRESS_RESTORING = 3600 + 1
        /**
         * These are base plus offset, which Kotlin folds into a constant at compile time: 3600 + 2
         * is 3602. Spinners below take 3401 to 3412, so 3400 + 11 is 3411, and both sets stay
         * clear of the 3001 to 3075 block.
         */
        const val RD_PROGRESS_FETCHING_STOPS = 3600 + 2

        const val RD_SPINNER_SENDING_RECEIPT = 3400 + 1
        const val RD_SPINNER_FETCHING_FARE_LIMIT_BEFORE_PASSWORD = 3400 + 3
        const val RD_SPINNER_RETRIEVE_TICKETS = 3400 + 5
        const val RD_SPINNER_RESTORING = 3400 + 7
        const val RD_SPINNER_DOWNLOADING_TICKET = 3400 + 11
        const val RD_SPINNER_UPGRADING_DB = 3400 + 12

        /**
         * Plain dialog codes run from 3001 to 3075 and leave gaps such as 3003, 3005 and 3009.
         */
        const val RD_AUTHENTICATE = 3004
        const val RD_RENAME_PAYMENT = 3002
        const val RD_CONFIRM_DELETE_PAYMENT = 3001
        const val RD_CONFIRM_DELETE_EXPIRED_TICKETS = 3006
        const val RD_CONFIRM_DELETE_SELECTED_TICKETS = 3007
        const val RD_CONFIRM_DELETE_SUGGESTIONS = 3008
        const val RD_EMAIL_TICKET_RECEIPT = 3010
        const val RD_INACCURATE_SYSTEM_CLOCK = 3011
        const val RD_NO_TICKETS_FOUND_CS = 3012
        const val RD_CONFIRM_CLOUD_RESTORING = 3013
        const val RD_MISSING_PASSWORD_RESTORING = 3014
        const val RD_PICK_DATE = 3015
        const val RD_PICK_TIME = 3016
        const val RD_ADDITIONAL_TICKET_ALREADY_COVERING_ZONE = 3017
        const val RD_CANNOT_USE_TICKET_CHANGE_ROUTE = 3018
        const val RD_ADDITIONAL_TICKET_NA_PURCHASE_SINGLE_JOURNEY = 3019
        const val RD_APP_BLOCKED_AFTER_RECONSTRUCTION = 3021
        const val RD_UPGRADE_RECOMMENDED = 3023
        const val RD_UPGRADE_REQUIRED = 3024
        const val RD_INSPECTION = 3025
        const val RD_INSTANCE_NAME_QR_CODE = 3026
        const val RD_RESET_PASSWORD = 3027
        const val RD_REFRESH_TICKET_SECURITY_EXCEPTION = 3029
        const val RD_DB_EXCEPTION_FINISH_ON_CLOSE = 3030
        const val RD_ENTER_PASSWORD_ADD_PAYMENT_REF = 3031
        const val RD_ENTER_PASSWORD_TO_ENABLE_BIO_AUTH = 3033
        const val RD_ENTER_PASSWORD_ENABLE_BIO_AUTH = 3034
        const val RD_ENTER_PASSWORD_REPLACE_PAYMENT_REF = 3035
        const val RD_NEW_PICKUP_CONTACT_EXCEPTION = 3036
        const val RD_CONFIRM_CANCEL_PICKUP_CODE = 3037
        const val RD_CONFIRM_DELETE_PICKUP_CODE = 3038
        const val RD_CONFIRM_DELETE_USED_PICKUP_CODES = 3039
        const val RD_SETUP_CARD_VIEW = 3040
        const val RD_CONFIRM_START_TICKET = 3041
        const val RD_CONFIRM_DELETE_TICKET = 3042
        const val RD_CONFIRM_CANCEL_TICKET = 3043
        const val RD_TICKET_ALREADY_STARTED = 3044
        const val RD_INPUT_EMAIL = 3045
        const val RD_PICK_AUTOMATIC_RECEIPT_OPTIONS = 3046
        const val RD_CARNET_CONSUME = 3047
        const val RD_CONFIRM_DISPLAY_GOOGLE_PLAY = 3050
        const val RD_PICK_PRODUCT_TYPE = 3051
        const val RD_PICK_PROFILE = 3052
        const val RD_ADDITIONAL_TICKET_NA_PURCHASE_NEW_TICKET = 3053
        const val RD_TICKET_ALREADY_COVERING_ZONES_SINGLE = 3054
        const val RD_TICKET_ALREADY_COVERING_ZONES_MULTIPLE = 3055
        const val RD_SELECTED_TICKET_ALREADY_CONVER_ZONES = 3056
        const val RD_TICKET_EXPIRED_ADDITIONAL_NOT_AVAIL = 3057
        const val RD_STOP_NOT_ADJACENT = 3058
        const val RD_THIRD_PARTY_BACKUP_UNSUPPORTED = 3059
        const val RD_EXCEPTION_FINISH_ON_CLOSE = 3060
        const val RD_CONFIRM_REMOVE_REGISTERED_PHONE_NUMBER = 3061
        const val RD_PHONE_NUMBER_EXISTS_ON_OTHER_DEVICE = 3062
        const val RD_PHONE_NUMBER_NOT_REGISTERED_ON_ANY_DEVICE = 3063
        const val RD_PRODUCT_NO_LONGER_AVAIL = 3064
        const val RD_THIRT_PART_NOT_AVAIL = 3066
        const val RD_CHANGE_ZONES = 3068
        const val RD_CHANGE_TICKET_MENU = 3069
        const val RD_NEW_PICKUP_CODE_BOTTOM_SHEET = 3070
        const val RD_PICK_GUEST_PRODUCT_OWNER = 3071
        const val RD_PURCHASE_EXCEPTION = 3073
        const val RD_FORGOT_PASSWORD = 3074
        const val RD_MIGRATE_BACKEND = 3075
    }
}
