package melnotro.theme2

/*
 * The themes of the brands in light and dark mode. The brands differ in their Compose colours (AppColors); the roles
 * that views outside Compose read are alike for all of them, so each builds on ThemeFactory's theme.
 */

object DefaultLightTheme {
    fun create(): ThemeConfig = ThemeFactory.createTheme()
}

object DefaultDarkTheme {
    fun create(): ThemeConfig = ThemeFactory.createTheme().dark()
}

object CpLightTheme {
    fun create(): ThemeConfig = ThemeFactory.createTheme()
}

object CpDarkTheme {
    fun create(): ThemeConfig = ThemeFactory.createTheme().dark()
}

object HrDarkTheme {
    fun create(): ThemeConfig = ThemeFactory.createTheme().dark()
}
