package cz.pelvalin.fortuna.fragments.account

import androidx.fragment.app.Fragment

// Owner producer for the second view model requested in onCreate: the fragment itself.
fun Fragment.secondViewModelOwner(): () -> Fragment = { this }
