package melnotro.support

import android.content.pm.PackageManager

/** Holds the package manager that Koin gives it, for questions about installed packages. */
class PackageInfoProvider(val packageManager: PackageManager)
