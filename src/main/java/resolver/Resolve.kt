package resolver

import android.content.Context
import no.calvadex.mobile.application.DataApplication

/** The running application object, reached from any context. */
fun resolve(context: Context): DataApplication = context.applicationContext as DataApplication
