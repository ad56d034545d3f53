package screens

/** ConfirmUsePickupCodeFragment's companion; no code calls a member of it. */
class ConfirmUsePickupCodeCompanion
