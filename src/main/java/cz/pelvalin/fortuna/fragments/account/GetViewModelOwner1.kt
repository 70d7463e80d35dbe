package cz.pelvalin.fortuna.fragments.account

import androidx.fragment.app.Fragment

// Owner producer for the first view model requested in onCreate: the fragment itself.
fun Fragment.firstViewModelOwner(): () -> Fragment = { this }
