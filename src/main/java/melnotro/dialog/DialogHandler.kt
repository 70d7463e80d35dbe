package melnotro.dialog

/** Shows the app's dialogs; the jalvedor view model takes it but calls no member of it. */
interface DialogHandler
