package c1

/** Compose's focus requester under its shortened name (see mappings.md: c1.m_2). */
typealias m_2 = androidx.compose.ui.focus.FocusRequester
