package error.adapter

import app.error.AppError
import items.ListItem

/** A list row showing [error]: its code picks the text and the action button (ErrorAdapterDelegate). */
data class ErrorItem(val error: AppError) : ListItem
