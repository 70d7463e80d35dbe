package melnotro.sporticons

/** The drawable of a sport, by the sport's id. */
interface SportIconProvider {
    fun getIcon(sportId: Int): Int
}
