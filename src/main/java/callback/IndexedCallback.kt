package callback

import owner.CallbackOwner

/**
 * A callback bound to its owner and the index of the slot it answers for (app.dialog.DeferredAction's last
 * kind builds it for slot 6): the owner and the index are all it is given.
 */
class IndexedCallback(val owner: CallbackOwner, val index: Int)
