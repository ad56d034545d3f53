package tickets

/** The ticket loader's name for update.OnUpdateAction. */
typealias AfterUpdateAction = update.OnUpdateAction
