package appinfo

import android.content.Context

/** The installed app's version name (the manifest's versionName); empty when the package has none. */
fun getVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

/** The app's name as the texts name it (R.string.app_name). */
val Context.app: String
    get() = getString(no.fylkestrafikk.tromsbillett.R.string.app_name)
