package app.ticket4

import android.content.Context
import instance.BackupSupport

/** Whether this installation is registered with the backend (it has an instance id); notification settings are kept per instance. */
fun Context.isSignedIn(): Boolean? = BackupSupport.getOwnInstanceId(this) != null
