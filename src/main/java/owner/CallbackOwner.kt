package owner

/** What app.dialog.DeferredAction's last kind hands to [callback.IndexedCallback] as the callback's owner. */
interface CallbackOwner
