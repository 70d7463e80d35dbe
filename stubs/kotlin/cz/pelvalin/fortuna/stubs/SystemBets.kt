package cz.pelvalin.fortuna.stubs

/**
 * STAND-IN: the bet type and the system combinations of one combined slip of [JalvedorRoutes], worked out from its
 * legs (each given as its selection id and odds, in the slip's order).
 * The types a slip offers: one leg SOLO, more AKO and the two combination types (GROUP_COMBI, LEG_COMBI); a
 * chosen type holds while the slip has two legs or more. On a combination slip each leg is in a group (the n-th
 * leg in the n-th letter until `set-group` moves it); a leg in the locked group [LOCKED] is in every combination,
 * the others make the units the combinations are drawn from: each group its unit on a GROUP_COMBI slip, each leg
 * on a LEG_COMBI one. With n units the systems are k of n (k = 1..n, its index k), each with C(n, k)
 * combinations; the chosen systems (at first n-1 of n, or 1 of 1) are placed, each combination at the system's
 * stake per combination (the slip's stake until one is set for that system). The slip's total is the sum of the
 * chosen systems' stakes, its potential win the sum of each combination's stake x its odds (the product of its
 * units' and the locked legs' odds).
 */
class SystemBets {

    /** A combination of the chosen systems: its units' names, its odds, stake and win. */
    data class Combination(val name: String, val odds: Double, val stake: Double, val win: Double)

    /** A system k of n: its combinations' count and its stake per combination. */
    data class Line(val index: Int, val count: Int, val enabled: Boolean, val stakePerCombination: Double) {
        val stake: Double get() = round(count * stakePerCombination)
    }

    /** A unit the combinations are drawn from: a group's legs, or one leg. */
    private data class Unit(val name: String, val odds: Double)

    private var chosenType: String? = null
    private val groups = mutableMapOf<String, String>()
    private val chosen = mutableSetOf<Int>()
    private val stakes = mutableMapOf<Int, Double>()

    fun type(legs: Int): String = when (legs) {
        0 -> "NONE"
        1 -> "SOLO"
        else -> chosenType ?: "AKO"
    }

    fun available(legs: Int): List<String> = when (legs) {
        0 -> emptyList()
        1 -> listOf("SOLO")
        else -> listOf("AKO") + COMBI_TYPES
    }

    fun isCombi(legs: Int) = type(legs) in COMBI_TYPES

    /** Chooses [type] when the slip offers it (AKO, SOLO go back to the slip's own type). */
    fun choose(type: String?, legs: Int) {
        if (type != null && type in available(legs)) chosenType = type.takeIf { it in COMBI_TYPES }
    }

    /** The group of the leg [id] of [legs]. */
    fun group(legs: List<Pair<String, Double>>, id: String): String =
        groups[id] ?: LETTERS.getOrElse(legs.indexOfFirst { it.first == id }.coerceAtLeast(0)) { 'Z' }.toString()

    /** The groups a leg can be put in: a letter per leg, then the locked one. */
    fun availableGroups(legs: List<Pair<String, Double>>): List<String> = LETTERS.take(legs.size).map { it.toString() } + LOCKED

    /** Puts the leg [id] in [group] (a letter or [LOCKED]; none: back to its own letter). */
    fun setGroup(id: String, group: String?) {
        if (group.isNullOrBlank()) groups.remove(id) else groups[id] = group.uppercase()
    }

    /** Chooses the system [index] or drops it (the last chosen one stays). */
    fun select(legs: List<Pair<String, Double>>, index: Int, state: Boolean) {
        val enabled = lines(legs, 0.0).filter { it.enabled }.map { it.index }.toMutableSet()
        if (state) enabled += index else if (enabled != setOf(index)) enabled -= index
        chosen.clear()
        chosen += enabled
    }

    /** Sets the stake of the system [index]: per combination, or ([perSystem]) for all its combinations. */
    fun setStake(legs: List<Pair<String, Double>>, index: Int, amount: Double, perSystem: Boolean) {
        val count = lines(legs, 0.0).firstOrNull { it.index == index }?.count ?: return
        stakes[index] = if (perSystem) amount / count else amount
    }

    /** The systems k of n of the slip, [stake] the slip's stake. */
    fun lines(legs: List<Pair<String, Double>>, stake: Double): List<Line> {
        val n = units(legs).size
        val enabled = chosen.filter { it in 1..n }.ifEmpty { listOfNotNull((n - 1).coerceAtLeast(1).takeIf { n > 0 }) }
        return (1..n).map { k -> Line(k, choose(n, k), k in enabled, stakes[k] ?: stake) }
    }

    /** The combinations of the chosen systems. */
    fun combinations(legs: List<Pair<String, Double>>, stake: Double): List<Combination> {
        val units = units(legs)
        val lockedLegs = legs.filter { group(legs, it.first) == LOCKED }
        val locked = lockedLegs.fold(1.0) { acc, it -> acc * it.second }
        if (units.isEmpty()) return if (legs.isEmpty()) emptyList() else listOf(Combination(LOCKED, locked, stake, round(stake * locked)))
        return lines(legs, stake).filter { it.enabled }.flatMap { line ->
            subsets(units, line.index).map { subset ->
                val odds = subset.fold(locked) { acc, it -> acc * it.odds }
                val name = (subset.map { it.name } + listOfNotNull(LOCKED.takeIf { lockedLegs.isNotEmpty() })).joinToString("+")
                Combination(name, round(odds), line.stakePerCombination, round(line.stakePerCombination * odds))
            }
        }
    }

    /** What the slip costs: the chosen systems' stakes on a combination slip, else [stake]. */
    fun toPay(legs: List<Pair<String, Double>>, stake: Double): Double =
        if (!isCombi(legs.size)) stake else round(combinations(legs, stake).sumOf { it.stake })

    /** The potential win of a combination slip: every combination won. */
    fun win(legs: List<Pair<String, Double>>, stake: Double): Double = round(combinations(legs, stake).sumOf { it.win })

    /** What a combination slip adds to the slip's JalvedorData (types, groups, systems, breakdown and totals). */
    fun data(legs: List<Pair<String, Double>>, stake: Double): Map<String, Any?> {
        val types = mapOf("availableJalvedorTypes" to available(legs.size), "availableGroups" to availableGroups(legs))
        if (!isCombi(legs.size)) return types
        val total = toPay(legs, stake)
        val win = win(legs, stake)
        return types + mapOf(
            "groups" to legs.groupBy { group(legs, it.first) }.toSortedMap().entries.mapIndexed { i, (name, members) ->
                name to mapOf("groupId" to i + 1, "name" to name, "banker" to (name == LOCKED),
                    "oddsPlaced" to round(members.fold(1.0) { acc, it -> acc * it.second }))
            }.toMap(),
            "stake" to mapOf(
                "stakeTotal" to total,
                "combi" to mapOf("totalStakeLocked" to false, "systems" to lines(legs, stake).map { line ->
                    mapOf(
                        "index" to line.index, "enabled" to line.enabled, "activeCombinationsCount" to line.count,
                        "systemStake" to mapOf("locked" to false, "stake" to line.stake),
                        "combinationStake" to mapOf("locked" to false, "stake" to line.stakePerCombination),
                    )
                }),
            ),
            "roster" to mapOf("combinations" to combinations(legs, stake).map {
                mapOf("name" to it.name, "odd" to it.odds, "stake" to it.stake, "winning" to it.win, "falcAccumulatedWinning" to it.win)
            }),
            "toPay" to total,
            "potentialPayoutDetails" to mapOf("winGross" to win, "winNet" to win),
        )
    }

    /** The units of a combination slip's legs outside the locked group. */
    private fun units(legs: List<Pair<String, Double>>): List<Unit> {
        val open = legs.filter { group(legs, it.first) != LOCKED }
        return if (type(legs.size) == "LEG_COMBI") {
            open.map { Unit(LETTERS[legs.indexOf(it)].toString(), it.second) }
        } else {
            open.groupBy { group(legs, it.first) }.toSortedMap().map { (name, members) -> Unit(name, members.fold(1.0) { acc, it -> acc * it.second }) }
        }
    }

    private fun <T> subsets(items: List<T>, k: Int): List<List<T>> = when {
        k == 0 -> listOf(emptyList())
        items.size < k -> emptyList()
        else -> subsets(items.drop(1), k - 1).map { listOf(items[0]) + it } + subsets(items.drop(1), k)
    }

    companion object {
        /** The locked group: the app's name of its fixed group. */
        const val LOCKED = "T"
        val COMBI_TYPES = listOf("GROUP_COMBI", "LEG_COMBI")
        private val LETTERS = ('A'..'S').toList()

        fun choose(n: Int, k: Int): Int = (1..k).fold(1L) { acc, i -> acc * (n - k + i) / i }.toInt()

        fun round(value: Double) = Math.round(value * 100) / 100.0
    }
}
