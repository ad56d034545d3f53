package owner

/** What app.dialog.DeferredAction's last kind hands to [callback.IndexedCallback] as the callback's owner (p2, session 13). */
interface CallbackOwner
