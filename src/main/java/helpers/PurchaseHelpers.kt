package helpers

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ticket2.SpecifiedDateTimes
import util.DateTimeFormatUtils
import java.time.LocalDate
import java.time.LocalDateTime

/** The Parcelable extra [name] of type [clazz], on every API level. */
fun <T : Parcelable> Intent.getParcelableExtraCompat(name: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(name, clazz)
    else @Suppress("DEPRECATION") getParcelableExtra<Parcelable>(name)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }

/** A date dialog on [validFrom]'s day offering the days [maxDate] allows; the picked day goes to [callback]. */
fun showDatePicker(fragmentContract: Fragment, validFrom: LocalDateTime, maxDate: SpecifiedDateTimes, callback: (LocalDate) -> Unit) =
    DateTimeFormatUtils.showDatePicker(fragmentContract, validFrom, maxDate, callback)
